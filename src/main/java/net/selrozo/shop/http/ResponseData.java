/*
 * Immutable result handed to request callbacks; callers treat code 200 as success.
 */
package net.selrozo.shop.http;

/**
 * 服务器返回数据: code is the envelope's code, json the "datas" value as text (null when no reply).
 */
public class ResponseData {
	private int code;
	private String json;

	public ResponseData(int code, String json) {
		this.code = code;
		this.json = json;
	}

	public int getCode() {
		return code;
	}

	public String getJson() {
		return json;
	}
}

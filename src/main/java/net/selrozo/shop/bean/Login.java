/*
 * Parses the user object returned after login or registration into an immutable username, key and
 * userid, reading the fields by the names in Attr.
 */
package net.selrozo.shop.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录/注册成功后返回的用户信息
 */
public class Login {

	private String username;
	private String key;
	private String userid;

	public Login(String username, String key, String userid) {
		super();
		this.username = username;
		this.key = key;
		this.userid = userid;
	}

	/*******************************************************************************
	 * 属性关键字
	 ******************************************************************************/
	public static class Attr {
		public static final String USERNAME = "username";
		public static final String KEY = "key";
		public static final String USERID = "userid";
	}

	/**
	 * Reads one {"username","key","userid"} object. Returns null when the text is not a JSON
	 * object.
	 */
	public static Login newInstanceList(String json) {
		Login login = null;
		try {
			// Throws JSONException unless the text is a JSON object, which leads to the null
			// return.
			JSONObject obj = new JSONObject(json);
			// optString gives "" for a missing key, so absent fields become empty strings, not
			// null.
			String username = obj.optString(Attr.USERNAME);
			String key = obj.optString(Attr.KEY);
			String userid = obj.optString(Attr.USERID);
			login = new Login(username, key, userid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login;
	}

	public String getUsername() {
		return username;
	}

	public String getKey() {
		return key;
	}

	public String getUserid() {
		return userid;
	}
}

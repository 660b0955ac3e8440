/*
 * A mutable pair of an image's file name and its URL, both null until set.
 */
package net.selrozo.shop.bean;

/**
 * 图片：文件名和地址
 */
public class ImageEntity {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

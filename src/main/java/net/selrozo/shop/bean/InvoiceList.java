/*
 * Holds an invoice's title and content as fixed strings, set in the constructor and only read back
 * afterward.
 */
package net.selrozo.shop.bean;

/**
 * 发票：抬头和内容
 */
public class InvoiceList {

	private String inv_title;
	private String inv_content;

	public InvoiceList(String inv_title, String inv_content) {
		super();
		this.inv_title = inv_title;
		this.inv_content = inv_content;
	}

	public String getInv_title() {
		return inv_title;
	}

	public String getInv_content() {
		return inv_content;
	}
}

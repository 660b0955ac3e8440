/*
 * Carries one product as twelve strings, set once through the constructor and read through
 * getters. Nothing here parses or checks them, so prices and flags stay as text for whoever
 * displays them.
 */
package net.selrozo.shop.bean;

/**
 * 商品列表中的一件商品，所有值都是字符串
 */
public class GoodsList {

	private String goods_name;// 商品名称
	private String goods_price;// 商品价格
	private String goods_image_url;// 商品主图地址
	private String xianshi_flag;// 限时折扣，"true"/"false"
	private String subsidy;// 补贴金额，如"0.00"
	private String is_autotrophy;// 自营，"1"为是
	private String is_virtual;// 虚拟商品
	private String is_fcode;// F码商品
	private String is_presell;// 预售商品
	private String is_appoint;// 预约商品
	private String have_gift;// 加价购商品
	private String ifhalfprice;// 代金券

	/**
	 * Arguments go in field order. Since all twelve are strings, swapping two still compiles, so a
	 * caller must match the order exactly.
	 */
	public GoodsList(String goods_name, String goods_price, String goods_image_url, String xianshi_flag,
			String subsidy, String is_autotrophy, String is_virtual, String is_fcode,
			String is_presell, String is_appoint, String have_gift, String ifhalfprice) {
		super();
		this.goods_name = goods_name;
		this.goods_price = goods_price;
		this.goods_image_url = goods_image_url;
		this.xianshi_flag = xianshi_flag;
		this.subsidy = subsidy;
		this.is_autotrophy = is_autotrophy;
		this.is_virtual = is_virtual;
		this.is_fcode = is_fcode;
		this.is_presell = is_presell;
		this.is_appoint = is_appoint;
		this.have_gift = have_gift;
		this.ifhalfprice = ifhalfprice;
	}

	public String getGoods_name() {
		return goods_name;
	}

	/**
	 * Returned as text; a caller that needs a number must parse it.
	 */
	public String getGoods_price() {
		return goods_price;
	}

	public String getGoods_image_url() {
		return goods_image_url;
	}

	/**
	 * A text flag, so test it with equals against "true" rather than treating it as a boolean.
	 */
	public String getXianshi_flag() {
		return xianshi_flag;
	}

	public String getSubsidy() {
		return subsidy;
	}

	public String getIs_autotrophy() {
		return is_autotrophy;
	}

	public String getIs_virtual() {
		return is_virtual;
	}

	public String getIs_fcode() {
		return is_fcode;
	}

	public String getIs_presell() {
		return is_presell;
	}

	public String getIs_appoint() {
		return is_appoint;
	}

	public String getHave_gift() {
		return have_gift;
	}

	public String getIfhalfprice() {
		return ifhalfprice;
	}
}

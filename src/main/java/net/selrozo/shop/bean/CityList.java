/*
 * One selectable option, an id with a display name; only the name is read back.
 */
package net.selrozo.shop.bean;

/**
 * 一个可选项：编号和名称（地区，或发票内容，编号为"-1"）
 */
public class CityList {

	private String area_id;
	private String area_name;

	public CityList(String area_id, String area_name) {
		super();
		this.area_id = area_id;
		this.area_name = area_name;
	}

	public String getArea_name() {
		return area_name;
	}
}

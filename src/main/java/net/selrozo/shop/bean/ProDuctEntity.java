/*
 * Carries one product description as eight string fields and parses it from a single JSON object
 * text. newInstance reads each field by the keys in Attr and calls the eight-argument constructor.
 * That constructor is the only way to create an instance, since no no-argument constructor is
 * declared. All fields are Strings, so an instance can be written out whole through Java
 * serialization.
 */
package net.selrozo.shop.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProDuctEntity implements Serializable {

	/**
	 * Fixed at 1. Changing it breaks reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	
	private String goods_name;
	/**
	 * Kept as the raw string value; no splitting or conversion happens here.
	 */
	private String goods_class_ids;
	private String goods_class;
	private String goods_material;
	private String goods_color;
	private String goods_spec;
	private String goods_num;
	private String goods_des;
	
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_class_ids() {
		return goods_class_ids;
	}
	public void setGoods_class_ids(String goods_class_ids) {
		this.goods_class_ids = goods_class_ids;
	}
	public String getGoods_class() {
		return goods_class;
	}
	public void setGoods_class(String goods_class) {
		this.goods_class = goods_class;
	}
	public String getGoods_material() {
		return goods_material;
	}
	public void setGoods_material(String goods_material) {
		this.goods_material = goods_material;
	}
	public String getGoods_color() {
		return goods_color;
	}
	public void setGoods_color(String goods_color) {
		this.goods_color = goods_color;
	}
	public String getGoods_spec() {
		return goods_spec;
	}
	public void setGoods_spec(String goods_spec) {
		this.goods_spec = goods_spec;
	}
	public String getGoods_num() {
		return goods_num;
	}
	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}
	public String getGoods_des() {
		return goods_des;
	}
	public void setGoods_des(String goods_des) {
		this.goods_des = goods_des;
	}
	public ProDuctEntity(String goods_name, String goods_class_ids,
			String goods_class, String goods_material, String goods_color,
			String goods_spec, String goods_num, String goods_des) {
		super();
		this.goods_name = goods_name;
		this.goods_class_ids = goods_class_ids;
		this.goods_class = goods_class;
		this.goods_material = goods_material;
		this.goods_color = goods_color;
		this.goods_spec = goods_spec;
		this.goods_num = goods_num;
		this.goods_des = goods_des;
	}
	
	/*******************************************************************************
	 * 属性关键字
	 ******************************************************************************/
	public static class Attr {

		/**
		 * Keys match field names one to one, and newInstance reads all eight.
		 */
		public static final String goods_name = "goods_name";
		public static final String goods_class_ids = "goods_class_ids";
		public static final String goods_class = "goods_class";
		public static final String goods_material = "goods_material";
		public static final String goods_color = "goods_color";
		public static final String goods_spec = "goods_spec";
		public static final String goods_num = "goods_num";
		public static final String goods_des = "goods_des";
	}

	// 外部JSON数据解析成ProductEntity对象
	public static ProDuctEntity newInstance(String json) {
		// Remains null only when the text cannot be parsed as a JSON object.
		ProDuctEntity product = null;
		JSONObject obj;
		try {
			obj = new JSONObject(json);
				// Unlike MessageList.newInstance, there is no emptiness check. An empty object
				// "{}" still produces an entity whose fields are all empty strings from optString.
				String goods_name = obj.optString(Attr.goods_name);
				String goods_class_ids = obj.optString(Attr.goods_class_ids);
				String goods_class = obj.optString(Attr.goods_class);
				String goods_material = obj.optString(Attr.goods_material);
				String goods_color = obj.optString(Attr.goods_color);
				String goods_spec = obj.optString(Attr.goods_spec);
				String goods_num = obj.optString(Attr.goods_num);
				String goods_des = obj.optString(Attr.goods_des);
				// The arguments are positional Strings in constructor order. Swapping, say,
				// goods_color and goods_spec would compile without warning.
				product = new ProDuctEntity(goods_name, goods_class_ids,
						goods_class, goods_material, goods_color, goods_spec,goods_num,goods_des);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return product;
	}
}

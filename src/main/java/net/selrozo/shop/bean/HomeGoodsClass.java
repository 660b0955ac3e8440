/*
 * Represents one goods category (id, two names, image) and turns a JSON array text into a list of
 * them. newInstanceList reads each element by the keys in Attr and hands the four strings straight
 * to the full constructor, with no prefixing or conversion. The no-argument constructor leaves
 * every field null until setters run.
 */
package net.selrozo.shop.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeGoodsClass {

	private String goods_class_id;
	private String goods_class_name_cn;
	private String goods_class_name_en;
	private String goods_class_image;

	public HomeGoodsClass() {
		
	}
	
	public HomeGoodsClass(String goods_class_id, String goods_class_name_cn,
			String goods_class_name_en, String goods_class_image) {
		super();
		this.goods_class_id = goods_class_id;
		this.goods_class_name_cn = goods_class_name_cn;
		this.goods_class_name_en = goods_class_name_en;
		this.goods_class_image = goods_class_image;
	}

	/*******************************************************************************
	 * 属性关键字
	 ******************************************************************************/
	public static class Attr {
		/**
		 * Keys expected in each array element. Only GOODS_CLASS_NAME_EN matches its field name;
		 * the others (gc_id, gc_name, image) differ from the fields they fill.
		 */
		public static final String GOODS_CLASS_ID = "gc_id";
		public static final String GOODS_CLASS_NAME_CN = "gc_name";
		public static final String GOODS_CLASS_NAME_EN = "goods_class_name_en";
		public static final String GOODS_CLASS_IMAGE = "image";
	}

	// 外部JSON数据解析成ArrayList对象
	public static ArrayList<HomeGoodsClass> newInstanceList(String jsonDatas) {
		// Declared outside the try so that a JSONException still returns this list. It may be
		// partly filled if a later element is not an object.
		ArrayList<HomeGoodsClass> classList = new ArrayList<HomeGoodsClass>();
		JSONArray arr;
		try {
			arr = new JSONArray(jsonDatas);
			int size = arr == null ? 0 : arr.length();
			for (int i = 0; i < size; i++) {
				JSONObject obj = arr.getJSONObject(i);
				// Missing keys give empty strings through optString, so a category without an
				// English name gets "" rather than null.
				String goods_class_id = obj.optString(Attr.GOODS_CLASS_ID);
				String goods_class_name_cn = obj
						.optString(Attr.GOODS_CLASS_NAME_CN);
				String goods_class_name_en = obj
						.optString(Attr.GOODS_CLASS_NAME_EN);
				// Stored as given, unlike GroupBuying, which joins its image value onto a server
				// path.
				String goods_class_image = obj.optString(Attr.GOODS_CLASS_IMAGE);

				
				HomeGoodsClass classObj = new HomeGoodsClass(goods_class_id, goods_class_name_cn,
						goods_class_name_en, goods_class_image);
				classList.add(classObj);
			}
			return classList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classList;
	}

	public String getGoods_class_id() {
		return goods_class_id;
	}

	public void setGoods_class_id(String goods_class_id) {
		this.goods_class_id = goods_class_id;
	}

	public String getGoods_class_name_cn() {
		return goods_class_name_cn;
	}

	public void setGoods_class_name_cn(String goods_class_name_cn) {
		this.goods_class_name_cn = goods_class_name_cn;
	}

	public String getGoods_class_name_en() {
		return goods_class_name_en;
	}

	public void setGoods_class_name_en(String goods_class_name_en) {
		this.goods_class_name_en = goods_class_name_en;
	}

	public String getGoods_class_image() {
		return goods_class_image;
	}

	public void setGoods_class_image(String goods_class_image) {
		this.goods_class_image = goods_class_image;
	}

}

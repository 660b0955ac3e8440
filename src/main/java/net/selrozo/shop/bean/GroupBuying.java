/*
 * Holds one group-buying entry as plain strings and builds a list of them from a JSON array text.
 * newInstanceList reads each array element by the keys in Attr and joins the picture value onto a
 * fixed server path. It then passes the six values to the full constructor, and the getters and
 * setters expose them unchanged. The no-argument constructor leaves every field null until setters
 * run.
 */
package net.selrozo.shop.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuying {
	
	/**
	 * Filled from the JSON key "id", not "group_id"; see Attr.GROUP_ID.
	 */
	private String group_id;
	private String bm_count;
	private String show_pic;
	private String shop_name;
	private String vir_num;
	private String op_desc;

	public GroupBuying(){}
	
	/*******************************************************************************
	 * 属性关键字
	 ******************************************************************************/
	public static class Attr {
		/**
		 * JSON keys read by newInstanceList. The key for the id is "id", so it differs from the
		 * field name group_id, while the other keys match their fields.
		 */
		public static final String GROUP_ID = "id";
		public static final String GROUP_NUM = "bm_count";
		public static final String GROUP_IMAGE = "show_pic";
		public static final String GROUP_NAME = "shop_name";
		public static final String VIR_NUM = "vir_num";
		public static final String OP_DESC = "op_desc";
	}

	// 外部JSON数据解析成ArrayList对象
	public static ArrayList<GroupBuying> newInstanceList(String jsonDatas) {
		// Created before the try so that a parse failure still returns a list. It is empty if the
		// text is not an array, and holds the elements read so far if a later element is not an
		// object.
		ArrayList<GroupBuying> groupList = new ArrayList<GroupBuying>();
		JSONArray arr;
		try {
			arr = new JSONArray(jsonDatas);
			int size = arr == null ? 0 : arr.length();
			for (int i = 0; i < size; i++) {
				JSONObject obj = arr.getJSONObject(i);
				
				// optString yields an empty string for a missing key, so absent fields become ""
				// rather than null.
				String name = obj.optString(Attr.GROUP_NAME);
				// The stored show_pic is a full image address: a fixed server path followed by the
				// raw value, so "a.jpg" becomes that path plus a.jpg. A missing key leaves just
				// the bare path.
				String group_image = "http://www.shop.example/data/upload/admin/group/"+obj.optString(Attr.GROUP_IMAGE);
				String num = obj.optString(Attr.GROUP_NUM);
				String virNum = obj.optString(Attr.VIR_NUM);
				String op_desc = obj.optString(Attr.OP_DESC);
				String group_id = obj.optString(Attr.GROUP_ID);
				
				// Arguments follow the constructor's order (id, count, picture, name, virtual
				// number, description), not the order in which the values were read.
				GroupBuying groupObj = new GroupBuying(group_id,num,group_image , name,virNum, op_desc);
				groupList.add(groupObj);
			}
			return groupList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groupList;
	}
	
	public GroupBuying(String group_id, String bm_count,
			String show_pic, String shop_name, String vir_num, String op_desc) {
		super();
		this.group_id = group_id;
		this.bm_count = bm_count;
		this.show_pic = show_pic;
		this.shop_name = shop_name;
		this.vir_num = vir_num;
		this.op_desc = op_desc;
	}
	
	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getVir_num() {
		return vir_num;
	}

	public void setVir_num(String vir_num) {
		this.vir_num = vir_num;
	}

	public String getBm_count() {
		return bm_count;
	}

	public void setBm_count(String bm_count) {
		this.bm_count = bm_count;
	}

	public String getShow_pic() {
		return show_pic;
	}

	public void setShow_pic(String show_pic) {
		this.show_pic = show_pic;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getOp_desc() {
		return op_desc;
	}

	public void setOp_desc(String op_desc) {
		this.op_desc = op_desc;
	}
	
}

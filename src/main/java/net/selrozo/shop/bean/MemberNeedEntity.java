/*
 * Models one member demand record: six string fields plus a nested list of DemendPro items, all
 * parsed from a JSON array text. For each element, newInstanceList reads the six strings and
 * passes the text under demandPro to DemendPro.newInstanceList, so building one entity parses two
 * levels of JSON. Only the seven-argument constructor is declared, so every instance is built with
 * all its values at once. Instances can be written out through Java serialization.
 */
package net.selrozo.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberNeedEntity implements Serializable {

	/**
	 * Fixed at 1. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String member_id;
	private String order_number;
	private String pr_demand_title;
	private String pr_demand_end_date;
	private String pr_recipient_date;
	/**
	 * Capitalized field name. setListDemendPro assigns it without "this", which works because the
	 * parameter name differs only in case.
	 */
	private List<DemendPro> ListDemendPro;

	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getPr_demand_title() {
		return pr_demand_title;
	}
	public void setPr_demand_title(String pr_demand_title) {
		this.pr_demand_title = pr_demand_title;
	}
	public String getPr_demand_end_date() {
		return pr_demand_end_date;
	}
	public void setPr_demand_end_date(String pr_demand_end_date) {
		this.pr_demand_end_date = pr_demand_end_date;
	}
	public String getPr_recipient_date() {
		return pr_recipient_date;
	}
	public void setPr_recipient_date(String pr_recipient_date) {
		this.pr_recipient_date = pr_recipient_date;
	}
	public List<DemendPro> getListDemendPro() {
		return ListDemendPro;
	}
	public void setListDemendPro(List<DemendPro> listDemendPro) {
		ListDemendPro = listDemendPro;
	}
	public MemberNeedEntity(String id, String member_id, String order_number,
			String pr_demand_title, String pr_demand_end_date,
			String pr_recipient_date, List<DemendPro> ListDemendPro) {
		super();
		this.id = id;
		this.member_id = member_id;
		this.order_number = order_number;
		this.pr_demand_title = pr_demand_title;
		this.pr_demand_end_date = pr_demand_end_date;
		this.pr_recipient_date = pr_recipient_date;
		this.ListDemendPro = ListDemendPro;
	}

	/*******************************************************************************
	 * 属性关键字
	 ******************************************************************************/
	public static class Attr {
		public static final String id = "id";
		public static final String member_id = "member_id";
		public static final String order_number = "order_number";
		public static final String pr_demand_title = "pr_demand_title";
		public static final String pr_demand_end_date = "pr_demand_end_date";
		public static final String pr_recipient_date = "pr_recipient_date";
		public static final String demandPro = "demandPro";
	}

	// 外部JSON数据解析成ArrayList对象
	public static ArrayList<MemberNeedEntity> newInstanceList(String jsonDatas) {
		// Returned even after a JSONException, holding only the entries built before the failure.
		ArrayList<MemberNeedEntity> MemberNeedList = new ArrayList<MemberNeedEntity>();
		JSONArray arr;
		try {
			arr = new JSONArray(jsonDatas);
			int size = arr == null ? 0 : arr.length();
			for (int i = 0; i < size; i++) {
				JSONObject obj = arr.getJSONObject(i);
				String id = obj.optString(Attr.id);
				String member_id = obj.optString(Attr.member_id);
				String order_number = obj.optString(Attr.order_number);
				String pr_demand_title = obj.optString(Attr.pr_demand_title);
				String pr_demand_end_date = obj.optString(Attr.pr_demand_end_date);
				String pr_recipient_date = obj.optString(Attr.pr_recipient_date);
				// optString hands over the nested demandPro value as its JSON text, or "" when the
				// key is missing. What an empty or non-array text yields depends on
				// DemendPro.newInstanceList.
				ArrayList<DemendPro> DemendProList = DemendPro.newInstanceList(obj.optString(Attr.demandPro));
				// The nested list is stored as the same reference that DemendPro.newInstanceList
				// returned; getListDemendPro hands out that same reference.
				MemberNeedEntity memberobj = new MemberNeedEntity(id, member_id, order_number,
						pr_demand_title, pr_demand_end_date, pr_recipient_date,DemendProList);
				MemberNeedList.add(memberobj);
			}
			return MemberNeedList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return MemberNeedList;
	}

}

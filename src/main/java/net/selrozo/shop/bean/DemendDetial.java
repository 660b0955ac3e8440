/*
 * Carries the detail fields of one demand as strings and can build itself from JSON object text.
 * newInstance reads nine keys with optString and passes them to the only constructor. The other
 * eleven fields are not read from JSON and keep their initial values until a setter or direct
 * assignment changes them. The class is Serializable and all its fields are Strings, so an
 * instance can go through Java serialization as a whole.
 */
package net.selrozo.shop.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DemendDetial  implements Serializable  {
	/**
	 * Each constant's value is the JSON key of the field with the same name.
	 */
	public static class Attr{
		public static final String id  = "id";  			
		public static final String member_id  = "member_id";  			
		public static final String order_number  = "order_number";  			
		public static final String pr_demand_title  = "pr_demand_title";  			
		public static final String pr_demand_end_date  = "pr_demand_end_date";  			
		public static final String pr_recipient_date  = "pr_recipient_date";  			
		public static final String recipient_area  = "recipient_area";  			
		public static final String recipient_area_name  = "recipient_area_name";  			
		public static final String trade_type  = "trade_type";  			
		public static final String server_type  = "server_type";  			
		public static final String invoices_type  = "invoices_type";  			
		public static final String certificate  = "certificate";  			
		public static final String source_area  = "source_area";  			
		public static final String source_area_name  = "source_area_name";  			
		public static final String other_explain  = "other_explain";  			
		public static final String contact_usname  = "contact_usname";  			
		public static final String contact_phone  = "contact_phone";  			
		public static final String contact_email  = "contact_email";  			
		public static final String kindergarten_name  = "kindergarten_name";  			
		public static final String creat_time  = "creat_time";  			
		}
	
	/**
	 * Every field starts out holding its own key name as text. A getter for a field that was
	 * neither parsed nor set returns that name; for example, getId() on a parsed instance returns
	 * "id", not an empty string.
	 */
	public String id="id";
	public String member_id="member_id";
	public String order_number="order_number";
	public String pr_demand_title="pr_demand_title";
	public String pr_demand_end_date="pr_demand_end_date";
	public String pr_recipient_date="pr_recipient_date";
	public String recipient_area="recipient_area";
	public String recipient_area_name="recipient_area_name";
	public String trade_type="trade_type";
	public String server_type="server_type";
	public String invoices_type="invoices_type";
	public String certificate="certificate";
	public String source_area="source_area";
	public String source_area_name="source_area_name";
	public String other_explain="other_explain";
	public String contact_usname="contact_usname";
	public String contact_phone="contact_phone";
	public String contact_email="contact_email";
	public String kindergarten_name="kindergarten_name";
	public String creat_time="creat_time";
	
	/**
	 * Sets only the nine parsed fields; the remaining eleven keep their key-name defaults.
	 * Arguments are stored as given, null included.
	 */
	public DemendDetial (String pr_recipient_date, String recipient_area_name,
			String trade_type, String server_type, String invoices_type,
			String certificate, String source_area_name,
			String other_explain, String creat_time){
		this.pr_recipient_date = pr_recipient_date;
		this.recipient_area_name = recipient_area_name;
		this.trade_type = trade_type;
		this.server_type = server_type;
		this.invoices_type = invoices_type;
		this.certificate = certificate;
		this.source_area_name = source_area_name;
		this.other_explain = other_explain;
		this.creat_time = creat_time;
	}
	/**
	 * The accessors read and write the public fields directly, so code that assigns a field and
	 * code that calls its setter have the same effect.
	 */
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
	public String getRecipient_area() {
		return recipient_area;
	}
	public void setRecipient_area(String recipient_area) {
		this.recipient_area = recipient_area;
	}
	public String getRecipient_area_name() {
		return recipient_area_name;
	}
	public void setRecipient_area_name(String recipient_area_name) {
		this.recipient_area_name = recipient_area_name;
	}
	public String getTrade_type() {
		return trade_type;
	}
	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
	public String getServer_type() {
		return server_type;
	}
	public void setServer_type(String server_type) {
		this.server_type = server_type;
	}
	public String getInvoices_type() {
		return invoices_type;
	}
	public void setInvoices_type(String invoices_type) {
		this.invoices_type = invoices_type;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public String getSource_area() {
		return source_area;
	}
	public void setSource_area(String source_area) {
		this.source_area = source_area;
	}
	public String getSource_area_name() {
		return source_area_name;
	}
	public void setSource_area_name(String source_area_name) {
		this.source_area_name = source_area_name;
	}
	public String getOther_explain() {
		return other_explain;
	}
	public void setOther_explain(String other_explain) {
		this.other_explain = other_explain;
	}
	public String getContact_usname() {
		return contact_usname;
	}
	public void setContact_usname(String contact_usname) {
		this.contact_usname = contact_usname;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public String getContact_email() {
		return contact_email;
	}
	public void setContact_email(String contact_email) {
		this.contact_email = contact_email;
	}
	public String getKindergarten_name() {
		return kindergarten_name;
	}
	public void setKindergarten_name(String kindergarten_name) {
		this.kindergarten_name = kindergarten_name;
	}
	public String getCreat_time() {
		return creat_time;
	}
	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}
	
	/**
	 * Returns null when the text is not a valid JSON object, so callers must check the result. A
	 * missing key becomes an empty string through optString and replaces the key-name default for
	 * that field.
	 */
	public static DemendDetial newInstance(String json){
		DemendDetial demendetail = null ;
		try {
	        JSONObject  obj = new JSONObject(json);
	        
	        String pr_recipient_date = obj.optString(Attr.pr_recipient_date);
	        String recipient_area_name = obj.optString(Attr.recipient_area_name);
	        String trade_type = obj.optString(Attr.trade_type);
	        String server_type = obj.optString(Attr.server_type);
	        String invoices_type = obj.optString(Attr.invoices_type);
	        String certificate = obj.optString(Attr.certificate);
	        String source_area_name = obj.optString(Attr.source_area_name);
	        String other_explain = obj.optString(Attr.other_explain);
	        String creat_time = obj.optString(Attr.creat_time);
	        
	        // All nine arguments are Strings, so a swap in this order would still compile; it must
	        // match the constructor's parameter order exactly.
	        demendetail = new DemendDetial(pr_recipient_date, recipient_area_name, trade_type, server_type, invoices_type, certificate, source_area_name, other_explain, creat_time);
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		
		return demendetail;
	}
	
	/**
	 * Fixed version id for Java serialization; changing it stops instances serialized under the
	 * old value from being read back.
	 */
	private static final long serialVersionUID = 1L;

}

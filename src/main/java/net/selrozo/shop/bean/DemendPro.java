/*
 * Pairs a demand's id, numbers and status with one ProDuctEntity and builds instances from JSON
 * text, either a whole array or a single object. Both factories read the same four string keys
 * plus the products value, which is handed as text to ProDuctEntity.newInstance.
 */
package net.selrozo.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemendPro implements Serializable {
	public static class Attr{
		public static final String id  = "id";  			
		public static final String order_number  = "order_number";  			
		public static final String order_sn  = "order_sn";  			
		public static final String demand_status  = "demand_status";  			
		public static final String products  = "products";  			
	}
	
	/**
	 * Arguments are stored as given; the product entity is whatever ProDuctEntity.newInstance
	 * returned for the products text.
	 */
	public DemendPro(String id, String order_number,
			String order_sn, String demand_status,
			ProDuctEntity proDuctEntity) {
		this.id = id;
		this.order_number = order_number;
		this.order_sn = order_sn;
		this.demand_status  = demand_status;
		this.productentity = proDuctEntity;
	}
	private String id;
	private String order_number;
	private String order_sn;
	private String demand_status;
	private ProDuctEntity   productentity; 
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getDemand_status() {
		return demand_status;
	}
	public void setDemand_status(String demand_status) {
		this.demand_status = demand_status;
	}
	public ProDuctEntity getProductentity() {
		return productentity;
	}
	public void setProductentity(ProDuctEntity productentity) {
		this.productentity = productentity;
	}
	
	/**
	 * Returns an empty list when the text is not a JSON array. A JSONException on a later element
	 * stops parsing and keeps the demands already added.
	 */
	public static ArrayList<DemendPro> newInstanceList(String jsonDatas){
		ArrayList<DemendPro> DemendProList = new ArrayList<DemendPro>();
		try {
	        JSONArray arr = new JSONArray(jsonDatas);
	        
	        for (int i = 0, size = (arr == null ? 0 : arr.length()); i < size; i++) {
	        	JSONObject  obj =  arr.getJSONObject(i);
	            
	            String id = obj.optString(Attr.id);
	            String order_number = obj.optString(Attr.order_number);
	            String order_sn = obj.optString(Attr.order_sn);
	            String demand_status = obj.optString(Attr.demand_status);
	            // optString yields the products value as text: the JSON text when it is an object
	            // or array, and an empty string when the key is absent.
	            String products_json= obj.optString(Attr.products);
	            ProDuctEntity  productentity = ProDuctEntity.newInstance(products_json) ;
	            DemendProList.add(new DemendPro(id, order_number, order_sn, demand_status, productentity));
	        }
		} catch (JSONException e) {
            e.printStackTrace();
        }
		return DemendProList;
	}
	
	/**
	 * Unlike the list factory, this returns null rather than an empty result when the text is not
	 * a JSON object.
	 */
	public static DemendPro newInstanceDemendPro(String jsonDatas){
		DemendPro demendpro = null;
		try {
	        JSONObject  obj = new JSONObject(jsonDatas);
            
            String id = obj.optString(Attr.id);
            String order_number = obj.optString(Attr.order_number);
            String order_sn = obj.optString(Attr.order_sn);
            String demand_status = obj.optString(Attr.demand_status);
            String products_json= obj.optString(Attr.products);
            ProDuctEntity  productentity = ProDuctEntity.newInstance(products_json) ;
            demendpro =  new DemendPro(id, order_number, order_sn, demand_status, productentity);
	       
		} catch (JSONException e) {
            e.printStackTrace();
        }
		return demendpro;
	}
	
	/**
	 * Fixed version id for Java serialization; changing it stops instances serialized under the
	 * old value from being read back.
	 */
	private static final long serialVersionUID = 1L;
}

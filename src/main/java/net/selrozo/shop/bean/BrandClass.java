/*
 * Holds one brand's id, name and picture value and builds a list of them from JSON array text.
 * newInstanceList reads each array element as an object and copies the three keys named in Attr
 * into a new instance.
 */
package net.selrozo.shop.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandClass {
	
	/**
	 * JSON key names read by newInstanceList; changing a value changes which key is read.
	 */
	public static class Attr{
		public static final String BRAND_ID  = "brand_id";  			
		public static final String BRAND_NAME  = "brand_name";  			
		public static final String BRAND_PIC  = "brand_pic";  			
	}
	
    private String brand_id;  				
    private String brand_name;  			
    private String brand_pic;  				
	
	public BrandClass(){}
	
	public String getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getBrand_pic() {
		return brand_pic;
	}
	public void setBrand_pic(String brand_pic) {
		this.brand_pic = brand_pic;
	}

	public BrandClass(String brand_id, String brand_name, String brand_pic) {
		super();
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.brand_pic = brand_pic;
	}
	
	/**
	 * Returns an empty list, never null, when the text is not a JSON array. If a later element is
	 * not an object, parsing stops and the brands read before it are kept.
	 */
	public static ArrayList<BrandClass> newInstanceList(String jsonDatas){
		ArrayList<BrandClass> typeList = new ArrayList<BrandClass>();
		try {
	        JSONArray arr = new JSONArray(jsonDatas);
	        
	        for (int i = 0, size = (arr == null ? 0 : arr.length()); i < size; i++) {
	        	JSONObject  obj =  arr.getJSONObject(i);
	            
	           
	            // optString gives an empty string for a missing key, so a brand is added even when
	            // its fields are absent.
	            String brand_id = obj.optString(Attr.BRAND_ID);
	            String brand_name = obj.optString(Attr.BRAND_NAME);
	            String brand_pic = obj.optString(Attr.BRAND_PIC);
 
	            BrandClass t = new BrandClass(brand_id, brand_name, brand_pic);
	            typeList.add(t);
	        }
		} catch (JSONException e) {
            e.printStackTrace();
        }
		return typeList;
	}
	
}

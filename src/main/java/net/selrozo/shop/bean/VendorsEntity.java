/*
 * Holds one vendor record taken from a JSON list: price fields, source area, trade, service,
 * invoice and certificate values, plus a nested Vendormes and a selection flag. newInstanceList
 * turns a JSON array into a list of these, reading each element's fields with optString. It hands
 * the nested vendormes member to Vendormes.newInstance. The select flag is never read from JSON;
 * it starts false and changes only through setSelect. Prices and all other fields are kept as
 * strings exactly as received.
 */
package net.selrozo.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商实体
 * 
 */
public class VendorsEntity implements Serializable{

    private static final long serialVersionUID = 1L;

	private String id ;
	private String unit_price ;
	private String total_price ;
	private String vd_source_area_name ;
	private String member_id ;
	private String vd_trade_type ;
	private String vd_server_type ;
	private String vd_invoices_type ;
	private String vd_certificate ;
	
	/**
	 * Null when the element's vendormes member is missing or is not a JSON object, so callers must
	 * check it before use.
	 */
	private Vendormes vendormes;
	/**
	 * Not read from JSON; false for every parsed entry until setSelect changes it.
	 */
	private boolean select = false;
	
	public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getVd_trade_type() {
        return vd_trade_type;
    }

    public void setVd_trade_type(String vd_trade_type) {
        this.vd_trade_type = vd_trade_type;
    }

    public String getVd_server_type() {
        return vd_server_type;
    }

    public void setVd_server_type(String vd_server_type) {
        this.vd_server_type = vd_server_type;
    }

    public String getVd_invoices_type() {
        return vd_invoices_type;
    }

    public void setVd_invoices_type(String vd_invoices_type) {
        this.vd_invoices_type = vd_invoices_type;
    }

    public String getVd_certificate() {
        return vd_certificate;
    }

    public void setVd_certificate(String vd_certificate) {
        this.vd_certificate = vd_certificate;
    }

    /**
     * Every parameter except the last is a String, so a swapped argument compiles silently;
     * newInstanceList passes them in this order.
     */
    public VendorsEntity(String id,String unit_price,String total_price,String vd_source_area_name,String member_id,
	        String vd_trade_type,String vd_server_type,String vd_invoices_type,String vd_certificate,Vendormes vendormes)

	{
		this.id=id;
		this.unit_price=unit_price;
		this.total_price=total_price;
		this.vd_source_area_name=vd_source_area_name;
		this.member_id=member_id;
		this.vd_trade_type=vd_trade_type;
		this.vd_server_type=vd_server_type;
		this.vd_invoices_type=vd_invoices_type;
		this.vd_certificate=vd_certificate;
		this.vendormes=vendormes;
	}

	public static class Attr {
		public static final String id 									= 	"id" ;
		public static final String unit_price 							= 	"unit_price" ;
		public static final String total_price 							= 	"total_price" ;
		public static final String vd_source_area_name 					= 	"vd_source_area_name" ;
		public static final String member_id 							= 	"member_id" ;
		public static final String vd_trade_type 						= 	"vd_trade_type" ;
		public static final String vd_server_type 						= 	"vd_server_type" ;
		public static final String vd_invoices_type 					= 	"vd_invoices_type" ;
		public static final String vd_certificate 						= 	"vd_certificate" ;
		public static final String vendormes 							= 	"vendormes" ;
 
	}


	/**
	 * Never returns null, and elements become entities in array order. A JSONException ends the
	 * loop and returns the entities built before it. This happens when the text is not an array or
	 * an element is not an object; for example, [obj, 5, obj] yields one entity.
	 */
	public static ArrayList<VendorsEntity> newInstanceList(String jsonDatas) {
		ArrayList<VendorsEntity> VendorsList = new ArrayList<VendorsEntity>();


		try {
		    JSONArray arr = new JSONArray(jsonDatas);
		    // Size of the parsed array; [] gives an empty list.
		    int size = arr==null ? 0 : arr.length();
			for (int i = 0; i < size; i++) {

				JSONObject obj = arr.getJSONObject(i);
	            String id = obj.optString(Attr.id) ;
	            String unit_price = obj.optString(Attr.unit_price) ;
	            String total_price = obj.optString(Attr.total_price) ;
	            String vd_source_area_name = obj.optString(Attr.vd_source_area_name) ;
	            String member_id = obj.optString(Attr.member_id) ;
		        // These defaults are kept if the matching read below throws.
		        String vd_trade_type = "" ;
                String vd_server_type = "" ;
                String vd_invoices_type = "" ;
                String vd_certificate = "" ;
	            // A nested object comes back as its JSON text for Vendormes to parse again. A
	            // missing key gives "", which Vendormes.newInstance cannot parse, so vendormes
	            // ends up null.
	            String vendormes_json  = obj.optString(Attr.vendormes);

                // Each read has its own try, so an exception leaves only that field at "" and the
                // element is still added.
                try {
                    vd_trade_type = obj.optString(Attr.vd_trade_type) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    vd_server_type = obj.optString(Attr.vd_server_type) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    vd_invoices_type = obj.optString(Attr.vd_invoices_type) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    vd_certificate = obj.optString(Attr.vd_certificate) ;
                } catch (Exception e) {
                    e.printStackTrace();
                }
	            // Vendormes.newInstance catches its own JSONException and returns null, so a bad
	            // nested object never ends this loop.
	            Vendormes vendormes_model = Vendormes.newInstance(vendormes_json);

				VendorsList.add( new VendorsEntity(id,unit_price,total_price,vd_source_area_name,member_id,
				        vd_trade_type,vd_server_type,vd_invoices_type,vd_certificate,vendormes_model));
			}

		} catch (JSONException e) {
		    e.printStackTrace();
		}
		// Also returned after a caught exception, holding whatever was added before it.
		return VendorsList;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getVd_source_area_name() {
		return vd_source_area_name;
	}

	public void setVd_source_area_name(String vd_source_area_name) {
		this.vd_source_area_name = vd_source_area_name;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	/**
	 * May return null; see the vendormes field.
	 */
	public Vendormes getVendormes() {
        return vendormes;
    }

    public void setVendormes(Vendormes vendormes) {
        this.vendormes = vendormes;
    }
    



}

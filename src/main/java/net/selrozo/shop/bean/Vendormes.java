/*
 * Carries the short identity of the party behind a vendor entry, and which fields it holds depends
 * on vendortype. newInstance reads vendortype first. It fills id and apply_usname for type "1" or
 * store_id for any other type, and com_name in both cases; the unread fields stay "".
 * VendorsEntity.newInstanceList calls it on each element's nested vendormes text, and a JSON error
 * yields null.
 */
package net.selrozo.shop.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商
 * 
 */

public class Vendormes implements Serializable {

    private static final long serialVersionUID = 1L;
	private String id;
    private String apply_usname;
    private String com_name;
    private String vendortype;
    private String store_id;
    
    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public Vendormes(String id,String apply_usname,String com_name,String vendortype,String store_id)
    {
        this.id=id;
        this.apply_usname=apply_usname;
        this.com_name=com_name;
        this.vendortype=vendortype;
        this.store_id=store_id;
        
    }
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getApply_usname() {
        return apply_usname;
    }
    public void setApply_usname(String apply_usname) {
        this.apply_usname = apply_usname;
    }
    public String getCom_name() {
        return com_name;
    }
    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }
    public String getVendortype() {
        return vendortype;
    }
    public void setVendortype(String vendortype) {
        this.vendortype = vendortype;
    }
    
    
    public static class Attr {
        public static final String id = "id";
        public static final String apply_usname = "apply_usname";
        public static final String com_name = "com_name";
        public static final String vendortype = "vendortype";
        public static final String store_id = "store_id";
        
        
    }
    
    /**
     * Example: {"vendortype":"2","store_id":"9","com_name":"A"} gives id "", apply_usname "" and
     * store_id "9". A missing vendortype reads as "" and takes the else branch. A numeric 1 reads
     * as "1" and takes the first branch.
     */
    public static Vendormes newInstance(String json) {
        Vendormes vendormes = null;
        // com_name and vendortype need no default because both branches assign them before use.
        String id = "",apply_usname = "",com_name,vendortype,store_id = "";
        try {
            JSONObject obj = new JSONObject(json);
            vendortype = obj.optString(Attr.vendortype);
            if(vendortype.equals("1")){
                id = obj.optString(Attr.id);
                apply_usname = obj.optString(Attr.apply_usname);
                com_name = obj.optString(Attr.com_name);
            }else{
                store_id = obj.optString(Attr.store_id);
                com_name = obj.optString(Attr.com_name);
            }
            
            vendormes = new Vendormes(id, apply_usname, com_name, vendortype, store_id);
            return vendormes;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only reached after a parse error, so this returns null.
        return vendormes;
    }

}

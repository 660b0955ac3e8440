/*
 * Holds one supplier onboarding application: applicant and company details, licence dates and
 * document file names, sales areas and review state. newInstance is the only parsing path. It
 * reads fifteen string fields and an "area" array from JSON text, builds the list of area names,
 * and passes everything to the constructor in one positional call. Fields the constructor does not
 * take start as empty strings and change only through their setters, so after parsing they read as
 * "". Any JSON error, including a missing or non-array "area", makes newInstance return null
 * instead of a partial object.
 */
package net.selrozo.shop.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商入驻
 *
 */
public class SelrozoVendorsEntity {
    /**
     * Every string field starts as "" rather than null. The trailing comments show sample values
     * and their meanings, but nothing in this class checks values against them.
     */
    private String id = ""; // : "1", ID
    private String member_id = ""; // : "6", 会员编号
    private String apply_usname = ""; // 申请人姓名
    private String apply_ussex = ""; // : "1", 申请人性别，1-男 2-女
    private String apply_position = ""; // : "IT", 申请人公司职位
    private String apply_phone = ""; // 申请人移动电话
    private String apply_fixtel = "";
    private String apply_email = ""; // 申请人邮箱
    private String com_name = ""; // : "技术测试", 公司名称
    private String com_areaid = ""; // : "10", 公司所在地 区域ID
    private String com_cityid = ""; // : "8", 公司所在地 城市ID
    private String com_provinceid = ""; // : "7", 公司所在地 省份ID
    private String com_area = ""; // : "0", 公司地址
    private String com_address = ""; // 公司详细地址
    private String com_usnum = ""; // : "1-49",公司规模人数
    private String com_regcap = ""; // : "1","公司规模注册资金 0-100万元;1-100-1000万元;2-1000-5000万元;3-5000-1亿元;4-1亿元以上"
    private String com_categorys = ""; // : "['文件','体育用品','汽车类']" 供应商产品类型
    /**
     * Kept as the raw text received, such as a bracketed list. It is not parsed into listarea,
     * which comes from the separate "area" key.
     */
    private String sale_area = ""; // : "['直辖市','新疆维吾尔自治区']", 产品销售区域
    private String trade_type = ""; // : "2", 贸易类型
    private String com_introduced = ""; // : "供货商与零售商进货不同，在以批发价格进货上有一些优惠，可以享受一些政策上的可观的折扣",
    // 公司简介
    private String business_license = ""; // : "", 营业执照 （上传图片地址）
    private String business_vperiod_sta = ""; // :"营业执照有效期开始时间"
    private String business_vperiod_end = ""; // :"营业执照有效期结束时间"
    /**
     * newInstance does not read this key, so it stays "" after parsing; only
     * setBusiness_licence_elc fills it.
     */
    private String business_licence_elc = ""; // : "20160108915428_960x640.jpg",
    // 营业执照电子版
    private String organization_code_elc = ""; // : "20160108512006_960x640.jpg",
    // 组织机构电子版
    private String tax_registration_elc = ""; // : "20160108135955_960x640.jpg",
    // 税务登记证号电子版
    private String other_science1 = "";
    private String other_science2 = "";
    private String creat_time = ""; // : "1452273661", 创建时间
    private String examination_status = ""; // : "0", 审核状态 0-待审核 1-初审通过 2-终审通过
    private String admin_id = ""; // : "1", 审核人
    private String admin_name = ""; // : "超级管理员", 审核人姓名
    private String examination_time = ""; // : "0", 审核时间
    private String remarks = ""; // :"审核失败的原因"
    
    
    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<String> getListarea() {
        return listarea;
    }

    /**
     * Replaces the reference as given; a null passed here is returned later by getListarea.
     */
    public void setListarea(List<String> listarea) {
        this.listarea = listarea;
    }

    /**
     * Area names in the order of the JSON "area" array. newInstance always supplies a non-null
     * list, possibly empty, while the constructor stores whatever it is handed.
     */
    private List<String> listarea;
    
    /**
     * Parameter order differs from field order, and every parameter except the last is a String,
     * so swapping two arguments still compiles. newInstance must keep its call in exactly this
     * order. Fields not listed here keep their "" defaults.
     */
    public SelrozoVendorsEntity(String com_name, String com_introduced,
            String com_address, String business_vperiod_sta,
            String business_vperiod_end,String com_regcap,String com_categorys,String sale_area,

            String apply_position, String apply_phone, String apply_usname,
            String organization_code_elc, String tax_registration_elc, String other_science1,
            String other_science2, List<String> listarea) {
        super();
        this.com_name = com_name;
        this.com_introduced = com_introduced;
        this.com_address = com_address;
        
        // Validity dates are stored as given strings; no date parsing or range check happens here.
        this.business_vperiod_sta = business_vperiod_sta;
        this.business_vperiod_end = business_vperiod_end;
        
        this.com_regcap=com_regcap;
        this.com_categorys=com_categorys;
        this.sale_area=sale_area;

        this.apply_position = apply_position;
        this.apply_phone = apply_phone;
        this.apply_usname = apply_usname;
        this.organization_code_elc = organization_code_elc;
        this.tax_registration_elc = tax_registration_elc;
        
        this.other_science1 = other_science1;
        this.other_science2 = other_science2;
        this.listarea = listarea;
    }

    /**
     * JSON key names used by newInstance. They are private and non-final, so only this class reads
     * them.
     */
    public static class Attr {
        /**
         * Key whose value must be an array of objects, each carrying an area_name.
         */
        private static String area = "area";
        private static String com_name = "com_name";
        private static String com_introduced = "com_introduced";
        private static String com_address = "com_address";
        private static String business_vperiod_sta = "business_vperiod_sta";
        private static String business_vperiod_end = "business_vperiod_end";
        private static String com_regcap = "com_regcap";
        private static String com_categorys = "com_categorys";
        private static String sale_area = "sale_area";

        private static String apply_position = "apply_position";
        private static String apply_phone = "apply_phone";
        private static String apply_usname = "apply_usname";
        private static String organization_code_elc = "organization_code_elc";
        private static String tax_registration_elc = "tax_registration_elc";
        
        private static String other_science1 = "other_science1";
        private static String other_science2 = "other_science2";
        
        
        /**
         * Read from each element of the area array, not from the top-level object.
         */
        private static String area_name = "area_name";
    }


    /**
     * Parses one application from JSON text. Top-level fields use optString, so a missing key
     * gives "" and a number becomes its text, e.g. "com_regcap":1 becomes "1". Returns null when
     * the text is not a JSON object or the area step fails. The stack trace is printed and no
     * exception reaches the caller.
     */
    public static SelrozoVendorsEntity newInstance(String json) {
        SelrozoVendorsEntity vendors = null;
        String com_name, com_introduced, com_address, business_vperiod_sta, business_vperiod_end,
        com_regcap, com_categorys, sale_area, apply_position, apply_phone, apply_usname, organization_code_elc,
        tax_registration_elc, other_science1, other_science2, area;
        try {
            // Text that is not a JSON object throws here, before any field is read.
            JSONObject obj = new JSONObject(json);
            com_name = obj.optString(Attr.com_name);
            com_introduced = obj.optString(Attr.com_introduced);
            com_address = obj.optString(Attr.com_address);
            business_vperiod_sta = obj.optString(Attr.business_vperiod_sta);
            business_vperiod_end = obj.optString(Attr.business_vperiod_end);

            com_regcap= obj.optString(Attr.com_regcap);
            com_categorys= obj.optString(Attr.com_categorys);
            sale_area= obj.optString(Attr.sale_area);

            apply_position = obj.optString(Attr.apply_position);
            apply_phone = obj.optString(Attr.apply_phone);
            apply_usname = obj.optString(Attr.apply_usname);
            organization_code_elc = obj.optString(Attr.organization_code_elc);
            tax_registration_elc = obj.optString(Attr.tax_registration_elc);
            
            other_science2 = obj.optString(Attr.other_science2);
            other_science1 = obj.optString(Attr.other_science1);

            // optString turns an array value back into its JSON text, which the next line parses
            // again. A missing "area" key gives "", and new JSONArray("") throws, so the whole
            // result becomes null even when every other field is present.
            area = obj.optString(Attr.area);
            JSONArray arr = new JSONArray(area);
            List<String> list_area = new ArrayList<String>();
            // Count of area elements; an empty array gives an empty list, not null.
            int size = arr == null ? 0 : arr.length();
            for (int i = 0; i < size; ++i) {
                // An element that is not an object throws JSONException here and discards
                // everything parsed so far.
                JSONObject object = arr.getJSONObject(i);
                // An element without area_name adds "" rather than being skipped, so the list size
                // always equals the array length. Example: [{"area_name":"A"},{}] gives ["A",""].
                String area_name = object.optString(Attr.area_name);
                list_area.add(area_name);
            }
            // Arguments follow the constructor's parameter order, not the order the keys were
            // read. other_science1 and other_science2 were read in reverse but are passed in order
            // here.
            vendors = new SelrozoVendorsEntity(com_name, com_introduced, com_address,
                    business_vperiod_sta, business_vperiod_end,com_regcap,com_categorys,sale_area,
                    apply_position, apply_phone, apply_usname, 
                    organization_code_elc, tax_registration_elc,other_science1,other_science2,list_area);
            return vendors;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so vendors is still null here.
        return vendors;
    }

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

    public String getApply_usname() {
        return apply_usname;
    }

    public void setApply_usname(String apply_usname) {
        this.apply_usname = apply_usname;
    }

    public String getApply_ussex() {
        return apply_ussex;
    }

    public void setApply_ussex(String apply_ussex) {
        this.apply_ussex = apply_ussex;
    }

    public String getApply_position() {
        return apply_position;
    }

    public void setApply_position(String apply_position) {
        this.apply_position = apply_position;
    }

    public String getApply_phone() {
        return apply_phone;
    }

    public void setApply_phone(String apply_phone) {
        this.apply_phone = apply_phone;
    }

    public String getApply_fixtel() {
        return apply_fixtel;
    }

    public void setApply_fixtel(String apply_fixtel) {
        this.apply_fixtel = apply_fixtel;
    }

    public String getApply_email() {
        return apply_email;
    }

    public void setApply_email(String apply_email) {
        this.apply_email = apply_email;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getCom_areaid() {
        return com_areaid;
    }

    public void setCom_areaid(String com_areaid) {
        this.com_areaid = com_areaid;
    }

    public String getCom_cityid() {
        return com_cityid;
    }

    public void setCom_cityid(String com_cityid) {
        this.com_cityid = com_cityid;
    }

    public String getCom_provinceid() {
        return com_provinceid;
    }

    public void setCom_provinceid(String com_provinceid) {
        this.com_provinceid = com_provinceid;
    }

    public String getCom_area() {
        return com_area;
    }

    public void setCom_area(String com_area) {
        this.com_area = com_area;
    }

    public String getCom_address() {
        return com_address;
    }

    public void setCom_address(String com_address) {
        this.com_address = com_address;
    }

    public String getCom_usnum() {
        return com_usnum;
    }

    public void setCom_usnum(String com_usnum) {
        this.com_usnum = com_usnum;
    }

    public String getCom_regcap() {
        return com_regcap;
    }

    public void setCom_regcap(String com_regcap) {
        this.com_regcap = com_regcap;
    }

    /**
     * Returned as the raw string from JSON. Unlike area it is not split into a list, so any list
     * form must be parsed by the caller.
     */
    public String getCom_categorys() {
        return com_categorys;
    }

    public void setCom_categorys(String com_categorys) {
        this.com_categorys = com_categorys;
    }

    /**
     * Raw string as received; it is not the source of listarea.
     */
    public String getSale_area() {
        return sale_area;
    }

    public void setSale_area(String sale_area) {
        this.sale_area = sale_area;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getCom_introduced() {
        return com_introduced;
    }

    public void setCom_introduced(String com_introduced) {
        this.com_introduced = com_introduced;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getBusiness_vperiod_sta() {
        return business_vperiod_sta;
    }

    public void setBusiness_vperiod_sta(String business_vperiod_sta) {
        this.business_vperiod_sta = business_vperiod_sta;
    }

    public String getBusiness_vperiod_end() {
        return business_vperiod_end;
    }

    public void setBusiness_vperiod_end(String business_vperiod_end) {
        this.business_vperiod_end = business_vperiod_end;
    }
    public String getBusiness_licence_elc() {
        return business_licence_elc;
    }

    public void setBusiness_licence_elc(String business_licence_elc) {
        this.business_licence_elc = business_licence_elc;
    }

    public String getOrganization_code_elc() {
        return organization_code_elc;
    }

    public void setOrganization_code_elc(String organization_code_elc) {
        this.organization_code_elc = organization_code_elc;
    }

    public String getTax_registration_elc() {
        return tax_registration_elc;
    }

    public void setTax_registration_elc(String tax_registration_elc) {
        this.tax_registration_elc = tax_registration_elc;
    }
    
    public String getOther_science1() {
        return other_science1;
    }

    public void setOther_science1(String other_science1) {
        this.other_science1 = other_science1;
    }

    public String getOther_science2() {
        return other_science2;
    }

    public void setOther_science2(String other_science2) {
        this.other_science2 = other_science2;
    }
    

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    /**
     * Stored as given; nothing limits it to the status codes in the field comment.
     */
    public String getExamination_status() {
        return examination_status;
    }

    public void setExamination_status(String examination_status) {
        this.examination_status = examination_status;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getExamination_time() {
        return examination_time;
    }

    public void setExamination_time(String examination_time) {
        this.examination_time = examination_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}

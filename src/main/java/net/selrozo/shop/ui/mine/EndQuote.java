/*
 * Shows the closed quote of one demand. onCreate reads the ids extra and posts it with the login
 * key. The callback parses the reply's vendors, demandPro and demand parts into beans, and setData
 * fills the product and requirement fields and the vendor list. setData also turns the coded
 * server type, invoice type and certificate values into Chinese labels. The back image finishes
 * the activity.
 */
package net.selrozo.shop.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.adapter.VendorsAdapter;
import net.selrozo.shop.bean.DemendDetial;
import net.selrozo.shop.bean.DemendPro;
import net.selrozo.shop.bean.VendorsEntity;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class EndQuote extends BaseActivity implements View.OnClickListener{
	ImageView imageBack;
	ListView vendors_listview;
	EndQuote self=this;
	LinearLayout layout_zt;
	DemendPro demendpro=null;
	DemendDetial demendDetail=null;
	ArrayList<VendorsEntity> vendorsList=null;
	Button submit_btn;
	String ids="";
	TextView goods_name;
	TextView put_date,goods_nametwo,class_name,numbers,goods_material,goods_spec,goods_color,goods_des;
	
	TextView pr_recipient_date,recipient_area_name,trade_type,server_type,invoices_type,certificate,source_area_name,other_explain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.endquote);
		initView();
	}
	
	public void initView(){
		
		imageBack=(ImageView) this.findViewById(R.id.imageBack);
		vendors_listview=(ListView) this.findViewById(R.id.vendors);
		submit_btn=(Button) this.findViewById(R.id.submit_btn);
		imageBack.setOnClickListener(this);
		
		goods_name=(TextView) this.findViewById(R.id.goods_name);
		put_date=(TextView) this.findViewById(R.id.put_date);
		goods_nametwo=(TextView) this.findViewById(R.id.goods_nametwo);
		class_name=(TextView) this.findViewById(R.id.class_name);
		numbers=(TextView) this.findViewById(R.id.numbers);
		goods_material=(TextView) this.findViewById(R.id.goods_material);
		goods_spec=(TextView) this.findViewById(R.id.goods_spec);
		goods_color=(TextView) this.findViewById(R.id.goods_color);
		goods_des=(TextView) this.findViewById(R.id.goods_des);
		
		
		pr_recipient_date=(TextView) EndQuote.this.findViewById(R.id.pr_recipient_date);
		recipient_area_name=(TextView) EndQuote.this.findViewById(R.id.recipient_area_name);
		trade_type=(TextView) EndQuote.this.findViewById(R.id.trade_type);
		server_type=(TextView) EndQuote.this.findViewById(R.id.server_type);
		invoices_type=(TextView) EndQuote.this.findViewById(R.id.invoices_type);
		certificate=(TextView) EndQuote.this.findViewById(R.id.certificate);
		source_area_name=(TextView) EndQuote.this.findViewById(R.id.source_area_name);
		other_explain=(TextView) EndQuote.this.findViewById(R.id.other_explain);
		// getExtras() returns null when no extras were passed, so opening this screen without an
		// ids extra throws here.
		ids=getIntent().getExtras().getString("ids");
		layout_zt=(LinearLayout) this.findViewById(R.id.layout_zt);
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
			layout_zt.setVisibility(View.GONE);
		}else{
			layout_zt.setVisibility(View.VISIBLE);
		}
		// The request starts from initView, so it runs once per creation and not on resume.
		LoadData(((MyShopApplication)getApplication()).getLoginKey(),ids);
	}
	
	public void LoadData(String key,String id){
		// The inherited dialog stays up until the callback dismisses it.
		dialog.show();
		String url="https://www.mall.example/mobile/index.php?act=member_demand&op=endover";
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("key", key);
		params.put("id", id);
		RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
			
			@Override
			public void dataLoaded(ResponseData data) {
				String json=data.getJson();
				if (data.getCode() == 200) {	
					try {
						JSONObject obj=new JSONObject(json);
						String vendors=obj.getString("vendors");
						String demandPro=obj.getString("demandPro");
						String demand=obj.getString("demand");
						// The value is not kept, but getString throws if vendorcount is absent.
						// Such a reply therefore goes to the catch, just like a missing vendors
						// entry.
						obj.getString("vendorcount");
						
						demendpro = DemendPro.newInstanceDemendPro(demandPro);
						demendDetail = DemendDetial.newInstance(demand);
						vendorsList = VendorsEntity.newInstanceList(vendors);
						// setData runs only after all three parts have parsed; a JSON failure
						// leaves the fields as laid out.
						setData();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(self, R.string.load_error, Toast.LENGTH_SHORT).show();
					}
					
				} else {
					Toast.makeText(self, R.string.load_error, Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
	
	public void setData() {
		this.goods_name.setText(demendpro.getProductentity().getGoods_name());
		this.put_date.setText(demendDetail.getCreat_time());
		this.goods_nametwo.setText(demendpro.getProductentity().getGoods_name());
		this.class_name.setText(demendpro.getProductentity().getGoods_class());
		this.numbers.setText(demendpro.getProductentity().getGoods_num());
		this.goods_material.setText(demendpro.getProductentity().getGoods_material());
		this.goods_spec.setText(demendpro.getProductentity().getGoods_spec());
		this.goods_color.setText(demendpro.getProductentity().getGoods_color());
		this.goods_des.setText(demendpro.getProductentity().getGoods_des());
		this.pr_recipient_date.setText(demendDetail.getPr_recipient_date());
		this.recipient_area_name.setText(demendDetail.getRecipient_area_name());
		// Only the value 1 sets a label; any other value leaves the layout text in place.
		if(demendDetail.getTrade_type().equals("1")) this.trade_type.setText("与厂商直接交易");
		String servertyp="";
		// Each code is matched anywhere in the string, so "1,3" collects both the delivery and the
		// training labels. Each label is followed by a comma and a space.
		if(demendDetail.getServer_type().indexOf("0")!=-1){
			servertyp+="无需服务, ";
		}
		if(demendDetail.getServer_type().indexOf("1")!=-1){
			servertyp+="送货到园, ";
		}
		if(demendDetail.getServer_type().indexOf("2")!=-1){
			servertyp+="入园安装, ";
		}
		if(demendDetail.getServer_type().indexOf("3")!=-1){
			servertyp+="培训指导, ";
		}
		// Dropping the last two characters removes the trailing comma and space, giving "送货到园,
		// 培训指导" for "1,3". When no code matched, the string is empty and the view is left
		// unchanged.
		if(servertyp.length()>2){
			this.server_type.setText(servertyp.substring(0, servertyp.length()-2));
		}
		// A single invoice code is expected; values other than 0, 1 or 2 set no text.
		if(demendDetail.getInvoices_type().equals("0")){
			this.invoices_type.setText("无需发票");
		}else if(demendDetail.getInvoices_type().equals("1")){
			this.invoices_type.setText("普通发票");
		}else if(demendDetail.getInvoices_type().equals("2")){
			this.invoices_type.setText("增值税发票");
		}
		
		String certificates="";
		// Built the same way as the server types but with codes 0 to 4, and trimmed below by the
		// same two-character rule.
		if(demendDetail.getCertificate().indexOf("0")!=-1){
			certificates+="无要求, ";
		}
		if(demendDetail.getCertificate().indexOf("1")!=-1){
			certificates+="营业执照, ";
		}
		if(demendDetail.getCertificate().indexOf("2")!=-1){
			certificates+="组织机构代码证, ";
		}
		if(demendDetail.getCertificate().indexOf("3")!=-1){
			certificates+="税务登记证, ";
		}
		if(demendDetail.getCertificate().indexOf("4")!=-1){
			certificates+="开户许可证, ";
		}
		if(certificates.length()>2){
			this.certificate.setText(certificates.subSequence(0, certificates.length()-2));
		}
		this.source_area_name.setText(demendDetail.getSource_area_name());
		this.other_explain.setText(demendDetail.getOther_explain());
		
		// The adapter gets the mode string "2" and this activity's handler.
		VendorsAdapter vendorsadapter=new VendorsAdapter(self,"2",handler);
		vendorsadapter.setVendorsEntityList(vendorsList);
		vendorsadapter.notifyDataSetChanged();
		vendors_listview.setAdapter(vendorsadapter);
		
		// Called after the adapter is attached, so it works on the filled vendor list.
		setListViewHeight(vendors_listview);
	}

	/**
	 * Every message falls to the empty default, so anything the adapter sends has no effect here.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				default:
					break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case  R.id.imageBack://返回按钮
		{
			this.finish();
		}
		break;
		}		
	}

}

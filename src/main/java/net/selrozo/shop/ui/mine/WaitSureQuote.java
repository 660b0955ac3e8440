/*
 * Shows one demand's details with the vendors that quoted on it, and lets the user confirm one
 * vendor. initView binds the views, reads the "ids" extra and calls LoadData. Its callback parses
 * vendors, demandPro and demand, and setData then fills the text views and builds the vendor list
 * with an adapter that shares handler. Row taps come back through handler, which keeps
 * select_positions; the submit click reads it and calls SureQuote, which closes the screen when
 * the server answers "1". demendpro, demendDetail and vendorsList stay null until a load succeeds,
 * so setData, the handler and submit all depend on that order.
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

public class WaitSureQuote extends BaseActivity implements View.OnClickListener{
	/**
	 * self lets the anonymous callbacks and the handler pass this activity as the Toast context.
	 */
	WaitSureQuote self = this;
	DemendPro demendpro = null;
	DemendDetial  demendDetail = null;
	/**
	 * Null until LoadData's callback parses the vendors field; the handler and the submit click
	 * index into it, so both rely on a successful load having come first.
	 */
	ArrayList<VendorsEntity> vendorsList = null;
	TextView goods_name,put_date,goods_nametwo,class_name,numbers,goods_material,goods_spec,goods_color,goods_des
	,pr_recipient_date,recipient_area_name,trade_type,server_type,invoices_type,certificate,source_area_name
	,other_explain;
	Button submit_btn;
	ListView vendors_listview;
	VendorsAdapter vendorsadapter;
	ImageView imageBack;
	MyShopApplication myApplication;
	LinearLayout layout_zt;
	/**
	 * Demand id from the launching intent, sent as id when loading and as proid when confirming.
	 */
	String ids="";
	/**
	 * select_positions holds the index in vendorsList of the single chosen vendor, or -1 when none
	 * is chosen; select tracks the same state as a flag.
	 */
	boolean select = false;
	int select_positions=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waitsurequote);
		initView();
	}
	public void initView(){
		layout_zt=(LinearLayout)findViewById(R.id.layout_zt);
		// Reads the first three characters of the version string as a number, so "4.2.2" gives
		// 4.2, which is below 4.4 and hides layout_zt, while "5.0.1" gives 5.0 and shows it.
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0,3))<4.4){
			layout_zt.setVisibility(View.GONE);
		}else{
			layout_zt.setVisibility(View.VISIBLE);
		}
		imageBack = (ImageView)findViewById(R.id.imageBack);
		vendors_listview = (ListView)findViewById(R.id.vendors);
		submit_btn = (Button)findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(this);
		imageBack.setOnClickListener(this);
		goods_name = (TextView)findViewById(R.id.goods_name);
		put_date = (TextView)findViewById(R.id.put_date);
		goods_nametwo = (TextView)findViewById(R.id.goods_nametwo);
		class_name = (TextView)findViewById(R.id.class_name);
		numbers = (TextView)findViewById(R.id.numbers);
		goods_material = (TextView)findViewById(R.id.goods_material);
		goods_spec = (TextView)findViewById(R.id.goods_spec);
		goods_color = (TextView)findViewById(R.id.goods_color);
		goods_des = (TextView)findViewById(R.id.goods_des);
		pr_recipient_date = (TextView)findViewById(R.id.pr_recipient_date);
		recipient_area_name = (TextView)findViewById(R.id.recipient_area_name);
		trade_type = (TextView)findViewById(R.id.trade_type);
		server_type = (TextView)findViewById(R.id.server_type);
		invoices_type = (TextView)findViewById(R.id.invoices_type);
		certificate = (TextView)findViewById(R.id.certificate);
		source_area_name = (TextView)findViewById(R.id.source_area_name);
		other_explain = (TextView)findViewById(R.id.other_explain);
		// getExtras() must be non-null and carry "ids", or this line throws before any load
		// starts.
		ids = getIntent().getExtras().getString("ids");
		LoadData(((MyShopApplication)getApplication()).getLoginKey(),ids);
	}
	
	public void LoadData(String key,String id){
		// The dialog is dismissed at the end of the callback on every path, including a non-200
		// code or a JSON error.
		dialog.show();
		String url = "https://www.shop.example/mobile/index.php?act=member_demand&op=endnext";
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("key",key);
		params.put("id",id);

		RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				String json = data.getJson();
				// Only a 200 response is parsed; any other code shows the load_error toast and
				// leaves the data fields null.
				if(data.getCode() == 200){
					JSONObject obj;
					try {
						obj = new JSONObject(json);
						String vendors = obj.getString("vendors");
						String demandPro = obj.getString("demandPro");
						String demand = obj.getString("demand");
						obj.getString("vendorcount");
						// All three parses run before setData; a missing key throws JSONException,
						// which is printed and skips setData, so the views stay empty.
						demendpro = DemendPro.newInstanceDemendPro(demandPro);
						demendDetail = DemendDetial.newInstance(demand);
						vendorsList = VendorsEntity.newInstanceList(vendors);
						setData();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else{
					Toast.makeText(self,R.string.load_error, Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
	}
	/**
	 * id is sent as proid and memberid as sure_member_id, and the reply body is compared with the
	 * literal "1".
	 */
	public void SureQuote(String key,String id,String memberid){
		String url = "https://www.shop.example/mobile/index.php?act=member_demand&op=vendors_sure";
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("key",key);
		params.put("proid",id);
		params.put("sure_member_id",memberid);

		RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				String json = data.getJson();
				// A null body shows nothing and keeps the screen open; "1" shows a success toast
				// and finishes, and any other body shows a failure toast.
				if(null != json){
					if(json.equals("1")){
						Toast.makeText(self,"确认报价提交成功", Toast.LENGTH_SHORT).show();
						finish();
					}else{
						Toast.makeText(self,"确认报价提交失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	/**
	 * Must run only after LoadData has filled demendpro, demendDetail and vendorsList, since it
	 * dereferences all three.
	 */
	public void setData(){
		goods_name.setText(demendpro.getProductentity().getGoods_name());
		put_date.setText(demendDetail.getCreat_time());
		goods_nametwo.setText(demendpro.getProductentity().getGoods_name());
		class_name.setText(demendpro.getProductentity().getGoods_class());
		numbers.setText(demendpro.getProductentity().getGoods_num());
		goods_material.setText(demendpro.getProductentity().getGoods_material());
		goods_spec.setText(demendpro.getProductentity().getGoods_spec());
		goods_color.setText(demendpro.getProductentity().getGoods_color());
		goods_des.setText(demendpro.getProductentity().getGoods_des());
		pr_recipient_date.setText(demendDetail.getPr_recipient_date());
		recipient_area_name.setText(demendDetail.getRecipient_area_name());
		
		// Only trade type "1" sets text; any other value leaves the view as laid out.
		if(demendDetail.getTrade_type().equals("1")){
			trade_type.setText("与厂商直接交易");
		}
		String servertyp = "";
		// Server type is read as a string of digit codes, each found by indexOf anywhere in it.
		// For example, "13" adds the labels for 1 and then 3, always in code order 0 to 3, each
		// followed by ", ".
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
		// Drops the trailing ", " after the last label; if no code matched, the string is empty
		// and the view keeps its layout text.
		if(servertyp.length()>2){
			server_type.setText(servertyp.substring(0, servertyp.length()-2));
		}
		if(demendDetail.getInvoices_type().equals("0")){
			invoices_type.setText("无需发票");
		}else if(demendDetail.getInvoices_type().equals("1")){
			invoices_type.setText("普通发票");
		}else if(demendDetail.getInvoices_type().equals("2")){
			invoices_type.setText("增值税发票");
		}
		String certificates = "";
		// Same digit matching as for server type, with codes 0 to 4.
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
			certificate.setText(certificates.subSequence(0, certificates.length()-2));
		}
		source_area_name.setText(demendDetail.getSource_area_name());
		other_explain.setText(demendDetail.getOther_explain());
		// The adapter is handed handler so that row taps can come back as message 100 carrying the
		// position; setListViewHeight is applied only after the adapter is set.
		vendorsadapter = new VendorsAdapter(self,"1",handler);
		vendorsadapter.setVendorsEntityList(vendorsList);
		vendorsadapter.notifyDataSetChanged();
		vendors_listview.setAdapter(vendorsadapter);
		setListViewHeight(vendors_listview);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageBack:
			finish();
			break;
		case R.id.submit_btn:
			// Submit is refused with a toast until a vendor is selected; the selected row's member
			// id becomes sure_member_id.
			if(select_positions!=-1){
				String memberid= vendorsList.get(select_positions).getMember_id();
				SureQuote(((MyShopApplication)getApplication()).getLoginKey(),ids,memberid);
			}else{
				Toast.makeText(self,"请选择为您服务的公司",Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}
	}
	// Toggles the vendor at the posted position and clears every other selection
	Handler handler = new Handler() {
		// Runs on the main thread, so it can safely change vendorsList and the adapter that
		// setData created.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// msg.obj carries the row index as text. If row 0 is selected and row 2 is tapped,
				// row 2 becomes selected, select_positions becomes 2, and the loop clears row 0.
				// Tapping row 2 again deselects it and resets select_positions to -1.
				int position = Integer.parseInt(msg.obj.toString());
				VendorsEntity model = vendorsList.get(position);
				if(model.isSelect()){
					model.setSelect(false);
					select = false;
					select_positions=-1;
				}else{
					model.setSelect(true);
					select = true;
					select_positions = position;
				}
				for(int i = 0; i < vendorsList.size(); i++){
					if(i != position){
						vendorsList.get(i).setSelect(false);
					}
				}
				vendorsList.set(position, model);
				vendorsadapter.setVendorsEntityList(vendorsList);
				vendorsadapter.notifyDataSetChanged();
				// Sets the adapter on the list again so the rows redraw with the new selection.
				vendors_listview.setAdapter(vendorsadapter);
				break;
			default:
				break;
			}
		}
	};
}

/*
 * Shows a buyer's demand with its product details and the vendors that responded, and lets the
 * buyer end the quoting stage. On creation it reads an "ids" extra and posts it with the login key
 * to load the demand, product and vendor list. setData then turns the coded fields into labels and
 * fills the vendor list. The submit button posts the same ids to close quoting, and depending on
 * the reply the screen either moves on to WaitSureQuote with those ids or just closes. The demand,
 * product and vendor fields stay null until a load succeeds.
 */
package net.selrozo.shop.ui.mine;

import android.content.Intent;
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

public class WaitForQuote extends BaseActivity implements View.OnClickListener
{
	WaitForQuote self=this;
	MyShopApplication myApplication;
	ImageView imageBack;
	ListView vendors_listview;
	Button   submit_btn;
	TextView goods_name;
	TextView put_date;
	TextView goods_nametwo;
	TextView class_name;
	TextView numbers;
	TextView goods_material;
	TextView goods_spec;
	TextView goods_color;
	TextView goods_des;
	TextView pr_recipient_date;
	TextView recipient_area_name;
	TextView trade_type;
	TextView server_type;
	TextView invoices_type;
	TextView certificate;
	TextView source_area_name;
	TextView other_explain;
	LinearLayout layout_zt;
	DemendPro  demendpro=null;
	DemendDetial demendDetail=null;
	ArrayList<VendorsEntity> vendorsList=null;
	/**
	 * Filled from the intent in initView, then reused by the submit action and passed to the next
	 * screen.
	 */
	String ids="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waitforquote);
		initView();
	}
	
	public void initView()
	{
		layout_zt=(LinearLayout)findViewById(R.id.layout_zt);
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4)
		{
			layout_zt.setVisibility(View.GONE);			
		}
		else
		{
			layout_zt.setVisibility(View.VISIBLE);
		}
		imageBack=(ImageView)findViewById(R.id.imageBack);
		vendors_listview=(ListView)findViewById(R.id.vendors);
		submit_btn=(Button)findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(this);
		imageBack.setOnClickListener(this);
		goods_name=(TextView)findViewById(R.id.goods_name);
		put_date=(TextView)findViewById(R.id.put_date);
		goods_nametwo=(TextView)findViewById(R.id.goods_nametwo);
		class_name=(TextView)findViewById(R.id.class_name);
		numbers=(TextView)findViewById(R.id.numbers);
		goods_material=(TextView)findViewById(R.id.goods_material);
		goods_spec=(TextView)findViewById(R.id.goods_spec);
		goods_color=(TextView)findViewById(R.id.goods_color);
		goods_des=(TextView)findViewById(R.id.goods_des);
		pr_recipient_date=(TextView)findViewById(R.id.pr_recipient_date);
		recipient_area_name=(TextView)findViewById(R.id.recipient_area_name);
		trade_type=(TextView)findViewById(R.id.trade_type);
		server_type=(TextView)findViewById(R.id.server_type);
		invoices_type=(TextView)findViewById(R.id.invoices_type);
		certificate=(TextView)findViewById(R.id.certificate);
		source_area_name=(TextView)findViewById(R.id.source_area_name);
		other_explain=(TextView)findViewById(R.id.other_explain);
		
		Bundle bundle=getIntent().getExtras();
		ids=bundle.getString("ids");
		
	    LoadData(((MyShopApplication) getApplication()).getLoginKey(),ids);
		 
	}
	
	public void LoadData(String key,String id)
	{
		// The inherited dialog stays up until the callback, which dismisses it after both the
		// success and the error handling.
		dialog.show();
		String url="https://www.shop-portal.example/mobile/index.php?act=member_demand&op=endpre";
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("key", key);
		params.put("id", id);
		 
		RemoteDataHandler.asyncPostDataString(url,params, new RemoteDataHandler.Callback() 
		{
			@Override
			public void dataLoaded(ResponseData data) 
			{
				String json=data.getJson();
				
				if(data.getCode()==200)
			    {
					try 
					{
						// The reply must contain all four keys, because getString throws when one
						// is missing. That sends control to the catch, so setData never runs. The
						// vendorcount value is not kept, but a missing vendorcount still stops the
						// display.
						JSONObject obj = new JSONObject(json);
						String vendors = obj.getString("vendors");
						String demandPro = obj.getString("demandPro");
						String demand = obj.getString("demand");
						obj.getString("vendorcount");
						demendpro=DemendPro.newInstanceDemendPro(demandPro);
                        demendDetail=DemendDetial.newInstance(demand);
                        vendorsList=VendorsEntity.newInstanceList(vendors);
				    	setData();	
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
			    }
				else
				{					
			    	 Toast.makeText(self, R.string.load_error, Toast.LENGTH_SHORT).show();  		
				}
				dialog.dismiss();
			}
		});		
	}
	
	
	
	public void EndQuote(String key,String id )
	{
		String url="https://www.shop-portal.example/mobile/index.php?act=member_demand&op=endvendors";
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("key", key);
		params.put("id", id);
				 
		// The body is compared as a plain string. "1" passes the ids on to WaitSureQuote and
		// closes this screen, "2" only closes it, and anything else shows a submit-failed toast
		// and keeps the screen open.
		RemoteDataHandler.asyncPostDataString(url,params, new RemoteDataHandler.Callback() 
		{
			@Override
			public void dataLoaded(ResponseData data) 
			{
				String json=data.getJson();
				if(json.equals("1"))
			    {
					Intent intents=new Intent(self,WaitSureQuote.class);
					intents.putExtra("ids", ids);
				    startActivity(intents);
				    self.finish();
			    }
				else if (json.equals("2")) 
				{
					self.finish();
				}				
				else
				{
					Toast.makeText(self,"数据提交失败", Toast.LENGTH_SHORT).show();
				}			
			}
		});		
	}
	
	/**
	 * Passed to the vendor adapter. Its switch has no cases, so any message it receives has no
	 * effect.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			}
		}
	};
	
	public void setData()
	{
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
		// Trade type gets a label only for code "1"; any other code leaves the view's existing
		// text.
		if(demendDetail.getTrade_type().equals("1"))
		{
			trade_type.setText("与厂商直接交易");
		}
		// Server type is a code string, and each digit 0 to 3 found anywhere in it adds its label
		// followed by ", ". For "1,3" two labels are added and the last two characters are cut,
		// giving "label1, label3". With no digits the string stays empty and the view is left
		// unchanged.
		String servertyp="";
		if(demendDetail.getServer_type().indexOf("0")!=-1)
		{
			servertyp+="无需服务, ";			
		}
		if(demendDetail.getServer_type().indexOf("1")!=-1)
		{
			servertyp+="送货到园, ";			
		}
		if(demendDetail.getServer_type().indexOf("2")!=-1)
		{
			servertyp+="入园安装, ";			
		}
		if(demendDetail.getServer_type().indexOf("3")!=-1)
		{
			servertyp+="培训指导, ";
		}
		
		if(servertyp.length()>2)
		{
			server_type.setText(servertyp.substring(0,servertyp.length()-2));
		}
		
		// Invoice codes 0, 1 and 2 each map to one label; any other value leaves the view as it
		// was.
		if(demendDetail.getInvoices_type().equals("0"))
		{
			invoices_type.setText("无需发票");
		}
		else if (demendDetail.getInvoices_type().equals("1")) 
		{
			invoices_type.setText("普通发票");
		}
		else if (demendDetail.getInvoices_type().equals("2")) 
		{
			invoices_type.setText("增值税发票");
		}
		
		// Certificates use the same scheme as server type, with digits 0 to 4, and the last
		// separator is trimmed before display.
		String certificates="";
		if(demendDetail.getCertificate().indexOf("0")!=-1)
		{
			certificates+="无要求, ";
		}
		if(demendDetail.getCertificate().indexOf("1")!=-1)
		{
			certificates+="营业执照, ";
		}
		if(demendDetail.getCertificate().indexOf("2")!=-1)
		{
			certificates+="组织机构代码证, ";
		}
		if(demendDetail.getCertificate().indexOf("3")!=-1)
		{
			certificates+="税务登记证, ";
		}
		if(demendDetail.getCertificate().indexOf("4")!=-1)
		{
			certificates+="开户许可证, ";
		}
		
	    if(certificates.length()>2)
	    {
	    	certificate.setText(certificates.subSequence(0,certificates.length()-2));
	    }
		source_area_name.setText(demendDetail.getSource_area_name());
		other_explain.setText(demendDetail.getOther_explain());
		// The adapter is built with "0" and the handler that ignores messages. setListViewHeight
		// is called only after the adapter is attached, so it works on the loaded rows.
		VendorsAdapter vendorsadapter=new VendorsAdapter(self,"0",handler);
		vendorsadapter.setVendorsEntityList(vendorsList);
		vendorsadapter.notifyDataSetChanged();
		vendors_listview.setAdapter(vendorsadapter);
		setListViewHeight(vendors_listview);
	}
	 	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageBack:// 返回
			finish();
			break;
		// Ends quoting for the same ids that were loaded, using the current login key.
		case R.id.submit_btn:
			EndQuote(((MyShopApplication) getApplication()).getLoginKey(),ids);
			break;
		}
		
	}
	
}

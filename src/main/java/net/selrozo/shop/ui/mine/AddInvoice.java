/*
 * Lets a logged-in user add an invoice. On creation it fetches the invoice content options into a
 * hidden ListView. Tapping the content row reveals that list, and picking an entry records it in
 * inv_content and hides the list again. The radio buttons set inv_title_select and show the
 * unit-name field only for company. Save checks the inputs and posts them with the login key, and
 * a 200 reply closes the activity.
 */
package net.selrozo.shop.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.adapter.InvoiceAddSpinnerAdapter;
import net.selrozo.shop.bean.CityList;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddInvoice extends BaseActivity implements View.OnClickListener{
	ImageView imageBack;
	TextView t_save;
	LinearLayout l_content,layout_zt;
	ListView list_content;
	public RadioButton add_invoice_geren;//个人
	public RadioButton add_invoice_danwei;//单位
	public EditText add_invoice_edit_danwei_name;//发票单位名称
	public TextView add_invoice_spinner_context;//发票内容
	MyShopApplication myApplication;
	/**
	 * Starts as person, so the unit name is not needed until the company radio is tapped. Only the
	 * radio listener changes this value, and save sends it unchanged.
	 */
	public String inv_title_select="person";//个人-person;单位-company
	/**
	 * Stays empty until a list entry is picked, and the save check rejects an empty value. The
	 * list must therefore have loaded and been tapped before saving can succeed.
	 */
	public String inv_content="";//发票内容
	InvoiceAddSpinnerAdapter invoiceAddSpinnerAdapter;
	AddInvoice self=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addinvoice);
		initView();
	}
	public void initView() {
		imageBack=(ImageView) this.findViewById(R.id.imageBack);
		t_save=(TextView) this.findViewById(R.id.t_save);
		l_content=(LinearLayout) this.findViewById(R.id.l_content);
		list_content=(ListView) this.findViewById(R.id.list_content);
		layout_zt=(LinearLayout) this.findViewById(R.id.layout_zt);
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
			layout_zt.setVisibility(View.GONE);
		}else{
			layout_zt.setVisibility(View.VISIBLE);
		}
		t_save.setOnClickListener(this);
		imageBack.setOnClickListener(this);
		l_content.setOnClickListener(this);
		
		add_invoice_geren=(RadioButton)findViewById(R.id.add_invoice_geren);
		add_invoice_danwei=(RadioButton)findViewById(R.id.add_invoice_danwei);
		add_invoice_edit_danwei_name=(EditText)findViewById(R.id.add_invoice_edit_danwei_name);
		add_invoice_spinner_context=(TextView)findViewById(R.id.add_invoice_spinner_context);
		
		myApplication = (MyShopApplication) getApplicationContext();
		
		//为个人、单位按钮绑定点击事件监听器
		MyRadioButtonClickListener listener=new MyRadioButtonClickListener();
		this.add_invoice_geren.setOnClickListener(listener);
		this.add_invoice_danwei.setOnClickListener(listener);
		// The adapter is created before the request so the callback can fill it. The ListView only
		// receives it once data arrives.
		invoiceAddSpinnerAdapter=new InvoiceAddSpinnerAdapter(self);
		//获取发票内容数据
		getInvoiceContextData(list_content);
		//listview Item点击事件
		list_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view,
		            int position, long id) {
		        // Each item is a CityList whose area name holds one content option's text. A null
		        // item keeps the earlier choice but still updates the label and hides the list.
		        CityList bean=(CityList) list_content.getItemAtPosition(position);
		        if(bean!=null){
		        	inv_content=bean.getArea_name();
		        }
	        	add_invoice_spinner_context.setText(inv_content);
		        	list_content.setVisibility(View.GONE);
		    }
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case  R.id.imageBack://返回按钮
		{
			this.finish();
		}
		break;
		case R.id.t_save://保存
		{
			String inv_title=add_invoice_edit_danwei_name.getText().toString().trim();
			// The unit name is required only for company; for person an empty name passes and is
			// not sent. Content is checked second, so a company with no name reports only the name
			// error.
			if(this.inv_title_select.equals("company")&&inv_title.trim().equals("")){
				Toast.makeText(this, "请输入单位名称", Toast.LENGTH_SHORT).show();
			    return;
			}else if(inv_content.equals("")){
				Toast.makeText(this, "请选择发票内容", Toast.LENGTH_SHORT).show();
			    return;
			}
			//保存发票信息
			loadingSaveInvoiceData(this.inv_title_select,inv_title,inv_content);
		}
		break;
		case R.id.l_content://发票内容弹出框
		{
			//更改listview的显示状态
			list_content.setVisibility(View.VISIBLE);
		}
		break;
		}
	}
	/**
	 * Keeps inv_title_select in step with the radio choice, and the unit-name field's visibility
	 * follows it.
	 */
	class MyRadioButtonClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.add_invoice_geren:
					inv_title_select="person";
					add_invoice_edit_danwei_name.setVisibility(View.GONE);
					break;
				case R.id.add_invoice_danwei:
					inv_title_select="company";
					add_invoice_edit_danwei_name.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
	}
	
	/**
	 * 获取发票内容数据
	 */
	public void getInvoiceContextData(final ListView spinner){		
		String url = "https://www.mall.example/mobile/index.php?act=member_invoice&op=invoice_content_list";
		HashMap<String, String> params = new HashMap<String, String>();//参数
    	params.put("key", myApplication.getLoginKey());
		RemoteDataHandler.asyncLoginPostDataString(url, params,myApplication, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				if (data.getCode() == 200) {
					String json = data.getJson();
					try {
						// The reply's invoice_content_list value is read as a string and then
						// reparsed as an array. A missing key or a non-array value lands in the
						// catch and shows the failure toast.
						json=new JSONObject(json).getString("invoice_content_list");
						JSONArray arr = new JSONArray(json);
						int count=0;
						if (arr != null) {
							count = arr.length();
						}
						ArrayList<CityList> lists=new ArrayList<CityList>();
						for (int i = 0; i < count; i++) {
							// Every entry gets the id -1, so selection relies only on the name
							// text.
							lists.add(new CityList("-1", arr.get(i).toString()));
						}
						invoiceAddSpinnerAdapter.setDatas(lists);
						spinner.setAdapter(invoiceAddSpinnerAdapter);
						invoiceAddSpinnerAdapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(self, "发票内容加载失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(self, "发票内容加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * 保存发票信息
	 */
	public void loadingSaveInvoiceData(String inv_title_select,String inv_title,String inv_content){
		String url = "https://www.mall.example/mobile/index.php?act=member_invoice&op=invoice_add";
		HashMap<String, String> params = new HashMap<String, String>();//参数
    	params.put("key", myApplication.getLoginKey());
		params.put("inv_title_select", inv_title_select);
		// inv_title is sent only for company, so a person invoice posts just the key, the
		// selection and the content.
		if(inv_title_select.equals("company")){
			params.put("inv_title", inv_title);
		}
		params.put("inv_content",inv_content);
		RemoteDataHandler.asyncLoginPostDataString(url, params,myApplication, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				if (data.getCode() == 200) {
					Toast.makeText(self, "发票添加成功", Toast.LENGTH_SHORT).show();
					// Finishing only on a 200 reply leaves the form open for another attempt after
					// a failure.
					finish();
				} else {
					Toast.makeText(self, "发票添加失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}

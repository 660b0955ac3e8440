/*
 * Shows one vendor's company profile. On creation it reads a vendor id from the launching intent
 * and posts it with the login key to the company info endpoint. When the reply arrives, it fills
 * the text fields and an image grid of uploaded document files from the parsed vendor entity. The
 * request callback and the display step share only the shopentity field, which setData reads. The
 * back image closes the screen.
 */
package net.selrozo.shop.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinix.cn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.adapter.ImageAdapter;
import net.selrozo.shop.bean.ImageEntity;
import net.selrozo.shop.bean.SelrozoVendorsEntity;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.custom.MyGridView;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopVendors extends BaseActivity implements View.OnClickListener
{
	ShopVendors self=this;
	MyShopApplication myApplication;	
	/**
	 * Stays null until a 200 reply is parsed in the request callback, so setData must not run
	 * before that.
	 */
	SelrozoVendorsEntity shopentity=null;
	LinearLayout layout_zt;
	ImageView imageBack;
	TextView  comm_name;
	TextView  com_introduced;
	TextView  com_address;
	TextView  com_starttime;
	TextView  com_com_regcap;
	TextView  com_timelimit;
	TextView  com_categorys;
	TextView  area;
	TextView  apply_usname;
	TextView  apply_position;
	TextView  com_nametwo;
	TextView  vendortype;
	MyGridView gridview;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vendorslayout);
		initView();
	}
	
	public void initView()
	{
		layout_zt=(LinearLayout)findViewById(R.id.layout_zt);
		// Takes the first three characters of the version string as a number. For example, "4.2.2"
		// gives 4.2 and hides the bar, while "5.0" gives 5.0 and shows it.
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4)
		{
		    layout_zt.setVisibility(View.GONE);			
		}
		else
		{
			layout_zt.setVisibility(View.VISIBLE);
		}
		
		imageBack=(ImageView)findViewById(R.id.imageBack);
		gridview=(MyGridView)findViewById(R.id.image_gridview);
		comm_name=(TextView)findViewById(R.id.comm_name);
		com_introduced=(TextView)findViewById(R.id.com_introduced);
		com_address=(TextView)findViewById(R.id.com_address);
		com_starttime=(TextView)findViewById(R.id.com_starttime);
		com_com_regcap=(TextView)findViewById(R.id.com_com_regcap);
		com_timelimit=(TextView)findViewById(R.id.com_timelimit);
		com_categorys=(TextView)findViewById(R.id.com_categorys);
		area=(TextView)findViewById(R.id.area);
		apply_usname=(TextView)findViewById(R.id.apply_usname);
		apply_position=(TextView)findViewById(R.id.apply_position);
		com_nametwo=(TextView)findViewById(R.id.com_nametwo);
		vendortype=(TextView)findViewById(R.id.vendortype);
		imageBack.setOnClickListener(this);
		// The launching intent must carry a "vendorid" extra. The request goes out at once, so the
		// fields stay empty until the reply comes.
		Bundle bundle=getIntent().getExtras();
		String vendorid=bundle.getString("vendorid");
	    LoadData(((MyShopApplication) getApplication()).getLoginKey(),vendorid);
		 
	}
	
	public void LoadData(String key,String vendorid )
	{
		
		String url="https://www.shop-portal.example/mobile/index.php?act=member_demand&op=company_info";
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("key", key);
		params.put("vendor_id", vendorid);
				 
		// A null body is ignored. A 200 reply is parsed and shown. Any other code has its "error"
		// field shown as a toast, and a parse failure there is only logged.
		RemoteDataHandler.asyncPostDataString(url,params, new RemoteDataHandler.Callback() 
		{
			@Override
			public void dataLoaded(ResponseData data) 
			{
				String json=data.getJson();
				if(json!=null)
			    {
				    if(data.getCode()==200)
				    {
						shopentity=SelrozoVendorsEntity.newInstance(json);
				    	setData();	
				    }
				    else
				    {
				    	try 
				    	{
				    		String error = new JSONObject(json).getString("error");
				    		if(error!=null)
				    		{
				    			Toast.makeText(self, error, Toast.LENGTH_SHORT).show();
				    		}
						} catch (JSONException e) 
						{
							e.printStackTrace();
						}   		
				    }
			    }
			}
		});
		
	}
	
	
	
	public void setData()
	{
		comm_name.setText(shopentity.getCom_name());
		com_introduced.setText(shopentity.getCom_introduced());		
		com_address.setText(shopentity.getCom_address());
		// Both the start field and the period field use the business validity start date; the
		// period field joins the start and end dates with a dash.
		com_starttime.setText(shopentity.getBusiness_vperiod_sta());
		com_com_regcap.setText(shopentity.getCom_regcap());
		com_timelimit.setText(shopentity.getBusiness_vperiod_sta()+"——"+shopentity.getBusiness_vperiod_end());
		com_categorys.setText(shopentity.getCom_categorys());
		// Each area is followed by a comma, so areas A and B show as "A,B,". An empty list leaves
		// the text empty.
		String areas="";
		for(int i=0;i<shopentity.getListarea().size();i++)
		{
			areas+=shopentity.getListarea().get(i)+",";
		}		
		area.setText(areas);
		apply_usname.setText(shopentity.getApply_usname());
		apply_position.setText(shopentity.getApply_position());
		com_nametwo.setText(shopentity.getCom_name());
		vendortype.setText("普通厂商");
		
		ImageAdapter imageadapter=new ImageAdapter(self);
		List<ImageEntity> imageurllist=new ArrayList<ImageEntity>();
		// Upload folder that each stored file name is appended to when building the image URLs.
		String url="https://www.shop-portal.example/data/upload/shop/store_joinin/";
		ImageEntity images;
		// Each of the five document fields adds one grid entry, in this fixed order, only when its
		// file name is non-empty. A vendor with only a licence file and a tax file gets a grid of
		// two.
		if(!shopentity.getBusiness_licence_elc().equals(""))
		{
			images=new ImageEntity();
			images.setName(shopentity.getBusiness_licence_elc());
			images.setUrl(url+shopentity.getBusiness_licence_elc());
			imageurllist.add(images);
		}
		
		
		if(!shopentity.getOrganization_code_elc().equals(""))
		{
			images=new ImageEntity();
			images.setName(shopentity.getOrganization_code_elc());
			images.setUrl(url+shopentity.getOrganization_code_elc());
			imageurllist.add(images);
		}
		if(!shopentity.getTax_registration_elc().equals(""))
		{
			images=new ImageEntity();
			images.setName(shopentity.getTax_registration_elc());
			images.setUrl(url+shopentity.getTax_registration_elc());
			imageurllist.add(images);
		}
			
		if(!shopentity.getOther_science1().equals(""))
		{
			images=new ImageEntity();
			images.setName(shopentity.getOther_science1());
			images.setUrl(url+shopentity.getOther_science1());
			imageurllist.add(images);
		}

		if(!shopentity.getOther_science2().equals(""))
		{
			images=new ImageEntity();
			images.setName(shopentity.getOther_science2());
			images.setUrl(url+shopentity.getOther_science2());
			imageurllist.add(images);
		}
		imageadapter.setListImage(imageurllist);
		gridview.setAdapter(imageadapter);
	}
	

	
	/**
	 * Only the back image is handled here, and it closes this screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageBack:
			finish();
			break;		
		}
		
	}
	
}

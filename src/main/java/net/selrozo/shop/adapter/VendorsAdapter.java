/*
 * Binds a list of VendorsEntity records to rows of the vendorsitem layout and turns row clicks
 * into navigation or Handler messages. The demand_status given to the constructor stays fixed for
 * the adapter's life. In getView it decides which icon each row shows. It also decides whether the
 * trade, service and invoice block is filled and shown. Each bind stores the row position as the
 * tag of the two clickable views. onClick reads that tag back to find the entity, then either
 * starts a vendor or store screen or posts the position to the caller's Handler.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.bean.VendorsEntity;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.SystemHelper;
import net.selrozo.shop.ui.mine.ShopVendors;
import net.selrozo.shop.ui.store.StoreInFoActivity;

public class VendorsAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor overwrites this default. getView compares it with "0", "1" and "2"; any
	 * other value skips all three branches and leaves the icon, selection area and detail block as
	 * they were inflated or recycled.
	 */
	private String demand_status = "0";
	/**
	 * Only used when the selection area is clicked; status "0" disables that area, so its click
	 * never reaches onClick.
	 */
	Handler handler = null;
	/**
	 * Shared by reference: setVendorsEntityList stores the caller's list and getVendorsEntityList
	 * returns it, so clearList and outside changes act on the very list the rows read.
	 */
	ArrayList<VendorsEntity> VendorsEntityList = new ArrayList<VendorsEntity>();

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = SystemHelper
			.getDisplayImageOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * The inflater is taken from the given context once and reused for every new row.
	 */
	public VendorsAdapter(Context c, String demand_status, Handler handler) {
		this.context = c;
		this.demand_status = demand_status;
		this.handler = handler;
		inflater = LayoutInflater.from(context);

	}
	public ArrayList<VendorsEntity> getVendorsEntityList() {
		return VendorsEntityList;
	}

	public void setVendorsEntityList(
			ArrayList<VendorsEntity> vendorsEntityList) {
		VendorsEntityList = vendorsEntityList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, so a list set to null produces no rows.
		return VendorsEntityList == null ? 0 : VendorsEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return VendorsEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An item's id is simply its position in the current list.
		return position;
	}

	public void clearList() {
		VendorsEntityList.clear();
	}

	/**
	 * Rows are recycled through the ViewHolder tag. The trade and service texts are cleared when no
	 * code of theirs matches; the vendor and invoice texts are set only for known codes, so an
	 * unknown code there leaves the text from the previous row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// The entity is fetched by position before the row view is prepared; position must be
		// below getCount.
		final VendorsEntity  bean = VendorsEntityList.get(position);
		// A row is inflated only when no recycled view is offered. Its child views are looked up
		// once and kept in a ViewHolder stored as the row's tag, which the else branch reads back.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vendorsitem, null);
			holder = new ViewHolder();
			  holder.com_name = (TextView)convertView.findViewById(R.id.com_name);
			  
			  holder.vendortype = (TextView)convertView.findViewById(R.id.vendortype);
				
			  holder.total_price = (TextView)convertView.findViewById(R.id.total_price);
              holder.changbiao =(ImageView)convertView.findViewById(R.id.changbiao);
			  holder.vd_source_area_name = (TextView)convertView.findViewById(R.id.vd_source_area_name);
			  
			  holder.vd_trade_type = (TextView)convertView.findViewById(R.id.vd_trade_type);
			  holder.vd_invoices_type = (TextView)convertView.findViewById(R.id.vd_invoices_type);
			  holder.vd_server_type = (TextView)convertView.findViewById(R.id.vd_server_type);
			  holder.select_changshang = (RelativeLayout)convertView.findViewById(R.id.select_changshang);
			  holder.com_type = (LinearLayout)convertView.findViewById(R.id.com_type);
			  holder.vendors_check = (LinearLayout)convertView.findViewById(R.id.vendors_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.com_name.setText(bean.getVendormes().getCom_name());
		
		if(bean.getVendormes().getVendortype().equals("1")){
			holder.vendortype.setText("普通厂商");
		}else if(bean.getVendormes().getVendortype().equals("2")){
			holder.vendortype.setText("入驻厂商");
		}
		//0未确认厂商 1未选厂商  2已选厂商
		if(demand_status.equals("0")){
			holder.changbiao.setImageDrawable(context.getApplicationContext().getResources()
					.getDrawable(R.drawable.changbiao));
			holder.select_changshang.setEnabled(false);
			holder.com_type.setVisibility(View.GONE);
		}else if(demand_status.equals("1")){
			// The unselected icon is set first and only then replaced for a selected entity, so a
			// recycled row that showed the selected icon is reset.
			holder.changbiao.setImageDrawable(context.getApplicationContext().getResources()
					.getDrawable(R.drawable.xuana));
			
			 if(bean.isSelect()){
        	    	holder.changbiao.setImageDrawable(context.getApplicationContext().getResources()
        					.getDrawable(R.drawable.xuanb));
        	  }
			
			holder.select_changshang.setEnabled(true);
			holder.com_type.setVisibility(View.VISIBLE);
			
			 // Only code "1" gets a trade label; anything else blanks the text so a recycled row
			 // does not keep the previous label.
			 if(bean.getVd_trade_type().equals("1")){
	        	  holder.vd_trade_type.setText("与厂商直接交易");
	          }else{
	        	  holder.vd_trade_type.setText("");
	          }
			
			 // Service codes are matched by substring, so the field may hold several codes with
			 // any separator or order. Each code found appends its label and ", ", always in the
			 // order 0, 1, 2, 3.
			 String servertyp = "";
	          if (bean.getVd_server_type().indexOf("0")!=-1){
	          	servertyp = servertyp+"无需服务, ";
	          }
	          if (bean.getVd_server_type().indexOf("1")!=-1){
	          	servertyp = servertyp+"送货到园, ";
	          }
	          if (bean.getVd_server_type().indexOf("2")!=-1){
	          	servertyp = servertyp+"入园安装, ";
	          }
	          if (bean.getVd_server_type().indexOf("3")!=-1){
	          	servertyp = servertyp+"培训指导, ";
	          }
	          
	          // Cuts the trailing ", " after the last label. Example: "3,1" appends label 1 then
	          // label 3 and drops the final two characters; with no match the string stays empty
	          // and the text is cleared.
	          if (servertyp.length()>2) holder.vd_server_type.setText(servertyp.substring(0, servertyp.length()-2)); else holder.vd_server_type.setText("");
	          
	          if(bean.getVd_invoices_type().equals("0")){
	        	  holder.vd_invoices_type.setText("无需发票");
	          }else if(bean.getVd_invoices_type().equals("1")){
	        	  holder.vd_invoices_type.setText("普通发票");
	          }else if(bean.getVd_invoices_type().equals("2")){
	        	  holder.vd_invoices_type.setText("增值税发票");
	          }
		}else if(demand_status.equals("2")){
			// Status "2": the selected icon is shown for every row whatever isSelect returns, and
			// the detail block is filled the same way as in status "1".
			holder.com_type.setVisibility(View.VISIBLE);
			holder.changbiao.setImageDrawable(context.getApplicationContext().getResources()
					.getDrawable(R.drawable.xuanb));
			
			holder.com_type.setVisibility(View.VISIBLE);
			
			 if(bean.getVd_trade_type().equals("1")){
	        	  holder.vd_trade_type.setText("与厂商直接交易");
	          }else{
	        	  holder.vd_trade_type.setText("");
	          }
			
			 String servertyp = "";
	          if (bean.getVd_server_type().indexOf("0")!=-1){
	          	servertyp = servertyp+"无需服务, ";
	          }
	          if (bean.getVd_server_type().indexOf("1")!=-1){
	          	servertyp = servertyp+"送货到园, ";
	          }
	          if (bean.getVd_server_type().indexOf("2")!=-1){
	          	servertyp = servertyp+"入园安装, ";
	          }
	          if (bean.getVd_server_type().indexOf("3")!=-1){
	          	servertyp = servertyp+"培训指导, ";
	          }
	          
	          if (servertyp.length()>2) holder.vd_server_type.setText(servertyp.substring(0, servertyp.length()-2)); else holder.vd_server_type.setText("");
	          
	          if(bean.getVd_invoices_type().equals("0")){
	        	  holder.vd_invoices_type.setText("无需发票");
	          }else if(bean.getVd_invoices_type().equals("1")){
	        	  holder.vd_invoices_type.setText("普通发票");
	          }else if(bean.getVd_invoices_type().equals("2")){
	        	  holder.vd_invoices_type.setText("增值税发票");
	          }
		}
		
		// Tags are set at every bind, because a recycled row's views still carry the position of
		// the row they showed before.
		holder.vendors_check.setTag(position);
		// The adapter itself listens to both views; onClick tells them apart by view id.
		holder.vendors_check.setOnClickListener(this);
		holder.select_changshang.setOnClickListener(this);
		holder.select_changshang.setTag(position);
		// Price and source area are set for every status and every row.
		holder.total_price.setText(bean.getTotal_price());
		holder.vd_source_area_name.setText(bean.getVd_source_area_name());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vendors_check:
			 // The tag is the Integer position set in getView, turned back into an index through
			 // its text.
			 VendorsEntity bean = VendorsEntityList.get(Integer.parseInt(v.getTag().toString()));
			 // Vendor type "1" opens ShopVendors with the vendor id, "2" opens StoreInFoActivity
			 // with the store id; any other type does nothing.
			 if(bean.getVendormes().getVendortype().equals("1")){
				 Intent intents = new Intent(context, ShopVendors.class);
				 intents.putExtra("vendorid", bean.getVendormes().getId());
				 context.startActivity(intents);
			 }else if(bean.getVendormes().getVendortype().equals("2")){
				 Intent intents = new Intent(context, StoreInFoActivity.class);
				 intents.putExtra("store_id", bean.getVendormes().getStore_id());
				 context.startActivity(intents);
			 }
			break;
		case R.id.select_changshang:
			// Message 100 carries the clicked row's position as obj; the Handler's owner decides
			// what selection means, and the adapter changes no state itself.
			Message message = new Message();
			message.what = 100;
			message.obj  = v.getTag();
			handler.sendMessage(message);
			break;
		default:
		}

	}

	/**
	 * Holds the child views found once per inflated row, so rebinding a recycled row needs no
	 * further lookups.
	 */
	class ViewHolder {
		   TextView com_name;
		   TextView vendortype;
		   TextView total_price;
		   TextView vd_source_area_name;
		   ImageView changbiao;
		   TextView vd_trade_type;
		   TextView vd_server_type;
		   TextView vd_invoices_type;
		   LinearLayout com_type;
		   LinearLayout vendors_check;
		   RelativeLayout select_changshang;
		
	}
	
}

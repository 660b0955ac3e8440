/*
 * Lists quote requests. The status string of each DemendPro decides its label text and colors, and
 * which screen a tap opens: "0" opens WaitForQuote, "1" opens WaitSureQuote and "2" opens
 * EndQuote, each given the request id under the extra "ids". getView tags each row's container
 * with its bean, and the adapter's own onClick reads that tag. The list is set from outside and
 * held by reference.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.bean.DemendPro;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.SystemHelper;
import net.selrozo.shop.ui.mine.EndQuote;
import net.selrozo.shop.ui.mine.WaitForQuote;
import net.selrozo.shop.ui.mine.WaitSureQuote;

/**
 * @ClassName: ProductAdapter
 * @Description: 报价需求列表Adapter
 *
 */
public class ProductAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Set through setDemendProList; a null list counts as empty.
	 */
	ArrayList<DemendPro> DemendProList;
	
	public ArrayList<DemendPro> getDemendProList() {
		return DemendProList;
	}

	public void setDemendProList(ArrayList<DemendPro> demendProList) {
		DemendProList = demendProList;
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ProductAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return null == DemendProList ? 0 : DemendProList.size();
	}

	@Override
	public Object getItem(int position) {
		// No null guard here; it is valid only for positions below getCount().
		return DemendProList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read before the view is bound, so the status checks below use this row's data.
		DemendPro bean = DemendProList.get(position);//单条布局详情
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.productitem, null);
			holder = new ViewHolder();
			holder.order_sn = (TextView) convertView.findViewById(R.id.order_sn);
			holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
			holder.demand_status = (TextView) convertView.findViewById(R.id.demand_status);
			holder.product_item = (RelativeLayout) convertView.findViewById(R.id.product_item);
			convertView.setTag(holder);
	} else {
			holder = (ViewHolder) convertView.getTag();
	}		 
     // A status other than "0", "1" or "2" runs no branch, so the label keeps whatever a reused
     // row last showed.
     if(bean.getDemand_status().equals("1")){
    	  //1=待确认报价   0=待报价   2=结束
    	holder.demand_status.setText("待确认报价");//文字
    	// Colors are resolved from the application context's resources.
    	holder.demand_status.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));//颜色
    	holder.demand_status.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.red));//背景颜色
     }else if(bean.getDemand_status().equals("0")){
    	  // Status "0" shows green.
    	  holder.demand_status.setText("待报价");//文字
      	  holder.demand_status.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));//颜色
      	  holder.demand_status.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.green));//背景颜色 
     }else if(bean.getDemand_status().equals("2")){
    	  // Status "2" shows gray.
    	  holder.demand_status.setText("已结束");//文字
      	  holder.demand_status.setTextColor(context.getApplicationContext().getResources().getColor(R.color.white));//颜色
      	  holder.demand_status.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.gray));//背景颜色 
     }
		// The goods name comes from the nested product entity.
		holder.goods_name.setText(bean.getProductentity().getGoods_name());//商品名称
		holder.order_sn.setText(bean.getOrder_sn());//交易号
		// The tag carries this row's bean so the shared onClick knows which request was tapped; it
		// is reset on each bind for reused rows.
		holder.product_item.setTag(bean);//传送详情
		holder.product_item.setOnClickListener(this);
     return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_item:
			DemendPro bean =(DemendPro) v.getTag();
			  // Uses the same status mapping as the labels; for example, status "1" with id 7
			  // starts WaitSureQuote with "ids" set to 7. Other status values open nothing.
			  if(bean.getDemand_status().equals("0")){
				  Intent intent=new Intent(context,WaitForQuote.class);
				  intent.putExtra("ids",bean.getId());
				  context.startActivity(intent);
			  }else if(bean.getDemand_status().equals("1")){
				
                  Intent intents=new Intent(context,WaitSureQuote.class);
                  intents.putExtra("ids",bean.getId());
                  context.startActivity(intents); 
			  }else  if(bean.getDemand_status().equals("2")){
				  Intent intents=new Intent(context,EndQuote.class);
				  intents.putExtra("ids",bean.getId());
				  context.startActivity(intents);  
			  }
		
			break;

		default:
			break;
		}
	}
	
	/**
	 * Caches the row's text views and its clickable container between binds.
	 */
	class ViewHolder {
		TextView order_sn;
      TextView demand_status;
		TextView goods_name;
		RelativeLayout product_item;
	}
}

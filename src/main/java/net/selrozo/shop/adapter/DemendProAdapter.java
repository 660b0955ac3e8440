/*
 * Shows the member's needs, one row each, with a nested ListView of that need's products. Each row
 * view keeps a ViewHolder with its own ProductAdapter, so a recycled row reuses that adapter and
 * only rebinds data. After binding, the nested list is stretched to its full height.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.bean.DemendPro;
import net.selrozo.shop.bean.MemberNeedEntity;

/**
 * @ClassName: DemendProAdapter
 * @Description: 我的需求列表Adapter，每条需求下列出它的全部产品
 *
 */
public class DemendProAdapter extends ArrayListAdapter<MemberNeedEntity> {

	public DemendProAdapter(Context context) {
		super(context);
		// Starts with an empty list, so clearlist and getCount work before any data is set.
		mList = new ArrayList<MemberNeedEntity>();
	}

	/**
	 * Keeps the caller's list itself; call notifyDataSetChanged afterwards.
	 */
	public void setMemberneedlist(ArrayList<MemberNeedEntity> memberneedlist) {
		setList(memberneedlist);
	}

	public void clearlist() {
		// Empties whatever list the adapter holds, which is the caller's own list after
		// setMemberneedlist.
		mList.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberNeedEntity bean = mList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.demenditem, null);
			holder = new ViewHolder();
			holder.order_number = (TextView) convertView.findViewById(R.id.order_number);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.pr_recipient_date = (TextView) convertView.findViewById(R.id.pr_recipient_date);
			holder.prolist = (ListView) convertView.findViewById(R.id.prolist);
			// Created only when a new row view is inflated, then reused through the holder.
			holder.productAdapter = new ProductAdapter(mContext);
			holder.prolist.setAdapter(holder.productAdapter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.order_number.setText(bean.getOrder_number());//需求单号
		holder.tv_title.setText(bean.getPr_demand_title());//需求标题
		holder.tv_date.setText(bean.getPr_demand_end_date());//截止日期
		holder.pr_recipient_date.setText(bean.getPr_recipient_date());//收货日期
		// ProductAdapter takes an ArrayList; the entity holds a List.
		holder.productAdapter.setDemendProList(new ArrayList<DemendPro>(bean.getListDemendPro()));
		holder.productAdapter.notifyDataSetChanged();
		// The product list sits inside a row of another list, so it shows all its rows.
		BaseActivity.setListViewHeight(holder.prolist);
		return convertView;
	}

	class ViewHolder {
		TextView order_number;
		TextView tv_title;
		TextView tv_date;
		TextView pr_recipient_date;
		ListView prolist;
		ProductAdapter productAdapter;
	}
}

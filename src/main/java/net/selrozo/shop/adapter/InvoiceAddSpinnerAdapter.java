package net.selrozo.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.selrozo.shop.bean.CityList;

/**
 * @ClassName: InvoiceAddSpinnerAdapter
 * @Description: 发票内容选择列表Adapter
 *
 */
public class InvoiceAddSpinnerAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CityList> datas;

	public InvoiceAddSpinnerAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setDatas(ArrayList<CityList> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return null == datas ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(datas.get(position).getArea_name());
		return convertView;
	}
}

/*
 * Lists CityList choices by name, one plain text row each. setDatas hands the list over, and until
 * then the adapter has no rows.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.selrozo.shop.bean.CityList;

/**
 * @ClassName: InvoiceAddSpinnerAdapter
 * @Description: 发票内容选择列表Adapter
 *
 */
public class InvoiceAddSpinnerAdapter extends ArrayListAdapter<CityList> {

	public InvoiceAddSpinnerAdapter(Context context) {
		super(context);
	}

	public void setDatas(ArrayList<CityList> datas) {
		setList(datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the row keeps its layout
			// parameters.
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(android.R.id.text1);
		text.setText(mList.get(position).getArea_name());
		return convertView;
	}
}

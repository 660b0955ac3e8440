/*
 * Gives every screen that extends it a loading dialog with a message view, built in onCreate, and
 * a helper that sizes a ListView to show all of its rows.
 */
package net.selrozo.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

/**
 * 界面基类: the loading dialog and list sizing the screens share.
 */
public class BaseActivity extends Activity {
	protected Dialog dialog;
	protected TextView mMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here, so subclasses must call super.onCreate before they use dialog or mMessage.
		dialog = new Dialog(this);
		dialog.setContentView(R.layout.layout_dialog);
		mMessage = (TextView) dialog.findViewById(R.id.message);
	}

	/** 让ListView显示全部行: its height becomes the sum of its rows and dividers */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// Zero for both specs is UNSPECIFIED, so each row reports its natural height. Example:
			// three 40 px rows with 2 px dividers give 120 + 2 × 2 = 124.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// An empty adapter gives max(-1, 0) = 0 dividers and a height of 0.
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}
}

/*
 * Lists the entry screens by title and opens the matching activity when a row is tapped. The
 * titles and their target classes are two arrays paired by index.
 */
package net.selrozo.shop;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.selrozo.shop.ui.cart.CartActivity;
import net.selrozo.shop.ui.home.FabuActivity;
import net.selrozo.shop.ui.home.GroupBuyingActivity;
import net.selrozo.shop.ui.mine.AboutActivity;
import net.selrozo.shop.ui.mine.AddInvoice;
import net.selrozo.shop.ui.mine.DemendProActity;
import net.selrozo.shop.ui.mine.RegisteredActivity;
import net.selrozo.shop.ui.mine.SafetyVerification;

/**
 * 启动页: a list of the app's entry screens; a row opens its screen.
 */
public class MainActivity extends ListActivity {
	static final String[] NAMES = { "发布需求", "我的需求", "团购", "购物车", "添加发票", "注册", "找回密码", "关于" };
	/**
	 * Must keep the same length and order as NAMES, because the tapped row's position indexes this
	 * array directly: the eighth title opens the eighth class.
	 */
	static final Class<?>[] SCREENS = { FabuActivity.class, DemendProActity.class, GroupBuyingActivity.class,
			CartActivity.class, AddInvoice.class, RegisteredActivity.class, SafetyVerification.class,
			AboutActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// simple_list_item_1 shows each name as one plain text row.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, NAMES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, SCREENS[position]));
	}
}

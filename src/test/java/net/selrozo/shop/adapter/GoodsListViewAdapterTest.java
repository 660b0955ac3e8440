/*
 * Checks that GoodsListViewAdapter binds a row's name, price and badge texts, and sets each
 * badge's visibility from the item's fields. The second item is bound into the recycled first row
 * and expects every badge flipped. This shows the adapter resets each badge rather than only
 * setting the ones that apply.
 */
package net.selrozo.shop.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.util.ArrayList;
import java.util.Arrays;

import net.selrozo.shop.bean.GoodsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsListViewAdapterTest {

	@Test
	public void rowShowsNamePriceAndBadgesByFlags() {
		GoodsListViewAdapter adapter = new GoodsListViewAdapter(RuntimeEnvironment.getApplication());
		adapter.setGoodsLists(new ArrayList<GoodsList>(Arrays.asList(
				new GoodsList("Ball", "12.50", null, "true", "5.00", "1", "0", "1", "0", "1", "0", "1"),
				new GoodsList("Kite", "3.00", null, "false", "0.00", "0", "1", "0", "1", "0", "1", null))));
		assertEquals(2, adapter.getCount());

		View row = adapter.getView(0, null, null);
		assertEquals("Ball", text(row, R.id.textGoodsName));
		assertEquals("￥12.50", text(row, R.id.textGoodsPrice));
		assertEquals("补贴5.00元", text(row, R.id.tv_subsidy));
		assertEquals("自营", text(row, R.id.tv_autotrophy)); // goods type 0
		assertVisibility(row, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
				View.VISIBLE, View.GONE, View.VISIBLE);

		// The second item bound into the recycled row turns every badge the other way.
		assertEquals(row, adapter.getView(1, row, null));
		assertEquals("Kite", text(row, R.id.textGoodsName));
		// The coupon badge goes to INVISIBLE, not GONE, for the item whose last field is null.
		assertVisibility(row, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE,
				View.GONE, View.VISIBLE, View.INVISIBLE);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void assertVisibility(View row, int... expected) {
		// The order of these ids fixes the order of the expected values passed in.
		int[] ids = { R.id.tv_limitTime, R.id.tv_subsidy, R.id.tv_autotrophy, R.id.tv_virtual, R.id.tv_fCode,
				R.id.tv_presell, R.id.tv_order, R.id.tv_gift, R.id.coupon };
		for (int i = 0; i < ids.length; i++) {
			assertEquals("view " + i, expected[i], row.findViewById(ids[i]).getVisibility());
		}
	}
}

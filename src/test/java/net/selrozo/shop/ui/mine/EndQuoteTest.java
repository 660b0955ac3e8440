/*
 * Opens the ended-quote screen for product 403, the one the demand list sends to EndQuote, and
 * waits for the vendor list's adapter. It checks the goods header fields and confirms the list
 * holds a single vendor, the chosen one. That vendor carries the xuanb drawable as its marker.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndQuoteTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheEndedDemandWithOnlyTheChosenVendor() throws Exception {
		MallStub.logIn();
		EndQuote screen = Robolectric.buildActivity(EndQuote.class, new Intent().putExtra("ids", "403")).setup().get();
		ListView vendors = (ListView) screen.findViewById(R.id.vendors);
		MallStub.await(() -> vendors.getAdapter() != null);
		// The goods fields sit outside the list, so they are looked up from the window's decor
		// view.
		View root = screen.getWindow().getDecorView();
		assertEquals("绘本图书|A4|100|营业执照, 税务登记证", text(root, R.id.goods_name) + "|"
				+ text(root, R.id.goods_spec) + "|" + text(root, R.id.numbers) + "|" + text(root, R.id.certificate));

		// Only the chosen vendor is listed, which gives a count of one.
		assertEquals(1, vendors.getAdapter().getCount());
		View chosen = vendors.getAdapter().getView(0, null, vendors);
		// List-valued fields such as the service types are joined with a comma and a space.
		assertEquals("星光文具有限公司|1500.00|送货到园, 培训指导|增值税发票", text(chosen, R.id.com_name) + "|"
				+ text(chosen, R.id.total_price) + "|" + text(chosen, R.id.vd_server_type) + "|"
				+ text(chosen, R.id.vd_invoices_type));
		ImageView marker = (ImageView) chosen.findViewById(R.id.changbiao);
		assertEquals(R.drawable.xuanb, shadowOf(marker.getDrawable()).getCreatedFromResId());
	}
}

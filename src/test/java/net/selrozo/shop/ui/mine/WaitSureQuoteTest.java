/*
 * Checks the screen where the buyer picks one of the vendors quoting for product 402 and confirms
 * it. open loads the screen and waits for its vendor adapter; row builds a fresh row view;
 * tapSelect clicks a row's select control and drains the main looper; markers reads each row's
 * marker image back as a letter. One test confirms a choice, checks that EndQuote then lists just
 * that vendor, and checks that a screen loaded earlier is refused. The other test covers the
 * toggling and the toast shown when nothing is chosen.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaitSureQuoteTest {

	@Before
	public void setUp() throws Exception {
		MallStub.logIn();
	}

	/** The screen for product 402 (quotes from member 201's company and member 202's store), loaded. */
	private static WaitSureQuote open() throws Exception {
		WaitSureQuote screen = Robolectric.buildActivity(WaitSureQuote.class,
				new Intent().putExtra("ids", "402")).setup().get();
		MallStub.await(() -> ((ListView) screen.findViewById(R.id.vendors)).getAdapter() != null);
		return screen;
	}

	private static View row(WaitSureQuote screen, int position) {
		ListView vendors = (ListView) screen.findViewById(R.id.vendors);
		return vendors.getAdapter().getView(position, null, vendors);
	}

	private static void tapSelect(WaitSureQuote screen, int position) {
		row(screen, position).findViewById(R.id.select_changshang).performClick();
		// Idling the main looper runs any work the click posted, so markers sees the updated
		// images.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The marker of each row: "a" for xuana (not chosen), "b" for xuanb (chosen); "ab" = row 1 chosen. */
	private static String markers(WaitSureQuote screen) {
		String shown = "";
		// Reads only two rows because product 402 has two quotes; a resource other than xuana or
		// xuanb shows as "?".
		for (int i = 0; i < 2; i++) {
			ImageView marker = (ImageView) row(screen, i).findViewById(R.id.changbiao);
			int res = shadowOf(marker.getDrawable()).getCreatedFromResId();
			shown += res == R.drawable.xuana ? "a" : res == R.drawable.xuanb ? "b" : "?";
		}
		return shown;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmsTheChosenVendorAndTheDemandEnds() throws Exception {
		WaitSureQuote screen = open();
		// This screen is loaded before the confirmation below and is used at the end to show that
		// a second confirmation is refused.
		WaitSureQuote stale = open();
		assertEquals("儿童桌椅", text(screen.getWindow().getDecorView(), R.id.goods_name));
		View company = row(screen, 0);
		assertEquals("星光文具有限公司|送货到园, 入园安装|普通发票", text(company, R.id.com_name) + "|"
				+ text(company, R.id.vd_server_type) + "|" + text(company, R.id.vd_invoices_type));
		// The store's quote, no direct trade, bound into the company's recycled row clears its trade text.
		assertEquals("与厂商直接交易", text(company, R.id.vd_trade_type));
		ListView vendors = (ListView) screen.findViewById(R.id.vendors);
		assertEquals("", text(vendors.getAdapter().getView(1, company, vendors), R.id.vd_trade_type));

		tapSelect(screen, 0);
		screen.findViewById(R.id.submit_btn).performClick();
		MallStub.await(screen::isFinishing);
		assertEquals("确认报价提交成功", ShadowToast.getTextOfLatestToast());

		// After the confirmation, the same product opened in EndQuote lists only the chosen
		// company.
		EndQuote ended = Robolectric.buildActivity(EndQuote.class, new Intent().putExtra("ids", "402")).setup().get();
		ListView chosen = (ListView) ended.findViewById(R.id.vendors);
		MallStub.await(() -> chosen.getAdapter() != null);
		assertEquals(1, chosen.getAdapter().getCount());
		assertEquals("星光文具有限公司", text(chosen.getAdapter().getView(0, null, chosen), R.id.com_name));

		// A screen loaded before the confirmation can no longer confirm.
		tapSelect(stale, 1);
		stale.findViewById(R.id.submit_btn).performClick();
		MallStub.await(() -> "确认报价提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(stale.isFinishing());
	}

	@Test
	public void aTapTogglesItsVendorAndClearsTheOthers() throws Exception {
		WaitSureQuote screen = open();
		assertEquals("aa", markers(screen));
		// With nothing chosen, submit only toasts and does not finish the screen.
		screen.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择为您服务的公司", ShadowToast.getTextOfLatestToast());

		// Tapping the chosen row again clears it, and tapping another row moves the choice, so the
		// markers go aa, ba, ab, aa.
		tapSelect(screen, 0);
		assertEquals("ba", markers(screen));
		tapSelect(screen, 1);
		assertEquals("ab", markers(screen));
		tapSelect(screen, 1);
		assertEquals("aa", markers(screen));

		// The second submit shows the same text as the first, so clearing the toast record is what
		// makes the assertion below prove that a new toast appeared.
		ShadowToast.reset();
		screen.findViewById(R.id.submit_btn).performClick();
		assertEquals("请选择为您服务的公司", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}

/*
 * Checks the member's demand list. The open helper starts the screen and waits only until an
 * adapter is set, so callers assert counts afterwards. The seed member has two demands, and the
 * second carries a nested list of three products. Each product's status sets its label, background
 * colour and the quote screen a tap opens, passing the product id as "ids". A member with no
 * demands gets an empty list and the nocontent view, while an unknown key makes the load toast
 * load_error.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.common.MyShopApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemendProActityTest {

	private static DemendProActity open() throws Exception {
		DemendProActity mine = Robolectric.setupActivity(DemendProActity.class);
		ListView list = (ListView) mine.findViewById(R.id.memberdemend_list);
		// The adapter is set only once the load completes, so its presence signals that the data
		// is in.
		MallStub.await(() -> list.getAdapter() != null);
		return mine;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsDemandsWithTheirProductsAndOpensEachByStatus() throws Exception {
		MallStub.logIn();
		DemendProActity mine = open();
		ListView list = (ListView) mine.findViewById(R.id.memberdemend_list);
		assertEquals(View.GONE, mine.findViewById(R.id.nocontent).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		View demand = list.getAdapter().getView(1, null, list);
		// Joining four fields with bars lets a single assertion show which field differs.
		assertEquals("D20250101000301|幼儿园开学用品|2025-02-01|2025-02-15", text(demand, R.id.order_number) + "|"
				+ text(demand, R.id.tv_title) + "|" + text(demand, R.id.tv_date) + "|"
				+ text(demand, R.id.pr_recipient_date));

		// Each demand row holds its own ListView of products, read through that row's adapter
		// without attaching it to a window.
		ListView products = (ListView) demand.findViewById(R.id.prolist);
		ListAdapter rows = products.getAdapter();
		assertEquals(3, rows.getCount());
		String[] names = {"儿童蜡笔", "儿童桌椅", "绘本图书"};
		String[] labels = {"待报价", "待确认报价", "已结束"};
		int[] colors = {R.color.green, R.color.red, R.color.gray};
		Class<?>[] screens = {WaitForQuote.class, WaitSureQuote.class, EndQuote.class};
		// Index i links a label, a colour and a target screen in one order: the first product
		// opens WaitForQuote on green, the second WaitSureQuote on red, and the third EndQuote on
		// gray.
		for (int i = 0; i < 3; i++) {
			View row = rows.getView(i, null, products);
			assertEquals("P40" + (i + 1), text(row, R.id.order_sn));
			assertEquals(names[i], text(row, R.id.goods_name));
			TextView status = (TextView) row.findViewById(R.id.demand_status);
			assertEquals(labels[i], status.getText().toString());
			// The label text is white for every status; only the background colour changes.
			assertEquals(mine.getColor(R.color.white), status.getCurrentTextColor());
			assertEquals(mine.getColor(colors[i]), ((ColorDrawable) status.getBackground()).getColor());

			row.findViewById(R.id.product_item).performClick();
			Intent opened = shadowOf(mine).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// The extra holds the product id without the P shown in the row, so the row P402 opens
			// with "402".
			assertEquals("40" + (i + 1), opened.getStringExtra("ids"));
		}
	}

	@Test
	public void showsNocontentForNoDemandsAndToastsAFailedLoad() throws Exception {
		// The test uses reset with no logIn because it registers a fresh member itself.
		MallStub.reset();
		MyShopApplication app = (MyShopApplication) RuntimeEnvironment.getApplication();
		String mobile = "13900009999";
		// Registering needs a captcha first issued for that mobile; the key from the reply becomes
		// the login key, giving a member with no demands.
		String captcha = api("act=login&op=get_captcha&type=1&mobile=" + mobile).getString("captcha");
		app.setLoginKey(api("act=login&op=mobile_register&client=android&password=654321&mobile=" + mobile
				+ "&captcha=" + captcha).getString("key"));
		DemendProActity empty = open();
		assertEquals(0, ((ListView) empty.findViewById(R.id.memberdemend_list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nocontent).getVisibility());

		// A key the server does not know makes the next load fail.
		app.setLoginKey("nosuchkey");
		DemendProActity failed = Robolectric.setupActivity(DemendProActity.class);
		String loadError = failed.getString(R.string.load_error);
		MallStub.await(() -> loadError.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A call to the stand-in made by the test itself; gives the reply's datas. */
	private static JSONObject api(String query) throws Exception {
		// The whole body is read before parsing, and try-with-resources closes the stream even if
		// parsing throws.
		try (InputStream in = new URL("http://www.shop.example/mobile/index.php?" + query).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("datas");
		}
	}
}

/*
 * Checks the screen that shows a demand and the vendor quotes collected for it, running it under
 * Robolectric against data served through MallStub. Each test logs in, then opens the screen for a
 * product id through open, which waits until the vendor list has an adapter. The test then reads
 * views, or clicks and inspects the intent the screen started. Submitting moves on to
 * WaitSureQuote when quotes exist, only closes when none do, and toasts and stays open when the
 * server refuses. Tapping a row's check opens the company page or the store page, depending on the
 * row.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.ui.store.StoreInFoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaitForQuoteTest {

	/**
	 * Runs before each test, so every screen is built with a session already logged in.
	 */
	@Before
	public void setUp() throws Exception {
		MallStub.logIn();
	}

	/** The screen for demand product ids, once endpre's reply is shown. */
	private static WaitForQuote open(String ids) throws Exception {
		// setup() takes the activity through create, start and resume, but the reply lands later,
		// so an adapter being set is the sign that the rows were bound.
		WaitForQuote screen = Robolectric.buildActivity(WaitForQuote.class,
				new Intent().putExtra("ids", ids)).setup().get();
		MallStub.await(() -> ((ListView) screen.findViewById(R.id.vendors)).getAdapter() != null);
		return screen;
	}

	/**
	 * Throws if id is absent from view or is not a TextView, which fails the test at that lookup.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDemandAndItsQuotesAndSubmitOpensWaitSureQuote() throws Exception {
		WaitForQuote screen = open("401");
		View root = screen.getWindow().getDecorView();
		// ids and shown are read in step by index, so entry i of one must match entry i of the
		// other; the loop runs over ids, so a shorter shown throws rather than passing.
		int[] ids = {R.id.goods_name, R.id.put_date, R.id.goods_nametwo, R.id.class_name, R.id.numbers,
				R.id.goods_material, R.id.goods_spec, R.id.goods_color, R.id.goods_des, R.id.pr_recipient_date,
				R.id.recipient_area_name, R.id.trade_type, R.id.server_type, R.id.invoices_type,
				R.id.certificate, R.id.source_area_name, R.id.other_explain};
		String[] shown = {"儿童蜡笔", "2025-01-01 09:00:00", "儿童蜡笔", "文具", "50", "蜡", "24色", "彩色",
				"无毒环保", "2025-02-15", "北京市", "与厂商直接交易", "送货到园, 入园安装", "普通发票",
				"营业执照, 税务登记证", "北京市", "请于工作日送货"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], text(root, ids[i]));
		}
		ListView vendors = (ListView) screen.findViewById(R.id.vendors);
		assertEquals(2, vendors.getAdapter().getCount());
		// With no view to recycle, the adapter builds this row fresh, so no earlier binding mixes
		// into the texts checked.
		View company = vendors.getAdapter().getView(0, null, vendors);
		assertEquals("星光文具有限公司|普通厂商|1000.00|北京市", text(company, R.id.com_name) + "|"
				+ text(company, R.id.vendortype) + "|" + text(company, R.id.total_price) + "|"
				+ text(company, R.id.vd_source_area_name));
		View store = vendors.getAdapter().getView(1, null, vendors);
		assertEquals("童趣玩具旗舰店|入驻厂商", text(store, R.id.com_name) + "|" + text(store, R.id.vendortype));

		screen.findViewById(R.id.submit_btn).performClick();
		// The started intent is read only after the screen has begun finishing, that is, after the
		// end request has been answered.
		MallStub.await(screen::isFinishing);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(WaitSureQuote.class.getName(), next.getComponent().getClassName());
		assertEquals("401", next.getStringExtra("ids"));
	}

	@Test
	public void labelsEveryServiceInvoiceAndCertificateCodeInDigitOrder() throws Exception {
		// Demand 302 asks for server_type "3,0", invoices_type "2", certificate "4,2,0".
		View root = open("404").getWindow().getDecorView();
		assertEquals("无需服务, 培训指导", text(root, R.id.server_type));
		assertEquals("增值税发票", text(root, R.id.invoices_type));
		assertEquals("无要求, 组织机构代码证, 开户许可证", text(root, R.id.certificate));
	}

	@Test
	public void endingWithoutQuotesOnlyClosesAndAFailedEndToasts() throws Exception {
		WaitForQuote noQuotes = open("404");
		noQuotes.findViewById(R.id.submit_btn).performClick();
		MallStub.await(noQuotes::isFinishing);
		// Demand 404 has no quotes, so ending it closes the screen without starting WaitSureQuote.
		assertNull(shadowOf(noQuotes).getNextStartedActivity());

		// Product 402 has already left quoting: the server refuses to end it again.
		WaitForQuote ended = open("402");
		ended.findViewById(R.id.submit_btn).performClick();
		MallStub.await(() -> "数据提交失败".equals(ShadowToast.getTextOfLatestToast()));
		// A refused end shows the failure toast and leaves the screen open.
		assertFalse(ended.isFinishing());
	}

	@Test
	public void aVendorRowOpensTheCompanyOrTheStorePage() throws Exception {
		WaitForQuote screen = open("401");
		ListView vendors = (ListView) screen.findViewById(R.id.vendors);
		vendors.getAdapter().getView(0, null, vendors).findViewById(R.id.vendors_check).performClick();
		// getNextStartedActivity removes the intent it returns, so the later call for row 1 gets
		// the store intent and not this one.
		Intent company = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShopVendors.class.getName(), company.getComponent().getClassName());
		assertEquals("11", company.getStringExtra("vendorid"));

		vendors.getAdapter().getView(1, null, vendors).findViewById(R.id.vendors_check).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(StoreInFoActivity.class.getName(), store.getComponent().getClassName());
		assertEquals("21", store.getStringExtra("store_id"));
	}
}

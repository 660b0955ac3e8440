/*
 * Covers adding an invoice: setUp logs in, opens the screen and waits for the content list's three
 * entries, which both tests pick from. Saving runs local checks first, in order: the company name,
 * only when the company type is chosen, then a picked content. Only a server success finishes the
 * screen. A login key the server does not know makes both the save and the content load fail, each
 * with its own toast.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.common.MyShopApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddInvoiceTest {
	/**
	 * Kept from logIn so a test can swap the login key later.
	 */
	private MyShopApplication app;
	private AddInvoice screen;
	private ListView list;

	@Before
	public void openWithTheContentList() throws Exception {
		app = MallStub.logIn();
		screen = Robolectric.setupActivity(AddInvoice.class);
		list = (ListView) screen.findViewById(R.id.list_content);
		// Both tests click list rows, so setup waits until the adapter is set and holds all three
		// entries.
		MallStub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
	}

	@Test
	public void addsACompanyInvoiceWithAPickedContent() throws Exception {
		screen.findViewById(R.id.l_content).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		// Picking position 1 copies that entry's text into the content label and hides the list
		// again; the row view is passed as null.
		list.performItemClick(null, 1, 1);
		assertEquals("办公用品", text(R.id.add_invoice_spinner_context));
		assertEquals(View.GONE, list.getVisibility());

		// Choosing the company type reveals the name field, and saving then requires it.
		screen.findViewById(R.id.add_invoice_danwei).performClick();
		((EditText) screen.findViewById(R.id.add_invoice_edit_danwei_name)).setText("阳光幼儿园");
		screen.findViewById(R.id.t_save).performClick();
		MallStub.await(() -> "发票添加成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void savingChecksTheCompanyNameThenTheContentAndAnUnknownKeyFails() throws Exception {
		View name = screen.findViewById(R.id.add_invoice_edit_danwei_name);
		screen.findViewById(R.id.add_invoice_danwei).performClick();
		assertEquals(View.VISIBLE, name.getVisibility());
		save("请输入单位名称");
		// Switching to the personal type hides the name field, so the next save skips the name
		// check and stops at the missing content.
		screen.findViewById(R.id.add_invoice_geren).performClick();
		assertEquals(View.GONE, name.getVisibility());
		save("请选择发票内容");

		list.performItemClick(null, 0, 0);
		// Both local checks now pass, so the save reaches the server with a key it does not know,
		// fails, and leaves the screen open.
		app.setLoginKey("unknownkey");
		screen.findViewById(R.id.t_save).performClick();
		MallStub.await(() -> "发票添加失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// A fresh screen under the same unknown key cannot load its content list and shows the
		// load-failure toast.
		Robolectric.setupActivity(AddInvoice.class);
		MallStub.await(() -> "发票内容加载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Taps save and expects a local validation toast, read straight away because no server reply
	 * is involved; the screen must stay open.
	 */
	private void save(String toast) {
		screen.findViewById(R.id.t_save).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}

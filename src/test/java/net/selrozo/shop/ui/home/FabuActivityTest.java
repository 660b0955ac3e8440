/*
 * Exercises the demand-publishing screen under Robolectric: setUp logs in through MallStub and
 * builds one activity that every helper and test shares. Tests fill the six input fields, tap send
 * and then read the toast, the finishing state or the member's demand list. The send helper always
 * drains the main looper after the click, so a local validation toast is already present when it
 * is read. Replies from the server arrive later, so those are waited on through MallStub.await.
 */
package net.selrozo.shop.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.ui.mine.DemendProActity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FabuActivityTest {
	private FabuActivity fabu;

	@Before
	public void setUp() throws Exception {
		// The activity is created only after the login, so it starts with a logged-in member.
		MallStub.logIn();
		fabu = Robolectric.setupActivity(FabuActivity.class);
	}

	private EditText field(int id) {
		return (EditText) fabu.findViewById(id);
	}

	private void send() {
		fabu.findViewById(R.id.btn_sendDemand).performClick();
		// Idling the main looper runs whatever the click posted before control returns to the
		// test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills every field with valid values so a test can blank exactly one of them; the date uses
	 * dashes and an unpadded month, the same form the date picker writes.
	 */
	private void fillAll() {
		field(R.id.et_goodsname).setText("午睡小床");
		field(R.id.et_goodsdescription).setText("带护栏");
		field(R.id.et_name).setText("张老师");
		field(R.id.et_phone).setText("13800138000");
		field(R.id.et_kindergarten).setText("阳光幼儿园");
		field(R.id.et_date).setText("2025-6-30");
	}

	@Test
	public void publishesADemandThatShowsInMyDemands() throws Exception {
		fillAll();
		// The date is cleared first, so the later assertion proves that the picker wrote the value
		// and not fillAll.
		field(R.id.et_date).setText("");
		field(R.id.et_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month index 5 appears in the field as month 6,
		// with no leading zero.
		picker.updateDate(2025, 5, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2025-6-30", field(R.id.et_date).getText().toString());

		send();
		// A successful publish finishes the activity, and the success toast is checked only once
		// that has happened.
		MallStub.await(fabu::isFinishing);
		assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());

		// A fresh demand-list screen loads from the server, so finding the new demand in row 0
		// shows that the publish reached it.
		DemendProActity mine = Robolectric.setupActivity(DemendProActity.class);
		ListView list = (ListView) mine.findViewById(R.id.memberdemend_list);
		MallStub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("午睡小床", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("2025-6-30", ((TextView) newest.findViewById(R.id.tv_date)).getText().toString());
	}

	@Test
	public void checksTheSixFieldsInOrder() {
		int[] ids = {R.id.et_goodsname, R.id.et_goodsdescription, R.id.et_name, R.id.et_phone,
				R.id.et_kindergarten, R.id.et_date};
		String[] toasts = {"请输入商品名称", "请输入商品描述信息", "请输入联系人姓名", "请输入联系人手机号",
				"请输入幼儿园名称", "请选择报价截止日期"};
		fillAll();
		// Each pass blanks one field and expects that field's own toast, then refills everything
		// so the next pass starts valid; both arrays must stay in the order the screen checks its
		// fields.
		for (int i = 0; i < ids.length; i++) {
			// Only field i is blank (spaces count as blank), so every earlier check passes.
			field(ids[i]).setText("  ");
			send();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			fillAll();
		}
		// Every send stopped at a validation check, so none of them may have closed the screen.
		assertFalse(fabu.isFinishing());
	}

	@Test
	public void focusMarksTheFocusedFieldOnly() {
		// The first two fields show focus on their own background, while the last three use a
		// separate line view, so the two arrays differ from index 2 on.
		int[] fields = {R.id.et_goodsname, R.id.et_goodsdescription, R.id.et_name, R.id.et_phone, R.id.et_kindergarten};
		int[] marks = {R.id.et_goodsname, R.id.et_goodsdescription, R.id.line_name, R.id.line_phone, R.id.line_school};
		for (int f = 0; f < fields.length; f++) {
			field(fields[f]).requestFocus();
			for (int m = 0; m < marks.length; m++) {
				Drawable mark = fabu.findViewById(marks[m]).getBackground();
				// Indexes 0 and 1 are boxes whose background drawable resource is swapped; the
				// rest are plain colour lines compared by colour value. For example, focusing
				// index 3 expects pink_red on line_phone and gray on line_name and line_school.
				if (m < 2) {
					int box = m == f ? R.drawable.bg_red_stroke : R.drawable.textbg;
					assertEquals(box, shadowOf(mark).getCreatedFromResId());
				} else {
					int line = fabu.getColor(m == f ? R.color.pink_red : R.color.gray);
					assertEquals(line, ((ColorDrawable) mark).getColor());
				}
			}
		}
	}

	@Test
	public void toastsTheServersErrorOrNoReply() throws Exception {
		fillAll();
		// Slashes instead of dashes get past the local check, but the server rejects the format
		// and its message becomes the toast.
		field(R.id.et_date).setText("2025/06/30");
		send();
		MallStub.await(() -> "报价截止日期格式错误".equals(ShadowToast.getTextOfLatestToast()));

		// Inside the offline block no reply comes, so the screen shows its network toast instead.
		MallStub.offline(() -> {
			fillAll();
			send();
			MallStub.await(() -> "检测网络连接".equals(ShadowToast.getTextOfLatestToast()));
		});
		// Neither the server error nor the missing reply closes the screen.
		assertFalse(fabu.isFinishing());
	}
}

/*
 * Covers the password-reset screen, which receives the mobile and the code through the "mobile"
 * and "codenum" extras. The success test builds that intent by running SafetyVerification for the
 * seed member, so the server holds a matching code; the failure test passes a code that was never
 * issued. A successful reset logs the seed member in and stores the key, user name and member id
 * in the "user" preferences. It also broadcasts action "2" and loads member info. Local checks
 * cover empty, short and mismatched passwords.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.common.MyShopApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestPswTest {
	private MyShopApplication app;

	@Before
	public void setUp() throws Exception {
		MallStub.reset();
		app = (MyShopApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void resetsThePasswordAndLogsIn() throws Exception {
		RestPsw screen = Robolectric.buildActivity(RestPsw.class, fromSafetyVerification()).setup().get();
		// Both entries match and are six characters long, so all local checks pass.
		type(screen, "654321", "654321");
		screen.findViewById(R.id.submitID).performClick();
		// The success toast comes before the screen finishes, so the two are awaited in that
		// order.
		MallStub.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		MallStub.await(screen::isFinishing);

		// The seed member logged in with the new password.
		assertEquals(MallStub.SEED_KEY, app.getLoginKey());
		SharedPreferences user = app.getSharedPreferences("user", 0);
		assertEquals(MallStub.SEED_KEY, user.getString("loginKey", null));
		assertEquals("seeduser", user.getString("userName", null));
		assertEquals("101", user.getString("memberID", null));
		assertEquals("2", shadowOf(app).getBroadcastIntents().get(0).getAction());
		MallStub.await(() -> app.getMemberInfo() != null);
		assertEquals("13800138000", app.getMemberInfo().optString("member_mobile"));
	}

	@Test
	public void checksThePasswordsAndAWrongCodeFails() throws Exception {
		// This code was never issued for the mobile, so local checks pass but the server call
		// fails.
		Intent intent = new Intent().putExtra("mobile", "13800138000").putExtra("codenum", "000000");
		RestPsw screen = Robolectric.buildActivity(RestPsw.class, intent).setup().get();
		// The checks run in this order: empty new password, empty confirm, under six characters,
		// then mismatch. A matching five-character pair gets past both empty checks and stops at
		// the length check.
		String[][] steps = { { "", "", "请输入新密码" }, { "12345", "", "请输入确认密码" },
				{ "12345", "12345", "请设置至少6位密码" }, { "654321", "123456", "两次密码输入不一致" } };
		for (String[] step : steps) {
			type(screen, step[0], step[1]);
			screen.findViewById(R.id.submitID).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
		type(screen, "654321", "654321");
		screen.findViewById(R.id.submitID).performClick();
		MallStub.await(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertEquals("", app.getLoginKey());

		// No reply: the loading dialog closes and the failure is shown.
		ShadowToast.reset();
		MallStub.offline(() -> {
			screen.findViewById(R.id.submitID).performClick();
			MallStub.await(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The intent SafetyVerification starts once the seed member's code is typed. */
	private static Intent fromSafetyVerification() throws Exception {
		// Runs the real verification flow, so the returned intent carries the code the server
		// holds for the seed mobile.
		SafetyVerification verify = Robolectric.setupActivity(SafetyVerification.class);
		((EditText) verify.findViewById(R.id.loginNameID)).setText("13800138000");
		verify.findViewById(R.id.get_code).performClick();
		// codenums becomes non-empty once the code has arrived.
		MallStub.await(() -> !verify.codenums.isEmpty());
		((EditText) verify.findViewById(R.id.safetynum)).setText(verify.codenums);
		verify.findViewById(R.id.submitID).performClick();
		// The intent is read from the shadow rather than launched, and the caller builds RestPsw
		// from it.
		return shadowOf(verify).getNextStartedActivity();
	}

	private static void type(RestPsw screen, String password, String again) {
		((EditText) screen.findViewById(R.id.newpsw)).setText(password);
		((EditText) screen.findViewById(R.id.surepsw)).setText(again);
	}
}

/*
 * Covers registration by mobile number. The getCode helper taps the code button and waits until
 * the screen's codenums field changes, which is how a test learns the code the server issued. Each
 * test starts from MallStub.reset with an empty login key and types into the fields through type
 * and fill. Success finishes the screen after storing the new key and user data in the "user"
 * preferences, broadcasting action "2" and loading member info. Local checks run in a fixed order,
 * and each code request starts a sixty-second countdown on the button.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.time.Duration;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.common.MyShopApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {
	/**
	 * A mobile the seed data does not hold, so registering it can succeed.
	 */
	private static final String NEW_MOBILE = "13900139000";
	/**
	 * The application object whose login key, preferences and broadcasts the tests inspect.
	 */
	private MyShopApplication app;

	@Before
	public void setUp() throws Exception {
		MallStub.reset();
		app = (MyShopApplication) RuntimeEnvironment.getApplication();
	}

	@Test
	public void getsACodeRegistersAndLogsIn() throws Exception {
		RegisteredActivity screen = Robolectric.setupActivity(RegisteredActivity.class);
		type(screen, R.id.editUserName, NEW_MOBILE);
		TextView getCode = getCode(screen);
		// The countdown starts at 60 and keeps the button disabled until it ends.
		assertEquals("60秒", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		// codenums holds the code that getCode waited for, so the same value is typed back.
		fill(screen, screen.codenums, "abc123", "abc123");
		screen.findViewById(R.id.buttonSend).performClick();
		MallStub.await(screen::isFinishing);

		// Registering issues a new 32-character key that is distinct from the seed member's key.
		assertEquals(32, app.getLoginKey().length());
		assertFalse(MallStub.SEED_KEY.equals(app.getLoginKey()));
		SharedPreferences user = app.getSharedPreferences("user", 0);
		assertEquals(app.getLoginKey(), user.getString("loginKey", null));
		assertEquals(NEW_MOBILE, user.getString("userName", null));
		// The first broadcast after registering carries action "2".
		assertEquals("2", shadowOf(app).getBroadcastIntents().get(0).getAction());
		// Member info arrives through a later request, so it is awaited before being read.
		MallStub.await(() -> app.getMemberInfo() != null);
		assertEquals(NEW_MOBILE, app.getMemberInfo().optString("member_mobile"));
		assertEquals(app.getMemberInfo().optString("member_id"), user.getString("memberID", null));
	}

	@Test
	public void submitChecksTheFieldsInOrderAndTheButtonFollowsThem() {
		RegisteredActivity screen = Robolectric.setupActivity(RegisteredActivity.class);
		// With no mobile typed, tapping get code shows the mobile toast at once.
		screen.findViewById(R.id.get_code).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Each step fills one more field than the one before. The last step passes every earlier
		// check, but code "1" does not match the empty codenums, so its toast is already there
		// when read straight after the click.
		String[][] steps = { { "", "", "", "", "请输入手机号" }, { NEW_MOBILE, "", "", "", "请输入验证码" },
				{ NEW_MOBILE, "1", "", "", "请输入密码" }, { NEW_MOBILE, "1", "12345", "", "请设置至少6位密码" },
				{ NEW_MOBILE, "1", "123456", "", "请输入确认密码" }, { NEW_MOBILE, "1", "123456", "654321", "两次密码输入不一致" },
				{ NEW_MOBILE, "1", "123456", "123456", "验证码输入错误" } };
		for (String[] step : steps) {
			type(screen, R.id.editUserName, step[0]);
			fill(screen, step[1], step[2], step[3]);
			// Here the button looks active exactly when the confirm field has text; for example,
			// the two steps with "654321" or "123456" as confirm expect add_to_cat_button_bg.
			assertEquals(step[3].isEmpty() ? R.drawable.nodownbtn : R.drawable.add_to_cat_button_bg,
					shadowOf(screen.findViewById(R.id.buttonSend).getBackground()).getCreatedFromResId());
			screen.findViewById(R.id.buttonSend).performClick();
			assertEquals(step[4], ShadowToast.getTextOfLatestToast());
		}
		// Clearing the mobile greys the button again even though confirm still has text, so the
		// mobile field also drives the button.
		type(screen, R.id.editUserName, "");
		assertEquals(R.drawable.nodownbtn,
				shadowOf(screen.findViewById(R.id.buttonSend).getBackground()).getCreatedFromResId());
		assertFalse(screen.isFinishing());
		// No step succeeded, so the login key is still empty.
		assertEquals("", app.getLoginKey());
	}

	@Test
	public void aCodeTheServerNoLongerHoldsIsRefused() throws Exception {
		RegisteredActivity first = Robolectric.setupActivity(RegisteredActivity.class);
		type(first, R.id.editUserName, NEW_MOBILE);
		getCode(first);
		// A second request for the same mobile replaces the code the server holds.
		RegisteredActivity second = Robolectric.setupActivity(RegisteredActivity.class);
		type(second, R.id.editUserName, NEW_MOBILE);
		getCode(second);
		// The first screen still matches its own older code locally, so the request goes out, and
		// the server refuses a code it no longer holds.
		fill(first, first.codenums, "123456", "123456");
		first.findViewById(R.id.buttonSend).performClick();
		MallStub.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(first.isFinishing());
		assertEquals("", app.getLoginKey());
	}

	@Test
	public void theCountdownStopsAtAnErrorReplyOrEndsAfterAMinute() throws Exception {
		RegisteredActivity screen = Robolectric.setupActivity(RegisteredActivity.class);
		TextView getCode = screen.findViewById(R.id.get_code);
		// The seed member's mobile is taken: the server's error shows and the countdown stops at once.
		type(screen, R.id.editUserName, "13800138000");
		getCode.performClick();
		MallStub.await(() -> "该手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
		// After the error reply the button is enabled again at once and shows the reset label.
		assertTrue(getCode.isEnabled());
		assertEquals(screen.getString(R.string.resetyz), getCode.getText().toString());

		type(screen, R.id.editUserName, NEW_MOBILE);
		getCode(screen);
		assertFalse(getCode.isEnabled());
		// Idling 61 seconds of main-looper time runs the whole 60-second countdown with a margin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(getCode.isEnabled());
		assertEquals(screen.getString(R.string.resetyz), getCode.getText().toString());
	}

	/** Taps "get code" and waits for the stand-in's code. */
	private static TextView getCode(RegisteredActivity screen) throws InterruptedException {
		// Comparing with the previous value also catches a second request made on the same screen.
		String before = screen.codenums;
		TextView getCode = screen.findViewById(R.id.get_code);
		getCode.performClick();
		MallStub.await(() -> !screen.codenums.equals(before));
		return getCode;
	}

	/**
	 * Fills the code, password and confirm fields, in that order.
	 */
	private static void fill(RegisteredActivity screen, String code, String password, String again) {
		type(screen, R.id.safetynum, code);
		type(screen, R.id.editPassword, password);
		type(screen, R.id.surepsw, again);
	}

	private static void type(RegisteredActivity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}

/*
 * Tests the verification step that comes before a password reset. A code is requested for a
 * registered mobile and typed back from the screen's codenums field. Submitting then opens RestPsw
 * with the mobile and code and finishes the screen. Local checks run on the mobile, then the code,
 * then compare the code against codenums. A mobile the server does not know is refused when the
 * code is requested, which leaves the button enabled and starts nothing.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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
public class SafetyVerificationTest {

	@Before
	public void setUp() throws Exception {
		// Each test starts from reset data, in which the seed mobile is registered.
		MallStub.reset();
	}

	@Test
	public void getsACodeAndOpensRestPsw() throws Exception {
		SafetyVerification screen = Robolectric.setupActivity(SafetyVerification.class);
		((EditText) screen.findViewById(R.id.loginNameID)).setText("13800138000");
		screen.findViewById(R.id.get_code).performClick();
		MallStub.await(() -> !screen.codenums.isEmpty());
		assertEquals("60秒", ((TextView) screen.findViewById(R.id.get_code)).getText().toString());
		((EditText) screen.findViewById(R.id.safetynum)).setText(screen.codenums);
		// Once a code is typed, the submit button shows its active background.
		assertEquals(R.drawable.add_to_cat_button_bg,
				shadowOf(screen.findViewById(R.id.submitID).getBackground()).getCreatedFromResId());
		screen.findViewById(R.id.submitID).performClick();

		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(RestPsw.class.getName(), opened.getComponent().getClassName());
		assertEquals("13800138000", opened.getStringExtra("mobile"));
		assertEquals(screen.codenums, opened.getStringExtra("codenum"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void checksTheFieldsAndRefusesAnUnknownMobile() throws Exception {
		SafetyVerification screen = Robolectric.setupActivity(SafetyVerification.class);
		// The last step types code "1" with no code requested, so codenums is still empty and the
		// local comparison fails.
		String[][] steps = { { "", "", "请输入手机号" }, { "13900139000", "", "请输入验证码" },
				{ "13900139000", "1", "验证码输入错误" } };
		for (String[] step : steps) {
			((EditText) screen.findViewById(R.id.loginNameID)).setText(step[0]);
			((EditText) screen.findViewById(R.id.safetynum)).setText(step[1]);
			screen.findViewById(R.id.submitID).performClick();
			assertEquals(step[2], ShadowToast.getTextOfLatestToast());
		}
		// The mobile left by the last step is not registered, so the server refuses it and no
		// countdown keeps the button disabled.
		screen.findViewById(R.id.get_code).performClick();
		MallStub.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.findViewById(R.id.get_code).isEnabled());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}
}

/*
 * Builds the group-buy detail screen from an intent carrying all five PARAM extras and checks that
 * each one lands in its view. The image is the only content loaded from its address rather than
 * taken directly from the intent. The test also checks that buy starts the group-buy list and that
 * the back image finishes the screen.
 */
package net.selrozo.shop.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

	@Test
	public void showsTheGroupBuyAndBuyNowOpensTheGroupBuys() throws Exception {
		MallStub.reset();
		Intent open = new Intent().putExtra(GroupDetailActivity.PARAM_NAME, "儿童彩色蜡笔团购")
				.putExtra(GroupDetailActivity.PARAM_ABOUT, "满50人成团")
				.putExtra(GroupDetailActivity.PARAM_IMAGE, "http://www.shop.example/data/upload/admin/group/group_1.png")
				.putExtra(GroupDetailActivity.PARAM_TIME, "2025-03-01").putExtra(GroupDetailActivity.PARAM_NUM, "12");
		GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
		assertEquals("儿童彩色蜡笔团购", text(detail, R.id.tv_name));
		// The about text is shown with a tab added in front of the extra's value.
		assertEquals("\t满50人成团", text(detail, R.id.tv_about));
		assertEquals("2025-03-01", text(detail, R.id.tv_time));
		assertEquals("12", text(detail, R.id.tv_num));
		ImageView image = (ImageView) detail.findViewById(R.id.tv_image);
		// The image arrives after the screen is set up, so the test waits for a drawable instead
		// of checking at once.
		MallStub.await(() -> image.getDrawable() != null);

		detail.findViewById(R.id.tv_buy).performClick();
		assertEquals(GroupBuyingActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.imageBack).performClick();
		assertTrue(detail.isFinishing());
	}

	/**
	 * Returns a TextView's text as a plain string for comparison.
	 */
	private static String text(GroupDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}
}

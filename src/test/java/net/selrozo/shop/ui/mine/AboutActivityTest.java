/*
 * Opens the about screen and checks the version label and the visibility of the status-bar spacer.
 * It also checks that the back image finishes the activity. No server call is involved, so no
 * MallStub setup is needed.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galvinix.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsTheVersionNameAndBackCloses() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// The label is a prefix followed by the app's version name.
		assertEquals("Android: 1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
		// Android 15 reads as 15.0, above 4.4: the status bar spacer shows.
		assertEquals(View.VISIBLE, about.findViewById(R.id.layout_zt).getVisibility());
		about.findViewById(R.id.imageBack).performClick();
		assertTrue(about.isFinishing());
	}
}

/*
 * Opens the store page for store 21 and checks that the store's name and its loaded picture are
 * shown.
 */
package net.selrozo.shop.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreInFoActivityTest {

	@Test
	public void showsTheStoresNameAndPicture() throws Exception {
		MallStub.reset();
		StoreInFoActivity screen = Robolectric.buildActivity(StoreInFoActivity.class,
				new Intent().putExtra("store_id", "21")).setup().get();
		TextView name = (TextView) screen.findViewById(R.id.storeNameID);
		ImageView picture = (ImageView) screen.findViewById(R.id.storeInFoPic);
		// The picture arrives after setup returns, so the test waits for a drawable before
		// checking either view; the width 8 matches the decoded bitmap against the image MallStub
		// serves.
		MallStub.await(() -> picture.getDrawable() != null);
		assertEquals("童趣玩具旗舰店", name.getText().toString());
		assertEquals(8, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}

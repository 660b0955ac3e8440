/*
 * Starts the image screen with an address in the "imageurl" extra and waits for the view to get a
 * drawable. It then checks the bitmap's width, which shows the downloaded bytes were decoded and
 * displayed. Reset alone is enough here, since no login is made.
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

	@Test
	public void showsTheImageAtTheAddress() throws Exception {
		MallStub.reset();
		ImageActivity screen = Robolectric.buildActivity(ImageActivity.class, new Intent().putExtra("imageurl",
				"https://www.shop-portal.example/data/upload/shop/store_joinin/licence_11.jpg")).setup().get();
		ImageView picture = (ImageView) screen.findViewById(R.id.imageviewPIC);
		// The drawable appears only after the download, so the test waits instead of asserting at
		// once.
		MallStub.await(() -> picture.getDrawable() != null);
		// The stand-in answers every upload with an 8x8 PNG.
		assertEquals(8, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}

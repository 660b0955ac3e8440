/*
 * Opens the vendor profile for vendor id "11" and waits for the image grid's adapter. It then
 * checks twelve text views against the profile data in matching array order. The date range is
 * joined with a double dash, categories appear as stored, and each area is followed by a comma.
 * The grid holds two document images, and tapping one opens ImageActivity with the upload folder
 * plus the file name as "imageurl".
 */
package net.selrozo.shop.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopVendorsTest {

	@Test
	public void showsTheCompanyProfileAndAnImageTapOpensIt() throws Exception {
		MallStub.logIn();
		ShopVendors screen = Robolectric.buildActivity(ShopVendors.class,
				new Intent().putExtra("vendorid", "11")).setup().get();
		GridView grid = (GridView) screen.findViewById(R.id.image_gridview);
		MallStub.await(() -> grid.getAdapter() != null);
		// The two arrays are parallel: entry i of ids names the view whose text must equal entry i
		// of shown.
		int[] ids = {R.id.comm_name, R.id.com_introduced, R.id.com_address, R.id.com_starttime, R.id.com_com_regcap,
				R.id.com_timelimit, R.id.com_categorys, R.id.area, R.id.apply_usname, R.id.apply_position,
				R.id.com_nametwo, R.id.vendortype};
		String[] shown = {"星光文具有限公司", "专业生产幼儿园文具与教具。", "北京市朝阳区星光路1号", "2015-01-01", "1",
				"2015-01-01——2035-12-31", "['文具','玩具']", "北京市,天津市,", "王经理", "销售经理", "星光文具有限公司",
				"普通厂商"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(shown[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
		}

		String upload = "https://www.shop-portal.example/data/upload/shop/store_joinin/";
		assertEquals(2, grid.getAdapter().getCount());
		// Grid position 1 is the tax document, labelled with its file name.
		View tax = grid.getAdapter().getView(1, null, grid);
		assertEquals("tax_11.jpg", ((TextView) tax.findViewById(R.id.texts)).getText().toString());
		// The tap goes to the image view inside the cell, not to the cell itself.
		tax.findViewById(R.id.imagesview).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(upload + "tax_11.jpg", opened.getStringExtra("imageurl"));
	}
}

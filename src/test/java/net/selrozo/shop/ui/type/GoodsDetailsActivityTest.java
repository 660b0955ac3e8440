/*
 * Checks the goods detail screen, which loads a product by goods_id, shows its name, price and
 * picture, and hands off to the cart. MallStub is reset before each test. assertOpensTheCartFor is
 * the shared check that the screen started CartActivity with the flag for coming from goods
 * details and the same goods id, and then finished itself. That holds after a tap on the cart
 * entry and also at once when the screen is opened with PARAM_ISSHOPCARTOPEN.
 */
package net.selrozo.shop.ui.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;
import net.selrozo.shop.ui.cart.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

	@Before
	public void startTheStandIn() throws Exception {
		MallStub.reset();
	}

	@Test
	public void showsTheGoodsAndItsCartEntryOpensTheCart() throws Exception {
		GoodsDetailsActivity goods = open(new Intent().putExtra("goods_id", "1002"));
		TextView name = (TextView) goods.findViewById(R.id.goodsNameID);
		ImageView pic = (ImageView) goods.findViewById(R.id.goodsPicID);
		// Name and picture can land at different times, so the wait needs both before anything is
		// asserted.
		MallStub.await(() -> name.getText().length() > 0 && pic.getDrawable() != null);
		assertEquals("木质积木", name.getText().toString());
		assertEquals("￥88.00", ((TextView) goods.findViewById(R.id.goodsPriceID)).getText().toString());

		goods.findViewById(R.id.showCartLayoutID).performClick();
		assertOpensTheCartFor("1002", goods);
	}

	@Test
	public void openedForTheCartGoesOnToTheCartAtOnce() {
		// No wait follows, so the cart intent must already have been started during setup.
		GoodsDetailsActivity goods = open(new Intent().putExtra("goods_id", "1001")
				.putExtra(GoodsDetailsActivity.PARAM_ISSHOPCARTOPEN, true));
		assertOpensTheCartFor("1001", goods);
	}

	@Test
	public void unknownGoodsGiveTheLoadError() throws Exception {
		// MallStub has no product 9999, so the load fails and the load-error toast appears.
		open(new Intent().putExtra("goods_id", "9999"));
		MallStub.await(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	private GoodsDetailsActivity open(Intent intent) {
		return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
	}

	private static void assertOpensTheCartFor(String goodsId, GoodsDetailsActivity goods) {
		// Reads and removes the latest started intent; if none was started, this line fails with a
		// NullPointerException instead of an assertion message.
		Intent cart = shadowOf(goods).getNextStartedActivity();
		assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
		assertTrue(cart.getBooleanExtra(CartActivity.PARAM_ISGOODDETAILOPEN, false));
		assertEquals(goodsId, cart.getStringExtra(CartActivity.PARAM_GOODID));
		assertTrue(goods.isFinishing());
	}
}

/*
 * Checks CartActivity's back icon. When the cart is opened from goods detail with a goods id, back
 * finishes it and starts GoodsDetailsActivity for the same id. A cart opened without extras just
 * finishes.
 */
package net.selrozo.shop.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvinix.cn.R;

import net.selrozo.shop.ui.type.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

	@Test
	public void backFromACartOpenedByGoodsDetailReopensThoseGoods() {
		Intent open = new Intent().putExtra(CartActivity.PARAM_ISGOODDETAILOPEN, true)
				.putExtra(CartActivity.PARAM_GOODID, "1001");
		CartActivity cart = Robolectric.buildActivity(CartActivity.class, open).setup().get();
		cart.findViewById(R.id.imageBack).performClick();
		assertTrue(cart.isFinishing());
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("goods_id"));
		// The extra must be present and false: the default of true passed below would fail an
		// absent extra, and false keeps the details screen from jumping back to the cart.
		assertTrue(next.hasExtra(GoodsDetailsActivity.PARAM_ISSHOPCARTOPEN));
		assertFalse(next.getBooleanExtra(GoodsDetailsActivity.PARAM_ISSHOPCARTOPEN, true));
	}

	@Test
	public void backFromAPlainCartOnlyCloses() {
		CartActivity cart = Robolectric.setupActivity(CartActivity.class);
		cart.findViewById(R.id.imageBack).performClick();
		assertTrue(cart.isFinishing());
		// Null means that no activity was started.
		assertNull(shadowOf(cart).getNextStartedActivity());
	}
}

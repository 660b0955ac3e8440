/*
 * Checks HomeGoodsClassAdapter2 over eight alike classes. The Chinese name comes from each bean,
 * while the English subtitle and the right divider depend only on position. Positions 2 and 5 hide
 * the divider, and position 6 shows it and gets an empty subtitle.
 */
package net.selrozo.shop.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.bean.HomeGoodsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeGoodsClassAdapter2Test {

	@Test
	public void cellsShowNamesAndHideEveryThirdDivider() {
		ArrayList<HomeGoodsClass> classes = new ArrayList<HomeGoodsClass>();
		for (int i = 0; i < 8; i++) {
			// Every bean has the same empty third field, so any subtitle text must come from the
			// adapter.
			classes.add(new HomeGoodsClass("" + i, "类" + i, "", null));
		}
		HomeGoodsClassAdapter2 adapter = new HomeGoodsClassAdapter2(RuntimeEnvironment.getApplication());
		adapter.setList(classes);
		assertEquals(8, adapter.getCount());

		View cell = adapter.getView(2, null, null);
		assertEquals("类2", text(cell, R.id.tv_name_cn));
		assertEquals("Textbook/Aids", text(cell, R.id.tv_name_en));
		assertEquals(View.GONE, cell.findViewById(R.id.v_right).getVisibility());

		// Recycled into position 6: past the six subtitles, and the divider shows again.
		adapter.getView(6, cell, null);
		assertEquals("类6", text(cell, R.id.tv_name_cn));
		assertEquals("", text(cell, R.id.tv_name_en));
		assertEquals(View.VISIBLE, cell.findViewById(R.id.v_right).getVisibility());
		// A fresh cell at position 5 hides the divider too, the next position after 2 where it is
		// hidden.
		assertEquals(View.GONE, adapter.getView(5, null, null).findViewById(R.id.v_right).getVisibility());
	}

	private static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}
}

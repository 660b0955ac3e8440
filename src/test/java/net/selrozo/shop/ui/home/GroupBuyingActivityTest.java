/*
 * Checks the group-buy list: it waits until the two entries from MallStub have loaded, then reads
 * the second row's name and two counts. It then clicks that same row and inspects the intent that
 * was started. That intent must carry the row's name, description, image address and count under
 * GroupDetailActivity's PARAM keys.
 */
package net.selrozo.shop.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.MallStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingActivityTest {

	@Test
	public void listsTheGroupBuysAndARowOpensItsDetail() throws Exception {
		// Reset data gives a list of exactly two rows, and no login is made first.
		MallStub.reset();
		GroupBuyingActivity groups = Robolectric.setupActivity(GroupBuyingActivity.class);
		ListView list = (ListView) groups.findViewById(R.id.listViewID);
		MallStub.await(() -> list.getAdapter().getCount() == 2);
		// Index 1 is used for both the row view and the click, so any mismatch between a position
		// and its data would show up in the extras.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("木质积木团购", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("5", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
		assertEquals("20", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());

		// Position 1 and id 1 run the list's item listener the way a tap would.
		list.performItemClick(row, 1, 1);
		Intent detail = shadowOf(groups).getNextStartedActivity();
		assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("木质积木团购", detail.getStringExtra(GroupDetailActivity.PARAM_NAME));
		assertEquals("限时七天", detail.getStringExtra(GroupDetailActivity.PARAM_ABOUT));
		assertEquals("http://www.shop.example/data/upload/admin/group/group_2.png",
				detail.getStringExtra(GroupDetailActivity.PARAM_IMAGE));
		assertEquals("5", detail.getStringExtra(GroupDetailActivity.PARAM_NUM));
	}
}

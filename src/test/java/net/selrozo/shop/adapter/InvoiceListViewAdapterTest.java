/*
 * Checks InvoiceListViewAdapter's rows: titles and contents from the beans, a swipe that opens a
 * delete button, and the messages a row sends to the handler given to the adapter. A recording
 * handler on the main looper collects those messages. The test idles the looper once before
 * counting them.
 */
package net.selrozo.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galvinix.cn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.selrozo.shop.bean.InvoiceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvoiceListViewAdapterTest {

	@Test
	public void swipeShowsDeleteAndTouchesSendMessages() {
		final List<Message> sent = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Copied because the looper recycles a message once it is handled, which clears
				// what and obj.
				sent.add(Message.obtain(msg));
				return true;
			}
		});
		InvoiceList office = new InvoiceList("Acme", "办公用品");
		InvoiceListViewAdapter adapter = new InvoiceListViewAdapter(RuntimeEnvironment.getApplication(), handler);
		adapter.setInvoiceList(new ArrayList<InvoiceList>(Arrays.asList(new InvoiceList("Me", "明细"), office)));
		View second = adapter.getView(1, null, null);
		assertEquals("Acme", ((TextView) second.findViewById(R.id.title)).getText().toString());
		assertEquals("办公用品", ((TextView) second.findViewById(R.id.content)).getText().toString());

		// A 40 px swipe over the second row opens its delete button; the button sends 100 with 1.
		View delete = second.findViewById(R.id.bt);
		// Both the press and the release are consumed; the finger moves 40 px in x.
		assertTrue(second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100)));
		assertTrue(second.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140)));
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		assertEquals(View.GONE, delete.getVisibility());

		// A press shows no delete button. A touch that does not travel is a tap: at its release it sends 0
		// with the row's invoice, once a tap.
		for (int tap = 0; tap < 2; tap++) {
			assertTrue(second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100)));
			assertEquals(View.GONE, delete.getVisibility());
			assertTrue(second.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 101)));
			// The release of a tap is not consumed; its message is queued, not yet delivered.
			assertFalse(second.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 102)));
		}
		// Delivers the three queued messages: one from the delete click and one for each tap.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, sent.size());
		assertEquals(100, sent.get(0).what);
		// The delete message carries the row position as an Integer.
		assertEquals(1, sent.get(0).obj);
		assertEquals(0, sent.get(1).what);
		assertSame(office, sent.get(1).obj);
		assertEquals(0, sent.get(2).what);
	}

	private static MotionEvent touch(int action, float x) {
		// Down time and event time are 0 and y is fixed at 10, so only x varies.
		return MotionEvent.obtain(0, 0, action, x, 10, 0);
	}
}

/*
 * Drives a WheelView with a five-letter adapter and records every change, scroll and click
 * callback in one list. shown reads the labels of the wheel's current children, so it tells which
 * items are on screen. The test sets the current item twice, lays the wheel out as five rows of
 * 100 px, drags one row up and taps a row. It then checks the visible items and the exact order of
 * the callbacks.
 */
package net.selrozo.shop.area;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.selrozo.shop.area.adapter.WheelViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	/** The caller's adapter: five letters, blank slots beyond them. */
	private static class Letters implements WheelViewAdapter {
		public int getItemsCount() { return 5; }
		/**
		 * A new label is made on each call and convertView is ignored, so every child is a
		 * TextView that shown can read.
		 */
		public View getItem(int index, View convertView, ViewGroup parent) { return label("ABCDE".substring(index, index + 1)); }
		public View getEmptyItem(View convertView, ViewGroup parent) { return label(""); }
		public void registerDataSetObserver(DataSetObserver observer) {}
		public void unregisterDataSetObserver(DataSetObserver observer) {}
	}

	@Test
	public void showsItemsAndReportsChangesTapsAndDrags() {
		final List<String> events = new ArrayList<String>();
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setViewAdapter(new Letters());
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView w, int oldValue, int newValue) { events.add("changed " + oldValue + ">" + newValue); }
		});
		wheel.addClickingListener(new OnWheelClickedListener() {
			public void onItemClicked(WheelView w, int itemIndex) { events.add("clicked " + itemIndex); }
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView w) { events.add("started"); }
			public void onScrollingFinished(WheelView w) { events.add("finished"); }
		});
		// With item 0 current, two blank rows fill the space above it, for five children in all.
		assertEquals(",,A,B,C", shown(wheel));

		wheel.setCurrentItem(1);
		wheel.setCurrentItem(1); // no change, no call
		assertEquals(",A,B,C,D", shown(wheel));

		// Five rows of 100 px: the finger drags up one row, then taps the fourth row (item 3).
		wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 100, 500);
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
		// The finger moves 110 px up, a little over one 100 px row, and the wheel settles on item
		// 2.
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 190));
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 190));
		// Item 2 sits in the middle row, with A and B above it and D and E below.
		assertEquals("A,B,C,D,E", shown(wheel));
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 350));
		// A press and release at y 350 fall in the fourth row, index 3 from the top, which now
		// shows D, item 3.
		wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 350));
		// The first change comes from setCurrentItem(1). The drag adds started, the change to 2
		// and finished, and the tap adds the click.
		assertEquals("[changed 0>1, started, changed 1>2, finished, clicked 3]", events.toString());
	}

	private static TextView label(String text) {
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		view.setText(text);
		return view;
	}

	private static String shown(WheelView wheel) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < wheel.getChildCount(); i++) {
			rows.append(i == 0 ? "" : ",").append(((TextView) wheel.getChildAt(i)).getText());
		}
		return rows.toString();
	}

	private static MotionEvent touch(int action, float y) {
		// x stays at 50, inside the 100 px width, so only y varies.
		return MotionEvent.obtain(0, 0, action, 50, y, 0);
	}
}

/*
 * Keeps one position, currentItem, and rebuilds every child row from the adapter whenever that
 * position or the adapter's data changes. Touch handling turns vertical drags into whole-item
 * steps through setCurrentItem, which clamps the index, rebuilds the rows and then notifies the
 * changing listeners. Scroll listeners bracket each drag, and click listeners get the item under a
 * tap.
 */
package net.selrozo.shop.area;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import net.selrozo.shop.area.adapter.WheelViewAdapter;

/**
 * Vertical wheel: shows VISIBLE_ITEMS rows of a WheelViewAdapter with the current item in the
 * middle row. The rows share the wheel's height evenly; slots before the first or after the last
 * item show the adapter's empty item. A drag moves the current item by one per row height dragged
 * (finger up = next items), a tap reports the tapped item. Whole items only, no fling.
 */
public class WheelView extends LinearLayout {

    /** Rows shown; odd, so the current item sits in the middle. */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Item in the middle row; setCurrentItem keeps it within 0 to count − 1.
     */
    private int currentItem = 0;

    private float downY;
    /**
     * Y where the last whole step was taken; movement of less than one row carries over to later
     * moves.
     */
    private float lastY;
    private boolean isScrollingPerformed;
    /**
     * Pixels a finger must travel from downY before a gesture counts as a drag.
     */
    private final int touchSlop;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildItems();
        }

        @Override
        public void onInvalidated() {
            buildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Unregistered first, so the old adapter's changes stop rebuilding this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // currentItem is not reset here; slots outside the new adapter's range show its empty
        // item.
        buildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item, kept within the adapter's items, and tells the changing listeners
     * when it really changes.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Example: with 10 items, 12 becomes 9 and −3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Rebuilt before the listeners run, so they see the wheel already showing the new
            // item.
            buildItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /** Rebuilds the visible rows around the current item. */
    private void buildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Starts two rows above the current item. With currentItem 0 the slots are items −2 to 2,
        // so the top two get the empty item.
        int first = currentItem - VISIBLE_ITEMS / 2;
        for (int i = first; i < first + VISIBLE_ITEMS; i++) {
            View view = (i >= 0 && i < count) ? viewAdapter.getItem(i, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // A placeholder keeps five children, so the rows stay evenly sized.
            if (view == null) {
                view = new View(getContext());
            }
            // Zero height with weight 1 splits the wheel's height equally among the rows.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private int getItemHeight() {
        // Integer division: a 503 px wheel steps every 100 px. The result is zero before layout.
        return getHeight() / VISIBLE_ITEMS;
    }

    /** The wheel takes every touch itself, so item views cannot swallow drags or taps. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        float y = event.getY();
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = y;
            lastY = y;
            isScrollingPerformed = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // The first move past touchSlop starts a drag and tells the scroll listeners once.
            if (!isScrollingPerformed && Math.abs(y - downY) > touchSlop) {
                isScrollingPerformed = true;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
            }
            if (isScrollingPerformed && itemHeight > 0) {
                // Moving the finger up gives positive steps. Example: item height 100, lastY 500
                // and y 270 give 230 / 100 = 2 steps and lastY 300, leaving 30 px to carry. The
                // cast truncates toward zero, so a partial row moves nothing.
                int steps = (int) ((lastY - y) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    // Because of clamping, dragging past either end still moves lastY while the
                    // item stays at the limit.
                    setCurrentItem(currentItem + steps);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (isScrollingPerformed) {
                isScrollingPerformed = false;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && itemHeight > 0) {
                // Maps the tapped row to an item. With item height 100, currentItem 3 and y 250,
                // this gives 3 − 2 + 2 = 3, the middle item. Empty slots fall outside the items
                // and are ignored.
                int index = currentItem - VISIBLE_ITEMS / 2 + (int) (y / itemHeight);
                if (index >= 0 && index < viewAdapter.getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, index);
                    }
                }
            }
            break;
        }
        // Consumes every event, including ACTION_DOWN, so the following moves and the UP arrive
        // here.
        return true;
    }
}

/*
 * Holds a list and an inflater so subclasses only need to write getView. Counts and items come
 * from the list, and a row's id is simply its position.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表Adapter基类：持有数据列表，子类只需实现getView
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Made once from the context, so subclasses can inflate row layouts without looking the
     * inflater up each time.
     */
    protected LayoutInflater mInflater;
    protected ArrayList<T> mList;

    public ArrayListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows until setList is called.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the caller's list itself; call notifyDataSetChanged afterwards.
     */
    public void setList(ArrayList<T> list) {
        this.mList = list;
    }
}

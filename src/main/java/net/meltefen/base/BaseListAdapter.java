/*
 * Feeds a ListView or GridView from one list that the adapter edits in place. bindDatas swaps its
 * contents, addDatas appends, and each change redraws the view; subclasses build rows in bindView
 * with a shared inflater.
 */
package net.meltefen.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over the list it is given (kept by reference).
 */
public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> datas) {
        this.mContext = context;
        // A null list becomes a fresh empty one, so the methods below never face a null list.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract View bindView(LayoutInflater inflater, int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(inflater, position, convertView, parent);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id is not kept across bindDatas.
        return position;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void bindDatas(List<T> datas) {
        // Passing the adapter's own list skips the clear, which would otherwise empty the list
        // before addAll copied from it; the view is still redrawn.
        if (datas != mDatas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}

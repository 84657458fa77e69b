// Stand-in for xmai_fast_lib (not served): ListView adapter over the caller's own list.
package com.mai.xmai_fast_lib.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    /** The caller's list itself: callers refill it in place and call notifyDataSetChanged. */
    protected List<T> mData;

    public BaseListViewAdapter(List<T> data) {
        mData = data;
    }

    protected abstract int bindLayoutId(int position);

    protected abstract void initView(T data, BaseViewHolder holder);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = bindLayoutId(position);
        BaseViewHolder holder;
        if (convertView != null && ((BaseViewHolder) convertView.getTag()).getLayoutId() == layoutId) {
            holder = (BaseViewHolder) convertView.getTag();
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new BaseViewHolder(view, layoutId);
        }
        holder.setPosition(position);
        initView(getItem(position), holder);
        return holder.getConvertView();
    }
}

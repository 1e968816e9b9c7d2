// Stand-in for com.zhy base adapters: abslistview.MultiItemTypeAdapter (a list adapter that picks an ItemViewDelegate per item and binds through it).
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, mDelegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewDelegate<T> delegate = mDelegates.get(getItemViewType(position));
        ViewHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
            holder = new ViewHolder(itemView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        delegate.convert(holder, mDatas.get(position), position);
        return holder.getConvertView();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

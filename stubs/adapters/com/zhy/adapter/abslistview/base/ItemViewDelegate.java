// Stand-in for com.zhy base adapters: abslistview.base.ItemViewDelegate (one item type: its layout, which items it takes, how it binds them).
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}

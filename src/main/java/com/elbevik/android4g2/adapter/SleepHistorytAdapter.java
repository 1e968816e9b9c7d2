package com.elbevik.android4g2.adapter;

import android.content.Context;

import com.elbevik.android4g2.delegate.SleepHistoryItemDelegate;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

public class SleepHistorytAdapter extends MultiItemTypeAdapter<SleepHistoryItem> {

    public SleepHistorytAdapter(Context context, List<SleepHistoryItem> datas) {
        super(context, datas);
        addItemViewDelegate(new SleepHistoryItemDelegate(context, datas));
    }
}

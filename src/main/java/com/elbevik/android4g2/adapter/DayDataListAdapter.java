package com.elbevik.android4g2.adapter;

import android.content.Context;

import com.elbevik.android4g2.delegate.HeartRateDelegate;
import com.elbevik.android4g2.delegate.SleepItemDelegate;
import com.elbevik.android4g2.entities.DayDataItem;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

public class DayDataListAdapter extends MultiItemTypeAdapter<DayDataItem> {

    public DayDataListAdapter(Context context, List<DayDataItem> datas) {
        super(context, datas);
        addItemViewDelegate(new HeartRateDelegate(context));
        addItemViewDelegate(new SleepItemDelegate(context));

    }
}

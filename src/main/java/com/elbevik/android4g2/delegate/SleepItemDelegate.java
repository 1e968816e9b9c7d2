package com.elbevik.android4g2.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.DayDataItem;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.ui.SleepHistoryActivity;
import com.elbevik.android4g2.util.SleepAlgorithmUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

public class SleepItemDelegate implements ItemViewDelegate<DayDataItem> {

    private Context mContext;

    public SleepItemDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public boolean isForViewType(DayDataItem item, int position) {
        return item.getItemType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final DayDataItem dayDataItem, int position) {
        final SleepHistoryItem sleepHistoryItem = dayDataItem.getSleepHistoryItem();
        int sleepTime = sleepHistoryItem.getSleepTime();
        int hour = sleepTime / 30;
        int minute = sleepTime * 2 % 60;
        int sleepStatus = sleepHistoryItem.getSleepStatus();
        String statusStr = SleepAlgorithmUtils.getSleepStatus(mContext, sleepStatus);

        holder.setText(R.id.tv_sleep_hour, (hour == 0) ? "-" : String.valueOf(hour))
                .setText(R.id.tv_sleep_min, (minute == 0) ? "-" : String.valueOf(minute))
                .setText(R.id.tv_sleep_status, statusStr);

        holder.setOnClickListener(R.id.rl_sleep, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sleepHistoryIntent = new Intent(mContext, SleepHistoryActivity.class);
                sleepHistoryIntent.putExtra("watchEntity", dayDataItem.getWatchEntity());
                mContext.startActivity(sleepHistoryIntent);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sleep_item;
    }
}

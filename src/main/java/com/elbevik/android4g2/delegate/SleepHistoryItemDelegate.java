package com.elbevik.android4g2.delegate;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.util.SleepAlgorithmUtils;
import com.elbevik.android4g2.util.TimeUtils;
import com.elbevik.android4g2.widget.StarView;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepHistoryItemDelegate implements ItemViewDelegate<SleepHistoryItem> {
    private static final String TAG = "sleepDelegate";
    private Context mContext;
    private Calendar calendar;
    private List<SleepHistoryItem> datas;

    public SleepHistoryItemDelegate(Context context, List<SleepHistoryItem> datas) {
        mContext = context;
        this.datas = datas;
        calendar = Calendar.getInstance();
    }

    @Override
    public boolean isForViewType(SleepHistoryItem item, int position) {
        return item.getItemType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, SleepHistoryItem sleepHistoryItem, int position) {
        Log.i(TAG, "sleepHistoryItem = " + sleepHistoryItem +", position = " + position);

        int sleepTime = sleepHistoryItem.getSleepTime();
        int hour = sleepTime / 30;
        int sleepTimeNum = sleepTime * 2;
        int min = sleepTimeNum % 60;
        int sleepStatus = sleepHistoryItem.getSleepStatus();
        int weekCount = calendar.get(Calendar.WEEK_OF_YEAR);

        holder.setText(R.id.tv_week_day, "")
            .setText(R.id.tv_week_des, TimeUtils.getWeekOfMonth(mContext, sleepHistoryItem.getWeekDes()))
            .setText(R.id.tv_sleep_time, String.format(mContext.getResources().getString(R.string.str_sleep_time),
                (sleepTime <= 0) ? "-" : hour + "", (sleepTime <= 0) ? "-" : min + "" ))
            .setText(R.id.tv_sleep_status, (sleepStatus < 0) ? "--" :
                SleepAlgorithmUtils.getSleepStatus(mContext, sleepStatus));
        StarView starView = (StarView) holder.getConvertView().findViewById(R.id.sv_status_star);
        starView.setStar(sleepHistoryItem.getSleepStatus());

        int calendarWeekDay = sleepHistoryItem.getWeekDay();
        if(weekCount == calendarWeekDay) {
            holder.setText(R.id.tv_week_day, mContext.getResources().getString(R.string.str_this_week));
        } else if(weekCount - 1 == calendarWeekDay) {
            holder.setText(R.id.tv_week_day, mContext.getResources().getString(R.string.str_last_week));
        } else if(weekCount != calendarWeekDay) {
            int year = calendar.get(Calendar.YEAR);
            Date firstDayOfWeek = TimeUtils.getFirstDayOfWeek(year, calendarWeekDay - 1);
            Date lastDayOfWeek  = TimeUtils.getLastDayOfWeek(calendar.get(Calendar.YEAR), calendarWeekDay - 1);
            holder.setText(R.id.tv_week_day, TimeUtils.getDate(mContext.getString(R.string.str_date_formete), firstDayOfWeek)
                + "-" + TimeUtils.getDate(mContext.getString(R.string.str_date_formete), lastDayOfWeek));
        }

        RelativeLayout rl_time_title = (RelativeLayout)holder.getConvertView().findViewById(R.id.rl_time_title);

        if(position == 0) {
            rl_time_title.setVisibility(View.VISIBLE);
        } else {
            if(datas.get(position - 1) == null) {
                return;
            }
            int currentWeekDay = datas.get(position).getWeekDay();
            int previousWeekDay = datas.get(position - 1).getWeekDay();
            if(currentWeekDay != previousWeekDay) {
                rl_time_title.setVisibility(View.VISIBLE);
            } else {
                rl_time_title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sleep_detail_item;
    }
}

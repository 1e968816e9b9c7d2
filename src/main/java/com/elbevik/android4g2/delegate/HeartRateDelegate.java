package com.elbevik.android4g2.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.DayDataItem;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.ui.GBPMDetailActivity;
import com.elbevik.android4g2.widget.DayHourStepPillarLayout;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class HeartRateDelegate implements ItemViewDelegate<DayDataItem> {

    private Context mContext;
    private DayHourStepPillarLayout dayHourStepPillarLayout;

    public HeartRateDelegate(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public boolean isForViewType(DayDataItem item, int position) {
        return item.getItemType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final DayDataItem dayDataItem, int position) {

        final BPMCount bpmCount = dayDataItem.getBpmCount();
        dayHourStepPillarLayout = (DayHourStepPillarLayout) holder.getConvertView().findViewById(R.id.layout_day_step);
        dayHourStepPillarLayout.setPillarColor(Color.rgb(255, 0, 0), Color.rgb(179, 0, 1));
        List<Integer> bpm24HourList = get24hourBPM(bpmCount, dayDataItem.getWatchEntity().getType());
        dayHourStepPillarLayout.setStepData(bpm24HourList);
        String maxBpm = bpmCount.getMaxBpm();
        String avgBpm = bpmCount.getAvgBpm();
        holder.setText(R.id.tv_max_heart, "0".equals(maxBpm) ? "-" : maxBpm)
            .setText(R.id.tv_avg_heart, "0".equals(avgBpm) ? "-" : avgBpm);

        holder.setOnClickListener(R.id.ll_heart_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GBPMDetailActivity.show(mContext, bpmCount,
                        dayDataItem.getWatchEntity().isSseries(), dayDataItem.getWatchEntity().getType());
            }
        });
    }

    public List<Integer> get24hourBPM(BPMCount bpmCount, String watchType) {
        boolean isSeries017 = WatchUtils.is017(watchType);
        List<Integer> bpm24HourList = new ArrayList<Integer>();
        if(null == bpmCount || TextUtils.isEmpty(bpmCount.getBpmDetail())) {
            for (int i = 0; i < 24; i ++) {
                bpm24HourList.add(0);
            }
            return bpm24HourList;
        }
        String[] bpmDetail = bpmCount.getBpmDetail().split(",");
        int everyHourCount = isSeries017 ? 60 * 60 : 3 * 60;
        int startPoint = 0;
        for (int i = 0; i < 24; i ++) {
            int bpmCount_int = 0;
            int bpmAvg = 0;
            int bpmSum = 0;
            for (int j = startPoint; j < (i + 1) * everyHourCount; j ++) {
                int count = 0;
                try {
                    count = Integer.parseInt(bpmDetail[j]);
                } catch (Exception e) {
                    e.printStackTrace();
                    count = 0;
                }
                bpmSum = bpmSum + count;
                if (count > 0) {
                    bpmCount_int ++;
                }
            }
            if(bpmCount_int == 0) {
                bpmAvg = 0;
            } else {
                bpmAvg = bpmSum / bpmCount_int;
            }
            bpm24HourList.add(bpmAvg);
            startPoint = (i + 1) * everyHourCount;
        }
        return bpm24HourList;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.day_data_of_heart_rate;
    }
}

package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.DayMinBPMPillarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BPMDayDetailActivity  extends ActivityBase{

    private static final String KEY_BPM_COUNT = "bpmCount";
    private static final String KEY_HOUR="hour";
    private BPMCount bpmCount;
    private DayMinBPMPillarLayout bpmview_day;
    private TextView mBPMAvgTv;
    private TextView mBPMMaxTv;
    private int hour=0;
    private ArrayList<Integer> bpmList=new ArrayList<>();

    private boolean is017;
    private boolean is917;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpm_day_detail);
        bpmview_day=(DayMinBPMPillarLayout) findViewById(R.id.bpmview_day);
        bpmview_day.setCoordSign("", ResourceUtil.getString(context, R.string.bpm_y_sign));
        String watchType=getIntent().getStringExtra("watchType");
        is017 = WatchUtils.is017(watchType);
        is917 = WatchUtils.is917(watchType);
        init();
    }

    public void init() {

        SimpleDateFormat sdf = DateUtils.getFormatter("yyMMdd");
        SimpleDateFormat sdfTitle = DateUtils.getFormatter(ResourceUtil.getString(this, R.string.year_month_day));
        mBPMAvgTv = (TextView) findViewById(R.id.tv_bpm_avg);
        mBPMMaxTv = (TextView) findViewById(R.id.tv_bpm_max);
        bpmCount = (BPMCount) getIntent().getSerializableExtra(KEY_BPM_COUNT);
        hour=getIntent().getIntExtra(KEY_HOUR,0);
        if (bpmCount != null) {
            try {
                Date date = sdf.parse(bpmCount.getDay());
                String title = sdfTitle.format(date);
                tvTitle.setText(title);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mBPMAvgTv.setText(String.valueOf(bpmCount.getAvgBpm()));
            mBPMMaxTv.setText(String.valueOf(bpmCount.getMaxBpm()));
            loadData();
        }
    }

    public void loadData() {
        if (bpmCount != null && bpmCount.getBpmDetail() != null) {
            bpmList.clear();
            String minutesDetail = getBpmMinuetsDetail(bpmCount.getBpmDetail());
            if (minutesDetail == null) {
                return;
            }
            String[] bpms = minutesDetail.split(",");
            for (int i = 0; i < bpms.length; i++) {
                int n = 0;
                try {
                    n = Integer.parseInt(bpms[i]);
                    if(is917){
                        if(n<=40){
                            n=0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bpmList.add(n);
            }
            bpmview_day.setBpmData(bpmList,1,0,24*60);
            bpmview_day.scrollToTime(hour);
        }
    }

    private String getBpmMinuetsDetail(String bpmDetail) {
        if (TextUtils.isEmpty(bpmDetail)) {
            return null;
        } else {
            String bpmDetails[] = bpmDetail.split(",");
            List<String> temp = new ArrayList<>();
            if(is017) {//017每60分钟取最大值
                for (int i = 60, length = bpmDetails.length,b=0; i <= length; i+=60,b++) {
                    int max = 0;
                    for(int j=0;j<60;j++){
                        max=Math.max(Integer.parseInt(bpmDetails[b*60+j]),max);
                    }
                    temp.add("" + max);
                }
            }else {
                // maximum of each group of three values
                for (int i = 0, length = bpmDetails.length; i < length; i += 3) {
                    int first = Integer.parseInt(bpmDetails[i]);
                    int second = i + 2 < length ? Integer.parseInt(bpmDetails[i + 1]) : 0;
                    int third = i + 4 < length ? Integer.parseInt(bpmDetails[i + 2]) : 0;
                    temp.add("" + Math.max(first, Math.max(second, third)));
                }
            }

            if (temp.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < temp.size(); i++) {
                    sb.append(temp.get(i) + ",");
                }
                return sb.substring(0, sb.length() - 1);
            }
            return null;
        }
    }

    public static void show(Context context, BPMCount bpmCount) {
        Intent intent = new Intent(context, BPMDayDetailActivity.class);
        intent.putExtra(KEY_BPM_COUNT, bpmCount);
        context.startActivity(intent);
    }
    public static void show(Context context, BPMCount bpmCount,int hour,String watchType) {
        Intent intent = new Intent(context, BPMDayDetailActivity.class);
        intent.putExtra(KEY_BPM_COUNT, bpmCount);
        intent.putExtra(KEY_HOUR, hour);
        intent.putExtra("watchType", watchType);
        context.startActivity(intent);
    }
}

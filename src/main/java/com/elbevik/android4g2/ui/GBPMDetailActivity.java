package com.elbevik.android4g2.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.DayHourStepPillarLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GBPMDetailActivity extends ActivityBase {
    private DayHourStepPillarLayout hscroll;
    private List<Integer> timenumList;
    private BPMCount bpmCount;
    private boolean is017;

    private View layout_bottom;
    private LinearLayout ll_heart_analysis;

    private TextView tvMaxAndMinHeart;
    private TextView tvAvgHeart;
    private TextView tvRh;
    private TextView tvCurHeart;

    private PieChart pieChart;
    private ArrayList<Integer> colors = new ArrayList<Integer>();
    private ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
    private String watchType;

    public String des[];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_detail_g);
        
        des = new String[] {getString(R.string.str_warnning_alarm), getString(R.string.str_extreme_sport), getString(R.string.str_warnning_tip), getString(R.string.str_strong_heart_sport),
                getString(R.string.str_fat_burnning_sport), getString(R.string.str_warm_up_sport), getString(R.string.str_daily_sport) };
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter(RequestConstant.ACTION_HEART_VALUE_CHANGE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }

    public void init() {
        SimpleDateFormat format = DateUtils.getFormatter("yyMMdd");
        SimpleDateFormat format1 = DateUtils.getFormatter(ResourceUtil.getString(this, R.string.year_month_day));

        layout_bottom = findViewById(R.id.layout_bottom);
        layout_bottom.setVisibility(View.INVISIBLE);
        hscroll = (DayHourStepPillarLayout) findViewById(R.id.layout_day_step);
        ll_heart_analysis = (LinearLayout) findViewById(R.id.ll_heart_analysis);
        if (!InterfaceFactory.isLidl()) {
            InterfaceFactory.isReebok();
        }
        ll_heart_analysis.setVisibility(View.VISIBLE);
        tvMaxAndMinHeart = (TextView) findViewById(R.id.tv_max_and_min_heart);
        tvAvgHeart = (TextView) findViewById(R.id.tv_avg_heart);
        tvRh = (TextView) findViewById(R.id.tv_rh_heart);
        tvCurHeart = (TextView) findViewById(R.id.tv_cur_heart);

        pieChart = (PieChart) findViewById(R.id.pieChart);

        boolean isSerise = getIntent().getBooleanExtra("isSerise", false);
        watchType = getIntent().getStringExtra("watchType");
        is017 = WatchUtils.is017(watchType);
        if (isSerise) {
            hscroll.setPillarColor(Color.rgb(255, 0, 0), Color.rgb(179, 0, 1));
        }
        bpmCount = (BPMCount) getIntent().getSerializableExtra("bpmCount");

        if (null != bpmCount) {

            try {
                String time = format1.format(format.parse(bpmCount.getDay()));
                tvTitle.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            get24hourBPM(bpmCount);

            String maxAndMinHeart = "0".equals(bpmCount.getMaxBpm())?"--":(bpmCount.getMaxBpm()+"/"+bpmCount.getMinBpm()) ;
            tvMaxAndMinHeart.setText(maxAndMinHeart);

            String avgHeart = "0".equals(bpmCount.getAvgBpm())?"--":bpmCount.getAvgBpm();
            tvAvgHeart.setText(avgHeart);

            int rhFromUserEntity = getRhFromUserEntity();
            String rh = rhFromUserEntity>0?String.valueOf(rhFromUserEntity):"--";
            tvRh.setText(rh);
        }

        initPieChart();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                hscroll.setStepData(timenumList);
            }
        }, 400);

        hscroll.setOnStepClickListener(new DayHourStepPillarLayout.OnStepClickListener() {

            @Override
            public void onStepClick(int index) {
                BPMDayDetailActivity.show(GBPMDetailActivity.this, bpmCount, index, watchType);
            }

            @Override
            public void onMove() {
            }
        });
    }

    //calculate rh by userinfo
    private int getRhFromUserEntity(){
        UserEntity userEntity = AppStudio.getInstance().getLoginEntity().getUser();

        int age = Integer.parseInt(userEntity.getAge());
        int weight = Integer.parseInt(userEntity.getUserWeight());
        int rh = 0;

        if("1".equals(userEntity.getUserSex())){
            rh = (int) ((43+0.41*age+0.17*weight)+0.5);
        }else{
            rh = (int) ((41+0.41*age+0.17*weight)+0.5);

        }
        return rh;
    }

    /**
     * plot 各个区间
     */
    private void initPieChart() {
        analysisBpmCount(bpmCount);

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(65, 30, 15, 30);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);

        Legend l = pieChart.getLegend();
        l.setEnabled(true);

        l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(58f);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        setData(7);

        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
    }

    private void setData(int count) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(1f);
        dataSet.setColors(colors);

        dataSet.setValueTextColor(Color.RED);
        dataSet.setDrawValues(false);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setValueLineColor(Color.WHITE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(17f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setDrawEntryLabels(false);
        pieChart.setData(data);

        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * 把指定天的心率数据转为24小时的值
     * 
     */
    public void get24hourBPM(BPMCount bpncount) {
        if (null == bpncount || bpncount.getBpmDetail() == null) {
            return;
        }
        String[] bpmDetailBuf = bpncount.getBpmDetail().split(",");

        timenumList = new ArrayList<Integer>();

        int totalHeart = 0;
        int num = 0;
        int j = 0;

        for (int i = 0; i < 24; i++) {
            totalHeart = 0;
            num = 0;
            // samples belonging to hour i
            while (j < (is017 ? 3600 : 180) * (i + 1)) {
                int data = 0;
                try {
                    data = Integer.parseInt(bpmDetailBuf[j]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                totalHeart += data;
                if (data > 0) {
                    ++num;
                }
                ++j;
            }

            timenumList.add(num == 0 ? 0 : (totalHeart / num));
        }

    }

    public static void show(Context context, BPMCount breakcount) {
        Intent intent = new Intent(context, GBPMDetailActivity.class);
        intent.putExtra("bpmCount", breakcount);
        context.startActivity(intent);
    }

    public static void show(Context context, BPMCount breakcount, boolean isSerise, String watchType) {
        Intent intent = new Intent(context, GBPMDetailActivity.class);
        intent.putExtra("bpmCount", breakcount);
        intent.putExtra("isSerise", isSerise);
        intent.putExtra("watchType", watchType);
        context.startActivity(intent);
    }

    private void analysisBpmCount(BPMCount bpmCount2) {
        colors.clear();
        entries.clear();
        String bpmDetail = bpmCount2.getBpmDetail();
        if (!TextUtils.isEmpty(bpmDetail)) {
            String[] bpms = bpmDetail.split(",");
            int sum = 0;

            int bpm_0 = 0;
            int bpm_1 = 0;
            int bpm_2 = 0;
            int bpm_3 = 0;
            int bpm_4 = 0;
            int bpm_5 = 0;
            int bpm_6 = 0;

            int value = 0;
            for (int i = 0; i < bpms.length; i++) {
                value = Integer.parseInt(bpms[i]);
                if (value == 0) {
                    continue;
                }
                sum++;
                if (value >= 192) {
                    bpm_0++;
                } else if (value >= 179 && value < 192) {
                    bpm_1++;
                } else if (value >= 166 && value < 179) {
                    bpm_2++;
                } else if (value >= 152 && value < 166) {
                    bpm_3++;
                } else if (value >= 139 && value < 152) {
                    bpm_4++;
                } else if (value >= 126 && value < 139) {
                    bpm_5++;
                } else {
                    bpm_6++;
                }
            }
            sum = sum == 0 ? 1 : sum;
            float bb_0 = NumberUtils.formatKeepTwoNumberF(bpm_0 * 100f / sum);
            if (bb_0 > 0) {
                colors.add(Color.parseColor("#b3001e"));
                entries.add(new PieEntry(bb_0, des[0] + " " + bb_0 + "%"));
            }
            float bb_1 = NumberUtils.formatKeepTwoNumberF(bpm_1 * 100f / sum);
            if (bb_1 > 0) {
                colors.add(Color.parseColor("#ec3251"));
                entries.add(new PieEntry(bb_1, des[1] + " " + bb_1 + "%"));
            }
            float bb_2 = NumberUtils.formatKeepTwoNumberF(bpm_2 * 100f / sum);
            if (bb_2 > 0) {
                colors.add(Color.parseColor("#a60094"));
                entries.add(new PieEntry(bb_2, des[2] + " " + bb_2 + "%"));
            }
            float bb_3 = NumberUtils.formatKeepTwoNumberF(bpm_3 * 100f / sum);
            if (bb_3 > 0) {
                colors.add(Color.parseColor("#ffb637"));
                entries.add(new PieEntry(bb_3, des[3] + " " + bb_3 + "%"));
            }
            float bb_4 = NumberUtils.formatKeepTwoNumberF(bpm_4 * 100f / sum);
            if (bb_4 > 0) {
                colors.add(Color.parseColor("#8de02d"));
                entries.add(new PieEntry(bb_4, des[4] + " " + bb_4 + "%"));
            }
            float bb_5 = NumberUtils.formatKeepTwoNumberF(bpm_5 * 100f / sum);
            if (bb_5 > 0) {
                colors.add(Color.parseColor("#44e185"));
                entries.add(new PieEntry(bb_5, des[5] + " " + bb_5 + "%"));
            }
            float bb_6 = NumberUtils.formatKeepTwoNumberF(bpm_6 * 100f / sum);
            if (bb_6 > 0) {
                colors.add(Color.parseColor("#7fa9ef"));
                entries.add(new PieEntry(bb_6, des[6] + " " + bb_6 + "%"));
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (RequestConstant.ACTION_HEART_VALUE_CHANGE.equals(action)) {
                String hr = intent.getStringExtra(RequestConstant.ACTION_HEART_VALUE_CHANGE);
                tvCurHeart.setText(hr);
            }
        }
    };
}

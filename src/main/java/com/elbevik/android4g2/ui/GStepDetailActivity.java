package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.DayHourStepPillarLayout;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GStepDetailActivity extends ActivityBase {
    private TextView mKcalTv, mStepNumTv, mTimeTv;
    private DayHourStepPillarLayout hscroll;
    private StepCount stepCount;
    private List<Integer> timenumList;
    private ArrayList<Integer> stepList = new ArrayList<>();
    private SharePopProxy sharePopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_detail_g);
        init();
    }

    public void init() {
        SimpleDateFormat forsdf = DateUtils
                .getFormatter("yyMMdd");
        SimpleDateFormat tosdf = DateUtils.getFormatter(ResourceUtil.getString(this,R.string.year_month_day));
        hscroll = ((DayHourStepPillarLayout) findViewById(R.id.layout_day_step));
        mStepNumTv = (TextView) findViewById(R.id.step_numm);
        mTimeTv = (TextView) findViewById(R.id.time_num);
        mKcalTv = (TextView) findViewById(R.id.kcal_num);
        stepCount = (StepCount) getIntent().getSerializableExtra("stepCount");
        if (stepCount != null) {
                try {
                    String day = tosdf.format(forsdf.parse(stepCount.getDay()));
                    tvTitle.setText(day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            mStepNumTv.setText(String.valueOf(stepCount.getTotalStep()));
            mTimeTv.setText(String.valueOf(stepCount.getTotalMinute()));
            int cal = 0;
            try {
                cal = Integer.parseInt(stepCount.getTotalKCal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mKcalTv.setText(cal + "");
            get24hourStep(stepCount);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hscroll.setStepData(timenumList);
            }
        }, 400);

        hscroll.setOnStepClickListener(new DayHourStepPillarLayout.OnStepClickListener() {
            @Override
            public void onStepClick(int position) {
                StepDayMinutesDetailActivity.show(GStepDetailActivity.this,stepCount,position);
            }

            @Override
            public void onMove(){}
        });

        btnRight.setVisibility(View.VISIBLE);
    }


    /**
     * 获取24小时的步数
     *
     * @param stepCount
     */
    public void get24hourStep(final StepCount stepCount) {
        if (stepCount != null) {
            if (stepCount.getStepDetail() != null) {
                    stepList.clear();
                    String s[] = stepCount.getStepDetail().split(",");
                    timenumList = new ArrayList<>();
                    int iscount = 0;
                    for (int i = 0; i < 24; i++) {
                        int count = 0;
                        for (; iscount < (i + 1) * 60; iscount++) {
                            int val = 0;
                            try {
                                val = Integer.parseInt(s[iscount]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            stepList.add(val);
                            count += val;
                        }
                        timenumList.add(count);
                    }

            }
        }
    }

    public static void show(Context context,StepCount stepCount){
        Intent intent = new Intent(context,GStepDetailActivity.class);
        intent.putExtra("stepCount", stepCount);
        context.startActivity(intent);
    }

    @Override
    protected void btnRightClick() {
        if(sharePopwindow==null) {
            sharePopwindow = new SharePopProxy(GStepDetailActivity.this);
            sharePopwindow.initThirdPlatformItems();
        }
        sharePopwindow.showPop();
    }



}

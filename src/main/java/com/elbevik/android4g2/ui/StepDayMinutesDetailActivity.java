package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.DayStepPillarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 功能：单日数据界面
 */
public class StepDayMinutesDetailActivity extends ActivityBase {
	
	private static final String KEY_STEP_COUNT = "stepCount";
	private static final String KEY_HOUR = "hour";

	private DayStepPillarLayout daysteplayout;
	private StepCount mStepCount;
	private TextView mStepNumTv;
	private TextView mKcalTv;
	private TextView mTimeTv;
	private TextView mDisTv;
	
	private ArrayList<Integer> stepList = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_data_pic);
		init();
	}

	public void init() {

		mStepCount = (StepCount) getIntent().getSerializableExtra(KEY_STEP_COUNT);
		
		String titlestr = ResourceUtil.getString(getBaseContext(),R.string.year);
		SimpleDateFormat df = DateUtils.getFormatter("yyMMdd");
		SimpleDateFormat df2 = DateUtils.getFormatter(ResourceUtil.getString(this, R.string.year_month_day));
		try {
			Date d = df.parse(mStepCount.getDay());
			titlestr = df2.format(d);
			tvTitle.setText(titlestr);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}

		mStepNumTv = (TextView) findViewById(R.id.step_numm);
		mKcalTv = (TextView) findViewById(R.id.kcal_num);
		mTimeTv = (TextView) findViewById(R.id.time_num);
		mDisTv = (TextView) findViewById(R.id.distance_num);

		daysteplayout = (DayStepPillarLayout) findViewById(R.id.daysteplayout);

		get24hourStep(mStepCount);

		// 每步平均的卡路里与距离
		int tempCal = 0;
		try {
			tempCal = Integer.parseInt(mStepCount.getTotalKCal());
		} catch (Exception e) {
			e.printStackTrace();
		}

		float tempMetre = Integer.parseInt(mStepCount.getTotalMetre());

		final float minKcal = (float) tempCal / (float) Integer.parseInt(mStepCount.getTotalStep());
		final float minDis = tempMetre / (float) Integer.parseInt(mStepCount.getTotalStep());
		
		final int hour = getIntent().getIntExtra("hour", 0);

		daysteplayout.setOnStepChangedListener(new DayStepPillarLayout.OnStepChangedListener() {

			@Override
			public void onStepChanged(final int currScreenStep, final int minutes) {

				new Handler(getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						mStepNumTv.setText("" + currScreenStep);
						mTimeTv.setText("" + minutes);
						mKcalTv.setText("" + (int) (minKcal * currScreenStep));
						mDisTv.setText(NumberUtils.formatKeepOneNumber(minDis * (float) currScreenStep / (float) 1000));
					}
				}, 20);
			}

			@Override
			public void onStepViewMove() {
				getWindow().getDecorView().postInvalidate();
			}
		});
		
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				daysteplayout.scrollToTime(hour);
				daysteplayout.setStepData(stepList);
			}
		}, 20);

	}

	public void get24hourStep(StepCount stepCount) {
		if (stepCount == null || stepCount.getStepDetail() == null){
			return ;
		}
		
		stepList.clear();

		String[] split = stepCount.getStepDetail().split(",");
		int index = 0;

		// 每小时 60 个分钟值，index 在各小时之间连续递增
		for (int i = 0; i < 24; i++) {
			while (index < 60 * (i + 1)) {
				try {
					stepList.add(Integer.parseInt(split[index]));
				} catch (Exception e) {
					stepList.add(0);
					e.printStackTrace();
				}
				index++;
				
			}

		}
	}
	
	public static void show(Context context, StepCount stepCount, int hour) {
		Intent intent = new Intent(context, StepDayMinutesDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(KEY_STEP_COUNT, stepCount);
		intent.putExtra(KEY_HOUR, hour);
		context.startActivity(intent);
	}

}

package com.elbevik.android4g2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.ui.StepDetailActivity;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.TextTypefaceUtils;
import com.elbevik.android4g2.widget.HomeProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ValidFragment")
public class HomeSseriesContent extends BaseHomeContent {
	private HomeProgressView btnRound;
	private View rootView;
	private TextView stepTv;
	private TextView distanceTextView;
	private Activity activity;

	private Handler mHandler;

	private String sportTime = ""; // 运动完成的时间。

	private String stepNum = "0";
	private String kcal = "0";
	private String distance = "0.00";
	private int progress = 0;

	private StepCount stepCount;
	private StepCountDao stepCountDao;
	private TextView tv_distance_des;

	public void initFindView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.fragment_home_content_s, null);
		distanceTextView = (TextView) rootView
				.findViewById(R.id.fragment_home_content_distance);
		btnRound = (HomeProgressView) rootView
				.findViewById(R.id.fragment_home_content_round);
		btnRound.setOnClickListener(openDetailFragment);

		stepTv = (TextView) rootView
				.findViewById(R.id.fragment_home_content_step);
		TextTypefaceUtils.setHomeTypeFace(activity, stepTv);

		if (stepCountDao == null) {
			stepCountDao = DBDaoFactory.getStepCountDao();
		}
		tv_distance_des = (TextView) rootView
				.findViewById(R.id.tv_distance_des);
	}

	private View.OnClickListener openDetailFragment = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (null != stepCount) {
				int totalStep = 0;
				try {
					totalStep = Integer.parseInt(stepCount.getTotalStep());
				} catch (Exception e) {
				}
				if (totalStep > 0) {
					StepDetailActivity.show(activity, Integer
							.parseInt(stepCount.getWatchId()));
				}
			}
		}
	};

	public HomeSseriesContent() {
	}

	public HomeSseriesContent(Activity activity) {
		this.activity = activity;
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				displayInfo(msg.arg1 == 0);
			}
		};
	}

	@Override
	public View getRootView() {
		if (rootView == null) {
			initFindView();
		}
		return rootView;
	}

	private void displayInfo(boolean animatToProgress) {
		btnRound.setProgress(progress, animatToProgress);
		stepTv.setText(stepNum);
		distanceTextView.setText(distance);

		displayTimeAndKcal();
	}

	@Override
	public void displayTimeAndKcal() {

		int cal = 0;

		try {
			cal = Integer.parseInt(kcal);
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean noSportData = false;

		if (TextUtils.isEmpty(stepNum) || "0".equals(stepNum)) {
			noSportData = true;
		}
		if (mListener != null) {

			mListener.onComplete(sportTime, cal, noSportData);

		}
	}

	/**
	 * 首页加载运动数据。
	 */
	@Override
	public void loadData() {
		sportTime = DateUtils.timestampToDateString(System
				.currentTimeMillis(), ResourceUtil.getString(AppStudio
				.getInstance(), R.string.full_date));

		distance = "0.00";
		stepNum = "0";
		kcal = "0";
		mHandler.sendEmptyMessage(0);

		if (watch == null) {
			return;
		}

		stepCountDao.queryLastDay(watch.getId().toString(), new OnResultListener<StepCount>() {

			@Override
			public void onResult(StepCount result) {
				stepCount = result;
				if (stepCount != null) {
					String time = stepCount.getDay()
							+ stepCount.getStartTime();

					stepNum = stepCount.getTotalStep();
					sportTime = DateUtils
							.timestampToDateString(
									DateUtils.DateStringToTimestamp(
											"20" + time, "yyyyMMddHHmm"),
									ResourceUtil.getString(AppStudio
											.getInstance(),
											R.string.full_date));

					float mDistance = Float.parseFloat(stepCount
							.getTotalMetre());
					distance = DataUtils.getFormatDouble(mDistance / 1000,
							"0.00");

					kcal = stepCount.getTotalKCal();

					int target = 0;
					try {
						target = Integer.parseInt(stepNum);
					} catch (Exception e) {
						e.printStackTrace();
					}

					boolean isToday = isToday("20"
							+ stepCount.getDay());
					if (!isToday) {
						if (TextUtils
								.isEmpty(stepCount.getSportGoal())) {
							int temp = 0;
							temp = target > 0 ? 100 : 0;
							progress = temp;
						}
						if (TextUtils.isEmpty(stepCount.getSportGoal()) == false) {
							int i = (int) Float.parseFloat(stepCount.getSportGoal());
							int j = 0;							
		
							j = i == 0 ? (mDistance > 0 ? 100 : 0) : (int) (mDistance * 100 / i);
							
							progress = j;
						}
					} else {
						int targe =(int)(AppStudio.getInstance().getLoginEntity().getUserExtend()
								.getTargetStep().intValue() /1f);
						if( targe == 0 )
							progress = 100;
						else
							progress = (int)(mDistance * 100 / AppStudio.getInstance().getLoginEntity().getUserExtend()
								.getTargetStep().intValue());
					}
					mHandler.sendEmptyMessage(0);

				}
			}
		});

	}

	private boolean isToday(String fitDbDate) {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String result = sdf.format(date);
		if (result.equals(fitDbDate))
			return true;
		else
			return false;
	}

	/**
	 * 针对 017 修改内容
	 */
	public void initFor017() {
		tv_distance_des.setVisibility(View.GONE);
	}

	/**
	 * 针对017 刷新实时步数
	 */
	public void stepChange(long step){
		
		if( null != stepTv ){
			stepTv.setText(String.valueOf(step));
		}
	}
	
}

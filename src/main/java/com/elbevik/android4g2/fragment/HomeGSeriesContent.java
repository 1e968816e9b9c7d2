package com.elbevik.android4g2.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.GpsLocusDao;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.TextTypefaceUtils;
import com.elbevik.android4g2.widget.HomeProgressView;

public class HomeGSeriesContent extends BaseHomeContent {
	private HomeProgressView btnRound;
	private View rootView;
	private TextView distanceTv;
	private TextView passTimeTextView;
	private TextView paceSpeedTextView;
	private TextView distanceTv_float;
	private Activity activity;
	private int targetProgress = 0; // 目标完成量的百分比

	private Handler mHandler;

	private String sportTime = ""; // 运动完成的时间。

	private String passTime = "00:00:00";
	private String distance = "0.00";// 距离
	private String paceSpeed = "0'0\"";
	private String kcal = "0";
	// database

	private GpsLocus gpsLocus;
	private GpsLocusDao gpsLocusDao;

	public void initFindView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.fragment_home_content_g, null);
		btnRound = (HomeProgressView) rootView
				.findViewById(R.id.fragment_home_content_round);
		btnRound.setOnClickListener(openDetailFragment);

		distanceTv = (TextView) rootView
				.findViewById(R.id.fragment_home_content_distance);
		TextTypefaceUtils.setHomeTypeFace(activity, distanceTv);

		distanceTv_float = (TextView) rootView
				.findViewById(R.id.fragment_home_content_distance_float);
		TextTypefaceUtils.setHomeTypeFace(activity, distanceTv_float);

		passTimeTextView = (TextView) rootView
				.findViewById(R.id.fragment_home_content_time);
		paceSpeedTextView = (TextView) rootView
				.findViewById(R.id.fragment_home_content_pace_speed);

		if (gpsLocusDao == null) {
			gpsLocusDao = DBDaoFactory.getGpsLocusDao();
		}
	}

	private View.OnClickListener openDetailFragment = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (null != gpsLocus) {
				gpsLocus.saveToSdcard();
				GpsLocusDetailAcitivity.showSportRecordDetailFragment(activity, gpsLocus, gpsLocus.getCheckin());
			}
		}
	};


	public HomeGSeriesContent() {
	}

	public HomeGSeriesContent(Activity activity) {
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

	/**
	 * 更新界面上的信息
	 */
	private void displayInfo(boolean animatToProgress) {
		btnRound.setProgress(targetProgress, animatToProgress);
		passTimeTextView.setText(passTime);

		String s1 = null;
		try {
			if (distance.indexOf(",") != -1) {
				distance = distance.replace(",", ".");
			}
			float fdistance = 0.00f;
			fdistance = Float.parseFloat(distance);
			int idistance = (int) fdistance;
			s1 = idistance + "";
			distanceTv.setText(s1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String s2 = null;
		try {
			String temp = distance + "";
			s2 = temp.substring(temp.indexOf(".") + 1);
		} catch (Exception e) {
			e.printStackTrace();
			s2 = "00";
		}
		distanceTv_float.setText(s2);
		paceSpeedTextView.setText(paceSpeed);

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
		if (Float.parseFloat(distance) < 0.04F) {
			noSportData = true;
		}
		if (mListener != null) {
			mListener.onComplete(sportTime, cal, noSportData);
		}
	}

	@Override
	public void loadData() {
		sportTime = DateUtils.timestampToDateString(System
				.currentTimeMillis(), ResourceUtil.getString(AppStudio
				.getInstance(), R.string.full_date));
		passTime = "00:00:00";
		targetProgress = 0;
		distance = "0.00";
		paceSpeed = "0'0\"";
		kcal = "0";
		mHandler.sendEmptyMessage(0);
		gpsLocusDao.queryLastDay(watch.getId().toString(),
				new OnResultListener<GpsLocus>() {

					@Override
					public void onResult(GpsLocus result) {
						if (result != null) {
							gpsLocus = result;							
						}
						if (gpsLocus != null) {
							String strTime = gpsLocus.getGpsLocusStartTime();
							sportTime = DateUtils.timestampToDateString(
									DateUtils.DateStringToTimestamp("20" + strTime,
											"yyyyMMddHHmm"), ResourceUtil
											.getString(AppStudio.getInstance(),
													R.string.full_date));
							passTime = DateUtils
									.secondsToHHMMssMinSign(Integer
											.parseInt(gpsLocus.getTotalSecond()));
							distance = DataUtils.getFormatDouble(Float
									.parseFloat(gpsLocus.getTotalMetre()) / 1000f,
									"0.00");
							paceSpeed = DateUtils.secondsToMMSS(gpsLocus
									.getPaceSpeed());
							kcal = gpsLocus.getTotalKcal();

							int target = 0;
							int complete = 0;
							try {
								target = Integer.parseInt(gpsLocus.getSportGoal());
								complete = Integer.parseInt(gpsLocus
										.getTotalMetre());
							} catch (Exception e) {
								e.printStackTrace();
							}
							targetProgress = target == 0 ? complete > 0 ? 100 : 0
									: (complete * 100 / target);

							mHandler.sendEmptyMessage(1);
						}
					}
				});
	}
}

package com.elbevik.android4g2.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.FragmentBase;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.SleepHistoryItemDao;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.util.ChartUtil;
import com.elbevik.android4g2.util.TimeUtils;
import com.elbevik.android4g2.widget.DayPickView;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepFragment extends FragmentBase implements DayPickView.OnDayCheckChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private static final String TAG               = "SleepFragment";

	// 当前选中的日期
	private int                 lastSelectDay     = 0;
	private int                 lastSelectMonth   = 0;
	private int                 lastSelectYear    = 0;
	private int                 lastSelectWeek   = 0;

	BarChart           bar_chart;
	ImageView          iv_finish, iv_back;
	CheckBox           tv_pull_down;
	TextView           tv_cur_year;
	HorizontalScrollView hsv_day_pick_view;
	RelativeLayout     rl_pick_view_content, rl_detail;
	DayPickView        dp_view;
	private WatchEntity watchEntity;
	private SleepHistoryItemDao sleepDao;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					List<SleepHistoryItem> daySleepItemList = sleepDao.getDaySleepItemList(watchEntity.getId(), lastSelectYear, lastSelectMonth, lastSelectDay);
					ChartUtil.setBarChartStyle(daySleepItemList, bar_chart, getActivity(), 5);
					break;
			}
		}
	};

	public static SleepFragment newInstance() {
		SleepFragment fragment = new SleepFragment();
		return fragment;
	}

	protected void initView() {

		Intent intent = getActivity().getIntent();
		if (intent != null){
			lastSelectYear = intent.getIntExtra("year",2017);
			lastSelectMonth = intent.getIntExtra("month",9);
			lastSelectDay = intent.getIntExtra("day",28);

			lastSelectWeek = intent.getIntExtra("week", 39) - 1 ;
		}
		Log.i(TAG,"initview lastSelectYear = "+lastSelectYear+", lastSelectMonth = "+lastSelectMonth+", lastSelectDay = "+lastSelectDay+", lastSelectWeek = "+lastSelectWeek);
		initData();
		changeDayValues(lastSelectYear, lastSelectMonth, lastSelectDay);

	}

	private void initData() {

		sleepDao = DBDaoFactory.getSleepHistoryItemDao();
	}

	@Override
	public void dayChange(int selectDay) {
		lastSelectDay = selectDay;
		changeDayValues(lastSelectYear, lastSelectMonth, lastSelectDay);
	}

	private void changeDayValues(int year, int month, int day) {

		tv_pull_down.setText(year + "/" + month + "/" + day);
		tv_cur_year.setText(TimeUtils.getMonthDes(getActivity(), month));
		tv_cur_year.setOnClickListener(this);

		bar_chart.clear();
		List<SleepHistoryItem> daySleepItemList = sleepDao.getDaySleepItemList(watchEntity.getId(), year, month, day);
		if (daySleepItemList != null && daySleepItemList.size() == 0){

			Date date = TimeUtils.string2Date(year+"/"+month+"/"+day,"yyyy/MM/dd");
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DATE,1); //往后移一天
			mHandler.sendEmptyMessageDelayed(0, 500);
		}else{
			mHandler.sendEmptyMessageDelayed(0, 500);
		}

	}

	public void scrollDayViewToDefault() {

		final DensityUtil density = new DensityUtil();

        //滚动到默认日期
		if (dp_view.getSelectDay() > 7 && hsv_day_pick_view != null) {
			hsv_day_pick_view.post(new Runnable() {
				@Override
				public void run() {
                    //每个DayPickItemView宽度是50dp
					hsv_day_pick_view.smoothScrollTo(density.dip2px(
							(dp_view.getSelectDay() - 7) * 50), 0);
				}
			});
		}
	}

	@Override
	protected void initView(View root) {

		bar_chart = (BarChart)root.findViewById(R.id.bar_chart);

		iv_finish = (ImageView)root.findViewById(R.id.iv_finish);
		iv_finish.setOnClickListener(this);
		tv_pull_down = (CheckBox)root.findViewById(R.id.tv_pull_down);
		tv_pull_down.setOnCheckedChangeListener(this);
		tv_cur_year = (TextView)root.findViewById(R.id.tv_cur_year);
		rl_pick_view_content = (RelativeLayout)root.findViewById(R.id.rl_pick_view_content);
		hsv_day_pick_view = (HorizontalScrollView)root.findViewById(R.id.hsv_day_pick_view);

		iv_back = (ImageView)root.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		rl_detail = (RelativeLayout)root.findViewById(R.id.rl_detail);

		watchEntity = (WatchEntity)getActivity().getIntent().getSerializableExtra("watchEntity");
		initView();

	}

	@Override
	protected boolean enableTitleBar() {
		return false;
	}

	@Override
	protected int layoutRes() {
		return R.layout.fragment_sleep;
	}

	@Override
	public void onClick(View v) {


		switch (v.getId()){
			case R.id.iv_back:
			case R.id.iv_finish:
				getActivity().finish();
				break;
			case R.id.tv_cur_year:

				show();

				break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()){
			case R.id.tv_pull_down:
				show();

				break;
		}
	}

	private void show() {

		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				mdateListener,  lastSelectYear, lastSelectMonth-1, lastSelectDay);
		dialog.show();
	}

	private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			lastSelectYear = year;
			lastSelectMonth = monthOfYear +1;//月份从0开始
			lastSelectDay = dayOfMonth;

			changeDayValues(lastSelectYear, lastSelectMonth, lastSelectDay);

		}
	};
}

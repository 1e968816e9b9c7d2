package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.StepCheckinDao;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.CircleLoopView;
import com.elbevik.android4g2.widget.DayHourStepPillarLayout;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepDetailActivity extends ActivityBase implements View.OnClickListener {
	private CircleLoopView loopview_progress;
	private ListView layout_run_loop;
	private ArrayList<Integer> stepList = new ArrayList<Integer>();
	private List<Integer> timenumList;
	private TextView mStepNumTv;
	private TextView mKcalTv;
	private TextView mTimeTv;
	private TextView distance_num;
	private DayHourStepPillarLayout hscroll;
	private TextView tv_data;
	private TextView tv_loop;
	private ViewSwitcher viewSwitcher1;
	private View view_anim_bar;
	private View layout_change_title;
	private View layout_profile;
	private LapAdapter lapAdapter;

	private StepCheckin stepCheckin;
	private StepCount stepCount;

	private boolean isToday;
	private boolean isFromHome;

	private LinearLayout ll_chart;
	private StepCountDao stepDao;
	private StepCheckinDao checkinDao;

	private int red,black, deep_blue;

	private int watchId;
	private SharePopProxy sharePopwindow;
	
	private List<LapInfo> lapList = new ArrayList<StepDetailActivity.LapInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_step_detail_s);
		init();
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void init() {
		
		deep_blue = getResources().getColor(R.color.deep_blue);
		stepDao = DBDaoFactory.getStepCountDao();
		checkinDao = DBDaoFactory.getStepCheckinDao();
		red = ResourceUtil.getColor(this, R.color.red);
		black = ResourceUtil.getColor(this, R.color.deep_blue);
		SimpleDateFormat df = DateUtils.getFormatter("yyMMdd");
		SimpleDateFormat df2 = DateUtils.getFormatter(ResourceUtil.getString(this, R.string.year_month_day));
		viewSwitcher1 = (ViewSwitcher) findViewById(R.id.viewSwitcher1);
		layout_change_title = findViewById(R.id.layout_change_title);
		view_anim_bar = findViewById(R.id.view_anim_bar);
		findViewById(R.id.layout_data_profile).setOnClickListener(this);
		findViewById(R.id.layout_loop).setOnClickListener(this);
		
		tv_data = (TextView) findViewById(R.id.tv_data);
		tv_loop = (TextView) findViewById(R.id.tv_loop);
		layout_profile = findViewById(R.id.layout_profile);
		layout_run_loop = (ListView) findViewById(R.id.layout_run_loop);
		layout_run_loop.setSelector(R.color.tran);
		loopview_progress = (CircleLoopView) findViewById(R.id.loopview_progress);
		hscroll = (DayHourStepPillarLayout) findViewById(R.id.layout_day_step);
		mStepNumTv = (TextView) findViewById(R.id.step_numm);
		mTimeTv = (TextView) findViewById(R.id.time_num);
		distance_num = (TextView) findViewById(R.id.distance_num);
		mKcalTv = (TextView) findViewById(R.id.kcal_num);
		layout_run_loop.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_lap_header, null));
		lapAdapter = new LapAdapter();
		layout_run_loop.setAdapter(lapAdapter);
		
		watchId = getIntent().getIntExtra("watchId", -1);
		if(watchId == -1){
			isToday = false;
			stepCount = (StepCount) getIntent().getSerializableExtra("stepCount");
			stepCheckin = (StepCheckin) getIntent().getSerializableExtra("stepCheckin");
			btnRight.setVisibility(View.GONE);
		}else{
			isToday = false;
			isFromHome = getIntent().getBooleanExtra("isFromHome", true);
			if(isFromHome){
				stepCount = stepDao.queryLastDaySync(watchId+"");
			}else{
				stepCount = (StepCount) getIntent().getSerializableExtra("stepCount");
			}
			if(stepCount!=null){
				stepCheckin = checkinDao.queryLastStepCheckinWithIdAndDay(watchId, stepCount.getDay());
			}
			WatchEntity[] watchs = AppStudio.getInstance().getLoginEntity().getWatch();
			String type = "";
			for(WatchEntity wa : watchs){
				if(wa.getId().intValue() == watchId){
					type = wa.getType();
				}
			}
			sharePopwindow = new SharePopProxy(this);
			sharePopwindow.initDetailShareItems();
			sharePopwindow.setShareToEzonRunData(stepCount, stepCheckin,type);
			btnRight.setVisibility(View.VISIBLE);
			ll_chart = (LinearLayout) findViewById(R.id.ll_chart);
			ll_chart.setVisibility("EZ918".equals(type)?View.GONE:View.VISIBLE);
		}
		
		
		loopview_progress.setLoopWidth(DeviceUtils.dip2px(context, 2.0f));
		loopview_progress.setCenterTextSize(DeviceUtils.dip2px(context, 18.0f));

		if (stepCount != null) {
			try {
				Date d = df.parse(stepCount.getDay());
				String titlestr = df2.format(d);
				tvTitle.setText(titlestr);
			} catch (ParseException e2) {
				e2.printStackTrace();
			}

			if (df.format(new Date()).equals(stepCount.getDay())) {
				isToday = true;
			}

			mStepNumTv.setText(String.valueOf(stepCount.getTotalStep()));
			mTimeTv.setText(String.valueOf(stepCount.getTotalMinute()));
			
			int kcal = 0;
			try {
				kcal = Integer.parseInt(stepCount.getTotalKCal());
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			mKcalTv.setText("" + kcal);
			get24hourStep(stepCount);
			final float target = Integer.parseInt(stepCount.getSportGoal());
			final float metre = Integer.parseInt(stepCount.getTotalMetre());
			// 设置里程
			distance_num.setText(NumberUtils.formatKeepTwoNumber(metre / 1000));
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hscroll.setStepData(timenumList);
					float progress = 360;
					if (target != 0) {
						progress = ((metre / target) * 360);
					}
					loopview_progress.setProgress(progress);
				}
			}, 300);
		}
		
		if (stepCheckin!=null){
			getLapInfo();
		}
		
		layout_change_title.setVisibility(lapList.size()>1?View.VISIBLE:View.GONE);
		
		viewSwitcher1.setInAnimation(this, R.anim.right_in);
		viewSwitcher1.setOutAnimation(this, R.anim.left_out);
		
		hscroll.setOnStepClickListener(new DayHourStepPillarLayout.OnStepClickListener() {
			@Override
			public void onStepClick(int time) {
				StepDayMinutesDetailActivity.show(StepDetailActivity.this, stepCount,time);
			}

			@Override
			public void onMove() {
			}
		});
	}

	public void get24hourStep(StepCount stepCount) {
		if (stepCount == null || stepCount.getStepDetail() == null){
			return;
		}
		stepList.clear();
		String[] split = stepCount.getStepDetail().split(",");
		int index = 0;
		timenumList = new ArrayList<Integer>();
		// 每小时 60 个分钟值，index 在各小时之间连续递增
		for (int i = 0; i < 24; i++) {
			int sum = 0;
			while (index < 60 * (i + 1)) {
				int num = 0;
				try {
					num = Integer.parseInt(split[index]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				sum += num;
				stepList.add(num);
				index++;
			}
			timenumList.add(sum);
		}
	}

	@Override
	protected void btnRightClick() {
		sharePopwindow.showPop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_data_profile:
			if (viewSwitcher1.getCurrentView() != layout_profile) {
				viewSwitcher1.showPrevious();
				view_anim_bar.clearAnimation();
				Animation bar_animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
						0.0f);
				bar_animation.setFillAfter(true);
				bar_animation.setDuration(300);
				bar_animation.setFillEnabled(true);
				tv_loop.setTextColor(black);
				tv_data.setTextColor(red);
				view_anim_bar.startAnimation(bar_animation);
			}
			break;
		case R.id.layout_loop:
			if (viewSwitcher1.getCurrentView() == layout_profile) {
				viewSwitcher1.showNext();
				view_anim_bar.clearAnimation();
				Animation bar_animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
				bar_animation.setFillAfter(true);
				bar_animation.setDuration(300);
				bar_animation.setFillEnabled(true);
				tv_data.setTextColor(black);
				tv_loop.setTextColor(red);
				view_anim_bar.startAnimation(bar_animation);
			}
			break;
		default:
			break;
		}
	}
	
	private void getLapInfo() {
		try {
			SimpleDateFormat df = DateUtils.getFormatter("HHmmss");
			SimpleDateFormat df2 = DateUtils.getFormatter("HH:mm");
			String times = stepCheckin.getpTimes();
			String pMetres = stepCheckin.getpMetres();
			String pSteps = stepCheckin.getpSteps();
			
			if("0".equals(times) || TextUtils.isEmpty(times)){
				return;
			}
			String[] split = times.split(",");
			String[] stepsplit = pSteps.split(",");
			String[] metrespilt = pMetres.split(",");
			LapInfo lapInfo = new LapInfo();
			lapInfo.isStart = true;
			lapList.add(lapInfo);
			if(split != null && split.length>0){
				int step = 0;
				float metre = 0;
				for (int i = 0; i < split.length; i++) {
					lapInfo = new LapInfo();
					String start = split[i].split(" ")[0];
					String end = split[i].split(" ")[1];
					if("000000".equals(end)){
						end = "240000";
					}
					lapInfo.endTime = end;
					Date endDate = df.parse(end);
					Date beginDate = df.parse(start);
					long time = endDate.getTime() - beginDate.getTime();
					long mill = Math.abs(time) / 1000 % 60;
					long minute =  Math.abs(time) / 1000 / 60;
					try{
						minute = minute % 60;
						long hour = Math.abs(time) / 1000 / 60 / 60;
						StringBuffer sb= new StringBuffer();
						if(hour>0){
							sb.append(hour+":");
						}
						sb.append(minute+":");
						sb.append(mill);
						lapInfo.useTime = sb.toString();
						lapInfo.startTime = df2.format(beginDate);
						lapInfo.step = stepsplit[i];
						step += Integer.parseInt(stepsplit[i]);
						metre += Float.parseFloat(metrespilt[i]);
						lapInfo.dis = NumberUtils.formatKeepTwoNumber(Float.parseFloat(metrespilt[i])/1000);
					}catch(Exception e){
						e.printStackTrace();
						return;
					}
					lapList.add(lapInfo);
				}
				if(lapList.size() > 0 && isToday == false ){
					String string = lapList.get(lapList.size()-1).endTime;
					SimpleDateFormat df3 = DateUtils.getFormatter("HHmmss");
					SimpleDateFormat df4 = DateUtils.getFormatter("HH:mm");
					if(!string.equals("240000")){
						lapInfo = new LapInfo();
						long timetemp = 	Math.abs(df3.parse("240000").getTime() - df3.parse(string).getTime());
						long mill = timetemp / 1000 % 60;
						long minute = timetemp / 1000 / 60 % 60 ;
						long hour =  timetemp / 1000 / 60 / 60;
						StringBuffer sb= new StringBuffer();
						if(hour>0){
							sb.append(hour+":");
						}
						sb.append(minute+":");
						sb.append(mill);
						lapInfo.useTime = sb.toString();
						lapInfo.startTime = df4.format(df3.parse(string));
						lapInfo.step =  ""+Math.max(Integer.parseInt(stepCount.getTotalStep()) - step,0);
						lapInfo.dis =   NumberUtils.formatKeepOneNumber(Math.max(0, (Float.parseFloat(stepCount.getTotalMetre()) - metre)/1000));
						lapList.add(lapInfo);
					}
				}
				lapAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
	
	private class LapInfo {
		boolean isStart=false;
		String dis;
		String step;
		String startTime;
		String useTime;
		String endTime;
	}
	
	private class ViewHolder {
		ImageView iv_lap;
		TextView tv_lap;
		TextView tv_time;
		TextView tv_count_time;
		TextView tv_step;
		TextView tv_distance;
	}

	private class LapAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lapList.size();
		}

		@Override
		public Object getItem(int position) {
			return lapList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			LapInfo lapInfo = lapList.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(StepDetailActivity.this).inflate(R.layout.item_lap, null);
				holder.iv_lap = (ImageView) convertView.findViewById(R.id.iv_lap);
				holder.tv_lap = (TextView) convertView.findViewById(R.id.tv_lap);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_count_time = (TextView) convertView.findViewById(R.id.tv_count_time);
				holder.tv_step = (TextView) convertView.findViewById(R.id.tv_step);
				holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (lapInfo.isStart && position == 0) {
				holder.iv_lap.setBackgroundResource(R.drawable.icon_lap_start);
				holder.tv_lap.setText("");
				holder.tv_lap.setTextColor(Color.WHITE);
				holder.tv_time.setText("");
				holder.tv_count_time.setText("");
				holder.tv_step.setText("");
				holder.tv_distance.setText("");
			} else {
				holder.iv_lap.setBackgroundResource(R.drawable.icon_white);
				holder.tv_lap.setTextColor(deep_blue);
				holder.tv_lap.setText(""+position);
				holder.tv_time.setText(lapInfo.startTime);
				holder.tv_count_time.setText(lapInfo.useTime);
				holder.tv_step.setText(lapInfo.step);
				holder.tv_distance.setText(lapInfo.dis);
			}
			return convertView;
		}

	}
	public static void showFromRunFiend(Context context, StepCount stepCount,StepCheckin stepCheckin) {
		Intent intent = new Intent(context, StepDetailActivity.class);
		intent.putExtra("stepCount", stepCount);
		intent.putExtra("stepCheckin", stepCheckin);
		context.startActivity(intent);
	}
	
	public static void show(Context context, int watchId) {
		Intent intent = new Intent(context, StepDetailActivity.class);
		intent.putExtra("watchId", watchId);
		intent.putExtra("isFromHome", true);
		context.startActivity(intent);
	}
	
	public static void show(Context context, int watchId,StepCount stepCount) {
		Intent intent = new Intent(context, StepDetailActivity.class);
		intent.putExtra("watchId", watchId);
		intent.putExtra("isFromHome", false);
		intent.putExtra("stepCount", stepCount);
		context.startActivity(intent);
	}
}

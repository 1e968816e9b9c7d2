package com.elbevik.android4g2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.zalvelio.sportwatch.com.DataUpdateNotify;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.listviews.adapter.SportRecordSigninListViewAdapter;
import com.elbevik.android4g2.map.GpsCheckinData;
import com.elbevik.android4g2.map.IMapManager;
import com.elbevik.android4g2.map.OnDataCalCompletedListener;
import com.elbevik.android4g2.map.gaode.GaodeMapUtils;
import com.elbevik.android4g2.map.googleweb.GoogleMapWebManager;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.TextTypefaceUtils;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.AslView;
import com.elbevik.android4g2.widget.DayBPMPillarLayout;
import com.elbevik.android4g2.widget.GseriseDayStepPillarLayout;
import com.elbevik.android4g2.widget.PaceSpeedView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.alternativevision.gpx.GPXParser;
import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;

public class GpsLocusDetailWebAcitivity extends ActivityBase {
	private static final String KEY_IS_USERDATA = "isUserData";
	private static final int MSG_SHOW_AVG_STEP = 3;
	private static final int MSG_SHOW_DATA_PAGE = 5;
	private IMapManager mapManager;
	private static GpsLocus gpsLocus;
	private static GpsCheckin gpsCheckin;
	private static StepCount stepCount;
	private static BPMCount bpmCount;
	private Handler textHandler;
	private MoreSetView morePop;
	private BasePage[] pages;
	private BtnBuilder btnBuilder;
	private DataTitleBuilder titleBuilder;
	private boolean isUserData = false;
	private boolean isHaveASL = false;
	private boolean isHaveBPM = false;
	
	private String watchType = "";
	private int[] pageResIds = new int[]{R.id.data_layout, R.id.pacespeed_layout, 
			R.id.aslview_layout, R.id.step_layout, R.id.bpm_layout, R.id.layout_last_listview};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_sport_detail_web);
		initParams();
		textHandler = new MyHandler();
		// 标题栏初始化
		setupTitleBarText();

		pages = new BasePage[6];
		for (int i = 0; i < pages.length; ++i) {
			pages[i] = newPage(i);
		}
		mapManager = new GoogleMapWebManager(this, findViewById(R.id.layout_gps_content), getSupportFragmentManager());
		mapManager.onCreate(savedInstanceState);
		morePop = new MoreSetView();
		btnBuilder = new BtnBuilder();
		titleBuilder = new DataTitleBuilder();
		
		displayWatchFromIv();
		mapManager.bind(null, gpsLocus, gpsCheckin, true, isUserData);

		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < pages.length; ++i) {
					pages[i].getData();
				}
				((StepPage) pages[3]).sendMsgAvgStep();
				textHandler.sendEmptyMessage(MSG_SHOW_DATA_PAGE);
			}

		}.start();
	}

	private void initParams() {
		if (gpsLocus == null) {
			finish();
			return;
		}
		Intent data = getIntent();
		isUserData = data.getBooleanExtra(KEY_IS_USERDATA, false);
		if (isUserData) {
			WatchEntity[] myWatch = AppStudio.getInstance().getLoginEntity().getWatch();
			for (WatchEntity myItem : myWatch) {
				if (!TextUtils.isEmpty(gpsLocus.getWatchId()) && gpsLocus.getWatchId().equals(myItem.getId() + "")) {
					isHaveASL = !WatchUtils.isNoneAsl(myItem.getType());
					isHaveBPM = WatchUtils.isHavaBPM(myItem.getType()); //有则显示心率数据，无则隐藏心率数据
					watchType = myItem.getType();
					break;
				}
			}
		} else {
			isHaveASL = !TextUtils.isEmpty(gpsLocus.getAltitudeDetail()) && !"null".equals(gpsLocus.getAltitudeDetail());
			isHaveBPM = bpmCount != null ? true : false;
			if (TextUtils.isEmpty(gpsLocus.getWatchType())) {
				if (isHaveASL) {
					watchType = isHaveBPM ? "G3" : "G2";
				} else {
					watchType = isHaveBPM ? "E1" : "G1"; // 有心率是E1，无心率是G1
				}
			} else {
				watchType = gpsLocus.getWatchType();
			}
		}
	}

	private void displayWatchFromIv() { // 在线模式显示
		TextView tvName = (TextView) findViewById(R.id.tv_from_watch);
		TextTypefaceUtils.setPaintAutoSize(tvName, getResources().getString(R.string.format_from_watch, WatchUtils.getWatchAlias(watchType)));
		findViewById(R.id.parent_from_watch).setVisibility(!InterfaceFactory.isOnline()? View.INVISIBLE: View.VISIBLE);
	}

	private void setupTitleBarText() {
		btnRight.setVisibility(isUserData ? View.VISIBLE : View.GONE);
		if (gpsLocus == null) {
			finish();
			return;
		}
		String dateStr = gpsLocus.getGpsLocusStartTime();
		long timeMillis = DateUtils.DateStringToTimestamp("20"
				+ dateStr, "yyyyMMddHHmm");
		tvTitle.setText(DateUtils.timestampToDateString(timeMillis,
				getString(R.string.full_date)));
	}

	private String getTime(String time) {
		return time.substring(6, 8) + ":" + time.substring(8, 10);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapManager.onResume();
	}

	private void showProfile(SpannableString span) {
		btnBuilder.showProfile(span);
	}

	private void hideProfile() {
		btnBuilder.hideProfile();
	}

	@Override
	protected void btnRightClick() {
		// 显示对话框 删除，分享
		morePop.showMorePop();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapManager.onPause();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapManager.onDestroy();
	}

	/**
	 * 跑步记录详情
	 * 
	 * @param mContext
	 */
	public static void showSportRecordDetailFragment(Activity mContext, GpsLocus gpsLocus2, GpsCheckin checkin2) {
		Intent intent = new Intent(mContext, GpsLocusDetailWebAcitivity.class);
		gpsLocus = gpsLocus2;
		gpsCheckin = checkin2;
		intent.putExtra(KEY_IS_USERDATA, true);
		mContext.startActivity(intent);
	}

	public static void showSportRecordDetailFragmentFromShare(Context mContext, GpsLocus gpsLocus2, GpsCheckin checkin2, StepCount stepCount, BPMCount bpmCount) {
		Intent intent = new Intent(mContext, GpsLocusDetailWebAcitivity.class);
		GpsLocusDetailWebAcitivity.gpsLocus = gpsLocus2;
		GpsLocusDetailWebAcitivity.gpsCheckin = checkin2;
		GpsLocusDetailWebAcitivity.stepCount = stepCount;
		GpsLocusDetailWebAcitivity.bpmCount = bpmCount;
		intent.putExtra(KEY_IS_USERDATA, false);
		mContext.startActivity(intent);
	}

	private BasePage newPage(int index) {
		BasePage page = null;
		switch (index) {
		case 0:
			page = new DataPage();
			break;
		case 1:
			page = new PacePage();
			break;
		case 2:
			page = new AslPage();
			break;
		case 3:
			page = new StepPage();
			break;
		case 4:
			page = new BPMPage();
			break;
		case 5:
			page = new CheckinPage();
			break;
		}
		page.setPagePosition(index);
		return page;
	}

	private abstract class BasePage {
		protected boolean hasShowData = false;
		protected SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());
		protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
		protected SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm", Locale.getDefault());
		private View parent;

		public BasePage() {
			super();
			initView();
		}

		abstract void initView();

		abstract void getData();

		abstract void showPage();

		protected void showContent() {
			if (parent != null && parent.getVisibility() != View.VISIBLE) {
				parent.setVisibility(View.VISIBLE);
			}
			showPage();
		}

		protected void hidePage() {
			if (parent != null) {
				parent.setVisibility(View.GONE);
			}
		}

		private void setPagePosition(int position) {
			parent = findViewById(pageResIds[position]);
		}
	}

	private class MyHandler extends Handler {

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_AVG_STEP:
				((DataPage) pages[0]).setAvgStep(msg.obj.toString());
				break;
			case MSG_SHOW_DATA_PAGE:
				pages[0].showPage();
				break;
			default:
				break;
			}
		}

	}

	private class DataPage extends BasePage {
		private TextView tvAverSpeed, tvPaceSpeed, tvAvgStep;
		private double avgSpeed;
		private long paceSpeed;

		public DataPage() {
			super();
		}

		@Override
		void initView() {
			TextView tvDistance = (TextView) findViewById(R.id.fragment_sport_detail_tv_distance);
			TextView tvTime = (TextView) findViewById(R.id.fragment_sport_detail_tv_sport_time);
			tvAverSpeed = (TextView) findViewById(R.id.fragment_sport_detail_tv_aver_speed);
			tvPaceSpeed = (TextView) findViewById(R.id.fragment_sport_detail_tv_pace_speed);
			tvAvgStep = (TextView) findViewById(R.id.fragment_sport_detail_tv_avg_step);
			TextView tvKcal = (TextView) findViewById(R.id.fragment_sport_detail_tv_kcal);

			tvDistance.setText(DataUtils.getFormatDouble(Float
					.parseFloat(gpsLocus.getTotalMetre()) / 1000, "0.00"));
			tvTime.setText(DateUtils.secondsToHHMMss(Integer
					.parseInt(gpsLocus.getTotalSecond())));
			tvKcal.setText(gpsLocus.getTotalKcal() + "");
		}

		@Override
		void getData() {
			avgSpeed = gpsLocus.getAverSpeed();
			paceSpeed = gpsLocus.getPaceSpeed();
		}

		/**
		 * 底部数据展示初始化
		 * */
		@Override
		void showPage() {
			if (!hasShowData) {
				tvAverSpeed.setText(DataUtils.getFormatDouble(avgSpeed, "0.00"));
				tvPaceSpeed.setText(DateUtils.secondsToMMSS(paceSpeed));
			}
			hideProfile();
		}

		private void setAvgStep(String step) {
			tvAvgStep.setText(step);
		}

	}

	private class PacePage extends BasePage {
		private PaceSpeedView curveview;
		private List<Integer> gpsLocusTimes = new ArrayList<Integer>();
		private long paceSpeed;
		private int gpsLocusMaxTime = 0;

		public PacePage() {
			super();
		}

		@Override
		void initView() {
			curveview = (PaceSpeedView) findViewById(R.id.curveview);
			curveview.showSrc(false);
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm",
					Locale.getDefault());
			SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			try {
				curveview.setTime(
						sdf1.format(sdf.parse(gpsLocus.getGpsLocusStartTime())),
						sdf1.format(sdf.parse(gpsLocus.getGpsLocusEndTime())));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			curveview.setCoordText(
					ResourceUtil.getString(context, R.string.pacespeed_x_sign),
					ResourceUtil.getString(context, R.string.pacespeed_y_sign));
			curveview
					.setOnClickRedPointListener(new PaceSpeedView.OnClickRedPointListener() {

						@Override
						public void onClickRedPoint(int position) {
							mapManager.setCurrLocIndex(position);
						}

					});
		}

		@Override
		void getData() {
			gpsLocusTimes = gpsLocus.getTimeList();
			if (gpsLocusTimes.size() > 1) {
				gpsLocusTimes.set(0, gpsLocusTimes.get(1));
				gpsLocusTimes.set(gpsLocusTimes.size() - 1,
						gpsLocusTimes.get(gpsLocusTimes.size() - 2));
				for (int i = 0; i < gpsLocusTimes.size(); i++) {
					gpsLocusMaxTime = Math.max(gpsLocusMaxTime,
							gpsLocusTimes.get(i));
				}
			}
			paceSpeed = gpsLocus.getPaceSpeed();
		}

		@Override
		void showPage() {
			if (gpsLocusTimes.size() == 0) {
				return;
			}
			if (!hasShowData) {
				hasShowData = true;
				curveview.load(gpsLocusTimes, gpsLocusMaxTime);
			}
			String speedStr = DateUtils.secondsToMMSS(paceSpeed);
			Resources res = GpsLocusDetailWebAcitivity.this.getResources();
			SpannableString ss = new SpannableString(res.getString(
					R.string.format_pace_info, speedStr));
			int startIndex = ss.toString().indexOf(speedStr);
			ss.setSpan(new ForegroundColorSpan(Color.RED), startIndex,
					startIndex + speedStr.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			showProfile(ss);
		}

	}

	private class AslPage extends BasePage {
		private AslView aslView;
		private int altitudeIncrease = 0, altitudeDecrease = 0;
		private String altitudeText = "";
		private List<Integer> altituList;

		public AslPage() {
			super();
		}

		@Override
		void initView() {
			/**
			 * 框架设置
			 */
			aslView = (AslView) findViewById(R.id.aslview);
			aslView.setCoordSignText(
					ResourceUtil.getString(context, R.string.ycoordsign),
					ResourceUtil.getString(context, R.string.xcoordsign));
			aslView.setAslPopText(
					ResourceUtil.getString(context, R.string.highest_asl),
					ResourceUtil.getString(context, R.string.lowest_asl));

			SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm",
					Locale.getDefault());
			SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			try {
				String dateStartStr = gpsLocus.getGpsLocusStartTime();
				String dateEndStr = gpsLocus.getGpsLocusEndTime();
				aslView.setTime(sdf1.format(sdf.parse(dateStartStr)),
						sdf1.format(sdf.parse(dateEndStr)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aslView.setSignTextSize(DeviceUtils.dip2px(context, 10));
			aslView.setCooordTextSize(DeviceUtils.dip2px(context, 10));
			aslView.setPopTextSize(DeviceUtils.dip2px(context, 10));

		}

		@Override
		void getData() {
			if (!isHaveASL) {
				return;
			}
			altituList = gpsLocus.getAltitudes();
			if (altituList == null || altituList.size() == 0) {
				altitudeText = String.format(ResourceUtil
						.getString(context, R.string.asl_show), "0", "0");
				return;
			}
			altitudeIncrease = 0;
			altitudeDecrease = 0;

			for (int i = 1; i < altituList.size(); i++) {
				int pre = altituList.get(i - 1);
				int cur = altituList.get(i);
				if (pre < cur) {
					altitudeIncrease += cur - pre;
				} else {
					altitudeDecrease += pre - cur;
				}
			}
			String str1 = "" + altitudeIncrease, str2 = "" + altitudeDecrease;
			altitudeText = String.format(ResourceUtil.getString(context,
					R.string.asl_show), str1, str2);
		}

		@Override
		void showPage() {
			if (!hasShowData) {
				hasShowData = true;
				aslView.setData(altituList);
			}
			if (TextUtils.isEmpty(altitudeText)
					|| (altitudeIncrease == 0 && altitudeDecrease == 0)) {
				hideProfile();
			} else {
				SpannableString ss = new SpannableString(altitudeText);
				String str1 = "" + altitudeIncrease, str2 = "" + altitudeDecrease;
				int startIndex1 = ss.toString().indexOf(str1);
				int startIndex2 = ss.toString().indexOf(str2);
				ss.setSpan(new ForegroundColorSpan(Color.RED), startIndex1,
						startIndex1 + str1.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				ss.setSpan(new ForegroundColorSpan(Color.RED), startIndex2,
						startIndex2 + str2.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				showProfile(ss);
			}
		}

	}

	private class CheckinPage extends BasePage {
		private List<GpsCheckinData> datas = new ArrayList<GpsCheckinData>();
		private ListView checkinListView;
		private SportRecordSigninListViewAdapter adapter;
		private ImageView iv_full_signin;
		private boolean hasShowMarker = false;

		public CheckinPage() {
			super();
			datas = new ArrayList<GpsCheckinData>();
		}

		@Override
		void initView() {
			iv_full_signin = (ImageView) findViewById(R.id.iv_full_signin);
			checkinListView = (ListView) findViewById(R.id.checkin_list);
			checkinListView.setSelector(R.color.tran);
			checkinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (!btnBuilder.isBlurMode()) {
						mapManager.showMarkerPoint(position, datas.get(position).checkinTime);
					}					
				}
			});
			iv_full_signin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					btnBuilder.fullSignClick();
				}
			});
		}

		/**
		 * 数据准备
		 * */
		@Override
		void getData() {
			datas.clear();
			datas.add(new GpsCheckinData(ResourceUtil.getString(AppStudio
					.getInstance(), R.string.start),
					getTime(gpsLocus.getGpsLocusStartTime()), "", "", ""));
			if (gpsCheckin == null || !gpsCheckin.isAvaid()) {
				datas.add(new GpsCheckinData(ResourceUtil.getString(AppStudio
						.getInstance(), R.string.end), getTime(gpsLocus.getGpsLocusEndTime()), "", "", ""));
			} else {
				String cal = null;
				long second_total = 0;
				int metre_total = 0;
				if (gpsCheckin.getpTimes() != null) {
					String[] tem = gpsCheckin.getpTimes().split(",");
					if (tem.length > 0) {
						String[] second = gpsCheckin.getpSeconds().split(",");
						String[] metre = gpsCheckin.getpMetres().split(",");
						for (int i = 0; i < tem.length; i++) {
							second_total += Integer.parseInt(second[i]);
							String timeStr = tem[i];
							if (metre[i].equals("*")) {
								continue;
							}
							int mmssPace = Integer.parseInt(metre[i]) == 0 ? 0
									: Integer.parseInt(second[i]) * 1000
											/ Integer.parseInt(metre[i]);
							metre_total += Integer.parseInt(metre[i]);
							cal = getTime(timeStr);
							int time = Integer.parseInt(second[i]);
							StringBuffer strBuf = new StringBuffer();
							if (time / 3600 < 10) {
								strBuf.append(0);
							}
							strBuf.append(time / 3600);
							strBuf.append(":");
							if (time % 3600 / 60 < 10) {
								strBuf.append(0);
							}
							strBuf.append(time % 3600 / 60);
							strBuf.append(":");
							if (time % 60 < 10) {
								strBuf.append(0);
							}
							strBuf.append(time % 60);
							datas.add(new GpsCheckinData(i + 1 + "",
									cal,
									DataUtils.getFormatDouble(
											Integer.parseInt(metre[i]) / 1000.0,
											"0.00"), strBuf.toString(),
									DateUtils.secondsToMMSS(mmssPace)));
						}
					}
				}

				int overTime = 0;
				try {
					overTime = Integer.parseInt(gpsLocus.getTotalSecond());
				} catch (Exception E) {
				}
				if (overTime == 0) {
					overTime = gpsLocus.getLocationSize() * 10;
				}
				long second1 = overTime - second_total;
				int metre1 = Integer.parseInt(gpsLocus.getTotalMetre())
						- metre_total;
				if (second1 >= 0 && metre1 >= 0) {
					datas.add(new GpsCheckinData(ResourceUtil.getString(
							AppStudio.getInstance(), R.string.end), getTime(gpsLocus.getGpsLocusEndTime()),
							"", "", ""));
				} else {
					String endTime = gpsLocus.getGpsLocusEndTime();
					SimpleDateFormat sdf = DateUtils.getFormatter("HH:mm");
					endTime = getTime(endTime);
					try {
						if (sdf.parse(cal).after(sdf.parse(getTime(gpsLocus.getGpsLocusEndTime())))) {
							endTime = cal;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
					datas.add(new GpsCheckinData(ResourceUtil.getString(
							AppStudio.getInstance(), R.string.end), endTime,
							"", "", ""));
				}
			}

		}

		@Override
		void showPage() {
			if (!hasShowData) {
				hasShowData = true;
				iv_full_signin.setVisibility(datas.size() > 2 ? View.VISIBLE : View.GONE);
				adapter = new SportRecordSigninListViewAdapter(
						GpsLocusDetailWebAcitivity.this, datas);
				checkinListView.setAdapter(adapter);				
			}
			hideProfile();
			if (!hasShowMarker) {
				hasShowMarker = true;
				mapManager.showMarkers();
			}
		}
		
		@Override
		protected void hidePage() {
			super.hidePage();
			if (hasShowMarker) {
				hasShowMarker = false;
				mapManager.removeMarkers();
			}
		}
	}

	private class StepPage extends BasePage {
		private GseriseDayStepPillarLayout stepview;
		private List<Integer> list = new ArrayList<Integer>();
		private List<Float> distanceList;
		private int sumStep = 0, maxStep = 0, avgStep = 0;
		private int startIndex, endIndex;
		private int daySize;

		public StepPage() {
			super();
		}

		@Override
		void initView() {
			stepview = (GseriseDayStepPillarLayout) findViewById(R.id.stepview);
			stepview.setCoordSign(ResourceUtil.getString(context,
					R.string.step_x_sign), ResourceUtil.getString(context,
					R.string.step_y_sign));
		}

		@Override
		void getData() {
			Date start = null, end = null;
			try {
				start = format.parse(gpsLocus.getGpsLocusStartTime());
				end = format.parse(gpsLocus.getGpsLocusEndTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (start == null && end == null) {
				list = null;
				startIndex = 0;
				endIndex = 0;
				daySize = 0;
				distanceList = null;
				return;
			}
			int startHH = Integer.parseInt(timeFormat.format(start).substring(
					0, 2));
			int startmm = Integer.parseInt(timeFormat.format(start).substring(
					2, 4));
			int endHH = Integer
					.parseInt(timeFormat.format(end).substring(0, 2));
			int endmm = Integer
					.parseInt(timeFormat.format(end).substring(2, 4));
			startIndex = startHH * 60 + startmm;
			endIndex = endHH * 60 + endmm;
			if (isUserData) {
				if (dateFormat.format(start).equals(dateFormat.format(end))) {
					List<StepCount> stepCountList = getStepCount();
					sumStep = 0;
					maxStep = 0;
					if (stepCountList != null && stepCountList.size() > 0) {
						buildOneDayStepCountListData(stepCountList.get(0)
								.getStepDetail());
					}
				} else {
					long timediff = end.getTime() - start.getTime();
					int days = (int) (timediff / 1000 / 86400 + 2);
					List<StepCount> stepList = new ArrayList<StepCount>();
					StepCountDao stepCountDao = DBDaoFactory.getStepCountDao();
					for (int i = 0; i < days; i++) {
						stepList.addAll(stepCountDao.queryWithIdAndDay(
								gpsLocus.getWatchId(),
								dateFormat.format(new Date(start.getTime() + i
										* 24 * 3600 * 1000))));
					}
					if (stepList.size() > 0) {
						sumStep = 0;
						for (int i = 0; i < stepList.size(); i++) {
							String stepDetail = stepList.get(i).getStepDetail();
							if (TextUtils.isEmpty(stepDetail)) {
								continue;
							}
							String stepDetails[] = stepDetail.split(",");
							if (stepDetails == null) {
								continue;
							}
							if (i == 0) {
								for (int j = 0; j < stepDetails.length; j++) {
									try {
										if (j >= startIndex) {
											int step = Integer
													.parseInt(stepDetails[j]);
											maxStep = Math.max(maxStep, step);
											sumStep += step;
											list.add(step);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else if (i == stepList.size() - 1) {
								for (int j = 0; j < stepDetails.length; j++) {
									try {
										if (j <= endIndex) {
											int step = Integer
													.parseInt(stepDetails[j]);
											maxStep = Math.max(maxStep, step);
											sumStep += step;
											list.add(step);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {
								for (int j = 0; j < stepDetails.length; j++) {
									try {
										int step = Integer.parseInt(stepDetails[j]);
										maxStep = Math.max(maxStep, step);
										sumStep += step;
										list.add(step);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
						int length = 0;
						if (gpsLocus.getLocationSize() % 6 == 0) {
							length = gpsLocus.getLocationSize() / 6;
						} else {
							length = gpsLocus.getLocationSize() / 6 + 1;
						}
						distanceList = gpsLocus.getDistanceList();
						daySize = stepList.size();
						avgStep = length != 0 ? sumStep / length : 0;
					}
				}
			} else {
				if (stepCount != null) {
					buildOneDayStepCountListData(stepCount.getStepDetail());
				}
			}
		}

		private void buildOneDayStepCountListData(String stepDetail) {
			if (!TextUtils.isEmpty(stepDetail)) {
				String[] strs = stepDetail.split(",");
				if (strs != null) {
					for (int i = 0; i < strs.length; i++) {
						if (isUserData) {
							try {
								if (i >= startIndex && i <= endIndex) {

									int step = Integer.parseInt(strs[i]);
									maxStep = Math.max(maxStep, step);
									sumStep += step;
									list.add(step);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								int step = Integer.parseInt(strs[i]);
								maxStep = Math.max(maxStep, step);
								sumStep += step;
								list.add(step);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			int length = 0;
			if (gpsLocus.getLocationSize() % 6 == 0) {
				length = gpsLocus.getLocationSize() / 6;
			} else {
				length = gpsLocus.getLocationSize() / 6 + 1;
			}
			avgStep = length != 0 ? sumStep / length : 0;
			distanceList = gpsLocus.getDistanceList();
			daySize = 1;
		}

		private List<StepCount> getStepCount() {
			return DBDaoFactory.getStepCountDao().queryWithIdAndDay(
					gpsLocus.getWatchId(), gpsLocus.getDay());
		}

		@Override
		void showPage() {
			if (!hasShowData) {
				hasShowData = true;
				int i = 0; // 去除为0的数据
				while (i < list.size()) {
					if (list.get(i) == 0) {
						list.remove(i);
						distanceList.remove(i);
						startIndex++;
					} else {
						break;
					}
				}
				stepview.setStepData(list, daySize, startIndex, endIndex,
						distanceList);
			}
			if (sumStep == 0) {
				hideProfile();
			} else {
				showStepText();
			}

		}

		private String getStepProfile() {
			return getString(R.string.format_step_info, avgStep, maxStep);
		}

		private void sendMsgAvgStep() {
			Message msg = new Message();
			msg.obj = avgStep + "";
			msg.what = MSG_SHOW_AVG_STEP;
			textHandler.sendMessage(msg);
		}

		private void showStepText() {
			SpannableString ss = new SpannableString(getStepProfile());
			int avgStepStartIndex = ss.toString().indexOf(avgStep + "");
			int maxStepStartIndex = ss.toString().indexOf(maxStep + "");
			ss.setSpan(new ForegroundColorSpan(Color.RED), avgStepStartIndex,
					avgStepStartIndex + (avgStep + "").length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.RED), maxStepStartIndex,
					maxStepStartIndex + (maxStep + "").length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			showProfile(ss);
		}

	}

	private class BPMPage extends BasePage {
		private DayBPMPillarLayout bpmview;
		private List<Integer> list = new ArrayList<Integer>();
		private int max1, avg1, startIndex, endIndex;
		private int daySize = 0;
		private String max = "0";
		private String avg = "0";

		@Override
		void initView() {
			bpmview = (DayBPMPillarLayout) findViewById(R.id.bpmview);
			bpmview.setCoordSign("", ResourceUtil.getString(context,
					R.string.bpm_y_sign));
		}

		@Override
		void getData() {
			Date start = null, end = null;
			try {
				start = format.parse(gpsLocus.getGpsLocusStartTime());
				end = format.parse(gpsLocus.getGpsLocusEndTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (start == null || end == null) {
				return;
			}
			int startHH = Integer.parseInt(timeFormat.format(start).substring(
					0, 2)) * 60;
			int starthm = Integer.parseInt(timeFormat.format(start).substring(
					2, 4));
			int endHH = Integer.parseInt(timeFormat.format(end).substring(0, 2)) * 60;
			int endmm = Integer
					.parseInt(timeFormat.format(end).substring(2, 4));
			startIndex = startHH + starthm;
			endIndex = endHH + endmm;
			if (isHaveBPM && isUserData) {
				List<BPMCount> bpmList;
				BpmCountDao bpmCountDao = DBDaoFactory.getBpmCountDao();
				if (dateFormat.format(start).equals(dateFormat.format(end))) {
					bpmList = bpmCountDao.queryWithIdAndDay(
							gpsLocus.getWatchId(), gpsLocus.getDay());
					if (bpmList != null & bpmList.size() > 0) {
						BPMCount bpmCount = bpmList.get(0);
						max = gpsLocus.getMaxBpm();
						avg = gpsLocus.getAvgBpm();
						buildOneDayBPMCountListData(getBpmMinuetsDetail(bpmCount
								.getBpmDetail()));
					} 
				} else {
					String startDate = gpsLocus.getGpsLocusStartTime().substring(0, 6);
					String endDate = gpsLocus.getGpsLocusEndTime().substring(0, 6);
					bpmList = bpmCountDao.queryBetweenDay(gpsLocus.getWatchId(),
							startDate, endDate);
					daySize = bpmList.size();
					if (bpmList != null & bpmList.size() > 0) {
						for (int i = 0; i < bpmList.size(); i++) {
							String bpmDetail = bpmList.get(i).getBpmDetail();
							String pBpmDetail = getBpmMinuetsDetail(bpmDetail);
							if (TextUtils.isEmpty(pBpmDetail)) {
								for(int j = 0; j < 24 * 60; j++){
									if (i == 0) {
										if(j >= startIndex){
											this.list.add(0);
										}
									} else if (i == bpmList.size() - 1) {
										if(j <= endIndex){
											this.list.add(0);
										}
									} else {
										this.list.add(0);
									}
								}
								continue;
							} else {
								String[] bpms = pBpmDetail.split(",");
								for (int j = 0; j < bpms.length; j++) {
									try {
										if (i == 0) {
											if (j >= startIndex) {
												int bpm = Integer
														.parseInt(bpms[j]);
												this.list.add(bpm);
											}
										} else if (i == bpmList.size() - 1) {
											if (j <= endIndex) {
												int bpm = Integer
														.parseInt(bpms[j]);
												this.list.add(bpm);
											}
										} else {
											int bpm = Integer
													.parseInt(bpms[j]);
											this.list.add(bpm);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
						max = gpsLocus.getMaxBpm();
						avg = gpsLocus.getAvgBpm();
					}
				}
			} else if (bpmCount != null) {
				max = gpsLocus.getMaxBpm();
				avg = gpsLocus.getAvgBpm();
				buildOneDayBPMCountListData(bpmCount.getBpmDetail());
			}
		}

		// 每三个值取最大值，合成按分钟的心率数据
		private String getBpmMinuetsDetail(String bpmDetail) {
			if (TextUtils.isEmpty(bpmDetail)) {
				return null;
			}
			String[] items = bpmDetail.split(",");
			List<String> bpmMinuetsList = new ArrayList<String>();
			for (int i = 0; i < items.length;) {
				int value = Integer.parseInt(items[i]);
				int j = i + 2;
				int item1 = j < items.length ? Integer.parseInt(items[i + 1])
						: 0;
				int k = i + 4;
				int item2 = k < items.length ? Integer.parseInt(items[i + 2])
						: 0;
				bpmMinuetsList.add("" + Math.max(value, Math.max(item1, item2)));
				i += 3;
			}
			if (bpmMinuetsList.size() > 0) {
				StringBuffer sbuf = new StringBuffer();
				for (int k = 0; k < bpmMinuetsList.size(); k++) {
					sbuf.append(bpmMinuetsList.get(k) + ",");
				}
				return sbuf.substring(0, sbuf.length() - 1);
			}
			return null;
		}

		private void buildOneDayBPMCountListData(String bpmDetail) {
			if (!TextUtils.isEmpty(bpmDetail)) {
				String[] strs = bpmDetail.split(",");
				if (strs != null) {
					for (int i = 0; i < strs.length; i++) {
						if (isUserData) {
							if (i >= startIndex && i <= endIndex) {
								try {
									int bpm = Integer.parseInt(strs[i]);
									list.add(bpm);
								} catch (Exception e) {
									e.printStackTrace();
									list.add(0);
								}
							}
						} else {
							try {
								int bpm = Integer.parseInt(strs[i]);
								list.add(bpm);
							} catch (Exception e) {
								e.printStackTrace();
								list.add(0);
							}
						}
					}
				}
			}
		}

		@Override
		void showPage() {
			if (!hasShowData) {
				hasShowData = true;
				int avgnum = 0, flag = 0;
				for (int i = 0; i < list.size(); i++) {
					int currBpm = list.get(i);
					if (currBpm > 0) {
						max1 = Math.max(max1, currBpm);
						avg1 += list.get(i);
						avgnum += 1;
						flag = 1;
					}
				}
				if (flag == 0) {
					max = "0";
					avg = "0";
				} else {
					if (max1 > 0) {
						max = "" + max1;
						avg = "" + avg1 / avgnum;
					}
				}
				bpmview.setBpmData(list, daySize, startIndex, endIndex);
			}
			if ("0".equals(max)) {
				hideProfile();
			} else {
				SpannableString ss = new SpannableString(getBPMProfile(max, avg));
				int startIndex1 = ss.toString().indexOf(max);
				int startIndex2 = ss.toString().indexOf(avg);
				ss.setSpan(new ForegroundColorSpan(Color.RED), startIndex1,
						startIndex1 + max.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.RED), startIndex2,
						startIndex2 + avg.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				showProfile(ss);
			}
		}

		private String getBPMProfile(String max, String avg) {
			return getString(R.string.format_hrate_info, max, avg);
		}

	}

	private class BtnBuilder implements View.OnClickListener {
		private View btnZoon;
		private View btnBlur;
		private TextView tv_profile;
		private ImageView full_page_iv;
		// add create gpx
		private View layout_create_gpx;
		private View layout_gps_content;
		private View layout_bottom;
		private View blur_parent;
		private ImageView iv_blur;
		private int defaultHeight; // 默认的布局高度
		private boolean isBlurMode = false;
		private boolean isFullSignin = false;  //签到详情全屏
		private BtnBuilder() {
			blur_parent = findViewById(R.id.fragment_sport_detail_btn_blur_map);
			layout_bottom = findViewById(R.id.layout_bottom);
			tv_profile = (TextView) findViewById(R.id.tv_profile);
			layout_gps_content = findViewById(R.id.layout_gps_content);
			btnZoon = findViewById(R.id.fragment_sport_detail_btn_zoon_map);
			btnBlur = findViewById(R.id.fragment_sport_detail_btn_blur_map);
			
			layout_create_gpx = findViewById(R.id.layout_create_gpx);
			full_page_iv = (ImageView) findViewById(R.id.full_page_iv);
			
			iv_blur = (ImageView) findViewById(R.id.iv_blur);
			
			btnZoon.setOnClickListener(this);
			btnBlur.setOnClickListener(this);
			full_page_iv.setOnClickListener(this);
			layout_create_gpx.setOnClickListener(this);
			
			checkZoomBtnState();
			mapManager.setOnCameraChangeListener(new IMapManager.OnCameraChangeListener() {
				@Override
				public void onCameraChangeFinish() {
					checkZoomBtnState();
				}
			});

			layout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							defaultHeight = layout_bottom.getMeasuredHeight();
							layout_bottom.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					});
			blur_parent.setVisibility(View.GONE);
		}
		
		private void fullSignClick() {
			if (isFullSignin) {
				closeFullSigninPage();
			} else {
				openFullSigninPage();
			}
		}
		
		private void closeFullSigninPage() {
			isFullSignin = false;
			layout_bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
			((CheckinPage)pages[5]).iv_full_signin.setImageResource(R.drawable.records_center_checkin_up);
			layout_gps_content.setVisibility(View.VISIBLE);
		}
		
		private void openFullSigninPage() {
			isFullSignin = true;
			layout_gps_content.setVisibility(View.GONE);
			((CheckinPage)pages[5]).iv_full_signin.setImageResource(R.drawable.records_center_checkin_down);
			layout_bottom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		private boolean isFullSignin() {
			return isFullSignin;
		}

		protected boolean isBlurMode() {
			return isBlurMode;
		}
		
		private void checkZoomBtnState() {
			if (mapManager.isDefaultLocationAndZoom()) {
				btnZoon.setVisibility(View.INVISIBLE);
			} else {
				btnZoon.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * {@inheritDoc}
		 * 
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			ViewUtils.doLimitClick(v);
			// 地图未加载完成时不响应点击
			if (!mapManager.isMapLoaded()) {
				return;
			}
			if (v == btnZoon) {
				mapManager.resetLocationAndZoomAnim();
				checkZoomBtnState();
			} else if (v == full_page_iv) {
				mapManager.redrawGps(new OnDataCalCompletedListener() {

					@Override
					public void onStart() {
						full_page_iv.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onCompleted() {
						full_page_iv.setVisibility(View.VISIBLE);
						if (isBlurMode()) {
							morePop.showBlurImage();
						}
					}
					
				});
				if (layout_bottom.getVisibility() == View.GONE) {
					layout_bottom.setVisibility(View.VISIBLE);
					full_page_iv.setImageResource(R.drawable.data_detail_map_full);
				} else {
					layout_bottom.setVisibility(View.GONE);
					full_page_iv.setImageResource(R.drawable.data_detail_map_window);
				}
			} else if (v == btnBlur) {
				if (isBlurMode) {
					isBlurMode = false;
					morePop.imageForShot.setVisibility(View.GONE);
					iv_blur.setImageResource(R.drawable.icon_eye_close);
				} else {
					iv_blur.setImageResource(R.drawable.icon_eye);
					mapManager.resetLocationAndZoom();
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							morePop.showBlurImage();							
						}
					}, 100);
					isBlurMode = true;
					checkZoomBtnState();
				}
			} else if (v == layout_create_gpx) {
				ToastUtil.showProgressDialog(GpsLocusDetailWebAcitivity.this);
				new Thread(){
					public void run() {
						createGPXFile();
						ToastUtil.hideProgressDialog(GpsLocusDetailWebAcitivity.this);
					};
				}.start();
				
			}
		}

		private void createGPXFile() {
			GPX gpx = new GPX();
	        gpx.setCreator("SportTrack http://sporttrack.example");
	        gpx.setVersion("1.1");
	        Track track = new Track();
	        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
	        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	        try {
				Date date = sdf.parse(gpsLocus.getStartTime());
				track.setName("运动记录");
		        track.setDescription(InterfaceFactory.getNewGhostLoginEntity().getUser().getNickName()+"在"+sdf2.format(date)+"的运动记录");
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        track.setComment("From SportTrack GPS");
	        track.setNumber(2);
	        ArrayList<Waypoint> gpxRoutePoints = getLatLngList(gpsLocus.getLocusDetail(), gpsLocus.getAltitudeDetail());
	        track.setTrackPoints(gpxRoutePoints);
	        
	        HashSet<Track> trackSegments = new HashSet<Track>();
	        trackSegments.add(track);
	        
	        if (gpxRoutePoints.size() > 0) {
	        	Waypoint start = gpxRoutePoints.get(0);
	        	start.setName("开始跑步");
	        	start.setComment("开始跑步");
	        	start.setDescription("开始跑步");
	        	gpx.addWaypoint(start);
	        	Waypoint end = gpxRoutePoints.get(gpxRoutePoints.size() - 1);
	        	end.setName("跑步结束");
	        	end.setComment("跑步结束");
	        	end.setDescription("跑步结束");
	        	gpx.addWaypoint(end);
	        }
	        gpx.setTracks(trackSegments);
	        try {
	        	File file = new File(ConstantValue.DIR_GPX_CACHES, "SportTrack_Sport_" + gpsLocus.getStartTime() + ".gpx");
	        	if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(file);
				GPXParser parser = new GPXParser();
				parser.writeGPX(gpx, fos);
				ToastUtil.showToast(GpsLocusDetailWebAcitivity.this, getResources()
						.getString(R.string.tips_save_file,
								file.getAbsolutePath()));
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
		}
		
		
		public ArrayList<Waypoint> getLatLngList(String route, String altitude) {
			ArrayList<Waypoint> list = new ArrayList<Waypoint>();
			if(TextUtils.isEmpty(route)){
				return list;
			}
			String items[] = route.split(",");
			// 处理高度, 可选
			String heightItems[] = null;
			if(!TextUtils.isEmpty(altitude)){
				heightItems = altitude.split(",");
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
			long initTimeLong = 0;
			try {
				Date date = sdf.parse(gpsLocus.getStartTime());
				initTimeLong = date.getTime();
			} catch (ParseException e) {
				
				e.printStackTrace();
			}
			double avgSpeed = gpsLocus.getAvgSpeed();
			LatLng preLatlng = null;
			double preSpeed = 0;
			// 此处已经限定10s为一点
			for(int i = 0; i < items.length; i++){
				String item = items[i];
				LatLng latLng = preLatlng;
				try {
					if(item.equals("*")){
						continue;
					}
					String latLngTemp[] = item.split(" ");
					double lat = Double.parseDouble(latLngTemp[0]);
					double lon = Double.parseDouble(latLngTemp[1]);
					latLng = new LatLng(lat, lon);
					boolean pass = true;
					double speed = 0;
					if(i > 0){
						if(preLatlng == null){
							preLatlng = latLng;
						}
						speed = GaodeMapUtils.GetDistance(latLng.longitude, latLng.latitude, preLatlng.longitude, preLatlng.latitude) * 3.6 / 10;
						if(i > 1){
							pass = !DataUtils.speedInValid(speed, preSpeed, avgSpeed);
						}
					}
					// 如果 pass 不成立且不为最后一个点, 过滤掉
					if(pass || i == items.length - 1){
						Waypoint waypoint = new Waypoint();
						waypoint.setLatitude(latLng.latitude);
						waypoint.setLongitude(latLng.longitude);
						if(heightItems != null &&  i < heightItems.length){
							waypoint.setElevation((double) NumberUtils.getInt(heightItems[i], 0));
						} else {
							waypoint.setElevation(0.0);
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(initTimeLong + i * 10L * 1000L);
						waypoint.setTime(calendar.getTime());
						waypoint.setSym("Waypoint");
						list.add(waypoint);
						preSpeed = speed;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				preLatlng = latLng;
			}
			return list;
		}

		private boolean isFullMap() {
			return layout_bottom.getVisibility() == View.GONE;
		}
		
		private void showProfile(SpannableString span) {
			tv_profile.setText(span);
			tv_profile.setVisibility(View.VISIBLE);
		}

		private void hideProfile() {
			tv_profile.setVisibility(View.INVISIBLE);
		}
	}

	private class DataTitleBuilder {
		private int titleNames[] = new int[] { R.string.data_title,
				R.string.pace_title, R.string.asl_title, R.string.step_title,
				R.string.bmp_title, R.string.checkin_title };
		private TextView[] titleTvs = null;
		private View[] bottomLineView = null;
		private RelativeLayout[] titleTvsParent = null;
		private LinearLayout layout_change_title;

		public DataTitleBuilder() {
			layout_change_title = (LinearLayout) findViewById(R.id.layout_change_title);
			buildTitle();
			resetShowContent();
		}

		private void buildTitle() {
			bottomLineView = new View[titleNames.length];
			titleTvs = new TextView[titleNames.length];
			titleTvsParent = new RelativeLayout[titleNames.length];
			LinearLayout[] divideLayout = new LinearLayout[titleNames.length];
			LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1);

			LinearLayout.LayoutParams splitLp = new LinearLayout.LayoutParams(
					DeviceUtils.dip2px(context, 1),
					ViewGroup.LayoutParams.MATCH_PARENT);

			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout.LayoutParams bottomlp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DeviceUtils.dip2px(context, 2));
			bottomlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			int splitViewHeight = DeviceUtils.dip2px(context, 5);
			int bgColor = Color.argb(170, 208, 208, 208);
			for (int i = 0; i < titleNames.length; i++) {
				divideLayout[i] = new LinearLayout(context);
				titleTvsParent[i] = new RelativeLayout(context);
				divideLayout[i].setPadding(0, splitViewHeight, 0,
						splitViewHeight);
				View splitView = new View(context);
				splitView.setBackgroundResource(R.drawable.v_divider_shade_blue);

				divideLayout[i].setBackgroundColor(bgColor);

				divideLayout[i].addView(splitView);

				int bgResId = R.drawable.s_item_center_click_selector;
				if (i == 0) {
					bgResId = R.drawable.s_item_left_click_selector;
				} else if (i == titleNames.length - 1) {
					bgResId = R.drawable.s_item_right_click_selector;
				}

				titleTvs[i] = createTextView(titleNames[i]);
				bottomLineView[i] = new View(context);
				bottomLineView[i].setBackgroundColor(Color.RED);

				bottomLineView[i].setVisibility(View.GONE);
				titleTvsParent[i].addView(titleTvs[i], rlp);
				titleTvsParent[i].addView(bottomLineView[i], bottomlp);

				titleTvsParent[i].setBackgroundResource(bgResId);

				layout_change_title.addView(titleTvsParent[i], tvLp);
				layout_change_title.addView(divideLayout[i], splitLp);

				titleTvsParent[i].setOnClickListener(new TitleClickListener(i));
			}
			titleTvsParent[2].setVisibility(isHaveASL ? View.VISIBLE : View.GONE);
			divideLayout[2].setVisibility(isHaveASL ? View.VISIBLE : View.GONE);
			if (!isUserData && stepCount == null) {
				titleTvsParent[3].setVisibility(View.GONE);
				divideLayout[3].setVisibility(View.GONE);
			}
			titleTvsParent[4].setVisibility(isHaveBPM ? View.VISIBLE : View.GONE);
			divideLayout[4].setVisibility(isHaveBPM ? View.VISIBLE : View.GONE);
			
			divideLayout[5].setVisibility(View.GONE);
			
			bottomLineView[0].setVisibility(View.VISIBLE);
		}

		private TextView createTextView(int id) {
			TextView tv = (TextView) LayoutInflater.from(
					GpsLocusDetailWebAcitivity.this).inflate(
					R.layout.view_gpslocus_title_tv, null);
			tv.setText(id);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.rgb(56, 96, 135));
			return tv;
		}

		private void resetShowContent() {
			for (int i = 0; i < pageResIds.length; ++i) {
				bottomLineView[i].setVisibility(i == currShowPage ? View.VISIBLE
						: View.GONE);
				findViewById(pageResIds[i]).setVisibility(
						i == currShowPage ? View.VISIBLE : View.GONE);
			}
			titleTvs[currShowPage].setTextColor(Color.RED);
		}

		private void changeContentTitle(int position) {
			titleTvs[currShowPage].setTextColor(Color.rgb(56, 96, 135));
			bottomLineView[currShowPage].setVisibility(View.GONE);
			titleTvs[position].setTextColor(Color.RED);
			bottomLineView[position].setVisibility(View.VISIBLE);
		}
	}

	private class TitleClickListener implements View.OnClickListener {
		private int position = 0;

		public TitleClickListener(int position) {
			super();
			this.position = position;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			if (position == currShowPage) {
				return;
			}
			long step = System.currentTimeMillis();
			System.out.println("start start :" + step);
			if (position != 5) {
				btnBuilder.closeFullSigninPage();
			}
			titleBuilder.changeContentTitle(position);
			pages[currShowPage].hidePage();
			System.out.println("end hide time :" + (System.currentTimeMillis() - step));
			currShowPage = position;
			pages[currShowPage].showContent();
			System.out.println("end all time :" + (System.currentTimeMillis() - step));
		}	
	}

	private int currShowPage = 0;

	private class MoreSetView {
		private PopupWindow mPop;
		private SharePopProxy sharePopwindow;
		private ShowMsgDialog deleteDialog;
		private ImageView imageForShot, shotShadow;
		private Map<String, Bitmap> blurBitmapMap = new HashMap<String, Bitmap>();

		public MoreSetView() {
			blurBitmapMap.clear();
			imageForShot = (ImageView) findViewById(R.id.fragment_sport_detail_image_for_shot);
			shotShadow = (ImageView) findViewById(R.id.fragment_sport_detail_image_for_shot_shadow);
			
			imageForShot.setVisibility(View.GONE);
			
			initSharePop();
		}
		
		private void showMorePop() {
			if (mPop == null) {
				View view = LayoutInflater.from(context).inflate(
						R.layout.pop_view_gpsdetail_more, null);
				View.OnClickListener listener = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mPop.dismiss();
						switch (v.getId()) {
						case R.id.layout_share:
							share();

							break;
						case R.id.layout_del:
							delete();
							break;
						default:
							break;
						}

					}
				};
				view.findViewById(R.id.layout_share).setOnClickListener(listener);
				if(!InterfaceFactory.isOnline()){ //离线模式屏蔽‘分享’字样
					view.findViewById(R.id.layout_share).setVisibility(View.GONE);
					view.findViewById(R.id.layout_divider).setVisibility(View.GONE);
				}
				view.findViewById(R.id.layout_del).setOnClickListener(listener);
				mPop = new PopupWindow(view, DeviceUtils.dip2px(context, 80),
						DeviceUtils.dip2px(context, InterfaceFactory.isOnline()? 76: 38));
				mPop.setAnimationStyle(R.style.PopupAnimation);
				mPop.setBackgroundDrawable(new BitmapDrawable());
				mPop.setOutsideTouchable(false);
				mPop.setFocusable(true);
			}
			mPop.showAsDropDown(titlebarLayout, (DeviceUtils.getScreenWidth(context)-DeviceUtils.dip2px(context, 85)), DeviceUtils.dip2px(context, 2));
		}
		
		private void delete() {
			if (deleteDialog == null) {
				deleteDialog = new ShowMsgDialog(context);
				deleteDialog.setMsgDialogTitle(ResourceUtil.getString(
						GpsLocusDetailWebAcitivity.this, R.string.del));
				deleteDialog.setMsgText(ResourceUtil.getString(
						GpsLocusDetailWebAcitivity.this, R.string.tips_del));
				deleteDialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {

					@Override
					public void onEnsure() {
						gpsLocus.delete();
						DBDaoFactory.getGpsLocusDao().addOrUpdate(gpsLocus);
						finish();
						DataUpdateNotify.sendSyncSuccessBroad();
					}
				});
			}
			deleteDialog.show();
		}
		
		private void mergeImage(Bitmap bmp) {
			displayScreenShot(bmp);
		}

		private void showBlurImage() {
			final String key = btnBuilder.isFullMap() ? "full" : "normal";
			if (blurBitmapMap.get(key) != null) {
				Bitmap blurBmp = blurBitmapMap.get(key);
				displayScreenShot(blurBmp);
			} else {
				showProgressDialog();
				mapManager.getMapScreenShot(new IMapManager.OnMapShotListener() {

					@Override
					public void onMapScreenShot(Bitmap bmp) {
						dismissProgressDialog();
						if(bmp == null){
							return;
						}
						Bitmap bmp1 = BitmapUtils.blurBitmap(GpsLocusDetailWebAcitivity.this, bmp);
						blurBitmapMap.put(key, bmp1);
						displayScreenShot(bmp1);
					}
				});
			}
		}
		
		private void displayScreenShot(Bitmap bmp) {
			RelativeLayout.LayoutParams params = mapManager.getLayoutParams();
			imageForShot.setImageBitmap(bmp);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageForShot.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.parent_map);
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.parent_map);
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.parent_map);
			layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.parent_map);
			
			layoutParams.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
			imageForShot.setLayoutParams(layoutParams);
			shotShadow.setLayoutParams(layoutParams);
			imageForShot.setVisibility(View.VISIBLE);
		}
		
		private void share() {
			if(btnBuilder.isFullSignin()){//签到详情全屏模式,直接分享
				showSharePop();
			} else if (btnBuilder.isBlurMode()) {
				showSharePop();
			} else {
				showProgressDialog();
				mapManager.getMapScreenShot(new IMapManager.OnMapShotListener() {

					@Override
					public void onMapScreenShot(Bitmap bmp) {
						dismissProgressDialog();
						if(bmp == null){
							return;
						}
						mergeImage(bmp);
						showSharePop();
					}
				});
			}
		}
		
		private void initSharePop() {
			if(!InterfaceFactory.isOnline()){
				return;
			}
			sharePopwindow = new SharePopProxy(GpsLocusDetailWebAcitivity.this);
			sharePopwindow.initDetailShareItems();
			sharePopwindow.setShareToEzonRunData(gpsLocus);
			sharePopwindow.setUserCurrListener(true);

			sharePopwindow.setonCancelListener(new SharePopProxy.onCancelListener() {
				@Override
				public void onCancel() {
					hideImageForShot();
				}

				@Override
				public void onCallback(boolean isFailed) {
					showToast(isFailed ? R.string.share_fail : R.string.share_success);
				}

			});			
		}
		
		private void showSharePop() {
			sharePopwindow.showPop();
		}
		
		private void hideImageForShot() {
			if (!btnBuilder.isBlurMode()) {
				imageForShot.setVisibility(View.GONE);
			}
		}
	}
}

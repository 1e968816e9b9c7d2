package com.elbevik.android4g2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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
import com.zalvelio.sportwatch.store.ShareData;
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
import com.elbevik.android4g2.map.MapFactory;
import com.elbevik.android4g2.map.OnDataCalCompletedListener;
import com.elbevik.android4g2.map.gaode.GaodeMapUtils;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.ScreenShotListenManager;
import com.elbevik.android4g2.util.TextTypefaceUtils;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.AslView;
import com.elbevik.android4g2.widget.DayBPMPillarLayout;
import com.elbevik.android4g2.widget.GseriseDayStepPillarLayout;
import com.elbevik.android4g2.widget.MapGpsLocusView;
import com.elbevik.android4g2.widget.MapPersonOverlayView;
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

public class GpsLocusDetailAcitivity extends ActivityBase {
	private static StepCount stepCount;
	private static BPMCount bpmCount;
	private static GpsLocus gpsLocus;
	private static GpsCheckin gpsCheckin;

	private BtnBuilder btnBuilder;
	private DataTitleBuilder titleBuilder;

	private static final String KEY_IS_USERDATA = "isUserData";
	private boolean isUserData = false;

	private boolean isHaveASL = false;
	private boolean isHaveBPM = false;

	private MapGpsLocusView fragment_sport_detail_map_fullview;
	private IMapManager mapManager;
	private BasePage[] pages;

	private static final int MSG_SHOW_AVG_STEP = 3;
	private static final int MSG_SHOW_DATA_PAGE = 5;
	private Handler textHandler;
	private String watchType = "";

	private MoreSetView morePop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_sport_detail);

		initParams();

		textHandler = new MyHandler();

		setupTitleBarText();
		fragment_sport_detail_map_fullview = (MapGpsLocusView) findViewById(R.id.fragment_sport_detail_map_fullview);
		MapPersonOverlayView overlayView = (MapPersonOverlayView) findViewById(R.id.fragment_sport_detail_map_overlay);
		fragment_sport_detail_map_fullview.setMapPersonOverlayView(overlayView);
		pages = new BasePage[6];
		for (int i = 0; i < pages.length; i++)
			pages[i] = newPage(i);

		mapManager = MapFactory.getMapManager(GpsLocusDetailAcitivity.this,
				findViewById(R.id.layout_gps_content),
				getSupportFragmentManager());
		mapManager.onCreate(savedInstanceState);
		morePop = new MoreSetView();
		btnBuilder = new BtnBuilder();
		titleBuilder = new DataTitleBuilder();

		displayWatchFromIv();
		new Thread() {
			@Override
			public void run() {
				mapManager.bind(fragment_sport_detail_map_fullview, gpsLocus,
						gpsCheckin, true, isUserData);
				for (BasePage page : pages) {
					page.getData();
				}
				((StepPage) pages[3]).sendMsgAvgStep();
				textHandler.sendEmptyMessage(MSG_SHOW_DATA_PAGE);
			}
		}.start();
		iv_reebook = (ImageView) findViewById(R.id.iv_reebook);
		tv_reebook_url=(TextView)findViewById(R.id.tv_reebook_url);
		manager = ScreenShotListenManager.newInstance(context);
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {			
			@Override
			public void onShot(String imagePath) {				
				iv_reebook.setVisibility(View.VISIBLE);
				tv_reebook_url.setVisibility(View.VISIBLE);
			}
		});
		manager.startListen();
	}

	private void initParams() {
		if (gpsLocus == null) {
			finish();
			return;
		}
		Intent intent = getIntent();
		isUserData = intent.getBooleanExtra(KEY_IS_USERDATA, false);
		if (isUserData) {
			WatchEntity[] watches = AppStudio.getInstance().getLoginEntity().getWatch();
			for (WatchEntity entity : watches) {
				if (!TextUtils.isEmpty(gpsLocus.getWatchId())
						&& gpsLocus.getWatchId().equals(
								entity.getId() + "")) {
					isHaveASL = !WatchUtils.isNoneAsl(entity.getType());
					isHaveBPM = WatchUtils.isHavaBPM(entity.getType());
					watchType = entity.getType();

					break;
				}
			}
		} else {
			isHaveASL = !TextUtils.isEmpty(gpsLocus.getAltitudeDetail())
					&& !"null".equals(gpsLocus.getAltitudeDetail());
			isHaveBPM = bpmCount != null;
			// 分享数据没有表型时，根据海拔和心率数据推断
			if (TextUtils.isEmpty(gpsLocus.getWatchType())) {
				if (isHaveASL) {
					watchType = isHaveBPM ? "G3" : "G2";
				} else {
					watchType = isHaveBPM ? "E1" : "G1";
				}
			} else {
				watchType = gpsLocus.getWatchType();
			}

		}
	}
	private void displayWatchFromIv() {
		TextView tv_from_watch = (TextView) findViewById(R.id.tv_from_watch);
		TextTypefaceUtils
				.setPaintAutoSize(
						tv_from_watch,
						getResources().getString(
								R.string.format_from_watch,
								WatchUtils.getWatchAlias(watchType)));
			
		findViewById(R.id.parent_from_watch).setVisibility(
				!InterfaceFactory.isOnline() ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * 设置文字
	 */
	private void setupTitleBarText() {
		btnRight.setVisibility(isUserData ? View.VISIBLE : View.GONE);
		if (gpsLocus == null) {
			finish();
			return;
		}
		String gpsLocusStartTime = gpsLocus.getGpsLocusStartTime();
		tvTitle.setText(DateUtils.timestampToDateString(
				DateUtils.DateStringToTimestamp("20" + gpsLocusStartTime,
						"yyyyMMddHHmm"),
				getString(R.string.full_date)));

	}

	private String getTime(String datetime) {
		return datetime.substring(6, 8) + ":" + datetime.substring(8, 10);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		mapManager.onResume();
	}

	private ScreenShotListenManager manager;
	private ImageView iv_reebook;
	private TextView tv_reebook_url;

	private void showProfile(SpannableString spanprofile) {
		btnBuilder.showProfile(spanprofile);
	}

	private void hideProfile() {
		btnBuilder.hideProfile();
	}

	@Override
	protected void btnRightClick() {
		morePop.showMorePop();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapManager.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		manager.stopListen();
		mapManager.onDestroy();
	}

	public static void showSportRecordDetailFragment(Activity activity,
			GpsLocus gpsLocus, GpsCheckin gpsCheckin) {
		if (ShareData.getMapType(activity) == 2) {
			GpsLocusDetailWebAcitivity.showSportRecordDetailFragment(activity,
					gpsLocus, gpsCheckin);
			return;

		}
		Intent intent = new Intent(activity, GpsLocusDetailAcitivity.class);
		GpsLocusDetailAcitivity.gpsLocus = gpsLocus;
		GpsLocusDetailAcitivity.gpsCheckin = gpsCheckin;
		intent.putExtra(KEY_IS_USERDATA, true);
		activity.startActivity(intent);
	}

	public static void showSportRecordDetailFragmentFromShare(Context context,
			GpsLocus gpsLocus, GpsCheckin gpsCheckin, StepCount stepCount,
			BPMCount bpmCount) {
		if (ShareData.getMapType(context) == 2) {
			GpsLocusDetailWebAcitivity.showSportRecordDetailFragmentFromShare(
					context, gpsLocus, gpsCheckin, stepCount, bpmCount);
			return;
		}
		Intent intent = new Intent(context, GpsLocusDetailAcitivity.class);
		GpsLocusDetailAcitivity.gpsLocus = gpsLocus;
		GpsLocusDetailAcitivity.gpsCheckin = gpsCheckin;
		GpsLocusDetailAcitivity.stepCount = stepCount;
		GpsLocusDetailAcitivity.bpmCount = bpmCount;
		intent.putExtra(KEY_IS_USERDATA, false);
		context.startActivity(intent);
	}

	private int[] pageResIds = { R.id.data_layout, R.id.pacespeed_layout,
			R.id.aslview_layout, R.id.step_layout, R.id.bpm_layout,R.id.layout_last_listview };
	private int currShowPage = 0;

	/**
	 * 详情页面各种Tab切换
	 */
	private class TitleClickListener implements OnClickListener {
		private int position;

		TitleClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (position == currShowPage) {
				return;
			}

			long start = System.currentTimeMillis();
			System.out.println("start start :" + start);
			// 离开签到页时收起全屏签到列表
			if (position != 5) {
				btnBuilder.closeFullSigninPage();
			}

			titleBuilder.changeContentTitle(position);
			pages[currShowPage].hidePage();

			System.out.println("end hide time :" + (System.currentTimeMillis() - start));
			currShowPage = position;
			pages[position].showContent();
			System.out.println("end all time :" + (System.currentTimeMillis() - start));
		}
	}

	private class DataTitleBuilder {
		private LinearLayout layout_change_title = (LinearLayout) findViewById(R.id.layout_change_title);
		private int[] titleNames = new int[] { R.string.data_title,
				R.string.pace_title, R.string.asl_title, R.string.step_title,
				R.string.bmp_title, R.string.checkin_title };

		private TextView[] titleTvs = null;
		private View[] bottomLineView = null;
		private RelativeLayout[] titleTvsParent = null;

		DataTitleBuilder() {
			buildTitle();
			resetShowContent();
		}

		private void buildTitle() {
			bottomLineView = new View[titleNames.length];
			titleTvs = new TextView[titleNames.length];
			titleTvsParent = new RelativeLayout[titleNames.length];
			LinearLayout[] verticalLines = new LinearLayout[titleNames.length];

			LinearLayout.LayoutParams titleTvsparam = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.f);
			LinearLayout.LayoutParams titleTvsVerticalLineParam = new LinearLayout.LayoutParams(
					DeviceUtils.dip2px(context, 1), LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams titleTvsViewParam = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			titleTvsViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout.LayoutParams titleTvsbototm = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(context, 2));
			titleTvsbototm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			int verticalLineColor = Color.argb(170, 208, 208, 208);
			for (int i = 0; i < titleNames.length; i++) {
				verticalLines[i] = new LinearLayout(context);
				titleTvsParent[i] = new RelativeLayout(context);
				verticalLines[i].setPadding(0,
						DeviceUtils.dip2px(context, 5), 0,
						DeviceUtils.dip2px(context, 5));
				View verticalLineView = new View(context);

				verticalLineView
						.setBackgroundResource(R.drawable.v_divider_shade_blue);
				verticalLines[i].setBackgroundColor(verticalLineColor);
				verticalLines[i].addView(verticalLineView);

				int resId = R.drawable.s_item_center_click_selector;
				if (i == 0) {
					resId = R.drawable.s_item_left_click_selector;
				} else if (i == titleNames.length - 1) {
					resId = R.drawable.s_item_right_click_selector;
				}
				titleTvs[i] = createTextView(titleNames[i]);
				bottomLineView[i] = new View(context);
				bottomLineView[i].setBackgroundColor(Color.RED);
				bottomLineView[i].setVisibility(View.GONE);
				titleTvsParent[i].addView(titleTvs[i], titleTvsViewParam);
				titleTvsParent[i].addView(bottomLineView[i], titleTvsbototm);
				titleTvsParent[i].setBackgroundResource(resId);
				layout_change_title.addView(titleTvsParent[i], titleTvsparam);
				layout_change_title.addView(verticalLines[i],
						titleTvsVerticalLineParam);
				titleTvsParent[i].setOnClickListener(new TitleClickListener(i));
			}
			titleTvsParent[2].setVisibility(isHaveASL ? View.VISIBLE
					: View.GONE);
			verticalLines[2].setVisibility(isHaveASL ? View.VISIBLE
					: View.GONE);
			if (!isUserData && stepCount == null) {
				titleTvsParent[3].setVisibility(View.GONE);
				verticalLines[3].setVisibility(View.GONE);
			}
			titleTvsParent[4].setVisibility(isHaveBPM ? View.VISIBLE
					: View.GONE);
			verticalLines[4].setVisibility(isHaveBPM ? View.VISIBLE
					: View.GONE);
			verticalLines[5].setVisibility(View.GONE);
			bottomLineView[0].setVisibility(View.VISIBLE);
		}

		private TextView createTextView(int titleName) {
			TextView tv = (TextView) LayoutInflater.from(
					GpsLocusDetailAcitivity.this).inflate(
					R.layout.view_gpslocus_title_tv, null);
			tv.setText(titleName);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.rgb(56, 96, 135));
			return tv;
		}

		private void resetShowContent() {
			for (int i = 0; i < pageResIds.length; i++) {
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

	private class BtnBuilder implements OnClickListener {
		private View btnZoon;
		private View btnBlur;

		private View layout_bottom;
		private View layout_create_gpx;

		private View layout_gps_content;
		private View layout_bottom_bg_view;
		private View blur_parent;
		private TextView tv_profile;

		private boolean isBlurMode = false;
		private boolean isFullSignin = false;
		private ImageView full_page_iv;
		private ImageView iv_blur;

		private int defaultHeight;

		BtnBuilder() {
			blur_parent = findViewById(R.id.fragment_sport_detail_btn_blur_map);
			layout_bottom_bg_view = findViewById(R.id.layout_bottom_bg_view);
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
			mapManager
					.setOnCameraChangeListener(new IMapManager.OnCameraChangeListener() {
						@Override
						public void onCameraChangeFinish() {
							checkZoomBtnState();
						}
					});
			layout_bottom_bg_view.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {

								@Override
								public void onGlobalLayout() {
									defaultHeight = layout_bottom_bg_view
											.getMeasuredHeight();
									layout_bottom_bg_view
											.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								}
							});
			blur_parent.setVisibility(isUserData ? View.VISIBLE : View.GONE);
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
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, defaultHeight);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layout_bottom.setLayoutParams(param);
			((CheckinPage) pages[5]).iv_full_signin
					.setImageResource(R.drawable.records_center_checkin_up);
			layout_gps_content.setVisibility(View.VISIBLE);
		}

		private void openFullSigninPage() {
			layout_gps_content.setVisibility(View.INVISIBLE);
			((CheckinPage) pages[5]).iv_full_signin
					.setImageResource(R.drawable.records_center_checkin_down);
			isFullSignin = true;
			layout_bottom
					.setLayoutParams(new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}

		private boolean isFullSignin() {
			return isFullSignin;
		}

		boolean isBlurMode() {
			return isBlurMode;
		}

		private boolean isFullMap() {
			return layout_bottom.getVisibility() == View.GONE;
		}

		private void checkZoomBtnState() {
			if (mapManager.isDefaultLocationAndZoom()) {
				btnZoon.setVisibility(View.INVISIBLE);
			} else {
				btnZoon.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onClick(View v) {
			ViewUtils.doLimitClick(v);
			if (!mapManager.isMapLoaded())
				return;

			if (v == btnZoon) {
				mapManager.resetLocationAndZoomAnim();
				checkZoomBtnState();
			} else if (v == full_page_iv) {
				mapManager
						.redrawGps(new OnDataCalCompletedListener() {

							@Override
							public void onCompleted() {
								full_page_iv.setVisibility(View.VISIBLE);
								if (isBlurMode()) {
									morePop.showBlurImage();
								}
							}

							@Override
							public void onStart() {
								full_page_iv.setVisibility(View.INVISIBLE);
							}
						});
				if (layout_bottom.getVisibility() == View.GONE) {
					layout_bottom_bg_view.setVisibility(View.VISIBLE);
					layout_bottom.setVisibility(View.VISIBLE);
					full_page_iv
							.setImageResource(R.drawable.data_detail_map_full);
				} else {
					layout_bottom_bg_view.setVisibility(View.GONE);
					layout_bottom.setVisibility(View.GONE);
					full_page_iv
							.setImageResource(R.drawable.data_detail_map_window);
				}

			} else if (v == btnBlur) {
				if (isBlurMode) {
					isBlurMode = false;

					fragment_sport_detail_map_fullview.setBlurMode(isBlurMode,
							true);
					morePop.imageForShot.setVisibility(View.GONE);
					iv_blur.setImageResource(R.drawable.icon_eye_close);
				} else {

					iv_blur.setImageResource(R.drawable.icon_eye);
					mapManager
							.resetLocationAndZoom();
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							morePop.showBlurImage();
						}
					}, 100);
					isBlurMode = true;
					fragment_sport_detail_map_fullview.setBlurMode(isBlurMode,
							false);
					checkZoomBtnState();

				}
			} else if (v == layout_create_gpx) {
				ToastUtil.showProgressDialog(GpsLocusDetailAcitivity.this);
				new Thread() {

					@Override
					public void run() {
						createGPXFile();
						ToastUtil.hideProgressDialog(GpsLocusDetailAcitivity.this);
					}

				}.start();
			}
		}

		private void createGPXFile() {
			GPX gpx = new GPX();
			gpx.setCreator("Vendor http://vendor.example");
			gpx.setVersion("1.1");
			Track track = new Track();
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
			SimpleDateFormat showAt = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			try {
				Date date = sdf.parse(gpsLocus.getStartTime());
				track.setName("运动记录");
				track.setDescription(InterfaceFactory.getNewGhostLoginEntity().getUser()
						.getNickName()
						+ "在"
						+ showAt.format(date) + "的运动记录");
			} catch (ParseException e) {

				e.printStackTrace();
			}
			track.setComment("From Vendor GPS");
			track.setNumber(2);

			ArrayList<Waypoint> waypoints = getLatLngList(
					gpsLocus.getLocusDetail(), gpsLocus.getAltitudeDetail()
					);
			track.setTrackPoints(waypoints);

			HashSet<Track> tracks = new HashSet<Track>();
			tracks.add(track);
			if (waypoints.size() > 0) {
				Waypoint wayPoint1 = waypoints.get(0);
				wayPoint1.setName("开始跑步");
				wayPoint1.setComment("开始跑步");
				wayPoint1.setDescription("开始跑步");
				gpx.addWaypoint(wayPoint1);
				Waypoint wayPoint2 = waypoints.get(waypoints.size() - 1);
				wayPoint2.setName("跑步结束");
				wayPoint2.setComment("跑步结束");
				wayPoint2.setDescription("跑步结束");
				gpx.addWaypoint(wayPoint2);
			}
			gpx.setTracks(tracks);

			try {
				File file = new File(ConstantValue.DIR_GPX_CACHES, "Vendor_Sport_"
						+ gpsLocus.getStartTime() + ".gpx");
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				FileOutputStream outputStream = new FileOutputStream(file);
				GPXParser parser = new GPXParser();
				parser.writeGPX(gpx, outputStream);
				ToastUtil
						.showToast(
								GpsLocusDetailAcitivity.this,
								getResources().getString(
										R.string.tips_save_file,
										file.getAbsolutePath()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ArrayList<Waypoint> getLatLngList(String detail,
				String altitudeDetails) {
			ArrayList<Waypoint> waypoints = new ArrayList<>();
			if (TextUtils.isEmpty(detail)) {
				return waypoints;
			}
			String[] latlngs = detail.split(",");
			String[] altits = null;
			if (!TextUtils.isEmpty(altitudeDetails)) {
				altits = altitudeDetails.split(",");
			}
			LatLng llastPoint = null;
			double speedLastTwo = 0;
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
			long timeInMillis = 0;
			try {
				timeInMillis = sdf.parse(gpsLocus.getStartTime()).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			double maxSpeed = (double) gpsLocus.getAvgSpeed();
			for (int i = 0; i < latlngs.length; i++) {
				try {
					String latlngStr = latlngs[i];
					if (latlngStr.equals("*")) {
						continue;
					}
					String[] itmP = latlngStr.split(" ");
					LatLng latlng = new LatLng(Double.parseDouble(itmP[0]),
							Double.parseDouble(itmP[1]));
					/**
					 * 根据前后点间距离—>平均速度 判断是否要前后两个点是否要排除
					 */
					boolean isPass = true;
					double speed = 0;
					if (i > 0) {
						if (llastPoint == null)
							llastPoint = latlng;
						double distance = GaodeMapUtils.GetDistance(
								latlng.longitude, latlng.latitude,
								llastPoint.longitude, llastPoint.latitude);
						speed = distance * 3.6 / 10;
						if (i > 1) {
							isPass = !DataUtils.speedInValid(speed,
									speedLastTwo, maxSpeed);
						}
					} else {
						isPass = true;
					}
					// 无论该点是否有效，都作为下一个点计算距离的起点
					llastPoint = latlng;
					if (!isPass && i != latlngs.length - 1) {
						// 无效的点直接跳过
					} else {
						Waypoint waypoint = new Waypoint();
						waypoint.setLatitude(latlng.latitude);
						waypoint.setLongitude(latlng.longitude);
						if (altits != null && i < altits.length) {
							waypoint.setElevation((double) NumberUtils.getInt(
									altits[i], 0));
						} else
							waypoint.setElevation(0.0);
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(timeInMillis + i * 10L * 1000L);
						waypoint.setTime(calendar.getTime());
						waypoint.setSym("Waypoint");

						waypoints.add(waypoint);
						speedLastTwo = speed;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return waypoints;
		}

		private void showProfile(SpannableString spanprofile) {
			tv_profile.setText(spanprofile);
			tv_profile.setVisibility(View.VISIBLE);
		}

		private void hideProfile() {
			tv_profile.setVisibility(View.INVISIBLE);
		}
		
	}

	private BasePage newPage(int position) {
		BasePage basePage = null;
		switch (position) {
		case 0:
			basePage = new DataPage();
			break;
		case 1:
			basePage = new PacePage();
			break;
		case 2:
			basePage = new AslPage();
			break;
		case 3:
			basePage = new StepPage();
			break;
		case 4:
			basePage = new BPMPage();
			break;
		case 5:
			basePage = new CheckinPage();
			break;
		}
		basePage.setPagePosition(position);
		return basePage;
	}
	private class CheckinPage extends BasePage {
		private ImageView iv_full_signin;
		private List<GpsCheckinData> datas = new ArrayList<GpsCheckinData>();
		private ListView checkListView;
		private SportRecordSigninListViewAdapter adapter;

		private boolean hasShowMarker = false;

		@Override
		void initView() {
			datas = new ArrayList<GpsCheckinData>();
			iv_full_signin = (ImageView) findViewById(R.id.iv_full_signin);
			checkListView = (ListView) findViewById(R.id.checkin_list);
			checkListView.setSelector(R.color.tran);
			checkListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (!btnBuilder.isBlurMode())
								mapManager.showMarkerPoint(position,
										datas.get(position).checkinTime);
						}
					});
			iv_full_signin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					btnBuilder.fullSignClick();
				}
			});
		}

		@Override
		void getData() {

			datas.clear();
			datas.add(new GpsCheckinData(ResourceUtil.getString(
					AppStudio.getInstance(), R.string.start),
					getTime(gpsLocus.getGpsLocusStartTime()), "", "", ""));
			if (gpsCheckin != null && gpsCheckin.isAvaid()) {
				int metreCount = 0;

				int allSecond = 0;
				String lastTime = null;
				String[] timesArr;
				if (gpsCheckin.getpTimes() != null
						&& (timesArr = gpsCheckin.getpTimes().split(",")).length > 0) {
					String[] secondsArr = gpsCheckin.getpSeconds().split(",");
					String[] metresArr = gpsCheckin.getpMetres().split(",");
					for (int i = 0; i < timesArr.length; i++) {
						allSecond += Integer.parseInt(secondsArr[i]);
						String startTime = timesArr[i];
						String metre = metresArr[i];
						if (metre.equals("*"))
							continue;
						int imetre = Integer.parseInt(metre);
						metreCount += imetre;
						int pPace = imetre == 0 ? 0 : Integer
								.parseInt(secondsArr[i]) * 1000 / imetre;
						startTime = getTime(startTime);
						lastTime = startTime;
						int second = Integer.parseInt(secondsArr[i]);
						StringBuilder sb = new StringBuilder();
						int hour = second / 3600;
						if (hour < 10) {
							sb.append(0);
						}
						sb.append(hour);
						sb.append(":");
						second = second % 3600;
						int minuet = second / 60;
						if (minuet < 10) {
							sb.append(0);
						}
						sb.append(minuet);
						sb.append(":");
						second = second % 60;
						int ss = second;
						if (ss < 10) {
							sb.append(0);
						}
						sb.append(ss);
						datas.add(new GpsCheckinData((i + 1) + "", startTime,
								DataUtils.getFormatDouble(imetre / 1000d,
										"0.00"), sb.toString(), DateUtils
										.secondsToMMSS(pPace)));
					}
				}
				int totalSecond = 0;
				try {
					totalSecond = Integer.parseInt(gpsLocus.getTotalSecond());
				} catch (Exception e) {
				}
				// 没有总时长时按每个定位点10秒估算
				long leftSecond = (totalSecond == 0 ? 10
						* gpsLocus.getLocationSize() : totalSecond)
						- allSecond;
				int leftMetre = Integer.parseInt(gpsLocus.getTotalMetre())
						- metreCount;

				if (leftSecond >= 0 && leftMetre >= 0) {
					String endTime = gpsLocus.getGpsLocusEndTime();

					datas.add(new GpsCheckinData(ResourceUtil.getString(
							AppStudio.getInstance(), R.string.end),
							getTime(endTime), "", "", ""));
				} else {

					SimpleDateFormat sdf = DateUtils.getFormatter("HH:mm");
					String endTime = getTime(gpsLocus.getGpsLocusEndTime());
					try {
						if (sdf.parse(lastTime).after(
								sdf.parse(getTime(gpsLocus
										.getGpsLocusEndTime()))))
							endTime = lastTime;
					} catch (ParseException e) {
						e.printStackTrace();
					}
					datas.add(new GpsCheckinData(ResourceUtil.getString(
							AppStudio.getInstance(), R.string.end), endTime,
							"", "", ""));

				}

			} else {

				datas.add(new GpsCheckinData(ResourceUtil.getString(
						AppStudio.getInstance(), R.string.end),
						getTime(gpsLocus.getGpsLocusEndTime()), "", "", ""));
			}

		}

		@Override
		void showPage() {
			if (!hasShowData) {
				hasShowData = true;
				iv_full_signin.setVisibility(datas.size() > 2 ? View.VISIBLE
						: View.GONE);
				adapter = new SportRecordSigninListViewAdapter(
						GpsLocusDetailAcitivity.this, datas);
				checkListView.setAdapter(adapter);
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

	private class BPMPage extends BasePage {
		private DayBPMPillarLayout bpmview;
		private int startOffset;
		private int endOffset;
		private List<Integer> list;

		private int daySize = 0;
		String max = "0";
		String avg = "0";

		{
			list = new ArrayList<Integer>();
		}

		@Override
		void initView() {
			bpmview = (DayBPMPillarLayout) findViewById(R.id.bpmview);
			bpmview.setCoordSign("",
					ResourceUtil.getString(context, R.string.bpm_y_sign));
		}

		@Override
		void getData() {
			Date startTime = null;
			Date endTime = null;
			try {
				startTime = format.parse(gpsLocus.getGpsLocusStartTime());
				endTime = format.parse(gpsLocus.getGpsLocusEndTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (startTime == null || endTime == null)
				return;
			int startH = Integer.parseInt(timeFormat.format(startTime)
					.substring(0, 2));
			int startM = Integer.parseInt(timeFormat.format(startTime)
					.substring(2, 4));

			int endH = Integer.parseInt(timeFormat.format(endTime).substring(0,
					2));
			int endM = Integer.parseInt(timeFormat.format(endTime).substring(2,
					4));
			startOffset = startH * 60 + startM;
			endOffset = endH * 60 + endM;
			if (isHaveBPM && isUserData) {

				BpmCountDao dao = DBDaoFactory.getBpmCountDao();
				if (dateFormat.format(startTime)
						.equals(dateFormat.format(endTime))) {

					List<BPMCount> counts = dao.queryWithIdAndDay(
							gpsLocus.getWatchId(), gpsLocus.getDay());

					if (counts.size() > 0) {
						BPMCount count = counts.get(0);
						max = gpsLocus.getMaxBpm();
						avg = gpsLocus.getAvgBpm();
						buildOneDayBPMCountListData(getBpmMinuetsDetail(count
								.getBpmDetail()));
					}
				} else {
					String from = gpsLocus.getGpsLocusStartTime().substring(0,
							6);
					String to = gpsLocus.getGpsLocusEndTime().substring(0, 6);

					List<BPMCount> counts = dao.queryBetweenDay(
							gpsLocus.getWatchId(), from, to);
					daySize = counts.size();
					if (counts.size() > 0) {
						for (int j = 0; j < counts.size(); j++) {
							String bpmDetails = getBpmMinuetsDetail(counts
									.get(j).getBpmDetail());
							if (!TextUtils.isEmpty(bpmDetails)) {
								String[] bmpStr = bpmDetails.split(",");
								for (int i = 0; i < bmpStr.length; i++) {
									try {
										if (j == 0) {
											if (i >= startOffset) {
												list.add(Integer
														.parseInt(bmpStr[i]));
											}
										} else if (j == counts.size() - 1) {
											if (i <= endOffset) {
												list.add(Integer
														.parseInt(bmpStr[i]));
											}
										} else {
											list.add(Integer
													.parseInt(bmpStr[i]));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							} else {
								for (int i = 0; i < 60 * 24; i++) {
									if (j == 0) {
										if (i >= startOffset) {
											list.add(0);
										}
									} else if (j == counts.size() - 1) {
										if (i <= endOffset) {
											list.add(0);
										}
									} else {
										list.add(0);
									}
								}
							}
						}

						max = gpsLocus.getMaxBpm();
						avg = gpsLocus.getAvgBpm();
					}
				}
			} else {
				if (bpmCount != null) {
					max = gpsLocus.getMaxBpm();
					avg = gpsLocus.getAvgBpm();
					buildOneDayBPMCountListData(bpmCount.getBpmDetail());
				}
			}

		}

		/**
		 * 每三个心率值取最大值合成一个点
		 */
		private String getBpmMinuetsDetail(String bpmDetails) {
			if(TextUtils.isEmpty(bpmDetails)){
				return null;
			}
			String[] bmpTemp = bpmDetails.split(",");
			List<String> list = new ArrayList<String>();
			int i = 0;
			while (i < bmpTemp.length) {
				int bmp = Integer.parseInt(bmpTemp[i]);
				int bmp1 = 0;
				int bmp2 = 0;
				if (i + 2 < bmpTemp.length) {
					bmp1 = Integer.parseInt(bmpTemp[i + 1]);
				}
				if (i + 4 < bmpTemp.length) {
					bmp2 = Integer.parseInt(bmpTemp[i + 2]);
				}
				list.add(Math.max(bmp, Math.max(bmp1, bmp2))
						+ "");
				i += 3;
			}
			if (list.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int j = 0; j < list.size(); j++) {
					sb.append(list.get(j));
					sb.append(",");
				}
				bpmDetails = sb.substring(0, sb.length() - 1);
			}else {
				bpmDetails = null;
			}
			return bpmDetails;
		}

		private void buildOneDayBPMCountListData(String bmpDetail) {
			if (!TextUtils.isEmpty(bmpDetail)) {
				String[] bmpStr = bmpDetail.split(",");
				for (int i = 0; i < bmpStr.length; i++) {
					if (isUserData) {
						if (i >= startOffset && i <= endOffset) {
							try {
								int bpm = Integer.parseInt(bmpStr[i]);
								list.add(bpm);
							} catch (Exception e) {
								e.printStackTrace();
								list.add(0);
							}
						}
					} else {
						try {
							int bpm = Integer.parseInt(bmpStr[i]);
							list.add(bpm);
						} catch (Exception e) {
							e.printStackTrace();
							list.add(0);
						}

					}
				}

			}
		}

		@Override
		void showPage() {
			if (!hasShowData) {
				hasShowData = true;
				boolean haveBpm = false;
				int sum = 0;
				int times = 0;
				int bpmMax = 0;
				for (int i = 0; i < list.size(); i++) {
					int bmp = list.get(i);
					if (bmp > 0) {
						haveBpm = true;
						sum += bmp;
						bpmMax = Math.max(bmp, bpmMax);
						times++;
					}
				}

				if (!haveBpm) {
					max = "0";
					avg = "0";
				} else {
					max = bpmMax + "";
					avg = (int) sum / times + "";
				}
				bpmview.setBpmData(list, daySize, startOffset, endOffset);
			}
			String maxTemp = gpsLocus.getMaxBpm();
			String avgTemp = gpsLocus.getAvgBpm();
			if (!TextUtils.isEmpty(maxTemp)) {
				max = maxTemp;
			}
			if (!TextUtils.isEmpty(avgTemp)) {
				avg = avgTemp;
			}
			if ("0".equals(max)) {
				hideProfile();
			} else {
				SpannableString spanMax = new SpannableString(getBPMProfile(
						max, avg));
				int indexMax = spanMax.toString().indexOf(max + "");
				int indexAvg = spanMax.toString().indexOf(avg + "");
				spanMax.setSpan(new ForegroundColorSpan(Color.RED), indexMax,
						indexMax + ("" + max).length(), Spanned.SPAN_MARK_MARK);
				spanMax.setSpan(new ForegroundColorSpan(Color.RED), indexAvg,
						indexAvg + ("" + avg).length(), Spanned.SPAN_MARK_MARK);
				showProfile(spanMax);
			}
		}

		private String getBPMProfile(String max, String avg) {
			return GpsLocusDetailAcitivity.this.getString(
					R.string.format_hrate_info, max, avg);
		}
	}

	private class StepPage extends BasePage {
		private GseriseDayStepPillarLayout stepview;
		private int startOffset;
		private List<Float> distanceList;

		private int endOffset;
		private int sumStep = 0;
		private int maxStep = 0;
		private int avgStep = 0;
		private int daySize;

		private List<Integer> list = new ArrayList<Integer>();

		@Override
		void initView() {
			stepview = (GseriseDayStepPillarLayout) findViewById(R.id.stepview);
			stepview.setCoordSign(
					ResourceUtil.getString(context, R.string.step_x_sign),
					ResourceUtil.getString(context, R.string.step_y_sign));
		}

		@Override
		void getData() {
			Date startTime = null;
			Date endTime = null;
			try {
				startTime = format.parse(gpsLocus.getGpsLocusStartTime());
				endTime = format.parse(gpsLocus.getGpsLocusEndTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (startTime == null && endTime == null) {
				list = null;
				startOffset = 0;
				endOffset = 0;
				daySize = 0;
				distanceList = null;
				return;
			}

			int startH = Integer.parseInt(timeFormat.format(startTime)
					.substring(0, 2));
			int startM = Integer.parseInt(timeFormat.format(startTime)
					.substring(2, 4));

			int endH = Integer.parseInt(timeFormat.format(endTime)
					.substring(0, 2));
			int endM = Integer.parseInt(timeFormat.format(endTime).substring(2,
					4));
			startOffset = startH * 60 + startM;
			endOffset = endH * 60 + endM;

			if (isUserData) {

				if (dateFormat.format(startTime).equals(
						dateFormat.format(endTime))) {
					List<StepCount> counts = getStepCount();
					sumStep = 0;
					maxStep = 0;
					if (counts != null && counts.size() > 0)
						buildOneDayStepCountListData(counts.get(0)
								.getStepDetail());
				} else {
					float betewenTime = (float) ((endTime.getTime() - startTime
							.getTime()) / 1000 / 60 / 60 / 24);
					betewenTime += 2f;
					List<StepCount> countList = new ArrayList<StepCount>();

					StepCountDao dao = DBDaoFactory.getStepCountDao();

					for (int i = 0; i < betewenTime; i++) {

						List<StepCount> counts = dao.queryWithIdAndDay(
								gpsLocus.getWatchId(), dateFormat
										.format(new Date(startTime.getTime()
												+ i * 24 * 60 * 60 * 1000)));
						countList.addAll(counts);

					}
					if (countList.size() > 0) {
						sumStep = 0;
						for (int i = 0; i < countList.size(); i++) {
							String stepDetails = countList.get(i)
									.getStepDetail();
							if (!TextUtils.isEmpty(stepDetails)) {
								String[] stepStr = stepDetails.split(",");
								if (i == 0) {
									for (int j = 0; j < stepStr.length; j++) {
										try {
											if (j >= startOffset) {

												int step = Integer
														.parseInt(stepStr[j]);

												maxStep = Math.max(maxStep,
														step);
												sumStep += step;
												list.add(step);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else if (i == countList.size() - 1) {
									for (int j = 0; j < stepStr.length; j++) {
										try {
											if (j <= endOffset) {
												int step = Integer
														.parseInt(stepStr[j]);
												maxStep = Math.max(maxStep,
														step);
												sumStep += step;
												list.add(step);
											}
										} catch (Exception e) {
											e.printStackTrace();

										}
									}
								} else {
									for (String astep : stepStr) {
										try {
											int step = Integer.parseInt(astep);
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
						int second = (gpsLocus.getLocationSize() % 6) == 0 ? (int) (gpsLocus
								.getLocationSize() / 6) : (int) (gpsLocus
								.getLocationSize() / 6) + 1;
						distanceList = gpsLocus.getDistanceList();
						daySize = countList.size();
						avgStep = second == 0 ? 0 : (int) sumStep / second;
					}
				}
			} else {
				if (stepCount != null)
					buildOneDayStepCountListData(stepCount.getStepDetail());
			}

		}

		private void buildOneDayStepCountListData(String stepDetail) {
			if (!TextUtils.isEmpty(stepDetail)) {
				String[] stepStr = stepDetail.split(",");
				for (int i = 0; i < stepStr.length; i++) {
					if (isUserData) {

						try {
							if (i >= startOffset && i <= endOffset) {
								int step = Integer.parseInt(stepStr[i]);
								maxStep = Math.max(maxStep, step);
								sumStep += step;
								list.add(step);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							int step = Integer.parseInt(stepStr[i]);
							maxStep = Math.max(maxStep, step);
							sumStep += step;
							list.add(step);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}
			int second = (gpsLocus.getLocationSize() % 6) == 0 ? (int) (gpsLocus
					.getLocationSize() / 6) : (int) (gpsLocus
					.getLocationSize() / 6) + 1;
				avgStep=second==0?0:(int)sumStep/second;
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

				int count = 0;
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i) != 0)
						break;
					startOffset++;
					count++;
				}
				for (int i = 0; i < count; i++) {
					list.remove(0);
					distanceList.remove(0);
				}
				stepview.setStepData(list, daySize, startOffset, endOffset,distanceList);
			}
			if (sumStep == 0) {
				hideProfile();
			} else {
				showStepText();
			}
		}

		private String getStepProfile() {
			return GpsLocusDetailAcitivity.this.getString(
					R.string.format_step_info, avgStep, maxStep);
		}

		private void sendMsgAvgStep() {
			Message msg = new Message();
			msg.obj = avgStep + "";
			msg.what = MSG_SHOW_AVG_STEP;
			textHandler.sendMessage(msg);
		}

		private void showStepText() {
			SpannableString spanMax = new SpannableString(getStepProfile());
			int indexAvg = spanMax.toString().indexOf(avgStep + "");
			int indexMax = spanMax.toString().indexOf(maxStep + "");
			spanMax.setSpan(new ForegroundColorSpan(Color.RED), indexAvg,
					indexAvg + ("" + avgStep).length(), Spanned.SPAN_MARK_MARK);
			spanMax.setSpan(new ForegroundColorSpan(Color.RED), indexMax,
					indexMax + ("" + maxStep).length(), Spanned.SPAN_MARK_MARK);
			showProfile(spanMax);

		}
	}

	private class AslPage extends BasePage {
		private List<Integer> altituList;
		private AslView aslView;
		private int altitudeIncrease = 0;
		private int altitudeDecrease = 0;
		private String altitudeText = "";

		@Override
		void initView() {

			aslView = (AslView) findViewById(R.id.aslview);
			aslView.setCoordSignText(
					ResourceUtil.getString(context, R.string.ycoordsign),
					ResourceUtil.getString(context, R.string.xcoordsign));
			aslView.setAslPopText(
					ResourceUtil.getString(context, R.string.highest_asl),
					ResourceUtil.getString(context, R.string.lowest_asl));
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm",
					Locale.getDefault());
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			try {
				String startTime = gpsLocus.getGpsLocusStartTime();
				String endTime = gpsLocus.getGpsLocusEndTime();
				aslView.setTime(timeFormat.format(format.parse(startTime)),
						timeFormat.format(format.parse(endTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			aslView.setSignTextSize(DeviceUtils.dip2px(context, 10));
			aslView.setCooordTextSize(DeviceUtils.dip2px(context, 10));
			aslView.setPopTextSize(DeviceUtils.dip2px(context, 10));
		}

		@Override
		void getData() {
			if (!isHaveASL)
				return;
			altituList = gpsLocus.getAltitudes();
			if (altituList == null || altituList.size() == 0) {
				altitudeText = String.format(ResourceUtil.getString(context,
						R.string.asl_show), "0", "0");
				return;
			}

			altitudeIncrease = 0;
			altitudeDecrease = 0;

			for (int j = 1; j < altituList.size(); j++) {
				int before = altituList.get(j - 1);
				int end = altituList.get(j);
				if (before < end) {
					altitudeIncrease += end - before;
				} else {
					altitudeDecrease += before - end;
				}
			}
			String aUp = altitudeIncrease + "";
			String aDown = altitudeDecrease + "";
			altitudeText = String.format(ResourceUtil.getString(context,
					R.string.asl_show), aUp, aDown);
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
				SpannableString span = new SpannableString(altitudeText);
				String aUp = altitudeIncrease + "";
				String aDown = altitudeDecrease + "";
				int startUp = span.toString().indexOf(aUp);
				int startDown = span.toString().indexOf(aDown);
				span.setSpan(new ForegroundColorSpan(Color.RED), startUp,
						aUp.length() + startUp, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				span.setSpan(new ForegroundColorSpan(Color.RED), startDown,
						aDown.length() + startDown,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				showProfile(span);
			}

		}

	}

	private class PacePage extends BasePage {
		private PaceSpeedView curveview;
		private List<Integer> gpsLocusTimes = new ArrayList<Integer>();
		private int gpsLocusMaxTime = 0;
		private long paceSpeed;

		@Override
		void initView() {
			curveview = (PaceSpeedView) findViewById(R.id.curveview);
			curveview.showSrc(false);
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm",
					Locale.getDefault());
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			try {
				curveview.setTime(
						timeFormat.format(format.parse(gpsLocus
								.getGpsLocusStartTime())),
						timeFormat.format(format.parse(gpsLocus
								.getGpsLocusEndTime())));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			curveview.setCoordText(ResourceUtil.getString(context,
					R.string.pacespeed_x_sign),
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
			if (gpsLocusTimes.size() == 0)
				return;
			if (!hasShowData) {
				hasShowData = true;
				curveview.load(gpsLocusTimes, gpsLocusMaxTime);

			}
			String showText = DateUtils.secondsToMMSS(paceSpeed);

			SpannableString spanText = new SpannableString(
					GpsLocusDetailAcitivity.this.getResources().getString(
							R.string.format_pace_info, showText));
			int index = spanText.toString().indexOf(showText);
			spanText.setSpan(new ForegroundColorSpan(Color.RED), index, index
					+ showText.length(), Spanned.SPAN_MARK_MARK);
			showProfile(spanText);

		}
	}

	private class DataPage extends BasePage {

		private TextView tvAverSpeed;
		private TextView tvPaceSpeed;

		private TextView tvAvgStep;
		private double avgSpeed;
		private long paceSpeed;

		@Override
		void initView() {
			TextView tvString = (TextView) findViewById(R.id.fragment_sport_detail_tv_distance);
			TextView tvTime = (TextView) findViewById(R.id.fragment_sport_detail_tv_sport_time);
			tvAverSpeed = (TextView) findViewById(R.id.fragment_sport_detail_tv_aver_speed);
			tvPaceSpeed = (TextView) findViewById(R.id.fragment_sport_detail_tv_pace_speed);
			tvAvgStep = (TextView) findViewById(R.id.fragment_sport_detail_tv_avg_step);
			TextView tvKal = (TextView) findViewById(R.id.fragment_sport_detail_tv_kcal);

			if (gpsLocus != null) {
				tvString.setText(DataUtils.getFormatDouble(
						Float.parseFloat(gpsLocus.getTotalMetre()) / 1000f,
						"0.00"));
				tvTime.setText(DateUtils.secondsToHHMMss(Integer
						.parseInt(gpsLocus.getTotalSecond())));
				tvKal.setText(String.valueOf(gpsLocus.getTotalKcal()));
			}
		}

		@Override
		void getData() {
			avgSpeed = gpsLocus.getAverSpeed();
			paceSpeed = gpsLocus.getPaceSpeed();
		}

		@Override
		void showPage() {
			if (!hasShowData) {
				tvAverSpeed.setText(DataUtils
						.getFormatDouble(avgSpeed, "0.00"));
				tvPaceSpeed.setText(DateUtils.secondsToMMSS(paceSpeed));
			}
			hideProfile();
		}

		private void setAvgStep(String text) {
			tvAvgStep.setText(text);
		}

	}

	class MoreSetView {
		final GpsLocusDetailAcitivity activity = GpsLocusDetailAcitivity.this;
		private PopupWindow mPop;
		private ShowMsgDialog deleteDialog;
		private SharePopProxy sharePopwindow;
		private ImageView imageForShot;
		private Map<String, Bitmap> blurBitmapMap = new HashMap<String, Bitmap>();
		private ImageView shotShadow;

		MoreSetView() {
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
				OnClickListener listener = new OnClickListener() {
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
				view.findViewById(R.id.layout_share).setOnClickListener(
						listener);

				view.findViewById(R.id.layout_share).setVisibility(
						InterfaceFactory.isLidl() || InterfaceFactory.isReebok() ? View.GONE
								: View.GONE);
				view.findViewById(R.id.layout_divider).setVisibility(View.GONE);
				view.findViewById(R.id.layout_del).setOnClickListener(listener);

				int width = DeviceUtils.dip2px(context, 80);
				int height = DeviceUtils.dip2px(context,
						InterfaceFactory.isLidl() || InterfaceFactory.isReebok() ? 38 : 38);

				mPop = new PopupWindow(view, width, height);
				mPop.setAnimationStyle(R.style.PopupAnimation);
				mPop.setBackgroundDrawable(new BitmapDrawable());
				mPop.setOutsideTouchable(false);
				mPop.setFocusable(true);
			}

			mPop.showAsDropDown(titlebarLayout,
					DeviceUtils.getScreenWidth(context)
							- DeviceUtils.dip2px(context, 85),
					DeviceUtils.dip2px(context, 2));

		}

		private void delete() {

			if (deleteDialog == null) {
				deleteDialog = new ShowMsgDialog(context);
				deleteDialog.setMsgDialogTitle(ResourceUtil.getString(
						GpsLocusDetailAcitivity.this, R.string.del));
				deleteDialog.setMsgText(ResourceUtil.getString(
						GpsLocusDetailAcitivity.this, R.string.tips_del));
				deleteDialog
						.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {

							@Override
							public void onEnsure() {
								gpsLocus.delete();
								DBDaoFactory.getGpsLocusDao().addOrUpdate(
										gpsLocus);
								finish();
								DataUpdateNotify.sendSyncSuccessBroad();
							}
						});
			}
			deleteDialog.show();
		}

		private void mergeImage(Bitmap backGround) {
			displayScreenShot(backGround);
		}

		private void showBlurImage() {
			String key = btnBuilder.isFullMap() ? "full" : "normal";
			if (blurBitmapMap.get(key) != null) {
				displayScreenShot(blurBitmapMap.get(key));
			} else {
				showProgressDialog();
				final String type = key;
				mapManager
						.getMapScreenShot(new IMapManager.OnMapShotListener() {

							@Override
							public void onMapScreenShot(Bitmap bitmap) {
								dismissProgressDialog();
								if (bitmap == null) {
									return;
								}
								Bitmap blur = BitmapUtils.blurBitmap(
										GpsLocusDetailAcitivity.this, bitmap);
								blurBitmapMap.put(type, blur);
								displayScreenShot(blur);
							}
						});
			}
		}

		private void displayScreenShot(Bitmap bitmap) {
			RelativeLayout.LayoutParams contentParam = mapManager
					.getLayoutParams();
			imageForShot.setImageBitmap(bitmap);
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageForShot
					.getLayoutParams();
			param.addRule(RelativeLayout.ALIGN_LEFT, R.id.parent_map);
			param.addRule(RelativeLayout.ALIGN_RIGHT, R.id.parent_map);
			param.addRule(RelativeLayout.ALIGN_TOP, R.id.parent_map);
			param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.parent_map);
			param.setMargins(contentParam.leftMargin, contentParam.topMargin,
					contentParam.rightMargin, contentParam.bottomMargin);
			imageForShot.setLayoutParams(param);
			shotShadow.setLayoutParams(param);
			imageForShot.setVisibility(View.VISIBLE);
		}

		private void share() {
			if (btnBuilder.isFullSignin()) {
				showSharePop();
			} else if (btnBuilder.isBlurMode()) {
				showSharePop();
			} else {
				showProgressDialog();

				mapManager
						.getMapScreenShot(new IMapManager.OnMapShotListener() {

							@Override
							public void onMapScreenShot(Bitmap bitmap) {
								dismissProgressDialog();
								if (bitmap == null) {
									return;
								}
								mergeImage(bitmap);
								showSharePop();
							}
						});
			}
		}

		private void initSharePop() {
			if (InterfaceFactory.isLidl()) {

			} else if (InterfaceFactory.isReebok()) {

			} else if (InterfaceFactory.isOnline()) {
				sharePopwindow = new SharePopProxy(GpsLocusDetailAcitivity.this);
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
		}

		private void showSharePop() {
			sharePopwindow.showPop();
		}

		final void hideImageForShot() {
			if (!btnBuilder.isBlurMode())
				imageForShot.setVisibility(View.GONE);
		}

	}

	private abstract class BasePage {
		protected SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm",
				Locale.getDefault());
		private View parent;
		boolean hasShowData = false;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd",
				Locale.getDefault());
		SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm",
				Locale.getDefault());

		BasePage() {
			initView();
		}

		void showContent() {
			if (parent != null && parent.getVisibility() != View.VISIBLE) {
				parent.setVisibility(View.VISIBLE);
			}
			showPage();
		}

		protected void hidePage() {
			if (parent != null)
				parent.setVisibility(View.GONE);
		}

		private void setPagePosition(int position) {
			parent = findViewById(pageResIds[position]);
		}

		abstract void initView();

		abstract void getData();

		abstract void showPage();

	}

	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_AVG_STEP:
				((DataPage) pages[0]).setAvgStep(msg.obj.toString());
				break;
			case MSG_SHOW_DATA_PAGE:
				BasePage page = pages[0];
				page.showPage();
				break;
			default:
				break;
			}
		}
	}

}

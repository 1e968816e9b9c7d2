package com.elbevik.android4g2.map.gaode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.MapGpsLocusTextHolder;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsCheckin.GpsCheckinPoint;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.map.IMapManager;
import com.elbevik.android4g2.map.OnDataCalCompletedListener;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.MapGpsLocusView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GaodeMapProxy implements AMap.CancelableCallback,AMap.InfoWindowAdapter,AMap.OnCameraChangeListener{

	private Context context;
	private MapView mapView;
	private AMap mGadeMap;
	private GpsLocus gpsLocus;
	private GpsCheckin gpsCheckin;
	private MapGpsLocusView mapGpsLocusView;
	private BitmapDescriptor bdStart, bdEnd;
	private List<BitmapDescriptor> bdCheckin;
	private Marker markStart, markEnd;
	private List<Marker> checkinMarkers = new ArrayList<Marker>();
	private List<GpsCheckinPoint> gpsCheckinPoints = new ArrayList<GpsCheckinPoint>();
	private Map<String, List<MapGpsLocusTextHolder>> holderMap = new HashMap<String, List<MapGpsLocusTextHolder>>();
	private HashMap<String, View> checkinMap = new HashMap<String, View>();
	private View startMarkView, endMarkView;
	private List<MapGpsLocusTextHolder> startTextlist,endTextlist;
	private SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());
	private SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	
	private List<LatLng> baiduLatLngs;

	private LatLng defaultMapCenter;
	private float defaultZoom;
	private float lastZoom;
	private GaodeMapUtils.GaodeMapLocation mapCenterLocation;

	private Handler handler;

	private boolean hasAltitude = false;

	private List<LatLng> pts = new ArrayList<LatLng>();
	private boolean openGpsLocusGradient = true;;
	private boolean isMapLoaded = false;
	private int currLocIndex = -1;
	private Marker currLocMarker;
	private BitmapDescriptor locBmp;
	private List<LatLng> markerList = new ArrayList<LatLng>();
	private float lineWidth = 10;
	private int mod = 2;// 地图抽针取点

	public GaodeMapProxy(Context context) {
		this.context = context;
		handler = new Handler();
	}

	private void createCheckinBtn() {
		bdCheckin = new ArrayList<BitmapDescriptor>();
		for (int i = 0; i < gpsCheckinPoints.size(); i++) {
			Button btn = new Button(context);
			btn.setBackgroundResource(R.drawable.records_center_blue_sign);
			btn.setTextColor(Color.WHITE);
			btn.setText("" + (i + 1));
			btn.setGravity(Gravity.CENTER);
			btn.setWidth(50);
			btn.setHeight(62);
			btn.setPadding(0, 0, 0, 5);
			BitmapDescriptor bitMarker = BitmapDescriptorFactory.fromView(btn);
			bdCheckin.add(bitMarker);
		}
	}

	public void showStartPoint() {
		if (markStart == null) {
			return;
		}
		LatLng latLng = markStart.getPosition();
		buildStartMarkView();
		markStart.showInfoWindow();
		setMapCenter(latLng);
	}

	private String getStartText() {
		String startStr = ResourceUtil.getString(context, R.string.start_point);
		String startTime = gpsLocus.getGpsLocusStartTime(); // 1506311151'
		String month = startTime.substring(2, 4);
		String day = startTime.substring(4, 6);
		String hour = startTime.substring(6, 8);
		String minute = startTime.substring(8, 10);
		String startTimeStr = startStr + " " + month + "-"
				+ day + " " + hour + ":" + minute;
		return startTimeStr;
	}
      
	private List<MapGpsLocusTextHolder> getStartTextList(){
		if(startTextlist == null){
			startTextlist = new ArrayList<MapGpsLocusTextHolder>();
			
			MapGpsLocusTextHolder startTextH = new MapGpsLocusTextHolder();
			String startTimeStr = getStartText();
			startTextH.setText(startTimeStr);
			startTextH.setTypeFace(Typeface.DEFAULT_BOLD);
			startTextH.setTextSize(DeviceUtils.dip2px(context, 15));
			startTextH.setColor(Color.RED);
			startTextlist.add(startTextH);
			
			List<Integer> altitudes = gpsLocus.getAltitudes();
			int altitude = 0;
			if (altitudes != null && altitudes.size() > 0) {
				altitude = altitudes.get(0);
				String altStr = ResourceUtil.getString(context, R.string.alt_height)
						+ altitude + "m";
				MapGpsLocusTextHolder startAltH = new MapGpsLocusTextHolder();
				startAltH.setText(altStr);
				startAltH.setTextSize(DeviceUtils.dip2px(context, 13));
				startAltH.setColor(Color.BLUE);
				startTextlist.add(startAltH);
			}
		}
		return startTextlist;
	}
	
	private void buildStartMarkView() {
		View startPopView = LayoutInflater.from(context).inflate(
				R.layout.pop_map_endpoint, null);
		startPopView.setBackgroundColor(Color.TRANSPARENT);
		TextView startTitleTv = (TextView) startPopView
				.findViewById(R.id.pop_map_endpoint_tv_title);
		TextView altTitleTv = (TextView) startPopView
				.findViewById(R.id.pop_map_endpoint_altitude);

		String startTimeStr = getStartText();
		startTitleTv.setText(startTimeStr);

		markStart.setTitle(startTimeStr);
		if (!hasAltitude) {
			altTitleTv.setVisibility(View.GONE);
			markStart.setSnippet("snippet");
		} else {
			altTitleTv.setVisibility(View.VISIBLE);
			List<Integer> altitudes = gpsLocus.getAltitudes();
			int altitude = 0;
			if (altitudes != null && altitudes.size() > 0) {
				altitude = altitudes.get(0);
			}
			String altStr = ResourceUtil.getString(context, R.string.alt_height)
					+ altitude + "m";
			altTitleTv.setText(altStr);
			markStart.setSnippet(altStr);
		}
		markStart.setToTop();
		startMarkView = startPopView;
	}

	public void showEndPoint(String time) {
		if (markEnd == null) {
			return;
		}
		LatLng latLng = markEnd.getPosition();
		buildEndMarkView(time);
		markEnd.setToTop();
		markEnd.showInfoWindow();
		setMapCenter(latLng);
	}

	private String getEndTime(String time) {
		String endStr = ResourceUtil.getString(context, R.string.end_point);
		String endTime = gpsLocus.getGpsLocusEndTime(); // 1506311151'
		String month = endTime.substring(2, 4);
		String day = endTime.substring(4, 6);
		String hour = endTime.substring(6, 8);
		String minute = endTime.substring(8, 10);
		String endTimeStr = null;
		if (TextUtils.isEmpty(time)) {
			endTimeStr = endStr + " " + month + "/" + day
					+ " " + hour + ":" + minute;
		} else {
			endTimeStr = endStr + " " + month + "-" + day
					+ " " + time;
		}
		return endTimeStr;
	}
	
  private List<MapGpsLocusTextHolder> getEndTimeList(String time){
	  if(endTextlist == null){
		  endTextlist = new ArrayList<MapGpsLocusTextHolder>();
		  
		  MapGpsLocusTextHolder startTextH = new MapGpsLocusTextHolder();
		  String endTimeStr = getEndTime(time);
		  startTextH.setText(endTimeStr);
		  startTextH.setTypeFace(Typeface.DEFAULT_BOLD);
		  startTextH.setTextSize(DeviceUtils.dip2px(context, 15));
		  startTextH.setColor(Color.RED);
		  endTextlist.add(startTextH);
		  
          List<Integer> altitudes = gpsLocus.getAltitudes();
			int altitude = 0;
			if (altitudes != null && altitudes.size() > 0) {
				altitude = altitudes.get(altitudes.size() - 1);
				String altStr = ResourceUtil.getString(context, R.string.alt_height)
						+ altitude + "m";
				MapGpsLocusTextHolder startAltH = new MapGpsLocusTextHolder();
				startAltH.setText(altStr);
				startAltH.setTextSize(DeviceUtils.dip2px(context, 13));
				startAltH.setColor(Color.BLUE);
				endTextlist.add(startAltH);
			}
	  }
	  return endTextlist;
  }

	private void buildEndMarkView(String time) {
		View endPopView = LayoutInflater.from(context).inflate(
				R.layout.pop_map_endpoint, null);
		endPopView.setBackgroundColor(Color.TRANSPARENT);
		TextView endTitleTv = (TextView) endPopView
				.findViewById(R.id.pop_map_endpoint_tv_title);
		TextView altTitleTv = (TextView) endPopView
				.findViewById(R.id.pop_map_endpoint_altitude);

		String endTimeStr = getEndTime(time);
		endTitleTv.setText(endTimeStr);

		markEnd.setTitle(endTimeStr);
		if (!hasAltitude) {
			altTitleTv.setVisibility(View.GONE);
			markEnd.setSnippet("snippet");
		} else {
			altTitleTv.setVisibility(View.VISIBLE);
			List<Integer> altitudes = gpsLocus.getAltitudes();
			int altitude = 0;
			if (altitudes != null && altitudes.size() > 0) {
				altitude = altitudes.get(altitudes.size() - 1);
			}
			String altStr = ResourceUtil.getString(context, R.string.alt_height)
					+ altitude + "m";
			altTitleTv.setText(altStr);
			markEnd.setSnippet(altStr);
		}
		endMarkView = endPopView;
	}

	public void showMarkerPoint(int position, String time) {
		if (openGpsLocusGradient) {
			if (position == 0) {
				animToLatLng(pts.get(0));
				mapGpsLocusView.drawStartPoint(getStartTextList());
			} else if (position == markerList.size() + 1) {
				animToLatLng(pts.get(pts.size() - 1));
				mapGpsLocusView.drawEndPoint(getEndTimeList(time));
			} else {
				int p = position - 1;
				if (p >= 0 && p < markerList.size()) {
					animToLatLng(markerList.get(p));
					mapGpsLocusView.drawPop(p, getCheckinPoint(p));
				}
			}
		} else {
			if (position == 0) {
				showStartPoint();
			} else if (position == checkinMarkers.size() + 1) {
				showEndPoint(time);
			} else {
				showCheckinPoint(position - 1);
			}
		}
	}

	public List<MapGpsLocusTextHolder> getCheckinPoint(int position) {
		GpsCheckinPoint gpsCheckinPoint = gpsCheckinPoints.get(position);
		List<MapGpsLocusTextHolder> list = holderMap
				.get(gpsCheckinPoint.checkinTime);

		if (list == null) {
			list = new ArrayList<MapGpsLocusTextHolder>();
			MapGpsLocusTextHolder timeText = new MapGpsLocusTextHolder();
			timeText.setText(gpsCheckinPoint.checkinTime);
			timeText.setTypeFace(Typeface.DEFAULT_BOLD);
			timeText.setTextSize(DeviceUtils.dip2px(context, 15));
			timeText.setColor(Color.RED);

			MapGpsLocusTextHolder spendTime = createTextHolder(ResourceUtil
					.getString(context, R.string.use_time)
					+ DateUtils.secondsToHHMMSS(gpsCheckinPoint.seconds));

			MapGpsLocusTextHolder distance = createTextHolder(ResourceUtil
					.getString(context, R.string.dis)
					+ Double.parseDouble(gpsCheckinPoint.distance)
					+ "km");

			list.add(timeText);
			list.add(spendTime);
			list.add(distance);

			if (hasAltitude) {
				MapGpsLocusTextHolder altitude = createTextHolder(ResourceUtil
						.getString(context, R.string.alt_height)
						+ gpsCheckinPoint.altitude + "m");
				list.add(altitude);
			}
			MapGpsLocusTextHolder speed = createTextHolder(ResourceUtil
					.getString(context, R.string.speed)
					+ DataUtils.getFormatDouble(gpsCheckinPoint.speed)
					+ "km/h");

			list.add(speed);

			holderMap.put(gpsCheckinPoint.checkinTime, list);
		}
		return list;
	}

	private MapGpsLocusTextHolder createTextHolder(String str) {
		MapGpsLocusTextHolder holder = new MapGpsLocusTextHolder();
		holder.setText(str);
		holder.setTextSize(DeviceUtils.dip2px(context, 13));
		holder.setColor(Color.BLACK);
		return holder;
	}

	public void showCheckinPoint(int position) {
		Marker marker = checkinMarkers.get(position);
		GpsCheckinPoint gpsCheckinPoint = gpsCheckinPoints.get(position);
		LatLng latLng = marker.getPosition();
		buildCheckinMarkerView(marker.getId(), gpsCheckinPoint);

		marker.setTitle(gpsCheckinPoint.checkinTime);
		marker.setSnippet("snippet");

		marker.setToTop();
		marker.showInfoWindow();
		setMapCenter(latLng);
	}

	private void buildCheckinMarkerView(String markerID,
			GpsCheckinPoint gpsCheckinPoint) {
		View popView = LayoutInflater.from(context).inflate(
				R.layout.pop_checkin, null);
		popView.setBackgroundColor(Color.TRANSPARENT);
		TextView tv_title = (TextView) popView
				.findViewById(R.id.pop_map_checkin_tv_title);
		TextView tv_seconds = (TextView) popView
				.findViewById(R.id.pop_map_checkin_tv_seconds);
		TextView tv_distance = (TextView) popView
				.findViewById(R.id.pop_map_checkin_tv_distance);
		TextView tv_altitude = (TextView) popView
				.findViewById(R.id.pop_map_checkin_tv_altitude);
		TextView tv_speed = (TextView) popView
				.findViewById(R.id.pop_map_checkin_tv_speed);
		tv_title.setText(gpsCheckinPoint.checkinTime);
		tv_seconds.setText(ResourceUtil.getString(context, R.string.use_time)
				+ DateUtils.secondsToHHMMSS(gpsCheckinPoint.seconds));
		tv_distance.setText(ResourceUtil.getString(context, R.string.dis)
				+ Double.parseDouble(gpsCheckinPoint.distance) + "km");
		if (hasAltitude) {
			tv_altitude.setVisibility(View.VISIBLE);
			tv_altitude.setText(ResourceUtil
					.getString(context, R.string.alt_height)
					+ gpsCheckinPoint.altitude + "m");
		} else {
			tv_altitude.setVisibility(View.GONE);
		}
		tv_speed.setText(ResourceUtil.getString(context, R.string.speed)
				+ DataUtils.getFormatDouble(gpsCheckinPoint.speed) + "km/h");

		checkinMap.put(markerID, popView);
	}

	public boolean openGpsLocusGradient() {
		return openGpsLocusGradient;
	}

	/**
	 * 绑定地理位置信息
	 */
	public void bind(final MapView mapView,
			final MapGpsLocusView mapGpsLocusView, final GpsLocus locus,
			final GpsCheckin chk, boolean p2, final boolean isUserData) {

		this.mapView = mapView;
		this.gpsLocus = locus;
		this.gpsCheckin = chk;
		this.mapGpsLocusView = mapGpsLocusView;
		this.hasAltitude = gpsLocus.getAltitudeDetail() != null
				&& !gpsLocus.getAltitudeDetail().isEmpty();
		this.mGadeMap = mapView.getMap();
		mGadeMap.getUiSettings().setRotateGesturesEnabled(false);
		mGadeMap.getUiSettings().setCompassEnabled(false);
		mGadeMap.getUiSettings().setZoomControlsEnabled(false );
		
		this.mapGpsLocusView
				.setOnTouchEventListener(new MapGpsLocusView.OnTouchEventListener() {

					@Override
					public void onTouchEvent(MotionEvent event) {
						if (mapView != null) {
							mapView.dispatchTouchEvent(event);
						}
					}
				});
		mGadeMap.setMapType(AMap.MAP_TYPE_NORMAL); // 矢量地图模式
		mGadeMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if (markStart == marker) {
					showStartPoint();
				} else if (marker == markEnd) {
					showEndPoint(null);
				} else {
					showCheckinPoint(checkinMarkers.indexOf(marker));
				}
				return true;
			}
		});
		mGadeMap.setInfoWindowAdapter(this);
		mGadeMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				new Thread() {
					@Override
					public void run() {
						if (isUserData) {
							pts = getBaiduLatLngs(locus.getLocusDetail());
						} else {
							pts = getBaiduLatLngsFromShare(locus.getLocusDetail(), chk);
						}
						boolean hasLine = false;
						if (pts.size() >= 2) {
							hasLine = true;
						}
						if (!hasLine) {
							return;
						}
						if (gpsLocus != null) {
							mapCenterLocation = GaodeMapUtils.getCenterPoint(pts);
							defaultMapCenter = mapCenterLocation.getCenterPoint();
							defaultZoom = mapCenterLocation.getZoom();
							firstLocationAndZoom();
						}
						calMarkerCoord();
						if (mOnCameraChangeListener != null) {
							mGadeMap.setOnCameraChangeListener(GaodeMapProxy.this);
						}						
						mGadeMap.clear();
						if (!openGpsLocusGradient) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									drawGpsLine();
									drawCheckinPoint();
									drawLocMarker();
								}
							});
						} else {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									reflashData(300);
								}
							}, 100);
						}
					}
				}.start();
			}		
		});
	}

	public List<LatLng> getBaiduLatLngs(String GpsLocusDetail) {
		if (baiduLatLngs == null) {
			baiduLatLngs = new ArrayList<LatLng>();
			if (TextUtils.isEmpty(GpsLocusDetail)) {
				return baiduLatLngs;
			}
			String[] srcLatLngstrArray = GpsLocusDetail.split(",");
			double preSpeed = 0;
			LatLng pre = null;
			double avgspeed = gpsLocus.getAvgSpeed();
			Map<String, LatLng> checkInMap = new HashMap<String, LatLng>();			
			for (int i = 0; i < srcLatLngstrArray.length; i++) {
				String str = srcLatLngstrArray[i];
				if (str.equals("*")) {
					continue;
				}
				try {
					boolean drawPoint = true;
					double curSpeed = 0;
					String[] strs = str.split(" ");
					LatLng cur = new LatLng(Double.parseDouble(strs[0]),
							Double.parseDouble(strs[1]));

					if (i > 0) {
						if (pre == null) {
							pre = cur;
						}
						double dis = GaodeMapUtils.GetDistance(
								cur.longitude, cur.latitude,
								pre.longitude, pre.latitude);
						curSpeed = dis * 3.6 / 10;
						if (i > 1) {
							drawPoint = !DataUtils.speedInValid(
									curSpeed, preSpeed, avgspeed);
						}
					}
					pre = cur;
					if (!drawPoint && i != srcLatLngstrArray.length - 1) {
						continue;
					}
					// 坐标转换
					LatLng dest = LatLngConverter.convert(cur);
					baiduLatLngs.add(dest);
					// only points that were kept feed the next speed check
					preSpeed = curSpeed;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(baiduLatLngs.size()==1){
				baiduLatLngs.add(baiduLatLngs.get(0));
			}
		}
		return baiduLatLngs;
	}

	public List<LatLng> getBaiduLatLngsFromShare(String locusDetail,
			GpsCheckin chk) {
		if (baiduLatLngs == null) {
			baiduLatLngs = new ArrayList<LatLng>();
			if (TextUtils.isEmpty(locusDetail)) {
				return baiduLatLngs;
			}
			double avgSpeed = gpsLocus.getAvgSpeed();
			String[] latlngs = locusDetail.split(",");
			double preSpeed = 0;
			LatLng pre = null;
			Map<String, LatLng> checkInMap = new HashMap<String, LatLng>();
			GpsCheckin checkin = null;
			if (chk != null) {
				checkin = chk;
			}
			String[] points = null;
			String[] seconds = null;
			if (checkin != null && checkin.isAvaid()
					&& !TextUtils.isEmpty(checkin.getpCheckins())) {
				points = checkin.getpCheckins().split(",");
				if (points.length > 0) {
					seconds = checkin.getpSeconds().split(",");
					int s = 0;
					for (int i = 0; i < points.length; i++) {
						try {
							s += Integer.parseInt(seconds[i]);
							String[] temp = points[i].split(" ");
							String key = "" + s / 10;
							checkInMap.put(key, new LatLng(Double
									.parseDouble(temp[0]), Double
									.parseDouble(temp[1])));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			for (int i = 0; i < latlngs.length; i++) {
				String str = latlngs[i];
				if (str.equals("*")) {
					continue;
				}
				String[] strs = str.split(" ");
				LatLng cur = new LatLng(Double.parseDouble(strs[0]),
						Double.parseDouble(strs[1]));
				boolean drawPoint = true;
				double curSpeed = 0;
				if (i > 0) {
					if (pre == null) {
						pre = cur;
					}
					double dis = GaodeMapUtils.GetDistance(cur.longitude,
							cur.latitude, pre.longitude, pre.latitude);
					curSpeed = dis * 3.6 / 10;
					if (i > 1) {
						drawPoint = !DataUtils.speedInValid(curSpeed,
								preSpeed, avgSpeed);
					}
				}
				pre = cur;
				if (!drawPoint && i != latlngs.length - 1) {
					continue;
				}
				// 坐标转换
				LatLng dest = LatLngConverter.convert(cur);
				baiduLatLngs.add(dest);
				// only points that were kept feed the next speed check
				preSpeed = curSpeed;
			}

			if (baiduLatLngs.size() == 1) {
				baiduLatLngs.add(baiduLatLngs.get(0));
			}
		}
		return baiduLatLngs;
	}

	public boolean isMapLoaded() {
		return isMapLoaded;
	}

	public void setCurrLocIndex(int currLocIndex) {
		if (!isMapLoaded) {
			return;
		}
		this.currLocIndex = currLocIndex;

		if (openGpsLocusGradient) {
			if (currLocIndex != -1 && this.currLocIndex * mod < pts.size()) {
				mapGpsLocusView
						.setCurrRedPoint(mod == 1 ? this.currLocIndex * 6
								: this.currLocIndex * 6 / mod);
			}
		} else {
			drawLocMarker();
		}

	}

	private void drawLocMarker() {
		if (currLocIndex == -1 || this.currLocIndex * 6 >= pts.size()) {
			if (currLocMarker != null) {
				currLocMarker.remove();
				currLocMarker = null;
			}
			return;
		}
		if (null == locBmp) {
			locBmp = BitmapDescriptorFactory.fromResource(R.drawable.ic_person);
		}

		if (null == currLocMarker && currLocIndex != -1) {
			MarkerOptions temp = new MarkerOptions()
					.position(pts.get((this.currLocIndex * 6))).icon(locBmp);
			currLocMarker = mGadeMap.addMarker(temp);
			currLocMarker.setToTop();
		} else {
			if (currLocIndex != -1) {
				currLocMarker.setPosition(pts.get((this.currLocIndex * 6)));
				currLocMarker.setToTop();
			}
		}
	}

	private void initStartView() {
		Button btn = new Button(context);
		btn.setBackgroundResource(R.drawable.records_center_green_sign);
		btn.setTextColor(Color.WHITE);
		btn.setText(R.string.start);
		btn.setGravity(Gravity.CENTER);
		btn.setWidth(50);
		btn.setHeight(62);
		btn.setPadding(0, 0, 0, 5);
		bdStart = BitmapDescriptorFactory.fromView(btn);
	}

	private void initEndView() {
		Button btn = new Button(context);
		btn.setBackgroundResource(R.drawable.records_center_red_sign);
		btn.setTextColor(Color.WHITE);
		btn.setText(R.string.end);
		btn.setGravity(Gravity.CENTER);
		btn.setWidth(50);
		btn.setHeight(62);
		btn.setPadding(0, 0, 0, 5);
		bdEnd = BitmapDescriptorFactory.fromView(btn);
	}

	/**
	 * 绘制起点与终点
	 */
	private void drawCheckinPoint() {
		if (bdStart == null) {
			initStartView();
		}
		if (bdEnd == null) {
			initEndView();
		}
		MarkerOptions startOverlay = new MarkerOptions().position(pts.get(0))
				.title(ResourceUtil.getString(context, R.string.start))
				.icon(bdStart);
		markStart = mGadeMap.addMarker(startOverlay);

		MarkerOptions endOverlay = new MarkerOptions()
				.position(pts.get(pts.size() - 1))
				.title(ResourceUtil.getString(context, R.string.end))
				.icon(bdEnd);
		markEnd = mGadeMap.addMarker(endOverlay);

		createCheckinBtn();
	}

	/**
	 * 标记个点的位置
	 */
	private void calMarkerCoord() {
		if (gpsCheckin != null) {
			gpsCheckinPoints = gpsCheckin.getPoints();
			if (gpsCheckinPoints != null && gpsCheckinPoints.size() > 0) {
				markerList.clear();
				for (GpsCheckinPoint point : gpsCheckinPoints) {
					if (TextUtils.isEmpty(point.locus)) {
						continue;
					}
					if ("*".equals(point.locus)) {
						continue;
					}
					try {
						String[] latlng = point.locus.split(" ");
						LatLng lng = LatLngConverter.convert(
								Double.parseDouble(latlng[0]),
								Double.parseDouble(latlng[1]));
						markerList.add(lng);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 标记个点
	 */
	public void showMarkers() {
		if (openGpsLocusGradient) {
			mapGpsLocusView.setDrawCheckinPoint(true);
		} else {
			if (markerList.size() > 0) {
				for (int i = 0; i < markerList.size(); i++) {
					MarkerOptions ooA = new MarkerOptions()
							.position(markerList.get(i)).icon(bdCheckin.get(i));
					Marker newMarker = mGadeMap.addMarker(ooA);
					checkinMarkers.add(newMarker);
				}
			}
		}
	}

	/**
	 * 清楚标记点
	 */
	public void removeMarkers() {
		if (openGpsLocusGradient) {
			mapGpsLocusView.setDrawCheckinPoint(false);
		} else {
			if (checkinMarkers.size() == 0) {
				return;
			}
			for (int i = 0; i < checkinMarkers.size(); i++) {
				checkinMarkers.get(i).remove();
				checkinMarkers.get(i).destroy();
			}
			checkinMarkers.clear();
			checkinMap.clear();
		}
	}

	private void drawGpsLine() {
		int firstColor = Color.RED;
		mGadeMap.addPolyline(new PolylineOptions().addAll(pts)
				.color(firstColor).geodesic(true).width(lineWidth));

	}

	/** 地图缩放平移核心方法 */
	/**
	 * 设置起点位置与缩放等级
	 */
	public void firstLocationAndZoom() {
		lastZoom = defaultZoom;
		animToCenter(200);
	}

	public void clearMapGpsLocusView() {
		mapGpsLocusView.clearDraw();
	}

	/**
	 * 重新绘制GPS
	 */
	public void redrawGps(final OnDataCalCompletedListener listener) {
		if (openGpsLocusGradient) {
			mapGpsLocusView
					.getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									if (null != listener) {
										listener.onStart();
									}
									reflashData(50, listener);
									mapGpsLocusView.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								}
							});
			clearMapGpsLocusView();
		} else {
			if (null != listener) {
				listener.onCompleted();
			}
		}
	}

	private void reflashData(long sleep) {
		reflashData(sleep, null);
	}

	/**
	 * 数据传入bitmap,一定要在绘制完成之后，view尺寸发生变化之前调用
	 * 
	 * @param sleep
	 */
	private void reflashData(final long sleep,
			final OnDataCalCompletedListener listener) {

		new Thread() {
			public void run() {
				if(sleep>0){
					try {
						Thread.sleep(sleep);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				long time1 = System.currentTimeMillis();

				Projection projection = mGadeMap.getProjection();

				List<Point> baiduPoints = new ArrayList<Point>();
				List<Double> pointSpeed = new ArrayList<Double>();
				List<Double> speedList = gpsLocus.getSpeedDoubleList();
				if (pts.size() < 360) {
					mod = 1;
					if (pts.size() > 0) {
						for (int i = 0; i < pts.size(); i++) {
							baiduPoints.add(projection.toScreenLocation(pts
									.get(i)));
						}

						if (speedList != null && speedList.size() > 0) {
							for (int i = 0; i < speedList.size(); i++) {
								pointSpeed.add(speedList.get(i));
							}
						}
					}
				} else {
					mod = Math.min(3, Math.max(2, pts.size() / 360));

					if (pts.size() > 0) {
						for (int i = 0; i < pts.size(); i += mod) {
							baiduPoints.add(projection.toScreenLocation(pts
									.get(i)));
						}
						if ((pts.size() - 1) % mod != 0) {
							baiduPoints.add(projection.toScreenLocation(pts
									.get(pts.size() - 1)));
						}
					}

					List<Double> tempSort = new ArrayList<Double>();
					tempSort.clear();
					if (speedList != null && speedList.size() > 0) {
						for (int i = 0; i < speedList.size(); i++) {
							if (i % mod == 0) {
								double value = 0.0;
								if (i > 0) {
									if (tempSort.size() > 0) {
										boolean isInc = tempSort.get(0) < tempSort
												.get(tempSort.size() - 1);
										if (isInc) {
											for (double v : tempSort) {
												value = Math.max(v, value);
											}
										} else {
											for (int j = 0; j < tempSort
													.size(); j++) {
												double v = tempSort.get(j);
												if (j == 0) {
													value = v;
												} else {
													value = Math.min(v, value);
												}
											}
										}
									}

								} else {
									value = speedList.get(i);
								}
								pointSpeed.add(value);
								tempSort.clear();
							}
							tempSort.add(speedList.get(i));
						}
						if ((speedList.size() - 1) % mod != 0) {
							pointSpeed.add(speedList.get(speedList.size() - 1));
						}
					}
				}

				double maxSpeed = gpsLocus.getMaxSpeed();
				Point centerLocation = projection
						.toScreenLocation(defaultMapCenter);
				mapGpsLocusView.setDefaultCenterLocation(centerLocation.x,
						centerLocation.y);
				LogPrinter.e("time convert : "
						+ (System.currentTimeMillis() - time1));
				List<Point> list = new ArrayList<Point>();
				for (LatLng latLng : markerList) {
					list.add(projection.toScreenLocation(latLng));
				}
				mapGpsLocusView.setCheckinPoint(list);
				mapGpsLocusView.setData(baiduPoints, pointSpeed, maxSpeed);
				lastZoom = mGadeMap.getCameraPosition().zoom;

				isMapLoaded = true;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onCompleted();
						}
					}
				});

			}
		}.start();
	}

	/**
	 * 重新定位位置与缩放等级
	 */
	public void resetLocationAndZoom() {
		CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
				defaultMapCenter, defaultZoom);
		mGadeMap.moveCamera(newLatLngZoom);
	}

	public void resetLocationAndZoomAnim() {
		animToCenter(300);
	}

	private void animToCenter(long duration) {
		CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
				defaultMapCenter, defaultZoom);
		mGadeMap.animateCamera(newLatLngZoom, duration, this);
	}

	private void animToLatLng(LatLng target) {
		CameraUpdate newLatLngZoom = CameraUpdateFactory.newLatLngZoom(target,
				lastZoom);
		mGadeMap.animateCamera(newLatLngZoom, 300, this);
	}

	public boolean isDefaultLocationAndZoom() {
		if (defaultMapCenter == null) {
			return true;
		}
		CameraPosition cameraPosition = mGadeMap.getCameraPosition();
		LatLng centerCoord = cameraPosition.target;
		boolean result = true;
		if (Math.abs(centerCoord.latitude - defaultMapCenter.latitude) <= 0.001
				&& Math.abs(centerCoord.longitude - defaultMapCenter.longitude) <= 0.001
				&& mGadeMap.getCameraPosition().zoom == defaultZoom) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	private void setMapCenter(LatLng mapStatus) {
		CameraUpdate update = CameraUpdateFactory.changeLatLng(mapStatus);
		mGadeMap.animateCamera(update,1000,this);
	}

	public void destroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (bdStart != null) {
			bdStart.recycle();
		}
		if (locBmp != null) {
			locBmp.recycle();
		}
		if (bdEnd != null) {
			bdEnd.recycle();
		}

		if (bdCheckin != null) {
			for (BitmapDescriptor b : bdCheckin) {
				b.recycle();
			}
		}
	}

	@Override
	public void onCancel() {
		if (mOnCameraChangeListener != null) {
			mOnCameraChangeListener.onCameraChangeFinish();
		}
	}

	@Override
	public void onFinish() {
		if (mOnCameraChangeListener != null) {
			mOnCameraChangeListener.onCameraChangeFinish();
		}
		if (!openGpsLocusGradient) {
			return;
		}

		if (isMapLoaded) {
			float zoom = mGadeMap.getCameraPosition().zoom;
			if (lastZoom != zoom) {
				reflashData(0);
			} else {
				translateMap();
			}
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		if(marker.getId().equals(markStart.getId())){
			return startMarkView;
		}else if(marker.getId().equals(markEnd.getId())){
			return endMarkView;
		}else{
			return checkinMap.get(marker.getId());
		}
	}

	@Override
	public View getInfoWindow(Marker marker) {
		if(marker.getId().equals(markStart.getId())){
			return startMarkView;
		}else if(marker.getId().equals(markEnd.getId())){
			return endMarkView;
		}else{
			return checkinMap.get(marker.getId());
		}
	}

	private CameraPosition lastCamera;
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		if (!openGpsLocusGradient) {
			return;
		}
		if (cameraPosition != null) {
			if (lastCamera == null) {
				lastCamera = cameraPosition;
			} else if (lastCamera.zoom == cameraPosition.zoom && lastCamera.equals(cameraPosition)) {
				return;
			}
			lastCamera = cameraPosition;
			if (isMapLoaded) {
				System.out.println("onCameraChange >>>>>>>>>> clearMapGpsLocusView");
				clearMapGpsLocusView();
			}
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		onFinish();
	}
	
	
	public void translateMap(){
		Point pt = mGadeMap.getProjection().toScreenLocation(defaultMapCenter);
		mapGpsLocusView.setCurrCenterLocation(pt.x, pt.y);
	}
	
	private IMapManager.OnCameraChangeListener mOnCameraChangeListener;

	public void setOnCameraChangeListener(
			IMapManager.OnCameraChangeListener onCameraChangeListener) {
		this.mOnCameraChangeListener = onCameraChangeListener;
	}
}

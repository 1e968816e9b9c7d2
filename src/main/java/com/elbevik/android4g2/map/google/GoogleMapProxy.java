package com.elbevik.android4g2.map.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.MapGpsLocusTextHolder;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsCheckin.GpsCheckinPoint;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.map.IMapManager;
import com.elbevik.android4g2.map.OnDataCalCompletedListener;
import com.elbevik.android4g2.map.google.GoogleMapUtils.GoogleMapLocation;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.MapGpsLocusView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GoogleMapProxy implements GoogleMap.CancelableCallback, GoogleMap.OnCameraChangeListener {
	private View mapView;
	private Context context;
	private GoogleMap mGoogleMap;
	private MapGpsLocusView mapGpsLocusView;
	// 默认地图中心点
	private LatLng mapCenter;
	private float currZoom, lastZoom;
	private IMapManager.OnCameraChangeListener mOnCameraChangeListener;
	private CameraPosition lastCamera;
	private List<GpsCheckinPoint> gpsCheckinPoints = new ArrayList<GpsCheckinPoint>();
	private GpsCheckin gpsCheckin;

	private final int MSG_FIRST_LOCATION = 1;
	private final int MSG_CLEAR_AND_REFRESH = 2;
	private Map<String, List<MapGpsLocusTextHolder>> holderMap = new HashMap<String, List<MapGpsLocusTextHolder>>();

	private Handler cameraHandler, handler;
	private GoogleMapLocation mapCenterLocation;
	private GpsLocus gpsLocus;
	private SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm",
			Locale.getDefault());
	private SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm",
			Locale.getDefault());
	private boolean hasAltitude = false;

	private List<LatLng> baiduLatLngs;

	private List<LatLng> pts = new ArrayList<LatLng>();
	private boolean isMapLoaded = false;
	private int currLocIndex = -1;
	private int mod = 2;

	public boolean isMapLoaded() {
		return isMapLoaded;
	}

	@SuppressLint("HandlerLeak")
	public GoogleMapProxy(Context context) {
		this.context = context;
		cameraHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onFinish();
			};
		};
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_FIRST_LOCATION:
					mapCenter = mapCenterLocation.getCenterPoint();
					currZoom = mapCenterLocation.getZoom();
					firstLocationAndZoom();
					break;
				case MSG_CLEAR_AND_REFRESH:
					reflashData(300);
				default:
					break;
				}
			};
		};
	}

	private List<MapGpsLocusTextHolder> startTextlist;

	private String getStartText() {
		String time = gpsLocus.getGpsLocusStartTime();
		String month = time.substring(2, 4);
		String day = time.substring(4, 6);
		String hour = time.substring(6, 8);
		String minute = time.substring(8, 10);
		return ResourceUtil.getString(context, R.string.start_point) + " "
				+ month + "-" + day + " " + hour + ":" + minute;
	}

	private List<MapGpsLocusTextHolder> getStartTextList() {
		if (startTextlist == null) {
			startTextlist = new ArrayList<MapGpsLocusTextHolder>();
			MapGpsLocusTextHolder holder1 = new MapGpsLocusTextHolder();
			holder1.setText(getStartText());
			holder1.setTypeFace(Typeface.DEFAULT_BOLD);
			holder1.setTextSize(DeviceUtils.dip2px(context, 15));
			holder1.setColor(Color.RED);
			startTextlist.add(holder1);
			List<Integer> altitudes = gpsLocus.getAltitudes();
			if (altitudes != null&&altitudes.size()>0) {
				int alt = altitudes.get(0);
				String altt = ResourceUtil.getString(context,
						R.string.alt_height)
						+ alt + "m";
				MapGpsLocusTextHolder holder2 = new MapGpsLocusTextHolder();
				holder2.setText(altt);
				holder2.setTextSize(DeviceUtils.dip2px(context, 13));
				holder2.setColor(Color.BLUE);
				startTextlist.add(holder2);
			}
		}
		return startTextlist;
	}

	private List<MapGpsLocusTextHolder> endTextlist;

	private String getEndTime(String shareTime) {
		String time = gpsLocus.getGpsLocusEndTime();
		String month = time.substring(2, 4);
		String day = time.substring(4, 6);
		String hour = time.substring(6, 8);
		String minute = time.substring(8, 10);
		return TextUtils.isEmpty(shareTime) ? ResourceUtil.getString(context,
				R.string.end_point)
				+ " " + month + "/" + day + " " + hour + ":" + minute : ResourceUtil
				.getString(context, R.string.end_point)
				+ " "
				+ month
				+ "-"
				+ day
				+ " " + shareTime;
	}

	private List<MapGpsLocusTextHolder> getEndTimeList(String shareTime) {
		if (endTextlist == null) {
			endTextlist = new ArrayList<MapGpsLocusTextHolder>();
			MapGpsLocusTextHolder holder1 = new MapGpsLocusTextHolder();
			holder1.setText(getEndTime(shareTime));
			holder1.setTypeFace(Typeface.DEFAULT_BOLD);
			holder1.setTextSize(DeviceUtils.dip2px(context, 15));
			holder1.setColor(Color.RED);
			endTextlist.add(holder1);
			List<Integer> altitudes = gpsLocus.getAltitudes();
			if (altitudes != null && altitudes.size()>0) {
				int alt = altitudes.get(altitudes.size() - 1);
				String altt = ResourceUtil.getString(context,
						R.string.alt_height)
						+ alt + "m";
				MapGpsLocusTextHolder holder2 = new MapGpsLocusTextHolder();
				holder2.setText(altt);
				holder2.setTextSize(DeviceUtils.dip2px(context, 13));
				holder2.setColor(Color.BLUE);
				endTextlist.add(holder2);
			}
		}
		return endTextlist;
	}

	public void showMarkerPoint(int index, String shareTime) {
		if (!isMapLoaded) {
			return;
		}
		clearMapGpsLocusView();
		if (index == 0) {
			animToLatLng(pts.get(0));
			mapGpsLocusView.drawStartPoint(getStartTextList());
		} else {
			if (index == markerList.size() + 1) {
				animToLatLng(pts.get(pts.size() - 1));
				mapGpsLocusView.drawEndPoint(getEndTimeList(shareTime));
			} else {
				int i = index - 1;
				if (i >= 0 && i < markerList.size()) {
					animToLatLng(markerList.get(i));
					mapGpsLocusView.drawPop(i, getCheckinPoint(i));
				}
			}
		}
	}

	private List<MapGpsLocusTextHolder> getCheckinPoint(int i) {
		GpsCheckinPoint point = gpsCheckinPoints.get(i);
		List<MapGpsLocusTextHolder> list = holderMap.get(point.checkinTime);
		if (list == null) {
			list = new ArrayList<MapGpsLocusTextHolder>();
			MapGpsLocusTextHolder holder = new MapGpsLocusTextHolder();
			holder.setText(point.checkinTime);
			holder.setTypeFace(Typeface.DEFAULT_BOLD);
			holder.setTextSize(DeviceUtils.dip2px(context, 15));
			holder.setColor(Color.RED);
			list.add(holder);
			list.add(createTextHolder(ResourceUtil.getString(context,
					R.string.use_time)
					+ DateUtils.secondsToHHMMSS(point.seconds)));
			list.add(createTextHolder(ResourceUtil.getString(context,
					R.string.dis)
					+ (Double.parseDouble(point.distance) + "km")));
			if (hasAltitude) {
				list.add(createTextHolder(ResourceUtil.getString(context,
						R.string.alt_height)
						+ point.altitude + "m"));
			}
			list.add(createTextHolder(ResourceUtil.getString(context,
					R.string.speed)
					+ DataUtils.getFormatDouble(point.speed) + "km/h"));
			holderMap.put(point.checkinTime, list);
		}
		return list;
	}

	private MapGpsLocusTextHolder createTextHolder(String text) {
		MapGpsLocusTextHolder holder = new MapGpsLocusTextHolder();
		holder.setText(text);
		holder.setTextSize(DeviceUtils.dip2px(context, 13));
		holder.setColor(Color.BLACK);
		return holder;
	}

	public void bind(final View mapView, final GoogleMap mGoogleMap,
			MapGpsLocusView mapGpsLocusView, final GpsLocus gps,
			final GpsCheckin checkin, boolean needCalFirstLocation,
			final boolean isUserData) {
		this.mapView = mapView;
		this.gpsLocus = gps;
		this.gpsCheckin = checkin;
		this.mapGpsLocusView = mapGpsLocusView;
		hasAltitude = gpsLocus.getAltitudeDetail() != null
				&& !gpsLocus.getAltitudeDetail().isEmpty();
		this.mGoogleMap = mGoogleMap;
		this.mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
		this.mGoogleMap.getUiSettings().setCompassEnabled(false);
		this.mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
		this.mapGpsLocusView
				.setOnTouchEventListener(new MapGpsLocusView.OnTouchEventListener() {
					@Override
					public void onTouchEvent(final MotionEvent event) {
						if (isMapLoaded) {
							if (event.getAction() == MotionEvent.ACTION_MOVE) {
								clearMapGpsLocusView();
							} else if (event.getAction() == MotionEvent.ACTION_UP
									|| event.getAction() == MotionEvent.ACTION_CANCEL) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										mapGpsLocusView.redrawIfNeed();
									}
								}, 200);
							}
						}
						if (mapView != null) {
							mapView.dispatchTouchEvent(event);
						}
					}
				});
		this.mGoogleMap.setOnCameraChangeListener(this);
		this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		this.mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				new Thread() {
					public void run() {
						if (isUserData) {
							pts = getBaiduLatLngs(gps.getLocusDetail());
						} else {
							pts = getBaiduLatLngsFromShare(gps.getLocusDetail(),
									checkin);
						}
						boolean isValid = pts.size() >= 2;
						if (!isValid) {
							return;
						}
						mapCenterLocation = GoogleMapUtils.getCenterPoint(pts);
						handler.sendEmptyMessage(MSG_FIRST_LOCATION);
						calMarkerCoord();
						handler.sendEmptyMessageDelayed(MSG_CLEAR_AND_REFRESH,
								100);
					};
				}.start();
			}
		});
	}

	/**
	 * 获取轨迹坐标
	 */
	public List<LatLng> getBaiduLatLngs(String locus) {
		if (baiduLatLngs == null) {
			baiduLatLngs = new ArrayList<LatLng>();
			if (TextUtils.isEmpty(locus)) {
				return baiduLatLngs;
			}
			final String[] arr = locus.split(",");
			double speed = 0.0;
			LatLng prev = null;
			final double avgSpeed = gpsLocus.getAvgSpeed();
			double tempSpeed;
			final Map<String, Double> speedMap = new HashMap<String, Double>();
			for (int i = 0; i < arr.length; i++) {
				try {
					LatLng current;
					if (arr[i].equals("*")) {
						current = prev;
					} else {
						final String[] points = arr[i].split(" ");
						current = new LatLng(
								Double.parseDouble(points[0]),
								Double.parseDouble(points[1]));
						// 根据目前的时间差计算出前后点间的速度
						boolean check = true;
						if (i > 0) {
							if (prev == null) {
								prev = current;
							}
							tempSpeed = GoogleMapUtils.GetDistance(
									current.longitude, current.latitude,
									prev.longitude, prev.latitude)
									* 3.6 / 10.0;
							if (i > 1
									&& DataUtils.speedInValid(tempSpeed, speed,
											avgSpeed)) {
								check = false;
							}
						} else {
							tempSpeed = 0.0;
						}
						prev = current;
						if (check || i == arr.length - 1) {
							baiduLatLngs.add(LatLngConverter.convert(current));
							speed = tempSpeed;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (baiduLatLngs.size() == 1) {
				baiduLatLngs.add(baiduLatLngs.get(0));
			}
		}
		return baiduLatLngs;
	}

	/**
	 * 获取分享的轨迹坐标
	 */
	public List<LatLng> getBaiduLatLngsFromShare(String locus,
			GpsCheckin checkin) {
		if (baiduLatLngs == null) {
			baiduLatLngs = new ArrayList<LatLng>();
			if (TextUtils.isEmpty(locus)) {
				return baiduLatLngs;
			}
			final double avgSpeed = gpsLocus.getAvgSpeed();
			final String[] arr = locus.split(",");
			GpsCheckin gpsCheckin = checkin == null ? null : checkin;
			final Map<String, LatLng> checkinMap = new HashMap<String, LatLng>();
			if (gpsCheckin != null && gpsCheckin.isAvaid()
					&& !TextUtils.isEmpty(gpsCheckin.getpCheckins())
					&& gpsCheckin.getpCheckins().split(",").length > 0) {
				String[] checkPoints = gpsCheckin.getpCheckins().split(",");
				final String[] secArr = gpsCheckin.getpSeconds().split(",");
				int seconds = 0;
				for (int i = 0; i < checkPoints.length; i++) {
					try {
						seconds += Integer.parseInt(secArr[i]);
						final String[] points = checkPoints[i].split(" ");
						String key = "" + seconds / 10;
						double latitude = Double.parseDouble(points[0]);
						double longitude = Double.parseDouble(points[1]);
						checkinMap.put(
								key,
								new LatLng(latitude, longitude));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			double speed = 0.0;
			LatLng prev = null;
			double tempSpeed;
			for (int i = 0; i < arr.length; i++) {
				if (arr[i].equals("*")) {
					continue;
				}
				final String[] points = arr[i].split(" ");
				double latitude = Double.parseDouble(points[0]);
				double longitude = Double.parseDouble(points[1]);
				LatLng current = new LatLng(latitude,
						longitude);
				// 根据目前的时间差计算出前后点间的速度
				boolean check = true;
				if (i > 0) {
					if (prev == null) {
						prev = current;
					}
					tempSpeed = GoogleMapUtils.GetDistance(current.longitude,
							current.latitude, prev.longitude, prev.latitude)
							* 3.6 / 10.0;
					if (i > 1
							&& DataUtils.speedInValid(tempSpeed, speed,
									avgSpeed)) {
						check = false;
					}
				} else {
					tempSpeed = 0.0;
				}
				prev = current;
				if (check || i == arr.length - 1) {
					baiduLatLngs.add(LatLngConverter.convert(current));
					speed = tempSpeed;
				}
			}
			if (baiduLatLngs.size() == 1) {
				baiduLatLngs.add(baiduLatLngs.get(0));
			}
		}
		return baiduLatLngs;
	}

	/**
	 * 设置当前位置.并刷新底部的速度轨迹
	 */
	public void setCurrLocIndex(int index) {
		if (!isMapLoaded) {
			return;
		}
		currLocIndex = index;
		if (currLocIndex != -1 && (currLocIndex * mod) < pts.size()) {
			mapGpsLocusView.setCurrRedPoint(mod == 1 ? currLocIndex * 6
					: (currLocIndex * 6) / mod);
		}
	}

	// 自动跟踪点
	private List<LatLng> markerList = new ArrayList<LatLng>();

	/**
	 * 计算自动跟踪点位置
	 */
	private void calMarkerCoord() {
		if (gpsCheckin != null) {
			this.gpsCheckinPoints = gpsCheckin.getPoints();
			if (gpsCheckinPoints != null && gpsCheckinPoints.size() > 0) {
				markerList.clear();
				for (GpsCheckinPoint gpsCheckinPoint : gpsCheckinPoints) {
					try {
						if (!TextUtils.isEmpty(gpsCheckinPoint.locus)
								&& !"*".equals(gpsCheckinPoint.locus)) {
							String[] point = gpsCheckinPoint.locus.split(" ");
							markerList.add(LatLngConverter.convert(
									Double.parseDouble(point[0]),
									Double.parseDouble(point[1])));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 显示轨迹子弹头
	 */
	public void showMarkers() {
		if (isMapLoaded()) {
			mapGpsLocusView.setDrawCheckinPoint(true);
		}
	}

	/**
	 * 移除轨迹子弹头
	 */
	public void removeMarkers() {
		if (isMapLoaded()) {
			mapGpsLocusView.setDrawCheckinPoint(false);
		}
	}

	/**
	 * 首次设置默认位置及缩放比例
	 */
	public void firstLocationAndZoom() {
		lastZoom = currZoom;
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mapCenter,
				currZoom);
		mGoogleMap.moveCamera(update);
	}

	/**
	 * 清空显示的轨迹
	 */
	public void clearMapGpsLocusView() {
		mapGpsLocusView.clearDraw();
	}

	/**
	 * 重绘轨迹
	 */
	public void redrawGps(final OnDataCalCompletedListener listener) {
		if (!isMapLoaded()) {
			return;
		}
		mapGpsLocusView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {
						if (listener != null) {
							listener.onStart();
						}
						reflashData(50, listener);
						mapGpsLocusView.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		clearMapGpsLocusView();
	}

	/**
	 * 计算屏幕坐标
	 */
	private void reflashData(long sleep) {
		reflashData(sleep, null);
	}

	/**
	 * 计算屏幕坐标
	 */
	private void reflashData(final long sleep,
			final OnDataCalCompletedListener listener) {
		final Projection mProjection = mGoogleMap.getProjection();
		final float zoom = mGoogleMap.getCameraPosition().zoom;
		lastZoom = zoom;
		new Thread() {
			public void run() {
				if (sleep > 0) {
					try {
						Thread.sleep(sleep);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				long time = System.currentTimeMillis();
				List<Point> mPoints = new ArrayList<Point>();
				List<Double> speedList = new ArrayList<Double>();
				List<Double> speedDoubleList = gpsLocus.getSpeedDoubleList();
				if (pts.size() < 360) {
					mod = 1;
					if (pts.size() > 0) {
						for (int j = 0; j < pts.size(); j++) {
							LatLng mPoint = pts.get(j);
							Point mPixel = mProjection.toScreenLocation(mPoint);
							mPoints.add(mPixel);
						}
						if (speedDoubleList != null
								&& speedDoubleList.size() > 0) {
							for (int k = 0; k < speedDoubleList.size(); k++) {
								speedList.add(speedDoubleList.get(k));
							}
						}
					}
				} else {
					mod = Math.min(3, Math.max(2, pts.size() / 360));
					if (pts.size() > 0) {
						for (int j = 0; j < pts.size(); j += mod) {
							LatLng mPoint = pts.get(j);
							Point mPixel = mProjection.toScreenLocation(mPoint);
							mPoints.add(mPixel);
						}
						if ((pts.size() - 1) % mod != 0) {
							LatLng mPoint = pts.get(pts.size() - 1);
							Point mPixel = mProjection.toScreenLocation(mPoint);
							mPoints.add(mPixel);
						}
					}
					List<Double> currList = new ArrayList<Double>();
					currList.clear();
					if (speedDoubleList != null && speedDoubleList.size() > 0) {
						for (int i = 0; i < speedDoubleList.size(); i++) {
							if (i % mod == 0) {
								double speed = 0;
								if (i > 0) {
									if (currList.size() > 0) {
										boolean up = currList.get(0) < currList
												.get(currList.size() - 1);
										if (up) {// 大值
											for (Double speedd : currList) {
												speed = Math.max(speedd, speed);
											}
										} else {// 小值
											for (int j = 0; j < currList.size(); j++) {
												double speedd = currList.get(j);
												if (j == 0) {
													speed = speedd;
												} else {
													speed = Math.min(speedd,
															speed);
												}
											}
										}
									}
								} else {
									speed = speedDoubleList.get(i);
								}
								speedList.add(speed);
								currList.clear();
							}
							currList.add(speedDoubleList.get(i));
						}
						if ((speedDoubleList.size() - 1) % mod != 0) {
							speedList.add(speedDoubleList
									.get(speedDoubleList.size() - 1));
						}
					}
				}
				double maxSpeed = gpsLocus.getMaxSpeed();
				Point centerPoint = mProjection.toScreenLocation(mapCenter);
				mapGpsLocusView.setDefaultCenterLocation(centerPoint.x,
						centerPoint.y);
				LogPrinter.e("time convert : "
						+ (System.currentTimeMillis() - time));
				List<Point> markerPoints = new ArrayList<Point>();
				for (LatLng latLng : markerList) {
					Point mPixel = mProjection.toScreenLocation(latLng);
					markerPoints.add(mPixel);
				}
				mapGpsLocusView.setCheckinPoint(markerPoints);
				mapGpsLocusView.setData(mPoints, speedList, maxSpeed);
				isMapLoaded = true;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onCompleted();
						}
					}
				});
			};
		}.start();
	}

	/**
	 * 将图片位置恢复为默认位置.并恢复到默认缩放比例
	 */
	public void resetLocationAndZoom() {
		if (!isMapLoaded()) {
			return;
		}
		clearMapGpsLocusView();
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mapCenter,
				currZoom);
		mGoogleMap.moveCamera(update);
	}

	/**
	 * 带有动画效果 反回默认位置
	 */
	public void resetLocationAndZoomAnim() {
		if (!isMapLoaded()) {
			return;
		}
		clearMapGpsLocusView();
		animToCenter(300);
	}

	/**
	 * 移动到中心点
	 */
	private void animToCenter(int duration) {
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(mapCenter,
				currZoom);
		mGoogleMap.animateCamera(update, duration, this);
	}

	/**
	 * 移动到点
	 */
	private void animToLatLng(LatLng location) {
		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(location,
				lastZoom);
		mGoogleMap.animateCamera(update, 300, this);
	}

	/**
	 * 是否为默认位置
	 */
	public boolean isDefaultLocationAndZoom() {
		if (mapCenter == null) {
			return true;
		}
		LatLng center = mGoogleMap.getCameraPosition().target;
		boolean check = Math.abs(center.latitude - mapCenter.latitude) <= 0.001
				&& Math.abs(center.longitude - mapCenter.longitude) <= 0.001
				&& mGoogleMap.getCameraPosition().zoom == currZoom;
		return check;
	}

	/**
	 * 重新设置地图中心点
	 */
	private void setMapCenter(LatLng point) {
		mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(point), 1000,
				this);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
		if (mOnCameraChangeListener != null) {
			mOnCameraChangeListener.onCameraChangeFinish();
		}
		if (isMapLoaded) {
			float zoom = mGoogleMap.getCameraPosition().zoom;
			LatLng target = mGoogleMap.getCameraPosition().target;
			LogPrinter.e("target lat :" + target.latitude+", lon :"+target.longitude);
			if (lastZoom != zoom) {
				reflashData(0);
			} else {
				translateMap();
			}
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		System.out.println("onCameraChange...");
		if (lastCamera == null) {
			lastCamera = position;
		} else {// 如果缩放比例相同,并且跟上一次位置相同,则表示相同
			if (lastCamera.zoom == position.zoom) {
				if (lastCamera.equals(position)) {
					return;
				}
			}
		}
		if (isMapLoaded) {
			clearMapGpsLocusView();
			cameraHandler.removeMessages(0);
			// 0.1秒后算停止滑动
			cameraHandler.sendEmptyMessageDelayed(0, 100);
		}
	}

	public void translateMap() {
		Projection mProjection = mGoogleMap.getProjection();
		Point centerPoint = mProjection.toScreenLocation(mapCenter);
		mapGpsLocusView.setCurrCenterLocation(centerPoint.x, centerPoint.y);
	}

	public void setOnCameraChangeListener(IMapManager.OnCameraChangeListener listener) {
		this.mOnCameraChangeListener = listener;
	}

	public void destroy() {
	}

}

package com.elbevik.android4g2.broadcast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.elbevik.android4g2.application.AppStudio;

/**
 * 高德定位(省份、城市), 保存最近一次成功的定位结果
 */
public class AMapLocationManager implements AMapLocationListener {
	private static AMapLocationManager mInstance;
	private AMapLocationClient client;
	private AMapLocationListener mAMapLocationListener;
	private AMapLocation lastAMapLocation;

	private AMapLocationManager() {
		client = new AMapLocationClient(AppStudio.getInstance());
		client.setLocationListener(this);
	}

	public static synchronized AMapLocationManager getInstance() {
		if (mInstance == null) {
			mInstance = new AMapLocationManager();
		}
		return mInstance;
	}

	public void setAMapLocationListener(AMapLocationListener listener) {
		mAMapLocationListener = listener;
	}

	public AMapLocation getLastAMapLocation() {
		return lastAMapLocation;
	}

	public void startLocation() {
		client.startLocation();
	}

	public void stopLocation() {
		client.stopLocation();
	}

	public void destory() {
		client.onDestroy();
		synchronized (AMapLocationManager.class) {
			if (mInstance == this) {
				mInstance = null;
			}
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null && location.getErrorCode() == 0) {
			lastAMapLocation = location;
		}
		if (mAMapLocationListener != null) {
			mAMapLocationListener.onLocationChanged(location);
		}
	}
}

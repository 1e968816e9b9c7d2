package com.elbevik.android4g2.broadcast;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 系统GPS定位(含海拔), 结果在主线程回调, 直到stop
 */
public class AndroidLocationManager implements LocationListener {
	private static AndroidLocationManager mInstance;
	private LocationManager locationManager;
	private Handler handler = new Handler(Looper.getMainLooper());
	private OnLocationListener mOnLocationListener;
	private boolean isLocationing = false;

	private AndroidLocationManager(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized AndroidLocationManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new AndroidLocationManager(context.getApplicationContext());
		}
		return mInstance;
	}

	public void setOnLocationListener(OnLocationListener listener) {
		mOnLocationListener = listener;
	}

	public boolean isLocationing() {
		return isLocationing;
	}

	/**
	 * GPS未开启或无定位权限时回调失败
	 */
	public void startLocation() {
		if (isLocationing) {
			return;
		}
		try {
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
				isLocationing = true;
				return;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mOnLocationListener != null) {
					mOnLocationListener.onResult(false, null);
				}
			}
		});
	}

	public void stop() {
		locationManager.removeUpdates(this);
		isLocationing = false;
	}

	@Override
	public void onLocationChanged(Location location) {
		if (mOnLocationListener != null) {
			mOnLocationListener.onResult(true, new LocationResultEntry(location.getLatitude(),
					location.getLongitude(), location.getAltitude()));
		}
	}

	public interface OnLocationListener {
		void onResult(boolean isSuccess, LocationResultEntry entry);
	}

	public static class LocationResultEntry {
		private double latitude;
		private double longitude;
		private double altitute;

		public LocationResultEntry(double latitude, double longitude, double altitute) {
			this.latitude = latitude;
			this.longitude = longitude;
			this.altitute = altitute;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}

		public double getAltitute() {
			return altitute;
		}
	}
}

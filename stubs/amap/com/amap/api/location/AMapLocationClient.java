// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient): hands on to the platform
// LocationManager (every enabled provider, continuous) and Geocoder, answering on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient implements LocationListener {
	/** No location permission. */
	public static final int ERROR_NO_PERMISSION = 12;
	/** No location provider is enabled. */
	public static final int ERROR_NO_PROVIDER = 13;

	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocation lastLocation;

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		int error = ERROR_NO_PROVIDER;
		try {
			for (String provider : locationManager.getProviders(true)) {
				if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
					locationManager.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
					error = 0;
				}
			}
		} catch (SecurityException e) {
			error = ERROR_NO_PERMISSION;
		}
		if (error != 0) {
			final AMapLocation failed = new AMapLocation(new Location(""), error, "", "", "");
			handler.post(() -> deliver(failed));
		}
	}

	public void stopLocation() {
		locationManager.removeUpdates(this);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	public AMapLocation getLastKnownLocation() {
		return lastLocation;
	}

	@Override
	public void onLocationChanged(Location location) {
		String country = "", province = "", city = "";
		try {
			List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				country = a.getCountryName() == null ? "" : a.getCountryName();
				province = a.getAdminArea() == null ? "" : a.getAdminArea();
				city = a.getLocality() == null ? "" : a.getLocality();
			}
		} catch (IOException e) {
			// no address service: the fix is delivered without an address
		}
		lastLocation = new AMapLocation(location, 0, country, province, city);
		deliver(lastLocation);
	}

	private void deliver(AMapLocation location) {
		if (listener != null) {
			listener.onLocationChanged(location);
		}
	}
}

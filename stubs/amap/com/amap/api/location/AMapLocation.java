// Stand-in for AMap's location result (com.amap.api.location.AMapLocation): a platform Location with an error code
// and the country, province and city that the platform Geocoder gives for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final int errorCode;
	private final String country, province, city;

	AMapLocation(Location location, int errorCode, String country, String province, String city) {
		super(location);
		this.errorCode = errorCode;
		this.country = country;
		this.province = province;
		this.city = city;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}

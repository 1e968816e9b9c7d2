package com.zalvelio.sportwatch.ble.config;

/** A position given as degrees and minutes (south and west negative) in decimal degrees. */
public class LatLngValitor {

	private final double lat;
	private final double lng;

	public LatLngValitor(double latDegree, double latMinute, double lonDegree, double lonMinute) {
		lat = toDegree(latDegree, latMinute);
		lng = toDegree(lonDegree, lonMinute);
	}

	private static double toDegree(double degree, double minute) {
		double value = Math.abs(degree) + Math.abs(minute) / 60;
		return degree < 0 || minute < 0 ? -value : value;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}

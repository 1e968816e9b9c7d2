package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

/** One point of a GPS file; norData is false for a point without a valid fix. */
public class GpsDataEntity {

	private int pointPackageNum;
	private boolean norData;
	private double latitude;
	private double longitude;
	private int altitude;

	public int getPointPackageNum() {
		return pointPackageNum;
	}

	public void setPointPackageNum(int pointPackageNum) {
		this.pointPackageNum = pointPackageNum;
	}

	public boolean isNorData() {
		return norData;
	}

	public void setNorData(boolean norData) {
		this.norData = norData;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getAltitude() {
		return altitude;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public String displayStr() {
		return "num :" + pointPackageNum + ",norData :" + norData + ",lat :" + latitude + ",lng :" + longitude + ",alt :" + altitude;
	}
}

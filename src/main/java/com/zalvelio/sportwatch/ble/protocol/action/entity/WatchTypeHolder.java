package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchTypeHolder implements Parcelable{

	public static final String WATCH_S2 = "EZON0001";//S2手表的设备编号,旧设备
	public static final String WATCH_S3 = "EZON0002";//S3手表的设备编号,新设备
	public static final String WATCH_BAND = "EZON0003";//band设备编号
	public static final String WATCH_G2 = "EZON0200";//G2设备编号
	public static final String WATCH_G1= "EZON0201";//G1设备编号
	public static final String WATCH_G3= "EZON0202";//G3设备编号
	public static final String WATCH_E1= "EZON0203";//E1设备编号
	public static final String WATCH_E2= "EZON0205";//E2设备编号

	public static final int TYPE_OLD = 0;
	public static final int TYPE_NEW_C = 1;
	private String watchCode;
	private int type ;
	private boolean gpsOpen = true;

	public String getWatchCode() {
		return watchCode;
	}
	public void setWatchCode(String watchCode) {
		this.watchCode = watchCode;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	public boolean isGpsOpen() {
		return this.gpsOpen;
	}

	public void setGpsOpen(boolean gpsOpen) {
		this.gpsOpen = gpsOpen;
	}

	@Override
	public String toString() {
		return "WatchTypeHolder [watchCode=" + watchCode + ", type=" + type + ", gpsOpen=" + gpsOpen + ", isNewWatch :"+(type == TYPE_NEW_C)+"]";
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(watchCode);
		dest.writeInt(type);
		dest.writeInt(gpsOpen ? 1 :0);
	}

	public static final Parcelable.Creator<WatchTypeHolder> CREATOR = new Creator<WatchTypeHolder>(){

		@Override
		public WatchTypeHolder createFromParcel(Parcel source) {
			WatchTypeHolder holder = new WatchTypeHolder();
			holder.watchCode = source.readString();
			holder.type = source.readInt();
			holder.gpsOpen = source.readInt() == 1;
			return holder;
		}

		@Override
		public WatchTypeHolder[] newArray(int size) {
			return new WatchTypeHolder[size];
		}};

}

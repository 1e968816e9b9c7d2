package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeHolder implements android.os.Parcelable{
	
	private boolean isTimeNor ;
	private String time;
	private int timeZone;
	
	public boolean isTimeNor() {
		return isTimeNor;
	}
	public void setTimeNor(boolean isTimeNor) {
		this.isTimeNor = isTimeNor;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.isTimeNor ? (byte) 1 : (byte) 0);
		dest.writeString(this.time);
		dest.writeInt(this.timeZone);
	}

	public TimeHolder() {
	}

	protected TimeHolder(Parcel in) {
		this.isTimeNor = in.readByte() != 0;
		this.time = in.readString();
		this.timeZone = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<TimeHolder> CREATOR = new Parcelable.Creator<TimeHolder>() {
		@Override
		public TimeHolder createFromParcel(Parcel source) {
			return new TimeHolder(source);
		}

		@Override
		public TimeHolder[] newArray(int size) {
			return new TimeHolder[size];
		}
	};
}

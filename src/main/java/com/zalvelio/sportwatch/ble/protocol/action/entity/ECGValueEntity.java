package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One ECG sample: its time in ms from the first sample and its value. */
public class ECGValueEntity implements Parcelable {

	private long time;
	private int value;

	public ECGValueEntity(long time, int value) {
		this.time = time;
		this.value = value;
	}

	protected ECGValueEntity(Parcel in) {
		time = in.readLong();
		value = in.readInt();
	}

	public long getTime() {
		return time;
	}

	public int getValue() {
		return value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(time);
		dest.writeInt(value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ECGValueEntity> CREATOR = new Creator<ECGValueEntity>() {
		@Override
		public ECGValueEntity createFromParcel(Parcel in) {
			return new ECGValueEntity(in);
		}

		@Override
		public ECGValueEntity[] newArray(int size) {
			return new ECGValueEntity[size];
		}
	};
}

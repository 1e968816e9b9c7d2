package com.zalvelio.sportwatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手表闹钟：time为HHmm，type 0-闹钟 1-运动计划，remindType 0-声音 1-振动 2-两者
 */
public class AlarmEntity implements Parcelable {

	private String time;
	private boolean enable;
	private int type;
	private int repeatType;
	private int remindType;

	public AlarmEntity() {
	}

	protected AlarmEntity(Parcel in) {
		time = in.readString();
		enable = in.readByte() != 0;
		type = in.readInt();
		repeatType = in.readInt();
		remindType = in.readInt();
	}

	public static final Creator<AlarmEntity> CREATOR = new Creator<AlarmEntity>() {
		@Override
		public AlarmEntity createFromParcel(Parcel in) {
			return new AlarmEntity(in);
		}

		@Override
		public AlarmEntity[] newArray(int size) {
			return new AlarmEntity[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(time);
		dest.writeByte((byte) (enable ? 1 : 0));
		dest.writeInt(type);
		dest.writeInt(repeatType);
		dest.writeInt(remindType);
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	public int getRemindType() {
		return remindType;
	}

	public void setRemindType(int remindType) {
		this.remindType = remindType;
	}
}

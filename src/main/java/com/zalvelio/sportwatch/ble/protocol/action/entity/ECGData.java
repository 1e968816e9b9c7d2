package com.zalvelio.sportwatch.ble.protocol.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ECGData implements android.os.Parcelable{

	private int hrIndex;
	private int hrQuality;
	private int hrValue;
	private int skinIndex;
	private int skinQuality;
	private int skinValue;
	private int ecgIndex;
	private int ecgQuality;
	private int ecgMValue;
	private int ecgBpValue;
	private List<ECGValueEntity> ecgValueEntityList;
	
	public int getHrIndex() {
		return hrIndex;
	}
	public void setHrIndex(int hrIndex) {
		this.hrIndex = hrIndex;
	}
	public int getHrQuality() {
		return hrQuality;
	}
	public void setHrQuality(int hrQuality) {
		this.hrQuality = hrQuality;
	}
	public int getHrValue() {
		return hrValue;
	}
	public void setHrValue(int hrValue) {
		this.hrValue = hrValue;
	}
	public int getSkinIndex() {
		return skinIndex;
	}
	public void setSkinIndex(int skinIndex) {
		this.skinIndex = skinIndex;
	}
	public int getSkinQuality() {
		return skinQuality;
	}
	public void setSkinQuality(int skinQuality) {
		this.skinQuality = skinQuality;
	}
	public int getSkinValue() {
		return skinValue;
	}
	public void setSkinValue(int skinValue) {
		this.skinValue = skinValue;
	}
	public int getEcgIndex() {
		return ecgIndex;
	}
	public void setEcgIndex(int ecgIndex) {
		this.ecgIndex = ecgIndex;
	}
	public int getEcgQuality() {
		return ecgQuality;
	}
	public void setEcgQuality(int ecgQuality) {
		this.ecgQuality = ecgQuality;
	}
	public int getEcgMValue() {
		return ecgMValue;
	}
	public void setEcgMValue(int ecgMValue) {
		this.ecgMValue = ecgMValue;
	}
	public int getEcgBpValue() {
		return ecgBpValue;
	}
	public void setEcgBpValue(int ecgBpValue) {
		this.ecgBpValue = ecgBpValue;
	}
	public List<ECGValueEntity> getEcgValueEntityList() {
		return ecgValueEntityList;
	}
	public void setEcgValueEntityList(List<ECGValueEntity> ecgValueEntityList) {
		this.ecgValueEntityList = ecgValueEntityList;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(hrIndex);
		dest.writeInt(hrQuality);
		dest.writeInt(hrValue);
		dest.writeInt(skinIndex);
		dest.writeInt(skinQuality);
		dest.writeInt(skinValue);
		dest.writeInt(ecgIndex);
		dest.writeInt(ecgQuality);
		dest.writeInt(ecgMValue);
		dest.writeInt(ecgBpValue);
		dest.writeTypedList(ecgValueEntityList);
	}

	public ECGData() {
	}

	protected ECGData(Parcel in) {
		this.hrIndex = in.readInt();
		this.hrQuality = in.readInt();
		this.hrValue = in.readInt();
		this.skinIndex = in.readInt();
		this.skinQuality = in.readInt();
		this.skinValue = in.readInt();
		this.ecgIndex = in.readInt();
		this.ecgQuality = in.readInt();
		this.ecgMValue = in.readInt();
		this.ecgBpValue = in.readInt();
		this.ecgValueEntityList = in.createTypedArrayList(ECGValueEntity.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<ECGData> CREATOR = new Parcelable.Creator<ECGData>() {
		@Override
		public ECGData createFromParcel(Parcel source) {
			return new ECGData(source);
		}

		@Override
		public ECGData[] newArray(int size) {
			return new ECGData[size];
		}
	};
}

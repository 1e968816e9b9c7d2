package com.zalvelio.sportwatch.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalvelio.sportwatch.entity.WatchUtils;

/**
 * A watch found by a scan: the Bluetooth device, its name ("type_uuid" once its id is read),
 * its signal and its real type.
 */
public class BluetoothDeviceSearchResult implements Parcelable {
	private BluetoothDevice device;
	private String name;
	private int rssi;
	private String realType;

	public BluetoothDeviceSearchResult() {
	}

	protected BluetoothDeviceSearchResult(Parcel in) {
		device = in.readParcelable(BluetoothDevice.class.getClassLoader());
		name = in.readString();
		rssi = in.readInt();
		realType = in.readString();
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}

	public String getRealType() {
		return realType;
	}

	public void setRealType(String realType) {
		this.realType = realType;
	}

	public boolean isE2Protocol() {
		return WatchUtils.isProtoBufProtocol(this);
	}

	/** Whether this is the bound watch of that type and uuid; an E1HR watch names itself E1H. */
	public boolean compare(String type, String uuid) {
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(type)) {
			return false;
		}
		if ("E1HR".equals(type)) {
			type = "E1H";
		}
		return name.equals(type + "_" + uuid);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(device, flags);
		dest.writeString(name);
		dest.writeInt(rssi);
		dest.writeString(realType);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BluetoothDeviceSearchResult> CREATOR = new Creator<BluetoothDeviceSearchResult>() {
		@Override
		public BluetoothDeviceSearchResult createFromParcel(Parcel in) {
			return new BluetoothDeviceSearchResult(in);
		}

		@Override
		public BluetoothDeviceSearchResult[] newArray(int size) {
			return new BluetoothDeviceSearchResult[size];
		}
	};

	@Override
	public String toString() {
		return "BluetoothDeviceSearchResult{name=" + name + ", realType=" + realType + ", rssi=" + rssi + "}";
	}
}

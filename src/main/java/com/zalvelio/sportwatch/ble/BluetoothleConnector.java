package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.crrepa.ble.conn.CRPBleClient;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.CRPBleDevice;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchUtils;

import java.util.LinkedList;
import java.util.UUID;

/**
 * The GATT link to one watch: the watch service has a write characteristic for the app's packets
 * and a notify characteristic for the watch's; the link is up once the notifications are on.
 * The firmware version comes from the standard device information service. A DaFit watch is
 * linked through its own SDK instead (getCRPBleConnection()).
 */
public class BluetoothleConnector {

	public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public static final UUID DEVICE_INFO_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
	public static final UUID FIRMWARE_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

	public interface OnConnectorListener {
		/** true once packets can be written, false when the link failed or is gone */
		void onConnectStateChange(BluetoothleConnector connector, boolean isConnected);

		void onReceive(byte[] data);
	}

	private final Context mContext;
	private final BluetoothDeviceSearchResult mResult;
	private final OnConnectorListener mListener;
	private BluetoothGatt mGatt;
	private BluetoothGattCharacteristic mWriteCharacteristic;
	private volatile boolean isWriteEnable = false;
	private boolean isClosed = false;
	private final LinkedList<byte[]> mWriteQueue = new LinkedList<byte[]>();
	private boolean isWriting = false;
	private OnBleRequestCallback<String> mFirmwareCallback;
	private CRPBleDevice mCRPBleDevice;
	private CRPBleConnection mCRPBleConnection;

	public BluetoothleConnector(Context context, BluetoothDeviceSearchResult result, OnConnectorListener listener) {
		mContext = context;
		mResult = result;
		mListener = listener;
	}

	public void connect() {
		LogPrinter.i("BluetoothleConnector connect :" + mResult);
		if (WatchUtils.isDaFit(mResult)) {
			mCRPBleDevice = CRPBleClient.create(mContext).getBleDevice(mResult.getDevice().getAddress());
			mCRPBleConnection = mCRPBleDevice.connect();
			notifyState(mCRPBleConnection != null);
			return;
		}
		mGatt = mResult.getDevice().connectGatt(mContext, false, mGattCallback);
		if (mGatt == null) {
			notifyState(false);
		}
	}

	public BluetoothDeviceSearchResult getBluetoothDeviceSearchResult() {
		return mResult;
	}

	public boolean isWriteEnable() {
		return isWriteEnable;
	}

	public CRPBleConnection getCRPBleConnection() {
		return mCRPBleConnection;
	}

	/** writes one packet of at most 20 bytes, after the ones before it */
	public void write(byte[] packet) {
		synchronized (mWriteQueue) {
			mWriteQueue.add(packet);
			if (isWriting) {
				return;
			}
			isWriting = true;
		}
		writeNext();
	}

	private void writeNext() {
		byte[] packet;
		synchronized (mWriteQueue) {
			packet = mWriteQueue.poll();
			if (packet == null || !isWriteEnable) {
				mWriteQueue.clear();
				isWriting = false;
				return;
			}
		}
		mWriteCharacteristic.setValue(packet);
		if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
			LogPrinter.e("BluetoothleConnector write fail");
			synchronized (mWriteQueue) {
				mWriteQueue.clear();
				isWriting = false;
			}
		}
	}

	public void readFirmwareVersion(OnBleRequestCallback<String> callback) {
		BluetoothGattService service = mGatt == null ? null : mGatt.getService(DEVICE_INFO_UUID);
		BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(FIRMWARE_UUID);
		mFirmwareCallback = callback;
		if (characteristic == null || !mGatt.readCharacteristic(characteristic)) {
			mFirmwareCallback = null;
			callback.onCallback(-1, null);
		}
	}

	public void disconnect() {
		if (mGatt != null) {
			mGatt.disconnect();
		}
	}

	public void close() {
		isWriteEnable = false;
		isClosed = true;
		if (mGatt != null) {
			mGatt.close();
		}
		if (mCRPBleDevice != null) {
			mCRPBleDevice.disconnect();
			mCRPBleConnection = null;
		}
	}

	private void notifyState(boolean isConnected) {
		isWriteEnable = isConnected;
		if (!isConnected && mGatt != null) {
			mGatt.close();
		}
		if (!isClosed) {
			mListener.onConnectStateChange(this, isConnected);
		}
		if (!isConnected) {
			isClosed = true;
		}
	}

	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			LogPrinter.i("BluetoothleConnector onConnectionStateChange status :" + status + ",newState :" + newState);
			if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
				if (!gatt.discoverServices()) {
					notifyState(false);
				}
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
				notifyState(false);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothGattService service = gatt.getService(SERVICE_UUID);
			BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
			mWriteCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
			BluetoothGattDescriptor cccd = notify == null ? null : notify.getDescriptor(CCCD_UUID);
			if (status != BluetoothGatt.GATT_SUCCESS || mWriteCharacteristic == null || cccd == null
					|| !gatt.setCharacteristicNotification(notify, true)) {
				LogPrinter.e("BluetoothleConnector no watch service");
				gatt.disconnect();
				notifyState(false);
				return;
			}
			cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(cccd);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			if (CCCD_UUID.equals(descriptor.getUuid())) {
				notifyState(status == BluetoothGatt.GATT_SUCCESS);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			writeNext();
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			if (NOTIFY_UUID.equals(characteristic.getUuid())) {
				mListener.onReceive(characteristic.getValue().clone());
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			OnBleRequestCallback<String> callback = mFirmwareCallback;
			mFirmwareCallback = null;
			if (callback != null && FIRMWARE_UUID.equals(characteristic.getUuid())) {
				boolean ok = status == BluetoothGatt.GATT_SUCCESS && characteristic.getValue() != null;
				callback.onCallback(ok ? 0 : -1, ok ? new String(characteristic.getValue()).trim() : null);
			}
		}
	};
}

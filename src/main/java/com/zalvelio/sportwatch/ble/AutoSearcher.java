package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;

/**
 * 自动搜索 包括自动连接&&自动同步
 *
 */
public class AutoSearcher {

	private boolean isConnecting = false;

	private boolean isAutoSearch = true;
	
	private boolean isSync = false;

	private LoginEntity mLoginEntity;
	
	protected void destory() {
		BLEManager.getInstance().removeGlobalListener(connListener);
		isAutoSearch = false;
		isConnecting = false;
		mInstance = null;
	}
	
	private static AutoSearcher mInstance;

	public static AutoSearcher getInstance() {
		if (mInstance == null) {
			mInstance = new AutoSearcher();
		}
		return mInstance;
	}

	private AutoSearcher() {
		BLEManager.getInstance().registerGlobalListener(connListener);

	}
	
	protected void setLoginEntity(LoginEntity mLoginEntity) {
		this.mLoginEntity = mLoginEntity;
	}

	protected void stopAutoSearch() {
		isAutoSearch = false;
		BLEManager.getInstance().removeSearchLisenter(searchLisenter);
	}
	
	private OnDeviceConnectListener connListener = new OnDeviceConnectListener() {

		@Override
		public void onConnect(int action, BluetoothDeviceSearchResult device) {
			// -1: connect failed
			if (action == -1) {
				LogPrinter.i("connListener DEVICE_CONNECT_FAIL isAutoSearch:" + isAutoSearch);
				if (isAutoSearch) {
					isSync = false;
					searchDevice();
				}
			}
		}
	};

	protected void autoConnect() {
		WatchEntity[] data = mLoginEntity.getWatch();
		if (data == null || data.length == 0) {
			return;
		}
		isAutoSearch = true;
		isSync = true;
		searchDevice();
	}

	protected void autoConnectUnSync() {
		stopAutoSearch();
		disconnectUnBoundDevice();
		WatchEntity[] data = mLoginEntity.getWatch();
		if (data == null || data.length == 0) {
			return;
		}
		isAutoSearch = true;
		isSync = false;
		searchDevice();
	}
	
	

	protected boolean disconnectUnBoundDevice() {
		BluetoothDeviceSearchResult device = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if (device != null) {
			boolean isFindDevice = isFindDevice(device);
			if (!isFindDevice) {
				LogPrinter.e("disconnectUnBoundDevice....device = " + device);
				Log.d("AutoSearcher", "disconnectUnBoundDevice");
				if (WatchUtils.isDaFit(device)) {
					BLEManager.getInstance().disConnectedDaFitDevice();
				} else {
					BLEManager.getInstance().disconnect();
				}
				return false;
			}
		}
		return true;
	}

	private boolean isFindDevice(BluetoothDeviceSearchResult device) {
		if (mLoginEntity == null)
			return false;
		String deviceName = device.getName();
		WatchEntity[] watchArr = mLoginEntity.getWatch();
		if (watchArr == null ||  TextUtils.isEmpty(deviceName)) {
			return false;
		}
		for (int i = 0; i < watchArr.length; i++) {
			String compareDeviceName = watchArr[i].getType();
			if ("E1HR".equals(compareDeviceName)) {
				compareDeviceName = "E1H";
			}
			compareDeviceName += "_" + watchArr[i].getUuid();
			if (deviceName.equals(compareDeviceName)) {
				return true;
			}
		}
		return false;
	}

	private void searchDevice() {
		LogPrinter.i("auto searchDevice");
		if (BLEManager.getInstance().isChannelWriteEnable()) {
			LogPrinter.i("searchDevice isChannelWriteEnable return");
			return;
		}
		if (isConnecting) {
			LogPrinter.i("searchDevice isConnecting:" + isConnecting + " , return");
			return;
		}
		if (!isAutoSearch) {
			return;
		}
		BLEManager.getInstance().startSearch(searchLisenter);
	}

	private OnBluetoothDeviceSearchListener searchLisenter = new OnBluetoothDeviceSearchListener() {

		@Override
		public void onSearch(int action, BluetoothDeviceSearchResult device) {
			switch (action) {
			case 1:
				// device found
				if (!isConnecting && isFindDevice(device)) {
					LogPrinter.i("find....isSync :" + isSync);
					BLEManager.getInstance().stopSearch();
					connectDevice(device);
				}
				break;
			case 2:
			case 3:
				// search ended without a match: search again
				LogPrinter.i("action :" + action);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						searchDevice();
					}
				}, 1000);
				break;
			case -2:
				// bluetooth could not be opened
				Toast.makeText(BLEManager.getApplication(), R.string.bluetooth_open_fail, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	protected void performSync(){
		
	}
	
	
	private synchronized void connectDevice(BluetoothDeviceSearchResult device) {
		if (isConnecting) {
			return;
		}
		isConnecting = true;
		BLEManager.getInstance().connect(device, new OnDeviceConnectListener() {

			@Override
			public void onConnect(int state, BluetoothDeviceSearchResult device) {
				isConnecting = false;
				switch (state) {
				case -1:
					// connect failed
					searchDevice();
					break;
				case 0:
					// connected
					if (isSync) {
						performSync();
					}
				default:
					break;
				}
			}
		});
	}

}

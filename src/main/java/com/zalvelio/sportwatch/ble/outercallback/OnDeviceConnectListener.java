package com.zalvelio.sportwatch.ble.outercallback;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

/** Link state of a watch: 0 connected, -1 connection failed or lost. */
public interface OnDeviceConnectListener {
	void onConnect(int status, BluetoothDeviceSearchResult result);
}

package com.zalvelio.sportwatch.ble.callback;

/** Search events: 0 started, 1 watch found, 2 ended (Bluetooth closed), 3 ended, -2 Bluetooth can't be opened. */
public interface OnBluetoothDeviceSearchListener {
	void onSearch(int status, BluetoothDeviceSearchResult result);
}

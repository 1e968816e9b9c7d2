package com.elbevik.android4g2.zaidl;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

interface OnWatchSearchConnectListener {
    void onSearch(int status, in BluetoothDeviceSearchResult result);
    void onConnect(int status, in BluetoothDeviceSearchResult result);
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.callback.CRPDeviceBatteryCallback.
package com.crrepa.ble.conn.callback;

public interface CRPDeviceBatteryCallback {
    void onDeviceBattery(int battery);
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback.
package com.crrepa.ble.conn.callback;

public interface CRPDeviceFirmwareVersionCallback {
    void onDeviceFirmwareVersion(String version);
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.listener.CRPCameraOperationListener (shutter pressed on the watch).
package com.crrepa.ble.conn.listener;

public interface CRPCameraOperationListener {
    void onTakePhoto();
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener.
package com.crrepa.ble.conn.listener;

public interface CRPBleFirmwareUpgradeListener {
    void onFirmwareDownloadStarting();

    void onFirmwareDownloadComplete();

    void onUpgradeProgressStarting();

    void onUpgradeProgressChanged(int progress, float grantTotal);

    void onUpgradeCompleted();

    void onUpgradeAborted();

    void onError(int errorCode, String errorMsg);
}

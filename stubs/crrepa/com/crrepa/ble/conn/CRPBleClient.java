// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.CRPBleClient (gives the device for an address).
package com.crrepa.ble.conn;

import android.content.Context;

public class CRPBleClient {

    private CRPBleClient() {
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient();
    }

    public CRPBleDevice getBleDevice(String macAddress) {
        return new CRPBleDevice(macAddress);
    }
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.CRPBleDevice: connect() links to the simulated DaFit watch.
package com.crrepa.ble.conn;

public class CRPBleDevice {
    private final String mMacAddress;
    private CRPBleConnection mConnection;

    CRPBleDevice(String macAddress) {
        mMacAddress = macAddress;
    }

    public CRPBleConnection connect() {
        mConnection = new CRPBleConnection();
        SimulatedWatch.connection = mConnection;
        return mConnection;
    }

    public void disconnect() {
        if (SimulatedWatch.connection == mConnection) {
            SimulatedWatch.connection = null;
        }
        mConnection = null;
    }
}

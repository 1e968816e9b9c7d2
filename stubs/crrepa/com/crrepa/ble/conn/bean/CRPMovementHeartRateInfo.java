// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo (heart rate of one workout).
package com.crrepa.ble.conn.bean;

public class CRPMovementHeartRateInfo {
    private final long startTime;

    public CRPMovementHeartRateInfo(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }
}

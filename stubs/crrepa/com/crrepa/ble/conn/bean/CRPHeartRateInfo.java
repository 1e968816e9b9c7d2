// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPHeartRateInfo (heart rates measured from a start time).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPHeartRateInfo {
    private final long startMeasureTime;
    private final List<Integer> measureData;

    public CRPHeartRateInfo(long startMeasureTime, List<Integer> measureData) {
        this.startMeasureTime = startMeasureTime;
        this.measureData = measureData;
    }

    public long getStartMeasureTime() {
        return startMeasureTime;
    }

    public List<Integer> getMeasureData() {
        return measureData;
    }
}

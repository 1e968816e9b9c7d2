// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.listener.CRPSleepChangeListener.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPSleepInfo;

public interface CRPSleepChangeListener {
    void onSleepChange(CRPSleepInfo info);

    void onPastSleepChange(int dayBeforeToday, CRPSleepInfo info);
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.listener.CRPStepChangeListener.
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.CRPStepInfo;

public interface CRPStepChangeListener {
    void onStepChange(CRPStepInfo info);

    void onPastStepChange(int dayBeforeToday, CRPStepInfo info);
}

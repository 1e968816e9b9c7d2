// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.listener.CRPPhoneOperationListener (music keys pressed on the watch).
package com.crrepa.ble.conn.listener;

public interface CRPPhoneOperationListener {
    void onOperationChange(int operation);
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPAlarmClockInfo (one alarm of the watch).
package com.crrepa.ble.conn.bean;

public class CRPAlarmClockInfo {
    private int id;
    private int hour;
    private int minute;
    private int repeatMode;
    private boolean enable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%02d:%02d repeat=%d %s", hour, minute, repeatMode, enable ? "on" : "off");
    }
}

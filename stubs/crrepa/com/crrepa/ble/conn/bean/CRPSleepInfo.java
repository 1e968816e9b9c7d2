// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPSleepInfo (a night's sleep stages; the totals in minutes are summed from them).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPSleepInfo {
    public static final int SLEEP_STATE_SOBER = 0;
    public static final int SLEEP_STATE_LIGHT = 1;
    public static final int SLEEP_STATE_RESTFUL = 2;

    private final List<DetailBean> details;
    private int soberTime;
    private int lightTime;
    private int restfulTime;

    public CRPSleepInfo(List<DetailBean> details) {
        this.details = details;
        for (DetailBean d : details) {
            if (d.getType() == SLEEP_STATE_RESTFUL) {
                restfulTime += d.getTotalTime();
            } else if (d.getType() == SLEEP_STATE_LIGHT) {
                lightTime += d.getTotalTime();
            } else {
                soberTime += d.getTotalTime();
            }
        }
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public int getTotalTime() {
        return soberTime + lightTime + restfulTime;
    }

    /** One stage from startTime to endTime ("HH:mm", may pass midnight). */
    public static class DetailBean {
        private final int type;
        private final String startTime;
        private final String endTime;

        public DetailBean(int type, String startTime, String endTime) {
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getTotalTime() {
            return ((minutes(endTime) - minutes(startTime)) % 1440 + 1440) % 1440;
        }

        private static int minutes(String hhmm) {
            String[] p = hhmm.split(":");
            return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
        }
    }
}

// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPFutureWeatherInfo (the coming days' weather sent to the watch).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPFutureWeatherInfo {
    private List<FutureBean> future;

    public void setFuture(List<FutureBean> future) {
        this.future = future;
    }

    @Override
    public String toString() {
        return String.valueOf(future);
    }

    public static class FutureBean {
        private int weatherId;
        private int lowTemperature;
        private int highTemperature;

        public void setWeatherId(int weatherId) {
            this.weatherId = weatherId;
        }

        public void setLowTemperature(int lowTemperature) {
            this.lowTemperature = lowTemperature;
        }

        public void setHighTemperature(int highTemperature) {
            this.highTemperature = highTemperature;
        }

        @Override
        public String toString() {
            return weatherId + ":" + lowTemperature + ".." + highTemperature;
        }
    }
}

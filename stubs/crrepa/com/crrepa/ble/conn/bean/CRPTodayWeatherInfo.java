// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.bean.CRPTodayWeatherInfo (today's weather sent to the watch).
package com.crrepa.ble.conn.bean;

public class CRPTodayWeatherInfo {
    private String city;
    private String festival;
    private int pm25;
    private int temp;
    private int weatherId;

    public void setCity(String city) {
        this.city = city;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    @Override
    public String toString() {
        return "city=" + city + ", festival=" + festival + ", pm25=" + pm25 + ", temp=" + temp + ", weatherId=" + weatherId;
    }
}

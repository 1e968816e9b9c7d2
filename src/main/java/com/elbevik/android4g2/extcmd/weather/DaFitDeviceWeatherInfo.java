package com.elbevik.android4g2.extcmd.weather;

import java.io.Serializable;

/**
 * DaFit手表的天气: 今天 (城市, 节日, PM2.5, 当前温度, 天气) 与明天 (天气, 最低/最高温度)
 */
public class DaFitDeviceWeatherInfo implements Serializable {
    private String city;
    private String festival;
    private int pm25;
    private int temp;
    private int weatherId;
    private int weatherIdFuther;
    private int tempFutherMin;
    private int tempFutherMax;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getWeatherId() {
        return weatherId;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    public int getWeatherIdFuther() {
        return weatherIdFuther;
    }

    public void setWeatherIdFuther(int weatherIdFuther) {
        this.weatherIdFuther = weatherIdFuther;
    }

    public int getTempFutherMin() {
        return tempFutherMin;
    }

    public void setTempFutherMin(int tempFutherMin) {
        this.tempFutherMin = tempFutherMin;
    }

    public int getTempFutherMax() {
        return tempFutherMax;
    }

    public void setTempFutherMax(int tempFutherMax) {
        this.tempFutherMax = tempFutherMax;
    }

    @Override
    public String toString() {
        return "DaFitDeviceWeatherInfo{city='" + city + "', pm25=" + pm25 + ", temp=" + temp + ", weatherId=" + weatherId
                + ", weatherIdFuther=" + weatherIdFuther + ", tempFutherMin=" + tempFutherMin + ", tempFutherMax=" + tempFutherMax + '}';
    }
}

package com.elbevik.android4g2.extcmd.weather;

import java.io.Serializable;
import java.util.List;

public class WeatherEntity implements Serializable {
    private String cityName;//城市名称
    private String weatherState;//天气状况
    private String airQuality;//空气质量
    private Integer condId;
    private Integer pm25;


    private Integer dayMaxTemp;// 当天最高温度
    private Integer dayMinTemp;// 当天最低温度
    private Integer dayTemp;// 当前温度

    private List<String> hoursWeatherState;// 3小时预报点 天气状况
    private List<Integer> hoursTemp;// 3小时预报点 天气温度
    private List<Integer> hoursIcon;

    private List<String> future5DayWeatherState;// 未来5天 天气状况
    private List<Integer> future5DayWeatherStateIcon;// 未来5天 天气状况图标
    private List<Integer> future5DayMaxTemp;// 未来5天 天气最高温度
    private List<Integer> future5DayMinTemp;// 未来5天 天气最低温度
    private int icon;


    public Integer getPm25() {
        return pm25;
    }

    public void setPm25(Integer pm25) {
        this.pm25 = pm25;
    }

    public Integer getCondId() {
        return condId;
    }

    public void setCondId(Integer condId) {
        this.condId = condId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWeatherState() {
        return weatherState;
    }

    public void setWeatherState(String weatherState) {
        this.weatherState = weatherState;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public Integer getDayMaxTemp() {
        return dayMaxTemp;
    }

    public void setDayMaxTemp(Integer dayMaxTemp) {
        this.dayMaxTemp = dayMaxTemp;
    }

    public Integer getDayMinTemp() {
        return dayMinTemp;
    }

    public void setDayMinTemp(Integer dayMinTemp) {
        this.dayMinTemp = dayMinTemp;
    }

    public Integer getDayTemp() {
        return dayTemp;
    }

    public void setDayTemp(Integer dayTemp) {
        this.dayTemp = dayTemp;
    }

    public List<String> getHoursWeatherState() {
        return hoursWeatherState;
    }

    public void setHoursWeatherState(List<String> hoursWeatherState) {
        this.hoursWeatherState = hoursWeatherState;
    }

    public List<Integer> getHoursTemp() {
        return hoursTemp;
    }

    public void setHoursTemp(List<Integer> hoursTemp) {
        this.hoursTemp = hoursTemp;
    }

    public List<String> getFuture5DayWeatherState() {
        return future5DayWeatherState;
    }

    public void setFuture5DayWeatherState(List<String> future5DayWeatherState) {
        this.future5DayWeatherState = future5DayWeatherState;
    }

    public List<Integer> getFuture5DayMaxTemp() {
        return future5DayMaxTemp;
    }

    public void setFuture5DayMaxTemp(List<Integer> future5DayMaxTemp) {
        this.future5DayMaxTemp = future5DayMaxTemp;
    }

    public List<Integer> getFuture5DayMinTemp() {
        return future5DayMinTemp;
    }

    public void setFuture5DayMinTemp(List<Integer> future5DayMinTemp) {
        this.future5DayMinTemp = future5DayMinTemp;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<Integer> getHoursIcon() {
        return hoursIcon;
    }

    public void setHoursIcon(List<Integer> hoursIcon) {
        this.hoursIcon = hoursIcon;
    }

    public List<Integer> getFuture5DayWeatherStateIcon() {
        return future5DayWeatherStateIcon;
    }

    public void setFuture5DayWeatherStateIcon(List<Integer> future5DayWeatherStateIcon) {
        this.future5DayWeatherStateIcon = future5DayWeatherStateIcon;
    }

    @Override
    public String toString() {
        return "WeatherEntity{" +
                "cityName='" + cityName + '\'' +
                ", weatherState='" + weatherState + '\'' +
                ", airQuality='" + airQuality + '\'' +
                ", condId=" + condId +
                ", pm25=" + pm25 +
                ", dayMaxTemp=" + dayMaxTemp +
                ", dayMinTemp=" + dayMinTemp +
                ", dayTemp=" + dayTemp +
                ", hoursWeatherState=" + hoursWeatherState +
                ", hoursTemp=" + hoursTemp +
                ", hoursIcon=" + hoursIcon +
                ", future5DayWeatherState=" + future5DayWeatherState +
                ", future5DayWeatherStateIcon=" + future5DayWeatherStateIcon +
                ", icon=" + icon +
                ", future5DayMaxTemp=" + future5DayMaxTemp +
                ", future5DayMinTemp=" + future5DayMinTemp +
                '}';
    }
}

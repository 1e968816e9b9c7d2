package com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData;

import com.zalvelio.sportwatch.ota.entity.WatchOTA;
import com.elbevik.android4g2.extcmd.weather.DaFitDeviceWeatherInfo;

import java.io.Serializable;

public class DaFitData implements Serializable {

    public final static String AUTO_MEASURE_HEART = "auto_measure_heart";//自动测量心率
    public final static  String CHECK_OTA = "check_ota";//OTA
    public final static  String GET_DEVICE_BATTERY = "get_device_battery";//手环电量
    public final static String  TARGET_STEP = "target_step";//目标步数
    public final static String  SEDENTARY_REMINDER = "sedentary_reminder";
    public final static String  SET_WEATHER= "set_weather";
    public final static String  SET_WEATHER_FUTHER= "set_weather_futher";
    public final static String  OPEN_24_TIME_FORMATE= "open_24_time_formate";
    public final static String  SET_CAMERA= "set_camera";
    public final static String  SET_ANCS= "set_ancs";
    public final static String SET_ALARM_CLOCK = "set_alarm_clock";
    public final static String SET_WATCH_VIEW_TYPE = "set_watch_view_type";

    private String operation;
    private String deviceType;
    private int time;
    private boolean enableAlarmClock;
    private int clockId = 0;
    private int hour;
    private int minute;
    private int repeatMode = 0;
    private boolean isSedentaryEnable;
    private boolean is24On;
    private int targetStep = 0;
    private String titleName;
    private String info;
    private String phoneNo;
    private String packageName;
    private DaFitDeviceWeatherInfo weatherInfo;
    private WatchOTA watchOTA;


    public WatchOTA getWatchOTA() {
        return watchOTA;
    }

    public void setWatchOTA(WatchOTA watchOTA) {
        this.watchOTA = watchOTA;
    }

    public DaFitDeviceWeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(DaFitDeviceWeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }




    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public boolean isIs24On() {
        return is24On;
    }

    public void setIs24On(boolean is24On) {
        this.is24On = is24On;
    }

    public boolean isSedentaryEnable() {
        return isSedentaryEnable;
    }

    public void setSedentaryEnable(boolean sedentaryEnable) {
        isSedentaryEnable = sedentaryEnable;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isEnableAlarmClock() {
        return enableAlarmClock;
    }

    public void setEnableAlarmClock(boolean enableAlarmClock) {
        this.enableAlarmClock = enableAlarmClock;
    }

    public int getClockId() {
        return clockId;
    }

    public void setClockId(int clockId) {
        this.clockId = clockId;
    }



    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public String toString() {
        return "DaFitData{" +
                "operation='" + operation + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", time=" + time +
                ", enableAlarmClock=" + enableAlarmClock +
                ", clockId=" + clockId +
                ", hour=" + hour +
                ", minute=" + minute +
                ", repeatMode=" + repeatMode +
                ", isSedentaryEnable=" + isSedentaryEnable +
                ", is24On=" + is24On +
                ", targetStep=" + targetStep +
                ", titleName='" + titleName + '\'' +
                ", info='" + info + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", packageName='" + packageName + '\'' +
                ", weatherInfo='" + weatherInfo + '\'' +
                '}';
    }
}

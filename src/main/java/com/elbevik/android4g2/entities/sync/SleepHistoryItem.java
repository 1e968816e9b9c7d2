package com.elbevik.android4g2.entities.sync;

import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

public class SleepHistoryItem extends BaseItem implements Serializable {
    public static final int HISTORY_SLEEP_ITEM = 0;
    /**
     * item类型
     */
    private int itemType = HISTORY_SLEEP_ITEM;
    /**
     * 唯一ID
     */
    @DatabaseField(id = true, canBeNull = false)
    private Integer id ;

    @DatabaseField
    private int year = -1;
    @DatabaseField
    private int month = -1;
    @DatabaseField
    private int day = -1;
    /**
     * 硬件ID
     */
    @DatabaseField
    private String watchId;
    // 睡眠总时间
    @DatabaseField
    private int sleepTime = 0;
    // 睡眠状态
    @DatabaseField
    private int sleepStatus = -1;
    // 星期
    @DatabaseField
    private int weekDay = 1;
    @DatabaseField
    private int weekDes = 1;

    // 时间刻度
    @DatabaseField
    private int timeIndex = 0;
    // 对应的值
    @DatabaseField
    private String valueIndex = "";

    @DatabaseField
    private String sportdateString = "";
    // 用户开始睡眠时间
    @DatabaseField
    private int userStartSleepTime = 0;
    // 用户醒来时间
    @DatabaseField
    private int userWakeUpTime = 0;
    // 浅睡时间
    @DatabaseField
    private int lightSleepTime = 0;
    // 深睡睡眠时间
    @DatabaseField
    private int deepSleepTime = 0;
    // 醒来时间
    @DatabaseField
    private int wakeUpTime = 0;

    //浅睡心率
    @DatabaseField
    private float  lightSleepHeart = 0;
    //深睡心率
    @DatabaseField
    private float  deepSleepHeartRate = 0;
    //醒来心率
    @DatabaseField
    private float  wakeUpHeartRate = 0;

    /**
     * 时区
     */
    @DatabaseField
    private int timezone ;

    public boolean isSynchroOk() {
        return synchroOk;
    }

    public void setSynchroOk(boolean synchroOk) {
        this.synchroOk = synchroOk;
    }

    @DatabaseField
    private boolean synchroOk = false;

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getWeekDes() {
        return weekDes;
    }

    public void setWeekDes(int weekDes) {
        this.weekDes = weekDes;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public String getValueIndex() {
        return valueIndex;
    }

    public void setValueIndex(String valueIndex) {
        this.valueIndex = valueIndex;
    }

    public String getSportdateString() {
        return sportdateString;
    }

    public void setSportdateString(String sportdateString) {
        this.sportdateString = sportdateString;
    }

    public int getUserStartSleepTime() {
        return userStartSleepTime;
    }

    public void setUserStartSleepTime(int userStartSleepTime) {
        this.userStartSleepTime = userStartSleepTime;
    }

    public int getUserWakeUpTime() {
        return userWakeUpTime;
    }

    public void setUserWakeUpTime(int userWakeUpTime) {
        this.userWakeUpTime = userWakeUpTime;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getWakeUpTime() {
        return wakeUpTime;
    }

    public void setWakeUpTime(int wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public float getLightSleepHeart() {
        return lightSleepHeart;
    }

    public void setLightSleepHeart(float lightSleepHeart) {
        this.lightSleepHeart = lightSleepHeart;
    }

    public float getDeepSleepHeartRate() {
        return deepSleepHeartRate;
    }

    public void setDeepSleepHeartRate(float deepSleepHeartRate) {
        this.deepSleepHeartRate = deepSleepHeartRate;
    }

    public float getWakeUpHeartRate() {
        return wakeUpHeartRate;
    }

    public void setWakeUpHeartRate(float wakeUpHeartRate) {
        this.wakeUpHeartRate = wakeUpHeartRate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "SleepHistoryItem{" +
                ", id='" + id + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", watchId='" + watchId + '\'' +
                ", sleepTime=" + sleepTime +
                ", sleepStatus=" + sleepStatus +
                ", weekDay=" + weekDay +
                ", weekDes=" + weekDes +
                ", timeIndex=" + timeIndex +
                ", valueIndex='" + valueIndex + '\'' +
                ", sportdateString='" + sportdateString + '\'' +
                ", userStartSleepTime=" + userStartSleepTime +
                ", userWakeUpTime=" + userWakeUpTime +
                ", lightSleepTime=" + lightSleepTime +
                ", deepSleepTime=" + deepSleepTime +
                ", wakeUpTime=" + wakeUpTime +
                ", lightSleepHeart=" + lightSleepHeart +
                ", deepSleepHeartRate=" + deepSleepHeartRate +
                ", wakeUpHeartRate=" + wakeUpHeartRate +
                ", timezone=" + timezone +
                ", synchroOk=" + synchroOk +
                '}';
    }
}

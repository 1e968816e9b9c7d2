package com.elbevik.android4g2.entities.sync;

public class SleepData {
    private int sleepStatus;
    // 用户总睡眠时间
    private int userSleepTotalTime;
    // 用户开始睡眠时间
    private int userStartSleepTime;
    // 用户醒来时间
    private int userWakeUpTime;
    // 浅睡时间
    private int lightSleepTime;
    // 深睡睡眠时间
    private int deepSleepTime;
    // 醒来时间
    private int wakeUpTime;
    // 时间刻度
    private int timeIndex;
    // 对应的值
    private String valueIndex;

    private float  lightSleepHeart;
    private float  deepSleepHeartRate;
    private float  wakeUpHeartRate;

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public int getUserSleepTotalTime() {
        return userSleepTotalTime;
    }

    public void setUserSleepTotalTime(int userSleepTotalTime) {
        this.userSleepTotalTime = userSleepTotalTime;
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

    @Override
    public String toString() {
        return "SleepData{" +
                "sleepStatus=" + sleepStatus +
                "userSleepTotalTime=" + userSleepTotalTime +
                "userStartSleepTime=" + userStartSleepTime +
                ", userWakeUpTime=" + userWakeUpTime +
                ", lightSleepTime=" + lightSleepTime +
                ", deepSleepTime=" + deepSleepTime +
                ", wakeUpTime=" + wakeUpTime +
                ", timeIndex='" + timeIndex + '\'' +
                ", valueIndex='" + valueIndex + '\'' +
                ", lightSleepHeart=" + lightSleepHeart +
                ", deepSleepHeartRate=" + deepSleepHeartRate +
                ", wakeUpHeartRate=" + wakeUpHeartRate +
                '}';
    }
}

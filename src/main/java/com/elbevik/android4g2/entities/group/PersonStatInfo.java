package com.elbevik.android4g2.entities.group;

/**
 * 个人统计数据信息
 */
public class PersonStatInfo {

    /**
     * 手表类型
     */
    private String watchType;
    /**
     * 运动次数
     */
    private Integer count;
    /**
     * 卡路里
     */
    private Integer kcal;
    /**
     * 总公里数
     */
    private Float distance;
    /**
     * 最高记录
     */
    private Float max;

    public PersonStatInfo() {
        count = 0;
        distance = 0F;
        kcal = 0;
        max = 0F;
    }

    public String getWatchType() {
        return watchType;
    }

    public void setWatchType(String watchType) {
        this.watchType = watchType;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getKcal() {
        return kcal;
    }

    public void setKcal(Integer kcal) {
        this.kcal = kcal;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Float getMax() {
        return max;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    public boolean isGWatchData() {
        if ("G".equals(watchType)) {
            return true;
        } else return false;
    }

}

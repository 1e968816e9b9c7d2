package com.elbevik.android4g2.entities.sync;

import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

public class IntervalTimerInfo implements Serializable{

	@DatabaseField(canBeNull = false, id = true)
	private Integer id;
	@DatabaseField
	private String watchId;
	@DatabaseField
	private String day;
	@DatabaseField
	private String time;
	@DatabaseField
	private int totalTime;
	@DatabaseField
	private int timeZone;
	@DatabaseField
	private int sportType;
	@DatabaseField
	private int totalLoop;
	@DatabaseField
	private int maxHeart;
	@DatabaseField
	private int avgHeart;
	@DatabaseField
	private int totalKcals;
	@DatabaseField
	private int hrZoneTime;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getWatchId() {
		return watchId;
	}

	public void setWatchId(String watchId) {
		this.watchId = watchId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public int getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
	}

	public int getSportType() {
		return sportType;
	}

	public void setSportType(int sportType) {
		this.sportType = sportType;
	}

	public int getTotalLoop() {
		return totalLoop;
	}

	public void setTotalLoop(int totalLoop) {
		this.totalLoop = totalLoop;
	}

	public int getMaxHeart() {
		return maxHeart;
	}

	public void setMaxHeart(int maxHeart) {
		this.maxHeart = maxHeart;
	}

	public int getAvgHeart() {
		return avgHeart;
	}

	public void setAvgHeart(int avgHeart) {
		this.avgHeart = avgHeart;
	}

	public int getTotalKcals() {
		return totalKcals;
	}

	public void setTotalKcals(int totalKcals) {
		this.totalKcals = totalKcals;
	}

	public int getHrZoneTime() {
		return hrZoneTime;
	}

	public void setHrZoneTime(int hrZoneTime) {
		this.hrZoneTime = hrZoneTime;
	}

	@Override
	public String toString() {
		return "IntervalTimerInfo{" +
				"  id=" + id +
				"  day= " + day +
				"  watchId= " + watchId +
				", time= " + time +
				"', totalTime=" + totalTime +
				", timeZone=" + timeZone +
				", sportType=" + sportType +
				", totalLoop=" + totalLoop +
				", maxHeart=" + maxHeart +
				", avgHeart=" + avgHeart +
				", totalKcals=" + totalKcals +
				", hrZoneTime=" + hrZoneTime +
				'}';
	}

    public IntervalTimerInfo(String time, String day, int totalTime, int timeZone, int sportType, int totalLoop, int maxHeart, int avgHeart, int totalKcals, int hrZoneTime, String watchId) {
        this.time = time;
        this.day = day;
        this.totalTime = totalTime;
        this.timeZone = timeZone;
        this.sportType = sportType;
        this.totalLoop = totalLoop;
        this.maxHeart = maxHeart;
        this.avgHeart = avgHeart;
        this.totalKcals = totalKcals;
        this.hrZoneTime = hrZoneTime;
        this.watchId = watchId;
    }

    public IntervalTimerInfo() {
    }
}

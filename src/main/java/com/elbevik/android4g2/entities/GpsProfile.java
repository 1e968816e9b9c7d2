package com.elbevik.android4g2.entities;

public class GpsProfile {
	private int runNum;
	private int kcal;
	private float dayMaxDistance;
	private float distance;

	public int getRunNum() {
		return runNum;
	}

	public void setRunNum(int runNum) {
		this.runNum = runNum;
	}

	public int getKcal() {
		return kcal;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}

	public float getDayMaxDistance() {
		return dayMaxDistance;
	}

	public void setDayMaxDistance(float dayMaxDistance) {
		this.dayMaxDistance = dayMaxDistance;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
}

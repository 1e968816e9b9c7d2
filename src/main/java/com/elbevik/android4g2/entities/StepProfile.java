package com.elbevik.android4g2.entities;

public class StepProfile {
	private int totalStep;
	private int dayMaxStep;
	private int kcal;
	private float distance;

	public int getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(int totalStep) {
		this.totalStep = totalStep;
	}

	public int getDayMaxStep() {
		return dayMaxStep;
	}

	public void setDayMaxStep(int dayMaxStep) {
		this.dayMaxStep = dayMaxStep;
	}

	public int getKcal() {
		return kcal;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
}

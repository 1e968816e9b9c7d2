package com.zalvelio.sportwatch.entity;

/**
 * 间歇训练的一段：分和秒
 */
public class IntervalTimerEntity {

	private int minus;
	private int second;

	public int getMinus() {
		return minus;
	}

	public void setMinus(int minus) {
		this.minus = minus;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}

package com.zalvelio.sportwatch.ble.protocol.action.activity.entity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** One activity of the watch's activity list: its start (year of the century), duration in minutes and totals. */
public class FileActivityItemHolder {

	private final int year, month, date, hour, min, sec;
	private final int duration, gpsStatus, lock, cadence, calorie, distance, number;

	public FileActivityItemHolder(int year, int duration, int month, int gpsStatus, int date, int lock, int hour,
			int cadence, int min, int calorie, int sec, int distance, int number) {
		this.year = year;
		this.duration = duration;
		this.month = month;
		this.gpsStatus = gpsStatus;
		this.date = date;
		this.lock = lock;
		this.hour = hour;
		this.cadence = cadence;
		this.min = min;
		this.calorie = calorie;
		this.sec = sec;
		this.distance = distance;
		this.number = number;
	}

	public Date getActivityDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2000 + year, month - 1, date, hour, min, sec);
		return calendar.getTime();
	}

	/** the day, yyMMdd */
	public String getFileDate() {
		return String.format(Locale.ENGLISH, "%02d%02d%02d", year, month, date);
	}

	/** a file name for the activity */
	public String getDetailDate() {
		return String.format(Locale.ENGLISH, "%02d%02d%02d%02d%02d%02d.fit", year, month, date, hour, min, sec);
	}

	/** the start as text */
	public String getDetailDate2() {
		return String.format(Locale.ENGLISH, "20%02d-%02d-%02d %02d:%02d:%02d", year, month, date, hour, min, sec);
	}

	public int getStartHour() {
		return hour;
	}

	public int getStartMin() {
		return min;
	}

	private int getEndMinuteOfDay() {
		return Math.min(hour * 60 + min + duration, 24 * 60 - 1);
	}

	public int getEndHour() {
		return getEndMinuteOfDay() / 60;
	}

	public int getEndMin() {
		return getEndMinuteOfDay() % 60;
	}

	public int getDuration() {
		return duration;
	}

	public int getGpsStatus() {
		return gpsStatus;
	}

	public int getLock() {
		return lock;
	}

	public int getCadence() {
		return cadence;
	}

	public int getCalorie() {
		return calorie;
	}

	public int getDistance() {
		return distance;
	}

	public int getNumber() {
		return number;
	}
}

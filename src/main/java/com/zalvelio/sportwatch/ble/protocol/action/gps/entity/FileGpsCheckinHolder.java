package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

import com.zalvelio.sportwatch.com.LogPrinter;

public class FileGpsCheckinHolder {

	private float kal ; //卡路里
	private GpsDataEntity gpsEntity;
	private int instance;//总距离
	private String dateTime;//开始时间
	private int duration;//运动时长
	private int pauseDuration;//暂停时长
	private FileGpsListNameHolder gpsListNameHolder;
	public void display(){
		LogPrinter.i("kal :"+kal + ",duration :"+duration + ",pauseDuration :"+pauseDuration + ",instance :"+instance + ",dateTime :"+dateTime
				+ ",gpsEntity :"+gpsEntity.displayStr() + ",fileDate :"+gpsListNameHolder.getFileDate());
	}
	public float getKal() {
		return kal;
	}
	public void setKal(float kal) {
		this.kal = kal;
	}
	public GpsDataEntity getGpsEntity() {
		return gpsEntity;
	}
	public void setGpsEntity(GpsDataEntity gpsEntity) {
		this.gpsEntity = gpsEntity;
	}
	public int getInstance() {
		return instance;
	}
	public void setInstance(int instance) {
		this.instance = instance;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getPauseDuration() {
		return pauseDuration;
	}
	public void setPauseDuration(int pauseDuration) {
		this.pauseDuration = pauseDuration;
	}
	public FileGpsListNameHolder getGpsListNameHolder() {
		return gpsListNameHolder;
	}
	public void setGpsListNameHolder(FileGpsListNameHolder gpsListNameHolder) {
		this.gpsListNameHolder = gpsListNameHolder;
	}

	
}

package com.zalvelio.sportwatch.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class WatchEntity implements Serializable {
	
	private static final long serialVersionUID = 3472313758818825822L;

	private Integer id;
	private String type;
	private String name;
	private String uuid;
	private String detail;
	private String updateTime;
	private int lastBattery = 0;
	public int getLastBattery() {
		return lastBattery;
	}
	public void setLastBattery(int lastBattery) {
		this.lastBattery = lastBattery;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getShowName() {
		
		return TextUtils.isEmpty(detail) ? (WatchUtils.getWatchAlias(type) + "_EZON") : (WatchUtils.getWatchAlias(type) + "_" + detail);
	}
	public String getUpdateTime() {
		return  updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	@Override
	public String toString() {
		return "WatchEntity [id=" + id + ", type=" + type + ", name=" + name + ", uuid=" + uuid + ", detail=" + detail + ", updateTime=" + updateTime + ",lastBattery = "+lastBattery+"]";
	}
	
	public String getUniqName() {
		return !TextUtils.isEmpty(uuid) ? uuid : ( !TextUtils.isEmpty(detail) ?  detail : name);
	}
	
	/**
	 * 判断是否是G系列的设备。
	 */
	public boolean isGseries(){
		return WatchUtils.isGseries(type);
	}
	
	/**
	 * 判断是否是C系列的设备。
	 */
	public boolean isCseriesForUISetting(){
		return WatchUtils.isCseries(type);
	}
	public boolean isSseries(){
		return WatchUtils.isSseries(type);
	}
	
	public boolean isPayDevice(){
		return "E1Pay".equals(type);
	}
	
	public boolean isHaveDeviceUIDisplayable(){
		return WatchUtils.isE1HR(type) || WatchUtils.isCseries(type) || WatchUtils.isS6(type);
	}
	/**
	 * 得到UUID_ID.用以设备的唯一标识
	 */
	public String getUUIDNameAndId(){
		return getUniqName() + "_" + getId();
	}
}

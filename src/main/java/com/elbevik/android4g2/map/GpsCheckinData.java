package com.elbevik.android4g2.map;

/**
 * 签到列表的一行: 序号, 签到时间, 距离(km), 用时, 配速
 */
public class GpsCheckinData {
	public String index;
	public String checkinTime;
	public String distance;
	public String seconds;
	public String pace;

	public GpsCheckinData(String index, String checkinTime, String distance, String seconds, String pace) {
		this.index = index;
		this.checkinTime = checkinTime;
		this.distance = distance;
		this.seconds = seconds;
		this.pace = pace;
	}
}

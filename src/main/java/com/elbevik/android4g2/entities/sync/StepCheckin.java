package com.elbevik.android4g2.entities.sync;

import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

public class StepCheckin  implements Serializable {
    private static final long serialVersionUID = 3183583377026541577L;
    /**
     * 主键
     */
    @DatabaseField(id = true, canBeNull = false)
    private Integer id;
	/**
	 * 手表id
	 */
    @DatabaseField
	private Integer watchId;
	/**
	 * 时区
	 */
    @DatabaseField
	private Integer timeZone;
	/**
	 * 记录日期
	 */
    @DatabaseField
	private String day;
	/**
	 * 记录时间点
	 */
    @DatabaseField
	private String pTimes;
	/**
	 * 步数
	 */
    @DatabaseField
	private String pSteps;
	/**
	 * 米数
	 */
    @DatabaseField
	private String pMetres;
	/**
	 * 同步时间
	 */
    @DatabaseField
	private Long syncTime = 0L;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWatchId() {
		return watchId;
	}

	public void setWatchId(Integer watchId) {
		this.watchId = watchId;
	}

	public Integer getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(Integer timeZone) {
		this.timeZone = timeZone;
	}

	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getpTimes() {
		return pTimes;
	}
	public void setpTimes(String pTimes) {
		this.pTimes = pTimes;
	}
	public String getpSteps() {
		return pSteps;
	}
	public void setpSteps(String pSteps) {
		this.pSteps = pSteps;
	}
	public String getpMetres() {
		return pMetres;
	}
	public void setpMetres(String pMetres) {
		this.pMetres = pMetres;
	}
	
	
	public Long getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(Long syncTime) {
	    this.syncTime = syncTime;
	}


	
	public static String[] getUploadFiedls(){
		return new String[]{"WatchId","TimeZone","Day","PTimes","PSteps","PMetres"};
	}
	/**
	 * 获取上传的数据项
	 */
	public String getItem() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append(watchId).append(",");
		builder.append(timeZone).append(",");
		builder.append(day).append(",");
		builder.append(pTimes).append("\",\"");
		builder.append(pSteps).append("\",\"");
		builder.append(pMetres).append("\",");
		builder.append(syncTime == null ? "0": syncTime );
		builder.append("]");
		return builder.toString();
	}

	@Override
	public String toString() {
		return "StepCheckin [id=" + id + ", watchId=" + watchId
		        + ", timeZone=" + timeZone + ", day=" + day + ", pTimes="
		        + pTimes + ", pSteps=" + pSteps + ", pMetres=" + pMetres
		        + ", syncTime=" + syncTime + "]";
	}
	
	

}

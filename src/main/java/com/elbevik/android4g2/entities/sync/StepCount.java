package com.elbevik.android4g2.entities.sync;

import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

/**
 * 步行数据
 */
public class StepCount implements Serializable {
	/**
	 * 主键
	 */
	@DatabaseField(id = true, canBeNull = false)
	private Integer id;
	/**
	 * 手表类型
	 */
	private String watchType;
	/**
	 * 硬件id
	 */
	@DatabaseField
	private String watchId;
	/**
	 * 计数日
	 */
	@DatabaseField
	private String day;
	/**
	 * 计数开始时间
	 */
	@DatabaseField
	private String startTime;
	/**
	 * 计数结束时间
	 */
	@DatabaseField
	private String endTime;
	/**
	 * 每个时间点的步数详情
	 */
	@DatabaseField
	private String stepDetail;
	/**
	 * 时区
	 */
	@DatabaseField
	private String timeZone;
	/**
	 * 本次计数期中，计步总数
	 */
	@DatabaseField
	private String totalStep;
	/**
	 * 本次计数期中，所用时长
	 */
	@DatabaseField
	private String totalMinute;
	/**
	 * 本次计数期中，消耗的卡路里总数
	 */
	@DatabaseField
	private String totalKcal;

	/**
	 * 本次计数期中，米数
	 */
	@DatabaseField
	private String totalMetre;
	/**
	 * 运动目标
	 */
	@DatabaseField
	private String sportGoal;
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

	public String getWatchId() {
		return watchId;
	}

	public void setWatchId(String watchId) {
		this.watchId = watchId;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStepDetail() {
		return stepDetail;
	}

	public void setStepDetail(String stepDetail) {
		this.stepDetail = stepDetail;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(String totalStep) {
		this.totalStep = totalStep;
	}

	public String getTotalMinute() {
		return totalMinute;
	}

	public void setTotalMinute(String totalMinute) {
		this.totalMinute = totalMinute;
	}

	public String getTotalKCal() {
		return totalKcal;
	}

	public void setTotalKCal(String totalKCal) {
		this.totalKcal = totalKCal;
	}

	public String getTotalMetre() {
		return totalMetre;
	}

	public void setTotalMetre(String totalMetre) {
		this.totalMetre = totalMetre;
	}

	public String getSportGoal() {
		return sportGoal;
	}

	public void setSportGoal(String sportGoal) {
		this.sportGoal = sportGoal;
	}

	public Long getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}

	public static String[] getIgnoreFiedls() {
		return new String[] { "syncTime", "id", "watchType" };

	}

	@Override
	public String toString() {
		return "StepCount [watchId=" + watchId + ", day=" + day
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", timeZone=" + timeZone + ", totalStep=" + totalStep
				+ ", totalMinute=" + totalMinute + ", totalKcal=" + totalKcal
				+ ", totalMetre=" + totalMetre + ", sportGoal=" + sportGoal
				+ "]";
	}

	public String getWatchType() {
		return watchType;
	}

	public void setWatchType(String watchType) {
		this.watchType = watchType;
	}

}

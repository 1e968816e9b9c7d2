package com.zalvelio.sportwatch.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 
 * @ClassName UserExtend
 * @Description 用户扩展属性
 * 
 */

public class UserExtend implements Serializable {

	private static final String OPEN = "1";

	private static final long serialVersionUID = 5038368945615442693L;

	/**
	 * 获取默认值的UserExtend
	 */
	public static UserExtend defaultUserExtend() {
		UserExtend userExtend = new UserExtend();

		userExtend.setHasSportPlan(OPEN);
		userExtend.setHasSportGoal(OPEN);
		userExtend.setHasIncomingCall(OPEN);
		userExtend.setHasSedentary(OPEN);
		userExtend.setHasAlarmClock(OPEN);
		userExtend.setHasBirthdayClock(OPEN);
		userExtend.setHasHourRemind(OPEN);
		userExtend.setHasLostRemind(OPEN);
		userExtend.setSportType("0");
		userExtend.setAltitude(0);
		userExtend.setTimeSportPlan("18:00");
		userExtend.setTargetMetre(0);
		userExtend.setTargetStep(1000);
		userExtend.setTimeSedentaryStart("09:00");
		userExtend.setTimeSedentaryEnd("18:00");
		userExtend.setTimeAlarmClock("09:00");
		userExtend.setTimeBirthdayClock("01/01 09:00");
		userExtend.setHasPaceRemind(OPEN);
		userExtend.setTimePaceMin(60);
		userExtend.setTimePaceMax(720);
		userExtend.setAutoLap(1F);
		userExtend.setBpmMax(160);
		userExtend.setBpmMin(100);
		userExtend.setHasBpmRemind("0");	//关闭心率提醒
		userExtend.setHasAutoLap("1");
		userExtend.setHasMeasureHeart("1");
		
		return userExtend;
	}
	private Integer id;
	private String userId;
	private String hasSportPlan;
	private String hasSportGoal;
	private String hasIncomingCall;
	private String hasSedentary;
	private String hasAlarmClock;
	private String hasBirthdayClock;
	private String hasHourRemind;
	private String hasLostRemind;
	
	private String sportType;
	
	private Integer altitude;
	private String timeSportPlan;
	private Integer targetMetre;
	private Integer targetStep;
	private String timeSedentaryStart;
	private String timeSedentaryEnd;
	private String timeAlarmClock;
	private String timeBirthdayClock;
	private String hasPaceRemind;
	private Integer timePaceMin;
	private Integer timePaceMax;
	private Float autoLap;
	private Integer bpmMax;
	private Integer bpmMin;
	private String hasBpmRemind;
	
	private String hasAutoLap;
	
	private String hasMeasureHeart;
	public Integer getTimePaceMin() {
		return timePaceMin;
	}
	public void setTimePaceMin(Integer timePaceMin) {
		this.timePaceMin = timePaceMin;
	}
	public Integer getTimePaceMax() {
		return timePaceMax;
	}
	public void setTimePaceMax(Integer timePaceMax) {
		this.timePaceMax = timePaceMax;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getHasSportPlan() {
		return hasSportPlan;
	}
	public void setHasSportPlan(String hasSportPlan) {
		this.hasSportPlan = hasSportPlan;
	}
	public String getHasSportGoal() {
		return hasSportGoal;
	}
	public void setHasSportGoal(String hasSportGoal) {
		this.hasSportGoal = hasSportGoal;
	}
	public String getHasIncomingCall() {
		return hasIncomingCall;
	}
	public void setHasIncomingCall(String hasIncomingCall) {
		this.hasIncomingCall = hasIncomingCall;
	}
	public String getHasSedentary() {
		return hasSedentary;
	}
	public void setHasSedentary(String hasSedentary) {
		this.hasSedentary = hasSedentary;
	}
	public String getHasAlarmClock() {
		return hasAlarmClock;
	}
	public void setHasAlarmClock(String hasAlarmClock) {
		this.hasAlarmClock = hasAlarmClock;
	}
	public String getHasBirthdayClock() {
		return hasBirthdayClock;
	}
	public void setHasBirthdayClock(String hasBirthdayClock) {
		this.hasBirthdayClock = hasBirthdayClock;
	}
	public String getHasHourRemind() {
		return hasHourRemind;
	}
	public void setHasHourRemind(String hasHourRemind) {
		this.hasHourRemind = hasHourRemind;
	}
	public String getSportType() {
		return sportType;
	}
	public void setSportType(String sportType) {
		this.sportType = sportType;
	}
	public Integer getAltitude() {
		return altitude;
	}
	public void setAltitude(Integer altitude) {
		this.altitude = altitude;
	}
	public String getTimeSportPlan() {
		return timeSportPlan;
	}
	public void setTimeSportPlan(String timeSportPlan) {
		this.timeSportPlan = timeSportPlan;
	}
	public Integer getTargetMetre() {
		return targetMetre == null ? 0 : targetMetre;
	}
	public void setTargetMetre(Integer targetMetre) {
		this.targetMetre = targetMetre;
	}

	public Integer getTargetStep() {
		return targetStep == null ? 1000 : targetStep;
	}
	public void setTargetStep(Integer targetStep) {
		this.targetStep = targetStep;
	}
	public String getTimeSedentaryStart() {
		return timeSedentaryStart;
	}
	public void setTimeSedentaryStart(String timeSedentaryStart) {
		this.timeSedentaryStart = timeSedentaryStart;
	}
	public String getTimeSedentaryEnd() {
		return timeSedentaryEnd;
	}
	public void setTimeSedentaryEnd(String timeSedentaryEnd) {
		this.timeSedentaryEnd = timeSedentaryEnd;
	}
	public String getTimeAlarmClock() {
		return timeAlarmClock;
	}
	public void setTimeAlarmClock(String timeAlarmClock) {
		this.timeAlarmClock = timeAlarmClock;
	}
	public String getTimeBirthdayClock() {
		return timeBirthdayClock;
	}
	public void setTimeBirthdayClock(String timeBirthdayClock) {
		this.timeBirthdayClock = timeBirthdayClock;
	}
	public String getHasPaceRemind() {
		return hasPaceRemind;
	}
	public void setHasPaceRemind(String hasPaceRemind) {
		this.hasPaceRemind = hasPaceRemind;
	}
	public static boolean isOpen(String b) {
		return OPEN.equals(b);
	}
	public Float getAutoLap() {
		return autoLap == null ? 1F : autoLap;
	}
	public void setAutoLap(Float autoLap) {
		this.autoLap = autoLap;
	}
	public Integer getBpmMax() {
		return bpmMax;
	}
	public int getBpmMaxInt() {
		return bpmMax == null ? 150 : bpmMax;
	}
	public void setBpmMax(Integer bpmMax) {
		this.bpmMax = bpmMax;
	}
	public Integer getBpmMin() {
		return bpmMin;
	}
	public int getBpmMinInt() {
		return bpmMin == null ? 60 : bpmMin;
	}
	public void setBpmMin(Integer bpmMin) {
		this.bpmMin = bpmMin;
	}
	public String getHasBpmRemind() {
		return hasBpmRemind;
	}
	public void setHasBpmRemind(String hasBpmRemind) {
		this.hasBpmRemind = hasBpmRemind;
	}
	public String getHasAutoLap() {
		return TextUtils.isEmpty(hasAutoLap) ? "" : hasAutoLap;
	}
	public void setHasAutoLap(String hasAutoLap) {
		this.hasAutoLap = hasAutoLap;
	}
	@Override
	public String toString() {
		return "UserExtend [hasPaceRemind=" + hasPaceRemind + ", hasIncomingCall=" + hasIncomingCall + ", altitude=" + altitude + ", timePaceMin=" + timePaceMin + ", timeSportPlan="
				+ timeSportPlan + ", timePaceMax=" + timePaceMax + ", timeAlarmClock=" + timeAlarmClock + ", hasSportPlan=" + hasSportPlan + ", targetStep=" + targetStep + ", id=" + id
				+ ", hasAlarmClock=" + hasAlarmClock + ", hasSportGoal=" + hasSportGoal + ", hasBirthdayClock=" + hasBirthdayClock + ", targetMetre=" + targetMetre + ", timeSedentaryStart="
				+ timeSedentaryStart + ", sportType=" + sportType + ", userId=" + userId + ", hasSedentary=" + hasSedentary + ", timeSedentaryEnd=" + timeSedentaryEnd + ", hasHourRemind="
				+ hasHourRemind + ", timeBirthdayClock=" + timeBirthdayClock + ", hasMeasureHeart=" + hasMeasureHeart+ ",hasLostRemind :+"+hasLostRemind+"]";
	}
	public String getHasLostRemind() {
		return hasLostRemind;
	}
	public void setHasLostRemind(String hasLostRemind) {
		this.hasLostRemind = hasLostRemind;
	}
	public String getHasMeasureHeart() {
		return hasMeasureHeart;
	}
	public void setHasMeasureHeart(String hasMeasureHeart) {
		this.hasMeasureHeart = hasMeasureHeart;
	}
}

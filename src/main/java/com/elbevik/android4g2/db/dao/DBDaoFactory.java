package com.elbevik.android4g2.db.dao;

import com.elbevik.android4g2.application.AppStudio;

/**
 * Dao 创建工厂
 */
public class DBDaoFactory {
	private static StepCountDao stepCountDao;
	private static BpmCountDao bpmCountDao;
	private static IntervalTimerDao intervalTimerDao;
	private static BpmHourCountDao bpmHourCountDao;
	private static SleepHistoryItemDao sleepHistoryItemDao;
	private static GpsLocusDao gpsLocusDao;
	private static GpsCheckinDao gpsCheckinDao;
	private static StepCheckinDao stepCheckinDao;
	private static CommentMsgDao commentMsgDao;
	
	
	public static synchronized IntervalTimerDao getIntervalTimerDao(){
		if(intervalTimerDao == null){
			intervalTimerDao = new IntervalTimerDao(AppStudio.getInstance());
		}
		return intervalTimerDao;
	}
	
	
	public static synchronized BpmHourCountDao getBpmHourCountDao(){
		if(bpmHourCountDao == null){
			bpmHourCountDao = new BpmHourCountDao(AppStudio.getInstance());
		}
		return bpmHourCountDao;
	}
	
	public static synchronized SleepHistoryItemDao getSleepHistoryItemDao(){
		if(sleepHistoryItemDao == null){
			sleepHistoryItemDao = new SleepHistoryItemDao(AppStudio.getInstance());
		}
		return sleepHistoryItemDao;
	}
	public static synchronized BpmCountDao getBpmCountDao(){
		if(bpmCountDao == null){
			bpmCountDao = new BpmCountDao(AppStudio.getInstance());
		}
		return bpmCountDao;
	}
	public static synchronized CommentMsgDao getCommentMsgDao(){
		if(commentMsgDao == null){
			commentMsgDao = new CommentMsgDao(AppStudio.getInstance());
		}
		return commentMsgDao;
	}
	public static synchronized StepCountDao getStepCountDao(){
		if(stepCountDao == null){
			stepCountDao = new StepCountDao(AppStudio.getInstance());
		}
		return stepCountDao;
	}
	
	/**
	 * 获取轨迹数据库操作实例
	 */
	public static synchronized GpsLocusDao getGpsLocusDao(){
		if(gpsLocusDao == null){
			gpsLocusDao = new GpsLocusDao(AppStudio.getInstance());;
		}
		return gpsLocusDao;
	}
	/**
	 * 获取计次数据库操作实例
	 */
	public static synchronized GpsCheckinDao getGpsCheckinDao(){
		if(gpsCheckinDao == null){
			gpsCheckinDao = new GpsCheckinDao(AppStudio.getInstance());;
		}
		return gpsCheckinDao;
	}
	/**
	 * 获取分段数据库操作实例
	 */
	public static synchronized StepCheckinDao getStepCheckinDao(){
		if(stepCheckinDao == null){
			stepCheckinDao = new StepCheckinDao(AppStudio.getInstance());;
		}
		return stepCheckinDao;
	}
}

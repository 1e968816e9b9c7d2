package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.StepCheckin;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class StepCheckinDao {

	private DBHelper dbHelper;
	private SQLiteDatabase readDb;
	private final String QUERY_ALL_SQL = "SELECT * FROM StepCheckin";
	private final String QUERY_BY_WATCHID_SQL = "SELECT * FROM StepCheckin WHERE watchId = ?";
	private final String QUERY_UNSYNC_DATA_SQL = "SELECT * FROM StepCheckin WHERE watchId = ? AND syncTime = ? ";
	private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT * FROM StepCheckin WHERE watchId = ? AND day = ?";
	
	protected StepCheckinDao(Context context) {
		dbHelper = DBManager.getDBHelper(context);
		readDb = dbHelper.getReadDB();
		createTableIfNotexist();
	}
	
	private void createTableIfNotexist() {
		Cursor cursor = null;
		try {
			cursor = readDb.rawQuery(QUERY_BY_WATCHID_SQL, new String[]{"0"});
			cursor.moveToFirst();
			if(!cursor.isAfterLast()) {
				StepCheckin step = new StepCheckin();
				
				step.setId(cursor.getInt(cursor.getColumnIndex("id")));
				step.setWatchId(cursor.getInt(cursor.getColumnIndex("watchId")));
				step.setTimeZone(cursor.getInt(cursor.getColumnIndex("timeZone")));
				step.setDay(getCsValue(cursor, "day"));
				step.setpTimes(getCsValue(cursor, "pTimes"));
				step.setpSteps(getCsValue(cursor, "pSteps"));
				step.setpMetres(getCsValue(cursor, "pMetres"));
				step.setSyncTime(cursor.getLong(cursor.getColumnIndex("syncTime")));
				
			}
		} catch(Exception ex) {
			ex.printStackTrace();
			dbHelper.createTable("com.elbevik.android4g2.entities.sync.StepCheckin");
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}
	
	private String getCsValue(Cursor cursor, String value) {
		return cursor.getString(cursor.getColumnIndex(value));
	}
	
	private List<StepCheckin> resolveCursor(Cursor cursor) {
		List<StepCheckin> list = new ArrayList<StepCheckin>();
		try {
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				StepCheckin step = new StepCheckin();
				
				step.setId(cursor.getInt(cursor.getColumnIndex("id")));
				step.setWatchId(cursor.getInt(cursor.getColumnIndex("watchId")));
				step.setTimeZone(cursor.getInt(cursor.getColumnIndex("timeZone")));
				step.setDay(getCsValue(cursor, "day"));
				step.setpTimes(getCsValue(cursor, "pTimes"));
				step.setpSteps(getCsValue(cursor, "pSteps"));
				step.setpMetres(getCsValue(cursor, "pMetres"));
				step.setSyncTime(cursor.getLong(cursor.getColumnIndex("syncTime")));
				
				list.add(step);
				cursor.moveToNext();
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	
	public List<StepCheckin> queryAllData() {
		return resolveCursor(readDb.rawQuery(QUERY_ALL_SQL, null));
	}
	
	public List<StepCheckin> queryByWatchId(int watchId) {
		return resolveCursor(readDb.rawQuery(QUERY_BY_WATCHID_SQL, new String[]{watchId + ""}));
	}
	
	public StepCheckin queryLastStepCheckinWithIdAndDay(int watchId, String day) {
		List<StepCheckin> stepCheckinList = queryWithIdAndDay(watchId, day);
		if(stepCheckinList.size() > 0) {
			return stepCheckinList.get(0);
		}
		return null;
	}
	
	public List<StepCheckin> queryWithIdAndDay(int watchId, String day) {
		return resolveCursor(readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL, new String[]{watchId+"", day}));
	}
	
	public List<StepCheckin> queryUnSyncData(WatchEntity[] entities) {
		if(entities == null || entities.length == 0) {
			return new ArrayList<StepCheckin>();
		} else {
			List<StepCheckin> list = new ArrayList<StepCheckin>();
			for(int i = 0; i < entities.length; i++) {
				list.addAll(resolveCursor(readDb.rawQuery(QUERY_UNSYNC_DATA_SQL, new String[]{ entities[i].getId() + "", "0"})));
			}
			return list;
		}
	}
	
	public String queryLastSyncTime(WatchEntity[] entities) {
		if(entities == null || entities.length == 0) {
			return "0";
		}
		long time = 0;
		StringBuffer buffer = new StringBuffer(128);
		for(int i = 0; i < entities.length; i++) {
			buffer.append(entities[i].getId() + ",");
		}
		String sql = "SELECT syncTime FROM StepCheckin WHERE watchId in (" + buffer.substring(0, buffer.length() - 1) 
				+ ") ORDER BY syncTime DESC";
		Cursor cursor = readDb.rawQuery(sql, null);
		try {
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					time = cursor.getLong(cursor.getColumnIndex("syncTime"));
					break;
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return time + "";
	}
	
	public void batchAddOrUpdate(List<StepCheckin> list) {
		if(list == null || list.size() == 0) {
			return;
		}
		SQLiteDatabase db = dbHelper.getWriteDB();
		db.beginTransaction();
		try {
			for(StepCheckin stepCheckin : list) {
				insert(stepCheckin, db);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		SQLiteDatabase.releaseMemory();
	}
	
	public void addOrUpdate(StepCheckin stepCheckin) {
		SQLiteDatabase db = dbHelper.getWriteDB();
		insert(stepCheckin, db);
	}
	
	private void insert(StepCheckin stepCheckin, SQLiteDatabase db) {
		//先删除已有数据
		delData(stepCheckin, db);
		//再插入
		ContentValues values = new ContentValues();
		values.put("watchId", stepCheckin.getWatchId());
		values.put("day", stepCheckin.getDay());
		values.put("timeZone", stepCheckin.getTimeZone());
		values.put("pTimes", stepCheckin.getpTimes());
		values.put("pSteps", stepCheckin.getpSteps());
		values.put("pMetres", stepCheckin.getpMetres());
		values.put("syncTime", stepCheckin.getSyncTime());
		db.insert("StepCheckin", null, values);
	}
	
	private void delData(StepCheckin stepCheckin, SQLiteDatabase db) {
		db.delete("StepCheckin", "watchId = ? AND day = ? AND timeZone = ?", new String[]{stepCheckin.getWatchId() + "", 
				stepCheckin.getDay(), stepCheckin.getTimeZone() + ""});
	}
}

package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class SleepHistoryItemDao {

	private final String TEST_TABLE_EXIST = "SELECT watchId FROM SleepHistoryItem WHERE watchId = ?";
	private final String QUERY_ALL_SQL = "SELECT * FROM SleepHistoryItem";
	private final String QUERY_BY_WATCHID_SQL = "SELECT * FROM SleepHistoryItem WHERE watchId = ?";
	
	private final String QUERY_LAST_DAY_SQL = "SELECT * FROM SleepHistoryItem WHERE watchId = ? ORDER BY day DESC";
	private final String QUERY_UNSYNC_DATA_SQL = "SELECT * FROM SleepHistoryItem WHERE watchId = ? AND syncTime = ? ";
	private final String EXISTS_DAY_SQL = "SELECT watchId FROM SleepHistoryItem WHERE watchId = ? AND sportdateString = ?";
	private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT * FROM SleepHistoryItem WHERE watchId = ? AND sportdateString = ? ";
	private final String QUERY_WITH_ID_AND_WEEK_SQL = "SELECT * FROM SleepHistoryItem WHERE watchId = ? AND year = ? AND weekDay = ?";
	private final String QUERY_WITH_ID_AND_DATE_SQL = "SELECT * FROM SleepHistoryItem WHERE watchId = ? AND year = ? AND month = ? AND day = ?";
	private final String QUERY_HAS_DATA_MONTH_SQL = "SELECT DISTINCT substr(sportdateString,0,5) as month FROM SleepHistoryItem where watchId=? and totalStep>0 group by sportdateString order by sportdateString desc";
	
	private DBHelper dbHelper;
	private SQLiteDatabase readDb;

	protected SleepHistoryItemDao(Context context) {
		dbHelper = DBManager.getDBHelper(context);
		readDb = dbHelper.getReadDB();
		createTableIfNotexist();
	}

	// Probes the table; if the query fails, the table is created.
	private void createTableIfNotexist() {
		Cursor cursor = null;
		try {
			cursor = readDb.rawQuery(TEST_TABLE_EXIST, new String[]{"0"});
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				getCsValue(cursor, "watchId");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dbHelper.createTable(SleepHistoryItem.class.getName());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
	}

	/**replaces any record with the same watchId and sportdateString, then inserts the given one
	 */
	public void createOrUpdate(SleepHistoryItem allData){
		SQLiteDatabase db = dbHelper.getWriteDB();
		insert(allData, new ContentValues(),db);
	}


	public List<SleepHistoryItem> queryWithIdAndDay(String watchId,String day){
		Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL, new String[]{watchId+"",day});
		return resolveCursor(cursor);
	}

	private List<SleepHistoryItem> resolveCursor(Cursor cursor){
		List<SleepHistoryItem> allDatas = new ArrayList<SleepHistoryItem>();
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SleepHistoryItem data = new SleepHistoryItem();
				setupSleepHistoryItem(cursor, data);
				allDatas.add(data);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return allDatas;
	}

	private void setupSleepHistoryItem(Cursor cursor,SleepHistoryItem book){
		book.setId(cursor.getInt(cursor.getColumnIndex("id")));
		book.setWatchId(getCsValue(cursor, "watchId"));
		book.setYear(cursor.getInt(cursor.getColumnIndex("year")));		
		book.setMonth(cursor.getInt(cursor.getColumnIndex("month")));	
		book.setDay(cursor.getInt(cursor.getColumnIndex("day")));
		book.setSleepTime(cursor.getInt(cursor.getColumnIndex("sleepTime")));
		
		book.setSleepStatus(cursor.getInt(cursor.getColumnIndex("sleepStatus")));
		book.setWeekDay(cursor.getInt(cursor.getColumnIndex("weekDay")));
		book.setWeekDes(cursor.getInt(cursor.getColumnIndex("weekDes")));
		book.setSportdateString(getCsValue(cursor, "sportdateString"));
		book.setValueIndex(getCsValue(cursor, "valueIndex"));
		book.setUserStartSleepTime(cursor.getInt(cursor.getColumnIndex("userStartSleepTime")));
		book.setUserWakeUpTime(cursor.getInt(cursor.getColumnIndex("userWakeUpTime")));
		book.setLightSleepTime(cursor.getInt(cursor.getColumnIndex("lightSleepTime")));
		book.setDeepSleepTime(cursor.getInt(cursor.getColumnIndex("deepSleepTime")));
		book.setWakeUpTime(cursor.getInt(cursor.getColumnIndex("wakeUpTime")));
		book.setTimezone(cursor.getInt(cursor.getColumnIndex("timezone")));
		book.setSynchroOk(cursor.getInt(cursor.getColumnIndex("synchroOk"))==1);
	}

	private String getCsValue(Cursor cursor, String key){
		return cursor.getString(cursor.getColumnIndex(key));
	}

	public void queryAllData(final OnResultListener<List<SleepHistoryItem>> resultListener){
		HttpEnvironment.getInstance().submit(new Runnable() {
			
			@Override
			public void run() {
				Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL, null);
				if(resultListener!=null){
					resultListener.onResult(resolveCursor(cursor));
				}						
			}
		});
		
	}

	public void queryByWatchId(final int watchId,final OnResultListener<List<SleepHistoryItem>> resultListener){
		HttpEnvironment.getInstance().submit(new Runnable() {
			
			@Override
			public void run() {
				Cursor cursor = readDb.rawQuery(QUERY_BY_WATCHID_SQL, new String[]{watchId+""});
				if(resultListener!=null){
					resultListener.onResult(resolveCursor(cursor));
				}						
			}
		});

	}

	private void insert(SleepHistoryItem entity, ContentValues values,SQLiteDatabase db){
		delData(entity,db);
		values.put("watchId", entity.getWatchId());
		values.put("year", entity.getYear());
		values.put("month", entity.getMonth());
		values.put("day", entity.getDay());
		values.put("sleepTime", entity.getSleepTime());
		values.put("sleepStatus", entity.getSleepStatus());
		values.put("weekDay", entity.getWeekDay());
		values.put("weekDes", entity.getWeekDes());
		values.put("valueIndex", entity.getValueIndex());
		values.put("sportdateString", entity.getSportdateString());
		values.put("userStartSleepTime", entity.getUserStartSleepTime());
		values.put("userWakeUpTime", entity.getUserWakeUpTime());
		values.put("lightSleepTime", entity.getLightSleepTime());
		values.put("deepSleepTime", entity.getDeepSleepTime());
		values.put("wakeUpTime", entity.getWakeUpTime());
		values.put("timeZone", entity.getTimezone());
		values.put("synchroOk", entity.isSynchroOk());
		db.insert("SleepHistoryItem", null, values);		
	}


	private void delData(SleepHistoryItem entity,SQLiteDatabase db){
		db.delete("SleepHistoryItem", "watchId = ? AND sportdateString = ? ", new String[]{entity.getWatchId()+"",entity.getSportdateString()});
	}
	
	public List<SleepHistoryItem> getWeekList(int watchId,int year, int week){
		return resolveCursor(readDb.rawQuery(QUERY_WITH_ID_AND_WEEK_SQL, new String[]{watchId + "", year + "", week + ""}));
	}
	
	public List<SleepHistoryItem> getDaySleepItemList(Integer watchId,int year, int month,int day){
		return resolveCursor(readDb.rawQuery(QUERY_WITH_ID_AND_DATE_SQL, new String[]{watchId + "", year + "", month+"",day + ""}));
	}
}

package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class IntervalTimerDao {
	
	private final String TEST_TABLE_EXIST = "SELECT watchId FROM IntervalTimerInfo WHERE watchId = ?";
	private final String QUERY_ALL_SQL = "SELECT * FROM IntervalTimerInfo";
	private final String QUERY_BY_WATCHID_SQL = "SELECT * FROM IntervalTimerInfo WHERE watchId = ?";
	
	private final String QUERY_LAST_DAY_SQL = "SELECT * FROM IntervalTimerInfo WHERE watchId = ? ORDER BY day DESC";
	private final String QUERY_UNSYNC_DATA_SQL = "SELECT * FROM IntervalTimerInfo WHERE watchId = ? AND syncTime = ? ";
	private final String EXISTS_DAY_SQL = "SELECT watchId FROM IntervalTimerInfo WHERE watchId = ? AND day = ?";
	private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT * FROM IntervalTimerInfo WHERE watchId = ? AND day = ? ";
	private final String QUERY_WITH_ID_AND_DATE_SQL = "SELECT * FROM IntervalTimerInfo WHERE watchId = ? AND day = ?";
	private final String QUERY_BETWEEN_DAY_DESC_SQL = "SELECT * FROM IntervalTimerInfo WHERE watchId = ? AND day BETWEEN ? AND ? ORDER BY DAY DESC";
	private final String QUERY_HAS_DATA_MONTH_SQL = "SELECT DISTINCT substr(day,0,5) as month FROM IntervalTimerInfo where watchId=?  group by day order by day desc";
	
	private DBHelper dbHelper;	
	private SQLiteDatabase readDb;

	protected IntervalTimerDao(Context context) {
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
			dbHelper.createTable(IntervalTimerInfo.class.getName());
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
	}	
	
	/**replaces any record with the same watchId and time, then inserts the given one
	 */
	public void createOrUpdate(IntervalTimerInfo allData){
		SQLiteDatabase db = dbHelper.getWriteDB();
		insert(allData, new ContentValues(),db);
	}
	
	public List<IntervalTimerInfo> queryBetweenDayDesc(String watchId,String startDate,String endDate){
		Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_DESC_SQL, new String[]{watchId+"",startDate,endDate});
		return resolveCursor(cursor);
	}
	
	public List<IntervalTimerInfo> queryWithIdAndDay(String watchId,String day){
		Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL, new String[]{watchId+"",day});
		return resolveCursor(cursor);
	}
	
	private List<IntervalTimerInfo> resolveCursor(Cursor cursor){
		List<IntervalTimerInfo> allDatas = new ArrayList<IntervalTimerInfo>();
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				IntervalTimerInfo data = new IntervalTimerInfo();
				setupIntervalTimer(cursor, data);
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
	
	private void setupIntervalTimer(Cursor cursor,IntervalTimerInfo book){
		book.setId(cursor.getInt(cursor.getColumnIndex("id")));
		book.setWatchId(getCsValue(cursor, "watchId"));
		book.setTime(getCsValue(cursor, "time"));
		book.setDay(getCsValue(cursor, "day"));		
		book.setTotalTime(cursor.getInt(cursor.getColumnIndex("totalTime")));
		book.setTimeZone(cursor.getInt(cursor.getColumnIndex("timeZone")));
		book.setSportType(cursor.getInt(cursor.getColumnIndex("sportType")));
		book.setTotalLoop(cursor.getInt(cursor.getColumnIndex("totalLoop")));
		book.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
		book.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
		book.setTotalKcals(cursor.getInt(cursor.getColumnIndex("totalKcals")));
		book.setHrZoneTime(cursor.getInt(cursor.getColumnIndex("hrZoneTime")));
	}
	
	private String getCsValue(Cursor cursor, String key){
		return cursor.getString(cursor.getColumnIndex(key));
	}

	private void insert(IntervalTimerInfo entity, ContentValues values,SQLiteDatabase db){
		delData(entity,db);
		values.put("watchId", entity.getWatchId());
		values.put("time", entity.getTime());
		values.put("day", entity.getDay());
		
		values.put("totalTime", entity.getTotalTime());
		values.put("timeZone", entity.getTimeZone());
		values.put("sportType", entity.getSportType());
		values.put("totalLoop", entity.getTotalLoop());
		values.put("maxHeart", entity.getMaxHeart());
		values.put("avgHeart", entity.getAvgHeart());
		values.put("totalKcals", entity.getTotalKcals());
		values.put("hrZoneTime", entity.getHrZoneTime());
		
		db.insert("IntervalTimerInfo", null, values);		
	}
	
	
	private void delData(IntervalTimerInfo entity,SQLiteDatabase db){
		db.delete("IntervalTimerInfo", "watchId = ? AND time = ? ", new String[]{entity.getWatchId()+"",entity.getTime()});
	}

	public void queryHasDataMonth(final String watchId,final OnResultListener<List<String>> listener) {
		HttpEnvironment.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				List<String> dataList = new ArrayList();
				Cursor cursor = readDb.rawQuery(IntervalTimerDao.this.QUERY_HAS_DATA_MONTH_SQL, new String[] { watchId+"" });
				try {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						String dataDate = cursor.getString(cursor.getColumnIndex("month"));
						if (!dataList.contains(dataDate)) {
							dataList.add(dataDate);
						}
						cursor.moveToNext();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				if (listener != null) {
					listener.onResult(dataList);
				}
			}
		});
	}
}

package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.BPMHourCount;
import com.elbevik.android4g2.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class BpmHourCountDao {
	private final String TEST_TABLE_EXIST = "SELECT watchId FROM BPMHourCount WHERE watchId = ?";

	private final String QUERY_ALL_SQL = "SELECT * FROM BPMHourCount";
	private final String QUERY_BY_WATCHID_SQL = "SELECT * FROM BPMHourCount WHERE watchId = ?";
	private final String QUERY_UNSYNC_DATA_SQL = "SELECT * FROM BPMHourCount WHERE watchId = ? AND syncTime = ? ";
	private final String QUERY_LAST_DAY_WITH_WATCH = "SELECT day,syncTime FROM BPMHourCount WHERE watchId = ? ORDER BY day DESC";
	private final String EXISTS_DAY_SQL = "SELECT watchId FROM BPMHourCount WHERE watchId = ? AND day = ? AND hour = ?";
	private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT * FROM BPMHourCount WHERE watchId = ? AND day = ?";
	private final String QUERY_BETWEEN_DAY_SQL = "SELECT * FROM BPMHourCount WHERE watchId = ? AND day BETWEEN ? AND ? ORDER BY DAY ASC";
	private final String QUERY_BETWEEN_DAY_DESC_SQL = "SELECT * FROM BPMHourCount WHERE watchId = ? AND day BETWEEN ? AND ? ORDER BY DAY DESC";

	// 查询有数据的月份
	private final String QUERY_HAS_DATA_MONTH_SQL = "SELECT DISTINCT substr(day,0,5) as month FROM BPMHourCount where watchId=?  group by day order by day desc";

	private DBHelper dbHelper;
	private SQLiteDatabase readDb;

	protected BpmHourCountDao(Context context) {
		dbHelper = DBManager.getDBHelper(context);
		readDb = dbHelper.getReadDB();
		createTableIfNotexist();
	}

	private void createTableIfNotexist() {
		Cursor cursor = null;
		try {
			cursor = readDb.rawQuery(TEST_TABLE_EXIST, new String[] { "0" });

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				getCsValue(cursor, "watchId");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dbHelper.createTable(BPMHourCount.class.getName());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private String getCsValue(Cursor cursor, String field) {
		return cursor.getString(cursor.getColumnIndex(field));
	}

	private List<BPMHourCount> resolveCursor(Cursor cursor) {
		List<BPMHourCount> list = new ArrayList<BPMHourCount>();
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				BPMHourCount entity = new BPMHourCount();
				entity.setHour(cursor.getInt(cursor
						.getColumnIndex("hour")));
				entity.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				entity.setDay(getCsValue(cursor, "day"));
				entity.setTimeZone(getCsValue(cursor, "timeZone"));
				entity.setWatchId(getCsValue(cursor, "watchId"));
				entity.setBpmDetail(getCsValue(cursor, "bpmDetail"));
				entity.setSyncTime(cursor.getLong(cursor
						.getColumnIndex("syncTime")));
				entity.setMaxBpm(getCsValue(cursor, "maxBpm"));
				entity.setAvgBpm(getCsValue(cursor, "avgBpm"));
				list.add(entity);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	public List<BPMHourCount> queryAllData() {
		Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL, null);
		return resolveCursor(cursor);
	}

	public List<BPMHourCount> queryByWatchId(int watchId) {
		Cursor cursor = readDb.rawQuery(QUERY_BY_WATCHID_SQL, new String[] { watchId + "" });
		return resolveCursor(cursor);
	}

	public List<BPMHourCount> queryUnSyncData(WatchEntity[] watchEntitys) {
		if (watchEntitys == null || watchEntitys.length == 0)
			return new ArrayList<BPMHourCount>();

		List<BPMHourCount> list = new ArrayList<BPMHourCount>();
		for (int i = 0; i < watchEntitys.length; i++) {
			Cursor cursor = readDb.rawQuery(QUERY_UNSYNC_DATA_SQL, new String[] { watchEntitys[i].getId() + "", "0" });
			list.addAll(resolveCursor(cursor));
		}
		return list;
	}

	public String queryLastSyncTime(WatchEntity[] watchEntitys) {
		if (watchEntitys == null || watchEntitys.length == 0)
			return "0";

		StringBuffer idBuffer = new StringBuffer(128);
		for (int i = 0; i < watchEntitys.length; i++) {
			idBuffer.append(watchEntitys[i].getId() + ",");
		}
		String querySql = "SELECT syncTime FROM BPMHourCount WHERE watchId in (" + idBuffer.substring(0, idBuffer.length() - 1) + ") ORDER BY syncTime DESC";

		Cursor cursor = readDb.rawQuery(querySql, null);
		long _lastSynvTime = 0;
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					_lastSynvTime = cursor.getLong(cursor.getColumnIndex("syncTime"));
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return _lastSynvTime + "";
	}

	// 获取最后一天
	public String getLastDay(String watchId) {
		Cursor cursor = readDb.rawQuery(QUERY_LAST_DAY_WITH_WATCH, new String[] { watchId + "" });
		String lastDay = "0";

		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					lastDay = getCsValue(cursor, "day");
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return lastDay;
	}

	// 获取有数据的月份
	public void queryHasDataMonth(final String watchId, final OnResultListener<List<String>> onResult) {
		HttpEnvironment.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = readDb.rawQuery(QUERY_HAS_DATA_MONTH_SQL, new String[] { watchId + "" });
				List<String> monthList = new ArrayList<String>();
				try {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						monthList.add(cursor.getString(cursor.getColumnIndex("month")));
						cursor.moveToNext();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				// 过滤掉没有有效心率数据（平均和最大心率都大于0）的月份
				List<String> filterMonthList = new ArrayList<String>();
				for (int i = 0; i < monthList.size(); i++) {
					try {
						String _month = monthList.get(i);
						int _year = Integer.parseInt("20" + _month.substring(0, 2));
						int _month0 = Integer.parseInt(_month.substring(2, 4));
						int monthRealLastDay = DateUtils.getMonthLastDay(_year, _month0);
						
						List<BPMHourCount> sportDayList = queryBetweenDay(watchId, _month + "01", _month + monthRealLastDay);
						boolean isEmptyData = true;
						for (BPMHourCount _dayItem : sportDayList) {
							_dayItem.countBpm();
							try {
								if (Integer.parseInt(_dayItem.getAvgBpm()) > 0) {
									if(Integer.parseInt(_dayItem.getMaxBpm()) > 0){
										isEmptyData = false;
										break;
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (isEmptyData)
							filterMonthList.add(_month);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				monthList.removeAll(filterMonthList);

				if (onResult != null)
					onResult.onResult(monthList);
			}
		});

	}
	
	

	public boolean existDayHour(String watchId, String day, int hour) {
		boolean exists = false;

		Cursor cursor = readDb.rawQuery(EXISTS_DAY_SQL, new String[] { watchId + "", day, hour + "" });

		try {
			exists = cursor.getCount() > 0;
			if (exists) {

				try {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(BleUtils.getFormatter("yyMMdd").parse(day));
					calendar.set(Calendar.HOUR_OF_DAY, hour);

					// 当天且在两小时内的数据视为不存在
					Calendar nowCalendar = Calendar.getInstance();

					exists = !(nowCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
							&& nowCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
							&& nowCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) 
							&& (nowCalendar.get(Calendar.HOUR_OF_DAY) - calendar.get(Calendar.HOUR_OF_DAY)) >= 0 && (nowCalendar
							.get(Calendar.HOUR_OF_DAY) - calendar.get(Calendar.HOUR_OF_DAY)) < 2);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return exists;
	}

	public List<BPMHourCount> queryWithIdAndDay(String watchId, String day) {
		Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL, new String[] { watchId + "", day });
		return resolveCursor(cursor);
	}
	
	public List<BPMHourCount> queryBetweenDay(String watchId, String startDay, String endDay) {
		Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_SQL, new String[] { watchId + "", startDay, endDay });
		return resolveCursor(cursor);
	}

	public List<BPMHourCount> queryBetweenDayDesc(String watchId, String startDay, String endDay) {
		Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_DESC_SQL, new String[] { watchId + "", startDay, endDay });
		return resolveCursor(cursor);
	}

	public void addOrUpdate(BPMHourCount entity) {
		SQLiteDatabase database = dbHelper.getWriteDB();
		insert(entity, database);
	}

	private void insert(BPMHourCount entity, SQLiteDatabase database) {
		delData(entity, database);
		ContentValues values = new ContentValues();
		values.put("watchId", entity.getWatchId());
		values.put("day", entity.getDay());
		values.put("hour", entity.getHour());
		values.put("timeZone", entity.getTimeZone());
		values.put("bpmDetail", entity.getBpmDetail());
		values.put("syncTime", entity.getSyncTime());
		values.put("maxBpm", entity.getMaxBpm());
		values.put("avgBpm", entity.getAvgBpm());

		database.insert(BPMHourCount.class.getSimpleName(), null, values);
	}

	public void batchAddOrUpdate(final List<BPMHourCount> list) {
		if (list == null || list.size() == 0)
			return;
		SQLiteDatabase database = dbHelper.getWriteDB();
		database.beginTransaction();
		try {
			for (BPMHourCount item : list) {
				insert(item, database);
			}

			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private void delData(BPMHourCount entity, SQLiteDatabase database) {
		database.delete(BPMHourCount.class.getSimpleName(), "watchId = ? AND day = ? AND hour = ? AND timeZone = ?", new String[] { entity.getWatchId() + "", entity.getDay(), entity.getHour() + "", entity.getTimeZone() });
	}

	public void delData(String watchId, String day) {
		dbHelper.getWriteDB().delete("BPMHourCount", "watchId = ? AND day = ?", new String[] { watchId, day });
	}

}

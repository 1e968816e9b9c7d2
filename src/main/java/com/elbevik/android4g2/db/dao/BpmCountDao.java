package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 *
 * 心率统计数据DAO
 */
public class BpmCountDao {

	private final String TEST_TABLE_EXIST = "SELECT watchId FROM BPMCount WHERE watchId = ?";

	private final String QUERY_ALL_SQL = "SELECT * FROM BPMCount";

	private final String QUERY_BY_WATCHID_SQL = "SELECT * FROM BPMCount WHERE watchId = ?";

	private final String QUERY_UNSYNC_DATA_SQL = "SELECT * FROM BPMCount WHERE watchId = ? AND syncTime = ? ";

	private final String QUERY_LAST_DAY_WITH_WATCH = "SELECT day,syncTime FROM BPMCount WHERE watchId = ? ORDER BY day DESC";

	private final String EXISTS_DAY_SQL = "SELECT watchId FROM BPMCount WHERE watchId = ? AND day = ?";

	private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT * FROM BPMCount WHERE watchId = ? AND day = ?";

	private final String QUERY_BETWEEN_DAY_SQL = "SELECT * FROM BPMCount WHERE watchId = ? AND day BETWEEN ? AND ? ORDER BY DAY ASC";

	private final String QUERY_BETWEEN_DAY_DESC_SQL = "SELECT * FROM BPMCount WHERE watchId = ? AND day BETWEEN ? AND ? ORDER BY DAY DESC";

	//查询所有有记录的月，从而查所有有记录的月份
	private final String QUERY_HAS_DATA_MONTH_SQL = "SELECT DISTINCT substr(day,0,5) as month FROM BPMCount where watchId=? " +
			" group by day order by day desc";


	private DBHelper dbHelper;
	private SQLiteDatabase readDb;

	protected BpmCountDao(Context context) {
		dbHelper = DBManager.getDBHelper(context);
		readDb = dbHelper.getReadDB();
		createTableIfNotexist();
	}

	private void createTableIfNotexist() {
		Cursor cursor = null;
		try {
			cursor = readDb.rawQuery(TEST_TABLE_EXIST, new String[] { "0" });
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				getCsValue(cursor, "watchId");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dbHelper.createTable("com.elbevik.android4g2.entities.sync.BPMCount");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private String getCsValue(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return cursor.getString(index);
	}

	private List<BPMCount> resolveCursor(Cursor cursor) {
		List<BPMCount> data = new ArrayList<BPMCount>();
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				BPMCount entity = new BPMCount();
				entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
				entity.setWatchId(getCsValue(cursor, "watchId"));
				entity.setDay(getCsValue(cursor, "day"));
				entity.setTimeZone(getCsValue(cursor, "timeZone"));

				entity.setBpmDetail(getCsValue(cursor, "bpmDetail"));

				entity.setSyncTime(cursor.getLong(cursor.getColumnIndex("syncTime")));
				entity.setMaxBpm(getCsValue(cursor, "maxBpm"));
				entity.setAvgBpm(getCsValue(cursor, "avgBpm"));
				entity.setMinBpm(getCsValue(cursor, "minBpm"));

				data.add(entity);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	public List<BPMCount> queryAllData() {
		Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL, null);
		return resolveCursor(cursor);
	}

	public List<BPMCount> queryByWatchId(int id) {
		Cursor cursor = readDb.rawQuery(QUERY_BY_WATCHID_SQL, new String[] { "" + id });
		return resolveCursor(cursor);
	}

	/**
	 * 查询未同步的数据
	 */
	public List<BPMCount> queryUnSyncData(WatchEntity[] watchs) {
		if (watchs == null || watchs.length == 0) {
			return new ArrayList<BPMCount>();
		}
		List<BPMCount> data = new ArrayList<BPMCount>();
		for (int i = 0; i < watchs.length; i++) {
			Cursor cursor = readDb.rawQuery(QUERY_UNSYNC_DATA_SQL, new String[] { watchs[i].getId() + "", "0" });
			data.addAll(resolveCursor(cursor));
		}
		return data;
	}

	public String queryLastSyncTime(WatchEntity[] watchs) {
		long lastSyncTime = 0;
		if (watchs == null || watchs.length == 0) {
			return lastSyncTime + "";
		}

		StringBuffer arrStr = new StringBuffer(128);
		for (int i = 0; i < watchs.length; i++) {
			arrStr.append(watchs[i].getId() + ",");
		}
		String sql = "SELECT syncTime FROM BPMCount WHERE watchId in ("
				+ arrStr.substring(0, arrStr.length() - 1)
				+ ") ORDER BY syncTime DESC";
		Cursor cursor = readDb.rawQuery(sql, null);
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					lastSyncTime = cursor.getLong(cursor.getColumnIndex("syncTime"));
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
		return lastSyncTime + "";
	}

	/**
	 * 获得指定手表中的最后一天,未出现记录则返回"0"
	 */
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

	/**
	 * 查询有心率数据的月份
	 */
	public void queryHasDataMonth(final String watchId, final OnResultListener<List<String>> listener){

		HttpEnvironment.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = readDb.rawQuery(QUERY_HAS_DATA_MONTH_SQL, new String[] { watchId + "" });
				List<String> dataMonth = new ArrayList<String>();
				try {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						dataMonth.add(cursor.getString(cursor.getColumnIndex("month")));
						cursor.moveToNext();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}

				///再做一次筛选，有数据的月份里必须存在心率值，否则不添加到查询结果中：
				List<String> deleteMonth = new ArrayList<>();
				for(int i=0;i<dataMonth.size();i++){
					try {

						String month = dataMonth.get(i);
						//获取月最后一天
						int monthLastDay = DateUtils.getMonthLastDay(
								Integer.parseInt("20" + month.substring(0, 2)),
								Integer.parseInt(month.substring(2, 4)));

						//将月转化为yyyyMMdd格式,然后查询这个月实际存在心率数据

						List<BPMCount> list = queryBetweenDay(watchId, month + "01", month + monthLastDay);

						//将所有的心率值拎出来，做判断
						boolean isNoBpm = true;
						for(BPMCount bpmCount:list){
							bpmCount.countBpm();
							try {
								if(Integer.parseInt(bpmCount.getAvgBpm()) > 0 && Integer.parseInt(bpmCount.getMaxBpm()) > 0){
									isNoBpm = false;
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						if(isNoBpm){
							deleteMonth.add(month);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}

				dataMonth.removeAll(deleteMonth);

				if(listener!=null){
					listener.onResult(dataMonth);
				}
			}
		});

	}


	/**
	 * 指定手表中是否存在该日期的数据
	 */
	public boolean existDay(String watchId, String day) {
		Cursor cursor = readDb.rawQuery(EXISTS_DAY_SQL, new String[] { "" + watchId, day });
		boolean exist = false;
		try {
			if (cursor.getCount() > 0) {
				exist = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return exist;
	}

	public List<BPMCount> queryWithIdAndDay(String watchId, String day) {
		Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL, new String[] { "" + watchId, day });
		return resolveCursor(cursor);
	}

	public List<BPMCount> queryBetweenDay(String watchId, String startDay,
			String endDay) {
		Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_SQL, new String[] { "" + watchId, startDay, endDay });
		return resolveCursor(cursor);
	}

	public List<BPMCount> queryBetweenDayDesc(String watchId, String startDay,
			String endDay) {
		Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_DESC_SQL, new String[] { "" + watchId, startDay, endDay });
		return resolveCursor(cursor);
	}

	public void addOrUpdate(BPMCount entity) {
		insert(entity, dbHelper.getWriteDB());
	}

	private void insert(BPMCount entity, SQLiteDatabase db) {
		delData(entity, db);
		ContentValues values = new ContentValues();
		values.put("watchId", entity.getWatchId());
		values.put("day", entity.getDay());
		values.put("timeZone", entity.getTimeZone());

		values.put("bpmDetail", entity.getBpmDetail());


		values.put("syncTime", entity.getSyncTime());
		values.put("maxBpm",entity.getMaxBpm());
		values.put("avgBpm",entity.getAvgBpm());
		values.put("minBpm",entity.getMinBpm());
		db.insert("BPMCount", null, values);
	}

	public void batchAddOrUpdate(List<BPMCount> data) {
		if (data == null || data.size() == 0) {
			return;
		}
		SQLiteDatabase db = dbHelper.getWriteDB();
		db.beginTransaction(); // 手动设置开始事务
		try {
			for (BPMCount entity : data) {
				insert(entity, db);
			}
			db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
		} finally {
			db.endTransaction(); // 处理完成
		}
	}

	private void delData(BPMCount entity, SQLiteDatabase db) {
		db.delete("BPMCount", "watchId = ? AND day = ? AND timeZone = ?",
				new String[] { "" + entity.getWatchId(), entity.getDay(),entity.getTimeZone() });
	}

	public  void delData(String watchId,String day){
		SQLiteDatabase db = dbHelper.getWriteDB();
		db.delete("BPMCount", "watchId = ? AND day = ?",
				new String[] { watchId,day });
	}

}

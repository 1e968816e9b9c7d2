package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.GpsCheckin;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class GpsCheckinDao {

	private final String QUERY_ALL_SQL="SELECT * FROM GpsCheckin";
	private final String QUERY_BY_WATCHID_SQL="SELECT * FROM GpsCheckin WHERE watchId = ?";
	private final String QUERY_UNSYNC_DATA_SQL="SELECT * FROM GpsCheckin WHERE watchId = ? AND syncTime = ? ";
	private final String QUERY_WITH_ID_AND_TIME_SQL = "SELECT * FROM GpsCheckin WHERE watchId = ? AND time = ? ";
	private DBHelper dbHelper;
	private SQLiteDatabase readDb;

	protected GpsCheckinDao(Context context){
		dbHelper = DBManager.getDBHelper(context);
		readDb = dbHelper.getReadDB();
	}
	
	private String getCsValue(Cursor cs,String key){
		return cs.getString(cs.getColumnIndex(key));
	}
	
	private  List<GpsCheckin> resolveCursor(Cursor cs){
		List<GpsCheckin> gpsCheckinList = new ArrayList<GpsCheckin>();
		try {
			cs.moveToFirst();
			while(!cs.isAfterLast()){
				GpsCheckin dw = new GpsCheckin();
				dw.setId(cs.getInt(cs.getColumnIndex("id")));
				dw.setWatchId(getCsValue(cs,"watchId"));
				dw.setTime(getCsValue(cs,"time"));
				dw.setDay(getCsValue(cs,"day"));
				
				dw.setpTimes(getCsValue(cs,"ptimes"));
				dw.setpCheckins(getCsValue(cs,"pcheckIns"));
				dw.setpSeconds(getCsValue(cs,"pseconds"));
				dw.setpAltitudes(getCsValue(cs,"paltitudes"));
				dw.setpMetres(getCsValue(cs,"pmetres"));
				dw.setMaxAltitude(getCsValue(cs,"maxAltitude"));
				dw.setSyncTime(cs.getLong(cs.getColumnIndex("syncTime")));

				gpsCheckinList.add(dw);
				cs.moveToNext();
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cs != null) cs.close();
		}
		return gpsCheckinList;
	}
	
	/**
	 * 
	 * All of the data.
	 * 
	 * @return
	 */
	public List<GpsCheckin> queryAllData(){
		Cursor cs = readDb.rawQuery(QUERY_ALL_SQL,null);
		return resolveCursor(cs);
	}
	
	/**
	 * 根据手表ID查询数据
	 * 
	 * @param watchId
	 * @return
	 */
	public List<GpsCheckin> queryByWatchId(int watchId){
		Cursor cs = readDb.rawQuery(QUERY_BY_WATCHID_SQL,
				new String[]{String.valueOf(watchId)});
		return resolveCursor(cs);
	}

	/**
	 * 根据手表ID和开始时间查询数据
	 * @param watchId
	 * @param BindTime
	 * @return
	 */
	public List<GpsCheckin> queryWithIdAndStartTime(String watchId, String BindTime){
		Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_TIME_SQL, new String[]{String.valueOf(watchId),BindTime});
		return resolveCursor(cursor);
	}

	/**
	 * 查询所有绑定过手表的未同步计次数据
	 * 
	 * @param watchEntitys
	 * @return
	 */
	public List<GpsCheckin> queryUnSyncData(WatchEntity[] watchEntitys) {
		if(watchEntitys == null||watchEntitys.length == 0) return new ArrayList<GpsCheckin>();
		
		List<GpsCheckin> resultList = new ArrayList<GpsCheckin>();
		for(int i=0;i<watchEntitys.length;i++){
			Cursor cs = readDb.rawQuery(QUERY_UNSYNC_DATA_SQL,
					new String[]{watchEntitys[i].getId()+"","0"});
			resultList.addAll(resolveCursor(cs));
		}
		
		return resultList;
	}
	

	/**
	 * 查询手表最后一次同步时间
	 * 
	 * @param watchEntitys
	 * @return
	 */
	public String queryLastSyncTime(WatchEntity[] watchEntitys) {
		if(watchEntitys == null||watchEntitys.length == 0) return "0";
		
		StringBuffer sb = new StringBuffer(128);
		for(int i=0;i<watchEntitys.length;i++){
			sb.append(watchEntitys[i].getId()+",");
		}
		StringBuffer querySb = new StringBuffer(128);
		querySb.append("SELECT ");
		querySb.append("syncTime");
		querySb.append(" FROM GpsCheckin ");
		querySb.append("WHERE watchId in (");
		querySb.append(sb.substring(0,sb.length()-1));
		querySb.append(") ORDER BY syncTime DESC");
		
		Cursor cs = readDb.rawQuery(querySb.toString(),null);
		long lastSyncTime = 0L;
		try {
			if(cs.getCount() > 0){
				cs.moveToFirst();
				while(!cs.isAfterLast()){
					lastSyncTime = cs.getLong(cs.getColumnIndex("syncTime"));
					break;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cs != null) cs.close();
		}


		return lastSyncTime+"";
	}
	
	public int queryAllDayWatchs(WatchEntity[] watchEntitys) {
		int dayWatchs = 0;
		if(watchEntitys != null&&watchEntitys.length > 0){
			for(int i=0;i<watchEntitys.length;i++){
				dayWatchs += queryByWatchId(watchEntitys[i].getId()).size();
			}
		}
		return dayWatchs;
	}
	
	
	public void addOrUpdate(GpsCheckin data){
		SQLiteDatabase writeDB = dbHelper.getWriteDB();
		insert(data, writeDB);
	}
	
	private void insert(GpsCheckin data, SQLiteDatabase writeDB) {
		delData(data, writeDB);
		ContentValues values = new ContentValues();
		values.put("watchId", data.getWatchId());
		values.put("time", data.getTime());
		values.put("day", data.getDay());
		values.put("ptimes", data.getpTimes());
		values.put("pcheckIns", data.getpCheckins());
		values.put("pseconds", data.getpSeconds());
		values.put("paltitudes", data.getpAltitudes());
		values.put("pmetres", data.getpMetres());
		values.put("maxAltitude", data.getMaxAltitude());
		values.put("syncTime", data.getSyncTime());
		writeDB.insert("GpsCheckin", null, values);
	}
	
	
	/**
	 * 批量添加运动数据
	 * 
	 * @param list
	 */
	public void batchAddOrUpdate(List<GpsCheckin> list){
		if(list == null||list.size() == 0) return ;
		
		SQLiteDatabase writeDB = dbHelper.getWriteDB();
		writeDB.beginTransaction();
		try{
			for(GpsCheckin dw:list){
				insert(dw, writeDB);
			}
			writeDB.setTransactionSuccessful();
		}finally{
			writeDB.endTransaction();
		}
		SQLiteDatabase.releaseMemory();
	}
	
	private void delData(GpsCheckin data,SQLiteDatabase writeDB){
		writeDB.delete("GpsCheckin", "watchId = ? AND day = ? AND time = ?",new String[]{data.getWatchId()+"",data.getDay(),data.getTime()});
	}
}

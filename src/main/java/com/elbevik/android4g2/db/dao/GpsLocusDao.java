package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.GpsProfile;
import com.elbevik.android4g2.entities.sync.GpsLocus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class GpsLocusDao{
    private DBHelper dbHelper;
    private SQLiteDatabase readDb;
    private final String TEST_TABLE_COL_EXIST = "SELECT maxBpm,avgBpm FROM GpsLocus  limit 0,5";

    private final String QUERY_ALL_SQL = "SELECT id,watchId,day,locusDetail,altitudeDetail,totalSecond" +
            ",totalKcal,totalMetre,maxAltitude,sportGoal,isDelete,startTime,endTime,maxBpm,avgBpm,syncTime FROM GpsLocus";

    private final String QUERY_LAST_DAY_SQL = "SELECT id,watchId,day,locusDetail,altitudeDetail,totalSecond" +
            ",totalKcal,totalMetre,maxAltitude,sportGoal,isDelete,startTime,endTime,maxBpm,avgBpm,syncTime FROM GpsLocus " +
            "WHERE watchId = ? AND isDelete <> ? ORDER BY startTime DESC";

    private final String QUERY_UNSYNC_DATA_SQL = "SELECT id,watchId,day,locusDetail,altitudeDetail,totalSecond" +
            ",totalKcal,totalMetre,maxAltitude,sportGoal,isDelete,startTime,endTime,maxBpm,avgBpm,syncTime FROM GpsLocus " +
            "WHERE watchId = ? AND syncTime = ? ";

    private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT id,watchId,day,locusDetail,altitudeDetail,totalSecond" +
            ",totalKcal,totalMetre,maxAltitude,sportGoal,isDelete,startTime,endTime,maxBpm,avgBpm,syncTime FROM GpsLocus " +
            "WHERE watchId = ? AND day = ? AND isDelete = ?";

    private final String QUERY_HAS_DATA_MONTH_SQL = "SELECT DISTINCT substr(day,0,5) as month FROM GpsLocus " +
            "WHERE isDelete = 0 AND watchId= ? AND totalMetre > 0 GROUP BY day ORDER BY day DESC";

    private final String EXISTS_DAY_SQL = "SELECT watchId FROM GpsLocus WHERE watchId = ? AND startTime LIKE ?";

    private final String QUERY_BETWEEN_DAY_SQL = "SELECT DISTINCT day FROM GpsLocus WHERE watchId = ? AND day BETWEEN ? AND ? AND isDelete <> 1";

    private final String QUERY_DATA_BETWEEN_DAY_SQL = "SELECT id,watchId,day,locusDetail,altitudeDetail,totalSecond" +
            ",totalKcal,totalMetre,maxAltitude,sportGoal,isDelete,startTime,endTime,maxBpm,avgBpm,syncTime FROM GpsLocus " +
            "WHERE watchId = ? AND totalMetre > 0 AND day BETWEEN ? AND ? AND isDelete <> 1 ORDER BY day DESC,startTime DESC";

    protected GpsLocusDao(Context ctx) {
        dbHelper = DBManager.getDBHelper(ctx);
        readDb = dbHelper.getReadDB();
        addNewColIfNotExits();
    }

    /**
     * 添加新的字段：maxBpm avgBpm
     */
    private synchronized void addNewColIfNotExits() {
        Cursor cursor = null;
        try {
            cursor = readDb.rawQuery(TEST_TABLE_COL_EXIST,null);
            cursor.moveToFirst();
            if(!cursor.isAfterLast()){
                cursor.getString(0);
                cursor.getString(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            readDb.execSQL("ALTER TABLE `GpsLocus` ADD `maxBpm` VARCHAR2 default  `0`");
            readDb.execSQL("ALTER TABLE `GpsLocus` ADD `avgBpm` VARCHAR2 default  `0`");
        } finally {
            if(cursor != null)cursor.close();
        }
    }

    private String getCsValue(Cursor cursor ,String columnName){
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    private List<GpsLocus> resolveCursor(Cursor cursor){
        List<GpsLocus> gpsLocusList = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                GpsLocus gpsLocus = new GpsLocus();
                setupGpsLocus(cursor,gpsLocus);
                gpsLocusList.add(gpsLocus);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null)cursor.close();
        }
        return gpsLocusList;
    }

    private void setupGpsLocus(Cursor cursor,GpsLocus gpsLocus){
        gpsLocus.setId(cursor.getInt(cursor.getColumnIndex("id")));
        gpsLocus.setWatchId(getCsValue(cursor,"watchId"));
        gpsLocus.setDay(getCsValue(cursor,"day"));
        gpsLocus.setLocusDetail(getCsValue(cursor,"locusDetail"));
        gpsLocus.setAltitudeDetail(getCsValue(cursor,"altitudeDetail"));
        gpsLocus.setTotalSecond(getCsValue(cursor,"totalSecond"));
        gpsLocus.setTotalKcal(getCsValue(cursor,"totalKcal"));
        gpsLocus.setTotalMetre(getCsValue(cursor,"totalMetre"));
        gpsLocus.setMaxAltitude(getCsValue(cursor,"maxAltitude"));
        gpsLocus.setSportGoal(getCsValue(cursor,"sportGoal"));
        gpsLocus.setIsDelete(getCsValue(cursor,"isDelete"));
        gpsLocus.setStartTime(getCsValue(cursor,"startTime"));
        gpsLocus.setEndTime(getCsValue(cursor,"endTime"));
        gpsLocus.setAvgBpm(getCsValue(cursor,"avgBpm"));
        gpsLocus.setMaxBpm(getCsValue(cursor,"maxBpm"));
        gpsLocus.setSyncTime(cursor.getLong(cursor.getColumnIndex("syncTime")));
    }

    public List<GpsLocus> queryAllData() {
        Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL,null);
        return resolveCursor(cursor);
    }

    //获取全部的Gps数据
    public List<GpsLocus> queryAllDataUseIndex() {
        Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL,null);
        List<GpsLocus> gpsLocusList = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            GpsLocus gpsLocus = new GpsLocus();
            setupGpsLocus(cursor,gpsLocus);
            gpsLocusList.add(gpsLocus);
            cursor.moveToNext();
        }
        cursor.close();
        return gpsLocusList;
    }

    //获取最后一天的数据(距离大于40米)
    public void queryLastDay(final String watchId, final OnResultListener<GpsLocus> listener){
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_LAST_DAY_SQL,new String[]{watchId+"","1"});
                GpsLocus gpsLocus = null;
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()){
                        int totalMetre = 0;
                        try {
                            totalMetre = Integer.parseInt(getCsValue(cursor,"totalMetre"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(totalMetre > 40){
                            gpsLocus = new GpsLocus();
                            setupGpsLocus(cursor, gpsLocus);
                            break;
                        }
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(cursor != null) cursor.close();
                }
                if(listener != null)listener.onResult(gpsLocus);
            }
        });
    }

    //获取未同步的数据
    public List<GpsLocus> queryUnSyncData(WatchEntity[] watchEntities){
        if(watchEntities == null || watchEntities.length == 0){
            return new ArrayList<>();
        }
        List<GpsLocus> gpsLocusList = new ArrayList<>();
        for (int i = 0; i < watchEntities.length; i++) {
            Cursor cursor = readDb.rawQuery(QUERY_UNSYNC_DATA_SQL, new String[]{watchEntities[i].getId() + "", "0"});
            gpsLocusList.addAll(resolveCursor(cursor));
        }
        return gpsLocusList;
    }

    //查询上次更新时间
    public String queryLastSyncTime(WatchEntity[] watchEntities){
        if(watchEntities == null || watchEntities.length == 0){
            return "0";
        }
        StringBuffer stringBuffer = new StringBuffer(128);
        for (int i = 0; i < watchEntities.length; i++) {
            stringBuffer.append(watchEntities[i].getId()+",");
        }
        String querySql = "SELECT syncTime FROM GpsLocus WHERE watchId in (" + stringBuffer.substring(0,stringBuffer.length()-1) + ") ORDER BY syncTime DESC";
        Cursor cursor = readDb.rawQuery(querySql,null);
        long time = 0;
        try {
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                if(!cursor.isAfterLast()) {
                    time = cursor.getLong(cursor.getColumnIndex("syncTime"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null)cursor.close();
        }
        return time+"";
    }

    //通过id和day获取指定数据
    public List<GpsLocus> queryWithIdAndDay(String watchId, String day) {
        Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL,new String[]{watchId+"",day,"0"});
        return resolveCursor(cursor);
    }

    //查询有数据的月份
    public void queryHasDataMonth(final String watchId, final OnResultListener<List<String>> listener){
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_HAS_DATA_MONTH_SQL,new String[]{watchId+""});
                List<String> resultList = new ArrayList<>();
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()){
                        resultList.add(cursor.getString(cursor.getColumnIndex("month")));
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(cursor != null)cursor.close();
                }
                if(listener != null)listener.onResult(resultList);
            }
        });
    }


    public boolean existGpsLocus(String watchId,String startHour) {
        Cursor cursor = readDb.rawQuery(EXISTS_DAY_SQL,
                new String[]{""+watchId, "%"+startHour+"%"});
        boolean result = false;
        try {
            result = cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    //获取累计跑步的数据
    public void getProfileWithWatch(final WatchEntity[] watchs, final OnResultListener<GpsProfile> listener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer(128);
                for (int i = 0; i < watchs.length; i++) {
                    stringBuffer.append(watchs[i].getId()+",");
                }
                GpsProfile gpsProfile = null;
                String querySql = "SELECT totalKcal,totalMetre FROM GpsLocus WHERE watchId in (" + stringBuffer.substring(0,stringBuffer.length()-1) + ")  AND totalMetre > 0 AND isDelete <> 1";
                Cursor cursor = readDb.rawQuery(querySql,null);
                try {
                    if(cursor.getCount() > 0){
                        gpsProfile = new GpsProfile();

                        cursor.moveToFirst();
                        int runNum = 0,kcal = 0,maxMetre = 0,allMetre = 0;
                        boolean isFirst = true;
                        while (!cursor.isAfterLast()){
                            String totalKcal = cursor.getString(cursor.getColumnIndex("totalKcal"));
                            String totalMetre = cursor.getString(cursor.getColumnIndex("totalMetre"));
                            try {
                                kcal += Integer.parseInt(totalKcal);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                int metre = Integer.parseInt(totalMetre);
                                if(isFirst){
                                    maxMetre = metre;
                                }else{
                                    maxMetre = Math.max(maxMetre,metre);
                                }
                                if(metre > 0){
                                    runNum++;
                                }
                                allMetre += metre;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(isFirst){
                                isFirst = false;
                            }
                            cursor.moveToNext();
                        }

                        gpsProfile.setRunNum(runNum);
                        gpsProfile.setKcal(kcal);
                        gpsProfile.setDayMaxDistance(maxMetre/1000f);
                        gpsProfile.setDistance(allMetre/1000f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(cursor != null)cursor.close();
                }

                if(listener != null)listener.onResult(gpsProfile);
            }
        });
    }

    public List<String> queryBetweenHasDataDays(String watchId, String startDay, String endDay) {
        Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_SQL,new String[]{watchId,startDay,endDay});
        List<String> resultList = new ArrayList<>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                String day = cursor.getString(cursor.getColumnIndex("day"));
                if(!resultList.contains(day)) resultList.add(day);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) cursor.close();
        }

        return resultList;
    }

    public void queryDataBetweenDays(final String watchId, final String startDay, final String endDay,  final OnResultListener<List<GpsLocus>> listener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_DATA_BETWEEN_DAY_SQL, new String[]{watchId, startDay, endDay});
                List<GpsLocus> gpsLocusList = resolveCursor(cursor);
                if(listener != null) listener.onResult(gpsLocusList);
            }
        });
    }

    public void addOrUpdate(GpsLocus gpsLocus) {
        insert(gpsLocus, dbHelper.getWriteDB());
    }

    private void insert(GpsLocus locus,SQLiteDatabase db){
        delData(locus,db);
        ContentValues values = new ContentValues();
        values.put("watchId",locus.getWatchId());
        values.put("day",locus.getDay());
        values.put("locusDetail",locus.getLocusDetail());
        values.put("altitudeDetail",locus.getAltitudeDetail());
        values.put("totalSecond",locus.getTotalSecond());
        values.put("totalKcal",locus.getTotalKcal());
        values.put("totalMetre",locus.getTotalMetre());
        values.put("maxAltitude",locus.getMaxAltitude());
        values.put("sportGoal",locus.getSportGoal());
        values.put("isDelete",locus.getIsDelete());
        values.put("startTime",locus.getStartTime());
        values.put("endTime",locus.getEndTime());
        values.put("syncTime",locus.getSyncTime());
        values.put("avgBpm",locus.getAvgBpm());
        values.put("maxBpm",locus.getMaxBpm());
        long insert = db.insert("GpsLocus", null, values);
        LogPrinter.i("insert :" + insert);
    }

    public void batchAddOrUpdate(List<GpsLocus> gpsLocusList){
        if(gpsLocusList == null || gpsLocusList.size() == 0){
            return;
        }
        SQLiteDatabase writeDB = dbHelper.getWriteDB();
        writeDB.beginTransaction();
        try {
            for (GpsLocus locus : gpsLocusList) {
                insert(locus,writeDB);
            }
            writeDB.setTransactionSuccessful();
        } finally {
            writeDB.endTransaction();
        }
    }

    private void delData(GpsLocus gpsLocus,SQLiteDatabase db){
        db.delete("GpsLocus","watchId = ? AND day = ? AND startTime = ?",new String[]{gpsLocus.getWatchId()+"" , gpsLocus.getDay() ,
                gpsLocus.getStartTime()});
    }

    public void delData(String watchId,String day){
        SQLiteDatabase db = dbHelper.getWriteDB();
        db.delete("GpsLocus","watchId = ? AND day = ?",new String[]{watchId,day});
    }
}

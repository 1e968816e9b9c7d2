package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.StepProfile;
import com.elbevik.android4g2.entities.sync.StepCount;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class StepCountDao {

    private DBHelper dbHelper;
    private SQLiteDatabase readDb;
    private final String QUERY_ALL_SQL = "SELECT * FROM StepCount";
    private final String QUERY_BY_WATCHID_SQL = "SELECT * FROM StepCount WHERE watchId = ?";
    private final String QUERY_LAST_DAY_SQL = "SELECT * FROM StepCount WHERE watchId = ? ORDER BY day DESC";
    private final String QUERY_UNSYNC_DATA_SQL = "SELECT * FROM StepCount WHERE watchId = ? AND syncTime = ? ";
    protected StepCountDao(Context context) {
        dbHelper = DBManager.getDBHelper(context);
        readDb = dbHelper.getReadDB();
    }
//    -------------------------- query ------------------------

    public void queryAllData(final OnResultListener<List<StepCount>> resultListener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL, null);
                List<StepCount> list = null;
                if (null != resultListener) {
                    list = resolveCursor(cursor);
                    resultListener.onResult(list);
                }
            }
        });
    }

    public void queryByWatchId(final int watchId, final OnResultListener<List<StepCount>> resultListener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                String where = watchId + "";
                Cursor cursor = readDb.rawQuery(QUERY_BY_WATCHID_SQL, new String[]{where});
                List<StepCount> list = null;
                if (null != resultListener) {
                    list = resolveCursor(cursor);
                    resultListener.onResult(list);
                }
            }
        });
    }

    private List<StepCount> resolveCursor(Cursor cursor) {
        List<StepCount> list = new ArrayList<StepCount>();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                StepCount data = new StepCount();
                setupStepCount(cursor, data);
                list.add(data);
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

    private void setupStepCount(Cursor cursor, StepCount stepCount) {
        stepCount.setId(cursor.getInt(cursor.getColumnIndex("id")));
        stepCount.setWatchId(getCsValue(cursor, "watchId"));
        stepCount.setDay(getCsValue(cursor, "day"));
        stepCount.setStartTime(getCsValue(cursor, "startTime"));
        stepCount.setEndTime(getCsValue(cursor, "endTime"));
        stepCount.setTimeZone(getCsValue(cursor, "timeZone"));
        stepCount.setStepDetail(getCsValue(cursor, "stepDetail"));
        stepCount.setTotalStep(getCsValue(cursor, "totalStep"));
        stepCount.setTotalMinute(getCsValue(cursor, "totalMinute"));
        stepCount.setTotalKCal(getCsValue(cursor, "totalKcal"));
        stepCount.setTotalMetre(getCsValue(cursor, "totalMetre"));
        stepCount.setSportGoal(getCsValue(cursor, "sportGoal"));
        stepCount.setSyncTime(cursor.getLong((cursor.getColumnIndex("syncTime"))));
    }

    private String getCsValue(Cursor cursor, String key) {
        return cursor.getString(cursor.getColumnIndex(key));
    }

    public StepCount queryLastDaySync(String watchId) {
        Cursor cursor = readDb.rawQuery(QUERY_LAST_DAY_SQL, new String[]{watchId + ""});
        StepCount stepCount = null;
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int totalStep = 0;
                try {
                    totalStep = Integer.parseInt(getCsValue(cursor, "totalStep"));
                } catch (Exception e) {
                    e.printStackTrace();// 避免出现异常，而影响之后的数据
                }
                if (totalStep > 0) {
                    stepCount = new StepCount();
                    setupStepCount(cursor, stepCount);
                    break;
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
        return stepCount;
    }

    public void queryLastDay(final String watchId, final OnResultListener<StepCount> resultListener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_LAST_DAY_SQL, new String[]{watchId + ""});
                StepCount stepCount = null;
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int totalStep = 0;
                        try {
                            totalStep = Integer.parseInt(getCsValue(cursor, "totalStep"));
                        } catch (Exception e) {
                            e.printStackTrace();// 避免出现异常，而影响之后的数据
                        }
                        if (totalStep > 0) {
                            stepCount = new StepCount();
                            setupStepCount(cursor, stepCount);
                            break;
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
                if (null != resultListener) {
                    resultListener.onResult(stepCount);
                }

            }
        });
    }

    public List<StepCount> queryUnSyncData(WatchEntity[] watchs) {
        if (watchs == null || watchs.length == 0) {
            return new ArrayList<>();
        }
        List<StepCount> list = new ArrayList<>();
        for (int i = 0; i < watchs.length; i++) {
            Cursor cursor = readDb.rawQuery(QUERY_UNSYNC_DATA_SQL, new String[]{watchs[i].getId() + "", "0"});
            List<StepCount> _list = resolveCursor(cursor);
            list.addAll(_list);
        }
        return list;
    }

    public void getProfileWithWatch(final WatchEntity[] watchs, final OnResultListener<StepProfile> resultListener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                StringBuffer buffer = new StringBuffer(128);
                for (int i = 0; i < watchs.length; i++) {
                    buffer.append(watchs[i].getId() + ",");
                }
                String ids = buffer.substring(0, buffer.length() - 1);
                String sql = "SELECT totalStep,totalKcal,totalMetre FROM StepCount WHERE watchId in (" + ids + ")";
                Cursor cursor = readDb.rawQuery(sql, null);
                int totalStep = 0, kcal = 0, metre = 0;
                int maxStep = 0;
                boolean isFirst = true;
                StepProfile stepProfile = null;
                try {
                    if (cursor.getCount() > 0) {
                        stepProfile = new StepProfile();
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            String stepStr = cursor.getString(cursor
                                    .getColumnIndex("totalStep"));
                            String calorieStr = cursor.getString(cursor
                                    .getColumnIndex("totalKcal"));
                            String mileageStr = cursor.getString(cursor
                                    .getColumnIndex("totalMetre"));
                            try {
                                int step = Integer.parseInt(stepStr);
                                if (isFirst) {
                                    maxStep = step;
                                } else {
                                    maxStep = Math.max(maxStep, step);
                                }
                                totalStep += step;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                kcal += Integer.parseInt(calorieStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                metre += Integer.parseInt(mileageStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isFirst) {
                                isFirst = false;
                            }
                            cursor.moveToNext();
                        }
                        stepProfile.setDayMaxStep(maxStep);
                        stepProfile.setKcal(kcal);
                        stepProfile.setTotalStep(totalStep);
                        stepProfile.setDistance(metre / 1000f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                if (resultListener != null) {
                    resultListener.onResult(stepProfile);
                }
            }
        });
    }

    public String queryLastSyncTime(WatchEntity[] watchs) {
        if (watchs == null || watchs.length == 0) {
            return 0 + "";
        }
        StringBuffer buffer = new StringBuffer(128);
        for (int i = 0; i < watchs.length; i++) {
            buffer.append(watchs[i].getId() + ",");
        }
        String ids = buffer.substring(0, buffer.length() - 1);
        String sql = "SELECT syncTime FROM StepCount WHERE watchId in (" + ids + ") ORDER BY "
                + "syncTime DESC";

        Cursor cursor = readDb.rawQuery(sql, null);
        long syncTime = 0;
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {

                    syncTime = cursor.getLong(cursor.getColumnIndex("syncTime"));
                    return syncTime + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return syncTime + "";
    }

    public String getLastDay(String watchId) {
        List<StepCount> list = resolveCursor(readDb.rawQuery(QUERY_LAST_DAY_SQL, new String[]{watchId + ""}));
        if (list != null && list.size() > 0) {
            StepCount data = list.get(0);
            return data.getDay();
        }
        return 0 + "";
    }

    private final String EXISTS_DAY_SQL = "SELECT watchId FROM StepCount WHERE watchId = ? AND day = ?";

    public boolean existDay(String watchId, String day) {
        boolean result = false;
        Cursor cursor = readDb.rawQuery(EXISTS_DAY_SQL, new String[]{watchId + "", day});
        try {
            if (cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private final String QUERY_WITH_ID_AND_DAY_SQL = "SELECT * FROM StepCount WHERE watchId = ? AND day = ? ";

    public List<StepCount> queryWithIdAndDay(String watchId, String day) {
        Cursor cursor = readDb.rawQuery(QUERY_WITH_ID_AND_DAY_SQL, new String[]{watchId + "", day});
        return resolveCursor(cursor);
    }

    private final String QUERY_BETWEEN_DAY_SQL = "SELECT * FROM StepCount WHERE watchId = ? AND day BETWEEN ? AND ? order by day desc";

    public List<StepCount> queryBetweenDaySync(String watchId, String beginDay, String endDay) {
        Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_SQL, new String[]{watchId, beginDay, endDay});
        List<StepCount> list = resolveCursor(cursor);
        return list;
    }

    public void queryBetweenDay(final String watchId, final String beginDay, final String endDay, final OnResultListener<List<StepCount>> resultListener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_BETWEEN_DAY_SQL, new String[]{watchId, beginDay, endDay});
                if (resultListener != null) {
                    List<StepCount> list = resolveCursor(cursor);
                    resultListener.onResult(list);
                }
            }
        });
    }

    private final String QUERY_HAS_DATA_MONTH_SQL = "SELECT DISTINCT substr(day,0,5) as month FROM StepCount where watchId=? and totalStep>0 group by day order by day desc";

    public void queryHasDataMonth(final String watchId, final OnResultListener<List<String>> resultListener) {
        HttpEnvironment.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = readDb.rawQuery(QUERY_HAS_DATA_MONTH_SQL, new String[]{watchId + ""});
                List<String> list = new ArrayList<>();
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        list.add(cursor.getString(cursor.getColumnIndex("month")));
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (resultListener != null) {
                    resultListener.onResult(list);
                }
            }
        });
    }

//    -------------------------- query ------------------------

    /*------------------------ insert ------------------------*/

    public void addOrUpdate(final StepCount stepCount) {
        SQLiteDatabase db = dbHelper.getWriteDB();
        ContentValues cv = new ContentValues();
        insert(stepCount, cv, db);
    }

    private void insert(StepCount stepCount, ContentValues cv,
                        SQLiteDatabase db) {
        delData(stepCount, db);
        cv.put("watchId", stepCount.getWatchId());
        cv.put("day", stepCount.getDay());
        cv.put("startTime", stepCount.getStartTime());
        cv.put("endTime", stepCount.getEndTime());
        cv.put("timeZone", stepCount.getTimeZone());
        cv.put("stepDetail", stepCount.getStepDetail());
        cv.put("totalStep", stepCount.getTotalStep());
        cv.put("totalMinute", stepCount.getTotalMinute());
        cv.put("totalKcal", stepCount.getTotalKCal());
        cv.put("totalMetre", stepCount.getTotalMetre());
        cv.put("sportGoal", stepCount.getSportGoal());
        cv.put("syncTime", stepCount.getSyncTime());
        db.insert("StepCount", null, cv);
    }

    public void batchAddOrUpdate(List<StepCount> stepCounts) {
        if (null == stepCounts || stepCounts.size() == 0) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWriteDB();
        long start = System.currentTimeMillis();
        db.beginTransaction();
        try {
            db.setLockingEnabled(false);
            ContentValues cv = new ContentValues();
            for (StepCount data : stepCounts) {
                cv.clear();
                insert(data, cv, db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.setLockingEnabled(true);
            db.endTransaction();
        }
        LogPrinter.i("insert userTime :" + (System.currentTimeMillis() - start));
    }

    private void delData(StepCount stepCount, SQLiteDatabase db) {
        db.delete("StepCount", "watchId = ? AND day = ? ", new String[]{stepCount.getWatchId() + "", stepCount.getDay()});
    }

    /*------------------------ insert ------------------------*/

}

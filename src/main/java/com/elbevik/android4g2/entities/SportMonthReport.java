package com.elbevik.android4g2.entities;

import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.GpsLocusDao;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SportMonthReport {
    private int year;
    private int month;
    private int runSumTime;
    private int metres;
    private int kcals;
    private float totalHour;
    private List<GpsLocus> dayGpsLocus = new ArrayList<>();

    public int getRunSumTime() {
        return runSumTime;
    }

    public void setRunSumTime(int runSumTime) {
        this.runSumTime = runSumTime;
    }

    public int getMetres() {
        return metres;
    }

    public int getKcals() {
        return kcals;
    }

    /**
     * 每天Gps数据
     *
     * @return
     */
    public List<GpsLocus> getDayGpsLocus() {
        return dayGpsLocus;
    }

    /**
     * 获取GpsData的数据持久层
     *
     * @return
     */
    public static GpsLocusDao getGpsLocusDao() {
        return DBDaoFactory.getGpsLocusDao();
    }

    /**
     * 获取指定月份的里程统计
     *
     * @param watchId  手表ID
     * @param year     2011 2012 ...
     * @param month    月份
     * @param listener 结果回调
     */
    public static void generate(String watchId, int year, int month, final OnSportMonthReportListener listener) {
        // 从某天到某天多少公里
        int[] dayFrom = {year % 100, month, 1};
        int[] dayTo = {year % 100, month, DateUtils.getMonthLastDay(year + 20, month)};
        String startDay = StringUtils.fillLeftZeroString(dayFrom);
        String endDay = StringUtils.fillLeftZeroString(dayTo);
        getGpsLocusDao().queryDataBetweenDays(watchId, startDay, endDay,
                new OnResultListener<List<GpsLocus>>() {

                    @Override
                    public void onResult(List<GpsLocus> result) {
                        SportMonthReport sportMonthReport = new SportMonthReport();
                        if (result != null) {
                            sportMonthReport.runSumTime = result.size();
                            for (GpsLocus gpsLocus : result) {
                                sportMonthReport.metres += gpsLocus.getTotalMetreInt();
                                sportMonthReport.kcals += gpsLocus.getTotalKcalInt();
                                sportMonthReport.totalHour += gpsLocus.getHours();
                            }
                            sportMonthReport.dayGpsLocus.addAll(result);
                        }
                        if (listener != null) {
                            listener.onResult(sportMonthReport);
                        }
                    }
                });

    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMetres(int metres) {
        this.metres = metres;
    }

    public void setKcals(int kcals) {
        this.kcals = kcals;
    }

    /**
     * 获取总计时(小时)
     *
     * @return
     */
    public float getTotalHour() {
        return totalHour;
    }


    /**
     * 报表回调
     */
    public interface OnSportMonthReportListener {
        void onResult(SportMonthReport sportMonthReport);
    }
}

package com.elbevik.android4g2.entities;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.IntervalTimerDao;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;
import com.elbevik.android4g2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class IntervalTimerMonthReport {
    private List<IntervalTimerInfo> intervalTimerCounts = new ArrayList<>();

    public List<IntervalTimerInfo> getIntervalTimerCounts() {
        return intervalTimerCounts;
    }

    /**
     * 获取间歇运动的数据持久层
     *
     * @return
     */
    public static IntervalTimerDao getIntervalTimerDao() {
        return DBDaoFactory.getIntervalTimerDao();
    }

    public static void generate(String watchId, int year, int month, final OnIntervalTimerMonthReportListener listener) {
        final int high = DateUtils.getMonthLastDay(year, month);
        final StringBuffer yearMonth = new StringBuffer();
        yearMonth.append(String.valueOf(year)
                .substring(2));
        if (month < 10) {
            yearMonth.append("0");
        }
        yearMonth.append(month);
        HttpEnvironment.getInstance()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        List<IntervalTimerInfo> data = getIntervalTimerDao().queryBetweenDayDesc("" + watchId, yearMonth.toString() + "01", yearMonth.toString() + high);
                        IntervalTimerMonthReport report = new IntervalTimerMonthReport();
                        if (data != null && data.size() > 0) {
                            report.intervalTimerCounts.addAll(data);
                        }
                        if (listener != null) {
                            listener.onReport(report);
                        }
                    }
                });
    }

    /**
     * 报表回调
     */
    public interface OnIntervalTimerMonthReportListener {
        void onReport(IntervalTimerMonthReport intervalTimerMonthReport);
    }
}

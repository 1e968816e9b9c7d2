package com.elbevik.android4g2.entities;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率月报
 */
public class BpmMonthReport {
    private List<BPMCount> bpmCounts = new ArrayList<>();

    public List<BPMCount> getBpmCounts() {
        return bpmCounts;
    }

    /**
     * 获取心率(BPM)的数据持久层
     *
     * @return
     */
    public static BpmCountDao getBpmCountDao() {
        return DBDaoFactory.getBpmCountDao();
    }

    /**
     * 获取指定月份的心率统计
     *
     * @param watchId  手表ID
     * @param year     2011 2012 ...
     * @param month    月份
     * @param listener 结果回调
     */
    public static void generate(String watchId, int year, int month, final OnBpmpMonthReportListener listener) {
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
                        List<BPMCount> data = getBpmCountDao().queryBetweenDayDesc("" + watchId, yearMonth.toString() + "01", yearMonth.toString() + high);
                        if (data != null) {
                            for (BPMCount count : data) {
                                count.countBpm();
                            }
                        }
                        BpmMonthReport report = new BpmMonthReport();
                        if (data != null && data.size() > 0) {
                            report.bpmCounts.addAll(data);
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
    public interface OnBpmpMonthReportListener {
        void onReport(BpmMonthReport bpmCountReport);
    }
}

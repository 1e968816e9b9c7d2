package com.elbevik.android4g2.entities;

import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class StepMonthReport {
    private List<StepCount> stepCount= new ArrayList<>();
    private int totalStep;

    private int maxStep;
    private int totalMetre;
    private int totalKcal;

    /**
     * 获取计步的数据持久层
     *
     * @return
     */
    public static StepCountDao getStepCountDao() {
        return DBDaoFactory.getStepCountDao();
    }

    /**
     * 获取指定月份的计步统计
     *
     * @param watchId  手表ID
     * @param year     2011 2012 ...
     * @param month    月份
     * @param listener 结果回调
     */
    public static void generate(String watchId, int year, int month, final OnStepMonthReportListener listener) {
        final int high = DateUtils.getMonthLastDay(year, month);
        final StringBuffer yearMonth = new StringBuffer();
        yearMonth.append(String.valueOf(year)
                .substring(2));
        if (month < 10) {
            yearMonth.append("0");
        }
        yearMonth.append(month);
        getStepCountDao().queryBetweenDay("" + watchId, yearMonth.toString() + "01", yearMonth.toString() + high, new OnResultListener<List<StepCount>>() {

            @Override
            public void onResult(List<StepCount> result) {
                StepMonthReport stepMonthReport = new StepMonthReport();
                if (result != null && result.size() > 0) {
                    for (StepCount data : result) {
                        try {
                            int step = Integer.parseInt(data.getTotalStep());
                            stepMonthReport.totalStep += step;
                            stepMonthReport.maxStep = Math.max(stepMonthReport.maxStep, step);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            int totalMetre = Integer.parseInt(data.getTotalMetre());
                            stepMonthReport.totalMetre += totalMetre;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            int totalKcal = Integer.parseInt(data.getTotalKCal());
                            stepMonthReport.totalKcal += totalKcal;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    stepMonthReport.stepCount.addAll(result);
                }
                if (listener != null) {
                    listener.onReport(stepMonthReport);
                }
            }

        });

    }

    public List<StepCount> getStepCount() {
        return stepCount;
    }

    public void setStepCount(List<StepCount> stepCount) {
        this.stepCount = stepCount;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    public int getTotalMetre() {
        return totalMetre;
    }

    public void setTotalMetre(int totalMetre) {
        this.totalMetre = totalMetre;
    }

    public int getTotalKcal() {
        return totalKcal;
    }

    public void setTotalKcal(int totalKcal) {
        this.totalKcal = totalKcal;
    }

    /**
     * 报表回调
     */
    public interface OnStepMonthReportListener {
        void onReport(StepMonthReport stepMonthReport);
    }
}

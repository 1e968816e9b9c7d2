package com.elbevik.android4g2.util;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class ChartUtils {

    /**
     * LineChart util
     */
    public static void initLineChart(LineChart mChart){
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGridColor(Color.TRANSPARENT);
        rightAxis.setTextColor(Color.TRANSPARENT);
        rightAxis.setLabelCount(2);
        rightAxis.setAxisMaximum(220f);
        rightAxis.setAxisMinimum(40);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(true);
        yAxis.setGridColor(Color.WHITE);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setLabelCount(1);

        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);

        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        XAxis xAxis = mChart.getXAxis();

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawLabels(true);

        xAxis.setLabelCount(3);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        LineData data = new LineData();
        // add empty data
        mChart.setData(data);
        mChart.invalidate();

    }
}

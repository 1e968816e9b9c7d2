package com.elbevik.android4g2.util;

import android.content.Context;
import android.graphics.Color;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.sync.BaseItem;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.widget.MyMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class ChartUtil {

    private static final int STEP_CHART_STYLE = 2;
    private static final int STEP_DETAIL_CHART_STYLE = 3;
    private static final int HEART_RATE_DETAIL_CHART_STYLE = 1;
    public static final int SLEEP_CHART_STYLE=4;
    public static final int SLEEP_DETAIL_CHART_STYLE=5;

    private static final int HEART_RATE_ONE_DAY_COUNT = 720;
    private static final int TYPE_WEEK_CHART = -2;
    private static final int TYPE_MONTH_CHART = -1;
    private static final float MAX_STEP_IN_CHART = 15000;


    private static List<Integer> colorlist;

    //BarChart util

    public static void setBarChartStyle(List<? extends BaseItem> list, BarChart barChart, final Context context, final int style) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barChart.setPinchZoom(false);
        if (style!=SLEEP_CHART_STYLE) {
            barChart.setMaxVisibleValueCount(HEART_RATE_ONE_DAY_COUNT);
        }
        barChart.setScaleEnabled(false);
        barChart.setDragEnabled(true);
        barChart.setHighlightPerDragEnabled(true);
        barChart.setDrawGridBackground(false);
        if (style == HEART_RATE_DETAIL_CHART_STYLE || style == STEP_DETAIL_CHART_STYLE || style == TYPE_MONTH_CHART || style == TYPE_WEEK_CHART||style==SLEEP_DETAIL_CHART_STYLE) {
            if (context==null)
                return;
            MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, style);
            mv.setChartView(barChart); // For bounds control
            barChart.setMarker(mv);
        }
        barChart.zoom(1, 1f, 0f, 0f);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        barChart.fitScreen();
        barChart.setNoDataText(context.getString(R.string.str_item_click_tip));
        barChart.setNoDataTextColor(Color.parseColor("#eaffffff"));
        barChart.animateXY(1000, 1000);
        draw(list, barChart, context, style);
    }

    public static void draw(List<? extends BaseItem> list, BarChart barChart, Context context, int style) {
        //sleep levels: deep 1, light 2, awake 3, anything else transparent
        int[] colorList = new int[] {context.getResources().getColor(R.color.color_sleep_deep)
                ,context.getResources().getColor(R.color.color_sleep_shallow)
                ,context.getResources().getColor(R.color.color_sleep_awake)
                ,context.getResources().getColor(android.R.color.transparent)};
        //下方横坐标
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(0f);
        xAxis.setDrawGridLines(false);
        float maxValue;
        float minValue;
        xAxis.setGranularity(1f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(2);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(35f);
        leftAxis.setTextColor(Color.TRANSPARENT);

        if (style == STEP_DETAIL_CHART_STYLE||style==STEP_CHART_STYLE) {
            maxValue = 3000f;
            minValue = 0f;
            leftAxis.setAxisMaximum(maxValue);
            leftAxis.setAxisMinimum(minValue);
        } else if (style == TYPE_MONTH_CHART || style == TYPE_WEEK_CHART) {
            maxValue = MAX_STEP_IN_CHART;
            minValue = 0f;
            leftAxis.setAxisMaximum(maxValue);
            leftAxis.setAxisMinimum(minValue);
        } else if (style==SLEEP_CHART_STYLE||style==SLEEP_DETAIL_CHART_STYLE){
            leftAxis.setAxisMaximum(4f);
            leftAxis.setAxisMinimum(0f);
        } else {
            maxValue = 220f;
            minValue = 0f;
            leftAxis.setAxisMaximum(maxValue);
            leftAxis.setAxisMinimum(minValue);
        }
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(10f);
        legend.setTextSize(13f);
        legend.setFormToTextSpace(10f);
        legend.setXEntrySpace(10f);
        legend.setEnabled(false);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        if(style == STEP_DETAIL_CHART_STYLE|| style == STEP_CHART_STYLE||style==TYPE_WEEK_CHART||style==TYPE_MONTH_CHART){
        }else if(style==SLEEP_CHART_STYLE||style==SLEEP_DETAIL_CHART_STYLE){
            if (list==null||list.size()<=0)
                return;
            SleepHistoryItem sleepHistoryItem=(SleepHistoryItem) list.get(0);
            if (sleepHistoryItem.getSleepStatus()==-1)
                return;
            String[] valueIndexStrs=sleepHistoryItem.getValueIndex().split(",");
            int startTime=sleepHistoryItem.getUserStartSleepTime();
            colorlist=new ArrayList<>();
            for (int i=0;i<valueIndexStrs.length;i++){
                float val=Integer.parseInt(valueIndexStrs[i]);
                yVals1.add(new BarEntry(startTime+i, val));
                if (val==1){
                    colorlist.add(colorList[0]);
                }else if (val==2){
                    colorlist.add(colorList[1]);
                }else if (val==3){
                    colorlist.add(colorList[2]);
                }else {
                    colorlist.add(colorList[3]);
                }
            }

        }
        leftAxis.removeAllLimitLines();
        setData(context, yVals1, barChart, style);
    }
    private static void setData(final Context context, ArrayList yVals1, BarChart barChart, final int style) {
        final IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (style==STEP_CHART_STYLE||style==STEP_DETAIL_CHART_STYLE||style==TYPE_WEEK_CHART||style==TYPE_MONTH_CHART)
                    return "";
                if (style==SLEEP_CHART_STYLE||style==SLEEP_DETAIL_CHART_STYLE){
                    int val=(int)(value*2);
                    return TimeUtils.getTime(val>1440?val-1440:val);
                }

                return TimeUtils.getTime((int) value * 2);
            }
        };
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(formatter);


        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
            barDataSet.setValues(yVals1);
            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, " ");
            if (style == STEP_CHART_STYLE || style == TYPE_WEEK_CHART || style == TYPE_MONTH_CHART || style==STEP_DETAIL_CHART_STYLE) {
            } else {
                set1.setColors(colorlist);
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setValueTextSize(10f);

            if (style == TYPE_WEEK_CHART) {
                data.setBarWidth(0.15f);
            } else if (style == TYPE_MONTH_CHART) {
                data.setBarWidth(0.6f);
            }else if (style==SLEEP_CHART_STYLE||style==SLEEP_DETAIL_CHART_STYLE){
                data.setBarWidth(1f);
            }
            barChart.setData(data);
        }
        if (style == HEART_RATE_DETAIL_CHART_STYLE)
            barChart.setVisibleXRangeMaximum(360);
    }

    public static String getSleepDes(Context context,int status){
        String tips = context.getResources().getString(R.string.str_unknow);
        switch (status){
            case 0:
                tips = context.getResources().getString(R.string.str_unknow);
                break;
            case 1:
                tips = context.getResources().getString(R.string.str_deep_sleep);
                break;
            case 2:
                tips = context.getResources().getString(R.string.str_light_sleep);
                break;
            case 3:
                tips = context.getResources().getString(R.string.str_wake_up);
                break;
            default:
                break;
        }
        return tips;
    }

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

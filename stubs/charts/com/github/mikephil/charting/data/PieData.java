// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.PieData (the one data set of a pie chart).
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(listOf(dataSet));
    }
}

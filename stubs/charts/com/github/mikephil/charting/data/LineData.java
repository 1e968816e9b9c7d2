// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.LineData (line data sets).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() {
        super(new ArrayList<ILineDataSet>());
    }
}

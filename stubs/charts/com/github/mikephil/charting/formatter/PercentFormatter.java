// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.formatter.PercentFormatter (values as "12.5 %").
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry) {
        return mFormat.format(value) + " %";
    }
}

// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.AxisBase (range, labels, grid and line of an axis).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private int mLabelCount = 6;
    private float mGranularity;
    private Float mCustomMin;
    private Float mCustomMax;
    /** The range in use after calculate(). */
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mEnabled && mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(1, Math.min(25, count));
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = max;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = min;
    }

    /** Limit lines are never added through this API, so there is none to remove. */
    public void removeAllLimitLines() {
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mFormatter = f;
    }

    public String getFormattedLabel(float value) {
        return mFormatter != null ? mFormatter.getFormattedValue(value, this) : Utils.formatNumber(value, Math.abs(value - Math.round(value)) < 1e-4 ? 0 : 1, false);
    }

    /** Sets the range in use from the data's range, the custom bounds taking precedence. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMin != null ? mCustomMin : dataMin;
        float max = mCustomMax != null ? mCustomMax : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= mCustomMin != null ? 0f : 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    protected boolean hasCustomMin() {
        return mCustomMin != null;
    }

    protected boolean hasCustomMax() {
        return mCustomMax != null;
    }

    /** The label values between from and to, at a round interval giving about labelCount labels. */
    public float[] getLabelValues(float from, float to) {
        double range = to - from;
        if (range <= 0) {
            return new float[]{from};
        }
        double interval = range / mLabelCount;
        double mag = Math.pow(10, Math.floor(Math.log10(interval)));
        interval = Math.ceil(interval / mag * 10) / 10 * mag;
        if (interval / mag > 5) {
            interval = 10 * mag;
        }
        if (mGranularity > 0 && interval < mGranularity) {
            interval = mGranularity;
        }
        double first = Math.ceil(from / interval) * interval;
        int n = (int) Math.floor((to - first) / interval + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * interval);
        }
        return values;
    }
}

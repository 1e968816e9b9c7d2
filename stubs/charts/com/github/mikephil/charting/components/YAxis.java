// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.YAxis (a vertical axis, left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private final AxisDependency mDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** Adds the top space and 10 % at the bottom to the data's range where no custom bound is set. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        float range = Math.abs(mAxisMaximum - mAxisMinimum);
        if (!hasCustomMax()) {
            mAxisMaximum += range * mSpacePercentTop / 100f;
        }
        if (!hasCustomMin()) {
            mAxisMinimum -= range * 0.1f;
        }
    }
}

// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.PieDataSet (the slices of a pie chart).
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace = 0f;
    private float mSelectionShift = Utils.convertDpToPixel(18f);
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private float mPart1OffsetPercentage = 75f;
    private float mPart1Length = 0.3f;
    private float mPart2Length = 0.4f;
    private int mValueLineColor = Color.BLACK;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
        mSliceSpace = Utils.convertDpToPixel(space);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        mPart1OffsetPercentage = percent;
    }

    public void setValueLinePart1Length(float length) {
        mPart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        mPart2Length = length;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    /** Draws the value of a slice (and its label when label is not null), inside the ring or outside on a value line. */
    public void drawSliceTexts(Canvas c, Paint p, PieEntry e, float value, String label, float cx, float cy,
                               float radius, float innerRadius, float angle) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float r = (radius + innerRadius) / 2f;
        float ix = cx + r * cos, iy = cy + r * sin;
        float ox = 0, oy = 0;
        boolean valueOut = mYValuePosition == ValuePosition.OUTSIDE_SLICE && isDrawValuesEnabled();
        boolean labelOut = mXValuePosition == ValuePosition.OUTSIDE_SLICE && label != null;
        if (valueOut || labelOut) {
            float r1 = radius * mPart1OffsetPercentage / 100f, r2 = radius * (1f + mPart1Length);
            float x2 = cx + r2 * cos, y2 = cy + r2 * sin;
            ox = x2 + (cos >= 0 ? 1 : -1) * radius * mPart2Length;
            oy = y2;
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(Utils.convertDpToPixel(1f));
            p.setColor(mValueLineColor);
            c.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, p);
            c.drawLine(x2, y2, ox, oy, p);
        }
        float tx = valueOut ? ox : ix, ty = valueOut ? oy : iy;
        drawValue(c, p, value, e, tx, ty);
        if (label != null) {
            p.setStyle(Paint.Style.FILL);
            p.setTextAlign(Paint.Align.CENTER);
            p.setColor(Color.WHITE);
            float lh = p.getTextSize();
            c.drawText(label, labelOut ? ox : ix, (labelOut ? oy : iy) + (isDrawValuesEnabled() && valueOut == labelOut ? lh : 0), p);
        }
    }
}

// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarLineChartBase (axes, grid, visible x window and dragging of bar and line charts).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final RectF mContent = new RectF();
    private boolean mDrawGridBackground = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoom = true;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDrag = true;
    protected int mMaxVisibleCount = 100;
    private float mVisibleXRangeMax = Float.MAX_VALUE;
    private float mVisibleXRangeMin;
    private float mScaleX = 1f;
    private Float mLowestVisibleX;
    private float mXRange;
    protected float mLowX;
    protected float mVisRange = 1f;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** Values are written only while fewer entries than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMax = range;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float range) {
        mVisibleXRangeMin = range;
        invalidate();
    }

    /** Zooms the x range by scaleX; the y range always shows the whole axis. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mScaleX = Math.max(1f, mScaleX * scaleX);
        invalidate();
    }

    public void fitScreen() {
        mScaleX = 1f;
        mLowestVisibleX = null;
        invalidate();
    }

    /** Moves the left edge of the visible x window to xValue. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        mLowestVisibleX = xValue;
        invalidate();
    }

    /** Half the width an entry takes on the x axis (bars). */
    protected float getXPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas c);

    protected float px(float x) {
        return mContent.left + (x - mLowX) / mVisRange * mContent.width();
    }

    protected float py(float y) {
        float range = mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum;
        return mContent.bottom - (y - mAxisLeft.mAxisMinimum) / range * mContent.height();
    }

    private float pyOn(YAxis axis, float y) {
        return mContent.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas c) {
        float[] b = mData.getBounds();
        if (b == null) {
            b = new float[]{0f, 1f, 0f, 1f};
        }
        mXAxis.calculate(b[0] - getXPadding(), b[1] + getXPadding());
        mAxisLeft.calculate(b[2], b[3]);
        mAxisRight.calculate(b[2], b[3]);
        float xMin = mXAxis.mAxisMinimum;
        mXRange = mXAxis.mAxisMaximum - xMin;
        mVisRange = Math.max(Math.min(mXRange / mScaleX, mVisibleXRangeMax), Math.min(mVisibleXRangeMin, Math.max(mXRange, mVisibleXRangeMin)));
        float low = mLowestVisibleX != null ? mLowestVisibleX : xMin;
        mLowX = Math.max(xMin, Math.min(low, xMin + Math.max(0f, mXRange - mVisRange)));

        float gap = Utils.convertDpToPixel(5f);
        float[] left = mAxisLeft.getLabelValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        float[] right = mAxisRight.getLabelValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        float xLabelHeight = mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() + gap : 0f;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(mExtraOffsets[0] + gap + labelWidth(mAxisLeft, left, gap),
                mExtraOffsets[1] + gap + (xBottom ? 0f : xLabelHeight),
                getWidth() - mExtraOffsets[2] - gap - labelWidth(mAxisRight, right, gap),
                getHeight() - mExtraOffsets[3] - gap - (xBottom ? xLabelHeight : 0f));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(mContent, mPaint);
        }
        float[] xs = mXAxis.getLabelValues(mLowX, mLowX + mVisRange);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : xs) {
                c.drawLine(px(v), mContent.top, px(v), mContent.bottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                for (float v : axis == mAxisLeft ? left : right) {
                    c.drawLine(mContent.left, pyOn(axis, v), mContent.right, pyOn(axis, v), mPaint);
                }
            }
        }
        int save = c.save();
        c.clipRect(mContent);
        drawData(c);
        c.restoreToCount(save);

        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            float y = xBottom ? mContent.bottom : mContent.top;
            c.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            c.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            c.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        drawYLabels(c, mAxisLeft, left, mContent.left - gap, Paint.Align.RIGHT);
        drawYLabels(c, mAxisRight, right, mContent.right + gap, Paint.Align.LEFT);
        if (mXAxis.isDrawLabelsEnabled()) {
            setTextPaint(mXAxis, Paint.Align.CENTER);
            float y = xBottom ? mContent.bottom + gap + mXAxis.getTextSize() : mContent.top - gap;
            for (float v : xs) {
                String label = mXAxis.getFormattedLabel(v);
                float x = px(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mPaint.measureText(label) / 2f;
                    x = Math.max(half, Math.min(x, getWidth() - half));
                }
                int s = c.save();
                c.rotate(mXAxis.getLabelRotationAngle(), x, y);
                c.drawText(label, x, y, mPaint);
                c.restoreToCount(s);
            }
        }
    }

    private float labelWidth(YAxis axis, float[] values, float gap) {
        if (!axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mPaint.setTextSize(axis.getTextSize());
        float w = 0f;
        for (float v : values) {
            w = Math.max(w, mPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w + gap;
    }

    private void drawYLabels(Canvas c, YAxis axis, float[] values, float x, Paint.Align align) {
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        setTextPaint(axis, align);
        for (float v : values) {
            c.drawText(axis.getFormattedLabel(v), x, pyOn(axis, v) + axis.getTextSize() / 3f, mPaint);
        }
    }

    private void setTextPaint(AxisBase axis, Paint.Align align) {
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextAlign(align);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mContent.contains(x, y)) {
            return null;
        }
        float xValue = mLowX + (x - mContent.left) / mContent.width() * mVisRange;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet set = mData.getDataSetByIndex(i);
            if (!(set instanceof DataSet) || !((DataSet<?>) set).isHighlightEnabled()) {
                continue;
            }
            int index = ((DataSet<?>) set).getEntryIndexForX(xValue);
            if (index >= 0) {
                Entry e = set.getEntryForIndex(index);
                float d = Math.abs(e.getX() - xValue);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e) {
        return new float[]{px(e.getX()), py(e.getY())};
    }

    @Override
    protected void onDrag(float x, float y, float dx, float dy) {
        if (mDragEnabled && mVisRange < mXRange && mContent.width() > 0) {
            mLowestVisibleX = mLowX - dx / mContent.width() * mVisRange;
            invalidate();
        } else if (mHighlightPerDrag) {
            mHighlight = getHighlightByTouchPoint(x, y);
            invalidate();
        }
    }
}

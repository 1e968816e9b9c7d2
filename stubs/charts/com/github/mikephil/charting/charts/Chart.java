// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.Chart (base of the chart views: data, legend, description, marker, tap highlight, animation).
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mHighlightPerTap = true;
    protected Highlight mHighlight;
    private MarkerView mMarker;
    /** left, top, right, bottom in px */
    protected final float[] mExtraOffsets = new float[4];
    private float mDragDecelerationFrictionCoef = 0.9f;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private float mDownX, mDownY, mLastX, mLastY;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void highlightValues(Highlight[] highs) {
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = Utils.convertDpToPixel(left);
        mExtraOffsets[1] = Utils.convertDpToPixel(top);
        mExtraOffsets[2] = Utils.convertDpToPixel(right);
        mExtraOffsets[3] = Utils.convertDpToPixel(bottom);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void animateXY(int durationX, int durationY) {
        animatePhase(true, durationX, new LinearInterpolator());
        animatePhase(false, durationY, new LinearInterpolator());
    }

    public void animateY(int duration, Easing.EasingOption easing) {
        animatePhase(false, duration, easing);
    }

    private void animatePhase(final boolean x, int duration, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                if (x) {
                    mPhaseX = (Float) a.getAnimatedValue();
                } else {
                    mPhaseY = (Float) a.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(Utils.convertDpToPixel(12f));
            mPaint.setColor(mNoDataTextColor);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawChart(canvas);
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        fillLegend(labels, colors);
        mLegend.draw(canvas, mPaint, labels, colors, getWidth(), getHeight());
        float margin = Utils.convertDpToPixel(5f);
        mDescription.draw(canvas, mPaint, getWidth() - margin, getHeight() - margin);
        Entry e = mHighlight == null ? null : getEntryForHighlight(mHighlight);
        if (mMarker != null && e != null) {
            float[] pos = getMarkerPosition(e);
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    protected abstract void drawChart(Canvas c);

    /** The highlight for a touch at x/y, or null when it hits no value. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract float[] getMarkerPosition(Entry e);

    /** Called for each move of a finger on the chart. */
    protected void onDrag(float x, float y, float dx, float dy) {
    }

    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        int index = set instanceof DataSet ? ((DataSet<?>) set).getEntryIndexForX(h.getX()) : -1;
        return index < 0 ? null : set.getEntryForIndex(index);
    }

    protected void fillLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            labels.add(mData.getDataSetByIndex(i).getLabel());
            colors.add(mData.getDataSetByIndex(i).getColor(0));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(ev);
        }
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onDrag(x, y, x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(x - mDownX, y - mDownY) < Utils.convertDpToPixel(8f)) {
                    if (mHighlightPerTap) {
                        Highlight h = getHighlightByTouchPoint(x, y);
                        boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX()
                                && h.getDataSetIndex() == mHighlight.getDataSetIndex();
                        mHighlight = same ? null : h;
                        invalidate();
                    }
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.PieChart (draws its slices with Canvas; tap selects, drag rotates).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mDrawEntryLabels = true;
    private float mCx, mCy, mRadius, mInner;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    /** No centre text is ever set through this API; the flag is kept. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total;
    }

    @Override
    protected void drawChart(Canvas c) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = set == null ? 0f : total(set);
        if (total <= 0f) {
            return;
        }
        float shift = set.getSelectionShift();
        float left = mExtraOffsets[0] + getPaddingLeft(), top = mExtraOffsets[1] + getPaddingTop();
        float w = getWidth() - left - mExtraOffsets[2] - getPaddingRight();
        float h = getHeight() - top - mExtraOffsets[3] - getPaddingBottom();
        mCx = left + w / 2f;
        mCy = top + h / 2f;
        mRadius = Math.max(0f, Math.min(w, h) / 2f - shift);
        mInner = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
        int count = set.getEntryCount();
        float space = count > 1 && mRadius > 0 ? (float) Math.toDegrees(set.getSliceSpace() / mRadius) : 0f;
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float off = mHighlight != null && (int) mHighlight.getX() == i ? shift : 0f;
            float cx = mCx + (float) Math.cos(mid) * off, cy = mCy + (float) Math.sin(mid) * off;
            float start = angle + space / 2f, arc = Math.max(0f, sweep - space);
            Path path = new Path();
            path.arcTo(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius), start, arc);
            if (mInner > 0f) {
                path.arcTo(new RectF(cx - mInner, cy - mInner, cx + mInner, cy + mInner), start + arc, -arc);
            } else {
                path.lineTo(cx, cy);
            }
            path.close();
            mPaint.setColor(set.getColor(i));
            c.drawPath(path, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleRadius > mHoleRadius) {
                Path ring = new Path();
                ring.setFillType(Path.FillType.EVEN_ODD);
                ring.addCircle(mCx, mCy, mRadius * mTransparentCircleRadius / 100f, Path.Direction.CW);
                ring.addCircle(mCx, mCy, mInner, Path.Direction.CW);
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                c.drawPath(ring, mPaint);
            }
            mPaint.setColor(mHoleColor);
            c.drawCircle(mCx, mCy, mInner, mPaint);
        }
        mPaint.setTextSize(Utils.convertDpToPixel(10f));
        angle = mRotationAngle;
        for (int i = 0; i < count; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getY() / total * 360f * mPhaseY;
            float value = mUsePercentValues ? e.getY() / total * 100f : e.getY();
            set.drawSliceTexts(c, mPaint, e, value, mDrawEntryLabels ? e.getLabel() : null, mCx, mCy, mRadius, mInner, angle + sweep / 2f);
            angle += sweep;
        }
    }

    private float angleAt(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCy, x - mCx));
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float d = (float) Math.hypot(x - mCx, y - mCy);
        if (set == null || d < mInner || d > mRadius + set.getSelectionShift()) {
            return null;
        }
        float a = ((angleAt(x, y) - mRotationAngle) % 360f + 360f) % 360f;
        float total = total(set), sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY() / total * 360f;
            if (a <= sum) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSetByIndex(0);
        int i = (int) h.getX();
        return set != null && i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }

    @Override
    protected float[] getMarkerPosition(Entry e) {
        return new float[]{mCx, mCy};
    }

    @Override
    protected void fillLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSetByIndex(0);
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void onDrag(float x, float y, float dx, float dy) {
        if (mRotationEnabled) {
            mRotationAngle += angleAt(x, y) - angleAt(x - dx, y - dy);
            invalidate();
        }
    }
}

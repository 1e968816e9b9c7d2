// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarChart (draws its bar entries with Canvas).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas c) {
        float half = mData.getBarWidth() / 2f;
        float base = py(Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum)));
        boolean values = mData.getEntryCount() < mMaxVisibleCount;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() + half < mLowX || e.getX() - half > mLowX + mVisRange) {
                    continue;
                }
                float left = px(e.getX() - half), right = px(e.getX() + half);
                float top = py(e.getY() * mPhaseY);
                mPaint.setStyle(Paint.Style.FILL);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                c.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) {
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    c.drawRect(left, Math.min(top, base), right, Math.max(top, base), mPaint);
                }
                if (values) {
                    float gap = Utils.convertDpToPixel(4f);
                    set.drawValue(c, mPaint, e.getY(), e, (left + right) / 2f, mDrawValueAboveBar ? top - gap : top + gap + mPaint.getTextSize());
                }
            }
        }
    }
}

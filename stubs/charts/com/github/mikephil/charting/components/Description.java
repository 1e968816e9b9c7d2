// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Description (text in the chart's lower right corner).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String mText = "";

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        mText = text;
    }

    public void draw(Canvas c, Paint p, float right, float bottom) {
        if (!mEnabled || mText == null || mText.isEmpty()) {
            return;
        }
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.RIGHT);
        p.setTextSize(mTextSize);
        p.setColor(mTextColor);
        c.drawText(mText, right, bottom, p);
    }
}

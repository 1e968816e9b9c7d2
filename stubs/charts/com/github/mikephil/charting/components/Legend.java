// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Legend (colour forms with the data set or slice labels).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendPosition { LEFT_OF_CHART }

    private LegendVerticalAlignment mVertical = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontal = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendPosition mPosition;
    private LegendForm mForm = LegendForm.SQUARE;
    private boolean mDrawInside;
    private float mFormSize = Utils.convertDpToPixel(8f);
    private float mFormToTextSpace = Utils.convertDpToPixel(5f);
    private float mXEntrySpace = Utils.convertDpToPixel(6f);

    public void setVerticalAlignment(LegendVerticalAlignment a) {
        mVertical = a;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment a) {
        mHorizontal = a;
    }

    public void setOrientation(LegendOrientation o) {
        mOrientation = o;
    }

    /** LEFT_OF_CHART lists the entries one under the other at the left, vertically centred. */
    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setDrawInside(boolean inside) {
        mDrawInside = inside;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setFormSize(float size) {
        mFormSize = Utils.convertDpToPixel(size);
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = Utils.convertDpToPixel(space);
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = Utils.convertDpToPixel(space);
    }

    /** Draws one form and label per entry inside the view's width and height. */
    public void draw(Canvas c, Paint p, List<String> labels, List<Integer> colors, float width, float height) {
        if (!mEnabled || labels.isEmpty()) {
            return;
        }
        p.setTextSize(mTextSize);
        p.setTextAlign(Paint.Align.LEFT);
        float line = Math.max(mFormSize, mTextSize) * 1.4f;
        float margin = Utils.convertDpToPixel(5f);
        boolean column = mPosition == LegendPosition.LEFT_OF_CHART;
        float x = margin;
        float y = column ? (height - line * labels.size()) / 2f
                : mVertical == LegendVerticalAlignment.TOP ? margin : height - margin - line;
        for (int i = 0; i < labels.size(); i++) {
            float cy = y + line / 2f;
            p.setStyle(Paint.Style.FILL);
            p.setColor(colors.get(i));
            if (mForm == LegendForm.CIRCLE) {
                c.drawCircle(x + mFormSize / 2f, cy, mFormSize / 2f, p);
            } else {
                c.drawRect(x, cy - mFormSize / 2f, x + mFormSize, cy + mFormSize / 2f, p);
            }
            String label = labels.get(i) == null ? "" : labels.get(i);
            p.setColor(mTextColor);
            c.drawText(label, x + mFormSize + mFormToTextSpace, cy + mTextSize / 3f, p);
            if (column) {
                y += line;
            } else {
                x += mFormSize + mFormToTextSpace + p.measureText(label) + mXEntrySpace;
            }
        }
    }
}

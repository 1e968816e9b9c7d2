package com.elbevik.android4g2.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextTypefaceUtils {
    public static void setHomeTypeFace(Context con, TextView v) {
        Typeface face = Typeface.createFromAsset(con.getAssets(), "fonts/ReznorSpiral.ttf");
        v.setTypeface(face);
    }

    /**
     * paint text height
     */
    public static int getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * setTextSize font paint less then maxWidth
     * @param v set paint size
     * @param text set textView text
     */
    public static void setPaintAutoSize(TextView v,String text){
        float tmp = v.getPaint().measureText(text);
        int maxWidth = (v.getMaxWidth() == -1 ? Integer.MAX_VALUE : v.getMaxWidth()) - v.getPaddingLeft() - v.getPaddingRight();
        while (tmp > maxWidth) {

            float textsize = v.getPaint().getTextSize();
            v.getPaint().setTextSize(textsize - 1f);
            tmp = v.getPaint().measureText(text);
        }
        v.setText(text);
    }
}

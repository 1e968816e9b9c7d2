package com.elbevik.android4g2.bitmap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** a horizontal bar with the percentage written at the end of the reached part */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
        reachedPaint.setColor(0xFFFF3D7F);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFFFF3D7F);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(barHeight, textPaint.descent() - textPaint.ascent()))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float usable = right - left - textWidth - 2 * textOffset;
        float reachedEnd = left + usable * progress / max;
        if (reachedEnd > left) {
            canvas.drawRect(left, cy - barHeight / 2, reachedEnd, cy + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        canvas.drawText(text, textStart, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, cy - barHeight / 2, right, cy + barHeight / 2, unreachedPaint);
        }
    }
}

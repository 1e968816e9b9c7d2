package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** a ring filled clockwise by the progress (degrees, 360 = target reached) with the percentage in the middle */
public class CircleLoopView extends View {
    private float progress = 0;
    private float loopWidth;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint loopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleLoopView(Context context) {
        this(context, null);
    }

    public CircleLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0xFFE0E0E0);
        loopPaint.setStyle(Paint.Style.STROKE);
        loopPaint.setStrokeCap(Paint.Cap.ROUND);
        loopPaint.setColor(0xFF4CAF50);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(18 * density);
        setLoopWidth(4 * density);
    }

    public void setLoopWidth(float width) {
        loopWidth = width;
        trackPaint.setStrokeWidth(width);
        loopPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCenterTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    /** @param progress degrees of the ring, 0..360; more means over the target */
    public void setProgress(float progress) {
        this.progress = Math.max(0, progress);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - loopWidth;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, Math.min(progress, 360), false, loopPaint);
        String text = Math.round(progress / 3.6f) + "%";
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}

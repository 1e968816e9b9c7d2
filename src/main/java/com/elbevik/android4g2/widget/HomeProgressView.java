package com.elbevik.android4g2.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** the home page's ring: how much of the day's target is done, in percent, filled clockwise from the top */
public class HomeProgressView extends View {
    private static final long ANIM_DURATION = 1000;
    private int progress = 0;
    private float shownProgress = 0;
    private ValueAnimator animator;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;

    public HomeProgressView(Context context) {
        this(context, null);
    }

    public HomeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFFFFFF);
        dotPaint.setColor(0xFFFFD54F);
    }

    public int getProgress() {
        return progress;
    }

    /** @param percent 0..100 (more is drawn as a full ring) */
    public void setProgress(int percent, boolean animate) {
        progress = Math.max(0, percent);
        if (animator != null) {
            animator.cancel();
        }
        float target = Math.min(progress, 100);
        if (!animate) {
            shownProgress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) - ringWidth * 2;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        float sweep = shownProgress * 3.6f;
        if (sweep > 0) {
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
        double end = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (r * Math.cos(end)), cy + (float) (r * Math.sin(end)), ringWidth * 0.8f, dotPaint);
    }
}

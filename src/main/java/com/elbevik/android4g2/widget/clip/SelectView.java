package com.elbevik.android4g2.widget.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>Description  : 裁剪选框View.</p>
 */

public class SelectView extends View {

    private int selectHeight = 480;

    private int selectWidth;

    private final int radius = 15;

    private Paint paint, bgPaint, pointPaint;

    public SelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectView(Context context) {
        super(context);
        init();
    }

    public void setClipHeight(int clipHeight) {
        if (clipHeight != 0) {
            yOffset = (getResources().getDisplayMetrics().heightPixels - selectHeight) / 2 - 20;
            this.selectHeight = clipHeight;
            postInvalidate();
        }
    }

    private int yOffset = 0;

    private void init() {
        paint = new Paint();
        bgPaint = new Paint();
        pointPaint = new Paint();
        selectWidth = getResources().getDisplayMetrics().widthPixels;
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.argb(128, 0, 0, 0));
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);


        pointPaint.setAntiAlias(true);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setStrokeWidth(1);

        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        canvas.drawRect(0, 0, selectWidth, yOffset, bgPaint);
        canvas.drawRect(new RectF(0.5f, yOffset + 0.5f, selectWidth - 0.5f, yOffset + selectHeight - 0.5f), paint);
        canvas.drawRect(0, yOffset + selectHeight, selectWidth, getHeight(), bgPaint);

        canvas.drawRect(0, 0, selectWidth, yOffset, bgPaint);
        canvas.drawRect(new RectF(0.5f, yOffset + 0.5f, selectWidth - 0.5f, yOffset + selectHeight - 0.5f), paint);
        canvas.drawRect(0, yOffset + selectHeight, selectWidth, getHeight(), bgPaint);

        canvas.drawCircle(+selectWidth / 2, yOffset, radius, pointPaint);
        canvas.drawCircle(+selectWidth / 2, yOffset + selectHeight, radius, pointPaint);

    }

    private boolean isTouchCircle = false;

    private RectF getBottomRect() {
        int centerY = yOffset + selectHeight;
        return new RectF(0, centerY - 30, selectWidth, centerY + 30);
    }

    private RectF getTopRect() {
        int centerY = yOffset;
        return new RectF(0, centerY - 30, selectWidth, centerY + 30);
    }

    public Rect getSelectViewRect() {
        return new Rect(0, yOffset, selectWidth, yOffset + selectHeight);
    }

    private float lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getBottomRect().contains(event.getX(), event.getY()) || getTopRect().contains(event.getX(), event.getY())) {
                    lastY = event.getY();
                    isTouchCircle = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouchCircle) {
                    float tempDistance = (event.getY() - lastY);
                    yOffset += tempDistance;
                    if (yOffset < 0) {
                        yOffset = 0;
                    } else if (yOffset + selectHeight - 2.5f > getHeight()) {
                        yOffset = (int) (getHeight() + 2.5f - selectHeight);
                    }
                    postInvalidate();
                    lastY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isTouchCircle) {
                    isTouchCircle = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

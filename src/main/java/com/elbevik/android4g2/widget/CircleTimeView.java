package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.elbevik.android4g2.util.DeviceUtils;

public class CircleTimeView extends View {

    public static interface OnTimeDoneListener {
        public void onTimeDone();
    }

    // 动画演示时间
    private static long ANIM_FULL_TIME = 3000;
    private static final int ANIM_STATE_INIT    = 0;
    private static final int ANIM_STATE_START   = 1;
    private static final int ANIM_STATE_ANIMING  = 2;
    private static final int ANIM_STATE_READY_DONE    = 3;

    private int anim_state = ANIM_STATE_INIT;
    private float mProgress = 0;
    private float secProgress = 360 / 3;
    private long animStartTime;
    private Paint mBgLoopPaint, mLoopPaint, mTextPaint;

    private OnTimeDoneListener mOnTimeDoneListener;
    private long needTime;
    private int viewWidth, viewHeigth;
    private boolean isStart = false;
    private final int max_loopwidth = 100;
    private int loopWidth = 5;
    private final int max_textSize = 100;
    private int textSize = 18;
    private int textColor = Color.WHITE;
    private int circleWidth = -1;
    private boolean hasSetPaint = false;
    private boolean isNotify = false;
    private int minWidth;

    public CircleTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CircleTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTimeView(Context context) {
        super(context);
        init();
    }

    public void setAnimTime(int time) {
        ANIM_FULL_TIME = time * 1000;
        secProgress = 360 / time;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setProgress(float progress) {
        isStart = true;
        setProgress(progress, true);
    }

    public void setProgress(float progress, boolean anim) {
        if (anim) {
            mProgress = progress;
            float secs = (mProgress / 360f);
            needTime = Math.min((long)(secs * ANIM_FULL_TIME), ANIM_FULL_TIME);
            startAnim();
        } else {
            mProgress = progress;
            anim_state = ANIM_STATE_READY_DONE;
            postInvalidate();
        }
    }

    public void setLoopWidth(int width) {
        if (width <= 0) return;
        loopWidth = Math.min(max_loopwidth, width);
        mLoopPaint.setStrokeWidth(loopWidth);
        mBgLoopPaint.setStrokeWidth(loopWidth);
    }

    public void setCenterTextSize(int textSize) {
        if (textSize <= 0) return;
        this.textSize = Math.min(max_textSize, textSize);
        mTextPaint.setTextSize(this.textSize);
    }

    public void setCenterTextColort(int textColor) {
        if (textColor <= 0) return;
        this.textColor = textColor;
        mTextPaint.setColor(this.textColor);
    }

    public void setCircleWidth(int dimen) {
        this.circleWidth = dimen;
    }

    private void startAnim() {
        anim_state = ANIM_STATE_START;
        animStartTime = System.currentTimeMillis();
        postInvalidateDelayed(2);
    }

    private void init() {
        // 数字
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DeviceUtils.dip2px(getContext(), 10));
        mTextPaint.setColor(textColor);

        // 外环
        mBgLoopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgLoopPaint.setAntiAlias(true);
        mBgLoopPaint.setColor(0xFF4885B2);
        mBgLoopPaint.setStyle(Paint.Style.STROKE);
        mBgLoopPaint.setStrokeWidth(this.loopWidth);
        // 内环
        mLoopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void setPaint(RectF rectF) {
        int colors[] = new int[] { 0xffd5fe01, 0xffe4ff00, 0xffff0406, 0xffff0406, 0xffff0406,
                0xffe4ff00, 0xff56ff06, 0xff56ff06, 0xff56ff06, 0xffd5fe01 };
        SweepGradient bm = new SweepGradient(rectF.centerX(), rectF.centerY(), colors, null);// 创建SweepGradientshader对象
        mLoopPaint.setShader(bm);
        mLoopPaint.setStyle(Paint.Style.STROKE);
        mLoopPaint.setStrokeWidth(this.loopWidth);
        mLoopPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        minWidth = Math.min(viewHeigth, viewWidth) - loopWidth - 2;
        RectF ovalRect = new RectF((viewWidth - minWidth) / 2, (viewHeigth - minWidth) / 2,
                (viewWidth - minWidth) / 2 + minWidth, (viewHeigth - minWidth) / 2 + minWidth);
        if (!hasSetPaint) {
            setPaint(ovalRect);
            hasSetPaint = true;
        }
        long currentTime;
        switch (anim_state) {
            case ANIM_STATE_INIT:
                drawCircleLoop(canvas, ovalRect, 0);
                break;

            case ANIM_STATE_START:
                drawCircleLoop(canvas, ovalRect, 0);
                anim_state = ANIM_STATE_ANIMING;
                postInvalidateDelayed(3);
                break;

            case ANIM_STATE_ANIMING:
                currentTime = System.currentTimeMillis();
                long delayTime = currentTime - animStartTime;
                if (delayTime >= needTime) {
                    // 动画结束
                    anim_state = ANIM_STATE_READY_DONE;
                    drawCircleLoop(canvas, ovalRect, mProgress);
                    notifyTimeDone();
                } else {
                    float currentProgress = ((float) delayTime / (float) (needTime))
                            * mProgress;
                    drawCircleLoop(canvas, ovalRect, currentProgress);
                    postInvalidateDelayed(3);
                }
                break;
            case ANIM_STATE_READY_DONE:
                anim_state = ANIM_STATE_READY_DONE;
                drawCircleLoop(canvas, ovalRect, mProgress);
                break;
            default:
                break;
        }
    }

    private synchronized void notifyTimeDone() {
        if (isNotify) {
            return;
        } else {
           isNotify = true;
        }

        if (mOnTimeDoneListener != null) {
            mOnTimeDoneListener.onTimeDone();
        }
    }

    private void drawInnerAndOuterCircle(Canvas canvas, RectF ovalRect) {
        Paint paint = new Paint(mBgLoopPaint);
        paint.setStrokeWidth(loopWidth);
        RectF rectf = new RectF(ovalRect);
        float degree = 360f;
        float startDegree = -90f;
        canvas.drawArc(rectf, startDegree, degree, false, paint);
    }

    /**
     * @param canvas画布
     * @param rectF圆的矩形区域
     * @param mCurrentProgress
     *            当前计算的进度
     */
    private void drawCircleLoop(Canvas canvas, RectF rectF, float mCurrentProgress) {
        // 绘制外环
        drawInnerAndOuterCircle(canvas, rectF);
        // 绘制内环
        canvas.drawArc(rectF, -90, mCurrentProgress, false, mLoopPaint);
        // 绘制当前进度值
        String mProgreessText = getProgressText(mCurrentProgress);
        float textWidth = getTextWidth(mCurrentProgress);
        float textHeight = getTextHeight();
        float startX = (viewWidth - textWidth) / 2;
        float startY = viewHeigth / 2 + textHeight / 4;
        canvas.drawText(mProgreessText, startX, startY, mTextPaint);
    }

    private String getProgressText(float mCurrentProgress) {
        return "" + (int) ((360f - mCurrentProgress) / secProgress);
    }

    private float getTextWidth(float mCurrentProgress) {
        String progress = getProgressText(mCurrentProgress);
        return mTextPaint.measureText(progress);
    }

    private float getTextHeight() {
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (circleWidth == -1) {
            viewHeigth = MeasureSpec.getSize(heightMeasureSpec);
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            viewHeigth = viewWidth = circleWidth;
        }
        setMeasuredDimension(viewWidth, viewHeigth);
    }

    public void setOnTimeDoneListener(OnTimeDoneListener mOnTimeDoneListener) {
        this.mOnTimeDoneListener = mOnTimeDoneListener;
    }
}

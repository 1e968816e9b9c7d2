package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class GseriseDayStepPillarLayout extends View {

    private static final int DAY_MINUTES = 1440;

    private String noStepDataStr;
    private int touchSlop;
    private int longClick;
    private int flingVelocity;

    private Paint mPaint;

    private final int PillarNumberOnePage = 40;

    private int viewWidth;
    private int viewHeigth;


    /**
     * 柱状图X轴的偏移量
     */
    private float leftOffset = 50;

    /**
     * 柱状图顶到View顶部的距离
     */
    private float topOffset = 40;

    /**
     * 右边的偏移量
     */
    private float rightOffset = 30;

    private Paint mLinePaint;
    private int lineWidth = 3;
    private int degreeTextSize = 15;
    private int timeTextSize = 15;
    private int stepTextSize = 15;

    //10dp对应的像素值
    private int dp10;
    private int timePopPadding = 5;
    private int stepPopPadding = 5;

    private int timeDegreeColor = Color.WHITE;
    private int popBgColor = Color.RED;
    private int popTextColor = Color.WHITE;
    private int entityLineColor = Color.argb(48, 255, 255, 255);

    private final int stepHLineWidth = 20;

    //记录每分钟的矩形信息
    private List<RectFHolder> holderList = new ArrayList<RectFHolder>();
    //画布X轴偏移量
    private float canvasScrollX;
    //垂直的细步数线
    private float stepVLineX = leftOffset;
    //每条柱状图的宽度
    private float ITEM_WIDTH = 10;

    //要画的天数
    private int days = 1;

    private int BOTTOMHEIGHT = 50;
    //步数最大值
    private int maxStep = 0;

    //总步数
    private int sumStepNumber = 0;

    private VelocityTracker mVelocityTracker;

    //第一次绘制后才改变此值
    private boolean isFirstDrawed = false;

    private OnStepChangedListener mOnStepChangedListener;

    private final float ANIM_TIME = 1000f;
    private final float FULL_HEIGHT_ANIM_TIME = 700f;

    /**
     * 起始位置距离0点的偏移步数,也就是比0点早几步
     */
    private int firstDayOffset;
    /**
     * 起始位置距离第二天O点的偏移量,多少步到第二天
     */
    private int endDayOffset;

    /*****************
     * 背景
     *******************/
    private int bgColor = Color.rgb(56, 96, 135);
    private Paint leftBgPaint;

    /**************
     * 坐标系
     *************/
    private Paint coordSignPaint;
    private Paint emptyInfoPaint;
    private Paint dashLinePaint = new Paint();
    private int textSize = 20;
    private String yCoordSign = "";
    private String xCoordSign = "";

    private int pillarColor1 = Color.rgb(192, 230, 55);
    private int pillarColor2 = Color.rgb(195, 247, 120);

    /*******************
     * 时间指示
     **************/
    private float timeViewWidth = 0;
    private float timeViewHeight = 0;
    private RectF timeViewRect = new RectF();

    private Paint timePaint = new Paint();
    private boolean init = false;


    private boolean isMoveStepLineView = false;

    //步数单位
    private String stepUnit;

    //步长
    private String stepLenText;
    //手指第一次按下的坐标
    private float firstDownX = 0;
    //手指移动的坐标
    private float downX = 0;

    private boolean isTouching = false;
    private boolean isScrolling = false;

    //手指按下到抬头有没有移动
    private boolean isMoveMain = false;

    private List<Float> distanceList = new ArrayList<Float>();

    //按下的时间
    private long clickDownTime;

    private int havaDataMin = 0;

    private boolean canMove = true;

    public GseriseDayStepPillarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GseriseDayStepPillarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GseriseDayStepPillarLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        noStepDataStr = ResourceUtil.getString(getContext(), R.string.text_no_step_data);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        longClick = ViewConfiguration.getLongPressTimeout();
        flingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//设置抗锯齿
        timeTextSize = DeviceUtils.dip2px(getContext(), 10);
        degreeTextSize = DeviceUtils.dip2px(getContext(), 10);
        stepTextSize = DeviceUtils.dip2px(getContext(), 10);
        textSize = DeviceUtils.dip2px(getContext(), 10);
        rightOffset = DeviceUtils.dip2px(getContext(), 15);

        topOffset = DeviceUtils.dip2px(getContext(), 25);

        setLeftOffset(DeviceUtils.dip2px(getContext(), 30));

        stepUnit = ResourceUtil.getString(getContext(), R.string.datacenter_step_unit);
        stepLenText = ResourceUtil.getString(getContext(), R.string.steplength);
        initBottomHeight();
    }

    private void initBottomHeight() {

        dp10 = DeviceUtils.dip2px(getContext(), 10);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);//设置抗锯齿
        mLinePaint.setStrokeWidth(lineWidth);
        mLinePaint.setColor(entityLineColor);

        leftBgPaint = new Paint();
        leftBgPaint.setAntiAlias(true);
        leftBgPaint.setColor(bgColor);

        timePaint.setAntiAlias(true);
        timePaint.setTextSize(dp10);
        timePaint.setColor(timeDegreeColor);

        coordSignPaint = new Paint();
        coordSignPaint.setAntiAlias(true);
        coordSignPaint.setColor(Color.WHITE);

        coordSignPaint.setTextSize(textSize);

        emptyInfoPaint = new Paint();
        emptyInfoPaint.setAntiAlias(true);
        emptyInfoPaint.setColor(Color.argb(128, 255, 255, 255));

        int textSize = DeviceUtils.dip2px(getContext(), 15);
        emptyInfoPaint.setTextSize(textSize);

        int fontHeight = DeviceUtils.getFontHeight(coordSignPaint);
        int timeFontHeight = DeviceUtils.getFontHeight(getTimePaint());

        BOTTOMHEIGHT = fontHeight + timeFontHeight + 10;
    }

    /**
     * 对速度追踪器初始化和取值
     *
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        int xVelocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(xVelocity);
    }

    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private void setLeftOffset(int offset) {
        leftOffset = offset;
        stepVLineX = leftOffset;
    }

    /**
     * 绘制圆角矩形背景
     */
    @SuppressWarnings("unused")
    private void drawBg(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);

        int defaultRoundValue = 10;
        float roundValue = DeviceUtils.dip2px(getContext(), defaultRoundValue);
        //画笔的样式有fill，stroke和 stroke and fill三种，fill表示实心，stroke表示空心，stroke and fill表示两者都有。
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rect, roundValue, roundValue, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (havaDataMin == 0) {
            drawEmptyDataInfo(canvas);
            return;
        }
        if (canvasScrollX == 0 && firstDayOffset != 0) {
            canvasScrollX = -firstDayOffset * ITEM_WIDTH;
        }
        canvas.save();
        //向左移多长距离
        canvas.translate(canvasScrollX, 0);
        canvas.drawColor(Color.TRANSPARENT);
        isFirstDrawed = true;
        int stepSum = 0;
        int today = 0;
        boolean needAnim = false;
        if (holderList.size() == 0) {
            return;
        }
        for (int i = 0; i < holderList.size(); i++) {
            RectFHolder holder = holderList.get(i);
            if (isLeftOut(holder.rect)) {
                continue;
            } else if (isRightOut(holder.rect)) {
                break;
            }
            if (isVisiable(holder.rect)) {
                stepSum += holder.step;
                if (holder.step > 0) {
                    today++;
                }
                setPaint(i);
                boolean draw = holder.draw(canvas);
                if (!needAnim && draw) {
                    needAnim = true;
                }
                drawTimeDegree(i, canvas, holder.rect);
            }
        }

        if (needAnim) {
            postInvalidateDelayed(5);
        }

        canvas.restore();
        drawTimeLine(canvas);
        drawLeftBg(canvas);
        drawDashLine(canvas);
        drawCoordSign(canvas);
        drawStepLineView(mPaint, canvas);
        notifyStepChanged(stepSum, today);
    }

    private void drawEmptyDataInfo(Canvas canvas) {
        float textWidth = emptyInfoPaint.measureText(noStepDataStr);
        float x = (viewWidth - textWidth) / 2f;
        float y = (viewHeigth - DeviceUtils.getFontHeight(emptyInfoPaint)) / 2;
        canvas.drawText(noStepDataStr, x, y, emptyInfoPaint);
    }

    private void drawLeftBg(Canvas canvas) {
        canvas.drawRoundRect(
                new RectF(0, 0, leftOffset, getPillarAreaBottomCoord() + 10),
                0,
                0,
                leftBgPaint);
    }


    /**
     * 设置坐标系的坐标轴刻度符号
     *
     * @param xCoordSign 横坐标的符号
     * @param yCoordSign 纵坐标的符号
     */
    public void setCoordSign(String xCoordSign, String yCoordSign) {
        this.yCoordSign = yCoordSign;
        this.xCoordSign = xCoordSign;
        postInvalidate();
    }

    private void drawCoordSign(Canvas canvas) {
        canvas.drawText(this.yCoordSign, 10, DeviceUtils.getFontHeight(coordSignPaint), coordSignPaint);
    }

    private void drawDashLine(Canvas canvas) {
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setColor(Color.GRAY);
        dashLinePaint.setStrokeWidth(1.0f);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashLinePaint.setPathEffect(dashPathEffect);
        //先画0
        if (maxStep != 0) {
            int lineHeightUnitValue = maxStep / 5;
            //画上坐标值
            drawText(canvas, "0", getPillarAreaBottomCoord());
            for (int i = 1; i < 6; i++) {//画5个虚线，代表5个刻度

                int marginTop = lineHeightUnitValue * i;

                //划线是从上往下划的，所以实际高度是屏幕高度减去bottomnoheight,再减去下面的刻度
                //从最底下线的位置取相对应的比例
                float lineRate = 1 - marginTop / (float) maxStep;
                float viewTopY2BottomY = getPillarAreaBottomCoord() - topOffset;
                float lineY = topOffset + lineRate * viewTopY2BottomY;

                Path path = new Path();
                path.moveTo(leftOffset, lineY);
                path.lineTo(viewWidth - rightOffset, lineY);
                canvas.drawPath(path, dashLinePaint);

                //画左标上坐标的值
                drawText(canvas, marginTop + "", lineY);
            }
        } else {
            int lineHeightUnitValue = 1;
            //画上坐标值
            drawText(canvas, "0", getPillarAreaBottomCoord());
            for (int i = 1; i < 6; i++) {//画5个虚线，代表5个刻度

                int marginTop = lineHeightUnitValue * i;

                //划线是从上往下划的，所以实际高度是屏幕高度减去bottomnoheight,再减去下面的刻度
                //从最底下线的位置取相对应的比例
                float lineRate = 1 - marginTop / (float) 5;
                float viewTopY2BottomY = getPillarAreaBottomCoord() - topOffset;
                float lineY = topOffset + lineRate * viewTopY2BottomY;

                Path path = new Path();
                path.moveTo(leftOffset, lineY);
                path.lineTo(viewWidth - rightOffset, lineY);
                canvas.drawPath(path, dashLinePaint);

                //画左标上坐标的值
                drawText(canvas, marginTop + "", lineY);
            }
        }
    }

    private void drawText(Canvas canvas, String marginTop, float lineY) {
        float textWidth = coordSignPaint.measureText(marginTop);
        int fontHeight = DeviceUtils.getFontHeight(coordSignPaint);
        canvas.drawText(marginTop,
                leftOffset - textWidth - 5,
                lineY + fontHeight / 3,
                coordSignPaint);
    }

    /**
     * 设置每个矩形画笔颜色
     *
     * @param index
     */
    private void setPaint(int index) {
        if (index % 2 == 0) {
            mPaint.setColor(pillarColor1);
        } else {
            mPaint.setColor(pillarColor2);
        }
    }

    private void notifyStepChanged(int stepSum, int today) {
        if (sumStepNumber != stepSum) {
            sumStepNumber = stepSum;
            if (null != mOnStepChangedListener) {
                mOnStepChangedListener.onStepChanged(sumStepNumber, today);
            }
        }
    }

    private void drawStepLineView(Paint paint, Canvas canvas) {
        //画当前时间的文字
        drawCurrTime(canvas);
    }

    /**
     * 画当前时间
     *
     * @param canvas
     */
    private void drawCurrTime(Canvas canvas) {
        float currTime = ((stepVLineX - leftOffset + Math.abs(canvasScrollX)) / ITEM_WIDTH) % 1440;

        int currTimeInt = (int) currTime;
        Paint paint = getTimePaint();

        StringBuffer timeBuffer = new StringBuffer();

        int hour = currTimeInt / 60;
        if (hour > 9) {
            timeBuffer.append(hour);
        } else {
            timeBuffer.append("0" + hour);
        }
        timeBuffer.append(":");
        int minute = currTimeInt % 60;
        if (minute > 9) {
            timeBuffer.append(minute);
        } else {
            timeBuffer.append("0" + minute);
        }
        paint.setTextSize(stepTextSize);
        timeViewWidth = paint.measureText(timeBuffer.toString()) + dp10 * 2;
        if (timeViewHeight == 0) {
            timeViewHeight = DeviceUtils.getFontHeight(paint);
        }
        paint.setColor(Color.WHITE);
        if (stepVLineX > viewWidth - rightOffset) {
            canvas.drawLine(viewWidth - rightOffset - 1, timeViewHeight, viewWidth - rightOffset - 1, getPillarAreaBottomCoord(), paint);
        } else if (stepVLineX < leftOffset) {
            canvas.drawLine(leftOffset, timeViewHeight, leftOffset, getPillarAreaBottomCoord(), paint);
        } else {
            canvas.drawLine(stepVLineX, timeViewHeight, stepVLineX, getPillarAreaBottomCoord(), paint);
        }
        paint.setColor(Color.RED);
        //确定此时的时间点
        if (stepVLineX > leftOffset + timeViewWidth / 2 && (stepVLineX + timeViewWidth / 2) < viewWidth - rightOffset) {
            timeViewRect = new RectF(stepVLineX - timeViewWidth / 2,
                    10,
                    stepVLineX + timeViewWidth / 2,
                    10 + timeViewHeight + timePopPadding);
        } else if (stepVLineX + timeViewWidth / 2 > viewWidth - rightOffset) { //右边边
            timeViewRect = new RectF(viewWidth - rightOffset - timeViewWidth, 10,
                    viewWidth - rightOffset,
                    10 + timeViewHeight + timePopPadding);
        } else { //左边边
            timeViewRect = new RectF(leftOffset,
                    10,
                    leftOffset + timeViewWidth,
                    10 + timeViewHeight + timePopPadding);
        }
        canvas.drawRoundRect(timeViewRect, 5, 5, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(timeBuffer.toString(),
                timeViewRect.left + dp10,
                timeViewRect.bottom - timePopPadding - 10,
                paint);

        drawStepText(currTimeInt, canvas);
    }

    private void drawStepText(int currTimeInt, Canvas canvas) {
        int step = getCurrStep(currTimeInt);
        if (step <= 0) {
            return;
        }

        int time = (currTimeInt < firstDayOffset) ? 0 : (currTimeInt - firstDayOffset);

        float totalDistance = getCurrDistance(time);

        float stepLength = (step == 0) ? 0 : (totalDistance / step * 100);

        int stepLengthInt = (int) (stepLength);

        if (stepLengthInt > 199) {
            stepLengthInt = 199;
        }

        String stepLengthStr = stepLengthInt + "cm";
        String stepText = stepUnit + "：" + step;

        Paint textPaint = getTimePaint();
        textPaint.setTextSize(stepTextSize);

        int fontHeight = DeviceUtils.getFontHeight(textPaint);

        float stepTextWidth = textPaint.measureText(stepText);
        float stepPopViewWidth = stepTextWidth + DeviceUtils.dip2px(getContext(), 10);
        textPaint.setColor(popBgColor);
        float baseDrawY = timeViewHeight * 5;

        if (stepVLineX + stepHLineWidth + stepPopViewWidth < viewWidth - rightOffset) {
            canvas.drawLine(stepVLineX, baseDrawY, stepVLineX + stepHLineWidth, baseDrawY, textPaint);
            RectF stepInfoRect = new RectF(stepVLineX + stepHLineWidth,
                    baseDrawY - fontHeight - stepPopPadding,
                    stepVLineX + stepHLineWidth + stepPopViewWidth,
                    baseDrawY + fontHeight + stepPopPadding - 25);
            canvas.drawRoundRect(stepInfoRect, 5, 5, textPaint);
            textPaint.setColor(popTextColor);
            canvas.drawText(stepText,
                    stepInfoRect.left + (stepInfoRect.width() - stepTextWidth) / 2,
                    stepInfoRect.bottom - stepInfoRect.height() / 2 - fontHeight / 4 + 15,
                    textPaint);
        } else {
            canvas.drawLine(stepVLineX - stepHLineWidth, baseDrawY, stepVLineX, baseDrawY, textPaint);
            RectF stepInfoRect = new RectF(stepVLineX - stepHLineWidth - stepPopViewWidth,
                    baseDrawY - fontHeight - stepPopPadding,
                    stepVLineX - stepHLineWidth,
                    baseDrawY + fontHeight + stepPopPadding - 25);
            canvas.drawRoundRect(stepInfoRect, 5, 5, textPaint);
            textPaint.setColor(popTextColor);
            canvas.drawText(stepText,
                    stepInfoRect.left + (stepInfoRect.width() - stepTextWidth) / 2,
                    stepInfoRect.bottom - stepInfoRect.height() / 2 - fontHeight / 4 + 15,
                    textPaint);

        }
    }

    private int getCurrStep(int currTimeInt) {
        if (currTimeInt >= holderList.size()) {
            return 0;
        }
        return holderList.get(currTimeInt).step;
    }

    private float getCurrDistance(int time) {
        float totalDistance = 0;

        for (int i = 0; i < 6; i++) {
            int index = time * 6 + i;
            if (index < distanceList.size()) {
                totalDistance += distanceList.get(index);
            }
        }
        return totalDistance;
    }

    /**
     * 画时间的那条线
     *
     * @param canvas
     */
    private void drawTimeLine(Canvas canvas) {
        //画纵向线
        canvas.drawLine(leftOffset, topOffset, leftOffset, getPillarAreaBottomCoord(), mLinePaint);
        //画底部
        canvas.drawLine(canvasScrollX + leftOffset, getPillarAreaBottomCoord(), viewWidth - rightOffset, getPillarAreaBottomCoord(), mLinePaint);
    }

    private float getPillarAreaBottomCoord() {
        return viewHeigth - BOTTOMHEIGHT;
    }

    /**
     * 画时间刻度下面部分
     *
     * @param canvas
     */
    private void drawTimeDegree(int day, Canvas canvas, RectF rect) {
        //每60个矩形画一条长刻度线，每30个画一条短刻度线
        if (day % 60 == 0) {
            canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom + 12, mLinePaint);
        } else if (day % 30 == 0) {
            canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom + 7, mLinePaint);
        }
        if (day % 60 == 0) {
            StringBuffer timeBuffer = new StringBuffer();
            int newDay = day % 1440;
            int hour = newDay / 60;
            if (hour > 9) {
                timeBuffer.append(hour);
            } else {
                timeBuffer.append("0" + hour);
            }
            timeBuffer.append(":");
            int minute = newDay % 60;
            if (minute > 9) {
                timeBuffer.append(minute);
            } else {
                timeBuffer.append("0" + minute);
            }
            if (day == 0) {
                canvas.drawText(timeBuffer.toString(), leftOffset, rect.bottom + BOTTOMHEIGHT / 2, timePaint);
            } else {
                float textWidth = timePaint.measureText(timeBuffer.toString());
                canvas.drawText(timeBuffer.toString(), rect.left - textWidth / 2, rect.bottom + BOTTOMHEIGHT / 2, timePaint);
            }
        }

        if (day == holderList.size() - 1) {
            canvas.drawLine(rect.right - 1, rect.bottom, rect.right - 1, rect.bottom + 12, mLinePaint);
            float textWidth = timePaint.measureText("24:00");
            canvas.drawText("24:00", rect.right - textWidth, rect.bottom + BOTTOMHEIGHT / 2, timePaint);
        }
    }

    private Paint getTimePaint() {
        Paint timePaint = new Paint();
        timePaint.setAntiAlias(true);//设置抗锯齿
        timePaint.setTextSize(timeTextSize);
        timePaint.setColor(popTextColor);
        return timePaint;
    }

    /**
     * 完全在左边可见区域之外
     *
     * @param rect
     * @return
     */
    private boolean isLeftOut(RectF rect) {
        return rect.right < Math.abs(canvasScrollX) + leftOffset ? true : false;
    }

    /**
     * 完全在右边可见区域之外
     *
     * @param rect
     * @return
     */
    private boolean isRightOut(RectF rect) {
        return (rect.left > Math.abs(canvasScrollX) + viewWidth - rightOffset) ? true : false;
    }

    private boolean isVisiable(RectF rect) {
        return isFullyEnter(rect) || isReadyEnterRectF(rect) ||
                (rect.left < Math.abs(canvasScrollX)
                        && rect.right > Math.abs(canvasScrollX));
    }

    /**
     * 完全进入到页面中
     *
     * @return
     */
    private boolean isFullyEnter(RectF rect) {
        return rect.left >= Math.abs(canvasScrollX) && rect.right <= Math.abs(canvasScrollX) + viewWidth;
    }

    /**
     * 只显示左边一部分（即将完全显示）
     *
     * @param rect
     * @return
     */
    private boolean isReadyEnterRectF(RectF rect) {
        return (rect.left < Math.abs(canvasScrollX) + viewWidth - rightOffset
                && rect.right > Math.abs(canvasScrollX) + viewWidth - rightOffset)
                || (rect.left < Math.abs(canvasScrollX)
                && rect.right > Math.abs(canvasScrollX));
    }

    /**
     * view宽度为所有柱子的总宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!init || viewWidth == 0) {
            init = true;
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        viewHeigth = MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = (int) (ITEM_WIDTH * DAY_MINUTES * this.days);
        setMeasuredDimension(measuredWidth, viewHeigth);
    }

    private boolean isTouchStepInfoView(MotionEvent event) {
        RectF rectF = new RectF(timeViewRect.left,
                timeViewRect.top,
                timeViewRect.right,
                getPillarAreaBottomCoord());
        return rectF.contains(event.getX(), event.getY());
    }

    private void moveMainCanvas(MotionEvent event) {
        float movex = event.getX();
        canvasScrollX = canvasScrollX + (movex - downX);
        reviseCanvasScrollX();
        downX = movex;
    }

    private boolean reviseCanvasScrollX() {
        float min = -ITEM_WIDTH * DAY_MINUTES * days + endDayOffset * ITEM_WIDTH + viewWidth - leftOffset - rightOffset;

        float max = -Math.min(firstDayOffset * ITEM_WIDTH, ITEM_WIDTH * DAY_MINUTES - viewWidth);

        if (canvasScrollX < min) {
            canvasScrollX = min;
            return true;
        } else if (canvasScrollX > max) {
            canvasScrollX = max;
            return true;
        }
        return false;
    }

    private boolean moveStepLineView(MotionEvent event) {
        if (null != mOnStepChangedListener) {
            mOnStepChangedListener.onStepViewMove();
        }

        float newX = event.getX();
        if (newX < downX) {
            stepVLineX = stepVLineX - (downX - newX);
            reviseStepLineCoord();
        } else if (stepVLineX + (newX - downX) < viewWidth - 5 - rightOffset) {
            //当竖线不超过整个控件的边界
            stepVLineX += (newX - downX);
            reviseStepLineCoord();
        } else {
            return true;
        }
        downX = newX;
        return false;
    }

    private void reviseStepLineCoord() {
        if (stepVLineX < leftOffset) {
            stepVLineX = leftOffset;
        }

        if (stepVLineX > viewWidth - rightOffset) {
            stepVLineX = viewWidth - 1 - rightOffset;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (havaDataMin == 0) {
            return super.onTouchEvent(event);
        }

        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下

                //用于判断是点击还是滑动
                isTouching = true;

                clickDownTime = System.currentTimeMillis();

                firstDownX = event.getX();

                downX = event.getX();

                if (isTouchStepInfoView(event)) {
                    isMoveStepLineView = true;
                }

                isMoveMain = false;

                break;
            case MotionEvent.ACTION_MOVE:

                if (Math.abs(event.getX() - downX) >= touchSlop) {
                    isScrolling = true;
                }

                if (!isScrolling) {
                    break;
                }

                if (isMoveStepLineView) {
                    if (moveStepLineView(event)) {
                        break;
                    }
                } else if (canMove) {
                    moveMainCanvas(event);
                    isMoveMain = true;
                }
                postInvalidateDelayed(3);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://抬起

                isTouching = false;

                int velocity = getScrollVelocity();

                if (velocity > flingVelocity && isMoveMain) {

                    if (event.getX() > firstDownX) {
                        linearScroll(velocity, true);
                    } else if (event.getX() < firstDownX) {
                        linearScroll(velocity, false);
                    }
                }
                //按下和抬起的时间差小于长按的时间的时候，认为是点击事件
                else if ((System.currentTimeMillis() - clickDownTime) < longClick
                        && !isMoveMain) {

                    stepVLineX = event.getX();

                    reviseStepLineCoord();

                    postInvalidateDelayed(3);

                }
                recycleVelocityTracker();
                isMoveStepLineView = false;
                downX = 0;

                isScrolling = false;
                break;
        }

        return true;
    }

    //惯性滚动
    private void linearScroll(final int velocity, final boolean isRight) {
        new Thread() {
            @Override
            public void run() {
                float baseSpeed = Math.max(velocity / 300f, 1);
                int count = 0;
                final int speedDimens = 10;
                while (count < velocity && !isTouching) {
                    count = count + speedDimens;
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    float realSpeed = Math.max(baseSpeed - count / 300f, 0);

                    if (isRight) {
                        canvasScrollX = canvasScrollX + realSpeed;
                    } else {
                        canvasScrollX = canvasScrollX - realSpeed;
                    }
                    if ((reviseCanvasScrollX() || realSpeed == 0) || isTouching) {

                        postInvalidate();
                        break;
                    } else {
                        postInvalidate();
                    }
                }
            }
        }.start();
    }


    /**
     * 滚动到那个时间的标记
     *
     * @param hour 第几小时位置
     */
    public void scrollToTime(int hour) {
        this.canvasScrollX = -hour * 60 * ITEM_WIDTH;
    }

    /**
     * @param stepList     每分钟的步数
     * @param days         天数
     * @param beginNumber  数据开始的分钟位置
     * @param endNumber    数据结束的分钟位置
     * @param distanceList 距离数据
     */
    public void setStepData(List<Integer> stepList, int days, int beginNumber, int endNumber, final List<Float> distanceList) {
        float dp20 = ResourceUtil.getDimens(getContext(), R.dimen.dp20);
        int dis = getContext().getResources().getDisplayMetrics().widthPixels;
        float displayValue = dis - dp20 - leftOffset - rightOffset;
        float itemWidthNum = displayValue / ITEM_WIDTH;

        this.distanceList.clear();

        if (null != distanceList) {
            this.distanceList.addAll(distanceList);
        }

        this.days = days <= 0 ? 1 : days;

        this.firstDayOffset = beginNumber < 0 ? 0 : beginNumber;

        this.endDayOffset = endNumber < 0 ? 0 : DAY_MINUTES - endNumber;

        if (this.days == 1 && endNumber - beginNumber < itemWidthNum + 2) {
            itemWidthNum = (endNumber - beginNumber) + 2;

            if (itemWidthNum < 15) {
                itemWidthNum = 15;
            }

            ITEM_WIDTH = displayValue / itemWidthNum;
            itemWidthNum = displayValue / ITEM_WIDTH;
        }

        if (days == 1) {//一天
            float stepNum = endNumber - beginNumber;
            float baseStepNum = itemWidthNum + 2;
            if (stepNum < baseStepNum) {
                endDayOffset = (int) (endDayOffset - (baseStepNum - stepNum));
                canMove = false;
            }

            if (endDayOffset < 0) {
                firstDayOffset += endDayOffset;
                endDayOffset = 0;
            }
        } else {
            float currMinNum = DAY_MINUTES - firstDayOffset + endDayOffset;
            float maintainNum = itemWidthNum + 2;
            if (currMinNum < maintainNum) {
                float generateNum = maintainNum - currMinNum;
                endDayOffset = (int) (endDayOffset - generateNum);
            }
        }

        holderList.clear();

        int currNumber = 0;

        for (int i = 0; i < beginNumber; i++) {
            holderList.add(createStepHolder(currNumber, 0));
            currNumber++;
        }

        if (null != stepList) {
            for (int i = 0; i < stepList.size(); i++) {
                maxStep = Math.max(maxStep, stepList.get(i));

                //此处只统计有数据的分钟数
                if (stepList.get(i) > 0) {
                    havaDataMin++;
                }

                holderList.add(createStepHolder(currNumber, stepList.get(i)));
                currNumber++;
            }
        }


        int totalNumber = this.days * DAY_MINUTES;
        if (currNumber < totalNumber) {
            int tempNumber = currNumber;
            for (int i = currNumber; i < totalNumber; i++) {
                holderList.add(createStepHolder(tempNumber, 0));
                tempNumber++;
            }
        }

        if (isFirstDrawed) {
            postInvalidateDelayed(5);
        }
    }

    private RectFHolder createStepHolder(int order, int step) {
        RectFHolder holder = new RectFHolder();
        holder.rect = new RectF();
        holder.step = step;
        holder.rect.left = order * ITEM_WIDTH + leftOffset;
        holder.rect.right = (order + 1) * ITEM_WIDTH + leftOffset;
        holder.rect.top = getPillarAreaBottomCoord();
        holder.rect.bottom = getPillarAreaBottomCoord();
        return holder;
    }

    /**
     * 每一个矩形绘图数据
     */
    private class RectFHolder {
        RectF rect;
        boolean isAnimCompleted = false;
        boolean isAniming = false;
        boolean isAnimed = false;
        long animStartTime;
        int step;
        boolean isSetTop = false;

        private void startAnim() {
            isAnimCompleted = false;
            isAniming = true;
            animStartTime = System.currentTimeMillis();
        }

        private void stopAnim() {
            isAnimCompleted = true;
            isAnimed = true;
            isAniming = false;
        }

        private void countTopCoord() {
            if (!isSetTop) {
                float rate = 1 - step / (float) maxStep;
                float viewTopY2BottomY = getPillarAreaBottomCoord() - topOffset;
                rect.top = topOffset + rate * viewTopY2BottomY;
                rect.bottom = getPillarAreaBottomCoord();
            }
        }

        /**
         * @param canvas 绘图Canvas
         * @return 有没有改变属性，如果有则让画面继续刷新
         */
        private boolean draw(Canvas canvas) {
            if (step < 0) {
                return false;
            }

            countTopCoord();
            RectF drawingR = new RectF(rect);
            if (!(isAniming && !isAnimCompleted)) {
                if (!isAnimed && isReadyEnterRectF(rect)) {
                    drawingR.top = drawingR.bottom;
                } else if (!isAnimed && isFullyEnter(rect)) {
                    startAnim();
                    drawingR.top = drawingR.bottom;
                    canvas.drawRect(drawingR, mPaint);
                    return true;
                }
            } else {
                float duration = (System.currentTimeMillis() - animStartTime);
                if (duration > ANIM_TIME) {//动画结束
                    stopAnim();
                } else if (duration < FULL_HEIGHT_ANIM_TIME) {
                    drawingR.top = rect.bottom - duration / FULL_HEIGHT_ANIM_TIME * rect.height() * 1.1f;
                } else {
                    float otherDuration = (duration - FULL_HEIGHT_ANIM_TIME);
                    drawingR.top = rect.bottom - rect.height() * 1.1f + (otherDuration / (ANIM_TIME - FULL_HEIGHT_ANIM_TIME)) * 0.1f * rect.height();
                }
                canvas.drawRect(drawingR, mPaint);
                return true;
            }
            canvas.drawRect(drawingR, mPaint);
            return false;
        }

        //初次绘图动画
        private void initDraw(Canvas canvas) {
            if (step < 0) {
                return;
            }
            RectF drawingR = new RectF(rect);
            startAnim();

            drawingR.top = rect.bottom;
            canvas.drawRect(drawingR, mPaint);
            postInvalidateDelayed(3);
        }
    }

    public void setOnStepChangedListener(OnStepChangedListener listener) {
        mOnStepChangedListener = listener;
    }

    /**
     * 用于通知Activity步数的改变
     *
     */
    public interface OnStepChangedListener {
        void onStepChanged(int totalStep, int today);

        void onStepViewMove();
    }
}

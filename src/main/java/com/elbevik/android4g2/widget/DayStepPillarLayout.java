package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.TextTypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分钟显示一天步数的柱状图，可左右滑动，并可拖动竖线查看某一分钟的步数
 */
public class DayStepPillarLayout extends View{
    private final float ANIM_TIME = 1000f;
    private final float FULL_HEIGHT_ANIM_TIME = 700f;
    private float canvasScrollX;

    private Paint mPaint = new Paint();
    private List<RectFHolder> holderList = new ArrayList<>();

    private static float ITEM_WIDTH = 10f; // 每分钟的宽度
    private final int stepHLineWidth = 20; // 步数柱状图上面的那条横线view

    private static final int DAY_MINUTES = 24 * 60;
    private final float startX = 0;

    private float stepVLineX = 0; // 可拖动的竖线的x坐标
    private int BOTTOMHEIGHT = 50; // 底部时间刻度区域的高度
    private int maxStep = 0; //一天内最大活动步数
    private int sumStepNumber = 0; // 当前可见范围内的总步数

    private boolean isFirstDrawed = false; // 是否已经绘制过

    private int pillarColor1 = Color.rgb(192, 230, 55);
    private int pillarColor2 = Color.rgb(195, 247, 120);

    private float timeViewWidth = 0;
    private float timeViewHeight = 30;
    private RectF timeViewRect = new RectF();
    private float topOffset = 40; //top坐标补偿

    private int viewHeigth; // view的高
    private int viewWidth; // view的宽

    private boolean init = false;
    private int dp10;
    private boolean isMoveStepLineView = false;
    private float firstDownX = 0;
    private float downX = 0;// 记录当前按下的x坐标

    // 速度控制
    private int touchSlop; // 判断滑动的最小值
    private int longClick; // 长按的时间
    private int flingVelocity; // 触发fling的速度
    private VelocityTracker mVelocityTracker; // 速度控制器
    private long clickDownTime; //当前的点击时间

    private boolean isTouching = false; // 是否在主动触摸
    private boolean isScrolling = false; // 是否是正在滑动
    private boolean isMoveMain = false; //是否移动的是主画布

    private OnStepChangedListener mOnStepChangedListener;

    public DayStepPillarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DayStepPillarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayStepPillarLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        ITEM_WIDTH = (getContext().getResources().getDisplayMetrics().widthPixels -
                DeviceUtils.dip2px(getContext(), 40f)) / 60f;

        // 获取一些控制变量
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        longClick = ViewConfiguration.getLongPressTimeout();
        flingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        // 设置抗锯齿，提高绘图效果
        mPaint.setAntiAlias(true);
        // 初始化 顶部指示的大小
        initBottomHeight();
    }

    private void initBottomHeight() {
        timeViewHeight = TextTypefaceUtils.getFontHeight(getTimePaint());
        dp10 = (int) getResources().getDimension(R.dimen.dp10);
        BOTTOMHEIGHT = 3 * dp10; // 默认
    }

    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * get sceen move velocity
     *
     * @return velocity
     */
    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        // 1、绘制柱状图数据
        // 1.1、先左右移动canvas
        canvas.translate(canvasScrollX, 0);
        isFirstDrawed = true;
        // 1.2、遍历数据集合，绘制柱状图
        int sumStep = 0;
        int pillarCount = 0;
        boolean isAnim = false;
        if (holderList.size() != 0) {
            for (int i = 0; i < holderList.size(); i++) {
                RectFHolder rectFHolder = holderList.get(i);
                if (isLeftOut(rectFHolder.rect)) {
                    continue;
                }
                if (isRightOut(rectFHolder.rect)) {
                    break;
                }
                if (isVisiable(rectFHolder.rect)) {
                    sumStep += rectFHolder.step;
                    if (rectFHolder.step > 0) {
                        pillarCount++;
                    }
                    setPaint(i);
                    boolean drawAnim = rectFHolder.draw(canvas);
                    if (!isAnim && drawAnim) {
                        isAnim = true;
                    }
                    drawTimeDegree(i, canvas, rectFHolder.rect);
                }
            }
            // 有动画画面，重绘
            if (isAnim) {
                postInvalidateDelayed(5);
            }
        }
        // 1.3、恢复canvas
        canvas.restore();

        // 2、绘制滑动的那条竖线（随移动而改变显示的步数）
        drawStepLineView(mPaint, canvas);
        // 3、绘制timeLine（时间刻度）
        drawTimeLine(mPaint, canvas);
        // 4、可见范围内的步数改变时回调
        notifyStepChanged(sumStep, pillarCount);
    }

    private void setPaint(int i) {
        if (i % 2 == 0) {
            mPaint.setColor(pillarColor1);
        } else {
            mPaint.setColor(pillarColor2);
        }
    }

    private void notifyStepChanged(int sumStep, int pillarCount) {
        if (sumStepNumber != sumStep) {
            sumStepNumber = sumStep;
            // 调用回调函数，将当前的数据传出
            if (mOnStepChangedListener != null) {
                mOnStepChangedListener.onStepChanged(sumStepNumber, pillarCount);
            }
        }
    }

    /**
     * 绘制当前时间和步数横线的那条描述性的竖线
     * @param paint
     * @param canvas
     */
    private void drawStepLineView(Paint paint, Canvas canvas) {
        // 1、先绘制下面的竖线（用白色）
        paint.setColor(Color.WHITE);

        if (timeViewWidth == 0) {
            timeViewWidth = getTimePaint().measureText("00:00") + dp10 * 2;
        }

        // 1.1、绘制竖线
        canvas.drawLine(stepVLineX, timeViewHeight, stepVLineX, getPillarAreaBottomCoord(), paint);

        // 1.2、绘制时间部分（在竖线上方的绘制《时：分》那部分）
        // 1.2.1、计算时间框的位置，靠近左右边缘时贴边显示
        if (stepVLineX > timeViewWidth / 2 && (timeViewWidth / 2 + stepVLineX) < viewWidth) {
            timeViewRect = new RectF(stepVLineX - timeViewWidth / 2, 10, stepVLineX + timeViewWidth / 2, 10 + timeViewHeight);
        } else if (stepVLineX + timeViewWidth / 2 > viewWidth) {
            timeViewRect = new RectF(viewWidth - timeViewWidth, 10, viewWidth, 10 + timeViewHeight);
        } else {
            timeViewRect = new RectF(0, 10, timeViewWidth, 10 + timeViewHeight);
        }

        // 绘制圆角矩形
        canvas.drawRoundRect(timeViewRect, 5, 5, paint);

        // 1.2.2、绘制时间部分（时：分）
        int i = (int) ((stepVLineX + Math.abs(canvasScrollX)) / ITEM_WIDTH);
        drawCurrTime(i, canvas);

        // 1.3、绘制步数部分（上面那条横线）
        drawStepText(i, canvas);
    }

    // 绘制当前时间
    private void drawCurrTime(int i, Canvas canvas) {
        Paint textPaint = getTimePaint();
        textPaint.setColor(Color.BLACK);
        StringBuffer sb = new StringBuffer();

        // i/60 为小时，i%60 为分钟
        int hour = i / 60;
        String hourStr;
        if (hour > 9) {
            hourStr = hour + "";
        } else {
            hourStr = "0" + hour;
        }
        sb.append(hourStr);

        sb.append(":");
        int min = i % 60;
        String minuteStr;
        if (min > 9) {
            minuteStr = min + "";
        } else {
            minuteStr = "0" + min;
        }
        sb.append(minuteStr);

        canvas.drawText(sb.toString(), timeViewRect.left + dp10, timeViewRect.bottom - 5, textPaint);
    }

    private void drawStepText(int i, Canvas canvas) {
        int currStep = getCurrStep(i);
        if (currStep == 0) { //不绘制 [0]
            return;
        }
        String currStepStr = currStep + "";
        Paint textPaint = getTimePaint();
        textPaint.setTextSize(textPaint.getTextSize() - 5);
        int height = TextTypefaceUtils.getFontHeight(textPaint);
        float measureText = textPaint.measureText(currStepStr);
        float rectWidth = measureText + ResourceUtil.getDimens(getContext(), R.dimen.dp10);
        textPaint.setColor(Color.WHITE);
        float startY = timeViewHeight * 3;
        if (stepVLineX + stepHLineWidth + rectWidth < viewWidth) {
            // 右侧能容纳得下
            canvas.drawLine(stepVLineX, startY, stepVLineX + stepHLineWidth, startY, textPaint);
            RectF stepTextRect = new RectF(stepVLineX + stepHLineWidth, startY - height / 2, stepVLineX + stepHLineWidth + rectWidth, startY + height / 2);
            canvas.drawRoundRect(stepTextRect, 5, 5, textPaint);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(currStepStr, stepTextRect.left + (stepTextRect.width() - measureText) / 2, stepTextRect.bottom - 5, textPaint);
        } else {
            // 放在左侧
            canvas.drawLine(stepVLineX - stepHLineWidth, startY, stepVLineX, startY, textPaint);
            RectF stepTextRect = new RectF(stepVLineX - stepHLineWidth - rectWidth, startY - height / 2, stepVLineX - stepHLineWidth, startY + height / 2);
            canvas.drawRoundRect(stepTextRect, 5, 5, textPaint);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(currStepStr, stepTextRect.left + (stepTextRect.width() - measureText) / 2, stepTextRect.bottom - 5, textPaint);
        }
    }

    private int getCurrStep(int i) {
        return i >= holderList.size() ? 0 : holderList.get(i).step;
    }

    /**
     * 绘制柱状图底部的水平时间轴
     */
    private void drawTimeLine(Paint paint, Canvas canvas) {
        paint.setColor(Color.WHITE);
        canvas.drawLine(startX + canvasScrollX, getPillarAreaBottomCoord(),
                startX + viewWidth + 5, getPillarAreaBottomCoord(), paint);
    }

    private float getPillarAreaBottomCoord() {
        return viewHeigth - BOTTOMHEIGHT;
    }

    /**
     * 绘制时间刻度：每隔15分钟一个短刻度，每隔30分钟一个长刻度并标注时间，时间格式为：HH:mm
     */
    private void drawTimeDegree(int minuteIndex, Canvas canvas, RectF rectF) {
        Paint textPaint = getTimePaint();
        // 1、绘制分钟刻度，注意分钟刻度是绘制在画布下面哦
        int halfHour = minuteIndex % 30;
        // 每30分钟绘制一个长刻度
        if (halfHour == 0) {
            canvas.drawLine(rectF.left, rectF.bottom, rectF.left, rectF.bottom + 15, textPaint);
        } else if (minuteIndex % 15 == 0) { // 每15分则绘制一个中刻度
            canvas.drawLine(rectF.left, rectF.bottom, rectF.left, rectF.bottom + 10, textPaint);
        }

        // 2、在长刻度处标注时间
        if (halfHour == 0) {
            // 获取i分钟对应着几时
            StringBuffer sb = new StringBuffer();
            int hour = minuteIndex / 60;
            String hourStr;

            if (hour > 9) {
                hourStr = hour + "";
            } else {
                hourStr = "0" + hour;
            }
            sb.append(hourStr);

            sb.append(":");
            int minute = minuteIndex % 60;
            String minStr;
            if (minute > 9) {
                minStr = minute + "";
            } else {
                minStr = "0" + minute;
            }
            sb.append(minStr);

            if (minuteIndex == 0) { // 刻度原点
                canvas.drawText(sb.toString(), 0, rectF.bottom + BOTTOMHEIGHT - 10, textPaint);
            } else { // 其他正常绘制
                canvas.drawText(sb.toString(), rectF.left - textPaint.measureText(sb.toString()) / 2,
                        rectF.bottom + BOTTOMHEIGHT - 10, textPaint);
            }
        }

        if (minuteIndex == holderList.size() - 1) { // 最后一个刻度画在右边缘
            canvas.drawLine(rectF.right - 1, rectF.bottom, rectF.right - 1, rectF.bottom + 15, textPaint);
            String endTime = "24:00";
            canvas.drawText(endTime, rectF.right - textPaint.measureText(endTime),
                    rectF.bottom + BOTTOMHEIGHT - 10, textPaint);
        }
    }

    private Paint getTimePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(ResourceUtil.getDimens(getContext(), R.dimen.time_degree_text_size));
        paint.setColor(Color.WHITE);

        return paint;
    }

    private class RectFHolder {
        RectF rect;
        int step; // 这一分钟的步数
        long animStartTime;
        boolean isAnimCompleted = false; //动画是否执行完成
        boolean isAniming = false;
        boolean isAnimed = false;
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

        // 通过计算 设置步数柱状图动画条top坐标
        private void countTopCoord() {
            if (!isSetTop) {
                float percent = 1 - step / (float) maxStep;
                rect.top = topOffset + (getPillarAreaBottomCoord() - topOffset) * percent;
                rect.bottom = getPillarAreaBottomCoord();
            }
        }

        private boolean draw(Canvas canvas) {
            if (step < 0) {
                return false;
            }
            countTopCoord();
            RectF srcRect = new RectF(rect);
            if (isAniming && !isAnimCompleted) {
                float animTime = System.currentTimeMillis() - animStartTime;

                if (animTime > ANIM_TIME) {
                    stopAnim();
                } else {
                    if (animTime >= FULL_HEIGHT_ANIM_TIME) {
                        animTime -= FULL_HEIGHT_ANIM_TIME;
                        float offset = animTime / (ANIM_TIME - FULL_HEIGHT_ANIM_TIME);
                        srcRect.top = rect.bottom - rect.height() * (1.1f) + offset * rect.height() * 0.1f;
                    } else {
                        srcRect.top = rect.bottom - ((animTime / FULL_HEIGHT_ANIM_TIME) * rect.height() * (1.1f));
                    }
                }

                // 绘制动画画面rect
                canvas.drawRect(srcRect, mPaint);
                return true;
            } else {
                if (!isAnimed && isReadyEnterRectF(rect)) {
                    // 尚未播放动画的柱子先以高度0绘制
                    srcRect.top = srcRect.bottom;
                } else if (!isAnimed && isFullyEnter(rect)){ //绘制动画第一帧画面
                    startAnim();
                    srcRect.top = srcRect.bottom;
                    canvas.drawRect(srcRect, mPaint);
                    return true;
                }
                canvas.drawRect(srcRect, mPaint);
            }
            return false;
        }

        /**
         * 初始画面
         * @param canvas
         */
        private void initDraw(Canvas canvas) {
            if (step < 0) {
                return;
            }
            RectF srcRect = new RectF(rect);
            startAnim();
            srcRect.top = srcRect.bottom;
            canvas.drawRect(srcRect, mPaint);
            postInvalidateDelayed(3);
            return;
        }
    }

    /**
     * 判断指定的RectF是否可见（完全在画布内或跨在画布边缘上）
     */
    private boolean isVisiable(RectF rectF) {
        return isFullyEnter(rectF) || isReadyEnterRectF(rectF)
                || rectF.left < Math.abs(canvasScrollX) && rectF.right > Math.abs(canvasScrollX);
    }

    /**
     * 判断指定的RectF是否完全在可见区域内
     */
    private boolean isFullyEnter (RectF rectF) {
        return rectF.left >= Math.abs(canvasScrollX) && rectF.right <= Math.abs(canvasScrollX) + viewWidth;
    }

    /**
     * 判断指定的RectF是否跨在可见区域的左边缘或右边缘上
     */
    private boolean isReadyEnterRectF (RectF rectF) {
        return rectF.left < Math.abs(canvasScrollX) + viewWidth
                && rectF.right > Math.abs(canvasScrollX) + viewWidth
                || (rectF.left < Math.abs(canvasScrollX) && rectF.right > Math.abs(canvasScrollX));
    }

    /**
     * 判断指定的RectF是否在画布左边完全不可见
     */
    private boolean isLeftOut(RectF rectF) {
        return rectF.right < Math.abs(canvasScrollX);
    }

    /**
     * 判断指定的RectF是否在画布右边完全不可见
     */
    private boolean isRightOut(RectF rectF) {
        return rectF.left > Math.abs(canvasScrollX) + viewWidth;
    }

    // 测量view的宽和高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 在程序创建的时候，是否初始化。初始化会记录第一个View的宽，此后每一次重新加载数据时，
        // 只测量View的宽，而不记录，这样布局会稳定，不会因为重新加载数据而发生布局变化。
        if (!init || viewWidth == 0) {
            init = true;
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        viewHeigth = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) (ITEM_WIDTH * DAY_MINUTES), viewHeigth);
    }

    private boolean isTouchStepInfoView(MotionEvent event) {
        RectF rectF = new RectF(timeViewRect.left, timeViewRect.top,
                timeViewRect.right, getPillarAreaBottomCoord());

        return rectF.contains(event.getX(), event.getY());
    }

    /**
     * 移动主画布函数
     * @param event
     */
    private void moveMainCanvas(MotionEvent event) {
        float currX = event.getX();
        canvasScrollX += (currX - downX);
        reviseCanvasScrollX();
        downX = currX;
    }

    // 修正画布的x坐标
    private boolean reviseCanvasScrollX() {
        if (canvasScrollX < (- ITEM_WIDTH * DAY_MINUTES + viewWidth)) {
            canvasScrollX = (- ITEM_WIDTH * DAY_MINUTES + viewWidth);
            return true;
        } else  if (canvasScrollX > 0) {
            canvasScrollX = 0;
            return true;
        }
        return false;
    }

    private boolean moveStepLineView(MotionEvent event) {
        if (mOnStepChangedListener != null) {
            mOnStepChangedListener.onStepViewMove();
        }
        float currX = event.getX();
        if (currX < downX) {
            stepVLineX -= (downX - currX);
        } else if (stepVLineX + (currX - downX) < viewWidth - 5) {
            stepVLineX += (currX - downX);
        } else {
            return true;
        }
        downX = currX;
        reviseStepLineCoord();
        return false;
    }

    // 修正线x坐标
    private void reviseStepLineCoord() {
        if (stepVLineX < 0) {
            stepVLineX = 0;
        }
        if (stepVLineX > viewWidth) {
            stepVLineX = viewWidth - 1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 创建VelocityTracker对象，并将触摸事件加入到VelocityTracker当中
        createVelocityTracker(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                clickDownTime = System.currentTimeMillis();
                firstDownX = ev.getX();
                downX = ev.getX(); // 记录其横坐标
                if (isTouchStepInfoView(ev)) {
                    isMoveStepLineView = true;
                }
                isMoveMain = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) >= touchSlop) {
                    isScrolling = true;
                }
                if (!isScrolling) {
                    break;
                } else {
                    if (isMoveStepLineView) {
                        if (moveStepLineView(ev)) {
                            break;
                        }
                    } else {
                        moveMainCanvas(ev);
                        isMoveMain = true;
                    }
                }

                postInvalidateDelayed(3);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;

                // 开启惯性线程
                int velocity = getScrollVelocity();
                if (velocity > flingVelocity && isMoveMain) {
                    if (ev.getX() > firstDownX) { // 继续向右移动
                        linearScroll(velocity, true);
                    } else if (ev.getX() < firstDownX) { // 继续向左移动
                        linearScroll(velocity, false);
                    }
                } else {
                    // 点击且未移动主画布时，把竖线移到点击位置
                    if (System.currentTimeMillis() - clickDownTime < longClick
                            && !isMoveMain) {
                        stepVLineX = ev.getX();
                        reviseStepLineCoord();
                        postInvalidateDelayed(3);
                    }
                }

                recycleVelocityTracker();

                isMoveStepLineView = false;
                downX = 0;
                isScrolling = false;
                break;
        }
        return true;
    }

    private void linearScroll(final int vel, final boolean isLeft) {
        // 线性减速 -vel/300
        new Thread() {
            @Override
            public void run() {
                int velocity = vel;
                float v = (float) vel / 300;
                float add = Math.max(v, 1);
                int time = 0;
                while (time < velocity) {
                    if (isTouching){
                        break;
                    }
                    time += 10;
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    float addId = add - (float)time / 300;
                    addId = Math.max(addId, 0);
                    if (isLeft) {
                        canvasScrollX += addId;
                    } else {
                        canvasScrollX -= addId;
                    }
                    if (reviseCanvasScrollX() || addId == 0 || isTouching) {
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
     * 通过时间确定scrollTo位置
     */
    public void scrollToTime(int hour) {
        canvasScrollX = -hour * 60 * ITEM_WIDTH;
    }

    /**
     * 这个集合中以分钟为单位，也就是说集合中表示的是每分钟的步数数据
     */
    public void setStepData(List<Integer> stepData) {
        holderList.clear();
        int count = 0;
        if(stepData != null) {
            count = stepData.size();
            for (int j = 0; j < stepData.size(); j++) {
                maxStep = Math.max(maxStep, stepData.get(j));
                RectFHolder rectFHolder = createStepHolder(j,stepData.get(j));
                holderList.add(rectFHolder);
            }
        }
        if (count < DAY_MINUTES) {
            for (int i = count; i < DAY_MINUTES; i++) {
                RectFHolder stepHolder = createStepHolder(i, 0);
                holderList.add(stepHolder);
            }
        }

        if (isFirstDrawed) {
            postInvalidateDelayed(5);
        }
    }

    private RectFHolder createStepHolder(int j, int stepMinute) {

        RectFHolder rectFHolder = new RectFHolder();
        rectFHolder.rect = new RectF();
        rectFHolder.step = stepMinute;
        rectFHolder.rect.left = startX + j * ITEM_WIDTH;
        rectFHolder.rect.right = startX + (j + 1) * ITEM_WIDTH;
        rectFHolder.rect.top = getPillarAreaBottomCoord();
        rectFHolder.rect.bottom = getPillarAreaBottomCoord();

        return rectFHolder;
    }

    /**
     * 回调函数 -步数条目改变时-
     */
    public interface OnStepChangedListener {
        void onStepChanged(int currStepSum, int pillarCount);
        void onStepViewMove();
    }

    public void setOnStepChangedListener(OnStepChangedListener onStepChangedListener ) {
        mOnStepChangedListener = onStepChangedListener;
    }
}

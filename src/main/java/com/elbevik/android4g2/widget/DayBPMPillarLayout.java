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

/***
 * 24小时心率折线图
 *
 */
public class DayBPMPillarLayout extends View {
    public static final int TIME_OFFSET_NONE = -1;
    private static final int DAY_MINUTES = 24 * 60;
    private final int PillarNumberOnePage = 40;
    private Paint mPaint;
    /**
     * 柱的颜色
     */
    private int pillarColor1 = Color.rgb(253, 105, 28);
    private int pillarColor2 = Color.rgb(255, 151, 9);
    /**
     * 按屏幕密度换算的10dp
     */
    private int dp10;
    private int timeTextSize = 15;
    private int degreeTextSize = 15;
    private int bpmTextSize = 15;
    private int timePopPadding = 5;
    private int bpmPopPadding = 5;
    /**
     * 心率气泡颜色
     */
    private int popBgColor = Color.rgb(255, 36, 21);
    /**
     * 背景色
     */
    private int bgColor = Color.rgb(56, 96, 135);
    /**
     * 实体左右线条颜色
     */
    private int entityLineColor = Color.argb(48, 255, 255, 255);
    /**
     * 实体左右线条宽度
     */
    private int lineWidth = 2;

    private RectF timeViewRect = new RectF();
    private Paint timePaint;

    private boolean init = false;

    private Paint mLinePaint;

    /**
     * 整个柱图的临时偏移量
     */
    private float canvasScrollX;

    private float firstDownX = 0;
    private float downX = 0;
    /**
     * 柱的集合
     */
    private List<RectFHolder> holderList = new ArrayList<RectFHolder>();

    // 解决快速滑动问题
    private VelocityTracker mVelocityTracker;

    //惯性滑动速率
    private int flingVelocity;

    /**
     * touch相关
     */
    private int touchSlop;
    /**
     * 长按时间，long tap
     */
    private int longClick;
    /**
     * 按下的时间，ms
     */
    private long clickDownTime;

    private boolean isTouching = false;
    private boolean isScrolling = false;
    /**
     * 柱图动画相关
     */
    private final float ANIM_TIME = 1000f;
    private final float FULL_HEIGHT_ANIM_TIME = 700f;

    /**
     * 左右偏移量
     */
    private float leftOffset = 50, rightOffset = 30;
    /**
     * 距离顶部的偏移量
     */
    private float topOffset = 40;
    /**
     * view高度、宽度
     */
    private int viewHeigth, viewWidth;
    /**
     * bpm竖线坐标点
     */
    private float bpmVLineX = leftOffset;

    /**
     * 每个柱的宽度
     */
    private float ITEM_WIDTH = 1f;
    /**
     * 天数
     */
    private int days = 1;

    //底部高度
    private int BOTTOMHEIGHT = 50;
    private int maxBpm = 0;
    private int sumBpmNumber = 0;

    private float timeViewWidth = 0, timeViewHeight = 0;
    private boolean isFirstDrawed = false;

    private Paint leftBgPaint;
    private Paint coordSignPaint;
    private Paint popPaint;
    private Paint emptyInfoPaint;
    private Paint dashLinePaint = new Paint();
    private int textSize = 20;
    private String coordSign = "";
    private String xCoordSign = "";
    /**
     * 空段落bpm为0*
     */
    private static final int bpmZero = 0;
    private Paint bpmLinePaint;
    /**
     * min bpm ,要展示50的基线*
     */
    private int minBpm = 0;
    private int havaDataMin = 0;
    private final int MIN_BPM = 50;
    private final int MIN_BLOCK = 4;
    /**
     * 红色儿点
     */
    private Paint redPointPaint = new Paint();
    private int redPointWidth = 10;
    private final int bpmHLineWidth = 20;
    private int popTextColor = Color.WHITE;
    private String noHRateDataStr;
    private int timeDegreeColor = Color.WHITE;

    private OnBpmChangedListener mOnBpmChangedListener;

    private String bpmUnit;
    private boolean isMoveBpmLineView = false;

    public interface OnBpmChangedListener {
        public void onBpmChanged(int count, int countNotEmpty);

        public void onBpmViewMove();
    }

    /**
     * 第一个点x轴偏移量*
     */
    private int firstDayOffset;
    /**
     * 最后一个点的偏移量*
     */
    private int endDayOffset;
    private float popTextSize = 20;

    public DayBPMPillarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DayBPMPillarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayBPMPillarLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        noHRateDataStr = ResourceUtil.getString(getContext(), R.string.text_no_hrate_data);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        longClick = ViewConfiguration.getLongPressTimeout();
        flingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        timeTextSize = DeviceUtils.dip2px(getContext(), 10);
        degreeTextSize =  DeviceUtils.dip2px(getContext(), 13);
        bpmTextSize = DeviceUtils.dip2px(getContext(), 10);
        textSize = DeviceUtils.dip2px(getContext(), 10);
        rightOffset = DeviceUtils.dip2px(getContext(), 15);
        topOffset = DeviceUtils.dip2px(getContext(), 25);
        setLeftOffset(DeviceUtils.dip2px(getContext(), 30));

        bpmUnit = ResourceUtil.getString(getContext(), R.string.datacenter_bpm_unit);
        popTextSize = DeviceUtils.dip2px(getContext(),11);
        initBottomHeight();
    }

    private void initBottomHeight() {
        dp10 = DeviceUtils.dip2px(getContext(), 10);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(lineWidth);
        mLinePaint.setColor(entityLineColor);

        leftBgPaint = new Paint();
        leftBgPaint.setAntiAlias(true);
        leftBgPaint.setColor(bgColor);

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setTextSize(dp10);
        timePaint.setColor(timeDegreeColor);

        bpmLinePaint = new Paint();
        bpmLinePaint.setColor(Color.GRAY);
        bpmLinePaint.setStrokeWidth(DeviceUtils.dip2px(getContext(), 2));
        bpmLinePaint.setAntiAlias(true);
        bpmLinePaint.setStyle(Paint.Style.STROKE);
        bpmLinePaint.setStrokeCap(Paint.Cap.ROUND);

        coordSignPaint = new Paint();
        coordSignPaint.setAntiAlias(true);
        coordSignPaint.setColor(Color.WHITE);
        coordSignPaint.setTextSize(textSize);

        popPaint = new Paint();
        popPaint.setAntiAlias(true);
        popPaint.setColor(popBgColor);
        popPaint.setTextSize(popTextSize);

        emptyInfoPaint = new Paint();
        emptyInfoPaint.setAntiAlias(true);
        emptyInfoPaint.setColor(Color.argb(128, 255, 255, 255));
        int infoSize = DeviceUtils.dip2px(getContext(), 15);
        emptyInfoPaint.setTextSize(infoSize);

        BOTTOMHEIGHT = DeviceUtils.getFontHeight(coordSignPaint) + DeviceUtils.getFontHeight(getTimePaint()) + 10;
    }

    private void createVelocityTracker(MotionEvent motion) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(motion);
    }

    private int getScrollVelocity() {
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    private void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        bpmVLineX = leftOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (maxBpm == 0) {
            drawEmptyDataInfo(canvas);
            return;
        }

        if (canvasScrollX == 0 && firstDayOffset != 0) {
            canvasScrollX = -firstDayOffset * ITEM_WIDTH;
        }

        //平移画布，使得绘制出来的是自己保存数据的对应位置
        canvas.save();
        canvas.translate(canvasScrollX, 0);
        canvas.drawColor(Color.TRANSPARENT);
        isFirstDrawed = true;
        int totalbpmNumber = 0;
        int currValidNumBpm = 0;

        //-------------------------绘制bpm曲线-------------
        Path activePath = null;
        Path emptyPath = null;
        if (holderList.size() != 0) {
            RectFHolder tmpHolder = createBpmHolder(0, MIN_BPM);
            tmpHolder.countTopCoord();
            float halfMinBpmTop = tmpHolder.rect.top;
            for (int i = 0; i < holderList.size(); i++) {
                RectFHolder holder = holderList.get(i);
                if (isLeftOut(holder.rect)) {
                    continue;
                } else if (isRightOut(holder.rect)) {
                    break;
                }
                totalbpmNumber += holder.bpm;
                if (holder.bpm > bpmZero) {
                    currValidNumBpm++;
                }

                setPaint(i);
                holder.countTopCoord();
                float centerX = holder.rect.width() / 2 + holder.rect.left;
                float centerY = halfMinBpmTop;
                if (holder.bpm > bpmZero) {
                    centerY = holder.rect.top;
                }

                //下一个点为空时，断开折线
                boolean toBreakPolyLine = false;
                if (i != holderList.size() - 1) {
                    if (holderList.get(i + 1).bpm <= bpmZero) {
                        toBreakPolyLine = true;
                    }
                }

                //空段落绘图
                if (holder.bpm <= bpmZero) {
                    if (emptyPath == null) {
                        emptyPath = new Path();
                        emptyPath.moveTo(centerX, centerY);
                    }
                    drawTimeDegree(i, canvas, holder.rect);
                }
                //正常段落绘图
                else {
                    if (toBreakPolyLine) {
                        if (emptyPath == null) {
                            emptyPath = new Path();
                            emptyPath.moveTo(centerX, centerY);
                        } else {
                            emptyPath.lineTo(centerX, centerY);
                        }

                        if (activePath != null) {
                            //画红色段段落路线
                            activePath.lineTo(centerX, centerY);
                            bpmLinePaint.setColor(Color.RED);
                            canvas.drawPath(activePath, bpmLinePaint);
                            activePath = null;
                        }
                    } else {
                        if (activePath == null) {
                            activePath = new Path();
                            activePath.moveTo(centerX, centerY);
                        } else {
                            activePath.lineTo(centerX, centerY);
                        }

                        if (emptyPath != null) {
                            //先画灰色段落
                            emptyPath.lineTo(centerX, centerY);
                            bpmLinePaint.setColor(Color.GRAY);
                            canvas.drawPath(emptyPath, bpmLinePaint);
                            emptyPath = null;
                        }
                    }
                    drawTimeDegree(i, canvas, holder.rect);
                }
            }
        }

        //画路径
        if (activePath != null) {
            bpmLinePaint.setColor(Color.RED);
            canvas.drawPath(activePath, bpmLinePaint);
        } else if (emptyPath != null) {
            //先画灰色段落
            bpmLinePaint.setColor(Color.GRAY);
            canvas.drawPath(emptyPath, bpmLinePaint);
        }

        canvas.restore();

        drawTimeLine(canvas);
        //画坐标
        drawLeftBg(canvas);

        drawDashLine(canvas);

        drawCoordSign(canvas);

        drawBpmLineView(mPaint, canvas);

        notifyBpmChanged(totalbpmNumber, currValidNumBpm);
    }

    /**
     * 空数据状态*
     */
    private void drawEmptyDataInfo(Canvas canvas) {
        float x = (viewWidth - emptyInfoPaint.measureText(noHRateDataStr)) / 2;
        float y = (viewHeigth - DeviceUtils.getFontHeight(emptyInfoPaint)) / 2;
        canvas.drawText(noHRateDataStr, x, y, emptyInfoPaint);
    }

    private void drawLeftBg(Canvas canvas) {
        RectF rect = new RectF(0, 0, leftOffset, getPillarAreaBottomCoord() + 10);
        canvas.drawRoundRect(rect, 0, 0, leftBgPaint);
    }

    public void setCoordSign(String x, String y) {
        this.coordSign = y;
        this.xCoordSign = x;
        postInvalidate();
    }

    private void drawCoordSign(Canvas canvas) {
        float x = 10;
        float y = (DeviceUtils.getFontHeight(coordSignPaint));
        canvas.drawText(coordSign, x, y, coordSignPaint);
    }

    private void drawDashLine(Canvas canvas) {
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setColor(Color.GRAY);
        dashLinePaint.setStrokeWidth(1);
        DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashLinePaint.setPathEffect(effect);

        if (maxBpm != 0) {
            int diffBpm = maxBpm - MIN_BPM;
            int divBpm = diffBpm / 5;
            drawText(canvas, "" + MIN_BPM, getPillarAreaBottomCoord());
            for (int i = 1; i < 6; i++) {
                int bpm = divBpm * i;
                float y = topOffset + (getPillarAreaBottomCoord() - topOffset) * (1 - ((float) (bpm) / (diffBpm)));
                Path path = new Path();
                path.moveTo(leftOffset, y);
                path.lineTo(viewWidth - rightOffset, y);
                canvas.drawPath(path, dashLinePaint);
                drawText(canvas, "" + (MIN_BPM + bpm), y);
            }
        } else {
            //无数据时按50~220刻度显示
            drawText(canvas, "" + MIN_BPM, getPillarAreaBottomCoord());
            for (int i = 1; i < 6; i++) {
                int bpm = 34 * i;
                float y = topOffset + (getPillarAreaBottomCoord() - topOffset) * (1 - ((float) (bpm) / 170));
                Path path = new Path();
                path.moveTo(leftOffset, y);
                path.lineTo(viewWidth - rightOffset, y);
                canvas.drawPath(path, dashLinePaint);
                drawText(canvas, "" + (bpm + MIN_BPM), y);
            }
        }
    }

    private void drawText(Canvas canvas, String text, float orginY) {
        float preLeftPadding = 5;
        float w = coordSignPaint.measureText(text);
        canvas.drawText(text, leftOffset - w - preLeftPadding,
                orginY + (DeviceUtils.getFontHeight(coordSignPaint)) / 3,
                coordSignPaint);
    }

    private void setPaint(int position) {
        if (position % 2 == 0) {
            mPaint.setColor(pillarColor1);
        } else {
            mPaint.setColor(pillarColor2);
        }
    }

    private void notifyBpmChanged(int newBpm, int notEmptyBpmCount) {
        if (sumBpmNumber != newBpm) {
            sumBpmNumber = newBpm;
            if (mOnBpmChangedListener != null) {
                mOnBpmChangedListener.onBpmChanged(sumBpmNumber, notEmptyBpmCount);
            }
        }
    }

    /**
     * 画bpm竖向的时间线
     *
     * @param paint
     * @param canvas
     */
    private void drawBpmLineView(Paint paint, Canvas canvas) {
        drawCurrTime(canvas);
    }

    /**
     * 画当前点保存的值
     *
     * @param canvas
     */
    private void drawRedPoint(Canvas canvas, int index) {
        RectFHolder holder = holderList.get(index);
        float x = holder.rect.width() / 2 + holder.rect.left;
        float y = holder.rect.top;

        canvas.save();
        canvas.translate(canvasScrollX, 0);
        redPointPaint.setAntiAlias(true);
        redPointPaint.setColor(Color.WHITE);
        redPointPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(new RectF(x - redPointWidth, y - redPointWidth, x + redPointWidth, y + redPointWidth), 0, 360, false, redPointPaint);//小圆

        redPointPaint.setColor(Color.RED);
        redPointPaint.setStrokeWidth(3);
        redPointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(new RectF(x - redPointWidth / 2, y - redPointWidth / 2, x + redPointWidth / 2, y + redPointWidth / 2), 0, 360, false, redPointPaint);//小圆

        redPointPaint.setStrokeWidth(1);
        redPointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(new RectF(x - redPointWidth, y - redPointWidth, x + redPointWidth, y + redPointWidth), 0, 360, false, redPointPaint);//大圆
        canvas.restore();

        drawBpmInfo(canvas, index, x, y);
    }

    private void drawBpmInfo(Canvas canvas, int index, float x, float y) {
        StringBuffer timeSb = new StringBuffer();
        int h = (index / 60);
        if (h > 9) {
            timeSb.append(h);
        } else {
            timeSb.append("0" + h);
        }
        timeSb.append(":");

        int m = index % 60 / 1;
        if (m > 9) {
            timeSb.append(m);
        } else {
            timeSb.append("0" + m);
        }
        String timeStr = timeSb.toString();

        int bpm = getCurrBpm(index);
        if (bpm <= 0) {
            return;
        }

        String bpmStr = String.format(bpmUnit, "" + bpm);
        int itemPandding = dp10 / 2;
        float timeWidth = popPaint.measureText(timeStr);
        float bpmWidth = popPaint.measureText(bpmStr);
        float boxWidth = Math.max(dp10 * 6, Math.max(timeWidth, bpmWidth) + dp10);

        float boxHeight = 2 * DeviceUtils.getFontHeight(popPaint);
        float l, t, r, b;
        //画背景
        l = x + canvasScrollX - boxWidth / 2;
        if (l + boxWidth > viewWidth - rightOffset) {
            l = viewWidth - rightOffset - boxWidth;
        }
        if (l < leftOffset) {
            l = leftOffset;
        }
        r = l + boxWidth;
        t = y - boxHeight - 2 * redPointWidth - itemPandding;
        if (t < 0) {
            t = y + 2 * redPointWidth;
        }
        b = t + boxHeight + itemPandding;

        popPaint.setColor(popBgColor);
        RectF rect = new RectF(l, t, r, b);
        canvas.drawRoundRect(rect, 5, 5, popPaint);
        //记录包含区域
        timeViewRect.left = rect.left;
        timeViewRect.right = rect.right;

        //画文字
        popPaint.setColor(Color.WHITE);
        float text1X = (rect.width() - timeWidth) / 2 + l;
        float text2X = (rect.width() - bpmWidth) / 2 + l;
        float padding = rect.height() - DeviceUtils.getFontHeight(popPaint) + 2;
        int compare = 0;
        if (padding < 0) {
            compare = -1;
        } else if (padding == 0) {
            compare = 0;
        } else {
            compare = 1;
        }
        float text1Y = rect.centerY() - itemPandding / 2;
        float text2Y = rect.bottom - itemPandding;
        canvas.drawText(timeStr, text1X, text1Y, popPaint);
        canvas.drawText(bpmStr, text2X, text2Y, popPaint);
    }

    private void drawCurrTime(Canvas canvas) {
        int index = (int) ((bpmVLineX - leftOffset + Math.abs(canvasScrollX)) / ITEM_WIDTH) % DAY_MINUTES;
        drawRedPoint(canvas, index);
    }

    private void drawBpmText(int index, Canvas canvas) {
        int bpm = getCurrBpm(index);
        if (bpm <= 0) {
            return;
        }

        String bpmStr = bpmUnit + bpm;
        Paint paint = getTimePaint();
        paint.setTextSize(bpmTextSize);
        float yOffset = DeviceUtils.getFontHeight(paint) / 2;
        float bpmWidth = paint.measureText(bpmStr);
        float boxWidth = bpmWidth + DeviceUtils.dip2px(getContext(), 10);
        paint.setColor(popBgColor);
        float bpmTextCoord_y = timeViewHeight * 5;
        if (bpmVLineX + bpmHLineWidth + boxWidth < viewWidth - rightOffset) {
            // 画BPM线
            canvas.drawLine(bpmVLineX, bpmTextCoord_y, bpmVLineX + bpmHLineWidth, bpmTextCoord_y, paint);

            RectF rect = new RectF(bpmVLineX + bpmHLineWidth, bpmTextCoord_y - yOffset - 5,
                    (bpmVLineX + bpmHLineWidth + boxWidth),
                    (bpmTextCoord_y + yOffset + 5));
            canvas.drawRoundRect(rect, 5, 5, paint);
            paint.setColor(popTextColor);
            float x = rect.left + (rect.width() - bpmWidth) / 2;
            float y = rect.bottom - (rect.height() / 3);
            canvas.drawText(bpmStr, x, y, paint);
        } else {
            //画线
            canvas.drawLine(bpmVLineX - bpmHLineWidth, bpmTextCoord_y, bpmVLineX, bpmTextCoord_y, paint);
            //画框框
            RectF rect = new RectF(bpmVLineX - bpmHLineWidth - boxWidth, bpmTextCoord_y - yOffset - 5,
                    bpmVLineX - bpmHLineWidth,
                    bpmTextCoord_y + yOffset + 5);
            canvas.drawRoundRect(rect, 5, 5, paint);
            // 在框框内显示文本
            paint.setColor(popTextColor);
            float x = rect.left + (rect.width() - bpmWidth) / 2;
            float y = rect.bottom - (rect.height() / 3);
            canvas.drawText(bpmStr, x, y, paint);
        }
    }

    private int getCurrBpm(int index) {
        if (index < holderList.size()) {
            return holderList.get(index).bpm;
        }
        return 0;
    }

    private void drawTimeLine(Canvas canvas) {
        canvas.drawLine(leftOffset, topOffset, leftOffset, getPillarAreaBottomCoord(), mLinePaint);
        canvas.drawLine(canvasScrollX + leftOffset, getPillarAreaBottomCoord(),
                viewWidth - rightOffset, getPillarAreaBottomCoord(), mLinePaint);
    }

    private float getPillarAreaBottomCoord() {
        return viewHeigth - BOTTOMHEIGHT;
    }

    /**
     * 画刻度和时间
     *
     * @param index
     * @param canvas
     * @param rect
     */
    private void drawTimeDegree(int index, Canvas canvas, RectF rect) {
        int timeDisplayGap = 120;
        if (index % (timeDisplayGap) == 0) {
            float degreeStopY = rect.bottom + 12;
            canvas.drawLine(rect.left, rect.bottom, rect.left, degreeStopY, mLinePaint);
        } else if (index % 60 == 0) {
            float stopY = rect.bottom + 7;
            canvas.drawLine(rect.left, rect.bottom, rect.left, stopY, mLinePaint);
        }

        if (index % (timeDisplayGap) == 0) {
            StringBuffer timeSb = new StringBuffer();
            int time_index = index % DAY_MINUTES;
            float text_y = rect.bottom + (BOTTOMHEIGHT) / 2;
            int h = (int) (time_index / 60);
            if (h > 9) {
                timeSb.append(h);
            } else {
                timeSb.append("0" + h);
            }
            timeSb.append(":");
            int m = time_index % 60;
            if (m > 9) {
                timeSb.append(m);
            } else {
                timeSb.append("0" + m);
            }
            //第一个特殊处理
            if (index == 0) {
                canvas.drawText(timeSb.toString(), leftOffset, text_y, timePaint);
            } else {
                canvas.drawText(timeSb.toString(), rect.left - timePaint.measureText(timeSb.toString()) / 2, text_y, timePaint);
            }
        }

        if (index == holderList.size() - 1) {
            float timeViewLineLength_y = rect.bottom + 12;
            canvas.drawLine(rect.right - 1, rect.bottom, rect.right - 1, timeViewLineLength_y, mLinePaint);

            float text_y = rect.bottom + (BOTTOMHEIGHT) / 2;
            canvas.drawText("24:00", rect.right - timePaint.measureText("24:00"), text_y, timePaint);
        }
    }

    /**
     * 获得查数文字画笔
     *
     * @return
     */
    private Paint getTimePaint() {
        Paint timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setTextSize(timeTextSize);
        timePaint.setColor(popTextColor);
        return timePaint;
    }


    /**
     * 柱子是否全部在左侧视图外*
     *
     * @param rect
     * @return
     */
    private boolean isLeftOut(RectF rect) {
        if (rect.right + rect.width() < Math.abs(canvasScrollX) + leftOffset) {
            return true;
        }
        return false;
    }

    /**
     * 柱子是否全部在右侧视图外
     *
     * @param rect
     * @return
     */
    private boolean isRightOut(RectF rect) {
        if (rect.left > Math.abs(canvasScrollX) + viewWidth - rightOffset) {
            return true;
        }
        return false;
    }

    /**
     * 柱子是否在可视范围以内
     *
     * @param rect
     * @return
     */
    private boolean isVisiable(RectF rect) {
        if (isFullyEnter(rect) || isReadyEnterRectF(rect)) {
            return true;
        }
        if (rect.left < Math.abs(canvasScrollX) && rect.right > Math.abs(canvasScrollX)) {
            return true;
        }
        return false;
    }

    /**
     * 柱子是否完全进入可视区域
     *
     * @param rect
     * @return
     */
    private boolean isFullyEnter(RectF rect) {
        if (rect.left >= Math.abs(canvasScrollX) && rect.right <= Math.abs(canvasScrollX) + viewWidth) {
            return true;
        }
        return false;
    }

    /**
     * 柱子是否准备进入可视区域
     *
     * @param rect
     * @return
     */
    private boolean isReadyEnterRectF(RectF rect) {
        if ((rect.left < Math.abs(canvasScrollX) + viewWidth - rightOffset && rect.right > Math.abs(canvasScrollX) + viewWidth - rightOffset) || (rect.left < Math.abs(canvasScrollX) && rect.right > Math.abs(canvasScrollX))) {
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!init || viewWidth == 0) {
            init = true;
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        viewHeigth = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) (ITEM_WIDTH * DAY_MINUTES * days), viewHeigth);
    }

    private boolean isTouchBpmInfoView(MotionEvent event) {
        RectF rect = new RectF(timeViewRect.left, 0, timeViewRect.right, getPillarAreaBottomCoord());
        return rect.contains(event.getX(), event.getY());
    }

    private void moveMainCanvas(MotionEvent event) {
        // 获取每次MOVE事件时手指所处的当前坐标
        float xx = event.getX();
        canvasScrollX += (xx - downX);
        reviseCanvasScrollX();
        downX = xx;
    }

    /**
     * 修正ScrollX值*
     *
     * @return 是否超界并已修正
     */
    private boolean reviseCanvasScrollX() {
        float leftLimit = -ITEM_WIDTH * DAY_MINUTES * days + endDayOffset * ITEM_WIDTH + viewWidth - leftOffset - rightOffset,
                rightLimit = -Math.min(firstDayOffset * ITEM_WIDTH, ITEM_WIDTH * DAY_MINUTES - viewWidth);
        if (canvasScrollX < leftLimit) {
            canvasScrollX = leftLimit;
            return true;
        } else if (canvasScrollX > rightLimit) {
            canvasScrollX = rightLimit;
            return true;
        }
        return false;
    }

    /**
     * @return true 已经到了最右侧
     */
    private boolean moveBpmLineView(MotionEvent event) {
        if (mOnBpmChangedListener != null) {
            mOnBpmChangedListener.onBpmViewMove();
        }

        float x = event.getX();
        if (x < downX) {
            bpmVLineX -= downX - x;
            reviseBpmLineCoord();
        } else if (bpmVLineX + (x - downX) < viewWidth - 5 - rightOffset) {
            bpmVLineX += x - downX;
            reviseBpmLineCoord();
        } else {
            return true;
        }
        downX = x;
        return false;
    }

    private void reviseBpmLineCoord() {
        if (bpmVLineX < leftOffset) {
            bpmVLineX = leftOffset;
        }
        if (bpmVLineX > (viewWidth - rightOffset)) {
            bpmVLineX = viewWidth - 1 - rightOffset;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                clickDownTime = System.currentTimeMillis();
                firstDownX = event.getX();
                downX = event.getX();

                if (isTouchBpmInfoView(event)) {
                    isMoveBpmLineView = true;
                }
                isMoveMain = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //防止只是点击时，因为精度问题导致轻微移动仍触发滑动现象
                if (Math.abs(event.getX() - downX) >= touchSlop) {
                    isScrolling = true;
                }
                if (!isScrolling) {
                    return true;
                }

                if (isMoveBpmLineView) {
                    if (moveBpmLineView(event)) {
                        return true;
                    }
                } else {
                    if (canMove) {
                        moveMainCanvas(event);
                        isMoveMain = true;
                    }
                }
                postInvalidateDelayed(3);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                //是否滑动
                //如果手指的移动速度大于阙值时
                int velocity = getScrollVelocity();
                if (velocity > flingVelocity && isMoveMain) {
                    if (event.getX() > firstDownX) {
                        linearScroll(velocity, true);
                    } else if (event.getX() < firstDownX) {
                        linearScroll(velocity, false);
                    }
                } else {
                    //如果移动速度小于阙值，判断是否属于点击：
                    //按住的时间小于长按时间且未滑动
                    if ((System.currentTimeMillis() - clickDownTime < longClick) && !isMoveMain) {
                        //移动竖线至该点坐标
                        bpmVLineX = event.getX();
                        reviseBpmLineCoord();
                        //刷新画布
                        postInvalidateDelayed(3);
                    }
                }

                recycleVelocityTracker();
                isMoveBpmLineView = false;
                downX = 0;

                isScrolling = false;
                break;
        }
        return true;
    }

    /**
     * 惯性滑动
     *
     * @param velocity
     * @param isRight
     */
    private void linearScroll(final int velocity, final boolean isRight) {
        new Thread() {
            public void run() {
                final int vel = velocity;
                float xVel = (float) vel;
                int scrollTime = 0;
                // 初始速度，随时间递减
                float xa = Math.max(xVel / 300, 1);
                while (scrollTime < vel) {
                    if (isTouching) {
                        return;
                    }
                    scrollTime += 10;
                    try {
                        sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    xVel = Math.max(xa - scrollTime / 300f, 0);
                    if (isRight) {
                        canvasScrollX += xVel;
                    } else {
                        canvasScrollX -= xVel;
                    }

                    //修复超界；阀值为0时，退出循环（正常阀值一般大于0）
                    if (reviseCanvasScrollX() || xVel == 0 || isTouching) {
                        postInvalidate();
                        break;
                    }
                    postInvalidate();
                }
            }
        }.start();
    }

    /**
     * 设置从第index小时开始显示
     *
     * @param index
     */
    public void scrollToTime(int index) {
        canvasScrollX = -index * 60 * ITEM_WIDTH;
    }

    /**
     * 是否正在滑动主画布
     */
    private boolean isMoveMain = false;
    /**
     * 是否允许滑动主画布*
     */
    private boolean canMove = true;

    /**
     * 设置数据集合*
     *
     * @param bpmList    bpm数据集合
     * @param days       天数
     * @param startIndex 第一点索引
     * @param endIndex   最后一点索引*
     */
    public void setBpmData(List<Integer> bpmList, int days, int startIndex, int endIndex) {
        float canvasWidth = getContext().getResources().getDisplayMetrics().widthPixels - ResourceUtil.getDimens(getContext(), R.dimen.dp20) - leftOffset - rightOffset;
        float DEFAULT_ITEM_PIXCEL_NUM = canvasWidth / ITEM_WIDTH;

        this.days = days <= 0 ? 1 : days;
        this.firstDayOffset = startIndex >= 0 ? startIndex : 0;
        this.endDayOffset = endIndex < 0 ? 0 : (DAY_MINUTES - endIndex);
        //点数较少时放大柱宽，至少按20个点铺满画布
        if (this.days == 1) {
            int itemLength = endIndex - startIndex;
            if (itemLength < DEFAULT_ITEM_PIXCEL_NUM + 2) {
                itemLength += 2;
                ITEM_WIDTH = canvasWidth / (Math.max(itemLength, 20));
                DEFAULT_ITEM_PIXCEL_NUM = canvasWidth / ITEM_WIDTH;
            }
        }

        //点数不足一屏时，设置为不可移动
        if ((endIndex - startIndex) < DEFAULT_ITEM_PIXCEL_NUM + 2) {
            endDayOffset -= (DEFAULT_ITEM_PIXCEL_NUM + 2 - (endIndex - startIndex));
            canMove = false;
        }
        if (endDayOffset < 0) {
            firstDayOffset += endDayOffset;
            endDayOffset = 0;
        }

        holderList.clear();
        int bpmIndex = 0;
        for (int i = 0; i < startIndex; i++, bpmIndex++) {
            holderList.add(createBpmHolder(i, 0));
        }
        minBpm = MIN_BPM;
        if (bpmList != null && bpmList.size() > 0) {
            for (int i = 0; i < bpmList.size(); i++) {
                maxBpm = Math.max(maxBpm, bpmList.get(i));
                minBpm = Math.min(minBpm, Math.max(bpmList.get(i), MIN_BPM));
                if (bpmList.get(i) > 0) {
                    havaDataMin++;
                }
                holderList.add(createBpmHolder(bpmIndex, bpmList.get(i)));
                bpmIndex++;
            }
        }
        //剩余时间补空点
        int dayPoint = DAY_MINUTES * this.days;
        if (bpmIndex < dayPoint) {
            int index = bpmIndex;
            for (int i = bpmIndex; i < dayPoint; i++) {
                holderList.add(createBpmHolder(index, 0));
                index++;
            }
        }

        if (isFirstDrawed) {
            postInvalidateDelayed(5);
        }
    }

    private RectFHolder createBpmHolder(int position, int bpm) {
        RectFHolder holder = new RectFHolder();
        holder.rect = new RectF();
        holder.bpm = bpm;
        holder.rect.left = ITEM_WIDTH * position + (leftOffset);
        holder.rect.right = ITEM_WIDTH * (position + 1) + (leftOffset);
        holder.rect.top = getPillarAreaBottomCoord();
        holder.rect.bottom = getPillarAreaBottomCoord();
        return holder;
    }

    private class RectFHolder {
        RectF rect;
        int bpm;

        boolean isAnimCompleted = false;
        boolean isAniming = false;
        boolean isAnimed = false;
        boolean isSetTop = false;
        long animStartTime;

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
            if (isSetTop) {
                return;
            }
            // 计算柱的头部高度
            float tempBpm = (float) (bpm - minBpm);
            float space = (maxBpm - minBpm);
            float rate = tempBpm / space;
            float reverseRate = 1 - rate;
            rect.top = (topOffset + (getPillarAreaBottomCoord() - topOffset) * reverseRate);
            rect.bottom = getPillarAreaBottomCoord();
        }

        private boolean draw(Canvas canvas) {
            if (bpm < 0) {
                return false;
            }
            countTopCoord();
            RectF tmpRect = new RectF(rect);
            if (isAniming && !isAnimCompleted) {
                long endTime = System.currentTimeMillis();
                long contTime = endTime - animStartTime;

                if (contTime > ANIM_TIME) {
                    stopAnim();
                } else if (contTime >= FULL_HEIGHT_ANIM_TIME) {
                    float heightRatio = 1.1f;
                    float rate = ((contTime - FULL_HEIGHT_ANIM_TIME) / (ANIM_TIME - FULL_HEIGHT_ANIM_TIME)) * rect.height() * 0.1f;
                    tmpRect.top = (rect.bottom - rect.height() * heightRatio + rate);
                } else {
                    float heightRatio = 1.1f;
                    float rate = contTime / FULL_HEIGHT_ANIM_TIME * rect.height() * heightRatio;
                    tmpRect.top = (rect.bottom - rate);
                }
                canvas.drawRect(tmpRect, mPaint);
                return true;
            } else {
                // 已到达可视区域范围为：
                if (!isAnimed && isReadyEnterRectF(rect)) {
                    tmpRect.top = tmpRect.bottom;
                } else if (!isAnimed && isFullyEnter(rect)) {
                    startAnim();
                    tmpRect.top = tmpRect.bottom;
                    canvas.drawRect(tmpRect, mPaint);
                    return true;
                }
            }

            canvas.drawRect(tmpRect, mPaint);
            return false;
        }

        private void initDraw(Canvas canvas) {
            if (bpm < 0) {
                return;
            }
            RectF tmpRect = new RectF(rect);
            startAnim();
            tmpRect.top = (tmpRect.bottom);
            canvas.drawRect(tmpRect, mPaint);
            postInvalidateDelayed(3);
        }
    }

    public void setOnBpmChangedListener(OnBpmChangedListener listener) {
        mOnBpmChangedListener = listener;
    }
}

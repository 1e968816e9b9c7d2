package com.elbevik.android4g2.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class PaceSpeedView extends View {
    public static final int ALL_SAVE_FLAG = 31;
    public static final int CLIP_SAVE_FLAG = 2;
    public static final int CLIP_TO_LAYER_SAVE_FLAG = 16;
    public static final int FULL_COLOR_LAYER_SAVE_FLAG = 8;
    public static final int HAS_ALPHA_LAYER_SAVE_FLAG = 4;
    public static final int MATRIX_SAVE_FLAG = 1;

    private List<Integer> points_x = new ArrayList<Integer>();
    private List<Integer> points_y = new ArrayList<Integer>();
    private List<Integer> src_points_x = new ArrayList<Integer>();  //根据dataList算出来的原始x值
    private List<Integer> src_points_y = new ArrayList<Integer>();  //根据dataList算出来的原始y值


    private List<Cubic> calculate_x;
    private List<Cubic> calculate_y;

    private int width;
    private int height;


    private Path linePacePath = new Path();
    private Path drawPacePath = new Path();
    private boolean canDraw = false;


    private float animProgress = 0;

    private static final int STEPS = 100; // 每个线条的步数
    private Paint dashLinePath = new Paint();


    private Paint maskPaint = new Paint();
    private Paint rectPaint = new Paint();
    private int endColor = Color.rgb(255, 0, 30);//结束颜色
    private int starColor = Color.rgb(177, 254, 0);//开始颜色

    private int centerColor = Color.rgb(255, 222, 0);//中间颜色
    private boolean hasCenterColor = true;//是否用用中间颜色


    private int bgColor = Color.rgb(56, 96, 135);//背景颜色，用于填充折线下面
    private int outerBgColor = Color.TRANSPARENT;// 曲线图背景颜色
    private Paint textPaint = new Paint();
    private Paint unitTextPaint = new Paint();

    private boolean isBezier = true;  //是否贝塞尔曲线折线
    private float leftOffset = 50; //左偏移
    private float rightOffset = 30; //右偏移
    private float topOffset = 50; //上偏移
    private float bottomOffset = 50; //下偏移


    private float innerTopOffset = 0;//折线图进入实际画布上面的要求

    private float innerBottomOffset = 0;//折线图进入实际画布下面的要求
    private float innerLeftOffset = 0;//折线图从开始点向右的要求
    private float innerRightOffset = 0;//折线图从结束点向左的要求

    private List<Integer> dataList = new ArrayList<Integer>();
    private String startTime = "";  //运动开始时间
    private String endTime = "";    //运动结束时间
    private SimpleDateFormat showFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());


    private boolean isShowSrc = true;//是否一句原始真实折点坐标

    private List<Path> horizontalPathList = new ArrayList<Path>();//线条路径集合
    private List<Path> verticalPathList = new ArrayList<Path>();//线条路径集合
    private PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5},//画虚线曲线
            1);
    private List<Integer> verticalTextList = new ArrayList<Integer>();  //横轴的value集合
    private List<Integer> horizontalTextList = new ArrayList<Integer>();  //纵轴value集合
    private Handler mHandler;

    private int horlineNumber = 4;//横线划分的数量
    private int verlineNumber = 1;//竖线划分的数量
    private int curveLineWidth = 5;//折线图的曲线宽度
    private int redPointWidth = 10;//点击后红点的大小
    private String xCoordtext = "";//X坐标上面的文本
    private String yCoordtext = "";//Y坐标上面的文本
    private int nearIndex = -1;//最近的一个索引位置

    private int maxTime;  //dataList中最大值
    private int minTime;  //dataList中最小值

    /**
     * 在y轴上的实际位置
     */
    private int maxDashLineY = 0;
    private int minDashLineY = 0;


    private String textFormat;


    private int dashLineColor = Color.GRAY;
    private float dashLineWidth = 1;
    private int entityLineColor = Color.argb(48, 255, 255, 255);
    private float entityLineWidth = 2;
    private int gradientWidth = 0;  //在最后留白的宽度。

    private float drawClickRedPointX = -1;//点击后，画布实际的X值
    private float drawClickRedPointY = -1;//点击后，画布实际的Y值
    private int dp10;


    public PaceSpeedView(Context context) {
        super(context);
        init();
    }

    public PaceSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaceSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textFormat = ResourceUtil.getString(getContext(), R.string.format_text_pacespeed);
        dp10 = DeviceUtils.dip2px(getContext(), 10);
        textSize = DeviceUtils.dip2px(getContext(), 10);
        unitTextSize = DeviceUtils.dip2px(getContext(), 10);
        popTextSize = DeviceUtils.dip2px(getContext(), 11);

        initPaints();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    calPathPoint();
                } else if (msg.what == 1) {
                    postInvalidate();
                } else if (msg.what == 2) {
                    startPaceAnim();
                }
            }
        };
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    private void startPaceAnim() {
        final ObjectAnimator paceAnim = ObjectAnimator.ofFloat(this, "animProgress", 0.0F, 1.0F);
        paceAnim.setInterpolator(new AccelerateInterpolator());
        paceAnim.setDuration(1500);
        paceAnim.start();
    }

    private void setAnimProgress(float progress) {
        animProgress = progress;
        postInvalidate();
    }

    /**
     * 根据动画进度获取截取后的path
     *
     * @return
     */
    private Path subPath() {
        if (animProgress >= 1) {
            return linePacePath;
        }
        // 初始化一个PathMeasure
        PathMeasure measure = new PathMeasure(linePacePath, false);

        float stop = measure.getLength() * animProgress; // 根据进度计算截取终点
        measure.getSegment(0, stop, drawPacePath, true);
        return drawPacePath;
    }

    /**
     * 计算点的坐标
     */
    private void calPathPoint() {
        new Thread() {
            @Override
            public void run() {
                if (src_points_x != null && src_points_x.size() > 0
                        && src_points_y != null && src_points_y.size() > 0) {
                    calOffset();//计算折线图内部偏移量
                    if (src_points_y.size() < 2) {
                        isBezier = false;
                    }


                    verticalTextList.clear();
                    horizontalTextList.clear();

                    int tmp_max_x = 0;
                    int tmp_min_x = 0;
                    int tmp_max_y = 0;
                    int tmp_min_y = 0;
                    for (int i = 0; i < src_points_x.size(); i++) {
                        int tmp_x = src_points_x.get(i);
                        int tmp_y = src_points_y.get(i);

                        tmp_max_x = Math.max(tmp_max_x, tmp_x);
                        tmp_max_y = Math.max(tmp_max_y, tmp_y);

                        tmp_min_x = (i == 0) ? src_points_x.get(i) : tmp_min_x;
                        tmp_min_y = (i == 0) ? src_points_y.get(i) : tmp_min_y;

                        tmp_min_x = Math.min(tmp_min_x, src_points_x.get(i));
                        tmp_min_y = Math.min(tmp_min_y, src_points_y.get(i));


                    }

                    points_x.clear();
                    points_y.clear();

                    if (isShowSrc) {

                        for (int i = 0; i < src_points_x.size(); i++) {
                            points_x.add(src_points_x.get(i));
                            points_y.add(src_points_y.get(i));
                        }


                    } else {
                        float tmpHeight = height - topOffset - bottomOffset - innerTopOffset - innerBottomOffset;
                        float tmpWidth = width - leftOffset - rightOffset - innerLeftOffset - innerRightOffset;
                        if (isBezier) {
                            calculate_x = calculate(src_points_x);
                            calculate_y = calculate(src_points_y);
                            for (int i = 0; i < calculate_y.size(); i++) {
                                tmp_max_y = (int) Math.max(tmp_max_y, calculate_y.get(i).eval(1));
                                tmp_min_y = (int) Math.min(tmp_min_y, calculate_y.get(i).eval(1));
                            }

                        }

                        for (int i = 0; i < src_points_x.size(); i++) {
                            points_x.add((int) (tmpWidth * (src_points_x.get(i) / (float) tmp_max_x)));
                            points_y.add((int) (tmpHeight * (src_points_y.get(i) / (float) tmp_max_y)));
                        }


                    }

                    if (isBezier) {
                        calculate_x = calculate(points_x);
                        calculate_y = calculate(points_y);
                    }

                    calDashLinePath();

                    linePacePath.reset();
                    float offsetX = innerLeftOffset + leftOffset;
                    float offsetY = innerTopOffset + topOffset;


                    if (isBezier) {
                        linePacePath.moveTo(calculate_x.get(0).eval(0) + offsetX, calculate_y.get(0).eval(0) + offsetY);
                    } else {
                        linePacePath.moveTo(points_x.get(0) + offsetX, points_y.get(0) + offsetY);
                    }
                    int listSize = isBezier ? calculate_x.size() : points_x.size();
                    for (int i = 0; i < listSize; i++) {
                        if (isBezier) {
                            for (int t = 1; t <= STEPS; t++) {
                                float u = t / (float) STEPS; // 将每个线条分成STEPS个小线段，step越大线条越平滑
                                float dx = calculate_x.get(i).eval(u) + offsetX;
                                float dy = calculate_y.get(i).eval(u) + offsetY;
                                linePacePath.lineTo(dx, dy);
                            }
                        } else {
                            linePacePath.lineTo(points_x.get(i) + offsetX, points_y.get(i) + offsetY);
                        }
                    }


                }

                canDraw = true;
                mHandler.sendEmptyMessage(2);
            }
        }.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        maskPaint.setStyle(Paint.Style.FILL);

        dashLinePath.setAntiAlias(true);
        dashLinePath.setStyle(Paint.Style.STROKE);
        rectPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        unitTextPaint.setAntiAlias(true);
        unitTextPaint.setColor(textColor);
        unitTextPaint.setTextSize(unitTextSize);


        popPaint.setAntiAlias(true);
        popPaint.setColor(popBgColor);
        popPaint.setTextSize(popTextSize);


        curveLineWidth = DeviceUtils.dip2px(getContext(), 2);
    }

    /**
     * 重绘
     */
    private void performRedraw() {
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 重绘
     */
    private void performRedrawText() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        build(canvas);
    }

    private void build(Canvas canvas) {
        if (canDraw) {
            canvas.drawColor(outerBgColor);
            drawRectBitmap(canvas);
            drawShadeLine(canvas);
            if (horlineNumber > 0) {
                drawHorizontalDashLine(canvas);
                drawHorizontalText(canvas);
            }
            if (verlineNumber > 0) {
                drawVerticalDashLine(canvas);
                drawVerticalText(canvas);
            }
            drawTime(canvas);
            drawTimeAndPaceInfo(canvas);
            drawCroodSginText(canvas);
        } else {
            calDashLinePath();
            canvas.drawColor(outerBgColor);
            if (horlineNumber > 0) {
                drawHorizontalDashLine(canvas);
            }
            drawHorizontalText(canvas);
            if (verlineNumber > 0) {
                drawVerticalDashLine(canvas);
            }
            drawVerticalText(canvas);
            drawCroodSginText(canvas);
        }
    }

    /**
     * 绘制开始时间和结束时间
     *
     * @param canvas
     */
    private void drawTime(Canvas canvas) {
        float textHeight = getTextHeight(textPaint);


        float textWidth = textPaint.measureText(startTime);
        //绘制起始时间
        canvas.drawText(startTime, leftOffset - textWidth / 2, height - bottomOffset + textHeight, textPaint);
        //绘制结束时间
        float batteryWidth = textPaint.measureText(endTime);//计算结束时间的宽度
        if (rightOffset > 10 + batteryWidth / 2) {
            canvas.drawText(endTime, width - rightOffset - batteryWidth / 2, height - bottomOffset + textHeight, textPaint);
        } else {
            canvas.drawText(endTime, width - 10 - batteryWidth, height - bottomOffset + textHeight, textPaint);
        }


    }


    /**
     * 初始化点并画坐标
     *
     * @param list
     * @param max
     */
    public void load(List<Integer> list, int max) {
        dataList.clear();
        src_points_x.clear();
        src_points_y.clear();

        for (int i = 0; i < list.size(); i++) {
            minTime = i == 0 ? list.get(i) : Math.min(minTime, list.get(i));
        }

        maxTime = max > minTime + 720 ? minTime + 720 : max;//pace给到一个最大范围
        for (int i = 0; i < list.size(); i++) {
            src_points_x.add(i * 50);
            int real = Math.min(list.get(i), maxTime);
            src_points_y.add(maxTime - real);
            dataList.add(real);//最大值锁定最小值
        }
        performRedraw();
    }


    /**
     * 设置字体大小
     *
     * @param size
     */
    public void setTextSize(float size) {
        this.textSize = size;
        initPaints();
        performRedrawText();
    }

    public void setUnitTextSize(float size) {
        this.unitTextSize = size;
        initPaints();
        performRedrawText();
    }

    public void setPopTextSize(float size) {
        this.popTextSize = size;
        initPaints();
        performRedrawText();
    }

    private float textSize = 20;
    private float unitTextSize = 20;

    private long time;

    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        try {
            time = showFormat.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        performRedrawText();
    }


    /**
     * 设置坐标上面的单位文字
     *
     * @param xText
     * @param yText
     */
    public void setCoordText(String xText, String yText) {
        this.xCoordtext = xText;
        this.yCoordtext = yText;
        performRedrawText();
    }


    /**
     * 设置是否使用贝塞尔曲线
     *
     * @param isBezier
     */
    public void setLineType(boolean isBezier) {
        this.isBezier = isBezier;
        performRedrawText();
    }

    /**
     * 设置是否依据原始数据坐标
     *
     * @param showSrc
     */
    public void showSrc(boolean showSrc) {
        this.isShowSrc = showSrc;
        performRedrawText();
    }


    /**
     * 计算折线图内部偏移量
     */
    private void calOffset() {
        int tempTime = maxTime;
        String maxValue = "0" + tempTime / 60 + "\'" + tempTime % 60 + "\"";
        float yValueWidth = textPaint.measureText(maxValue);
        float xValueHeight = getTextHeight(textPaint);
        float ysignHeight = getTextHeight(unitTextPaint);
        leftOffset = yValueWidth + 10;
        bottomOffset = xValueHeight + ysignHeight + 10;
        innerTopOffset = (height - topOffset - bottomOffset) * 1.0f / (3 * 2);
        innerBottomOffset = innerTopOffset;
    }

    /**
     * 绘制坐标对应的单位文字
     *
     * @param canvas
     */
    private void drawCroodSginText(Canvas canvas) {
        float height = getTextHeight(textPaint);
//        Y轴
        canvas.drawText(yCoordtext, 10, 10 + height, unitTextPaint);
    }


    //触摸点相对折线图的坐标，-1表示当前没有触摸
    float locX;
    float locY;

    private final int infoPopPadding = 10; //弹出框padding
    private final int infoPopTopOffset = 30;  //弹出框上抬
    private final int triangleLen = 7;//小三角的长度
    private int popBgColor = Color.rgb(255, 36, 21);//弹出框背景色
    private Paint popPaint = new Paint(); //弹出框画笔
    private int textColor = Color.WHITE;//标注文字颜色


    private float popTextSize = 20;
    /**
     * 绘制时间和配速信息
     *
     * @param canvas
     */
    private void drawTimeAndPaceInfo(Canvas canvas) {
        float tempDiff = 0;
        for (int i = 0; i < points_x.size(); i++) {
            float tempx = points_x.get(i);
            if (locX != -1) {
                if (tempDiff == 0) {
                    nearIndex = 0;
                    tempDiff = Math.abs(tempx - locX);
                } else {
                    if (tempDiff > Math.abs(tempx - locX)) {
                        nearIndex = i;
                        tempDiff = Math.abs(tempx - locX);
                    }
                }
            }

        }

        if (nearIndex != -1) {
            drawClickRedPointX = points_x.get(nearIndex);
            drawClickRedPointY = points_y.get(nearIndex);
            if (mListener != null) {
                mListener.onClickRedPoint(nearIndex);
            }
        }
        if (drawClickRedPointX != -1 && drawClickRedPointY != -1 && nearIndex != -1) {
            drawRedPoint(canvas);
            drawPaceInfo(canvas, drawClickRedPointX, drawClickRedPointY, nearIndex);
        }
    }

    /**
     * 绘制红点
     *
     * @param canvas
     */
    private void drawRedPoint(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 白色圆底
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF1 = new RectF(drawClickRedPointX - redPointWidth + leftOffset + innerLeftOffset, drawClickRedPointY - redPointWidth + topOffset + innerTopOffset, drawClickRedPointX + redPointWidth + leftOffset + innerLeftOffset, drawClickRedPointY + redPointWidth + topOffset + innerTopOffset);
        canvas.drawArc(rectF1, 0F, 360F, false, paint);

        // 内部红色圆点
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        RectF rectF2 = new RectF(drawClickRedPointX - redPointWidth / 2 + leftOffset + innerLeftOffset, drawClickRedPointY - redPointWidth / 2 + topOffset + innerTopOffset, drawClickRedPointX + redPointWidth / 2 + leftOffset + innerLeftOffset, drawClickRedPointY + redPointWidth / 2 + topOffset + innerTopOffset);
        canvas.drawArc(rectF2, 0F, 360F, false, paint);


        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        RectF rectFStorke = new RectF(drawClickRedPointX - redPointWidth + leftOffset + innerLeftOffset, drawClickRedPointY - redPointWidth + topOffset + innerTopOffset, drawClickRedPointX + redPointWidth + leftOffset + innerLeftOffset, drawClickRedPointY + redPointWidth + topOffset + innerTopOffset);
        canvas.drawArc(rectFStorke, 0F, 360F, false, paint);


    }

    private void drawPaceInfo(Canvas canvas, float drawClickRedPointX, float drawClickRedPointY, int nearIndex) {
        String timeStr = showFormat.format(new Date(time + nearIndex * 60 * 1000));//根据偏移量算出配速对应的分钟点时间
        int pace = dataList.get(nearIndex);
        int tempTime = pace;
        int sec = tempTime / 60;
        int min = tempTime % 60;
        String paceStr = String.format(textFormat, sec + "", min + "");//配速文本

        float txtWidth1 = popPaint.measureText(timeStr);
        float txtWidth2 = popPaint.measureText(paceStr);


        float popRectWidth = dp10 * 9;//弹出框宽度

        float textHeight = getTextHeight(popPaint);
        float popRectHeight = textHeight * 2;

        float offsetX = drawClickRedPointX - popRectWidth / 2 + leftOffset;
        float offsetY = topOffset + innerTopOffset;

        if (offsetX + popRectWidth > width - rightOffset) {
            offsetX = width - rightOffset - popRectWidth;
        }
        if (offsetX < leftOffset) {
            offsetX = leftOffset;
        }

        popPaint.setColor(popBgColor);
        RectF rect = new RectF(offsetX, drawClickRedPointY - popRectHeight - infoPopTopOffset - triangleLen / 2 + offsetY, offsetX + popRectWidth, drawClickRedPointY - infoPopTopOffset + offsetY + 10);

        canvas.drawRoundRect(rect, 5, 5, popPaint);
        popPaint.setColor(Color.WHITE);

        int sumCompare = ((rect.height() - textHeight + 2) < 0) ? -1 : ((rect.height() - textHeight + 2) == 0 ? 0 : 1);
        canvas.drawText(timeStr, (rect.width() - txtWidth1) / 2 + offsetX, rect.centerY() - 5, popPaint);
        canvas.drawText(paceStr, offsetX + (rect.width() - txtWidth2) / 2, rect.bottom - 10, popPaint);


    }

    private OnClickRedPointListener mListener;

    public interface OnClickRedPointListener {
        void onClickRedPoint(int nearIndex);
    }

    public void setOnClickRedPointListener(OnClickRedPointListener listener) {
        this.mListener = listener;
    }


    /**
     * 绘制左侧的Y坐标
     *
     * @param canvas
     */
    private void drawVerticalText(Canvas canvas) {
        // 绘制左侧的Y坐标
        float textHeight = getTextHeight(textPaint);
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                int tempTime = maxTime;
                String maxValue = tempTime / 60 + "\'" + tempTime % 60 + "\"";
                float xValueWidth = textPaint.measureText(maxValue);
                canvas.drawText(maxValue, leftOffset - xValueWidth - 5, (minDashLineY) + (textHeight) / 2 + topOffset + innerTopOffset, textPaint);
            } else if (i == 1) {
                int tempTime = (maxTime + minTime) / 2;
                String maxValue = tempTime / 60 + "\'" + tempTime % 60 + "\"";
                float xValueWidth = textPaint.measureText(maxValue);
                canvas.drawText(maxValue, leftOffset - xValueWidth - 5, ((maxDashLineY + minDashLineY) / 2) + (textHeight) / 2 + topOffset + innerTopOffset, textPaint);
            } else {
                int tempTime = minTime;
                String maxValue = tempTime / 60 + "\'" + tempTime % 60 + "\"";
                float xValueWidth = textPaint.measureText(maxValue);
                canvas.drawText(maxValue, leftOffset - xValueWidth - 5, (maxDashLineY) + (textHeight) / 2 + topOffset + innerTopOffset, textPaint);
            }
        }
    }

    private float getTextHeight(Paint paint) {
        float fontHeight = (paint.descent() - paint.ascent());
        return fontHeight;
    }

    /**
     * 绘制横坐标
     *
     * @param canvas
     */
    private void drawHorizontalText(Canvas canvas) {
        int unitWidth = (int) ((width - leftOffset - rightOffset) / verlineNumber);
        float textHeight = getTextHeight(textPaint);
        for (int i = 0; i < verlineNumber; i++) {
            float textWidth = textPaint.measureText("");

            canvas.drawText("", (unitWidth) * i + leftOffset - textWidth / 2, height - bottomOffset + textHeight + 2, textPaint);
        }
    }

    /**
     * 计算折线图路径
     */
    private void calDashLinePath() {
        int unitWidth = (int) ((width - leftOffset - rightOffset) / verlineNumber);
        {
            //竖向线

            verticalPathList.clear();
            for (int i = 0; i < verlineNumber; i++) {
                Path path = new Path();
                path.moveTo((unitWidth) * i + leftOffset, topOffset);
                path.lineTo((unitWidth) * i + leftOffset, height - bottomOffset);
                verticalPathList.add(path);
            }
        }
        {
            horizontalPathList.clear();
            Path path = new Path();
            path.moveTo(leftOffset, height - bottomOffset);
            path.lineTo(width - rightOffset, height - bottomOffset);
            horizontalPathList.add(path);
        }
        {
            maxDashLineY = 0;
            minDashLineY = 0;
            for (int i = 0; i < points_y.size(); i++) {
                maxDashLineY = i == 0 ? points_y.get(i) : Math.max(points_y.get(i), maxDashLineY);
                minDashLineY = i == 0 ? points_y.get(i) : Math.min(points_y.get(i), minDashLineY);
            }

            if (maxDashLineY != minDashLineY) {
                for (int i = 0; i < 3; i++) {

                    Path path = new Path();
                    if (i == 0) {
                        path.moveTo(leftOffset, maxDashLineY + topOffset + innerTopOffset);
                        path.lineTo(width - rightOffset, maxDashLineY + topOffset + innerTopOffset);
                    } else if (i == 1) {
                        path.moveTo(leftOffset, ((minDashLineY + maxDashLineY) / 2) + topOffset + innerTopOffset);
                        path.lineTo(width - rightOffset, ((minDashLineY + maxDashLineY) / 2) + topOffset + innerTopOffset);
                    } else {
                        path.moveTo(leftOffset, minDashLineY + topOffset + innerTopOffset);
                        path.lineTo(width - rightOffset, minDashLineY + topOffset + innerTopOffset);
                    }

                    horizontalPathList.add(path);
                }

            }


        }


    }

    /**
     * 绘制竖直虚线
     *
     * @param canvas
     */
    private void drawVerticalDashLine(Canvas canvas) {
        // 绘制竖直虚线
        dashLinePath.setPathEffect(null);
        dashLinePath.setColor(entityLineColor);
        dashLinePath.setStrokeWidth(entityLineWidth);
        canvas.drawPath(verticalPathList.get(0), dashLinePath);
        dashLinePath.setStrokeWidth(dashLineWidth);
        for (int i = 1; i < verticalPathList.size(); i++) {
            dashLinePath.setColor(dashLineColor);
            dashLinePath.setPathEffect(effects);
            canvas.drawPath(verticalPathList.get(i), dashLinePath);
        }
    }


    /**
     * 绘制水平虚线
     *
     * @param canvas
     */
    private void drawHorizontalDashLine(Canvas canvas) {
        // 绘制水平虚线
        //实线
        dashLinePath.setPathEffect(null);
        dashLinePath.setColor(entityLineColor);
        dashLinePath.setStrokeWidth(entityLineWidth);
        canvas.drawPath(horizontalPathList.get(0), dashLinePath);
        //虚线
        dashLinePath.setStrokeWidth(dashLineWidth);
        for (int i = 1; i < horizontalPathList.size(); i++) {
            dashLinePath.setColor(dashLineColor);
            dashLinePath.setPathEffect(effects);
            canvas.drawPath(horizontalPathList.get(i), dashLinePath);
        }

    }

    /**
     * 画布分段遮罩
     *
     * @param canvas
     * @param i
     * @param unitWidth
     */
    private void drawMaskScreen(Canvas canvas, int i, int unitWidth) {
        maskPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(i * unitWidth, topOffset, width - rightOffset, height - 5 - bottomOffset,
                maskPaint);
    }

    /**
     * 渐变色的外框背景
     *
     * @param canvas
     */
    public void drawRectBitmap(Canvas canvas) {

        if (hasCenterColor) {
            Shader firstShader = new LinearGradient(width / 2, topOffset, width / 2, (height - bottomOffset) / 2, starColor, centerColor, Shader.TileMode.CLAMP);
            rectPaint.setShader(firstShader);
            canvas.drawRect(new Rect((int) leftOffset, (int) topOffset, (int) (width - rightOffset), (int) (height - bottomOffset) / 2), rectPaint);

            Shader secondShader = new LinearGradient(width / 2, (height - bottomOffset) / 2.0f, width / 2, height - bottomOffset, centerColor, endColor, Shader.TileMode.CLAMP);
            rectPaint.setShader(secondShader);
            canvas.drawRect(new Rect((int) leftOffset, (int) (height - bottomOffset) / 2, (int) (width - rightOffset), (int) (height - bottomOffset)), rectPaint);
        } else {
            Shader pwshader = new LinearGradient(width / 2, topOffset, width / 2, height - bottomOffset, starColor, endColor, Shader.TileMode.CLAMP);
            rectPaint.setShader(pwshader);
            canvas.drawRect(new Rect((int) leftOffset, (int) topOffset, (int) (width - rightOffset), (int) (height - bottomOffset)), rectPaint);
        }


    }


    /**
     * 遍历画折线图
     */
    public void drawCurveOffset(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);// 线条的顶点圆滑
        paint.setStrokeWidth(curveLineWidth);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        canvas.drawPath(subPath(), paint);
    }

    private List<Cubic> calculate(List<Integer> x) {
        int n = x.size() - 1;
        float[] gamma = new float[n + 1];
        float[] delta = new float[n + 1];
        float[] D = new float[n + 1];
        int i;
        /*
         * We solve the equation [2 1 ] [D[0]] [3(x[1] - x[0]) ] |1 4 1 | |D[1]|
         * |3(x[2] - x[0]) | | 1 4 1 | | . | = | . | | ..... | | . | | 1 4 1| |
         * . | |3(x[n] - x[n-2])| [ 1 2] [D[n]] [3(x[n] - x[n-1])]
         *
         * by using row operations to convert the matrix to upper triangular
         * and then back sustitution. The D[i] are the derivatives at the knots.
         */

        gamma[0] = 1.0f / 2.0f;
        for (i = 1; i < n; i++) {
            gamma[i] = 1 / (4 - gamma[i - 1]);
        }
        gamma[n] = 1 / (2 - gamma[n - 1]);

        delta[0] = 3 * (x.get(1) - x.get(0)) * gamma[0];
        for (i = 1; i < n; i++) {
            delta[i] = (3 * (x.get(i + 1) - x.get(i - 1)) - delta[i - 1]);
            delta[i] = delta[i] * gamma[i];
        }
        delta[n] = (3 * (x.get(n) - x.get(n - 1)) - delta[n - 1]);
        delta[n] = delta[n] * gamma[n];
        D[n] = delta[n];
        for (i = n - 1; i >= 0; i--) {
            D[i] = delta[i] - gamma[i] * D[i + 1];
        }

        /* now compute the coefficients of the cubics */
        List<Cubic> cubics = new LinkedList<Cubic>();
        for (i = 0; i < n; i++) {
            Cubic c = new Cubic(x.get(i), D[i], 3 * (x.get(i + 1) - x.get(i)) - 2 * D[i] - D[i + 1], 2 * (x.get(i) - x.get(i + 1)) + D[i] + D[i + 1]);
            cubics.add(c);
        }
        return cubics;
    }

    /**
     * 贝塞尔曲线
     */
    private static class Cubic {
        float a;
        float b;
        float c;
        float d;

        /* a + b*u + c*u^2 +d*u^3 */
        public Cubic(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /**
         * evaluate cubic
         */
        public float eval(float u) {
            return (((d * u) + c) * u + b) * u + a;
        }
    }

    //绘制实层的方法
    public void drawShadeLine(Canvas canvas) {

        int layerId;
        Paint paint = new Paint();
        layerId = canvas.saveLayer((int) leftOffset, (int) topOffset - 2, width - rightOffset, height - bottomOffset, null,
                Canvas.ALL_SAVE_FLAG);
        paint.setColor(bgColor);
        canvas.drawRect(leftOffset, topOffset - 2, width - rightOffset - gradientWidth, height - bottomOffset, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        drawCurveOffset(canvas, paint);
        paint.setXfermode(null);// 仅绘制底部数据折线图
        canvas.restoreToCount(layerId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        event.getY();
        locX = x - leftOffset - innerLeftOffset;
        locY = x - topOffset - innerTopOffset;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                locX = -1;
                locY = -1;
                postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                locX = -1;
                locY = -1;
                postInvalidate();
                break;
        }
        return true;
    }
}

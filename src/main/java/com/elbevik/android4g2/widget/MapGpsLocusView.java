package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.dialog.MapGpsLocusTextHolder;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MapGpsLocusView extends View {
    private Paint paint = new Paint();
    private Paint blurPaint=new Paint();
    private Paint morepaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint bgPaint = new Paint();
    private Paint popTextPaint = new Paint();

    private MapPersonOverlayView personOverlayView;

    private List<Point> srcpoints;
    private List<Double> srcspeeds;
    private List<Point> pointList = new ArrayList<Point>();
    private List<Double> speedList = new ArrayList<Double>();
    private boolean isInitBmp = false;
    private boolean isDraw = true;
    private double maxSpeed;
    private double srcSpeed;
    private float tranX;
    private float tranY;
    private float currX;
    private float currY;
    private float defaultTranX;
    private float defaultTranY;
    private Bitmap startBmp;
    private Bitmap endBmp;
    private Bitmap checkinBmp;
    private boolean drawCheckinPoint = false;
    private boolean drawPopInfo = false;
    private List<Point> checkInPoints;
    private int drawPopIndex;
    private boolean isTranslate = false;
    private List<PathHolder> holderList = new ArrayList<PathHolder>();
    private final int INDEX_DRAW_NONE = -1;
    private final int INDEX_DRAW_START = -2;
    private final int INDEX_DRAW_END = -3;
    private String startStr;
    private String endStr;
    private int defaultTextSize;
    private List<MapGpsLocusTextHolder> textList = new ArrayList<MapGpsLocusTextHolder>();
    private float textHeightSum = 0;
    private float textWidthMax = 0;
    private int dp5;
    private int iconWidth = 46;
    private int iconHeight = 46;
    private int endColor = Color.rgb(255,0,30);
    private int startColor = Color.rgb(177,254,0);
    private int centerColor = Color.rgb(255,222,0);
    private boolean isBlurMode=false;
    private int blurColor=Color.rgb(179,179,179);


    public MapGpsLocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapGpsLocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MapGpsLocusView(Context context) {
        super(context);
        init();
    }

    public void setMapPersonOverlayView(MapPersonOverlayView view) {
        this.personOverlayView = view;
    }

    private void init() {
        iconWidth = DeviceUtils.dip2px(getContext(), 20);
        iconHeight = DeviceUtils.dip2px(getContext(), 20);
        defaultTextSize = DeviceUtils.dip2px(getContext(), 10);
        dp5 = DeviceUtils.dip2px(getContext(), 5);
        startStr = ResourceUtil.getString(getContext(), R.string.start);
        endStr = ResourceUtil.getString(getContext(), R.string.end);

        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(DeviceUtils.dip2px(getContext(), 10));
        paint.setStrokeCap(Paint.Cap.ROUND);

        morepaint.setAntiAlias(true);
        morepaint.setStyle(Style.FILL);
        morepaint.setStrokeCap(Paint.Cap.ROUND);
        morepaint.setStrokeWidth(DeviceUtils.dip2px(getContext(), 10));

        popTextPaint.setAntiAlias(true);
        popTextPaint.setStyle(Style.FILL);
        popTextPaint.setTextSize(defaultTextSize);
        popTextPaint.setColor(Color.BLACK);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Style.FILL_AND_STROKE);
        bgPaint.setStrokeWidth(3);
        bgPaint.setColor(Color.WHITE);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize(defaultTextSize);
        textPaint.setColor(Color.WHITE);


        //去色
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
        blurPaint.setColorFilter(colorFilter);
    }

    private void initStartEndBmp() {
        isInitBmp = true;
        startBmp = BitmapUtils.loadBitmapRes(getContext(), R.drawable.records_center_green_sign);
        endBmp = BitmapUtils.loadBitmapRes(getContext(), R.drawable.records_center_red_sign);
        checkinBmp = BitmapUtils.loadBitmapRes(getContext(), R.drawable.records_center_blue_sign);
    }

    public synchronized void setData(List<Point> srcpoints, List<Double> srcspeeds, double srcSpeed) {
        if (srcpoints == null && pointList.size() == 0) return;
        if (!isInitBmp) initStartEndBmp();
        this.srcpoints = srcpoints;
        this.srcspeeds = srcspeeds;
        this.srcSpeed = srcSpeed;
        isTranslate = false;
        this.maxSpeed = srcSpeed;
        this.speedList.clear();
        if (srcspeeds != null) this.speedList.addAll(srcspeeds);

        this.pointList.clear();
        if (srcpoints != null) this.pointList.addAll(srcpoints);

        personOverlayView.clearTranslateMap();
        setIsDraw(true);
        refreshPersonOverlayLocation();
        postInvalidate();
    }

    private void refreshPersonOverlayLocation() {
        int currRedPoint = personOverlayView.getCurrRedPoint();
        if (currRedPoint >= 0) {
            Point currPoint = srcpoints.get(currRedPoint > srcpoints.size() - 1 ? srcpoints.size() - 1
                    : currRedPoint);
            personOverlayView.setRedPoint(currPoint);
        }
    }

    public void clearDraw() {
        setIsDraw(false);
        postInvalidate();
    }

    public void setDefaultCenterLocation(float defaultTranX2, float defaultTranY2) {
        setIsDraw(true);
        this.defaultTranX = defaultTranX2;
        this.defaultTranY = defaultTranY2;
    }

    private void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
        personOverlayView.setIsDraw(isDraw);
    }

    public void setCheckinPoint(List<Point> checkInPoints) {
        this.checkInPoints = checkInPoints;
    }

    public void setDrawCheckinPoint(boolean drawCheckinPoint) {
        this.drawCheckinPoint = drawCheckinPoint;
        if (!drawCheckinPoint) drawPopIndex = -1;
        postInvalidate();
    }

    public void setDrawPopInfo(boolean drawPopInfo) {
        this.drawPopInfo = drawPopInfo;
        postInvalidate();
    }

    public void setCurrRedPoint(int index) {
        setCurrRedPointUnDraw(index);
    }

    public void setCurrRedPointUnDraw(int index) {
        if (personOverlayView.getCurrRedPoint() == index) return;
        personOverlayView.setCurrRedPointUnDraw(index);
        refreshPersonOverlayLocation();
    }

    public void setCurrCenterLocation(float currX2, float currY2) {
        setIsDraw(true);
        this.isTranslate = true;
        this.currX = currX2;
        this.currY = currY2;
        float tranx = defaultTranX - currX;
        float trany = defaultTranY - currY;
        personOverlayView.setTranslateMap(tranx, trany);
        postInvalidate();
    }

    public void redrawIfNeed() {
        if (!isDraw) setIsDraw(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.argb(50, 0, 0, 0));
        if (!isDraw) return;
        long currTimeMillis2 = System.currentTimeMillis();
        build(canvas);
        if (drawPopIndex == INDEX_DRAW_START || drawPopIndex == INDEX_DRAW_END) {
            drawCheckinPoint(canvas);
            drawStartEndPoint(canvas);
        } else {
            drawStartEndPoint(canvas);
            drawCheckinPoint(canvas);
        }
        drawPopinfo(canvas);
    }

    public void drawStartPoint(List<MapGpsLocusTextHolder> startTextList) {
        drawPop(INDEX_DRAW_START, startTextList);
    }

    public void drawEndPoint(List<MapGpsLocusTextHolder> endTextList) {
        drawPop(INDEX_DRAW_END, endTextList);
    }

    public void drawPop(int index, List<MapGpsLocusTextHolder> textList) {
        if (drawPopIndex == index) return;
        if (textList == null||textList.size()==0) return;
        this.textList.clear();
        this.textList.addAll(textList);
        this.drawPopIndex = index;
        calTextHeight();
        setDrawPopInfo(true);
    }

    private void calTextHeight() {
        textWidthMax = 0;
        textHeightSum = 0;
        for (int i = 0; i < textList.size(); i++) {
            MapGpsLocusTextHolder holder = textList.get(i);
            popTextPaint.setColor(holder.getColor() == 0 ? Color.BLACK : holder.getColor());
            popTextPaint.setTypeface(holder.getTypeFace());
            popTextPaint.setTextSize(holder.getTextSize() == 0 ? defaultTextSize : holder.getTextSize());
            textWidthMax = Math.max(popTextPaint.measureText(holder.getText()), textWidthMax);

            float textHeight = Math.abs(popTextPaint.descent() - popTextPaint.ascent());
            textHeightSum += textHeight;
        }
    }

    private void drawPopinfo(Canvas canvas) {
        if (!drawPopInfo || !drawCheckinPoint) return;
        if (drawPopIndex == INDEX_DRAW_START) {
            if (holderList.size() > 0) {
                drawStartEndPop(holderList.get(0).firstPoint, canvas);
            }
        } else if (drawPopIndex == INDEX_DRAW_END) {
            if (holderList.size() > 0) {
                drawStartEndPop(holderList.get(holderList.size() - 1).secPoint, canvas);
            }
        } else {
            if (checkInPoints != null && checkInPoints.size() > 0) {
                if (drawPopIndex < 0 || drawPopIndex >= checkInPoints.size()) return;
                Point point = checkInPoints.get(drawPopIndex);
                drawStartEndPop(new PointF(point), canvas);
            }
        }
    }

    private void drawStartEndPop(PointF point, Canvas canvas) {
        if (textList.size() == 0) return;
        RectF rect = new RectF(point.x - textWidthMax / 2 - dp5, point.y - iconHeight - textHeightSum - dp5 * 2.6f,
                point.x + textWidthMax / 2 + dp5, point.y - iconHeight - dp5 * 2);
        canvas.drawRoundRect(rect, 10, 10, bgPaint);
        Path trianglePath = new Path();
        trianglePath.moveTo(point.x, point.y - iconHeight - 3);
        trianglePath.lineTo(point.x - dp5, point.y - iconHeight - dp5 * 2);
        trianglePath.lineTo(point.x + dp5, point.y - iconHeight - dp5 * 2);
        trianglePath.close();
        canvas.drawPath(trianglePath, bgPaint);

        float textCalTopY = point.y - iconHeight - dp5 * 3;
        float textHeightSum2 = 0;
        for (int i = textList.size() - 1; i >= 0; i--) {
            MapGpsLocusTextHolder holder = textList.get(i);
            popTextPaint.setTypeface(holder.getTypeFace());
            popTextPaint.setTextSize(holder.getTextSize() == 0 ? defaultTextSize : holder.getTextSize());
            popTextPaint.setColor(holder.getColor() == 0 ? Color.BLACK : holder.getColor());
            String text = holder.getText();
            float textHeight = Math.abs(popTextPaint.descent() - popTextPaint.ascent());
            canvas.drawText(text, rect.left + dp5, textCalTopY - textHeightSum2, popTextPaint);
            textHeightSum2 += textHeight;
        }
    }

    private void drawCheckinPoint(Canvas canvas) {
        if (!drawCheckinPoint) return;
        if (checkInPoints != null && checkInPoints.size() > 0) {
            for (int i = 0; i < checkInPoints.size(); i++) {
                if (i == drawPopIndex) continue;
                drawCkP(i, canvas);
            }
            if (drawPopIndex >= 0 && drawPopIndex < checkInPoints.size()) {
                drawCkP(drawPopIndex, canvas);
            }
        }
    }

    private void drawCkP(int i, Canvas canvas) {
        Point point = checkInPoints.get(i);
        canvas.drawBitmap(checkinBmp, null, new RectF(point.x - (iconWidth >> 1),
                point.y - (iconHeight >> 1), point.x + (iconWidth >> 1),
                point.y + (iconHeight >> 1)), null);
        String mText = (i + 1) + "";
        canvas.drawText(mText, point.x - textPaint.measureText(mText) / 2, point.y + DeviceUtils.getFontHeight(textPaint) / 3, textPaint);
    }

    private void drawStartEndPoint(Canvas canvas) {
        if (holderList.size() > 0) {
            PointF startPoint = holderList.get(0).firstPoint;
            canvas.drawBitmap(startBmp, null, new RectF(startPoint.x - (iconWidth >> 1),
                    startPoint.y - (iconHeight >> 1), startPoint.x + (iconWidth >> 1),
                    startPoint.y + (iconHeight >> 1)), null);
            canvas.drawText(startStr, startPoint.x - textPaint.measureText(startStr) / 2, startPoint.y + DeviceUtils.getFontHeight(textPaint) / 3, textPaint);


            PointF secPoint = holderList.get(holderList.size() - 1).secPoint;
            canvas.drawBitmap(endBmp, null, new RectF(secPoint.x - (iconWidth >> 1),
                    secPoint.y - (iconHeight >> 1), secPoint.x + (iconWidth >> 1),
                    secPoint.y + (iconHeight >> 1)), null);
            canvas.drawText(endStr, secPoint.x - textPaint.measureText(endStr) / 2, secPoint.y + DeviceUtils.getFontHeight(textPaint) / 3, textPaint);
        }
    }

    private void build(Canvas canvas) {
        if (isTranslate) {
            tranX = defaultTranX - currX;
            tranY = defaultTranY - currY;
            canvas.translate(-tranX, -tranY);

            for (int i = 0; i < holderList.size(); i++) {
                PathHolder holder = holderList.get(i);
                PointF firstPoint = holder.firstPoint;
                PointF secPoint = holder.secPoint;
                if (firstPoint.x - tranX < 0 && secPoint.x - tranX < 0) continue;
                if (firstPoint.x - tranX > getWidth() && secPoint.x - tranX > getWidth()) continue;
                if (!isDraw) return;
                if (null != holder.morePath) {
                    morepaint.setColor(isBlurMode ? blurColor : holder.sColor);
                    canvas.drawPath(holder.morePath, morepaint);
                }
                LinearGradient mShader;
                if(isBlurMode){
                    mShader = new LinearGradient(firstPoint.x, firstPoint.y, secPoint.x, secPoint.y,blurColor,blurColor,TileMode.CLAMP);
                }else{
                    mShader = new LinearGradient(firstPoint.x, firstPoint.y, secPoint.x, secPoint.y, holder.sColor,holder.eColor,TileMode.CLAMP);
                }
                paint.setShader(mShader);
                canvas.drawPath(holder.path, paint); // 直线路径
            }

        } else {
            int currEndColor = 0;
            PointF cutBPoint = null;
            PointF cutAPoint = null;
            // 上一段终点两侧的点，用于补上两段之间的空隙
            PointF cutAPoint_ = null;
            PointF cutBPoint_ = null;
            holderList.clear();

            float m_wi_ = (float) dp5;  // 线宽描边
            for (int i = 0; i < pointList.size() - 1; i++) {
                if (!isDraw) return;
                Point startPoint = pointList.get(i);
                Point endPoint = pointList.get(i + 1);
                float sX = (float) startPoint.x;
                float sY = (float) startPoint.y;
                float eX = (float) endPoint.x;
                float eY = (float) endPoint.y;
                double startspeed = 0;
                double endspeed = 0;
                int size = speedList.size();
                if (i + 1 < size) {
                    startspeed = speedList.get(i);
                    endspeed = speedList.get(i + 1);
                }
                int startColor = calColor((float) (startspeed / maxSpeed));
                int endColor = calColor((float) (endspeed / maxSpeed));
                if (endColor != 0) {
                    currEndColor = endColor;
                }
                if (startColor == 0) {
                    startColor = currEndColor;
                }

                double m_faA = 0; // 得出的线路两侧的四个点坐标
                double m_faB = 0;
                double m_faC = 0;
                double m_faD = 0;
                double m_fcos = 0;

                PointF holderfirstPoint = new PointF(sX, sY);
                PointF holdersecPoint = new PointF(eX, eY);
                PathHolder holder = new PathHolder();
                holder.firstPoint = holderfirstPoint;
                holder.secPoint = holdersecPoint;
                if (sX < eX) {
                    if (sY < eY) {
                        m_fcos = m_wi_ * (eY - sY) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX + m_fcos;
                        m_faB = sY - m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faC = eX + m_fcos;
                        m_faD = eY - m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutAPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = eX - m_fcos;
                        m_faD = eY + m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutBPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = sX - m_fcos;
                        m_faD = sY + m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX + m_fcos;
                        m_faB = sY - m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                    } else if (sY > eY) {
                        m_fcos = m_wi_ * (sY - eY) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX - m_fcos;
                        m_faB = sY - m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faC = eX - m_fcos;
                        m_faD = eY - m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutAPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = eX + m_fcos;
                        m_faD = eY + m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutBPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = sX + m_fcos;
                        m_faD = sY + m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX - m_fcos;
                        m_faB = sY - m_wi_ * (eX - sX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                    } else {
                        m_fcos = m_wi_ / 2;
                        m_faA = sX;
                        m_faB = sY - m_fcos;
                        m_faC = eX;
                        m_faD = eY - m_fcos;
                        cutAPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = eX;
                        m_faD = eY + m_fcos;
                        cutBPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = sX;
                        m_faD = sY + m_fcos;
                        m_faA = sX;
                        m_faB = sY - m_fcos;
                    }
                } else if (sX > eX) {
                    if (sY < eY) {
                        m_fcos = m_wi_ * (eY - sY) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX + m_fcos;
                        m_faB = sY + m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faC = eX + m_fcos;
                        m_faD = eY + m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutAPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = eX - m_fcos;
                        m_faD = eY - m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutBPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = sX - m_fcos;
                        m_faD = sY - m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX + m_fcos;
                        m_faB = sY + m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                    } else if (sY > eY) {
                        m_fcos = m_wi_ * (sY - eY) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX - m_fcos;
                        m_faB = sY + m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faC = eX - m_fcos;
                        m_faD = eY + m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutAPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = eX + m_fcos;
                        m_faD = eY - m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        cutBPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = sX + m_fcos;
                        m_faD = sY - m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                        m_faA = sX - m_fcos;
                        m_faB = sY + m_wi_ * (sX - eX) / (2 * Math.sqrt(Math.pow((eX - sX), 2) + Math.pow((eY - sY), 2)));
                    } else {
                        m_fcos = m_wi_ / 2;
                        m_faA = sX;
                        m_faB = sY - m_fcos;
                        m_faC = eX;
                        m_faD = eY - m_fcos;
                        cutAPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = eX;
                        m_faD = eY + m_fcos;
                        cutBPoint = new PointF((float) m_faC, (float) m_faD);
                        m_faC = sX;
                        m_faD = sY + m_fcos;
                        m_faA = sX;
                        m_faB = sY - m_fcos;
                    }
                } else {
                    m_fcos = m_wi_ / 2;
                    m_faA = sX - m_fcos;
                    m_faB = sY;
                    m_faC = eX - m_fcos;
                    m_faD = eY;
                    cutAPoint = new PointF((float) m_faC, (float) m_faD);
                    m_faC = eX + m_fcos;
                    m_faD = eY;
                    cutBPoint = new PointF((float) m_faC, (float) m_faD);
                    m_faC = sX + m_fcos;
                    m_faD = sY;
                    m_faA = sX - m_fcos;
                    m_faB = sY;
                }
                PointF startAPoint = new PointF((float) m_faA, (float) m_faB);
                PointF startBPoint = new PointF((float) m_faC, (float) m_faD);
                LinearGradient mShader;

                Path path = buildPath(startAPoint, cutAPoint, cutBPoint, startBPoint);
                if (i > 0) {
                    Path morepath = new Path(); // 补上空格
                    morepath.moveTo(cutBPoint_.x - 1, cutBPoint_.y);
                    morepath.lineTo(cutAPoint_.x - 1, cutAPoint_.y);
                    morepath.lineTo(startAPoint.x + 1, startAPoint.y);
                    morepath.lineTo(startBPoint.x + 1, startBPoint.y);
                    morepath.close();
                    morepaint.setColor(isBlurMode?blurColor:startColor);
                    canvas.drawPath(morepath, morepaint);
                    holder.morePath=morepath;
                }
                if(isBlurMode){
                    mShader = new LinearGradient(holderfirstPoint.x, holderfirstPoint.y, holdersecPoint.x, holdersecPoint.y,blurColor,blurColor,TileMode.CLAMP);
                }else{
                    mShader = new LinearGradient(holderfirstPoint.x, holderfirstPoint.y, holdersecPoint.x, holdersecPoint.y, startColor,endColor,TileMode.CLAMP);
                }
                paint.setShader(mShader);
                canvas.drawPath(path, paint); // 直线路径

                cutAPoint_ = cutAPoint;
                cutBPoint_ = cutBPoint;

                holder.path = path;
                holder.sColor = startColor;
                holder.eColor = endColor;
                holderList.add(holder);
            }
        }
    }

    private Path buildPath(PointF first, PointF second, PointF third, PointF fourth) {
        Path path = new Path();
        path.moveTo(first.x, first.y);
        path.lineTo(second.x, second.y);
        path.lineTo(third.x, third.y);
        path.lineTo(fourth.x, fourth.y);
        path.close();
        return path;
    }

    private int calColor(float progress) {
        int cline;
        int red;
        int green;
        int blue;
        if (progress > 0.5f) {
            red = (int) ((Color.red(endColor) - Color.red(centerColor)) * (progress - 0.5f) / 0.5f) + Color.red(centerColor);
            green = (int) ((Color.green(endColor) - Color.green(centerColor)) * (progress - 0.5f) / 0.5f) + Color.green(centerColor);
            blue = (int) ((Color.blue(endColor) - Color.blue(centerColor)) * (progress - 0.5f) / 0.5f) + Color.blue(centerColor);
        } else if (progress < 0.5f) {
            red = Color.red(startColor) + (int) ((Color.red(centerColor) - Color.red(startColor)) * ((0.5f-progress) / 0.5f));
            green = Color.green(startColor) + (int) ((Color.green(centerColor) - Color.green(startColor)) * ((0.5f-progress) / 0.5f));
            blue = Color.blue(startColor) + (int) ((Color.blue(centerColor) - Color.blue(startColor)) * ((0.5f-progress) / 0.5f));
        } else {
            red = Color.red(centerColor);
            green = Color.green(centerColor);
            blue = Color.blue(centerColor);
        }

        cline = Color.rgb(red, green, blue);
        return cline;
    }

    private class PathHolder {
        Path path;
        Path morePath;
        PointF firstPoint;
        PointF secPoint;
        int sColor;
        int eColor;
    }

    /**
     * 设置模糊模式
     *
     * @param isBlurMode 是否是模糊模式
     * @param redraw 是否重绘
     */
    public void setBlurMode(boolean isBlurMode,boolean redraw){
        this.isBlurMode=isBlurMode;
        personOverlayView.setBlurMode(isBlurMode);
        if(redraw){
            postInvalidate();
        }
    }

    private OnTouchEventListener mOnTouchEventListener;

    public interface OnTouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    public void setOnTouchEventListener(OnTouchEventListener onTouchEventListener) {
        mOnTouchEventListener=onTouchEventListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mOnTouchEventListener!=null&&!isBlurMode){
            mOnTouchEventListener.onTouchEvent(event);
        }
        return true;
    }
}

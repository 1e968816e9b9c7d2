package com.elbevik.android4g2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向累加拖动
 */
public class DayMinBPMPillarLayout extends View {
	private Paint emptyInfoPaint = new Paint();
	private String noHRateDataStr;
	// 绘制柱状图
	private Paint mPaint = new Paint();
	private Paint mLinePaint = new Paint();
	private int lineWidth = 2;
	private List<RectFHolder> holderList = new ArrayList<>();
	private final float ANIM_TIME = 1000;// 动画时间
	private final float FULL_HEIGHT_ANIM_TIME = 700;// 动画时间

	// 绘制BPM参考线
	private float leftOffset = 50;// 到坐标系最左边的距离
	private float rightOffset = 30;// 到坐标系最右边的距离
	private float topOffset = 40;// 到参考区域最顶边的距离
	private float bpmVLineX = leftOffset;// 要注意,此Offset为从view的0,0点开始算起
	private int days = 1;
	private int viewWidth;
	private int viewHeigth;
	private int BOTTOMHEIGHT = 50;// 底部显示高度(时间和刻度)
	private int maxBpm = 0;
	private int minBpm;
	private int sumBpmNumber = 0;// bpm值总和,通过绘制变化
	private boolean isFirstDrawed = false;
	private float canvasScrollX = 0;// 画布横向滚动偏移
	private int firstDayOffset;
	private int endDayOffset;
	private int bgColor = Color.rgb(56, 96, 135);
	private Paint bpmLinePaint = new Paint();
	private static final int DAY_MINUTES = 1440;// 一天的分钟
	private final int PillarNumberOnePage = 40;// 一屏幕显示的柱状图个数个数
	private static float ITEM_WIDTH = 20;// 每个柱状图(每分钟)的宽度
	private final int MIN_STEP = 40;

	// 绘制左侧背景图
	private Paint leftBgPaint = new Paint();
	// 绘制坐标系单位
	private Paint coordSignPaint = new Paint();
	private Paint dashLinePaint = new Paint();
	private int textSize = 20;
	private String yCoordSign = "";// Y坐标系刻度单位
	private String xCoordSign = "";// X坐标系刻度单位
	private int pillarColor1 = Color.rgb(253, 105, 28);
	private int pillarColor2 = Color.rgb(255, 151, 9);

	private float timeViewWidth = 0;// 时间的宽度(最大文本宽度)
	private float timeViewHeight = 0;// 时间的高度
	private RectF timeViewRect = new RectF();

	private Paint redPointPaint = new Paint();
	private int redPointWidth = 10;// 绘制圆的半径大小
	private int popBgColor = Color.rgb(255, 36, 21);
	private Paint popPaint;
	private float popTextSize = 20;// 文字大小
	private final int bpmHLineWidth = 20;// bpm线尾部,横线的长度
	private int popTextColor = Color.WHITE;// 悬浮层文字颜色
	private int timeDegreeColor = Color.WHITE;// 底部时间刻度,字体颜色和刻度线颜色
	private int entityLineColor = Color.argb(48, 255, 255, 255);// 底部时间的线绘制的颜色
	private int degreeTextSize = 15;
	private int timeTextSize = 15;
	private int bpmTextSize = 15;
	private int bpmPopPadding = 5;
	private int timePopPadding = 5;
	private Paint timePaint = new Paint();
	private final int MIN_BLOCK = 1;// 时间最小刻度
	private boolean init = false;
	private boolean isMoveBpmLineView = false;
	private float firstDownX = 0;
	private float downX = 0;
	private int dp10;
	private VelocityTracker mVelocityTracker;
	private long clickDownTime;// 按下时间,单位为毫秒
	private int longClick;
	private boolean isTouching=false;
	private boolean isScrolling = false;
	private int touchSlop;
	private int flingVelocity;
	private boolean isMoveMain=false;
	private int havaDataMin = 0;
	private String bpmUnit;
	private boolean canMove = true;

	public DayMinBPMPillarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DayMinBPMPillarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DayMinBPMPillarLayout(Context context) {
		super(context);
		init();
	}
	

	private void init() {
		noHRateDataStr = ResourceUtil.getString(getContext(), R.string.text_no_hrate_data);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		longClick = ViewConfiguration.getLongPressTimeout();
		flingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		mPaint.setAntiAlias(true);
		timeTextSize = DeviceUtils.dip2px(getContext(), 10f);
		degreeTextSize = DeviceUtils.dip2px(getContext(), 13f);
		bpmTextSize = DeviceUtils.dip2px(getContext(), 10f);
		textSize = DeviceUtils.dip2px(getContext(), 10f);
		rightOffset = DeviceUtils.dip2px(getContext(), 15);
		topOffset = DeviceUtils.dip2px(getContext(), 25);
		setLeftOffset(DeviceUtils.dip2px(getContext(), 30));
		bpmUnit = ResourceUtil.getString(getContext(), R.string.datacenter_bpm_unit);
		popTextSize = DeviceUtils.dip2px(getContext(),11);
		initBottomHeight();
	}

	private void initBottomHeight() {
		dp10 = DeviceUtils.dip2px(getContext(), 10);
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStrokeWidth(lineWidth);
		mLinePaint.setColor(entityLineColor);
		leftBgPaint.setAntiAlias(true);
		leftBgPaint.setColor(bgColor);

		timePaint.setAntiAlias(true);
		timePaint.setTextSize(dp10);
		timePaint.setColor(timeDegreeColor);

		bpmLinePaint.setColor(Color.GRAY);
		bpmLinePaint.setStrokeWidth(DeviceUtils.dip2px(getContext(),2));
		bpmLinePaint.setAntiAlias(true);
		bpmLinePaint.setStyle(Paint.Style.STROKE);
		bpmLinePaint.setStrokeCap(Paint.Cap.ROUND);

		coordSignPaint.setAntiAlias(true);
		coordSignPaint.setColor(Color.WHITE);
		coordSignPaint.setTextSize(textSize);

		popPaint = new Paint();
		popPaint.setAntiAlias(true);
		popPaint.setColor(popBgColor);
		popPaint.setTextSize(popTextSize);

		emptyInfoPaint.setAntiAlias(true);
		int alpha = 128;
		emptyInfoPaint.setColor(Color.argb(alpha, 255, 255, 255));
		int emptyInfoPaintSize = DeviceUtils.dip2px(getContext(), 15);
		emptyInfoPaint.setTextSize(emptyInfoPaintSize);

		BOTTOMHEIGHT = (int) (DeviceUtils.getFontHeight(coordSignPaint) + DeviceUtils.getFontHeight(getTimePaint()) + 10);
	}

	private void createVelocityTracker(MotionEvent event) {
		if(mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	private int getScrollVelocity() {
		mVelocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) mVelocityTracker.getXVelocity());
	}

	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker=null;
	}

	private void setLeftOffset(int offset){
		this.bpmVLineX = this.leftOffset = offset;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (maxBpm == 0) {//没有数据,画提示
			drawEmptyDataInfo(canvas);
			return;
		}
		if (canvasScrollX == 0 && firstDayOffset != 0) {
			canvasScrollX = -firstDayOffset * ITEM_WIDTH;
		}
		canvas.save();
		canvas.translate(canvasScrollX, 0);
		canvas.drawColor(Color.TRANSPARENT);
		isFirstDrawed = true;
		int bpmIndex = 0;
		// 用于数据统计重绘
		int sumBpmNumberTemp = 0;
		// 用于绘制
		if (holderList.size() != 0) {
			// 线的path
			Path grayPath = null;
			Path redPath = null;
			RectFHolder firstHolder = createBpmHolder(0, 50);
			firstHolder.countTopCoord();
			float lineY = firstHolder.rect.top;
			int firstBpm = -1;
			for (int i = 0; i < holderList.size(); i++) {
				RectFHolder holder = holderList.get(i);
				sumBpmNumberTemp += holder.bpm;
				if (holder.bpm > 0) {
					if (firstBpm == -1) {
						firstBpm = i;
					}
					bpmIndex++;
				}

				// 画线
				setPaint(i);
				//保持侧滑时代码一致性
				holder.countTopCoord();
				float centerX = holder.rect.width() / 2 + holder.rect.left;
				float centerY;
				if (holder.bpm <= 0) {
					centerY = lineY;
				} else {
					centerY = holder.rect.top;
				}
				boolean isNextIsEmpty = i != holderList.size() - 1 && holderList.get(i+1).bpm<=0;
				if (holder.bpm <= 0) {
					if(i >= firstBpm && firstBpm != -1 && grayPath == null){
						grayPath = new Path();
						grayPath.moveTo(centerX, centerY);
					}
					drawTimeDegree(i, canvas, holder.rect);
					continue;
				}
				if(isNextIsEmpty){//需要画灰线和红线
					if (grayPath == null && holder.bpm > 0) {
						grayPath = new Path();
						grayPath.moveTo(centerX, centerY);
					} else if (grayPath != null) {
						grayPath.lineTo(centerX, centerY);
					}
					if(redPath != null){
						redPath.lineTo(centerX, centerY);
						bpmLinePaint.setColor(Color.RED);
						canvas.drawPath(redPath, bpmLinePaint);
						redPath = null;
					}
				}else{//显示红线
					if(redPath ==null){
						redPath = new Path();
						redPath.moveTo(centerX, centerY);
					}else{
						redPath.lineTo(centerX, centerY);
					}
					if(grayPath != null){
						grayPath.lineTo(centerX, centerY);
						bpmLinePaint.setColor(Color.GRAY);
						canvas.drawPath(grayPath, bpmLinePaint);
						grayPath = null;
					}
				}

				drawTimeDegree(i, canvas, holder.rect);
			}
			//补位,最后一个点
			if(redPath != null ){
				bpmLinePaint.setColor(Color.RED);
				canvas.drawPath(redPath, bpmLinePaint);
			}else if(grayPath != null){
				bpmLinePaint.setColor(Color.GRAY);
				canvas.drawPath(grayPath, bpmLinePaint);
			}
		}

		canvas.restore();
		drawTimeLine(canvas);
		drawLeftBg(canvas);
		drawDashLine(canvas);
		drawCoordSign(canvas);
		drawBpmLineView(mPaint, canvas);
		notifyBpmChanged(sumBpmNumberTemp, bpmIndex);
	}

	private void drawEmptyDataInfo(Canvas canvas) {
		float x = (viewWidth - emptyInfoPaint.measureText(noHRateDataStr)) / 2;
		float y = (viewHeigth - DeviceUtils.getFontHeight(emptyInfoPaint)) / 2;
		canvas.drawText(noHRateDataStr, x, y, emptyInfoPaint);
	}

	/**
	 * 绘制左侧bpm刻度的背景颜色
	 * 
	 * @param canvas
	 */
	private void drawLeftBg(final Canvas canvas) {
		RectF rectF = new RectF(0, 0, leftOffset, getPillarAreaBottomCoord() + 10);
		canvas.drawRoundRect(rectF, 0, 0, leftBgPaint);
	}

	/**
	 * 设置坐标单位
	 * 
	 * @param xCoordSign
	 *            X坐标单位
	 * @param yCoordSign
	 *            Y坐标单位
	 */
	public void setCoordSign(String xCoordSign, String yCoordSign) {
		this.yCoordSign = yCoordSign;
		this.xCoordSign = xCoordSign;
		postInvalidate();
	}

	private void drawCoordSign(final Canvas canvas) {
		// Y坐标单位
		canvas.drawText(yCoordSign, 10, DeviceUtils.getFontHeight(coordSignPaint), coordSignPaint);
	}

	private void drawDashLine(final Canvas canvas) {
		dashLinePaint.setStyle(Paint.Style.STROKE);
		int dashLineColor = Color.GRAY;
		dashLinePaint.setColor(dashLineColor);
		float lineWidth = 1;
		dashLinePaint.setStrokeWidth(lineWidth);
		DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, lineWidth);
		dashLinePaint.setPathEffect(dashPathEffect);
		if (maxBpm != 0) {
			int bpmSize = maxBpm - MIN_STEP;// bpm差的值
			int bpmStep = bpmSize / 5;// bpm步进
			// 画最小参考bpm
			drawText(canvas, MIN_STEP + "", getPillarAreaBottomCoord());
			for (int i = 1; i < 6; i++) {
				int valueStep = bpmStep * i;
				float percentage = (float) valueStep / bpmSize;
				float viewHeight = getPillarAreaBottomCoord() - topOffset;
				float coordY = topOffset + viewHeight * (1 - percentage);
				Path path = new Path();
				float startX = leftOffset;
				float endX = viewWidth - rightOffset;
				path.moveTo(startX, coordY);
				path.lineTo(endX, coordY);
				canvas.drawPath(path, dashLinePaint);
				drawText(canvas, (valueStep + MIN_STEP) + "", coordY);
			}
		} else {
			// 画最小参考bpm
			drawText(canvas, MIN_STEP + "", getPillarAreaBottomCoord());
			for (int i = 1; i < 6; i++) {
				int valueStep = 36 * i;// 格式化bpm值,
				float percentage = (float) valueStep / 180;// bpm差的百分比
				float viewHeight = getPillarAreaBottomCoord() - topOffset;
				float coordY = topOffset + viewHeight * (1 - percentage);
				Path path = new Path();
				float startX = leftOffset;
				float endX = viewWidth - rightOffset;
				path.moveTo(startX, coordY);
				path.lineTo(endX, coordY);
				canvas.drawPath(path, dashLinePaint);
				drawText(canvas, (valueStep + MIN_STEP) + "", coordY);
			}
		}
	}

	private void drawText(final Canvas canvas, final String text, final float coordY) {
		final float textWidth = coordSignPaint.measureText(text);
		float x = leftOffset - textWidth - 5;
		float y = coordY + DeviceUtils.getFontHeight(coordSignPaint) / 3;
		canvas.drawText(text, x, y, coordSignPaint);
	}

	private void setPaint(int index) {
		if (index % 2 == 0) {
			mPaint.setColor(pillarColor1);
		} else {
			mPaint.setColor(pillarColor2);
		}
	}

	/**
	 * 绘制bpm线view
	 * 
	 * @param paint
	 * @param canvas
	 */
	private void drawBpmLineView(Paint paint, Canvas canvas) {
		drawCurrTime(canvas);
	}

	private void drawRedPoint(Canvas canvas, int time) {
		RectFHolder holder = holderList.get(time);
		float x = holder.rect.width() / 2 + holder.rect.left;
		float y = holder.rect.top;
		canvas.save();
		canvas.translate(canvasScrollX, 0);
		redPointPaint.setAntiAlias(true);// 设置画笔的锯齿效果
		redPointPaint.setColor(Color.WHITE);
		// 绘制操作
		redPointPaint.setStyle(Paint.Style.FILL); // 设置实心
		canvas.drawArc(new RectF(x - redPointWidth, y - redPointWidth, x + redPointWidth, y + redPointWidth), 0,
				360, false, redPointPaint);// 绘制白色圆

		redPointPaint.setColor(Color.RED);
		redPointPaint.setStrokeWidth(3);
		redPointPaint.setStyle(Paint.Style.STROKE); // 设置空心
		canvas.drawArc(new RectF(x - redPointWidth / 2, y - redPointWidth / 2, x + redPointWidth / 2, y
				+ redPointWidth / 2), 0, 360, false, redPointPaint);

		redPointPaint.setStrokeWidth(1);
		redPointPaint.setStyle(Paint.Style.STROKE); // 设置空心
		// 外圈
		canvas.drawArc(new RectF(x - redPointWidth, y - redPointWidth, x + redPointWidth, y + redPointWidth), 0,
				360, false, redPointPaint);

		canvas.restore();
		drawBpmInfo(canvas, time, x, y);
	}

	/**
	 * 绘制bpm和时间
	 * 
	 * @param canvas
	 * @param x
	 * @param y
	 */
	private void drawBpmInfo(Canvas canvas, int time, float x, float y) {
		StringBuffer timeText = new StringBuffer();
		int hours = time / 60;
		if (hours > 9) {
			timeText.append(hours);
		} else {
			timeText.append("0" + hours);
		}
		timeText.append(":");
		int minutes = time % 60;
		minutes = minutes / MIN_BLOCK;
		if (minutes > 9) {
			timeText.append(minutes);
		} else {
			timeText.append("0" + minutes);
		}

		int bpmNumber = getCurrBpm(time);
		if (bpmNumber <= 0) {
			return;
		}

		String bpmStr = String.format(bpmUnit, bpmNumber + "");
		int padding = dp10/2;
		float timeTextWidth = popPaint.measureText(timeText.toString());
		float bpmTextWidth = popPaint.measureText(bpmStr);
		float popWidth = Math.max(dp10*6, Math.max(timeTextWidth, bpmTextWidth) + dp10);
		float fontHeight = DeviceUtils.getFontHeight(popPaint);
		float popHeight = fontHeight * 2 + padding;

		float left = x + canvasScrollX - popWidth / 2;
		// 超出右边时靠右边界绘制
		if (left + popWidth > viewWidth - rightOffset) {
			left = viewWidth - rightOffset - popWidth;
		}
		if (left < leftOffset) {
			left = leftOffset;
		}
		float top = y - popHeight - redPointWidth * 2;
		if (top < 0) {
			top = y + redPointWidth * 2;
		}

		RectF popRect = new RectF(left, top, left + popWidth, top + popHeight);
		popPaint.setColor(popBgColor);
		canvas.drawRoundRect(popRect, 5, 5, popPaint);

		timeViewRect.left = popRect.left;
		timeViewRect.right = popRect.right;

		popPaint.setColor(Color.WHITE);
		float topTextY = popRect.height() - fontHeight + 2;
		int popDegree = topTextY < 0f ? -1 : topTextY == 0f ? 0 : 1;
		canvas.drawText(timeText.toString(), popRect.left + (popRect.width() - timeTextWidth) / 2, popRect.centerY()
				- padding/2, popPaint);
		canvas.drawText(bpmStr, popRect.left + (popRect.width() - bpmTextWidth) / 2, popRect.bottom - padding,
				popPaint);
	}

	private void drawCurrTime(Canvas canvas) {
		float moveWidth = Math.abs(canvasScrollX);
		int x = (int) ((bpmVLineX - leftOffset + moveWidth) / ITEM_WIDTH);
		int time = x % DAY_MINUTES;
		drawRedPoint(canvas, time);
	}

	private void drawBpmText(int time, Canvas canvas) {
		int bpmNumber = getCurrBpm(time);
		if (bpmNumber <= 0) {
			return;
		}

		String bpmStr = bpmUnit + bpmNumber;
		Paint bpmPaint = getTimePaint();
		bpmPaint.setTextSize(bpmTextSize);
		int bpmTextHeight = DeviceUtils.getFontHeight(bpmPaint) / 2;// 文字高度
		float bpmTextWidth = bpmPaint.measureText(bpmStr);
		float bpmTextPadding = DeviceUtils.dip2px(getContext(), 10);
		float bpmPopWidth = bpmTextWidth + bpmTextPadding;
		bpmPaint.setColor(popBgColor);
		float startY = timeViewHeight * 5;
		if (bpmVLineX + bpmHLineWidth + bpmPopWidth < viewWidth - rightOffset) {
			// 画线
			canvas.drawLine(bpmVLineX, startY, bpmVLineX + bpmHLineWidth, startY, bpmPaint);
			RectF rectF = new RectF(bpmVLineX + bpmHLineWidth, startY - bpmTextHeight - bpmPopPadding, bpmVLineX
					+ bpmHLineWidth + bpmPopWidth, startY + bpmTextHeight + bpmPopPadding);
			canvas.drawRoundRect(rectF, 5, 5, bpmPaint);
			bpmPaint.setColor(popTextColor);
			float bpmTextOffset = (rectF.width() - bpmTextWidth) / 2;
			canvas.drawText(bpmStr, bpmTextOffset + rectF.left, rectF.bottom - rectF.height() / 3, bpmPaint);
		} else {
			// 画线
			canvas.drawLine(bpmVLineX - bpmHLineWidth, startY, bpmVLineX, startY, bpmPaint);
			RectF rectF = new RectF(bpmVLineX - bpmHLineWidth - bpmPopWidth, startY - bpmTextHeight - bpmPopPadding,
					bpmVLineX - bpmHLineWidth, startY + bpmTextHeight + bpmPopPadding);
			canvas.drawRoundRect(rectF, 5, 5, bpmPaint);
			bpmPaint.setColor(popTextColor);
			float bpmTextOffset = (rectF.width() - bpmTextWidth) / 2;
			canvas.drawText(bpmStr, bpmTextOffset + rectF.left, rectF.bottom - rectF.height() / 3, bpmPaint);
		}
	}

	private int getCurrBpm(int time) {
		int bpmNumber = 0;
		if(time >= holderList.size())
			return bpmNumber;
		bpmNumber = holderList.get(time).bpm;
		return bpmNumber;
	}

	/**
	 * 绘制x和y轴,坐标
	 * 
	 * @param canvas
	 */
	private void drawTimeLine(Canvas canvas) {
		// 绘制Y轴
		canvas.drawLine(leftOffset, topOffset, leftOffset, getPillarAreaBottomCoord(), mLinePaint);
		// 绘制x轴
		canvas.drawLine(canvasScrollX + leftOffset, getPillarAreaBottomCoord(), viewWidth - rightOffset,
				getPillarAreaBottomCoord(), mLinePaint);
	}

	/**
	 * 获得柱状图区域底部坐标
	 * 
	 * @return
	 */
	private float getPillarAreaBottomCoord() {
		return viewHeigth - BOTTOMHEIGHT;
	}

	// 绘制时间X轴
	private void drawTimeDegree(int time, Canvas canvas, RectF rectF) {
		// 刻度
		if (time % 30 == 0) {
			canvas.drawLine(rectF.left, rectF.bottom, rectF.left, rectF.bottom + 12, mLinePaint);
		} else if (time % 15 == 0) {
			canvas.drawLine(rectF.left, rectF.bottom, rectF.left, rectF.bottom + 7, mLinePaint);
		}
		if (time % 30 == 0) {
			StringBuffer timeText = new StringBuffer();
			int dayTime = time % (60 * 24);// 超过一天时取当天的分钟

			int hours = dayTime / 60;
			if (hours > 9) {
				timeText.append(hours);
			} else {
				timeText.append("0" + hours);
			}
			timeText.append(":");
			int minutes = dayTime % 60;
			if (minutes > 9) {
				timeText.append(minutes);
			} else {
				timeText.append("0" + minutes);
			}
			if (time == 0) {
				canvas.drawText(timeText.toString(), leftOffset, rectF.bottom + BOTTOMHEIGHT / 2, timePaint);
			} else {
				canvas.drawText(timeText.toString(), rectF.left - timePaint.measureText(timeText.toString()) / 2,
						rectF.bottom + BOTTOMHEIGHT / 2, timePaint);
			}
		}
		if (time == holderList.size() - 1) {
			canvas.drawLine(rectF.right - 1, rectF.bottom, rectF.right - 1, rectF.bottom + 12, mLinePaint);
			canvas.drawText("24:00", rectF.right - timePaint.measureText("24:00"), rectF.bottom + BOTTOMHEIGHT / 2,
					timePaint);
		}
	}

	private Paint getTimePaint() {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(timeTextSize);
		paint.setColor(popTextColor);
		return paint;
	}

	private boolean isLeftOut(RectF rectF) {
		return rectF.right + rectF.width() < Math.abs(canvasScrollX) + leftOffset;
	}

	private boolean isRightOut(RectF rectF) {
		return rectF.left > Math.abs(canvasScrollX) + viewWidth - rightOffset;
	}

	/**
	 * 是否可见
	 * 
	 * @param rectF
	 * @return
	 */
	private boolean isVisiable(RectF rectF) {
		return isFullyEnter(rectF) || isReadyEnterRectF(rectF) || rectF.left < Math.abs(canvasScrollX)
				&& rectF.right > Math.abs(canvasScrollX);
	}

	/**
	 * 完全进入
	 * 
	 * @param rectF
	 * @return
	 */
	private boolean isFullyEnter(RectF rectF) {
		return rectF.left >= Math.abs(canvasScrollX) && rectF.right <= Math.abs(canvasScrollX) + viewWidth;
	}

	/**
	 * 准备进入
	 * 
	 * @param rectF
	 * @return
	 */
	private boolean isReadyEnterRectF(RectF rectF) {
		return rectF.left < Math.abs(canvasScrollX) + viewWidth - rightOffset
				&& rectF.right > Math.abs(canvasScrollX) + viewWidth - rightOffset || rectF.left < Math.abs(canvasScrollX)
				&& rectF.right > Math.abs(canvasScrollX);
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
		RectF rectF = new RectF(timeViewRect.left, 0, timeViewRect.right, getPillarAreaBottomCoord());
		return rectF.contains(event.getX(), event.getY());
	}

	private void moveMainCanvas(MotionEvent event) {
		float x = event.getX();
		canvasScrollX += x - downX;
		reviseCanvasScrollX();
		downX = x;
	}

	private boolean reviseCanvasScrollX() {
		float minX = -ITEM_WIDTH*DAY_MINUTES*days+ITEM_WIDTH*this.endDayOffset+viewWidth - leftOffset -rightOffset;
		float maxX = -Math.min(ITEM_WIDTH*firstDayOffset, ITEM_WIDTH*DAY_MINUTES-viewWidth);
		if (canvasScrollX < minX) {
			canvasScrollX = minX;
			return true;
		}else if(canvasScrollX > maxX){
			canvasScrollX = maxX;
			return true;
		}
		return false;
	}

	private boolean moveBpmLineView(MotionEvent event) {
		// 移动bpm线
		if (mOnBpmChangedListener != null) {
			mOnBpmChangedListener.onBpmViewMove();
		}
		float x = event.getX();
		if (x < downX) {
			bpmVLineX -= downX - x;
			reviseBpmLineCoord();
		} else if (x - downX + bpmVLineX < viewWidth - 5 - rightOffset) {
			bpmVLineX += x - downX;
			reviseBpmLineCoord();
		} else {
			return true;
		}
		downX = x;
		return false;
	}

	private void reviseBpmLineCoord() {
		// 判断是否超出左右
		if (bpmVLineX < leftOffset) {
			bpmVLineX = leftOffset;
		}
		if (bpmVLineX > viewWidth - rightOffset) {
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
			// 是否点击到悬浮窗
			if (isTouchBpmInfoView(event)) {
				isMoveBpmLineView = true;
			}
			isMoveMain = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX()-downX) >= touchSlop ) {
				isScrolling = true;
			}
			if (!isScrolling) {
				break;
			}
			if (isMoveBpmLineView) {
				if (moveBpmLineView(event)) {
					return true;
				}
			} else {
				if(canMove){
					moveMainCanvas(event);
					isMoveMain = true;
				}
			}
			postInvalidateDelayed(3);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			int velocity = getScrollVelocity();
			if (velocity > flingVelocity && isMoveMain) {
				if(event.getX()>firstDownX){
					linearScroll(velocity,true);
				}else if(event.getX()<firstDownX){
					linearScroll(velocity,false);
				}
			} else {
				if (System.currentTimeMillis() - clickDownTime < longClick && !isMoveMain) {
					bpmVLineX = event.getX();
					reviseBpmLineCoord();
					postInvalidateDelayed(3);
				} 
			}
			recycleVelocityTracker();
			isMoveBpmLineView = false;
			downX = 0;
			isScrolling = false;
			break;
		default:
			break;
		}
		return true;
	}

	private void linearScroll(final int vel, final boolean toRight) {
		new Thread(){
			public void run() {
				// 计算滚动步进
				float step = vel;
				float pastTime = 0;
				float STEP_SPEED = Math.max(step / 300, 1);
				float currStep = STEP_SPEED;
				float initStep = STEP_SPEED;
				while (step > pastTime && !isTouching) {
					pastTime += 10;
					try {
						Thread.sleep(5);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					currStep = Math.max(initStep - pastTime / 300, 0);

					// 往右滚动
					if (toRight) {
						canvasScrollX += currStep;
					} else {
						canvasScrollX -= currStep;
					}
					if(reviseCanvasScrollX() || currStep == 0 || isTouching){
						postInvalidate();
						break;
					}
					postInvalidate();
				}
			};
		}.start();
	}

	public void scrollToTime(int startTime) {//按小时滚动到指定时间
		canvasScrollX = -startTime * 60* ITEM_WIDTH;
	}
	
	/**
	 * 
	 * @param bpmList
	 * @param _days
	 * @param startOffset 起始时间的点,处于今天的第几个点
	 * @param endOffset 结束时间的点, 处于今天的总共的偏移量
	 */
	public void setBpmData(List<Integer> bpmList, int _days, int startOffset, int endOffset) {
		Resources resources = getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		float width = dm.widthPixels - ResourceUtil.getDimens(getContext(), R.dimen.dp20) - leftOffset - rightOffset;
		float itemSize = width / ITEM_WIDTH;//显示的项目数
		
		days = _days<=0? 1:_days;
		firstDayOffset = startOffset<0?0:startOffset;
		endDayOffset = endOffset<0?0:DAY_MINUTES-endOffset;
		if ((endOffset - startOffset)<(itemSize + 2)) {// 数据不足一屏,不能滚动
			endDayOffset -= (itemSize + 2) - (endOffset - startOffset);
			canMove = false;
		}
		if(endDayOffset<0){
			firstDayOffset += endDayOffset;
			endDayOffset = 0;
		}
		holderList.clear();
		int startIndex = 0;
		for (int i = 0; i < startOffset; i++) {
			RectFHolder rectFHolder = createBpmHolder(startIndex, 0);
			holderList.add(rectFHolder);
			startIndex++;
		}
		minBpm = MIN_STEP;

		if (bpmList != null && bpmList.size() > 0) {
			for (int i = 0; i < bpmList.size(); i++) {
				maxBpm = Math.max(maxBpm, bpmList.get(i));
				minBpm = Math.min(minBpm, Math.max(bpmList.get(i), MIN_STEP));
				if (bpmList.get(i) > 0) {
					havaDataMin++;
				}
				RectFHolder rectFHolder = createBpmHolder(startIndex, bpmList.get(i));
				holderList.add(rectFHolder);
				startIndex++;
			}
		}
		int sumLength = (days)*DAY_MINUTES;
		if(startIndex<sumLength){
			for (int i = startIndex; i <sumLength; i++) {
				RectFHolder rectFHolder = createBpmHolder(i, 0);
				holderList.add(rectFHolder);
			}
		}
		if (isFirstDrawed) {
			postInvalidateDelayed(5);
		}
	}

	private RectFHolder createBpmHolder(int startIndex, int bpm) {
		RectFHolder rectFHolder = new RectFHolder();
		rectFHolder.rect = new RectF();
		rectFHolder.bpm = bpm;
		rectFHolder.rect.left = ITEM_WIDTH * startIndex + leftOffset;
		rectFHolder.rect.right = ITEM_WIDTH * (startIndex + 1) + leftOffset;//每分钟一个单位
		rectFHolder.rect.top = getPillarAreaBottomCoord();
		rectFHolder.rect.bottom = getPillarAreaBottomCoord();
		return rectFHolder;
	}

	private OnBpmChangedListener mOnBpmChangedListener;

	public void setOnBpmChangedListener(OnBpmChangedListener onBpmChangedListener) {
		this.mOnBpmChangedListener = onBpmChangedListener;
	}

	private void notifyBpmChanged(int sumBpmNumberTemp, int bpmIndex) {
		if (sumBpmNumber != sumBpmNumberTemp) {
			sumBpmNumber = sumBpmNumberTemp;
			if (mOnBpmChangedListener != null) {
				mOnBpmChangedListener.onBpmChanged(sumBpmNumber, bpmIndex);
			}
		}
	}

	public interface OnBpmChangedListener {
		/**
		 * bpm值发生变化时触发
		 * 
		 * @param sumBpmNumber
		 *            bpm值总和
		 * @param bpmIndex
		 *            bpm实测点
		 */
		void onBpmChanged(int sumBpmNumber, int bpmIndex);

		/**
		 * 移动bpm线
		 */
		void onBpmViewMove();
	}

	private class RectFHolder {
		RectF rect;
		int bpm;
		boolean isAnimCompleted = false;
		boolean isAniming = false;
		boolean isAnimed = false;
		boolean isSetTop = false;// 是否设置了顶部坐标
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

		private void countTopCoord(){
			if( isSetTop == false ){
				/*
				 * (x-minBpm)/(maxBpm-minBpm) = 顶部Y轴偏移量/(底部Y轴坐标-顶部Y轴坐标)
				 */
				float percentage = 1 - (float) (bpm - minBpm) / (maxBpm - minBpm);
				rect.top = topOffset + (getPillarAreaBottomCoord() - topOffset) * percentage;
				rect.bottom = getPillarAreaBottomCoord();
			}
		}
		
		private boolean draw(Canvas canvas) {
			if (bpm < 0) {
				return false;
			}
			countTopCoord();
			RectF endRect = new RectF(rect);
			if (isAniming && isAnimCompleted == false) {// 正在动画
				float pastTime = System.currentTimeMillis() - animStartTime;
				if (pastTime > ANIM_TIME) {
					stopAnim();
				} else if (pastTime >= FULL_HEIGHT_ANIM_TIME) {
					float percentage = (pastTime - FULL_HEIGHT_ANIM_TIME) / (ANIM_TIME - FULL_HEIGHT_ANIM_TIME);
					float startHeightOffset = rect.height() * 0.1f;
					float currHeightOffset = startHeightOffset * percentage;
					float currHeight = startHeightOffset + rect.height() - currHeightOffset;
					endRect.top = rect.bottom - currHeight;
				} else {
					float percentage = pastTime / FULL_HEIGHT_ANIM_TIME;
					float currHeight = percentage * rect.height() * 1.1f;
					endRect.top = rect.bottom - currHeight;
				}
				canvas.drawRect(endRect, mPaint);
				return true;
			} else {
				if (!isAnimed && isReadyEnterRectF(rect)) {
					endRect.top = endRect.bottom;
				} else if (!isAnimed && isFullyEnter(rect)) {// 完全进入区域,开始动画
					startAnim();
					endRect.top = endRect.bottom;
					canvas.drawRect(endRect, mPaint);
					return true;
				}
				canvas.drawRect(endRect, mPaint);
			}
			return false;
		}

		/**
		 * 初始绘制,从底部开始动画
		 * 
		 * @param canvas
		 */
		private void initDraw(Canvas canvas) {
			if (bpm < 0) {
				return;
			}
			RectF endRect = new RectF(rect);
			startAnim();
			endRect.top = endRect.bottom;
			canvas.drawRect(endRect, mPaint);
			postInvalidateDelayed(3);
		}

	}

}

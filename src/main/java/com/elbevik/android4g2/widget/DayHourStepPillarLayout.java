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
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.TextTypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:一天步数柱状布局
 */

public class DayHourStepPillarLayout extends View {
	private OnStepClickListener mOnStepClickListener;
	/*
	一天24小时
	 */
	private static final int DAY_HOUR = 24;
	/*
	每小时柱子的宽度(像素)
	 */
	private static int ITEM_WIDTH = 20;
	private final float ANIM_TIME = 500;//动画时间
	private final float FULL_HEIGHT_ANIM_TIME = 350;//全占高度动画时间
	private int viewHeigth, viewWidth;
	private float stepVLineX = 0;//按下时步数竖线的X轴位置
	private int touchSlop, longClick;
	private long clickDownTime;//按下时间
	private int BOTTOMHEIGHT = 50;
	private Paint mPaint = new Paint();//绘制(柱状、文字、线条)
	private List<RectFHolder> holderList = new ArrayList<RectFHolder>();//矩形框储存器
	private int maxStep = 0;//最大步数
	private int sumStepNumber = 0;//一天总共的步数

	private boolean isFirstDrawed = false;//是否被绘制过
	private int pillarColor1 = Color.rgb(192, 230, 55);
	private int pillarColor2 = Color.rgb(195, 247, 120);

	private boolean drawCap = false;//绘制圆顶
	private float timeViewWidth = 0;
	private float timeViewHeight = 30f;
	private int dp10;
	private RectF timeViewRect = new RectF();
	private String hourStr;
	private float topOffset = 40;//偏移
	private int stepHLineWidth = 20;
	private VelocityTracker mVelocityTracker;

	private boolean isMoveStepLineView = false;
	private float firstDownX = 0, downX = 0;
	private int flingVelocity;//最小惯性滑动速度
	private boolean isThreadScrolling = false;//是否滚动中

	public DayHourStepPillarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DayHourStepPillarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DayHourStepPillarLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		hourStr = ResourceUtil.getString(getContext(), R.string.text_hour);
		// 屏幕宽度（像素）
		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		width = width - dip2px(getContext(), 40);
		ITEM_WIDTH = (width) / DAY_HOUR;

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 滑动间隙
		longClick = ViewConfiguration.getLongPressTimeout();//系统判断长按时间,毫秒
		//该方法返回可以开始滑动的最小速度。当手指在屏幕上的滑动速度小于这个值时，不应该引发滑动。
		flingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		mPaint.setAntiAlias(true);
		initBottomHeight();
	}

	private void initBottomHeight() {
		timeViewHeight = TextTypefaceUtils.getFontHeight(getTimePaint());
		stepHLineWidth = ResourceUtil.getDimens(getContext(), R.dimen.dp10) * 2;
		dp10 = ResourceUtil.getDimens(getContext(), R.dimen.dp10);
		BOTTOMHEIGHT = dp10 * 3;//dp10的3倍
	}

	/**
	 * 根据手机的分辨率从 dip(像素) 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/*增加一次触碰获取速度*/
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	/*获取速度*/
	private int getScrollVelocity() {
		mVelocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) mVelocityTracker.getXVelocity());
	}

	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		isFirstDrawed = true;
		int stepNumber = 0;
		int dataSize = 0;
		boolean needLoop = false;
		if (holderList.size() != 0) {
			for (int i = 0; i < holderList.size(); i++) {
				RectFHolder holder = holderList.get(i);
				stepNumber += holder.step;
				if (holder.step > 0) {
					dataSize += 1;
				}
				setPaint(i);
				if (holder.draw(canvas) && !needLoop) {
					needLoop = true;
				}
				drawTimeDegree(i, canvas, holder.rect);
			}
			if (needLoop)
				postInvalidateDelayed(5);
		}
		drawStepLineView(mPaint, canvas);
		drawTimeLine(mPaint, canvas);

		notifyStepChanged(stepNumber, dataSize);
	}

	private void setPaint(int position) {
		if (position % 2 == 0) {
			mPaint.setColor(pillarColor1);
		} else {
			mPaint.setColor(pillarColor2);
		}
	}

	public void setPillarColor(int pillarColor1, int pillarColor2) {
		this.pillarColor1 = pillarColor1;
		this.pillarColor2 = pillarColor2;
		drawCap = true;
	}

	private void notifyStepChanged(int stepSum, int size) {
		if (sumStepNumber != stepSum) {
			sumStepNumber = stepSum;
		}
	}

	/*画步测线*/
	private void drawStepLineView(Paint mPaint, Canvas canvas) {
		mPaint.setColor(Color.WHITE);
		int dp10 = ResourceUtil.getDimens(getContext(), R.dimen.dp10);//将dp值转换px值

		if (timeViewWidth == 0)
			timeViewWidth = getTimePaint().measureText("00" + hourStr) + dp10 * 2;//时间

		canvas.drawLine(stepVLineX, timeViewHeight, stepVLineX, getPillarAreaBottomCoord(), mPaint);//竖向线
		if (stepVLineX > timeViewWidth / 2f && timeViewWidth / 2f + stepVLineX < viewWidth) {
			//时间条
			timeViewRect = new RectF(stepVLineX - timeViewWidth / 2f, 10, stepVLineX + timeViewWidth / 2f, timeViewHeight + 10);
		} else if (stepVLineX + timeViewWidth / 2f > viewWidth) {
			//时间条
			timeViewRect = new RectF(viewWidth - timeViewWidth, 10, viewWidth, timeViewHeight + 10);
		} else {
			//时间条
			timeViewRect = new RectF(0, 10, timeViewWidth, timeViewHeight + 10);
		}
		canvas.drawRoundRect(timeViewRect, 5, 5, mPaint);//圆角

		int step = (int) (stepVLineX / ITEM_WIDTH);//每格宽度
		drawCurrTime(step, canvas);
		drawStepText(step, canvas);
	}

	/*绘时*/
	private void drawCurrTime(int step, Canvas canvas) {
		Paint timePaint = getTimePaint();
		timePaint.setColor(Color.BLACK);
		StringBuffer timeStr = new StringBuffer();
		step = step % 24;
		timeStr.append(step).append(hourStr);

		int start = 0;
		if (step < 10) {
			start = (int) (getTimePaint().measureText("0") / 2f);
		}
		canvas.drawText(timeStr.toString(), timeViewRect.left + dp10 + start, timeViewRect.bottom - 5, timePaint);
	}

	private void drawStepText(int step, Canvas canvas) {
		int stepNumber = getCurrStep(step);
		if (stepNumber == 0)
			return;
		String stepNumberStr = "" + stepNumber;
		Paint timePaint = getTimePaint();
		timePaint.setTextSize(timePaint.getTextSize() - 5);
		int stepFontHeight = TextTypefaceUtils.getFontHeight(timePaint);
		float stepLength = timePaint.measureText(stepNumberStr);
		float stepTextWidth = stepLength + ResourceUtil.getDimens(getContext(), R.dimen.dp10);

		timePaint.setColor(Color.WHITE);
		if ((stepVLineX + stepHLineWidth + stepTextWidth) < viewWidth) {
			canvas.drawLine(stepVLineX, timeViewHeight * 3f, stepVLineX + stepHLineWidth, timeViewHeight * 3f, timePaint);
			RectF stepRectF = new RectF(stepVLineX + stepHLineWidth, timeViewHeight * 3f - (stepFontHeight / 2), stepVLineX + stepHLineWidth + stepTextWidth, timeViewHeight * 3f + (stepFontHeight / 2));
			canvas.drawRoundRect(stepRectF, 5, 5, timePaint);
			timePaint.setColor(Color.BLACK);
			canvas.drawText(stepNumberStr, stepRectF.left + ((stepRectF.width() - stepLength) / 2), stepRectF.bottom - 5, timePaint);
		} else {
			canvas.drawLine(stepVLineX - stepHLineWidth, timeViewHeight * 3f, stepVLineX, timeViewHeight * 3f, timePaint);
			RectF stepRectF = new RectF(stepVLineX - stepHLineWidth - stepTextWidth, timeViewHeight * 3f - (stepFontHeight / 2), stepVLineX - stepHLineWidth, timeViewHeight * 3f + (stepFontHeight / 2));
			canvas.drawRoundRect(stepRectF, 5, 5, timePaint);
			timePaint.setColor(Color.BLACK);
			canvas.drawText(stepNumberStr, stepRectF.left + ((stepRectF.width() - stepLength) / 2), stepRectF.bottom - 5, timePaint);
		}
	}

	private int getCurrStep(int step) {
		if (step >= holderList.size()) {
			return 0;
		}
		return holderList.get(step).step;
	}

	private void drawTimeLine(Paint mPaint, Canvas canvas) {
		mPaint.setColor(Color.WHITE);
		canvas.drawLine(0, getPillarAreaBottomCoord(), viewWidth + 5, getPillarAreaBottomCoord(), mPaint);
	}

	private float getPillarAreaBottomCoord() {
		return viewHeigth - BOTTOMHEIGHT;
	}

	private void drawTimeDegree(int i, Canvas canvas, RectF rect) {
		Paint timePaint = getTimePaint();

		if (i % 6 == 0) {//每6个刻度画一个时间
			StringBuffer timeStr = new StringBuffer();
			if (i < 9) {
				timeStr.append("0");
			}
			timeStr.append(i);
			timeStr.append(":00");
			if (i == 0) {
				canvas.drawText(timeStr.toString(), 0, rect.bottom + BOTTOMHEIGHT - 20, timePaint);
			} else {
				float timeStrWidth = timePaint.measureText(timeStr.toString());
				canvas.drawText(timeStr.toString(), rect.left - timeStrWidth / 2f, rect.bottom + BOTTOMHEIGHT - 20, timePaint);
			}
			canvas.drawLine(rect.left, rect.bottom, rect.left, (rect.bottom + 7), timePaint);
		}

		if (i == holderList.size() - 1) {//最后一个步数
			canvas.drawLine(rect.right - 1, rect.bottom, rect.right - 1, (rect.bottom + 7), timePaint);
			float timeStrWidth = timePaint.measureText("24:00");
			canvas.drawText("23:59", rect.right - timeStrWidth, rect.bottom + BOTTOMHEIGHT - 20, timePaint);
		}
	}

	private Paint getTimePaint() {
		Paint timePaint = new Paint();
		timePaint.setAntiAlias(true);
		timePaint.setTextSize(ResourceUtil.getDimens(getContext(), R.dimen.time_degree_text_size));
		timePaint.setColor(Color.WHITE);
		return timePaint;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeigth = MeasureSpec.getSize(heightMeasureSpec);
		viewWidth = ITEM_WIDTH * DAY_HOUR;
		setMeasuredDimension(viewWidth, viewHeigth);
	}

	boolean isScrolling = false;//是否处于滚动状态中

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isThreadScrolling) {//是否滚动中
			return true;
		}
		createVelocityTracker(event);
		//事件处理
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				clickDownTime = System.currentTimeMillis();
				firstDownX = event.getX();
				downX = event.getX();
				moveStepLineViewLocation(event);
				isMoveStepLineView = true;
				return true;
			}
			case MotionEvent.ACTION_MOVE: {
				float moveX = Math.abs(event.getX() - downX);
				if (moveX >= touchSlop) {
					isScrolling = true;
				}
				//当是移动了才展示出选中状态的时间条
				if (isScrolling) {
					if (isMoveStepLineView) {
						callbackMove();
						if (moveStepLineView(event)) return true;
					}
					postInvalidateDelayed(3);//刷新View
				}
				return true;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				getScrollVelocity();//获得速度
				float moveX = event.getX();
				if (moveX < 0) moveX = 0;//像素不够了
				if (System.currentTimeMillis() - clickDownTime < longClick) {//单击
					stepVLineX = event.getX();
					reviseStepLineCoord();//首尾处理
					postInvalidateDelayed(3);//刷新View
					int position = (int) (moveX / ITEM_WIDTH);//每格像素
					if (mOnStepClickListener != null && (position < holderList.size() && holderList.get(position).step > 0)) {
						mOnStepClickListener.onStepClick(position);
					}
				}
				callbackMove();
				recycleVelocityTracker();//速度记录参数
				isMoveStepLineView = false;
				downX = 0;
				isScrolling = false;
				break;
			}
		}
		return true;
	}

	private void callbackMove() {
		if (mOnStepClickListener != null) {
			mOnStepClickListener.onMove();
		}
	}

	private boolean isTouchStepInfoView(MotionEvent event) {
		RectF touchRect = new RectF(timeViewRect.left, timeViewRect.top, timeViewRect.right, getPillarAreaBottomCoord());
		return touchRect.contains(event.getX(), event.getY());
	}

	private boolean moveStepLineViewLocation(MotionEvent event) {
		stepVLineX = event.getX();
		reviseStepLineCoord();//首尾处理
		return false;
	}

	private boolean moveStepLineView(MotionEvent event) {
		float moveX = event.getX();
		if (moveX < downX) {//left
			stepVLineX = stepVLineX - (downX - moveX);
			reviseStepLineCoord();//首尾处理
		} else {
			if ((stepVLineX + (moveX - downX)) < viewWidth) {//right
				stepVLineX = stepVLineX + (moveX - downX);
				reviseStepLineCoord();//首尾处理
			} else {
				return true;
			}
		}

		downX = moveX;
		return false;
	}

	private void reviseStepLineCoord() {
		if (stepVLineX < 0) {
			stepVLineX = 0;
		}
		if (stepVLineX > viewWidth) {
			stepVLineX = viewWidth - 1;
		}
	}

	/**
	 * 步数详情
	 *
	 * @param stepList
	 */
	public void setStepData(List<Integer> stepList) {
		holderList.clear();
		int stepListSize = 0;
		if (stepList != null) {
			stepListSize = stepList.size();
			for (int i = 0; i < stepList.size(); i++) {
				maxStep = Math.max(maxStep, stepList.get(i).intValue());
				holderList.add(createStepHolder(i, stepList.get(i)));
			}
		}

		if (stepListSize < DAY_HOUR) {//数据源未够24个
			for (int i = stepListSize; i < DAY_HOUR; i++) {
				holderList.add(createStepHolder(i, 0));
			}
		}

		if (isFirstDrawed) postInvalidateDelayed(5);
	}

	private RectFHolder createStepHolder(int step, int i) {
		RectFHolder holder = new RectFHolder();
		holder.rect = new RectF();
		holder.step = i;//步数
		holder.rect.left = (step) * ITEM_WIDTH;//每格像素
		holder.rect.right = (step + 1) * ITEM_WIDTH;
		holder.rect.top = getPillarAreaBottomCoord();
		holder.rect.bottom = getPillarAreaBottomCoord();
		return holder;
	}

	private class RectFHolder {
		boolean isAnimCompleted = false, isAniming = false, isAnimed = false, isSetTop = false;//动画完成、动画中、已动画、设置最高值
		long animStartTime;
		RectF rect;
		int step;
		final float shotScale = 0.1f;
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
			if (isSetTop) return;
			//因为top都是从height到0，所以算比例的方法要倒过来且绘图的高度要从getPillarAreaBottomCoord到topOffset(40)
			float range = (1 - ((float) step / (float) maxStep));//矩阵的位置（ rate_max=height/rect_top=？）
			rect.top = topOffset + (getPillarAreaBottomCoord() - topOffset) * range;
			rect.bottom = getPillarAreaBottomCoord();
		}

		private boolean draw(Canvas canvas) {
			if (step < 0) {
				return false;
			}

			countTopCoord();//设置矩形框top赋值
			RectF rectF = new RectF(rect);
			if (!isAniming || isAnimCompleted) {
				if (!isAnimed) {
					startAnim();
					rectF.top = rectF.bottom;
				} else {
					canvas.drawRect(rectF, mPaint);
					if (drawCap && (rectF.height() > 0))
						canvas.drawArc(rectF.left, rectF.top - rectF.width() / 2f + 1, rectF.right,
								rectF.top + rectF.width() / 2f + 1, 180, 180, true, mPaint);
					return false;
				}
			} else {
				float interval = System.currentTimeMillis() - animStartTime;//动画时长
				if (interval > ANIM_TIME) {//动画时长结束
					stopAnim();
				} else if (interval >= FULL_HEIGHT_ANIM_TIME) {
					float scaleProgress = (interval - FULL_HEIGHT_ANIM_TIME) / (ANIM_TIME - FULL_HEIGHT_ANIM_TIME) * rect.height() * shotScale;
					rectF.top = (rect.bottom - rect.height() * (1 + shotScale)) + scaleProgress;
				} else {
					rectF.top = rect.bottom - ((interval / FULL_HEIGHT_ANIM_TIME)) * (rect.height() * (1 + shotScale));
				}
			}

			canvas.drawRect(rectF, mPaint);
			if (drawCap && (rectF.height() > 0))
				canvas.drawArc(rectF.left, rectF.top - rectF.width() / 2f + 1, rectF.right,
						rectF.top + rectF.width() / 2f + 1, 180, 180, true, mPaint);
			return true;
		}
	}

	/**
	 * 点击监听器
	 */
	public interface OnStepClickListener {
		/*
		 点击步数
		  */
		void onStepClick(int position);

		/*
		移动步数光标
		 */
		void onMove();
	}

	/*点击监听器*/
	public void setOnStepClickListener(OnStepClickListener mOnStepClickListener) {
		this.mOnStepClickListener = mOnStepClickListener;
	}
}

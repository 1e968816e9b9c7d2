package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.BitmapUtils;

public class MapPersonOverlayView extends View {

	private Paint personPaint = new Paint();
	private boolean isBlurMode = false;
	private Point redPoint;
	private Bitmap locBmp;

	private int currRedPoint = -1;
	private boolean isTranslate = false;
	private float tranX;
	private float tranY;
	private boolean isDraw;

	public MapPersonOverlayView(Context context) {
		super(context);
		init();
	}

	public MapPersonOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MapPersonOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		personPaint.setAntiAlias(true);
		personPaint.setStyle(Paint.Style.STROKE);
		personPaint.setStrokeWidth(2.0f);
		personPaint.setColor(0xffffffff);
		locBmp = BitmapUtils.loadBitmapRes(getContext(), R.drawable.ic_person);
	}

	private void drawCurrRedPoint(Canvas canvas) {
		if (redPoint != null && locBmp != null && !isBlurMode) {
			if (isTranslate) {
				canvas.translate(-tranX, -tranY);
			}
			float w = 19.5f;
			float h = 34.5f;
			canvas.drawBitmap(locBmp, null, new RectF(redPoint.x - w, redPoint.y - h, redPoint.x + w, redPoint.y + h), personPaint);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (!isDraw) {
			return;
		}
		drawCurrRedPoint(canvas);
	}

	/**
	 * 设置绘制点
	 */
	public void setCurrRedPointUnDraw(int point) {
		isDraw = true;
		if (point < 0) {
			point = 0;
		}
		this.currRedPoint = point;
	}

	/**
	 * 设置每一次绘制点
	 */
	public void setRedPoint(Point redPoint) {

		if (this.currRedPoint >= 0) {
			this.redPoint = redPoint;
		}
		postInvalidate();
	}
	
	public int getCurrRedPoint() {
		return currRedPoint;
	}

	public void setIsDraw(boolean isDraw) {
		this.isDraw = isDraw;
		postInvalidate();
	}

	public void setBlurMode(boolean mode) {
		isBlurMode = mode;
		postInvalidate();
	}

	public void setTranslateMap(float x, float y) {
		isTranslate = true;
		this.tranX = x;
		this.tranY = y;
		postInvalidate();
	}

	public void clearTranslateMap() {
		isTranslate = false;
		this.tranX = 0;
		this.tranY = 0;
	}

}

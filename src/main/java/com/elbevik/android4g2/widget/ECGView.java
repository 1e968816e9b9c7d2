package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ECGView extends View{
	private Paint paint;
	private Paint bgpaint;
	private int x;
	private boolean init = false;
	private int offset = 4;
	private int speed = 0;
	private int viewWidth;
	private int viewHeigth;
	private int lineSpacing = 10;
	private int topY = 120;
	private int bottomY = 80;
	private List<Long> timeList = new ArrayList<Long>();
	private long startTime;
	private boolean isLoop = false;
	public ECGView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ECGView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ECGView(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth((float) 3.0);
		
		bgpaint = new Paint();
		bgpaint.setAntiAlias(true);
		bgpaint.setColor(Color.GREEN);
		bgpaint.setStyle(Paint.Style.STROKE);
		bgpaint.setAlpha(0x40);
		bgpaint.setStrokeWidth((float) 1.0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long startTime = System.currentTimeMillis();
		drawBackground(canvas);
		Path mPath = new Path();
		mPath.moveTo(0, viewHeigth/2);
		for(int i=0;i<timeList.size();i++){
			long time = timeList.get(i);
			if(time >= Math.abs(x) && time <= Math.abs(x)+viewWidth){
				int value = (int)(time-Math.abs(x));
				Log.d("ECGView", "value :" +value+" , x :"+x);
				drawECGTriangle(mPath, value, viewHeigth/2);
			}
		}
		mPath.lineTo(viewWidth, viewHeigth/2);
		canvas.drawPath(mPath, paint);
		Log.d("ECGView", "time :" +(System.currentTimeMillis()-startTime));
		if(isLoop) {
			x-=speed;
			invalidate();
		}
	}
	
	private void drawBackground(Canvas canvas){
		int start = lineSpacing;
		int maxLineSpacing = lineSpacing*5;
		while(start < viewWidth){
			canvas.drawLine(start, 0, start, viewHeigth, bgpaint);
			if(start%maxLineSpacing==0)
				canvas.drawLine(start, 0, start, viewHeigth, bgpaint);
			start += lineSpacing;
		}
		start =lineSpacing;
		while(start < viewHeigth){
			canvas.drawLine(0, start, viewWidth, start, bgpaint);
			if(start%maxLineSpacing==0)
				canvas.drawLine(0, start, viewWidth, start, bgpaint);
			start += lineSpacing;
		}
	}
	
	private void drawECGTriangle(Path mPath,int x,int y){
		/*
		   *                  *
		      *              *
			   *            *
			    *          *
			     *        *
	             *      * 
	               * *
                    *
	    	*
	    	 *
	    	  *
    	   *                 *
    	    *               *
    	     *             *
    	      *           *
    	       **********
		 */
		
		mPath.lineTo(x, y);
		mPath.lineTo(x+offset,y-15);
		mPath.lineTo(x+offset+offset,y);
		mPath.lineTo(x+offset+offset+offset,y-20);
		mPath.lineTo(x+offset+offset+offset+offset, y-topY);
		mPath.lineTo(x+offset+offset+offset+offset+offset, y+bottomY);
		mPath.lineTo(x+offset+offset+offset+offset+offset+offset, y);
		mPath.lineTo(x+offset+offset+offset+offset+offset+offset+offset,y-30);
		mPath.lineTo(x+offset+offset+offset+offset+offset+offset+offset+offset,y+30);
		mPath.lineTo(x+offset+offset+offset+offset+offset+offset+offset+offset+offset, y);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(!init||viewWidth==0){
			init = true;
			viewWidth = MeasureSpec.getSize(widthMeasureSpec);
			viewHeigth = MeasureSpec.getSize(heightMeasureSpec);
			x = 0;
			speed = viewWidth/120;
		}
		super.setMeasuredDimension(viewWidth, viewHeigth);
	}
	
	public void addTime(long time){
		timeList.add((time-startTime)*viewWidth/2000+viewWidth);
	}
	
	public void start(){
		timeList.clear();
		x = 0;
		startTime = System.currentTimeMillis();
		isLoop = true;
		postInvalidate();
	}
	
	public void stop(){
		isLoop = false;
		postInvalidate();
	}
}

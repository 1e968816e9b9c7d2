package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class HorStepView extends View{
	private Paint paint;
	private int pillarColor1;
	private float currStep;
	private float maxStep;
	private long startTime;
	private float progress;
	private long animTime = 1000;
	private boolean hasAnim = true;
	
	public HorStepView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public HorStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorStepView(Context context) {
		super(context);
		paint = new Paint();
	}
	
	private void init(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		pillarColor1 = Color.rgb(198, 235, 55);
		paint.setColor(pillarColor1);
		
		getViewTreeObserver().addOnGlobalLayoutListener(
			new ViewTreeObserver.OnGlobalLayoutListener(){

			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				 postInvalidate();
			}
				
			}
		);
		
		
	}
	
	public void setMaxStep(int maxStep,int currStep,boolean hasAnim){
		this.hasAnim = hasAnim;
		this.maxStep = maxStep;
		this.currStep = currStep;
		this.startTime = System.currentTimeMillis();
		this.postInvalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		long drawTime = System.currentTimeMillis();
		float _progress = currStep/maxStep;
		if(hasAnim){
			float step = Math.min((float)(drawTime-startTime)/animTime,1.0f);
			canvas.drawRect(0, 0, getMeasuredWidth()*_progress*step, getMeasuredHeight(), paint);
			progress = _progress;
			if(step != 1.0f) this.postInvalidateDelayed(20);
		}else{
			canvas.drawRect(0, 0, getMeasuredWidth()*_progress, getMeasuredHeight(), paint);
			progress = _progress;
		}
	}
}

package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutExtend extends LinearLayout{
	private int norColor = 0x00000000;
	private int interceptColor = Color.argb(0x10, 0xff, 0xff, 0xff);
	private boolean isInterceptEvent;
	public LinearLayoutExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinearLayoutExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutExtend(Context context) {
		super(context);
	}
	
	public void interceptEvent(boolean is){
		this.isInterceptEvent = is;
        setBackgroundColor(is?interceptColor:norColor);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return isInterceptEvent?true:super.dispatchTouchEvent(ev);
	}
}

package com.elbevik.android4g2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

public class AutoAlphaImageView extends AppCompatImageView{
    
	private boolean isUp=false;
	private int alpha=255;
	private Timer mTimer  = null; 
	
	private Handler mHandler;
	
	public AutoAlphaImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AutoAlphaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoAlphaImageView(Context context) {
		super(context);
		init();
	}
	
	
	private void init() {
		mHandler =  new Handler(){
			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg){
				// 透明度在0和255之间来回渐变
				if(isUp){
					alpha=alpha+5;
					if(alpha>=255){
						alpha=255;
						isUp=false;
					}
				}else{
					alpha=alpha-5;
					if(alpha<=0){
						alpha=0;
						isUp=true;
					}
				}
				setAlpha(alpha);
			}
		};
	}

	public void stop(){
		if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
		}
		alpha=255;
		setAlpha(alpha);
	}
	
	public void start(){
		stop();
		mTimer=  new Timer();
		mTimer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		}, 25,25);
		
	}
	

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeMessages(0);
	}
	
   
}

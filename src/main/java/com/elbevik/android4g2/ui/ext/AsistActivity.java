package com.elbevik.android4g2.ui.ext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class AsistActivity extends Activity {
	private static OnActivityResultCallback mOnActivityResultListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(mOnActivityResultListener!=null) {
			mOnActivityResultListener.onStartActivity(this);
		}else {
			finish();
		}
	}
	public static void setOnActivityResultListener(OnActivityResultCallback onActivityResultListener) {
		mOnActivityResultListener = onActivityResultListener;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(mOnActivityResultListener == null) {
			finish();
			return;
		}
		if(requestCode == mOnActivityResultListener.requestCode()) {
			int delay = 2000;
			if(resultCode == Activity.RESULT_OK){ // 用户点击确定
				delay = 100;
			}
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mOnActivityResultListener != null) {
						mOnActivityResultListener.onActivityResult(requestCode, resultCode, data);
					}
					finish();
				}
			}, delay);
		}
	}
}

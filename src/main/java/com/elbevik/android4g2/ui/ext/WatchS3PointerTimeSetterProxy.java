package com.elbevik.android4g2.ui.ext;

import android.app.Activity;
import android.content.Intent;

import com.elbevik.android4g2.application.AppStudio;

public class WatchS3PointerTimeSetterProxy implements OnActivityResultCallback {
	
	private final int REQUEST_CODE = 888;
	private OnTimeSetResultListener mOnTimeSetResultListener;
	// one pointer screen at a time for every caller (MainService's broadcast and SearchWatchProxy); the latest caller gets the result
	private static boolean isSetting = false;
    
    public void startS3PointerSetActivity() {
    	AsistActivity.setOnActivityResultListener(this);
    	if(isSetting){
    		return;
    	}
    	isSetting = true;
    	Intent intent = new Intent(AppStudio.getInstance(),AsistActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppStudio.getInstance().startActivity(intent);
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		isSetting = false;
		if(mOnTimeSetResultListener!=null) {
			mOnTimeSetResultListener.onResult(resultCode==Activity.RESULT_OK);
		}
	}
	
	@Override
	public void onStartActivity(Activity activity) {
		Intent intent = new Intent(activity,WatchS3PointerTimeSetActivity.class);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

    @Override
	public int requestCode() {
		return REQUEST_CODE;
	}
	public interface OnTimeSetResultListener{
		void onResult(boolean isSuccess);
	}
	public void setOnTimeSetResultListener(OnTimeSetResultListener listener) {
		mOnTimeSetResultListener = listener;
	}
}

package com.elbevik.android4g2.ui.ext;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.widget.ToastUtil;

public class BluetoothOpener implements OnActivityResultCallback {
	
    public final static int REQUEST_ENABLE_BT = 999;
    private boolean isOpening=false,isReject=false;
    
    public void openBlueTooth() {
    	if(isOpening || isReject){
    		return;
    	}
    	isOpening = true;
    	AsistActivity.setOnActivityResultListener(this);
    	Intent intent = new Intent(AppStudio.getInstance(),AsistActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppStudio.getInstance().startActivity(intent);
    }
    
    public void resetRequestState() {
    	isReject = false; 
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ENABLE_BT) {
			isOpening = false;
			boolean result = BLEManagerProxy.getInstance().isBluetoothAdapterEnable();
			if(!result) {
				isReject = true;
				ToastUtil.showToastRes(AppStudio.getInstance(), R.string.bluetooth_open_fail);
			}
		}
	}
	
	@Override
	public int requestCode() {
		return REQUEST_ENABLE_BT;
	}
	
	@Override
	public void onStartActivity(Activity activity) {
		LogPrinter.i("onStartActivity");
		Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
	}
}

package com.elbevik.android4g2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;

public class PhoneStateReceiver extends BroadcastReceiver {

    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private static Handler mHandler = new Handler();
    private static int sendCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        System.err.println("call in......");
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int mPhoneStatuc = tm.getCallState(); // 获取来电状态
            switch (mPhoneStatuc) {
            case TelephonyManager.CALL_STATE_IDLE: // 无任何活动
                System.err.println("\ue6afDLE");
                removeSend();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 通话中
            	System.err.println("  FFHOOK");
            	removeSend();
                break;
            case TelephonyManager.CALL_STATE_RINGING: // 响铃中
            	System.err.println("\ue6b8INGING");
            	sendRequest(context);
            	
                break;
            }
        } else if (SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            LogPrinter.e("new msg");
        }
    }

    // Notifies the watch of the incoming call, retrying every 2 seconds up to 3 times
    private void sendRequest(final Context context){
    	BLEManagerProxy ins = BLEManagerProxy.getInstance();
    	ins.getBluetoothDeviceSearchResult();
    	BluetoothLERequestProxy.newPhoneInfo(new OnBleRequestCallback<Boolean>(){

			@Override
			public void onCallback(int status, Boolean result) {
				
			}});
    	sendCount++;
    	
    	if (sendCount >= 3) {
    		removeSend();
            return;
            
    	}
    	mHandler.postDelayed(new Runnable(){

			@Override
			public void run() {
				sendRequest(context);
			}}, 2000);
    }
    
    private void removeSend() {
        sendCount = 0;
        mHandler.removeCallbacksAndMessages(null);
    }
}

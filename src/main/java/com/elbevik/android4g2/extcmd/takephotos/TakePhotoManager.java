package com.elbevik.android4g2.extcmd.takephotos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.ui.TakePhotoActivity;

public class TakePhotoManager {


    private static TakePhotoManager mInstance;

    public static synchronized TakePhotoManager getInstance() {
        if (mInstance == null) {
            mInstance = new TakePhotoManager();
        }
        return mInstance;
    }

    private TakePhotoManager() {
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastClick < 3000) {// 3秒内 不重复响应
                return;
            }
            lastClick = curTime;
            if (mOnTakePhotoListener != null) {
                mOnTakePhotoListener.onTakePhoto();
            } else {
                if (!ActivityStack.getInstance().isTopStack(TakePhotoActivity.class)) {
                    Intent takePhotoIntent = new Intent(context, TakePhotoActivity.class);
                    takePhotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(takePhotoIntent);
                }
            }
        }
    };

    public void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(RequestConstant.ACTION_CAMERA));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }

    private long lastClick;
    private OnTakePhotoListener mOnTakePhotoListener;

    public void setOnTakePhotoListener(OnTakePhotoListener listener) {
        this.mOnTakePhotoListener = listener;
    }

    public interface OnTakePhotoListener {
        void onTakePhoto();
    }
}

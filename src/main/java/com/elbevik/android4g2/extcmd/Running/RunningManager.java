package com.elbevik.android4g2.extcmd.Running;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.zalvelio.sportwatch.ble.service.RequestConstant;

import java.util.Calendar;

public class RunningManager {


    private static final String TAG = "RunningManager";

    private static RunningManager mInstance;

    public static synchronized RunningManager getInstance() {
        if (mInstance == null) {
            mInstance = new RunningManager();
        }
        return mInstance;
    }

    private RunningManager() {
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long curTime = System.currentTimeMillis();
            if (curTime - lastClick < 3000) {// 3秒内 不重复响应
                return;
            }
            lastClick = curTime;

            String action = intent.getAction();
            if (RequestConstant.ACTION_RUNNING_START.equals(action)) {
                Log.i(TAG, "activity start time  = " + Calendar.getInstance().getTime());
            } else if (RequestConstant.ACTION_RUNNING_END.equals(action)) {
                Log.i(TAG, "activity end time  = " + Calendar.getInstance().getTime());
            }

        }
    };

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(RequestConstant.ACTION_RUNNING_START);
        filter.addAction(RequestConstant.ACTION_RUNNING_END);
        context.registerReceiver(receiver, filter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }

    private long lastClick;
}

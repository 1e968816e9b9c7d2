package com.elbevik.android4g2.service;

import android.content.Intent;

import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.elbevik.android4g2.application.AppStudio;

public abstract class BaseBleAction {

    private String action;

    public BaseBleAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void post() {
        Intent intent = new Intent(RequestConstant.ACTION_COMMAND);
        intent.putExtra("request_key", action);
        onPrepareParams(intent);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    abstract void onPrepareParams(Intent intent);

    abstract void onCallback(Intent intent);
}

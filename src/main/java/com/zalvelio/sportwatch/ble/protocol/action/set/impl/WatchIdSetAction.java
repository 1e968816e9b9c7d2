package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/** 运动手表ID设置 */
public class WatchIdSetAction extends BaseAction<Boolean> {

    private String watchId;
    private boolean isSetOk = false;

    private WatchIdSetAction() {

    }

    public static WatchIdSetAction newInstance(String watchId) {
        WatchIdSetAction action = new WatchIdSetAction();
        action.watchId = watchId;
        return action;
    }

    @Override
    public void onPrepareBodyData(byte[] value) {
        String watchIdFormat = "UN"+this.watchId;
        for (int i = 0; i < watchIdFormat.length(); i++) {
            value[i] = (byte) watchIdFormat.charAt(i);
        }
    }

    @Override
    public void onParserResultData(byte[] value) {
        byte[] contentArray = { value[2], value[3] };
        if (BleUtils.byteArrayToString(value, 2).equals("UN")
                && BleUtils.byteArrayToString(contentArray, 2).equals("OK")) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] value) {
        return BleUtils.byteArrayToString(value, 2).equals("UN");
    }

}

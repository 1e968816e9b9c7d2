package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//来电提醒
public class NewPhoneInfoAction extends BaseAction<Boolean> {
    private boolean isNotifySuccess = false;
    private String result = "NOKEZONIPHONE";

    @Override
    public void onPrepareBodyData(byte[] bytes) {
        bytes[0] = (byte) 'N';
        String content = "EZONIPHONE";
        for (int i = 0; i < content.length(); i++) {
            bytes[2 + i] = (byte) content.charAt(i);
        }
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (result.equals(BleUtils.byteArrayToString(data, result.length()))) {
            isNotifySuccess = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isNotifySuccess);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, result.length()).equals(result);
    }
}

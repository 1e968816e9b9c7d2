package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/**
 * 设置属性是否开启
 */
public class SetAttrOpenAction extends BaseAction<Boolean> {

    private String actionCode;
    private String resultCode;
    private boolean isOpen;
    private boolean isSetOk = false;

    private SetAttrOpenAction() {
    }

    public static SetAttrOpenAction newInstance(boolean isOpen, String actionCode, String resultCode) {
        SetAttrOpenAction job = new SetAttrOpenAction();
        job.isOpen = isOpen;
        job.actionCode = actionCode;
        job.resultCode = resultCode;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] bytes) {
        for (int i = 0; i < actionCode.length(); i++) {
            bytes[i] = (byte) actionCode.charAt(i);
        }
        bytes[actionCode.length()] = isOpen ? (byte) 'E' : (byte) 'D';
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (BleUtils.byteArrayToString(data, resultCode.length()).equals(resultCode)) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, resultCode.length()).equals(resultCode);
    }

}

package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//运动类型.
public class SportTypeSetAction extends BaseAction<Boolean> {
    private int type;
    private final String resultSuccessCode = "SMODE";
    private boolean isSetOk=false;

    private SportTypeSetAction() {
    }

    public static SportTypeSetAction newInstance(int type){
        SportTypeSetAction job = new SportTypeSetAction();
        job.type = type;
        return job;
    }
    @Override
    public void onPrepareBodyData(byte[] data) {
        StringBuffer body = new StringBuffer(resultSuccessCode);
        for (int i = 0; i < body.toString().length(); i++) {
            data[i] = (byte) body.toString().charAt(i);
        }
        data[body.toString().length()] = BleUtils.int2Byte(type);
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (BleUtils.byteArrayToString(data, resultSuccessCode.length()).equals(resultSuccessCode)) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, resultSuccessCode.length()).equals(resultSuccessCode);
    }
}

package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//设置心率报警.
public class SportHRWarningSetAction extends BaseAction<Boolean> {
    private int lowHeartRate;
    private int highHeartRate;
    private boolean isOpen;

    private final String resultSuccessCode = "SHRAL";
    private boolean isSetOk = false;

    private SportHRWarningSetAction() {
    }

    public static SportHRWarningSetAction newInstance(boolean isOpen, int lowHeartRate, int highHeartRate) {
        SportHRWarningSetAction job = new SportHRWarningSetAction();
        job.isOpen = isOpen;
        job.lowHeartRate = lowHeartRate;
        job.highHeartRate = highHeartRate;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data) {
        StringBuffer body = new StringBuffer("SHRAL");
        body.append(isOpen ? "E" : "D");
        for (int i = 0; i < body.toString().length(); i++) {
            data[i] = (byte) body.toString().charAt(i);
        }
        data[body.toString().length()] = BleUtils.int2Byte(lowHeartRate);
        data[body.toString().length() + 1] = BleUtils.int2Byte(highHeartRate);
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (BleUtils.byteArrayToString(data, resultSuccessCode.length() + 2).equals(resultSuccessCode + "OK")) {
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

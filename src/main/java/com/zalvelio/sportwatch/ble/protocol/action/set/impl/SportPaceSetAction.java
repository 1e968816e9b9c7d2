package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//配速提醒
public class SportPaceSetAction extends BaseAction<Boolean> {
    private int lowSpeed;
    private int highSpeed;
    private boolean isOpen;

    private final String resultSuccessCode = "SSPEED";
    private boolean isSetOk = false;

    private SportPaceSetAction() {
    }

    public static SportPaceSetAction newInstance(boolean isOpen, int lowSpeed, int highSpeed) {
        SportPaceSetAction job = new SportPaceSetAction();
        job.isOpen = isOpen;
        job.lowSpeed = lowSpeed;
        job.highSpeed = highSpeed;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data) {
        StringBuffer body = new StringBuffer("SSPEED");
        body.append(isOpen ? "E" : "D");
        for (int i = 0; i < body.toString().length(); i++) {
            data[i] = (byte) body.toString().charAt(i);
        }
        data[body.toString().length()] = BleUtils.int2Byte(lowSpeed);
        data[body.toString().length() + 1] = BleUtils.int2Byte(highSpeed);
        data[body.toString().length() + 2] = (byte) 'S';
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

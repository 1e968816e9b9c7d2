package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//运动计时.
public class SportTimeSetAction extends BaseAction<Boolean> {
    private String startTime;
    private boolean isOpen;

    private final String resultSuccessCode="STIMEOK";
    private boolean isSetOk = false;

    private SportTimeSetAction() {
    }

    public static SportTimeSetAction newInstance(boolean isOpen, String startTime) {
        SportTimeSetAction job = new SportTimeSetAction();
        job.startTime = startTime;
        job.isOpen = isOpen;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data1) {
        String body = "STIME";
        for (int i = 0; i < body.length(); i++) {
            data1[i] = (byte) body.charAt(i);
        }
        data1[5] = isOpen ? (byte) 'E' : (byte) 'D';
        data1[6] = (BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[0])));
        data1[7] = (BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[1])));
        System.out.println("4Test .....onPrepareBodyData.......data[]: "+BleUtils.byteArrayToString(data1, data1.length));
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (BleUtils.byteArrayToString(data, resultSuccessCode.length()).equals(resultSuccessCode)) {
            isSetOk = true;
        }
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, resultSuccessCode.length()).equals(resultSuccessCode);
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }
}

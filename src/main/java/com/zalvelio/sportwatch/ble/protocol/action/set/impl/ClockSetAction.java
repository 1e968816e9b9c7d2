package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//设置闹钟.
public class ClockSetAction extends BaseAction<Boolean> {
    private String clockTime;
    private boolean isOpenClock;
    private boolean isSetOk = false;

    private ClockSetAction() {
    }

    public static ClockSetAction newInstance(boolean isOpenClock, String clockTime){
        ClockSetAction job = new ClockSetAction();
        job.clockTime = clockTime;
        job.isOpenClock = isOpenClock;
        return job;
    }
    @Override
    public void onPrepareBodyData(byte[] data) {
        data[0] = (byte) 'A';
        data[1] = (byte) 'C';
        data[2] = 1;
        data[3] = (BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[0]))); //hour
        data[4] = (BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[1]))); //minute
        data[5] = isOpenClock ? (byte)'E' :(byte)'D'; //openStatus
    }

    @Override
    public void onParserResultData(byte[] data) {
        byte[] hourMinBytes = new byte[] {data[3], data[4]};
        if(BleUtils.byteArrayToString(data, 2).equals("AC") && data[2] == 1
                && BleUtils.byteArrayToString(hourMinBytes, 2).equals("OK")){
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, 2).equals("AC");
    }
}

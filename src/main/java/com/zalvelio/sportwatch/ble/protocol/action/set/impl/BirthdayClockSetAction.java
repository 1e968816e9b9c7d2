package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//设置生日闹钟.
public class BirthdayClockSetAction extends BaseAction<Boolean> {
    private String birthdayTime;
    private boolean isOpenClock;
    private boolean isSetOk = false;

    private BirthdayClockSetAction() {
    }

    public static BirthdayClockSetAction newInstance(boolean isOpenClock, String birthdayTime){
        BirthdayClockSetAction job = new BirthdayClockSetAction();
        job.birthdayTime = birthdayTime;
        job.isOpenClock = isOpenClock;
        return job;
    }
    @Override
    public void onPrepareBodyData(byte[] data) {
        data[0] = (byte) 'A';
        data[1] = (byte) 'B';
        data[2] = (BleUtils.int2Byte(Integer.parseInt(birthdayTime.split(":")[0]))); //month
        data[3] = (BleUtils.int2Byte(Integer.parseInt(birthdayTime.split(":")[1]))); //day
        data[4] = (BleUtils.int2Byte(Integer.parseInt(birthdayTime.split(":")[2]))); //hour
        data[5] = (BleUtils.int2Byte(Integer.parseInt(birthdayTime.split(":")[3]))); //minute
        data[6] = isOpenClock ? (byte)'E' :(byte)'D'; //openStatus
    }

    @Override
    public void onParserResultData(byte[] data) {
        if(BleUtils.byteArrayToString(data, 4).equals("ABOK")){
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, 4).equals("ABOK");
    }
}

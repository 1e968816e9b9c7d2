package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//设置长坐提醒
public class LongSeatNotifySetAction extends BaseAction<Boolean> {
    private String startTime;
    private String endTime;
    private boolean isOpen;

    private final String resultSuccessCode = "SSEATOK";
    private boolean isSetOk = false;

    private LongSeatNotifySetAction() {
    }

    public static LongSeatNotifySetAction newInstance(boolean isOpen, String startTime, String endTime) {
        LongSeatNotifySetAction job = new LongSeatNotifySetAction();
        job.startTime = startTime;
        job.endTime = endTime;
        job.isOpen = isOpen;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data) {
        String preString = "SSEAT";
        for (int i = 0; i < preString.length(); i++) {
            data[i] = (byte) preString.charAt(i);
        }
        data[5] = isOpen ? (byte) 'E' : (byte) 'D';
        data[6] = (BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[0])));
        data[7] = (BleUtils.int2Byte(Integer.parseInt(startTime.split(":")[1])));
        data[8] = (BleUtils.int2Byte(Integer.parseInt(endTime.split(":")[0])));
        data[9] = (BleUtils.int2Byte(Integer.parseInt(endTime.split(":")[1])));
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (BleUtils.byteArrayToString(data, 7).equals(resultSuccessCode)) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, 7).equals(resultSuccessCode);
    }
}

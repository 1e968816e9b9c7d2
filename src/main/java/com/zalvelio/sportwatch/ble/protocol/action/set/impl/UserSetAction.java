package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

//用户信息.
public class UserSetAction extends BaseAction<Boolean> {
    private String body;
    private int num = -1;
    private int num1 = -1;
    private String result;
    private boolean is917;

    private boolean isSetOk = false;

    private UserSetAction() {
    }

    public static UserSetAction newInstance(String body, int num, String result) {
        UserSetAction job = new UserSetAction();
        job.body = body;
        job.num = num;
        job.result = result;
        return job;
    }

    public static UserSetAction newInstance(boolean is917, String body, int num,int num1, String result) {
        UserSetAction job = new UserSetAction();
        job.body = body;
        job.num = num;
        job.num1 = num1;
        job.result = result;
        job.is917 = is917;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data) {
        for (int i = 0; i < body.length(); i++) {
            data[i] = (byte) body.charAt(i);
        }
        if (num != -1) {
            data[body.length()] = BleUtils.int2Byte(is917 ? (num + 0x10) : num);
        }
        if (num1 != -1) {
            data[body.length() + 1] = BleUtils.int2Byte(num1);
        }
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (BleUtils.byteArrayToString(data, result.length()).equals(result)) {
            isSetOk = true;
        }
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return BleUtils.byteArrayToString(bytes, result.length()).equals(result);
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

}

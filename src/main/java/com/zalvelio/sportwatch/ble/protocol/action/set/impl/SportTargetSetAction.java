package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

//目标运动.
public class SportTargetSetAction extends BaseAction<Boolean> {
    private short targetInstance;
    private int targetStep;
    private boolean isOpen;

    private final String resultSuccessCode = "STARGET";
    private boolean isSetOk = false;

    private SportTargetSetAction() {
    }

    public static SportTargetSetAction newInstance(boolean isOpen, short disTance, int calory) {
        SportTargetSetAction job = new SportTargetSetAction();
        job.targetInstance = disTance;
        job.isOpen = isOpen;
        job.targetStep = calory;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data) {
        StringBuffer body = new StringBuffer("STARGET");
        body.append(isOpen ? "E" : "D");
        for (int i = 0; i < body.toString().length(); i++) {
            data[i] = (byte) body.toString().charAt(i);
        }
        int index = body.toString().length();
        ByteUtil.putShort(data, targetInstance, index);
        index += 2;

        data[index] = isOpen ? (byte) 'E' : (byte) 'D';
        index += 1;
        ByteUtil.putInt(data, targetStep, index);
        index += 4;
        data[index] = isOpen ? (byte) 'E' : (byte) 'D';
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

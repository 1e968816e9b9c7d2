package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

//海拔.
public class SportAltituteAction extends BaseAction<Boolean> {
    private short alti;
    private boolean isSetOk = false;

    private SportAltituteAction() {
    }

    public static SportAltituteAction newInstance(int alti) {
        SportAltituteAction job = new SportAltituteAction();
        job.alti = (short) alti;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data) {
        data[0] = 72;
        ByteUtil.putShort(data, alti, 1);
    }

    @Override
    public void onParserResultData(byte[] data) {
        if (data[0] == 72) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return bytes[0] == 72;
    }

}

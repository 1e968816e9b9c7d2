package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

/**
 * 运动心率提醒设置
 */
public class NewSportHRWarningSetAction extends BaseE2Action<Boolean>{
    
    private boolean isOpen;
    private int lowHeartRate;
    private int highHeartRate;
    private Settings.LowHighReminderPull result;

    private NewSportHRWarningSetAction(){
    }
    
    public static NewSportHRWarningSetAction newInstance(boolean isOpen, int lowHeartRate, int highHeartRate){
        NewSportHRWarningSetAction action = new NewSportHRWarningSetAction();
        action.isOpen = isOpen;
        action.lowHeartRate = lowHeartRate;
        action.highHeartRate = highHeartRate;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.LowHighReminderPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.LowHighReminderPush.newBuilder().setEnable(isOpen).setType(Settings.LHT.lHR).setLow(lowHeartRate).setHigh(highHeartRate).build().toByteArray();
    }
    
    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 32;
    }

}

package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.com.LogPrinter;

/**
 * 久坐提醒
 */
public class NewLongSeatNotifySetAction extends BaseE2Action<Boolean>{
    
    private String startTime;
    private String endTime;
    private boolean isOpen;
    private Settings.SedentaryReminderPull result;

    private NewLongSeatNotifySetAction(){
    }
    
    public static NewLongSeatNotifySetAction newInstance(boolean isOpen, String startTime, String endTime){
        NewLongSeatNotifySetAction action = new NewLongSeatNotifySetAction();
        action.startTime = startTime;
        action.endTime = endTime;
        action.isOpen = isOpen;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.SedentaryReminderPull.parseFrom(data);
        LogPrinter.i("NewLongSeatNotifySetAction >>>" + result);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.SedentaryReminderPush.newBuilder().setEnable(isOpen).setStartTime(startTime).setEndTime(endTime).setInterval(1).setMinSteps(20).setMaxSteps(200).build().toByteArray();
    }
    
    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 19;
    }

}

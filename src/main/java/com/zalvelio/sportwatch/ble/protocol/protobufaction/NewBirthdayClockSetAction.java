package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

public class NewBirthdayClockSetAction extends BaseE2Action<Boolean> {

    private boolean isOpen;
    private String time;

    private Settings.BirthdayReminderPull result;

    private NewBirthdayClockSetAction(){}

    public static NewBirthdayClockSetAction newInstance(boolean v, String birthday){
        NewBirthdayClockSetAction action = new NewBirthdayClockSetAction();
        action.isOpen = v;
        action.time = birthday;
        return action;
    }

    @Override
    public void onParserResultData(byte[] protoData) throws Exception {
        result = Settings.BirthdayReminderPull.parseFrom(protoData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Settings.BirthdayReminderPush setAGPSPush = Settings.BirthdayReminderPush.newBuilder()
                .setBirthday(time)
                .setEnable(isOpen).build();

        byte[] bodyArr = setAGPSPush.toByteArray();
        return bodyArr;
    }

    @Override
    protected Boolean getResult() {
        boolean ret = false;
        if(result != null){
            ret = result.getIsSuc();
        }
        return ret;
    }

    @Override
    public int onProtoBufMsgType() {
        return 0x18;
    }
}

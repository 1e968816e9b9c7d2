package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.List;

public class NewClockSetAction extends BaseE2Action<Boolean> {

    private List<AlarmEntity> alarmEntityList = new ArrayList<>();
    private Settings.AlarmPull result;

    private NewClockSetAction(){}

    public static NewClockSetAction newInstance(List<AlarmEntity> clockList){
        NewClockSetAction action = new NewClockSetAction();
        action.alarmEntityList.addAll(clockList);
        return action;
    }

    @Override
    public void onParserResultData(byte[] protoData) throws Exception {
        result = Settings.AlarmPull.parseFrom(protoData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Settings.AlarmPush.Builder basePush = Settings.AlarmPush.newBuilder();
        for (int i = 0; i < alarmEntityList.size(); i++) {
            AlarmEntity alarmEntity = alarmEntityList.get(i);
            Settings.AlarmInfo.Builder alarmInfo = Settings.AlarmInfo.newBuilder()
                    .setTime(alarmEntity.getTime())
                    .setEnable(alarmEntity.isEnable())
                    .setRepeatType(alarmEntity.getRepeatType());
            switch (alarmEntity.getRemindType()){
                case 0:
                    alarmInfo.setRemindType(Settings.ART.Sound);
                    break;
                case 1:
                    alarmInfo.setRemindType(Settings.ART.Vibrate);
                    break;
                case 2:
                    alarmInfo.setRemindType(Settings.ART.Both);
                    break;
            }
            switch (alarmEntity.getType()){
                case 0:
                    alarmInfo.setType(Settings.AT.WakeUp);
                    break;
                case 1:
                    alarmInfo.setType(Settings.AT.SportPlan);
                    break;
            }
            basePush.addList(alarmInfo);
        }

        byte[] bodyArr = basePush.build().toByteArray();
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
        return 0x17;
    }
}

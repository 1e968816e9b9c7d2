package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

/**
 * 运动目标设置
 */
public class NewSportTargetSetAction extends BaseE2Action<Boolean>{
    
    private int targetInstance;
    private int targetStep;
    private Settings.SportTargetPull result;
    
    private NewSportTargetSetAction(){
    }
    
    public static NewSportTargetSetAction newInstance(int targetInstance, int targetStep){
        NewSportTargetSetAction action = new NewSportTargetSetAction();
        action.targetInstance = targetInstance;
        action.targetStep = targetStep;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Settings.SportTargetPull.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        return Settings.SportTargetPush.newBuilder().setStepsTarget(targetStep).setMetresTarget(targetInstance).build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 25;
    }

}

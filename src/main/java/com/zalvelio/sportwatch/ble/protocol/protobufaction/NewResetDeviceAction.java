package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceOp;

public class NewResetDeviceAction extends BaseE2Action<Boolean>{

    private DeviceOp.DeviceOpratePull result;
    private boolean isFactory = false;
    
    private NewResetDeviceAction(){}
    
    public static NewResetDeviceAction newInstance(boolean _isFactory){
        NewResetDeviceAction action = new NewResetDeviceAction();
        action.isFactory = _isFactory;
        return action;
    }
    
    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = DeviceOp.DeviceOpratePull.parseFrom(data);
    }
    
    @Override
    public byte[] onProtoBufMsgData() {
        return DeviceOp.DeviceOpratePush.newBuilder().setIsReset(!isFactory).setIsFactory(isFactory).build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 21;
    }

}

package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceInfo;

public class NewGetDeviceInfoCodeAction extends BaseE2Action<DeviceInfo.DeviceInfoPull> {

    private boolean openFast = false;
    private DeviceInfo.DeviceInfoPull result;

    private NewGetDeviceInfoCodeAction(){}

    public static NewGetDeviceInfoCodeAction newInstanceForSync(boolean isFast){
        NewGetDeviceInfoCodeAction action = new NewGetDeviceInfoCodeAction();
        action.openFast = isFast;
        return action;
    }

    @Override
    public void onParserResultData(byte[] protoData) throws Exception {
        result = DeviceInfo.DeviceInfoPull.parseFrom(protoData);
    }

    @Override
    public byte[] onProtoBufMsgData() {

        DeviceInfo.DeviceInfoPush.Builder builder = DeviceInfo.DeviceInfoPush.newBuilder()
                .setOnlyReturnType(false);
        builder.setPairCode("");
        builder.setIsFast(openFast);
        byte[] bodyArr = builder.build().toByteArray();
        return bodyArr;
    }

    @Override
    protected DeviceInfo.DeviceInfoPull getResult() {
       return  result;
    }

    @Override
    public int onProtoBufMsgType() {
        return 0x01;
    }
}

package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Agps;
import com.google.protobuf.ByteString;

public class NewAGPSPushAction extends BaseE2Action<Boolean> {

    private Agps.SetAGPSPull result;
    private int index;
    private int length;
    private int time;
    private byte[] data;
    private int cacheDay;
    private int fullFileCrc;

    private NewAGPSPushAction(){}

    public static NewAGPSPushAction newInstance(int index, int length, int time, byte[] data, int cacheDay, int fullFileCrc){
        NewAGPSPushAction newAGPSPushAction = new NewAGPSPushAction();
        newAGPSPushAction.index = index;
        newAGPSPushAction.length = length;
        newAGPSPushAction.time = time;
        newAGPSPushAction.data = data;
        newAGPSPushAction.cacheDay = cacheDay;
        newAGPSPushAction.fullFileCrc = fullFileCrc;
        return newAGPSPushAction;
    }

    @Override
    public void onParserResultData(byte[] protoData) throws Exception {
        result = Agps.SetAGPSPull.parseFrom(protoData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Agps.SetAGPSPush setAGPSPush = Agps.SetAGPSPush.newBuilder()
                .setIndex(index)
                .setLength(length)
                .setCacheDay(cacheDay)
                .setFullFileCrc(fullFileCrc)
                .setAgpsUpdateTime(time)
                .setBuffer(ByteString.copyFrom(data))
                .build();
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
        return 0x14;
    }
}

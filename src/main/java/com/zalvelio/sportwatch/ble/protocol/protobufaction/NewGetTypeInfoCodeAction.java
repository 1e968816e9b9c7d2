package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceInfo;

import java.security.SecureRandom;

public class NewGetTypeInfoCodeAction extends BaseE2Action<String> {

    private static final SecureRandom RANDOM = new SecureRandom();

    private String allNum = "0123456789";

    private DeviceInfo.DeviceInfoPull result;
    private String code = "";
    private boolean sendPairCode = true;
    private boolean openFast = false;

    private NewGetTypeInfoCodeAction(){}

    public static NewGetTypeInfoCodeAction newInstance(boolean sendPair){
        NewGetTypeInfoCodeAction action = new NewGetTypeInfoCodeAction();
        action.sendPairCode = sendPair;
        return action;
    }

    public static NewGetTypeInfoCodeAction newInstanceForSync(boolean isFast){
        NewGetTypeInfoCodeAction action = new NewGetTypeInfoCodeAction();
        action.sendPairCode = false;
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
        if(sendPairCode){
            // 生成4位数字配对码
            StringBuilder codeSb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                char at = allNum.charAt(RANDOM.nextInt(allNum.length()));
                codeSb.append(at);
            }
            code= codeSb.toString();
        }

        builder.setPairCode(code);
        builder.setIsFast(openFast);
        byte[] bodyArr = builder.build().toByteArray();
        return bodyArr;
    }

    @Override
    protected String getResult() {
        String c = null;
        if(result != null){
            c = code;
        }
        return c;
    }

    @Override
    public int onProtoBufMsgType() {
        return 0x01;
    }
}

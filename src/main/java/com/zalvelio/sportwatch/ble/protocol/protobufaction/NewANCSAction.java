package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Settings;

public class NewANCSAction extends BaseE2Action<Boolean> {

    private boolean callIsOpen = false;
    private boolean msgIsOpen = false;
    private boolean wechatIsOpen = false;
    private boolean QQIsOpen = false;
    private boolean linkedInIsOpen = false;
    private boolean lineIsOpen = false;
    private boolean whatAppIsOpen = false;
    private boolean skypeIsOpen = false;

    private Settings.ANCSPull result;

    private NewANCSAction(){}

    public static NewANCSAction newInstance(ANCSEntity ancsEntity){
        NewANCSAction action = new NewANCSAction();
        action.callIsOpen = ancsEntity.isCallIsOpen();
        action.msgIsOpen = ancsEntity.isMsgIsOpen();
        action.wechatIsOpen = ancsEntity.isWechatIsOpen();
        action.QQIsOpen = ancsEntity.isQQIsOpen();
        action.linkedInIsOpen = ancsEntity.isLinkedInIsOpen();
        action.lineIsOpen = ancsEntity.isLineIsOpen();
        action.whatAppIsOpen = ancsEntity.isWhatAppIsOpen();
        action.skypeIsOpen = ancsEntity.isSkypeIsOpen();
        return action;
    }

    @Override
    public void onParserResultData(byte[] protoData) throws Exception {
        result = Settings.ANCSPull.parseFrom(protoData);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Settings.ANCSPush basePush = Settings.ANCSPush.newBuilder()
                .setCallsReminder(callIsOpen)
                .setMessageReminder(msgIsOpen)
                .setWechatReminder(wechatIsOpen)
                .setQqReminder(QQIsOpen)
                .setLinkedinReminder(linkedInIsOpen)
                .setLineReminder(lineIsOpen)
                .setWhatsappReminder(whatAppIsOpen)
                .setSkypeReminder(skypeIsOpen)
                .build();
        byte[] bodyArr = basePush.toByteArray();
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
        return 0x12;
    }
}

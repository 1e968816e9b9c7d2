package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import android.os.Parcel;
import android.os.Parcelable;

public class ANCSEntity implements Parcelable {
    private boolean callIsOpen = false;//是否开启来电提醒,未开启为D，开启为E
    private boolean msgIsOpen = false;//是否开启信息提醒，未开启为D，开启为E
    private boolean wechatIsOpen = false;//是否开启微信提醒,未开启为D，开启为E
    private boolean QQIsOpen = false;//是否开启QQ提醒,未开启为D，开启为E
    private boolean linkedInIsOpen = false;//是否开启LinkedIn提醒,未开启为D，开启为E
    private boolean lineIsOpen = false;//是否开启Line提醒,未开启为D，开启为E
    private boolean whatAppIsOpen = false;//是否开启WhatsApp提醒,未开启为D，开启为E
    private boolean skypeIsOpen = false;//是否开启Skype提醒,未开启为D，开启为E
    private boolean othersIsOpen = false;//是否开启其他提醒,未开启为D，开启为E
    private boolean is917ThirdPartAncs = false;



    public boolean isIs917ThirdPartAncs() {
        return is917ThirdPartAncs;
    }

    public void setIs917ThirdPartAncs(boolean is917ThirdPartAncs) {
        this.is917ThirdPartAncs = is917ThirdPartAncs;
    }


    public boolean isOthersIsOpen() {
        return othersIsOpen;
    }

    public void setOthersIsOpen(boolean isOpen) {
        this.othersIsOpen = isOpen;
    }

    public boolean isLinkedInIsOpen() {
        return linkedInIsOpen;
    }

    public void setLinkedInIsOpen(boolean isOpen) {
        this.linkedInIsOpen = isOpen;
    }

    public boolean isLineIsOpen() {
        return lineIsOpen;
    }

    public void setLineIsOpen(boolean isOpen) {
        this.lineIsOpen = isOpen;
    }

    public boolean isWhatAppIsOpen() {
        return whatAppIsOpen;
    }

    public void setWhatAppIsOpen(boolean isOpen) {
        this.whatAppIsOpen = isOpen;
    }

    public boolean isSkypeIsOpen() {
        return skypeIsOpen;
    }

    public void setSkypeIsOpen(boolean isOpen) {
        this.skypeIsOpen = isOpen;
    }

    public void setCallIsOpen(boolean isOpen){
        callIsOpen = isOpen;
    }

    public void setMsgIsOpen(boolean msgIsOpen) {
        this.msgIsOpen = msgIsOpen;
    }

    public void setWechatIsOpen(boolean wechatIsOpen) {
        this.wechatIsOpen = wechatIsOpen;
    }

    public void setQQIsOpen(boolean isOpen) {
        this.QQIsOpen = isOpen;
    }

    public boolean isCallIsOpen() {
        return callIsOpen;
    }

    public boolean isMsgIsOpen() {
        return msgIsOpen;
    }

    public boolean isWechatIsOpen() {
        return wechatIsOpen;
    }

    public boolean isQQIsOpen() {
        return QQIsOpen;
    }

    public String getOlderCommand(){
        StringBuffer outGOingCommand = new StringBuffer();
        outGOingCommand.append("P").append(callIsOpen?"E":"D").append("M").append(msgIsOpen?"E":"D").append("W").
                append(wechatIsOpen?"E":"D").append("Q").append(QQIsOpen?"E":"D");
        return outGOingCommand.toString();
    }

    public String getThirdPartAncsOlderCommand(){
        StringBuffer outGOingCommand = new StringBuffer();
        outGOingCommand.append("W").append(whatAppIsOpen?"E":"D").append("S").append(skypeIsOpen?"E":"D")
                .append("L").append(linkedInIsOpen?"E":"D").append("I").append(lineIsOpen?"E":"D").append("O").append(othersIsOpen?"E":"D");
        return outGOingCommand.toString();
    }

    @Override
    public String toString() {
        return "ANCSEntity{" +
                "callIsOpen=" + callIsOpen +
                ", msgIsOpen=" + msgIsOpen +
                ", wechatIsOpen=" + wechatIsOpen +
                ", QQIsOpen=" + QQIsOpen +
                ", linkedInIsOpen=" + linkedInIsOpen +
                ", lineIsOpen=" + lineIsOpen +
                ", whatAppIsOpen=" + whatAppIsOpen +
                ", skypeIsOpen=" + skypeIsOpen +
                ", othersIsOpen=" + othersIsOpen +
                ", is917ThirdPartAncs=" + is917ThirdPartAncs +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.callIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.msgIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wechatIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.QQIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.linkedInIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lineIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.whatAppIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.skypeIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.othersIsOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is917ThirdPartAncs ? (byte) 1 : (byte) 0);
    }

    public ANCSEntity() {
    }

    protected ANCSEntity(Parcel in) {
        this.callIsOpen = in.readByte() != 0;
        this.msgIsOpen = in.readByte() != 0;
        this.wechatIsOpen = in.readByte() != 0;
        this.QQIsOpen = in.readByte() != 0;
        this.linkedInIsOpen = in.readByte() != 0;
        this.lineIsOpen = in.readByte() != 0;
        this.whatAppIsOpen = in.readByte() != 0;
        this.skypeIsOpen = in.readByte() != 0;
        this.othersIsOpen = in.readByte() != 0;
        this.is917ThirdPartAncs = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ANCSEntity> CREATOR = new Parcelable.Creator<ANCSEntity>() {
        @Override
        public ANCSEntity createFromParcel(Parcel source) {
            return new ANCSEntity(source);
        }

        @Override
        public ANCSEntity[] newArray(int size) {
            return new ANCSEntity[size];
        }
    };
}

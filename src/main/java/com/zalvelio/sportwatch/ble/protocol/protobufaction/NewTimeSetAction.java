package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时区、时间设置
 */
public class NewTimeSetAction extends BaseE2Action<Boolean>{
    
    private boolean is24Hour = false;
    private DeviceTime.SetDeviceTimePull result;
    
    private NewTimeSetAction(){}
    
    public static NewTimeSetAction newInstance(boolean _is24Hour){
        NewTimeSetAction action = new NewTimeSetAction();
        action.is24Hour = _is24Hour;
        return action;
    }
    
    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = DeviceTime.SetDeviceTimePull.parseFrom(data);
    }
    
    @Override
    public byte[] onProtoBufMsgData() {
        LogPrinter.i("setLanEncode", java.util.Locale.getDefault().getLanguage());
        DateFormat dateFormat  = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        Date date               = new Date();
        String time             = dateFormat.format(date);

        String language = java.util.Locale.getDefault().getLanguage();
        LogPrinter.i("setLanEncode", language);
        DeviceTime.LanEncode languageType = DeviceTime.LanEncode.LE_EN;
        if(language.equals(Locale.CHINESE.getLanguage())){
            languageType = DeviceTime.LanEncode.LE_ZH;
        }else if(language.equals(Locale.JAPAN.getLanguage())){
            languageType = DeviceTime.LanEncode.LE_JP;
        }else if(language.equals(Locale.KOREA.getLanguage())){
            languageType = DeviceTime.LanEncode.LE_KO;
        }else if(language.equals("th")){
            languageType = DeviceTime.LanEncode.LE_TH;
        }
        return DeviceTime.SetDeviceTimePush.newBuilder().setIs24Hour(is24Hour).setIsEnglish(java.util.Locale.getDefault().getLanguage().equals(java.util.Locale.ENGLISH.getLanguage())).setLanEncode(languageType).setTime(time).setTimeZone(BleUtils.getTimeZoneInt()).build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        LogPrinter.i("result :" + result);
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 16;
    }

}

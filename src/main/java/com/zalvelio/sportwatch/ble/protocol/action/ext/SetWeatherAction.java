package com.zalvelio.sportwatch.ble.protocol.action.ext;

import android.util.Log;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;

import java.util.List;

public class SetWeatherAction extends BaseAction<Boolean> {
    private String header = "WEATHER";

    private boolean isS6Type = false;//是否是S6类型手表

    private WeatherEntity weatherEntity;

    private SetWeatherAction() {
        super();
    }

    public static SetWeatherAction newInstance(WeatherEntity weatherEntity, boolean isS6Type) {
        SetWeatherAction action = new SetWeatherAction();
        action.weatherEntity = weatherEntity;
        action.isS6Type = isS6Type;
        return action;
    }

    @Override
    public void onPrepareBodyData(byte[] bodyData) {
    }

    int index = 0;

    @Override
    public byte [] onBodyData() {

        byte[] headerData = new byte[7];

        for(int i = 0; i<header.length();i++){
            headerData[i] = (byte)header.charAt(i);
        }

        byte[] nameLengthBytes = new byte[2];

        try {
            String cityName = weatherEntity.getCityName() + ",";
            byte[] cityNameBytes = cityName.getBytes("UTF-8");//地区

            String weatherState = weatherEntity.getWeatherState() + ",";
            byte[] weatherStateBytes = weatherState.getBytes("UTF-8");//天气描述

            String airQuality = weatherEntity.getAirQuality() + ",";
            byte[] airQualityBytes = airQuality.getBytes("UTF-8");//空气质量

            byte[] dayTemp = new byte[3];//0 最高，1 最低，2 当前温度

            dayTemp[0] = BleUtils.int2Byte(weatherEntity.getDayMaxTemp());
            dayTemp[1] = BleUtils.int2Byte(weatherEntity.getDayMinTemp());
            dayTemp[2] = BleUtils.int2Byte(weatherEntity.getDayTemp());
            StringBuffer hourState = new StringBuffer();
            List<String> hoursWeatherState = weatherEntity.getHoursWeatherState();
            for (int i =0;i<24;i++){
                hourState.append(",").append(hoursWeatherState.get(i));
            }
            byte[] hoursWeatherStateBytes = hourState.append(",").toString().getBytes("UTF-8");

            List<Integer> hoursTemp = weatherEntity.getHoursTemp();
            byte[] hoursTempByte = new byte[24];
            for (int i = 0;i<hoursTemp.size();i++){
                hoursTempByte[i] = BleUtils.int2Byte(hoursTemp.get(i));
            }

            StringBuffer stringBuffer = new StringBuffer();
            List<String> future5DayWeatherState = weatherEntity.getFuture5DayWeatherState();
            for (int i =0;i<future5DayWeatherState.size();i++){
                stringBuffer.append(",").append(future5DayWeatherState.get(i));
            }
            byte[] future5DayWeatherStateBytes = stringBuffer.append(",").toString().getBytes("UTF-8");
            List<Integer> future5DayMaxTemp = weatherEntity.getFuture5DayMaxTemp();
            byte[] future5DayMaxTempBytes = new byte[5];
            for (int i = 0;i<future5DayMaxTemp.size();i++){
                future5DayMaxTempBytes[i] = BleUtils.int2Byte(future5DayMaxTemp.get(i));
            }
            byte[] huanhangBytes = new byte[]{','};//分隔符

            List<Integer> future5DayMinTemp = weatherEntity.getFuture5DayMinTemp();
            byte[] future5DayMinTempBytes = new byte[5];//未来5天的最低温度
            for (int i = 0;i<future5DayMinTemp.size();i++){
                future5DayMinTempBytes[i] = BleUtils.int2Byte(future5DayMinTemp.get(i));
            }

            byte[] icon = new byte[2];//当前的图标
            byte[] hoursIcon = new byte[48];//24小时天气状态对应的图标
            byte[] future5DayWeatherStateIcon = new byte[10];//未来5天的天气状态对应的图标
            if(!isS6Type) {//非S6类型才有icon
                ByteUtil.putShort(icon, (short) weatherEntity.getIcon(),0);

                List<Integer> hoursIconList = weatherEntity.getHoursIcon();

                for (int i = 0; i < hoursIconList.size(); i++) {
                    ByteUtil.putShort(hoursIcon, (short) hoursIconList.get(i).intValue(), i * 2);
                }

                List<Integer> iconList = weatherEntity.getFuture5DayWeatherStateIcon();
                for (int i = 0; i < iconList.size(); i++) {
                    ByteUtil.putShort(future5DayWeatherStateIcon, (short) iconList.get(i).intValue(), i * 2);
                }
            }
            byte[] crcBytes = new byte[2];

            int weatherLen = headerData.length +//头
                    nameLengthBytes.length +//总长度
                    cityNameBytes.length +//名字
                    weatherStateBytes.length +//天气描述
                    airQualityBytes.length +//空气指数
                    dayTemp.length +   //当前，最高、最低气温
                    hoursWeatherStateBytes.length + //24小时的天气状态
                    hoursTempByte.length +//24小时的温度
                    future5DayWeatherStateBytes.length + //未来5天的天气状态描述
                    future5DayMaxTempBytes.length + //未来5天的温度最高值
                    huanhangBytes.length +
                    future5DayMinTempBytes.length + //未来5天的最低温度
                    huanhangBytes.length ;

            int iconLen = 0;
            if(!isS6Type) {//非S6类型，增加天气图标
                iconLen = icon.length             +//当前天气图表
                 huanhangBytes.length +
                 hoursIcon.length +//24小时天气图表
                 huanhangBytes.length +
                 future5DayWeatherStateIcon.length +//未来5天天气图标
                 huanhangBytes.length;
            }
            int allLong = weatherLen
                                    + iconLen
                                    + crcBytes.length;

            ByteUtil.putShort(nameLengthBytes, (short)allLong, 0);

            LogPrinter.i("SetWeatherAction allLong :" + allLong);

            index = 0;

            byte[] sendBuffer = new byte[allLong - 2]; //不需要 crc 码

            copy(headerData, sendBuffer);
            copy(nameLengthBytes, sendBuffer);
            copy(cityNameBytes, sendBuffer);
            copy(weatherStateBytes, sendBuffer);
            copy(airQualityBytes, sendBuffer);
            copy(dayTemp, sendBuffer);
            copy(hoursWeatherStateBytes, sendBuffer);
            copy(hoursTempByte, sendBuffer);
            copy(future5DayWeatherStateBytes, sendBuffer);
            copy(future5DayMaxTempBytes, sendBuffer);
            copy(huanhangBytes, sendBuffer);
            copy(future5DayMinTempBytes, sendBuffer);
            copy(huanhangBytes, sendBuffer);
            if(!isS6Type) {//非S6类型，拷贝天气图标数据到Buffer中
                copy(icon, sendBuffer);
                copy(huanhangBytes, sendBuffer);
                copy(hoursIcon, sendBuffer);
                copy(huanhangBytes, sendBuffer);
                copy(future5DayWeatherStateIcon, sendBuffer);
                copy(huanhangBytes, sendBuffer);
            }

            short crc = BleUtils.genCrc(sendBuffer);

            BleUtils.putShortReverse(crcBytes, crc, 0);

            byte[] data = new byte[allLong];

            System.arraycopy(sendBuffer, 0, data, 0, sendBuffer.length);
            System.arraycopy(crcBytes, 0, data, sendBuffer.length, 2);
            return data;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void copy(byte[] src, byte[] target) {
        System.arraycopy(src, 0, target, index, src.length);
        index +=src.length;
        Log.d("SetWeatherAction", "index :" + index  + ",src.length :"+src.length);
    }

    @Override
    public void onParserResultData(byte[] data) {
        String s = BleUtils.byteArrayToString(data, 9);

        if(s.equals("WEATHEROK")){
            isSetOk = true;
        }
    }

    @Override
    public boolean isValidResultCode(byte[] data) {
        return BleUtils.byteArrayToString(data, 9).equals("WEATHEROK");
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

    private boolean isSetOk = false;
}

package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import com.zalvelio.protocbuf.entity.Weather;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;
import com.google.protobuf.ByteString;

import java.util.List;

public class NewWeatherAction extends BaseE2Action<Boolean> {
    
    private Weather.WeatherPullNew result;
    private WeatherEntity weatherEntity;
    
    private NewWeatherAction(){
    }
    
    public static NewWeatherAction newInstance(WeatherEntity weatherEntity){
        NewWeatherAction action = new NewWeatherAction();
        action.weatherEntity = weatherEntity;
        return action;
    }

    @Override
    public void onParserResultData(byte[] data) throws Exception {
        result = Weather.WeatherPullNew.parseFrom(data);
    }

    @Override
    public byte[] onProtoBufMsgData() {
        Weather.WeatherPushNew.Builder builder = Weather.WeatherPushNew.newBuilder();
        byte[] temps = new byte[3];
        temps[0] = BleUtils.int2Byte(weatherEntity.getDayTemp()); //最新气温
        temps[1] = BleUtils.int2Byte(weatherEntity.getDayMinTemp()); //最低气温
        temps[2] = BleUtils.int2Byte(weatherEntity.getDayMaxTemp()); //最高气温
        builder.setCity(weatherEntity.getCityName()).setAqi(weatherEntity.getAirQuality()).setWeather(weatherEntity.getWeatherState()).setIcon(weatherEntity.getIcon()).setTemp(ByteString.copyFrom(temps));
        
        List<Integer> hourTemp = weatherEntity.getHoursTemp();
        List<String> hourWeatherState = weatherEntity.getHoursWeatherState();
        List<Integer> hourIcon = weatherEntity.getHoursIcon();

        for(int i = 0; i < hourTemp.size() ; i++){
            byte[] hourTemps = new byte[1];
            hourTemps[0] = BleUtils.int2Byte(hourTemp.get(i));
            builder.addHourlyList(Weather.HourlyWeatherNew.newBuilder().setWeather(hourWeatherState.get(i)).setIcon(hourIcon.get(i)).setTemp(ByteString.copyFrom(hourTemps)));
        }
        
        List<Integer> future5DayMaxTemp = weatherEntity.getFuture5DayMaxTemp();
        List<Integer> future5DayMinTemp = weatherEntity.getFuture5DayMinTemp();
        List<String> future5DayWeatherState = weatherEntity.getFuture5DayWeatherState();
        List<Integer> future5DayWeatherStateIcon = weatherEntity.getFuture5DayWeatherStateIcon();
        
        for(int i = 0; i < future5DayMaxTemp.size() ; i++){
            
            byte[] fiveDayTemps = new byte[2];
            fiveDayTemps[0] = BleUtils.int2Byte(future5DayMinTemp.get(i));//最低气温
            fiveDayTemps[1] = BleUtils.int2Byte(future5DayMaxTemp.get(i));//最高气温
            builder.addDailyList(Weather.DailyWeatherNew.newBuilder().setWeather(future5DayWeatherState.get(i)).setIcon(future5DayWeatherStateIcon.get(i)).setTemp(ByteString.copyFrom(fiveDayTemps)));
        }

        return builder.build().toByteArray();
    }

    @Override
    protected Boolean getResult() {
        return result != null && result.getIsSuc();
    }

    @Override
    public int onProtoBufMsgType() {
        return 22;
    }

    
}

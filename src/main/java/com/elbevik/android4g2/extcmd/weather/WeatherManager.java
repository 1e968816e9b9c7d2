package com.elbevik.android4g2.extcmd.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.crrepa.ble.conn.CRPBleConnection;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.entity.WeatherInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 天气推送: 定位 -> 城市 -> 服务器天气 -> 写入手表 (E2协议 NewWeatherAction, 旧协议 SetWeatherAction, DaFit手表经其SDK)
 */
public class WeatherManager {
    // DaFit手表的天气编号
    static final int DAFIT_CLOUDY = 0;
    static final int DAFIT_FOGGY = 1;
    static final int DAFIT_OVERCAST = 2;
    static final int DAFIT_RAINY = 3;
    static final int DAFIT_SNOWY = 4;
    static final int DAFIT_SUNNY = 5;
    static final int DAFIT_SANDSTORM = 6;
    static final int DAFIT_HAZE = 7;

    private static WeatherManager mInstance;
    private boolean isService = false;
    private OnBleRequestCallback<Boolean> mOnBleRequestCallback;
    private Handler handler = new Handler(Looper.getMainLooper());
    // 城市表只持有监听的弱引用, 完成前在此保留
    private List<WeatherCityPickerUtils.OnCityLoadCompletedListener> cityListeners =
            Collections.synchronizedList(new ArrayList<WeatherCityPickerUtils.OnCityLoadCompletedListener>());

    public static synchronized WeatherManager getInstance() {
        if (mInstance == null) {
            mInstance = new WeatherManager();
        }
        return mInstance;
    }

    /**
     * @param isService 在手表服务(MainService)中直接写手表, 否则经 BluetoothLERequestProxy
     */
    public WeatherManager setIsService(boolean isService) {
        this.isService = isService;
        return this;
    }

    public WeatherManager setOnBleRequestCallback(OnBleRequestCallback<Boolean> callback) {
        this.mOnBleRequestCallback = callback;
        return this;
    }

    /**
     * 结果 (code 0 成功) 回调给调用前设置的监听一次
     */
    public void startSyncWeather() {
        final OnBleRequestCallback<Boolean> callback = mOnBleRequestCallback;
        final boolean inService = isService;
        mOnBleRequestCallback = null;
        final Context context = AppStudio.getInstance();
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                if (location == null || location.getErrorCode() != 0 || TextUtils.isEmpty(location.getCity())) {
                    done(callback, false);
                    return;
                }
                loadWeather(context, location, inService, callback);
            }
        });
        client.startLocation();
    }

    private void loadWeather(final Context context, final AMapLocation location, final boolean inService,
                             final OnBleRequestCallback<Boolean> callback) {
        WeatherCityPickerUtils.OnCityLoadCompletedListener listener = new WeatherCityPickerUtils.OnCityLoadCompletedListener() {
            @Override
            public void onCompleted(final CityCode cityCode) {
                cityListeners.remove(this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String city = cityCode != null ? cityCode.getCityZh() : location.getCity();
                        InterfaceFactory.getWeatherNew(context, city, String.valueOf(location.getLongitude()),
                                String.valueOf(location.getLatitude()), new OnRequestListener<WeatherInfo>() {
                                    @Override
                                    public void onResult(int resultCode, String message, WeatherInfo info) {
                                        if (resultCode != OnRequestListener.RESULT_SUCCESS || info == null) {
                                            done(callback, false);
                                        } else {
                                            push(city, info, inService, callback);
                                        }
                                    }
                                });
                    }
                });
            }
        };
        cityListeners.add(listener);
        WeatherCityPickerUtils.loadCity(context, location.getCity(), location.getCountry(), listener);
    }

    private void push(String city, WeatherInfo info, boolean inService, OnBleRequestCallback<Boolean> callback) {
        BluetoothDeviceSearchResult device = inService ? BLEManager.getInstance().getBluetoothDeviceSearchResult()
                : BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
        if (device == null) {
            done(callback, false);
            return;
        }
        try {
            if (WatchUtils.isDaFit(device)) {
                DaFitDeviceWeatherInfo weather = toDaFitWeather(city, info);
                sendDaFit(DaFitData.SET_WEATHER, weather, inService);
                sendDaFit(DaFitData.SET_WEATHER_FUTHER, weather, inService);
                done(callback, true);
            } else if (inService) {
                BluetoothLERequest.setWeatherInfo(toWeatherEntity(city, info), callback);
            } else {
                BluetoothLERequestProxy.setWeatherInfo(toWeatherEntity(city, info), callback);
            }
        } catch (RuntimeException e) {
            // 服务器数据不全或格式不对
            e.printStackTrace();
            done(callback, false);
        }
    }

    private static void sendDaFit(String operation, DaFitDeviceWeatherInfo weather, boolean inService) {
        DaFitData data = new DaFitData();
        data.setOperation(operation);
        data.setWeatherInfo(weather);
        if (!inService) {
            BluetoothLERequestProxy.userSetDaFitAction(data);
            return;
        }
        CRPBleConnection connection = BLEManager.getInstance().getBluetoothleConnector().getCRPBleConnection();
        if (connection != null) {
            BluetoothLERequest.controlDaFitDevice(data, connection);
        }
    }

    private static void done(OnBleRequestCallback<Boolean> callback, boolean success) {
        if (callback != null) {
            callback.onCallback(success ? 0 : -1, success);
        }
    }

    /**
     * 手表天气: 当天, 24小时 (预报点不足24个时按时间铺满), 未来5天; 图标为天气代码
     */
    static WeatherEntity toWeatherEntity(String city, WeatherInfo info) {
        WeatherEntity entity = new WeatherEntity();
        entity.setCityName(city);
        entity.setDayTemp(Integer.parseInt(info.getNow().getTmp()));
        entity.setWeatherState(info.getNow().getCond().getTxt());
        entity.setIcon(Integer.parseInt(info.getNow().getCond().getCode()));
        entity.setAirQuality(info.getAqi() == null ? "" : info.getAqi().getCity().getQlty());
        List<WeatherInfo.DailyForecastBean> daily = info.getDaily_forecast();
        entity.setDayMaxTemp(Integer.parseInt(daily.get(0).getTmp().getMax()));
        entity.setDayMinTemp(Integer.parseInt(daily.get(0).getTmp().getMin()));

        List<WeatherInfo.HourlyForecastBean> hourly = info.getHourly_forecast();
        List<String> hourStates = new ArrayList<String>();
        List<Integer> hourTemps = new ArrayList<Integer>();
        List<Integer> hourIcons = new ArrayList<Integer>();
        for (int i = 0; i < 24; i++) {
            WeatherInfo.HourlyForecastBean bean = hourly.get(hourly.size() >= 24 ? i : i * hourly.size() / 24);
            hourStates.add(bean.getCond().getTxt());
            hourTemps.add(Integer.parseInt(bean.getTmp()));
            hourIcons.add(Integer.parseInt(bean.getCond().getCode()));
        }
        entity.setHoursWeatherState(hourStates);
        entity.setHoursTemp(hourTemps);
        entity.setHoursIcon(hourIcons);

        List<String> dayStates = new ArrayList<String>();
        List<Integer> dayIcons = new ArrayList<Integer>();
        List<Integer> dayMax = new ArrayList<Integer>();
        List<Integer> dayMin = new ArrayList<Integer>();
        for (int i = 1; i < 6; i++) {
            WeatherInfo.DailyForecastBean bean = daily.get(i);
            dayStates.add(bean.getCond().getTxt_d());
            dayIcons.add(Integer.parseInt(bean.getCond().getCode_d()));
            dayMax.add(Integer.parseInt(bean.getTmp().getMax()));
            dayMin.add(Integer.parseInt(bean.getTmp().getMin()));
        }
        entity.setFuture5DayWeatherState(dayStates);
        entity.setFuture5DayWeatherStateIcon(dayIcons);
        entity.setFuture5DayMaxTemp(dayMax);
        entity.setFuture5DayMinTemp(dayMin);
        return entity;
    }

    /**
     * DaFit手表天气: 今天与明天
     */
    static DaFitDeviceWeatherInfo toDaFitWeather(String city, WeatherInfo info) {
        DaFitDeviceWeatherInfo weather = new DaFitDeviceWeatherInfo();
        weather.setCity(city);
        weather.setFestival("");
        weather.setPm25(info.getAqi() == null ? 0 : Integer.parseInt(info.getAqi().getCity().getPm25()));
        weather.setTemp(Integer.parseInt(info.getNow().getTmp()));
        weather.setWeatherId(daFitWeatherId(Integer.parseInt(info.getNow().getCond().getCode())));
        WeatherInfo.DailyForecastBean tomorrow = info.getDaily_forecast().get(1);
        weather.setWeatherIdFuther(daFitWeatherId(Integer.parseInt(tomorrow.getCond().getCode_d())));
        weather.setTempFutherMin(Integer.parseInt(tomorrow.getTmp().getMin()));
        weather.setTempFutherMax(Integer.parseInt(tomorrow.getTmp().getMax()));
        return weather;
    }

    /**
     * 天气代码 (100晴, 101-103多云, 104阴, 3xx雨, 4xx雪, 500-501雾, 502/509-515霾, 503/504/507/508沙尘, 150-154为夜间) 转DaFit天气
     */
    static int daFitWeatherId(int code) {
        if (code == 100 || code == 150) {
            return DAFIT_SUNNY;
        } else if (code == 104 || code == 154) {
            return DAFIT_OVERCAST;
        } else if (code >= 300 && code < 400) {
            return DAFIT_RAINY;
        } else if (code >= 400 && code < 500) {
            return DAFIT_SNOWY;
        } else if (code == 500 || code == 501) {
            return DAFIT_FOGGY;
        } else if (code == 503 || code == 504 || code == 507 || code == 508) {
            return DAFIT_SANDSTORM;
        } else if (code == 502 || (code >= 509 && code <= 515)) {
            return DAFIT_HAZE;
        }
        return DAFIT_CLOUDY;
    }
}

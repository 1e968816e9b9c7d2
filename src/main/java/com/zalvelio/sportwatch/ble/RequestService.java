package com.zalvelio.sportwatch.ble;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;

import com.crrepa.ble.conn.CRPBleConnection;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.ANCSEntity;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.ble.service.CommandReceiver;
import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.UserInfoEntity;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙请求服务，根据请求key调用对应的蓝牙命令，并广播回调结果
 */

public class RequestService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        final String key = intent.getStringExtra("request_key");

        if (!TextUtils.isEmpty(key)) {
            LogPrinter.i("RequestService onStartCommand  key :" + key);
            if ("sendMatchCode".equals(key)) {
                BluetoothLERequest.sendMatchCode(new BleCallbackHolder<>(key));
            } else if ("clearMatchCode".equals(key)) {
                BluetoothLERequest.clearMatchCode(new BleCallbackHolder<>(key));
            } else if ("getDeviceTypeCode".equals(key)) {
                BluetoothLERequest.getDeviceTypeCode(new BleCallbackHolder<>(key));
            } else if ("getGpsOpenState".equals(key)) {
                BluetoothLERequest.getGpsOpenState(new BleCallbackHolder<>(key));
            } else if ("getECGData".equals(key)) {
                BluetoothLERequest.getECGData(new BleCallbackHolder<>(key));
            } else if ("newPhoneInfo".equals(key)) {
                BluetoothLERequest.newPhoneInfo(new BleCallbackHolder<>(key));

            } else if ("userSetWeight".equals(key)) {
                int weight = intent.getIntExtra("type_int", 0);
                BluetoothLERequest.userSetWeight(weight, new BleCallbackHolder<>(key));
            } else if ("userSetAge".equals(key)) {
                int age = intent.getIntExtra("type_int", 0);
                BluetoothLERequest.userSetAge(age, new BleCallbackHolder<>(key));
            } else if ("userSetHeight".equals(key)) {
                int height = intent.getIntExtra("type_int", 0);
                BluetoothLERequest.userSetHeight(height, new BleCallbackHolder<>(key));
            } else if ("userSetStepLen".equals(key)) {
                int stepLen = intent.getIntExtra("type_int", 0);
                BluetoothLERequest.userSetStepLen(stepLen, new BleCallbackHolder<>(key));
            } else if ("userSetHeartMonitorAutoTime".equals(key)) {
                int time = intent.getIntExtra("type_int", 0);
                BluetoothLERequest.userSetHeartMonitorAutoTime(time, new BleCallbackHolder<>(key));
            } else if ("userSetHeartMonitorAutoTimeAndStep".equals(key)) {
                int time = intent.getIntExtra("type_int", 0);
                int step = intent.getIntExtra("type_int1", 0);
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                BluetoothLERequest.userSetHeartMonitorAutoTimeAndStep(isOpen, time, step, new BleCallbackHolder<>(key));
            } else if ("userSetSex".equals(key)) {
                boolean isMan = intent.getBooleanExtra("type_boolean", false);
                BluetoothLERequest.userSetSex(isMan, new BleCallbackHolder<>(key));
            } else if ("userSetTime".equals(key)) {
                BluetoothLERequest.userSetTime(new BleCallbackHolder<>(key));

            } else if ("userSetClock".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                String time = intent.getStringExtra("type_String");
                BluetoothLERequest.userSetClock(isOpen, time, new BleCallbackHolder<>(key));
            } else if ("userSetE2Clock".equals(key)) {
                AlarmEntity sportPlan = (AlarmEntity) intent.getParcelableExtra("type_Parcel");
                AlarmEntity alarmClock = (AlarmEntity) intent.getParcelableExtra("type_Parcel1");
                List<AlarmEntity> list = new ArrayList<>();
                list.add(sportPlan);
                list.add(alarmClock);
                BluetoothLERequest.userSetE2Clock(list, new BleCallbackHolder<>(key));
            } else if ("userSetC1DeviceUI".equals(key)) {
                String faceRes = intent.getStringExtra("type_String");
                BluetoothLERequest.userC1DeviceUISet(faceRes, new BleCallbackHolder<>(key));
            } else if ("userANCSSet".equals(key)) {
                ANCSEntity ancsEntity = (ANCSEntity) intent.getParcelableExtra("type_Parcel");
                BluetoothLERequest.userANCSSet(ancsEntity, new BleCallbackHolder<>(key));
            } else if ("syncNewProtoUserEntity".equals(key)) {
                UserInfoEntity userInfoEntity = (UserInfoEntity) intent.getSerializableExtra("type_Serializable");
                NewBluetoothLERequestExt.syncUserInfoSet(userInfoEntity, new BleCallbackHolder<>(key));
            }  else if ("syncAgps".equals(key)) {
                BluetoothLERequestExt.syncAgps(new BleCallbackHolder<>(key));
            } else if ("userC1DeviceUILightSet".equals(key)) {
                int light = intent.getIntExtra("type_int",0x80);
                BluetoothLERequest.userC1DeviceUILightSet(light, new BleCallbackHolder<>(key));
            }  else if ("userWeatherSet".equals(key)) {
                //天气
                WeatherEntity weatherEntity= (WeatherEntity) intent.getSerializableExtra("type_Serializable");
                BluetoothLERequest.setWeatherInfo(weatherEntity,new BleCallbackHolder<>(key));
            }  else if ("userSetBirthdayClock".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                String time = intent.getStringExtra("type_String");
                BluetoothLERequest.userSetBirthdayClock(isOpen, time, new BleCallbackHolder<>(key));
            } else if ("userOpenGiveTime".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                BluetoothLERequest.userOpenGiveTime(isOpen, new BleCallbackHolder<>(key));
            } else if ("userOpenCall".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                BluetoothLERequest.userOpenCall(isOpen, new BleCallbackHolder<>(key));
            } else if ("resetDevice".equals(key)) {
                BluetoothLERequest.resetDevice(new BleCallbackHolder<>(key));
            } else if ("userLostRemind".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                BluetoothLERequest.userLostRemind(isOpen, new BleCallbackHolder<>(key));
            } else if ("setSeatNotify".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                String day = intent.getStringExtra("type_String");
                String time = intent.getStringExtra("type_String1");
                BluetoothLERequest.setSeatNotify(isOpen, day, time, new BleCallbackHolder<>(key));
            } else if ("readWatchTime".equals(key)) {
                BluetoothLERequest.readWatchTime(new BleCallbackHolder<>(key));
            } else if ("readE1PayBalance".equals(key)) {
                BluetoothLERequest.readE1PayBalance(new BleCallbackHolder<>(key));
            } else if ("readWatchIdName".equals(key)) {
                BluetoothLERequest.readWatchIdName(new BleCallbackHolder<>(key));
            } else if ("changeWatchId".equals(key)) {
                String watchId=intent.getStringExtra("type_String");
                BluetoothLERequest.changeWatchId(watchId,new BleCallbackHolder<>(key));
            } else if ("checkS3IsResultState".equals(key)) {
                BluetoothLERequest.checkS3IsResultState(new BleCallbackHolder<>(key));
            } else if ("userSetTimeExt".equals(key)) {
                int goalType = intent.getIntExtra("type_int",0);
                int goalTime = intent.getIntExtra("type_int1",0);
                int goalCount= intent.getIntExtra("type_int2",0);
                BluetoothLERequest.userSetTimeExt(goalType,goalTime,goalCount,new BleCallbackHolder<>(key));
            } else if ("userSet1KMRemind".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.userSet1KMRemind(intent.getBooleanExtra("type_boolean", false), callback);
                    }
                }.request();
            } else if ("userSetAltitute".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.userSetAltitute(intent.getIntExtra("type_int", 0), callback);
                    }
                }.request();
            } else if ("userSetAutoKMCheckin".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.userSetAutoKMCheckin(intent.getBooleanExtra("type_boolean", false),
                                intent.getFloatExtra("type_float", 1),
                                callback);
                    }
                }.request();
            } else if ("setSportTime".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.setSportTime(intent.getBooleanExtra("type_boolean", false),
                                intent.getStringExtra("type_String"),
                                callback);
                    }
                }.request();
            } else if ("setE2SportTarget".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                int sportGoalStep = intent.getIntExtra("type_int", 5000);
                int sportGoalDistance = intent.getIntExtra("type_int1", 5000);
                BluetoothLERequest.setE2SportTarget(isOpen, sportGoalStep,sportGoalDistance,new BleCallbackHolder<>(key));
            } else if ("setSportTarget".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.setSportTarget(intent.getBooleanExtra("type_boolean", false),
                                intent.getStringExtra("type_String"),
                                intent.getIntExtra("type_int", 0),callback);
                    }
                }.request();
            } else if ("userSetSpeed".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.userSetSpeed(intent.getBooleanExtra("type_boolean", false),
                                intent.getIntExtra("type_int", 0),
                                intent.getIntExtra("type_int1", 0),
                                callback);
                    }
                }.request();
            } else if ("userSetHRWarning".equals(key)) {
                boolean isOpen = intent.getBooleanExtra("type_boolean", false);
                int min = intent.getIntExtra("type_int", 0);
                int max = intent.getIntExtra("type_int1", 0);
                BluetoothLERequest.userSetHRWarning(isOpen, min, max, new BleCallbackHolder<>(key));
            } else if ("userSetSportType".equals(key)) {
                new GpsCheckerRequest(intent, key) {
                    @Override
                    void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback) {
                        BluetoothLERequest.userSetSportType(intent.getIntExtra("type_int", 0), callback);
                    }
                }.request();
            } else if ("otaVersion".equals(key)) {
                BLEManager.getInstance().readOTAVersion(new BleCallbackHolder<>(key));
            } else if ("STOPSEARCH_AND_CONNECT".equals(key)) {
                LogPrinter.e("key :" + key);
                BLEManager.getInstance().stopSearch();
                BLEManager.getInstance().stopAutoSearch();
                BLEManager.getInstance().disconnectAndClose();
                AppStudio.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendCallback(key, 0, true);
                    }
                }, 800);
            } else if ("STARTSEARCH_AND_CONNECT".equals(key)) {
                LogPrinter.e("key :" + key);
                BLEManager.getInstance().stopSearch();
                BLEManager.getInstance().autoConnect();
                sendCallback(key, 0, true);
            } else if ("userSetIntervalTimer".equals(key)) {
                String intervalTimerData = intent.getStringExtra("type_String");
                LogPrinter.e("key :" + key + ", intervalTimerData = " + intervalTimerData);
                BluetoothLERequest.userSetIntervalTimer(intervalTimerData, new BleCallbackHolder<>(key));
            } else if ("userSetDaFitHeartMonitorAutoTime".equals(key)) {
                DaFitData daFitData = (DaFitData) intent.getSerializableExtra("type_Serializable");
                CRPBleConnection crpBleConnection = BLEManager.getInstance().getBluetoothleConnector().getCRPBleConnection();
                LogPrinter.e("key :" + key + ", daFitData = " + daFitData + ",crpBleConnection = " + crpBleConnection);
                if (crpBleConnection != null) {
                    BluetoothLERequest.controlDaFitDevice(daFitData, crpBleConnection);
                }
            }
        }
        return START_STICKY;
    }

    private abstract class GpsCheckerRequest {
        private String key;
        private Intent intent;
        private BleCallbackHolder<Boolean> callback;

        GpsCheckerRequest(Intent intent, String key) {
            this.intent = intent;
            this.key = key;
            this.callback = new BleCallbackHolder<>(key);
        }

        public void request() {
            BluetoothLERequest.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {
                @Override
                public void onCallback(int code, WatchTypeHolder result) {
                    if (code == 0 && result != null) {
                        CommandReceiver.sendBroadcastWatchTypeHolder(result);
                        if (result.isGpsOpen()) {
                            sendGpsOpenCallback(key);
                        } else {
                            doRequest(intent, callback);
                        }
                    } else {
                        sendCallback(key, code, false);
                    }
                }
            });
        }

        abstract void doRequest(Intent intent, OnBleRequestCallback<Boolean> callback);
    }

    private void sendGpsOpenCallback(final String key) {
        Intent callbackIntent = new Intent(RequestConstant.ACTION_COMMAND_CALLBACK);
        callbackIntent.putExtra("request_key", key);
        callbackIntent.putExtra("callback_status", -1);
        callbackIntent.putExtra("gps_status", true);
        sendBroadcast(callbackIntent);
    }

    private <T> void sendCallback(final String key, int code, T... t) {
        Intent callbackIntent = new Intent(RequestConstant.ACTION_COMMAND_CALLBACK);
        callbackIntent.putExtra("request_key", key);
        callbackIntent.putExtra("callback_status", code);
        for (int i = 0; i < t.length; i++) {
            T item = t[i];
            if (item instanceof String) {
                callbackIntent.putExtra("type_String", (String) item);
            } else if (item instanceof Boolean) {
                callbackIntent.putExtra("type_boolean", (Boolean) item);
            } else if (item instanceof Integer) {
                callbackIntent.putExtra("type_int", (Integer) item);
            } else if (item instanceof Parcelable) {
                callbackIntent.putExtra("type_Parcel", (Parcelable) item);
            }
        }
        sendBroadcast(callbackIntent);
    }

    private class BleCallbackHolder<T> implements OnBleRequestCallback<T> {
        private String key;

        BleCallbackHolder(String key) {
            this.key = key;
        }

        @Override
        public void onCallback(int code, T t) {
            sendCallback(key, code, t);
        }
    }
}

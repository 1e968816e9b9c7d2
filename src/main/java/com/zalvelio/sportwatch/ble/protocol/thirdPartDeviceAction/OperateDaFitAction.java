package com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.callback.CRPDeviceBatteryCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.ota.OTAFileDownloader;
import com.zalvelio.sportwatch.ota.OTAHelper;
import com.zalvelio.sportwatch.ota.entity.WatchOTA;
import com.zalvelio.sportwatch.store.ShareData;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.dialog.ProgressDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.extcmd.weather.DaFitDeviceWeatherInfo;
import com.elbevik.android4g2.util.NetworkUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理da fit 相关协议
 * <p>
 * 1.设置通知类（ANCS)
 * 2.天气相关
 * 3.相机相关
 * 4.查询ota版本，设备ota版本
 * 7.查询电池电量
 * 8.设置表盘类型
 */
public class OperateDaFitAction implements OTAFileDownloader.OnProgressChangedListener {

    private static final String MESSAGE_WECHAT = "com.tencent.mm";
    private static final String MESSAGE_QQ = "com.tencent.mobileqq";
    private static final String MESSAGE_SMS = "com.android.mms";
    private static final String MESSAGE_SMS_SAMSUNG = "com.samsung.android.messaging";
    private static final String MESSAGE_LINE = "jp.naver.line.android";
    private static final String MESSAGE_WHATSAPP = "com.whatsapp";
    private static final String MESSAGE_SKYPE = "com.skype.raider";
    private static final String MESSAGE_PHONE = "com.google.android.dialer";

    private DaFitData daFitData;
    private CRPBleConnection crpBleConnection;
    private boolean isUpgrade;

    private OperateDaFitAction() {

    }

    public static OperateDaFitAction newInstance(DaFitData daFitData, CRPBleConnection crpBleConnection) {
        OperateDaFitAction instance = new OperateDaFitAction();
        instance.daFitData = daFitData;
        instance.crpBleConnection = crpBleConnection;
        return instance;
    }

    /**
     * 执行数据操作
     */
    public void execute() {
        String operate = daFitData.getOperation();
        LogPrinter.e("execute operate:" + operate + ", daFitData = " + daFitData);
        switch (operate) {
            case "set_watch_view_type"://主页样式
                int viewType = ShareData.getWatchViewTpye(AppStudio.getInstance());
                LogPrinter.i("jdoe_dafit", "SET_WATCH_VIEW_TYPE watchViewType = " + viewType);
                crpBleConnection.sendWatchFaces((byte) viewType);
                break;
            case "set_weather":
                DaFitDeviceWeatherInfo weatherInfo = daFitData.getWeatherInfo();
                CRPTodayWeatherInfo todayWeatherInfo = new CRPTodayWeatherInfo();
                todayWeatherInfo.setCity(weatherInfo.getCity());
                todayWeatherInfo.setFestival(weatherInfo.getFestival());
                todayWeatherInfo.setPm25(weatherInfo.getPm25());
                todayWeatherInfo.setTemp(weatherInfo.getTemp());
                todayWeatherInfo.setWeatherId(weatherInfo.getWeatherId());
                crpBleConnection.sendTodayWeather(todayWeatherInfo);
                LogPrinter.i("jdoe_dafit", "SET_WEATHER todayWeatherInfo = " + weatherInfo);
                break;
            case "set_weather_futher":
                DaFitDeviceWeatherInfo weatherInfo1 = daFitData.getWeatherInfo();
                CRPFutureWeatherInfo futureWeatherInfo = new CRPFutureWeatherInfo();
                List<CRPFutureWeatherInfo.FutureBean> futureBeans = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    CRPFutureWeatherInfo.FutureBean futureBean = new CRPFutureWeatherInfo.FutureBean();
                    futureBean.setWeatherId(weatherInfo1.getWeatherIdFuther());
                    futureBean.setLowTemperature(weatherInfo1.getTempFutherMin());
                    futureBean.setHighTemperature(weatherInfo1.getTempFutherMax());
                    futureBeans.add(futureBean);
                }
                futureWeatherInfo.setFuture(futureBeans);
                crpBleConnection.sendFutureWeather(futureWeatherInfo);
                break;
            case "set_camera":
                crpBleConnection.switchCameraView();
                break;
            case "check_ota":
                crpBleConnection.queryFrimwareVersion(new CRPDeviceFirmwareVersionCallback() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onDeviceFirmwareVersion(final String version) {
                        boolean isOtaNull = daFitData.getWatchOTA()==null?true:false;
                        LogPrinter.i("jdoe_dafit CHECK_OTA device version = " + version+",isOtaNull = "+isOtaNull);
                        if (isOtaNull){
                            String[] versions = version.split("-");
                            OTAHelper.getInstance().setCurDeviceVersion(versions[2].replace(".", ""));
                            return;
                        }
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                emitter.onNext("changeThread.");
                            }
                        }).subscribeOn(Schedulers.io())//变换到子线程执行...
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String str) throws Exception {
                                if (!NetworkUtils.isNetActivie(AppStudio.getInstance())) {
                                    ToastUtil.showToast(AppStudio.getInstance(), AppStudio.getInstance().getString(R.string.connectServError));
                                    return;
                                }
                                try {
                                    WatchOTA backUpOTa = daFitData.getWatchOTA();
                                    //比较版本
                                    String onLineVersion  = backUpOTa.getOtaVerisonBean().getOTAVer()
                                            .replace("V", "").replace("v", "");
                                    String onLineVersionNoDot = onLineVersion.replace(".", "");
                                    String[] versions = version.split("-");
                                    String curDeviceVersion = versions[2].replace(".", "");
                                    String fileName = backUpOTa.getOtaVerisonBean().getFileName();
                                    final String downloadUrl = ServiceConstant.URL_FILE + "pic/ota/" + backUpOTa.getOtaVerisonBean().getFileName();
                                    int onLineServerVersion = Integer.parseInt(onLineVersionNoDot);
                                    int curDeviceServerVersion = Integer.parseInt(curDeviceVersion);
                                    LogPrinter.i("jdoe_dafit CHECK_OTA onLineVersion = " + onLineVersionNoDot+",curDeviceVersion = "+curDeviceVersion+",[version = ]"+version);
                                    LogPrinter.i("jdoe_dafit downloadUrl = " + downloadUrl+",watchOTA = "+backUpOTa);

                                    final String finalCurDeviceVersion = curDeviceVersion;
                                    final String finalOnlineVersion = onLineVersion;
                                    final String finalFileName = fileName;
                                    if (onLineServerVersion > curDeviceServerVersion) {
                                        isUpgrade = true;
                                        if (Settings.canDrawOverlays(AppStudio.getInstance())){
                                            final ShowMsgDialog dialog = new ShowMsgDialog(AppStudio.getInstance());
                                            dialog.setTitle(AppStudio.getInstance().getString(R.string.title_new_ota));
                                            dialog.setMsgText(AppStudio.getInstance().getString(R.string.msg_new_ota, finalCurDeviceVersion, finalOnlineVersion));
                                            dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
                                                @Override
                                                public void onEnsure() {
                                                    OTAFileDownloader otaFileDownloader = new OTAFileDownloader(AppStudio.getInstance(), finalFileName, ConstantValue.DIR_OTA_CACHES, downloadUrl);
                                                    otaFileDownloader.setOnProgressChangedListener(OperateDaFitAction.this);
                                                    otaFileDownloader.download();
                                                }
                                            });
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//API 26
                                                dialog.getWindow().setType(2038);
                                            } else {
                                                dialog.getWindow().setType(2003);
                                            }
                                            dialog.show();
                                        }else {
                                            ToastUtil.showToast(AppStudio.getInstance(), AppStudio.getInstance().getString(R.string.str_open_suspension_window));
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                            AppStudio.getInstance().startActivity(intent);
                                        }
                                    } else {
                                        isUpgrade = false;
                                        ToastUtil.showToast(AppStudio.getInstance(), AppStudio.getInstance().getString(R.string.tips_device_ota_isnew));
                                    }
                                    LogPrinter.i("jdoe_dafit CHECK_OTA isUpgrade = " + isUpgrade);
                                }catch (Exception e){
                                    LogPrinter.i("jdoe_dafit ota fail error =  "  + e.getMessage());
                                    String msg = e.getMessage();
                                    ToastUtil.showToast(AppStudio.getInstance(),msg);
                                }
                            }
                        });
                    }
                });
                break;
            case "get_device_battery":
                crpBleConnection.queryDeviceBattery(new CRPDeviceBatteryCallback() {
                    @Override
                    public void onDeviceBattery(int battery) {
                        Intent intent = new Intent("battery_change");
                        intent.putExtra("battery_change", battery);
                        intent.putExtra("battery_change_DEVICE_TYPE",daFitData.getDeviceType());
                        AppStudio.getInstance().sendBroadcast(intent);
                        LogPrinter.i("jdoe_dafit", "GET_DEVICE_BATTERY percent = " + battery+",device type = "+daFitData.getDeviceType());
                    }
                });
                break;
            case "auto_measure_heart":
                int time = daFitData.getTime();
                if (time == 0) {
                    crpBleConnection.closeTimingMeasureHeartRate();
                } else {
                    crpBleConnection.openTimingMeasureHeartRate(time);
                }
                break;
            case "set_ancs":
                String phoneNo = daFitData.getPhoneNo();//来电号码
                String info = daFitData.getInfo();//信息
                String titleName = daFitData.getTitleName();//对方名字
                String packageName = daFitData.getPackageName();//包名
                int messageType = getMessageTypeByPackageName(packageName);
                if (packageName.isEmpty()) return;
                String curDeviceVersion = OTAHelper.getInstance().getCurDeviceVersion();
                LogPrinter.i("jdoe_dafit", "messageType= " + messageType+",curDeviceVersion = "+curDeviceVersion);
                if (messageType < 0) return;
                if (TextUtils.isEmpty(curDeviceVersion)) return;
                String msg;
                if (TextUtils.isEmpty(phoneNo))
                    msg = titleName + " " + info;
                else
                    msg = phoneNo + "\n" + titleName + "\n" + info;
                crpBleConnection.sendMessage(msg, messageType, Integer.parseInt(curDeviceVersion));
                break;
            case "set_alarm_clock":
                int remindId = daFitData.getClockId();
                int hour = daFitData.getHour();
                int minute = daFitData.getMinute();
                int repeat = daFitData.getRepeatMode();
                boolean isEnable = daFitData.isEnableAlarmClock();
                CRPAlarmClockInfo alarmClockInfo = new CRPAlarmClockInfo();
                alarmClockInfo.setId(remindId);
                alarmClockInfo.setHour(hour);
                alarmClockInfo.setMinute(minute);
                alarmClockInfo.setRepeatMode(repeat);
                alarmClockInfo.setEnable(isEnable);
                crpBleConnection.sendAlarmClock(alarmClockInfo);
                break;
            case "sedentary_reminder":
                boolean isEnable2 = daFitData.isSedentaryEnable();
                crpBleConnection.sendSedentaryReminder(isEnable2);
                break;
            case "open_24_time_formate":
                boolean status = daFitData.isIs24On();
                int isOn = status ? 1 : 0;
                crpBleConnection.sendTimeSystem((byte) isOn);
                BLEManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        crpBleConnection.syncTime();
                    }
                }, 50);
                break;
            case "target_step":
                int step = daFitData.getTargetStep();
                crpBleConnection.sendGoalSteps(step);
                break;
        }
    }

    private CRPBleFirmwareUpgradeListener mFirmwareUpgradeListener = new CRPBleFirmwareUpgradeListener() {
        @Override
        public void onFirmwareDownloadStarting() {
            LogPrinter.i("jdoe_dafit", "onFirmwareDownloadStarting");
            mProgressDialog.setText("onFirmwareDownloadStarting...");
        }

        @Override
        public void onFirmwareDownloadComplete() {
            LogPrinter.i("jdoe_dafit", "onFirmwareDownloadComplete");
            mProgressDialog.setText("onFirmwareDownloadComplete...");
        }

        @Override
        public void onUpgradeProgressStarting() {
            LogPrinter.i("jdoe_dafit", "onUpgradeProgressStarting");
            mProgressDialog.setText("onUpgradeProgressStarting...");
        }

        @Override
        public void onUpgradeProgressChanged(int progress, float grantTotal) {
            LogPrinter.i("jdoe_dafit", "onUpgradeProgressChanged: " + progress);
            mProgressDialog.setProgress(progress);
        }

        @Override
        public void onUpgradeCompleted() {
            LogPrinter.i("jdoe_dafit", "onUpgradeCompleted");
            crpBleConnection.abortFirmwareUpgrade();
            mProgressDialog.setProgress(100);
            mProgressDialog.success();
        }

        @Override
        public void onUpgradeAborted() {
            LogPrinter.i("jdoe_dafit", "onUpgradeAborted");
            mProgressDialog.fail();
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            LogPrinter.i("jdoe_dafit", "onError: " + errorCode);
            crpBleConnection.abortFirmwareUpgrade();
            mProgressDialog.fail();
        }
    };
    private ProgressDialog mProgressDialog;

    private int getMessageTypeByPackageName(String packageName) {
        switch (packageName) {
            case MESSAGE_SMS:
            case MESSAGE_SMS_SAMSUNG:
                return ShareData.hasOpenANCSMessage(AppStudio.getInstance()) ? 1 : -1;
            case MESSAGE_QQ:
                return ShareData.hasOpenANCSQQ(AppStudio.getInstance()) ? 3 : -1;
            case MESSAGE_WECHAT:
                return ShareData.hasOpenANCSWechat(AppStudio.getInstance()) ? 2 : -1;
            case MESSAGE_PHONE:
                return ShareData.hasOpenANCSPhone(AppStudio.getInstance()) ? 0 : -1;
            case MESSAGE_WHATSAPP:
                return ShareData.hasOpenWhatApp(AppStudio.getInstance()) ? 4 : -1;
            case MESSAGE_SKYPE:
                return ShareData.hasOpenSkype(AppStudio.getInstance()) ? 7 : -1;
            case MESSAGE_LINE:
                return ShareData.hasOpenLine(AppStudio.getInstance()) ? 9 : -1;
        }
        return -1;
    }

    @Override
    public void onProgressChanged(int progress) {
        LogPrinter.i("jdoe_dafit onProgressChanged progress=  " + progress);
    }

    @Override
    public void onDownloadFail(boolean isCancel, String errorMsg) {
        LogPrinter.i("jdoe_dafit onDownloadFail isCancel=  " + isCancel + ",fail = " + errorMsg);
        String msg = TextUtils.isEmpty(errorMsg) ? AppStudio.getInstance().getString(R.string.download_fail) : errorMsg;
        ToastUtil.showToast(AppStudio.getInstance(), msg);
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        LogPrinter.i("jdoe_dafit onDownloadSuccess fileName=  " + filePath);
        mProgressDialog = new ProgressDialog(AppStudio.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//API 26
            mProgressDialog.getWindow().setType(2038);
        } else {
            mProgressDialog.getWindow().setType(2003);
        }
        mProgressDialog.show();
        crpBleConnection.startFirmwareUpgrade(mFirmwareUpgradeListener, filePath);
    }

}

package com.zalvelio.sportwatch.ble;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.crrepa.ble.conn.CRPBleConnection;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnSyncProgressListener;
import com.zalvelio.sportwatch.ble.encslib.ENCSManager;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.ble.service.CommandReceiver;
import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.extcmd.findphone.FindPhoneManager;
import com.elbevik.android4g2.extcmd.weather.WeatherManager;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.util.DebugUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.zaidl.IRequestService;
import com.elbevik.android4g2.zaidl.OnWatchSearchConnectListener;
import com.elbevik.android4g2.zaidl.OnWatchSyncListener;

public class MainService extends Service {
    public static final String name = "com.elbevik.android4g2.service.MainService";

    private PowerManager.WakeLock mWakeLock;
    private PowerManager pm;

    private static MainService mInstance;

    private BluetoothDeviceSearchResult curDevice;
    private WatchEntity curWatchEntity;

    private WatchTypeHolder watchTypeHolder;

    public void setWatchTypeHolder(WatchTypeHolder holder) {
        watchTypeHolder = holder;
    }

    public static MainService getInstance() {
        return mInstance;
    }

    private int watchNums = 0;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (RequestConstant.ACTION_UPDATE_LOGINENTITY.equals(action)) {
                MainService mainService = getInstance();
                if (mainService != null) {
                    LogPrinter.i("jdoe_dafit", "receiver loadLoginEntity --- ");
                    mainService.loadLoginEntity();
                }
            } else if (RequestConstant.ACTION_COMMAND.equals(action)) {
                Intent intent1 = new Intent(context, RequestService.class);
                intent1.putExtras(intent);
                context.startService(intent1);
            } else if (RequestConstant.ACTION_FIND_PHONE.equals(action)) {
                showFindMyPhoneMsg();
            }
        }
    };

    private long lastConnectTipsTime;
    private long lastDisConnectTipsTime;
    private OnDeviceConnectListener connListener = new OnDeviceConnectListener() {

        private boolean isConnect = false;

        @Override
        public void onConnect(int status, BluetoothDeviceSearchResult result) {
            WatchEntity thisWatch = null;
            if (mLoginEntity != null && result != null) {
                WatchEntity[] watchEntities = mLoginEntity.getWatch();
                if (watchEntities != null) {
                    for (WatchEntity wt : watchEntities) {
                        if (result.compare(wt.getType(), wt.getUuid())) {
                            thisWatch = wt;
                            curWatchEntity = thisWatch;
                            curDevice = result;
                            break;
                        }
                    }
                }
            }

            LogPrinter.e("Receiver :" + status + ",thisWatch :" + thisWatch);
            if (thisWatch != null) {
                checkNeedTipsState(status);
                if (status == 0) {  //连接成功同步系统时间到手表
                    if (WatchUtils.isS3(result.getRealType())) {
                        BluetoothLERequest.checkS3IsResultState(new OnBleRequestCallback<Boolean>() {
                            @Override
                            public void onCallback(int status, Boolean t) {
                                LogPrinter.i("checkS3IsResultState onCallback status:" + status + " t :" + t);
                                if (status == 0 && t != null) {
                                    if (t) {
                                        CommandReceiver.sendBroadcastSetS3Pointer();
                                    } else {
                                        BLEManager.syncTime();
                                    }
                                }
                            }
                        });
                    } else {
                        BLEManager.syncTime();
                        //如果是支持天气的手表，在服务里面把天气同步到手
                        if (WatchUtils.supportWeather(result)) {
                            WeatherManager.getInstance().setIsService(true).startSyncWeather();
                        }
                    }
                    if (!WatchUtils.isNoneAsl(result) && !WatchUtils.isDaFit(result)) {
                        AutoAslSyner.getInstance().execute();
                    }
                    if (WatchUtils.isDaFit(result)) {
                        BLEManager.getInstance().startSync(listener);
                        startService(new Intent(MainService.getInstance(), NotificationService.class));
                        // the firmware version, which OperateDaFitAction needs to send notifications ("check_ota" without a file)
                        DaFitData version = new DaFitData();
                        version.setOperation("check_ota");
                        BluetoothLERequest.controlDaFitDevice(version, BLEManager.getInstance().getBluetoothleConnector().getCRPBleConnection());
                    }
                    isConnect = true;
                    CommandReceiver.sendBlutoothConnectState(true, result);
                } else {
                    watchDisconnect();
                }
            } else {
                watchDisconnect();
            }
        }

        private void checkNeedTipsState(int status) {
            long curTime = System.currentTimeMillis();
            if (status == 0) {
                if ((curTime - 10 * 1000) > lastConnectTipsTime && !isConnect) {
                    lastConnectTipsTime = curTime;
                    ToastUtil.showToastRes(getApplicationContext(), R.string.device_connect);
                }
            } else {
                if ((curTime - 10 * 1000) > lastDisConnectTipsTime && isConnect) {
                    lastDisConnectTipsTime = curTime;
                    ToastUtil.showToastRes(getApplicationContext(), R.string.device_disconnect);
                }
            }
        }

        private void watchDisconnect() {
            CommandReceiver.sendBlutoothConnectState(false, null);
            AutoAslSyner.getInstance().stop();
            isConnect = false;
        }
    };

    private LoginEntity mLoginEntity;

    private void loadLoginEntity() {

        LoginEntity nStorage = InterfaceFactory.getNewGhostLoginEntity();
        Log.d("MainService", "loadLoginEntity loginEntity :" + nStorage);
        LogPrinter.i("jdoe_dafit", "loadLoginEntity  loginEntity= " + nStorage);
        if (nStorage == null) {
            stopSelf();
            return;
        }
        this.mLoginEntity = nStorage;
        BLEManager.getInstance().setLoginEntity(mLoginEntity);
        WatchEntity[] watchEntities = mLoginEntity.getWatch();
        if (watchEntities != null) {
            int newNumber = watchEntities.length;
            LogPrinter.i("jdoe_dafit", "newNumber = " + newNumber + ", watchNums = " + watchNums);
            if (newNumber != watchNums) {
                BLEManager.getInstance().disconnectUnBoundDevice();
                watchNums = newNumber;
            }
        }
        BLEManager.getInstance().autoConnect();
        BLEManager.getInstance().registerGlobalListener(connListener);
    }

    private void initANCS() {
        ENCSManager.getInstance().setAction(getPackageName());
        ENCSManager.getInstance().initService();
    }

    @Override
    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter(RequestConstant.ACTION_COMMAND);
        intentFilter.addAction(RequestConstant.ACTION_UPDATE_LOGINENTITY);
        intentFilter.addAction(RequestConstant.ACTION_FIND_PHONE);
        registerReceiver(receiver, intentFilter);
        pm = (PowerManager) getSystemService(POWER_SERVICE);
        AutoAslSyner.getInstance().init(this);

        DebugUtils.reinitDebugParse();
        LogPrinter.i("jdoe_dafit", "onCreate loadLoginEntity --- ");
        loadLoginEntity();
        mInstance = this;
        initANCS();
    }

    private void addLock() {
        removeLock();
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
            if (mWakeLock != null) {
                mWakeLock.acquire();
            }
        }

    }

    private void removeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    public PendingIntent getPendingIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, MainActivity.class));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showFindMyPhoneMsg() {
        FindPhoneManager.notifyFindPhoneAlert(this);
    }

    private Notification syncingNotifyAlert() {
        Notification notification = new NotificationCompat.Builder(MainService.this, "runnerkit_channel_id_02")
                .setContentTitle(getResources().getString(AppStudio.getInstance().getApplicationInfo().labelRes))
                .setContentText(getResources().getString(AppStudio.getInstance().getApplicationInfo().labelRes) + getResources().getString(R.string.app_data_sync))
                .setSmallIcon(AppStudio.getInstance().getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .build();
        notification.contentIntent = getPendingIntent();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    private void destoryANCS() {
        ENCSManager.destory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryANCS();
        if (BLEManager.hasInstance()) {
            BLEManager.getInstance().removeGlobalListener(connListener);
            BLEManager.getInstance().destory();
        }
        LogPrinter.i("com.elbevik.android4g2.service.MainService onDestroy");
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        removeLock();
        pm = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (BLEManager.hasInstance()) {
            CommandReceiver.sendBlutoothConnectAndSyncState(BLEManager.getInstance().isChannelWriteEnable(),
                    BLEManager.getInstance().isBluetoothSyncing(), BLEManager.getInstance().getBluetoothDeviceSearchResult());
            CommandReceiver.sendWatchTypeHolder(watchTypeHolder);
        }
        setServiceForeground();
        return START_STICKY;
    }

    private void setServiceForeground() {
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_NO_CREATE);

        Notification notification = new NotificationCompat.Builder(MainService.this, "runnerkit_channel_id_02")
                .setContentTitle(getString(getApplicationInfo().labelRes))
                .setContentText(getString(getApplicationInfo().labelRes) + " is Working.")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(AppStudio.getInstance().getApplicationInfo().icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), AppStudio.getInstance().getApplicationInfo().icon))
                .setContentIntent(pendingIntent)
                .build();
        startForeground(1, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBindStub;
    }

    private IRequestService.Stub mBindStub = new IRequestService.Stub() {
        @Override
        public void stopSearchAndAutoConnect() throws RemoteException {
            BLEManager.getInstance().stopSearch();
            BLEManager.getInstance().autoConnect();
        }

        @Override
        public void startSync() throws RemoteException {
            startSyncNotify();
            BLEManager.getInstance().startSync(listener);
        }

        @Override
        public void stopSync() throws RemoteException {
            BLEManager.getInstance().stopSync();
        }

        @Override
        public void disconnect() throws RemoteException {
            Log.d("MainService", "IRequestService disconnect");
            BLEManager.getInstance().disconnect();
        }

        @Override
        public void registerOnWatchSyncListener(OnWatchSyncListener listener) throws RemoteException {
            remoteListeners.register(listener);
        }

        @Override
        public void removeOnWatchSyncListener(OnWatchSyncListener listener) throws RemoteException {
            remoteListeners.unregister(listener);
        }

        @Override
        public void startSearch(final OnWatchSearchConnectListener listener) throws RemoteException {
            BLEManager.getInstance().stopAutoSearch();
            BLEManager.getInstance().startSearch(new OnBluetoothDeviceSearchListener() {
                @Override
                public void onSearch(int status, BluetoothDeviceSearchResult result) {
                    try {
                        listener.onSearch(status, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void connect(BluetoothDeviceSearchResult result, final OnWatchSearchConnectListener listener) throws RemoteException {
            BLEManager.getInstance().stopSearch();
            BLEManager.getInstance().connect(result, new OnDeviceConnectListener() {
                @Override
                public void onConnect(int status, BluetoothDeviceSearchResult result) {
                    try {
                        listener.onConnect(status, result);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private RemoteCallbackList<OnWatchSyncListener> remoteListeners = new RemoteCallbackList<>();
    private OnSyncProgressListener listener = new OnSyncProgressListener() {
        @Override
        public void onSyncFail(int errorCode, String errorMsg) {
            stopSyncNotify();
            int N = remoteListeners.beginBroadcast();
            for (int i = 0; i < N; i++) {
                OnWatchSyncListener remoteListener = remoteListeners.getBroadcastItem(i);
                try {
                    remoteListener.onSyncFail(errorCode, errorMsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            remoteListeners.finishBroadcast();
        }

        @Override
        public void onSync(int status, int progressCount, String msg) {
            int N = remoteListeners.beginBroadcast();
            for (int i = 0; i < N; i++) {
                OnWatchSyncListener remoteListener = remoteListeners.getBroadcastItem(i);
                try {
                    remoteListener.onSync(status, progressCount, msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            remoteListeners.finishBroadcast();

            if (status == 0) {
                stopSyncNotify();
                if (curDevice != null && !WatchUtils.isThridPartDevice(curDevice.getRealType())) {
                    initDefaultSettings();
                }
            }
        }
    };

    private void startSyncNotify() {
        addLock();
        startForeground(1, syncingNotifyAlert());
    }

    private void stopSyncNotify() {
        removeLock();
        stopForeground(true);
    }

    private void initDefaultSettings() {
        if (curWatchEntity != null) {
            if (curWatchEntity.isHaveDeviceUIDisplayable()) {
                initDeviceUi();
            }
        }
        if (curDevice != null && !curDevice.isE2Protocol()) {
            boolean isC1 = WatchUtils.is917(curDevice.getRealType()) || WatchUtils.isC1(curDevice.getRealType());
            boolean hasCheckHeart = UserExtend.isOpen(AppStudio.getInstance().getLoginEntity().getUserExtend().getHasMeasureHeart());
            LogPrinter.i("设置心率检测规则 jdoe add is917 = " + isC1 + ", hasMeasureHeart = " + hasCheckHeart);
            if (WatchUtils.is917(curDevice.getRealType()) || WatchUtils.isC1(curDevice.getRealType())) {
                int step = 15;
                BluetoothLERequest.userSetHeartMonitorAutoTimeAndStep(true, hasCheckHeart ? 1 : 0, step, new OnBleRequestCallback<Boolean>() {
                    @Override
                    public void onCallback(int status, Boolean t) {
                        LogPrinter.i("newPro for 917 " + "设置心率检测规则 " + " userSetHeartMonitorAutoTimeAndStep onCallback status:" + (status == 0 ? "设置心率检测周期成功" : "设置心率检测周期失败"));
                    }
                });
            } else if (WatchUtils.isDaFit(curDevice)) {
                DaFitData data = new DaFitData();
                data.setOperation("auto_measure_heart");
                data.setTime(hasCheckHeart ? 1 : 0);
                data.setDeviceType(curDevice.getRealType());

                CRPBleConnection crpBleConnection = BLEManager.getInstance().getBluetoothleConnector().getCRPBleConnection();
                if (crpBleConnection != null) {
                    BluetoothLERequest.controlDaFitDevice(data, crpBleConnection);
                }

            } else {
                BluetoothLERequest.userSetHeartMonitorAutoTime(hasCheckHeart ? 1 : 0, new OnBleRequestCallback<Boolean>() {
                    @Override
                    public void onCallback(int status, Boolean t) {
                        LogPrinter.i("old " + "设置心率检测规则 " + " userSetHeartMonitorAutoTimeAndStep onCallback status:" + (status == 0 ? "设置心率检测周期成功" : "设置心率检测周期失败"));
                    }
                });
            }
        }
    }

    private void initDeviceUi() {
        String curDeviceUISet = ShareData.getDeviceUISet(this);
        StringBuilder sb = new StringBuilder();
        // one slot per UI item 0..9: its letter if enabled, a blank otherwise
        for (int i = 0; i < 10; i++) {
            if (curDeviceUISet.contains(i + "")) {
                sb.append("ABCDEFGHIJ".charAt(i));
            } else {
                sb.append(" ");
            }
        }
        BluetoothLERequest.userC1DeviceUISet(sb.toString(), new OnBleRequestCallback<Boolean>() {
            @Override
            public void onCallback(int status, Boolean t) {
                LogPrinter.i("初始化设备UI " + "onCallback status:" + (status == 0 ? "初始化设备UI成功" : "初始化设备UI失败"));
            }
        });
    }
}

package com.elbevik.android4g2.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.com.DataUpdateNotify;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.ui.ext.BluetoothOpener;
import com.elbevik.android4g2.ui.ext.WatchS3PointerTimeSetterProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BLEManagerProxy {

    private static BLEManagerProxy mInstance;
    private boolean isSyncing = false;
    private WatchS3PointerTimeSetterProxy _s3PointerSetProxy = new WatchS3PointerTimeSetterProxy();

    public boolean isBluetoothSyncing() {
        return isSyncing;
    }
    public boolean isBluetoothAdapterEnable(){
        BluetoothAdapter adapter = getAdapter();
        return adapter!=null && adapter.isEnabled();
    }
    private BluetoothAdapter getAdapter() {
        return ((BluetoothManager) AppStudio.getInstance().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }
    private DeviceConnectManager _deviceConnectManager = new DeviceConnectManager();
    public boolean isChannelWriteEnable() {
        return _deviceConnectManager.isChannelWriteEnable();
    }

    public void registerGlobalListener(OnDeviceConnectListener listener) {
        _deviceConnectManager.registerGlobalListener(listener);
    }

    public BluetoothDeviceSearchResult getBluetoothDeviceSearchResult() {
        return _deviceConnectManager.getBluetoothDeviceSearchResult();
    }
    public boolean isProtoBufProtocol(){
        return getBluetoothDeviceSearchResult()!=null && getBluetoothDeviceSearchResult().isE2Protocol();
    }

    public void removeGlobalListener(OnDeviceConnectListener listener) {
        _deviceConnectManager.removeGlobalListener(listener);
    }

    private void callbackDeviceConnect(boolean isConnect, BluetoothDeviceSearchResult device) {
        _deviceConnectManager.callbackDeviceConnect(isConnect, device);
    }

    public static BLEManagerProxy getInstance() {
        if (mInstance == null) {
            mInstance = new BLEManagerProxy();
        }
        return mInstance;
    }

    private BLEManagerProxy() {
    }

    private class DeviceConnectManager {
        private boolean isConnect = false;
        private BluetoothDeviceSearchResult mDevice;
        private Vector<OnDeviceConnectListener> mGlobalConnectListeners = new Vector<OnDeviceConnectListener>();

        public boolean isChannelWriteEnable() {
            return isConnect;
        }

        public void registerGlobalListener(OnDeviceConnectListener listener) {
            if (!mGlobalConnectListeners.contains(listener)) {
                synchronized (mGlobalConnectListeners) {
                    mGlobalConnectListeners.add(listener);
                }

                if (listener != null) {
                    listener.onConnect(isChannelWriteEnable() ? 0 : -1, mDevice);
                }
            }
        }

        public BluetoothDeviceSearchResult getBluetoothDeviceSearchResult() {
            return mDevice;
        }

        public void removeGlobalListener(OnDeviceConnectListener listener) {
            synchronized (mGlobalConnectListeners) {
                mGlobalConnectListeners.remove(listener);
            }
        }

        private void callbackDeviceConnect(final boolean isConnect, final BluetoothDeviceSearchResult mDevice) {
            this.isConnect = isConnect;
            this.mDevice = mDevice;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mGlobalConnectListeners) {
                        for (int i = 0; i < mGlobalConnectListeners.size(); i++) {
                            OnDeviceConnectListener listener = mGlobalConnectListeners
                                    .get(i);
                            if (listener != null) {
                                listener.onConnect(
                                        isChannelWriteEnable() ? 0 : -1,
                                        DeviceConnectManager.this.mDevice);
                            }
                        }
                    }
                }
            });
        }

    }

    private DeviceTypeManager _deviceTypeManager = new DeviceTypeManager();

    public void regOnDeviceTypeListener(OnDeviceTypeListener listener) {
        _deviceTypeManager.regOnDeviceTypeListener(listener);
    }

    public void removeOnDeviceTypeListener(OnDeviceTypeListener listener) {
        _deviceTypeManager.removeOnDeviceTypeListener(listener);
    }

    public void notifyDeviceType(WatchTypeHolder holder) {
        _deviceTypeManager.notifyDeviceType(holder);
    }


    private Handler mHandler = new Handler(AppStudio.getInstance().getMainLooper());

    public interface OnDeviceTypeListener {
        void onDeviceType(WatchTypeHolder holder);
    }

    private class DeviceTypeManager {
        private List<OnDeviceTypeListener> list = new ArrayList<OnDeviceTypeListener>();
        private WatchTypeHolder currHolder;

        public void regOnDeviceTypeListener(OnDeviceTypeListener listener) {
            if (!list.contains(listener)) {
                list.add(listener);
            }
            listener.onDeviceType(currHolder);
        }

        public void removeOnDeviceTypeListener(OnDeviceTypeListener listener) {
            if (list.contains(listener)) {
                list.remove(listener);
            }
        }

        public void notifyDeviceType(WatchTypeHolder currHolder) {

            if (currHolder != null) {
                this.currHolder = currHolder;
                for (OnDeviceTypeListener lis : list) {
                    lis.onDeviceType(this.currHolder);
                }
            }
        }
    }

    /**
     * 通知服务更新登录实体类数据;
     */
    public void notifyServiceUpdateLoginEntity() {
        Intent intent = new Intent(RequestConstant.ACTION_UPDATE_LOGINENTITY);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    private BroadcastReceiver _receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogPrinter.i("CommandCallbackReceiver ：" + action);
            if (RequestConstant.ACTION_COMMAND_SERVICE_REQUEST.equals(action)) {
                String key = intent
                        .getStringExtra("service_request_key");
                if ("open_bluetooth".equals(key)) {
                    bleOpener.openBlueTooth();
                } else if ("set_s3_pointer".equals(key)) {
                    _s3PointerSetProxy.startS3PointerSetActivity();
                }
            } else if (RequestConstant.ACTION_COMMAND_BLE_STATE.equals(action)) {
                String key = intent.getStringExtra("ble_state_key");
                if ("allstate".equals(key)) {
                    isSyncing = intent.getBooleanExtra(
                            "issyncing", false);
                    boolean isconnect = intent
                            .getBooleanExtra(
                                    "isconnet",
                                    false);
                    BluetoothDeviceSearchResult device = null;
                    if (isconnect) {
                        device = intent
                                .getParcelableExtra("BLE_DEVICE");
                        LogPrinter.i("1 connect Device:" + device);
                    }
                    callbackDeviceConnect(isconnect, device);
                } else if ("isconnet"
                        .equals(key)) {
                    boolean isconnect = intent.getBooleanExtra(
                            "result", false);
                    BluetoothDeviceSearchResult device = null;
                    if (isconnect) {
                        device = intent
                                .getParcelableExtra("BLE_DEVICE");
                        LogPrinter.i("2 connect Device:" + device);
                    }
                    callbackDeviceConnect(isconnect, device);
                } else if ("issyncing"
                        .equals(key)) {
                    isSyncing = intent.getBooleanExtra(
                            "result", false);
                }
            } else if (RequestConstant.ACTION_COMMAND_CALLBACK.equals(action)) {
                BluetoothLERequestProxy.processCallback(intent);
            } else if (RequestConstant.ACTION_COMMAND_WATCHTYPE.equals(action)) {
                WatchTypeHolder holder = intent
                        .getParcelableExtra("type_Parcel");
                BLEManagerProxy.getInstance().notifyDeviceType(holder);
            } else if (RequestConstant.ACTION_SYNC.equals(action)) {
                isSyncing = intent
                        .getBooleanExtra(RequestConstant.ACTION_EXTRA_ISSTART,
                                false);
                LogPrinter.i("4 connect Device:  isSyncing = " + isSyncing);
            } else if (DataUpdateNotify.ACTION_START_UPLOAD_DATA.equals(action)) {
                InterfaceFactory.startUploadDataNow();
            }
        }

    };

    private BluetoothOpener bleOpener = new BluetoothOpener();

    public void registerCallbackReceiver(Context context) {
        IntentFilter Filter = new IntentFilter(
                RequestConstant.ACTION_COMMAND_CALLBACK);
        Filter.addAction(RequestConstant.ACTION_COMMAND_SERVICE_REQUEST);
        Filter.addAction(RequestConstant.ACTION_COMMAND_BLE_STATE);
        Filter.addAction(RequestConstant.ACTION_COMMAND_WATCHTYPE);
        Filter.addAction(RequestConstant.ACTION_SYNC);
        Filter.addAction(DataUpdateNotify.ACTION_START_UPLOAD_DATA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(_receiver, Filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(_receiver, Filter);
        }
    }

    public void unregisterCallbackReceiver(Context context) {
        if (_receiver != null) {
            context.unregisterReceiver(_receiver);
        }
        bleOpener.resetRequestState();
    }
}

package com.zalvelio.sportwatch.ble.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvelio.sportwatch.ble.MainService;
import com.zalvelio.sportwatch.ble.RequestService;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.application.AppStudio;

public class CommandReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intent1 = new Intent(context,RequestService.class);
        intent1.putExtras(intent);
        context.startService(intent1);
    }

    public static void sendBroadcastOpenBluetooth(){
        LogPrinter.i("sendBroadcastOpenBluetooth");
        Intent intent = new Intent(RequestConstant.ACTION_COMMAND_SERVICE_REQUEST);
        intent.putExtra(RequestConstant.SERVICE_REQUEST_KEY, RequestConstant.SERVICE_REQUEST_OPEN_BLUETOOTH);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    public static void sendBlutoothConnectState(boolean isConnect, BluetoothDeviceSearchResult device) {
        LogPrinter.e("Receiver sendBlutoothConnectState isConnect:"+isConnect+",device :"+device);
        Intent intent = new Intent(RequestConstant.ACTION_COMMAND_BLE_STATE);
        intent.putExtra(RequestConstant.BLE_STATE_KEY, RequestConstant.BLE_STATE_ISCONNECT);
        intent.putExtra(RequestConstant.BLE_STATE_RESULT, isConnect);
        if(isConnect) {
            intent.putExtra(RequestConstant.BLE_DEVICE, device);
        }
        AppStudio.getInstance().sendBroadcast(intent);
    }
    public static void sendBlutoothConnectAndSyncState(boolean isConnect,boolean isSyncing, BluetoothDeviceSearchResult device) {
        Intent intent = new Intent(RequestConstant.ACTION_COMMAND_BLE_STATE);
        intent.putExtra(RequestConstant.BLE_STATE_KEY, RequestConstant.BLE_STATE_ALL);
        intent.putExtra(RequestConstant.BLE_STATE_ISCONNECT, isConnect);
        intent.putExtra(RequestConstant.BLE_STATE_ISSYNCING, isSyncing);
        if(isConnect) {
            intent.putExtra(RequestConstant.BLE_DEVICE, device);
        }
        AppStudio.getInstance().sendBroadcast(intent);
    }

    public static void sendBroadcastSetS3Pointer(){
        LogPrinter.i("sendBroadcastSetS3Pointer");
        Intent intent = new Intent(RequestConstant.ACTION_COMMAND_SERVICE_REQUEST);
        intent.putExtra(RequestConstant.SERVICE_REQUEST_KEY, RequestConstant.SERVICE_REQUEST_S3_SET_POINTER);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    public static void sendFindPhone() {
        Intent intent = new Intent(RequestConstant.ACTION_FIND_PHONE);
        AppStudio.getInstance().sendBroadcast(intent);
    }
    public static void sendCamera() {
        Intent intent = new Intent(RequestConstant.ACTION_CAMERA);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    public static void sendStartRunning() {
        Intent intent = new Intent(RequestConstant.ACTION_RUNNING_START);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    public static void sendEndRunning() {
        Intent intent = new Intent(RequestConstant.ACTION_RUNNING_END);
        AppStudio.getInstance().sendBroadcast(intent);
    }

    public static void sendBroadcastWatchTypeHolder(WatchTypeHolder holder){
        sendWatchTypeHolder(holder);
        MainService.getInstance().setWatchTypeHolder(holder);
    }

    public static void sendWatchTypeHolder(WatchTypeHolder holder) {
        if(holder != null) {
            Intent intent = new Intent(RequestConstant.ACTION_COMMAND_WATCHTYPE);
            intent.putExtra(RequestConstant.REQUEST_PARAMS_PARCEL, holder);
            AppStudio.getInstance().sendBroadcast(intent);
        }
    }
}

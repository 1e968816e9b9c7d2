package com.zalvelio.sportwatch.ble;

import android.util.Log;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;

public class SseriseSyncer extends BaseBleSyncer {
    public SseriseSyncer(BluetoothSynchronizer syncer, LoginEntity loginEntity, WatchEntity watch) {
        super(syncer,loginEntity,watch);

        Log.i("zyhua", "SseriseSyncer");

    }

    @Override
    void performSync(){
        while (true) {
            switch (flowIndex) {
                case 0:
                    callbackSyncProgress(6, null);
                    setPersonField();
                    break;
                case 1:

                    callbackSyncProgress(6, null);
                    compareNeedReadStepFile();
                    break;
                case 2:

                    callbackSyncProgress(6, null);
                    //获取步数运动
                    readStepData();
                    break;
                case 3: {
                    //有单独读取命令
                    callbackSyncProgress(6, "");
                    if (isFSeriseHaveBPM()) {

                        //获取游标
                        readBpmFileList();
                        //指定读取范围
                        if (WatchUtils.is017(currDevice.getRealType())) {
                            read017BpmData();
                        }else {
                            readBpmData();
                        }
                    } else if(isSSeriseHavaCheckIn()) {
                        // 读取s系打卡文件夹
                        readStepCheckin();
                    }

                    if (!WatchUtils.is017(currDevice.getRealType())){
                        getDataEnd();
                    }
                }
                break;
                case 4: {

                    if (WatchUtils.is017(currDevice.getRealType())) {
                        read017HourData();
                        getDataEnd();
                    }
                }
                break;
                case 5: {
                    if (!InterfaceFactory.isOnline() && WatchUtils.isCseries(currDevice.getRealType())) {
                        Log.i("zyhua", "performSync 4 get activity size");
                        getActivityTimeListDataSize();
                    }
                }
                break;
                case 6: {
                    if (!InterfaceFactory.isOnline() && WatchUtils.isCseries(currDevice.getRealType())) {
                        Log.i("zyhua", "performSync 5 get detail activity");
                        getActivityTimeListData();
                    }
                }
                break;
                default:
                    callbackSuccess();
                    return;
            }
            flowIndex++;
            if (isBreak()) {
                break;
            }
        }
    }

    private boolean isFSeriseHaveBPM(){
        return WatchUtils.isHavaBPM(currDevice.getRealType());
    }
    private boolean isSSeriseHavaCheckIn(){
        return WatchUtils.isHavaCheckIn(currDevice.getRealType());
    }
}

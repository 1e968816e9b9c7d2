package com.zalvelio.sportwatch.ble;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.agpsaction.AGPSFileManager;
import com.zalvelio.sportwatch.agpsaction.FileInfo;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.IRetryCallback;
import com.zalvelio.sportwatch.ble.util.RetryRunner;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.ToastUtil;

public class NewProtoAgpsSyncRunnable implements Runnable, IRetryCallback {
    private OnBleRequestCallback<Integer> callback;
    private Object syncObj = new Object();
    private boolean isFail = false;
    private int resultInt = 0;
    private DeviceInfo.DeviceInfoPull deviceInfoPull;
    private int sendFileIndex, sendDataIndex;

    public NewProtoAgpsSyncRunnable(OnBleRequestCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        switchHighSpeedMode(true);
        syncAGPS();
        switchHighSpeedMode(false);
        callbackResult();
    }

    private void callbackResult() {
        if (callback != null) {
            callback.onCallback(isFail ? -1 : 0, isFail ? -1 : resultInt);
        }
        callback = null;
    }

    /**
     * 开启、关闭高速模式
     *
     * @param open true: 开启高速模式 false:关闭高速模式
     */
    private void switchHighSpeedMode(final boolean open) {
        new RetryRunner(this) {
            @Override
            protected void doInterface() {
                BluetoothLERequest.setE2SyncMode(open, new OnBleRequestCallback<DeviceInfo.DeviceInfoPull>() {
                    @Override
                    public void onCallback(int code, DeviceInfo.DeviceInfoPull deviceInfoPull) {
                        if (open) {
                            NewProtoAgpsSyncRunnable.this.deviceInfoPull = deviceInfoPull;
                        }
                        LogPrinter.i("Syncer 开启高速模式 result ：" + (code == 0));
                        boolean isSuc = code == 0;
                        publish(isSuc);
                    }
                });
            }
        }.startRun();
    }

    /**
     * 更新AGPS数据
     */
    private void syncAGPS() {
        if (null == deviceInfoPull || false == deviceInfoPull.getIsSupportAgps()) {
            return;
        }
        final int time = deviceInfoPull.getAgpsUpdateTime();
        LogPrinter.i("Syncer pushAGPSData deviceInfoPull :" + deviceInfoPull + ",time :" + time);
        FileInfo fileInfo = AGPSFileManager.getInstance().loadFileInfo();
        if (fileInfo == null) {
            return;
        }
        final int agpsTime = NumberUtils.getSecond(fileInfo.srcDownloadTime);
        if (time == agpsTime) {
            LogPrinter.i("Syncer time == agpsTime return");
            resultInt = 1;
            ToastUtil.showToast(AppStudio.getInstance(), AppStudio.getInstance().getString(R.string.tv_agps_file_lastest));
            return;
        }
        byte[] agpsData = AGPSFileManager.getInstance().getAGPSFileData(time);
        LogPrinter.i("Syncer pushAGPSData deviceInfoPull deviceAgpsTime :" + time + ", agpsTime:" + agpsTime
                + ",agpsData is null :" + (agpsData == null));
        if (agpsData != null) {
            final int fullCrc = BleUtils.genCrc(agpsData) & 0xFFFF;
            sendDataIndex = 0;
            sendFileIndex = 0;
            // 向上取整
            final int fileLength = agpsData.length % 200 == 0 ? agpsData.length / 200 :
                    agpsData.length / 200 + 1;
            while (sendDataIndex < agpsData.length) {
                final int readLen = Math.min(200, agpsData.length - sendDataIndex);
                final byte[] appendFlag = new byte[readLen];
                LogPrinter.i("Syncer pushAGPSData  sendFileIndex :"  + sendFileIndex + ",sendDataIndex :" + sendDataIndex +
                        ",fileLength :" + fileLength + ",agpsTime:" + agpsTime + ",readLen :" + readLen);
                System.arraycopy(agpsData, sendDataIndex, appendFlag, 0, readLen);
                new RetryRunner(this) {
                    @Override
                    protected void doInterface() {
                        BluetoothLERequest.pushAGPSData(sendFileIndex, fileLength,
                                agpsTime, appendFlag, 1, fullCrc, new OnBleRequestCallback<Boolean>() {
                            @Override
                            public void onCallback(int code, Boolean is) {
                                LogPrinter.i("Syncer pushAGPSData result ：" + (code == 0) + ", sendFileIndex :" + sendFileIndex +
                                        ",sendDataIndex :" + sendDataIndex + ",fileLength :" + fileLength + ",agpsTime:" + agpsTime +
                                        ",readLen :" + readLen);
                                boolean isSuc = code == 0;
                                publish(isSuc);
                            }
                        });
                    }
                }.startRun();

                if (isFail) {
                    return;
                }
                sendDataIndex += readLen;
                sendFileIndex++;
            }
            resultInt = 0;
        }
    }

    @Override
    public void retryInterface() {

    }

    @Override
    public void callbackInterface() {

    }

    @Override
    public boolean canRetry() {
        return BLEManager.getInstance().isChannelWriteEnable();
    }

    @Override
    public void threadWait() {
        waitThread();
    }

    @Override
    public void threadWakeup() {
        wakeupThread();
    }

    @Override
    public void resultFail() {
        isFail = true;
    }

    private void waitThread() {
        try {
            synchronized (syncObj) {
                syncObj.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void wakeupThread() {
        synchronized (syncObj) {
            syncObj.notify();
        }
    }
}

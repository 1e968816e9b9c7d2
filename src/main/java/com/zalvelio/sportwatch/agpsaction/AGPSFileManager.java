package com.zalvelio.sportwatch.agpsaction;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.AgpsSyncRunnable;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.NewProtoAgpsSyncRunnable;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 1.远程获取文件信息 和 本地存储文件信息对比检查 2. 如果需要下载， 则下载文件并保存至固定目录
 * 
 * 
 */
public class AGPSFileManager implements AGPSFileDownloader.OnProgressChangedListener,
        OnBleRequestCallback<Integer> {
    private static AGPSFileManager mInstance;
    private String responseContent;
    private static String jsonPath = ConstantValue.DIR_AGPS_CACHES + File.separator + "agps.v";
    private OnAGPSFileExistListener listener;
    private boolean isSyncing = false;
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private OnBleRequestCallback<Integer> outterCallback;
    private Runnable runnable;
    private Object mSyncObject = new Object();
    private final Object mSyncObj = new Object();

    private AGPSFileManager() {

    }

    public static interface OnAGPSFileExistListener {
        public void onFileExist(boolean isExist);
    }

    private String getUrlBase() {
        return ServiceConstant.URL_FILE + "pic/agps/";
    }

    public static synchronized AGPSFileManager getInstance() {
        if (mInstance == null) {
            mInstance = new AGPSFileManager();
        }
        return mInstance;
    }

    private void startSync() {
        synchronized (mSyncObj) {
            isSyncing = true;
        }
    }

    private void endSync() {
        synchronized (mSyncObj) {
            isSyncing = false;
        }
    }

    private boolean needGetFileInfo() {
        File conFile = new File(jsonPath);
        if (!conFile.exists()) {
            return true;

        }

        FileInfo info = loadFileInfo();
        if (info == null) {
            return true;
        } else {
            Calendar instance = Calendar.getInstance();
            int year = NumberUtils.getSecond(info.srcDownloadTime);
            long timeInMillis = instance.getTimeInMillis();
            try {
                // downloaded less than two hours ago
                boolean needUpdate = timeInMillis / 1000 - year < 7200L;
                boolean fileExist = new File(ConstantValue.DIR_AGPS_CACHES, info.srcFileName).exists();
                if (needUpdate && fileExist) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public void startCheck() {
        if (isSyncing) {
            return;
        }

        startSync();
        if (needGetFileInfo()) {
            LogPrinter.i("AGPSFileManager startCheck " + getUrlBase() + "record.json");

            AsyncHttpClient client = new AsyncHttpClient();
            client.get(AppStudio.getInstance(), getUrlBase() + "record.json",
                    new JsonHttpResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            LogPrinter.i("AGPSFileManager response :" + response);
                            responseContent = response.toString();
                            long time = response.optLong("downloadTime", -1);
                            String fileName = response.optString("fileName");
                            if (time != -1 && !TextUtils.isEmpty(fileName) && isInCacheDir(fileName)) {
                                File conFile = new File(jsonPath);
                                if (conFile.exists()) {
                                    LogPrinter.i("AGPSFileManager file exists");
                                    FileInfo info = loadFileInfo();
                                    if (info != null && time == info.srcDownloadTime
                                            && info.srcFileName.equals(fileName)
                                            && new File(ConstantValue.DIR_AGPS_CACHES, fileName).exists()) {
                                        // 目标文件已经存在
                                        if (listener != null) {
                                            listener.onFileExist(info != null);
                                            listener = null;
                                        }
                                        endSync();
                                    } else {
                                        downloadFile(fileName);
                                    }
                                } else {
                                    downloadFile(fileName);
                                }
                            } else {
                                endSync();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, String response) {
                            super.onFailure(throwable, response);
                            endSync();
                            LogPrinter.e("请求agps文件失败" + "  error = " + throwable.getMessage() + ", content = "
                                    + response);
                            ToastUtil.showToast(AppStudio.getInstance(),
                                    AppStudio.getInstance().getString(R.string.connectServError));
                        }

                    });
        } else {
            FileInfo info = loadFileInfo();
            LogPrinter.i("read saveVersion time:" + info.srcDownloadTime + ",fileName :" + info.srcFileName);
            if (listener != null) {
                listener.onFileExist(info != null);
                listener = null;
            }
            endSync();
        }

    }

    private static boolean isInCacheDir(String fileName) {
        try {
            String base = new File(ConstantValue.DIR_AGPS_CACHES).getCanonicalPath();
            String target = new File(ConstantValue.DIR_AGPS_CACHES, fileName).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadFile(String fileName) {
        LogPrinter.i("AGPSFileManager downloadFile :" + fileName);
        File target = new File(ConstantValue.DIR_AGPS_CACHES, fileName);
        if (target.exists()) {
            target.delete();
        }
        AGPSFileDownloader downloader = new AGPSFileDownloader(AppStudio.getInstance(),
                fileName, ConstantValue.DIR_AGPS_CACHES, getUrlBase() + fileName);

        downloader.setOnProgressChangedListener(this);
        downloader.download();
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public void onDownloadFail(boolean isCancel, String content) {
        endSync();
    }

    @Override
    public void onDownloadSuccess(String fileName) {
        saveVersion();
    }

    private void saveVersion() {
        File json = new File(jsonPath);
        if (!json.getParentFile().exists()) {
            json.getParentFile().mkdirs();
        }

        try {
            FileOutputStream fos = new FileOutputStream(jsonPath);
            fos.write(responseContent.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileInfo info = loadFileInfo();
        LogPrinter.i("read saveVersion time:" + info.srcDownloadTime + ",fileName :" + info.srcFileName);
        if (listener != null) {
            listener.onFileExist(info != null);
            listener = null;
        }
        endSync();
    }

    public FileInfo loadFileInfo() {

        File conFile = new File(jsonPath);
        if (conFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(conFile);
                byte[] array = new byte[1024];
                int length = fis.read(array);
                String content = new String(array, 0, length);
                JSONObject obj = new JSONObject(content);
                long time = obj.optLong("downloadTime", -1);
                String fileName = obj.optString("fileName");

                return new FileInfo(time, fileName);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return null;
    }

    /**
     * 读取本地缓存的 agps 文件数据
     */
    public byte[] getAGPSFileData(int index) {
        FileInfo fileInfo = AGPSFileManager.getInstance().loadFileInfo();
        if (fileInfo == null) {
            return null;
        }
        File srcFile = new File(ConstantValue.DIR_AGPS_CACHES, fileInfo.srcFileName);
        if (srcFile.exists()) {
            try {
                FileInputStream fis = new FileInputStream(srcFile);
                ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = fis.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                }
                baos.flush();
                byte[] src = baos.toByteArray();
                baos.close();
                fis.close();
                return src;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    public synchronized void startSyncAgps(final OnBleRequestCallback<Integer> callback) {
        synchronized (mSyncObject) {
            if (runnable != null) {
                return;
            }
            final BluetoothDeviceSearchResult result = BLEManager.getInstance()
                    .getBluetoothDeviceSearchResult();

            if (result == null || !WatchUtils.supportAgps(result)) {
                return;
            }

            outterCallback = callback;
            if (WatchUtils.isProtoBufProtocol(result)) {
                runnable = new NewProtoAgpsSyncRunnable(this);
                HttpEnvironment.getInstance().submit(runnable);
            } else {
                BLEManager.getInstance().readOTAVersion(new OnBleRequestCallback<String>() {
                    @Override
                    public void onCallback(int status, String value) {
                        if (status == 0
                                && WatchUtils.isDeviceVersionSupportAgps(value, result.getRealType())) {
                            runnable = new AgpsSyncRunnable(AGPSFileManager.this);
                            HttpEnvironment.getInstance().submit(runnable);
                        } else {
                            if (callback != null) {
                                callback.onCallback(-1, -1);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCallback(int status, Integer result) {
        synchronized (mSyncObject) {
            if (outterCallback != null) {
                outterCallback.onCallback(status, result);
                outterCallback = null;
            }
            runnable = null;
        }
    }

    public AGPSFileManager setOnAGPSFileExistListener(OnAGPSFileExistListener l) {
        this.listener = l;
        return this;
    }

}

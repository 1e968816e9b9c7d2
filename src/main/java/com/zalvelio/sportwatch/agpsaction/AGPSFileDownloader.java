package com.zalvelio.sportwatch.agpsaction;

import android.content.Context;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.online.action.ActionRequest;
import com.loopj.android.http.FileRangeHttpResponseHandler;
import com.loopj.android.http.RangeEntity;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public class AGPSFileDownloader {

    private Context context;
    private String fileName;
    private boolean isDownloading = false;
    private boolean isCancel;
    private String filePath;
    private String downUrl;
    private OnProgressChangedListener mListener;
    private int currProgress = 0;
    private WeakReference<Future<?>> weak;

    public AGPSFileDownloader(Context context, String fileName, String filePathBase, String url) {
        this.context = context;
        this.fileName = fileName;
        this.filePath = filePathBase + File.separator + fileName;
        this.downUrl = url;
    }

    public String getFilePatch() {
        return filePath;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public int getProgress() {
        return currProgress;
    }

    public boolean isFileDownloaded() {
        File file = new File(filePath);
        return file.exists();
    }

    public void deleteDownloadedFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private void clearDir() {
        File dir = new File(filePath);
        File[] files = dir.getParentFile().listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                return !filename.equals("agps.v");
            }
        });
        if (files == null || files.length <= 0) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    private String getDownloadFileName() {
        return filePath + "_temp";
    }

    private long getRangeStart() {
        File file = new File(getDownloadFileName());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file.exists() ? file.length() : 0l;
    }

    private void rename() {
        LogPrinter.i("rename");
        File file = new File(getDownloadFileName());
        if (file.exists()) {
            file.renameTo(new File(filePath));
        }
    }

    public void download() {
        if (isFileDownloaded()) {
            if (mListener != null) {
                mListener.onDownloadSuccess(fileName);
            }
            return;
        }

        clearDir();
        isDownloading = true;
        currProgress = 0;
        long rangeStart = getRangeStart();
        LogPrinter.i("rangeStart :" + rangeStart);

        RangeEntity rangeEntity = new RangeEntity(rangeStart, -1l);
        weak = ActionRequest
                .getInstance()
                .getAsyncHttpClient()
                .get(context, downUrl,
                        new FileRangeHttpResponseHandler(getDownloadFileName(), rangeEntity.getRangeStart(),
                                new FileRangeHttpResponseHandler.OnDownloadPercentListener() {

                                    @Override
                                    public void onDownloadSuccess() {
                                        LogPrinter.i("onDownloadSuccess");
                                        rename();
                                        isDownloading = false;
                                        if (mListener != null) {
                                            mListener.onDownloadSuccess(fileName);
                                        }
                                    }

                                    @Override
                                    public void onDownloadStart() {
                                        LogPrinter.i("onDownloadStart");
                                    }

                                    @Override
                                    public void onDownloadRangeSize(long rangeSize, long totalSize) {
                                        int progress = (int) ((float) rangeSize / (float) totalSize * 100f);
                                        boolean changed = false;
                                        if (progress > currProgress) {
                                            currProgress = progress;
                                            changed = true;
                                        }
                                        if (mListener != null && changed) {
                                            mListener.onProgressChanged(currProgress);
                                        }
                                    }

                                    @Override
                                    public void onDownloadFail(Throwable throwable, String responseString) {
                                        isDownloading = false;
                                        LogPrinter.i("onDownloadFail :" + throwable + ",content： " + responseString);
                                        if (mListener != null) {
                                            mListener.onDownloadFail(isCancel, responseString);
                                        }
                                    }
                                }), rangeEntity);

    }

    public void cancel() {
        isCancel = true;
        if (weak != null && weak.get() != null) {
            weak.get().cancel(true);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener l) {
        this.mListener = l;
    }

    public interface OnProgressChangedListener {
        public void onProgressChanged(int progress);

        public void onDownloadSuccess(String fileName);

        public void onDownloadFail(boolean isCancel, String content);
    }
}

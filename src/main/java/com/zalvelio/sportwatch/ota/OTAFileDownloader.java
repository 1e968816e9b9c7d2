package com.zalvelio.sportwatch.ota;

import android.content.Context;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.online.action.ActionRequest;
import com.loopj.android.http.FileRangeHttpResponseHandler;
import com.loopj.android.http.RangeEntity;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public class OTAFileDownloader {
	
	public static interface OnProgressChangedListener {
		void onProgressChanged(int i);
		void onDownloadSuccess(String filepath);
		void onDownloadFail(boolean isCancel, String msg);
	}
	
	private WeakReference<Future<?>> weak;
	
	private Context context;
	private String fileName;
	private String downUrl;
	private OnProgressChangedListener mListener;
	
	private boolean isDownloading = false;
	
	private int currProgress = 0;
	private boolean isCancel;
	private String filePath;
	
	public OTAFileDownloader(Context context, String fileName, String fileDir, String downUrl) {
		this.context = context;
		this.fileName = fileName;
		this.filePath = fileDir + File.separator + fileName;
		this.downUrl = downUrl;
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
		if (file.exists()) file.delete();
	}
	
	private void clearDir() {
		File dir = new File(filePath).getParentFile();
		File[] files = dir.listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
				return true;
			}
		});
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
	}
	
	private String getDownloadFileName() {
		return filePath+"_temp";
	}
	
	private long getRangeStart() {
		File file = new File(getDownloadFileName());
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		if (file.exists()) {
			return file.length();
		} else {
			return 0;
		}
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
				mListener.onDownloadSuccess(filePath);
			}
			return;
		}
		clearDir();
		isDownloading = true;
		this.currProgress = 0;
		long rangeStart = getRangeStart();
		LogPrinter.i("rangeStart :" + rangeStart);
		RangeEntity entity = new RangeEntity(rangeStart, -1);
		weak = ActionRequest.getInstance().getAsyncHttpClient().get(context, downUrl, new FileRangeHttpResponseHandler(getDownloadFileName(), entity.getRangeStart(), new FileRangeHttpResponseHandler.OnDownloadPercentListener() {
			@Override
			public void onDownloadSuccess() {
				LogPrinter.i("onDownloadSuccess");
				rename();
				isDownloading = false;
				if (mListener != null) {
					mListener.onDownloadSuccess(filePath);
				}
			}
			
			@Override
			public void onDownloadStart() {
				LogPrinter.i("onDownloadStart");
			}
			
			@Override
			public void onDownloadRangeSize(long downloadSize, long rangeSize) {
				int percent = (int) ((downloadSize / (float) rangeSize) * 100);
				boolean isChanged = false;
				if (percent > currProgress) {
					currProgress = percent;
					isChanged = true;
				}
				if (mListener != null && isChanged) {
					mListener.onProgressChanged(currProgress);
				}
			}
			
			@Override
			public void onDownloadFail(Throwable error, String content) {
				isDownloading = false;
				LogPrinter.i("onDownloadFail :" + error + ",content： " + content);
				if (mListener != null) {
					mListener.onDownloadFail(isCancel, content);
				}
			}
		}), entity);
	}

	public void cancel() {
		this.isCancel = true;
		if (weak != null && weak.get() != null) {
			weak.get().cancel(true);
		}
	}
	
	public void setOnProgressChangedListener(OnProgressChangedListener listener) {
		this.mListener = listener;
	}
}

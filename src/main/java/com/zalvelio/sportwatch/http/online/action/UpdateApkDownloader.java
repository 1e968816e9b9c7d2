package com.zalvelio.sportwatch.http.online.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.loopj.android.http.FileRangeHttpResponseHandler;
import com.loopj.android.http.RangeEntity;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

public class UpdateApkDownloader {
	
	public interface OnProgressChangedListener{
		void onProgressChanged(int progress);
		void onDownloadSuccess(String fileName);
		void onDownloadFail(boolean userCancel, String failDesc);
	}
	
	private boolean isDownloading = false;
	private String fileName;
	private Context context;
	private String downUrl;
	private String filePath;
	
	private OnProgressChangedListener mListener;
	
	private int currProgress = 0;
	private boolean isCancel;
	
	private WeakReference<Future<?>> weak;
	
	public UpdateApkDownloader(Context context, String clientName, String downUrl) {
		this.context = context;
		this.fileName = clientName;
		filePath = ConstantValue.DIR_APK_CACHES + File.separator + fileName;
		this.downUrl = downUrl;
	}
	
	public String getFilePatch(){
		return filePath;
	}
	
	public boolean isDownloading(){
		return isDownloading;
	}
	
	public int getProgress(){
		return currProgress;
	}
	
	public boolean isFileDownloaded(){
		File file = new File(filePath);
		return file.exists();
	}
	
	public void deleteDownloadedFile(){
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
	}
	
	private void clearDir(){
		File file = new File(filePath);
		File parentFile = file.getParentFile();
		File[] deletFiles = parentFile.listFiles(new FilenameFilter() {//过滤_temp文件
			@Override
			public boolean accept(File dir, String name) {
				return !name.endsWith("_temp");
			}
		});
		if(deletFiles != null && deletFiles.length > 0){
			for (int i = 0; i < deletFiles.length; i++) {
				File deletFile = deletFiles[i];
				deletFile.delete();
			}
		}
	}
	
	
	private String getDownloadFileName(){
		return filePath + "_temp";
	}
	
	private long getRangeStart(){
		String filePatch = getDownloadFileName();
		File file = new File(filePatch);
		File parentFile = file.getParentFile();
		if(!parentFile.exists()){
			parentFile.mkdirs();
		}
		return file.exists() ? file.length() : 0;
	}
	
	private void rename(){
		LogPrinter.i("rename");
		File file = new File(getDownloadFileName());
		if(file.exists()){
			file.renameTo(new File(filePath));
		}
	}

	/**
	 * 安装应用程序
	 */
	public void startInstall() {

		File file = new File(filePath);

		Intent intent = new Intent(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			String fileProvider = context.getPackageName() + ".fileProvider";
			uri = FileProvider.getUriForFile(context, fileProvider, file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//这句非常重要
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 安装应用程序
	 */
	public void startInstall(String apkFilePatch) {

		File file = new File(apkFilePatch);

		Intent intent = new Intent(Intent.ACTION_VIEW);//"android.intent.action.VIEW"
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			String fileProvider = context.getPackageName() + ".fileProvider";
			uri = FileProvider.getUriForFile(context, fileProvider, file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//这句非常重要
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void download() {
		if (isFileDownloaded()) {
			if(this.mListener != null){
				mListener.onDownloadSuccess(fileName);
			}
			return;
		}
		clearDir();
		
		
		isDownloading = true;
		currProgress = 0;
		long rangeStart = getRangeStart();
		LogPrinter.i("rangeStart :" + rangeStart);
		RangeEntity range = new RangeEntity(rangeStart, -1);
		weak = ActionRequest.getInstance().getAsyncHttpClient().get(context, downUrl, new FileRangeHttpResponseHandler(getDownloadFileName(), range.getRangeStart(), new FileRangeHttpResponseHandler.OnDownloadPercentListener() {
			
			@Override
			public void onDownloadStart() {
				LogPrinter.i("onDownloadStart");
			}
			
			@Override
			public void onDownloadSuccess() {
				LogPrinter.i("onDownloadSuccess");
				rename();
				isDownloading = false;
				if(mListener != null){
					mListener.onDownloadSuccess(fileName);
				}
			}
			
			@Override
			public void onDownloadRangeSize(long bytesWritten, long totalSize) {
				boolean isChanged = false;
				int progress = (int) (bytesWritten / (float) totalSize * 100);
				if (progress > currProgress) {
					currProgress = progress;
					isChanged = true;
				}
				if (mListener != null && isChanged) {
					mListener.onProgressChanged(currProgress);
				}
			}
			
			@Override
			public void onDownloadFail(Throwable error, String errorDesc) {
				isDownloading = false;
				LogPrinter.i("onDownloadFail :" + error + ",content： " + errorDesc);	
				if (mListener != null) {
					mListener.onDownloadFail(isCancel, errorDesc);
				}
			}
		}), range);
	}
	
	public void cancel(){
		isCancel = true;
		if(weak != null && weak.get() != null){
			weak.get().cancel(true);
		}
	}

	public void setOnProgressChangedListener(OnProgressChangedListener mListener) {
		this.mListener = mListener;
	}
}

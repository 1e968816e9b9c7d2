package com.elbevik.android4g2.Log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.elbevik.android4g2.Log.upload.email.EmailReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志上传：把日志目录里的文件和反馈内容交给上传方式（邮件）
 */
public class LogUtil {

	private static LogUtil mInstance;

	private boolean wifiOnly = true;
	private String logDir;
	private EmailReporter reporter;

	public synchronized static LogUtil getInstance() {
		if (mInstance == null) {
			mInstance = new LogUtil();
		}
		return mInstance;
	}

	public LogUtil setWifiOnly(boolean wifiOnly) {
		this.wifiOnly = wifiOnly;
		return this;
	}

	/** 日志目录与AppStudio里xlog写入的目录相同 */
	public void init(Context context) {
		logDir = Environment.getExternalStorageDirectory() + "/" + context.getString(context.getApplicationInfo().labelRes) + "/Log/";
	}

	public void setUploadType(EmailReporter reporter) {
		this.reporter = reporter;
	}

	public void upload(Context context, String message) {
		if (reporter == null || (wifiOnly && !isWifi(context))) {
			return;
		}
		List<String> files = new ArrayList<String>();
		File[] logs = logDir == null ? null : new File(logDir).listFiles();
		if (logs != null) {
			for (File log : logs) {
				if (log.isFile()) {
					files.add(log.getAbsolutePath());
				}
			}
		}
		reporter.sendFile(files, message);
	}

	private static boolean isWifi(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}

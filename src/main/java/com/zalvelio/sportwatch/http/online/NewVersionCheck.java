package com.zalvelio.sportwatch.http.online;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.OnCheckingNewVersionListener;
import com.zalvelio.sportwatch.http.OnNewVersionNotifyListener;
import com.zalvelio.sportwatch.http.online.action.ActionRequest;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.action.UpdateApkDownloader;
import com.zalvelio.sportwatch.util.AppUtils;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.NumberProgressBar;
import com.elbevik.android4g2.dialog.BaseDialog;
import com.elbevik.android4g2.util.DebugUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileHttpResponseHandler;
import com.yxy.lib.smartupdate.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NewVersionCheck {

	private static NewVersionCheck mInstance;
	private Activity acitivity;
	private UpdateDialog dialog;
	private UpdateApkDownloader downloader;
	private OnCheckingNewVersionListener mCheckVersionListener;
	private boolean hasNewVersion = false;
	private List<OnNewVersionNotifyListener> mNotifyListeners = new ArrayList<OnNewVersionNotifyListener>(2);
	private String filePath = ConstantValue.DIR + File.separator + "version.xml";
	private boolean isChecking = false;
	private boolean isTips = true; 
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dialog = new UpdateDialog(acitivity);
				break;
			case 1:
				dialog.reshowDialog();
				break;
			case 2:
				dialog.displayInstallDialog();
				break;
			case 3:
				if(dialog != null){
					dialog.dismissWindowDialog();
				}
				break;
			case 4:
				notifyListener((Boolean) msg.obj); 
				break;
			}
		}
	};
	
	private NewVersionCheck(){
		
	}
	
	public static synchronized NewVersionCheck getInstance(){
		if(mInstance == null){
			mInstance = new NewVersionCheck();
		}
		return mInstance;
	}
	
	
	public void setAcitivity(Activity acitvity) {
		this.acitivity = acitvity;
	}
	
	private void parseLastFile(){
		File file = new File(filePath);
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		if(file.exists()){
			checkHasNewVersion(); 
		}
		mHandler.sendEmptyMessage(0);
	}
	
	private void checkHasNewVersion(){
		boolean hasNew = equalsHasStableVersion(parse());
		callHasNewVersion(hasNew);
	}
	
	private void callHasNewVersion(boolean hasNew){
		mHandler.obtainMessage(4, hasNew).sendToTarget();
	}
	
	private void notifyListener(boolean hasNew) {
		hasNewVersion = hasNew;
		for (OnNewVersionNotifyListener listener : mNotifyListeners) {
			listener.onNewVersion(hasNew);
		}
	}
	
	public void getNewVersion(final boolean isTips) {
		new Thread() {
			@Override
			public void run() {
				NewVersionCheck.this.isTips = isTips;
				parseLastFile();
				if(downloader == null){//未下载
					checkNewVersion();
				}else if(downloader.isDownloading()){//下载中
					mHandler.sendEmptyMessage(1);
				}else{
					checkNewVersion();
				}
			}
		}.start();
	}

	private void clearFile() {
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
	}
	
	private void checkNewVersion(){
		if(isChecking) return;
		
		
		LogPrinter.e("check new version");
		isChecking = true;
		callbackCheckStart();
		clearFile();
		AsyncHttpClient asyncHttpClient = ActionRequest.getInstance().getAsyncHttpClient();
		asyncHttpClient.get(acitivity,
				ServiceConstant.getDebugUrl(ResourceUtil.getString(acitivity, DebugUtils.isOpenUpdateDebug() ? R.string.config_version_xml_test_url : R.string.config_version_xml_url)), new FileHttpResponseHandler(filePath){
					@Override
					public void onDownloadStart() {
						super.onDownloadStart();
						LogPrinter.e("check new version onDownloadStart");
					}
					@Override
					public void onDownloadFail(Throwable error, String content) {
						super.onDownloadFail(error, content);
						LogPrinter.e("check new version onDownloadFail");
						isChecking = false;
						callbackCheckEnd(false);
						if(isTips)
							ToastUtil.showToastRes(acitivity, R.string.check_version_fail);
					}
					@Override
					public void onDownloadPercent(int progress, long sum, long total) {
						super.onDownloadPercent(progress, sum, total);
					}
					@Override
					public void onDownloadSuccess() {
						super.onDownloadSuccess();
						LogPrinter.e("check new version onDownloadSuccess");
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								parseFile();
							}
						});
					}
		});
	}
	
	private void parseFile(){
		File file = new File(filePath);
		if(!file.exists()){
			return;
		}
		matchVersion(parse());
		isChecking = false;
		callbackCheckEnd(true);
	}
	

	private List<VersionInfo> parse(){
		List<VersionInfo> versionInfos = new ArrayList<VersionInfo>(2);
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullFactory.newPullParser();
			FileInputStream stream = new FileInputStream(filePath);
			parser.setInput(stream, "UTF-8");
			int event = parser.getEventType();
			VersionInfo info = null;
			String current = null;
			Patch patch = null;
			while(event != XmlPullParser.END_DOCUMENT){
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					current = parser.getName();
					if("info".equals(current)){
						info = new VersionInfo();
						versionInfos.add(info);
					}else if("unstable-info".equals(current)){
						versionInfos.add(info);
						info = new VersionInfo();
						info.isUnstable = true;
					}
					break;
				case XmlPullParser.TEXT:
					if("version".equals(current)||"description".equals(current)||"title".equals(current)||"url".equals(current)){
						Field field = VersionInfo.class.getDeclaredField(current);
						field.setAccessible(true);
						field.set(info, parser.getText());
					}else if("patchInfos".equals(current)){
						// container tag, its text is ignored
					}else if("patch".equals(current)){
						patch = new Patch();
						info.patchInfos.add(patch);
					}else if("name".equals(current)){
						patch.name = parser.getText();
					}else if("patchUrl".equals(current)){
						patch.patchUrl = parser.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					String tag = parser.getName();
					if("unstable-info".equals(tag)){
						versionInfos.add(info);
					}
					current = null;
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogPrinter.e("versionInfos size :"+versionInfos.size());
		for (VersionInfo versionInfo : versionInfos) {
			LogPrinter.e(versionInfo.toString());
		}
		return versionInfos;
	}
	
	
	/**
	 * 比较稳定版本或最新版本是否比当前版本号大
	 * @param versionInfos
	 * @return
	 */
	private boolean equalsHasStableVersion(List<VersionInfo> versionInfos){
		boolean hasNew = false;
		String currAppVersion = AppUtils.getVersion(acitivity);
		if(TextUtils.isEmpty(currAppVersion)){
			return false;
		}
		if(versionInfos.size() == 0){
			return false;
		}
		String stableVersion = null;//稳定版本
		String unstableVersion = null;//预览版本
		try {
			for (VersionInfo versionInfo : versionInfos) {
				if(!isTips){
					if(!versionInfo.isUnstable){
						stableVersion = versionInfo.version;
						if(stableVersion.compareTo(currAppVersion) > 0){
							hasNew = true;
						}
						break;
					}
				}else{
					if(unstableVersion == null){
						unstableVersion = versionInfo.version;
					}else{
						String version = versionInfo.version;
						if(version.compareTo(unstableVersion) > 0){
							unstableVersion = version;
						}
					}
				}
			}
			if(!TextUtils.isEmpty(unstableVersion)){
				hasNew = unstableVersion.compareTo(currAppVersion) > 0;
			}
		} catch (Exception e) {
			File file = new File(filePath);
			if(file.exists()){
				file.delete();
			}
			e.printStackTrace();
		}
		return hasNew;
	}
	
	
	private void matchVersion(List<VersionInfo> versionInfos){
		if(versionInfos.size() == 0){
			return;
		}
		VersionInfo showInfo  = null;
		if(!isTips){//不显示预览版本
			for (VersionInfo versionInfo : versionInfos) {
				if(versionInfo.isUnstable){
					continue;
				}
				showInfo = versionInfo;
				break;
			}
		}else{
			for (VersionInfo versionInfo : versionInfos) {
				if(showInfo == null){
					showInfo = versionInfo;
				}else{
					String version = versionInfo.version;
					if(version.compareTo(showInfo.version) > 0){
						showInfo = versionInfo;
					}
				}
			}
		}
		compareVersionAndDisplayUpdate(showInfo);
		//查看是否有新版本通知
		checkHasUnstableNotify(versionInfos);
	}
	
	/**
	 * 通知最新版本和当前版本信息是否一致
	 * @param versionInfos
	 */
	private void checkHasUnstableNotify(List<VersionInfo> versionInfos){
		VersionInfo info = null;
		for (VersionInfo versionInfo : versionInfos) {
			if(info == null){
				info = versionInfo;
			}else{
				String version = versionInfo.version;
				if(version.compareTo(info.version) > 0){
					info = versionInfo;
				}
			}
		}
		String currAppVersion = AppUtils.getVersion(acitivity);
		if(TextUtils.isEmpty(currAppVersion)){
			return;
		}
		if(info == null){
			callHasNewVersion(false);
			if(isTips)
				ToastUtil.showToastRes(acitivity, R.string.is_new_version);
			return;
		}
		boolean hasNew = info.version.compareTo(currAppVersion) > 0;
		callHasNewVersion(hasNew);
		if(isTips && !hasNew){
			ToastUtil.showToastRes(acitivity, R.string.is_new_version);
		}
	}

	
	private void compareVersionAndDisplayUpdate(VersionInfo showInfo){
		final String currAppVersion = AppUtils.getVersion(acitivity);
		if(TextUtils.isEmpty(currAppVersion)){
			return;
		}
		if(showInfo == null){
			return;
		}
		final String newVersion = showInfo.version;
		if(newVersion.compareTo(currAppVersion) > 0){//有新版本
			//判断是否下载完成,将显示"安装"
			if(downloader != null && downloader.isFileDownloaded()){//是否下载完成
				mHandler.sendEmptyMessage(2);
				return;
			}
			//显示更新提示
			final String updateInfo = showInfo.description;
			for (int i = 0; i < showInfo.patchInfos.size(); i++) {
				final Patch patch = showInfo.patchInfos.get(i);
				if(patch.name.contains("patch_"+currAppVersion+"_"+newVersion)){
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							dialog.displayNewVersion(currAppVersion,newVersion,updateInfo,patch.patchUrl);
						}
					});
					return;
				}
			}
			final String url = showInfo.url;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					dialog.displayNewVersion(newVersion, updateInfo, url);
				}
			});
			
		}
	}
	
	public void exit() {
		mHandler.sendEmptyMessage(3);
		if(downloader != null){
			downloader.cancel();
			downloader = null;
		}
	}
	
	private class VersionInfo{
		String version;
		String url;
		String title;
		String description;
		boolean isUnstable;
		List<Patch> patchInfos = new ArrayList<NewVersionCheck.Patch>(1);
		@Override
		public String toString() {
			return "VersionInfo{version='" + version + "', url='" + url
					+ "', title='" + title + "', description='" + description
					+ "', patchInfos=" + patchInfos + "}";
		}
		
	}
	private class Patch{
		String name;
		String patchUrl;
		@Override
		public String toString() {
			return "Patch{name='" + name + "', patchUrl='" + patchUrl + "'}";
		}
		
	}
	
	private class UpdateDialog extends BaseDialog{

		private View updateView;
		private TextView tv_title;
		private TextView tv_detail;
		private NumberProgressBar progressBar;
		private Button btn_ensure;
		private Button btn_cancel;
		
		public UpdateDialog(Context context) {
			super(context);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			initDialog(LayoutInflater.from(context));
		}
		

		@Override
		protected View onInflateView(LayoutInflater inflater) {
			return updateView;
		}	


		private void initDialog(LayoutInflater inflater) {
			updateView = inflater.inflate(R.layout.dialog_update, null);
			tv_title = (TextView) updateView.findViewById(R.id.tv_title);
			tv_detail = (TextView) updateView.findViewById(R.id.tv_detail);
			progressBar = (NumberProgressBar) updateView.findViewById(R.id.progressBar);
			btn_ensure = (Button) updateView.findViewById(R.id.btn_ensure);
			btn_cancel = (Button) updateView.findViewById(R.id.btn_cancel);
		}
		
		/**
		 * 显示最新版本请求
		 */
		private void displayNewVersion(final String version, String updateInfo, final String url){
			StringBuffer sb = new StringBuffer()
			.append(String.format(ResourceUtil.getString(context, R.string.newversion_format), version)).append("\n")
			.append(updateInfo.replace("/换行", "\n"));
			tv_title.setText(R.string.title_newversion);
			tv_detail.setText(sb.toString());
			tv_detail.setVisibility(View.VISIBLE);
			progressBar.setMax(100);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
			btn_ensure.setText(R.string.make_sure);
			btn_cancel.setText(R.string.dialog_cancel);
			btn_ensure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloader = new UpdateApkDownloader(context, url.substring(url.lastIndexOf("/"), url.lastIndexOf("."))+version+".apk", url);
					displayDownload(version);
					downloader.download();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissWindowDialog();
				}
			});
			reshowDialog();
		}
		
		private void displayNewVersion(final String currAppVersion,final String newVersion, String updateInfo, final String url){
			StringBuffer sb = new StringBuffer()
			.append(String.format(ResourceUtil.getString(context, R.string.newversion_format), newVersion)).append("\n")
			.append(updateInfo.replace("/换行", "\n"));
			tv_title.setText(R.string.title_newversion);
			tv_detail.setText(sb.toString());
			tv_detail.setVisibility(View.VISIBLE);
			progressBar.setMax(100);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
			btn_ensure.setText(R.string.make_sure);
			btn_cancel.setText(R.string.dialog_cancel);
			btn_ensure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloader = new UpdateApkDownloader(context, "patch_"+currAppVersion+"_"+newVersion, url);
					displayDownload(newVersion);
					downloader.download();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissWindowDialog();
				}
			});
			reshowDialog();
		}
		
		
		private void displayDownload(final String version){
			tv_title.setText(R.string.title_newversion);
			tv_detail.setVisibility(View.GONE);
			progressBar.setMax(100);
			progressBar.setProgress(downloader.getProgress());
			progressBar.setVisibility(View.VISIBLE);
			setBackDownloadTips();
			btn_cancel.setText(R.string.btn_cancel_download);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloader.cancel();
					downloader = null;
					dismissWindowDialog();
				}
			});
			downloader.setOnProgressChangedListener(new UpdateApkDownloader.OnProgressChangedListener() {
				@Override
				public void onProgressChanged(final int progress) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							progressBar.setProgress(progress);
						}
					});
				}
				
				@Override
				public void onDownloadSuccess(String fileName) {
					if(fileName.startsWith("patch")){
						Toast.makeText(acitivity, fileName+"下载完成", Toast.LENGTH_LONG).show();
						patchApk(version);
					}else {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								dismissWindowDialog();
								downloader.startInstall();
							}
						});
					}
				}
				
				@Override
				public void onDownloadFail(boolean isCanceled, String message) {
					if(isCanceled){
						ToastUtil.showToastRes(context, R.string.download_canceled);
					}else{
						ToastUtil.showToastRes(context, R.string.download_fail);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								displayDownloadFail();
							}
						});
					}
				}
			});
			reshowDialog();
		}
		
		private void patchApk(final String version) {
			new Thread(){
				public void run() {
					PackageManager packageManager = context.getPackageManager();
					try {
						String srcPath = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo.sourceDir;
						String patchPath = downloader.getFilePatch();
						final String newFilePath = ConstantValue.DIR+File.separator+"apk"+File.separator+"EzonRun"+version+".apk";
						final  int result = Utils.patchApk(srcPath, newFilePath, patchPath);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(acitivity, "result :"+result);
								dismissWindowDialog();
								downloader.startInstall(newFilePath);
							}
						});
					} catch (Exception e) {
						ToastUtil.showToast(acitivity, "fail :");
						e.printStackTrace();
					}
				}
			}.start();
			
		}
		
		private void setBackDownloadTips(){
			btn_ensure.setText(R.string.btn_background_download);
			btn_ensure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToastUtil.showToastRes(context, R.string.tips_background_download);
					dismissWindowDialog();
				}
			});
		}
		
		private void displayDownloadFail(){
			tv_title.setText(R.string.title_download_fail);
			btn_ensure.setText(R.string.download_retry);
			progressBar.setVisibility(View.VISIBLE);
			btn_ensure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setBackDownloadTips();
					downloader.download();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloader.cancel();
					downloader = null;
					dismissWindowDialog();
				}
			});
			reshowDialog();
		}
		
		private void displayInstallDialog(){
			tv_title.setText(R.string.title_download_success);
			btn_ensure.setText(R.string.btn_install);
			btn_cancel.setText(R.string.dialog_cancel);
			btn_ensure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloader.startInstall();
					dismissWindowDialog();
				}
			});
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissWindowDialog();
				}
			});
			progressBar.setProgress(100);
			progressBar.setVisibility(View.VISIBLE);
			reshowDialog();
		}
		
		
		private void reshowDialog(){
			show();
		}
		
		private void dismissWindowDialog(){
			dismiss();
		}
		
	}

	public void setOnCheckingNewVersionListener(OnCheckingNewVersionListener mCheckVersionListener) {
		this.mCheckVersionListener = mCheckVersionListener;
	}
	
	private void callbackCheckEnd(boolean isSuccess){
		if(mCheckVersionListener != null){
			mCheckVersionListener.onCheckEnd(isSuccess);
		}
	}
	
	private void callbackCheckStart(){
		if(mCheckVersionListener != null){
			mCheckVersionListener.onCheckStart();
		}
	}
	
	/**
	 * 添加最新版本通知监听
	 * @param listener
	 */
	public void addOnNewVersionNotifyListener(OnNewVersionNotifyListener listener) {
		if (listener == null || mNotifyListeners.contains(listener)) {
			return;
		}
		mNotifyListeners.add(listener);
		listener.onNewVersion(hasNewVersion);
	}
	
	public void removeOnNewVersionNotifyListener(OnNewVersionNotifyListener listener) {
		if (listener == null || !mNotifyListeners.contains(listener)) {
			return;
		}
		mNotifyListeners.remove(listener);
	}
}

package com.elbevik.android4g2.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.Log.LogUtil;
import com.elbevik.android4g2.Log.upload.email.EmailReporter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.CircularAnim;
import com.elbevik.android4g2.util.DebugUtils;
import com.elbevik.android4g2.util.NetworkUtils;
import com.elbevik.android4g2.util.NotificationChannelHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

public class AppStudio extends Application {
	private boolean isInit = false;
	private boolean isShowedBindPhoneActivity = false;
	private final Object syncObj = new Object();
	private static final String ACTION_DEBUG_RECEIVER = "com.zalvelio.debugfile.UPDATE";
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DebugUtils.reinitDebugParse();
		}
	};
	private BroadcastReceiver netReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkUtils.ifNetworkEnable(context);
		}
	};
	
	private LoginEntity mLoginEntity;
	private static AppStudio instance;
	private Handler mHandler;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	public boolean isInit() {
		return isInit;
	}

	public synchronized void setLoginEntity(LoginEntity loginEntity) {
		synchronized (syncObj) {
			this.isInit = true;
			this.mLoginEntity = loginEntity;
		}
	}

	public synchronized LoginEntity getLoginEntity() {
		if (mLoginEntity == null)
			mLoginEntity = InterfaceFactory.getNewGhostLoginEntity();
		return mLoginEntity;
	}

	public boolean isShowedBindPhoneActivity() {
		return isShowedBindPhoneActivity;
	}

	public void setShowedBindPhoneActivity(boolean isShowedBindPhoneActivity) {
		this.isShowedBindPhoneActivity = isShowedBindPhoneActivity;
	}

	public static AppStudio getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		NotificationChannelHelper.buildNotificationChannel(this);
		initLogReport();
		initCrashReport();

		SQLiteDatabase.loadLibs(this);
		mHandler = new Handler();
		MsgManager.init(this);
		GroupMsgManager.init(this);

		instance = this;
		HttpEnvironment.initApplication(this);
		BLEManager.initApplication(this);
		if(!isUIProcess()){return;}
		registerReceiver(receiver, new IntentFilter(ACTION_DEBUG_RECEIVER));
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, filter);
		CircularAnim.init(700L,500L, R.color.colorPrimary);
	}
	
	private void initLogReport(){

		LogConfiguration config = new LogConfiguration.Builder()
				.logLevel(Integer.MIN_VALUE)            // 指定日志级别，低于该级别的日志将不会被打印
				.tag("ZYH_TAG")                                         // 指定 TAG
				.t()                                                    // 允许打印线程信息
				.st("com.zalvelio.sportwatch.com.LogPrinter", 1)                                                  // 允许打印调用栈信息
				.addInterceptor(new BlacklistTagsFilterInterceptor(     // 添加黑名单 TAG 过滤器
						"blacklist1", "blacklist2", "blacklist3"))
				.build();

		Printer androidPrinter = new AndroidPrinter();             // 通过 android.util.Log 打印日志的打印器
		String productName = getString(getApplicationInfo().labelRes);
		String logPath = Environment.getExternalStorageDirectory() + "/"+productName+"/Log/";
		Printer filePrinter = new FilePrinter                      // 打印日志到文件的打印器
				.Builder(logPath)                             // 指定保存日志文件的路径
				.fileNameGenerator(new DateFileNameGenerator())        // 指定日志文件名生成器
				.backupStrategy(new FileSizeBackupStrategy(100L * 1024 * 1024))            // 指定日志文件备份策略
				.logFlattener(new ClassicFlattener())                  // 指定日志平铺器
				.build();

		XLog.init(                                                 // 初始化 XLog
				config,                                                // 指定日志配置
				androidPrinter,                                        // 添加打印器
				filePrinter);

		LogUtil.getInstance().setWifiOnly(false).init(getApplicationContext());

		initEmailReporter();

	}
	private void initEmailReporter(){
		EmailReporter emailReporter = new EmailReporter(getApplicationContext());
		emailReporter.setReceiver("log-report@mail.example");
		emailReporter.setSender("log-report@mail.example");
		emailReporter.setSendPassword("YOUR_SMTP_PASSWORD");
		emailReporter.setSMTPHost("smtp.qq.com");
		emailReporter.setPort("465");

		LogUtil.getInstance().setUploadType(emailReporter);
	}

	public Handler getHandler() {
		return mHandler;
	}

    private void initCrashReport(){
	    Context context = getApplicationContext();
	    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
	    strategy.setUploadProcess(isUIProcess());
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

	private boolean isUIProcess(){
		String packageName = getPackageName();
		String processName = getProcessName(android.os.Process.myPid());
		return processName == null || processName.equals(packageName);
	}

	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();

		} finally {
			try {
				if (reader != null) {
					reader.close();
				}

			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
}

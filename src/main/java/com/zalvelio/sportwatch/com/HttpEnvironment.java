package com.zalvelio.sportwatch.com;

import android.app.Application;

import com.zalvelio.sportwatch.http.online.CustomThreadFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 网络和数据库后台任务的线程池，以及全局Application
 */
public class HttpEnvironment {

	private static Application application;
	private static HttpEnvironment mInstance;

	private ExecutorService executor = Executors.newCachedThreadPool(new CustomThreadFactory());

	public static void initApplication(Application app) {
		application = app;
	}

	public static Application getApplication() {
		return application;
	}

	public synchronized static HttpEnvironment getInstance() {
		if (mInstance == null) {
			mInstance = new HttpEnvironment();
		}
		return mInstance;
	}

	public WeakReference<Future<?>> submit(Runnable runnable) {
		return new WeakReference<Future<?>>(executor.submit(runnable));
	}

	public void shundown() {
		synchronized (HttpEnvironment.class) {
			executor.shutdown();
			if (mInstance == this) {
				mInstance = null;
			}
		}
	}
}

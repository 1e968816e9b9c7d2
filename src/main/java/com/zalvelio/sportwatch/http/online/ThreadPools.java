package com.zalvelio.sportwatch.http.online;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

	private ScheduledExecutorService mTimerThreadPool;

	private static ThreadPools mInstance;

	private ThreadPools() {
		if (mTimerThreadPool == null) {
			mTimerThreadPool = Executors.newScheduledThreadPool(1, new CustomThreadFactory());
		}
	}

	public synchronized static ThreadPools getInstance() {
		if (mInstance == null) {
			mInstance = new ThreadPools();
		}
		return mInstance;
	}

	public ScheduledFuture<?> submit(Runnable runnable, long delay, long period, TimeUnit unit) {
		ScheduledFuture<?> future = mTimerThreadPool.scheduleAtFixedRate(runnable, delay, period, TimeUnit.MILLISECONDS);
		return future;
	}

	public synchronized void shundown() {
		if (mTimerThreadPool != null) {
			mTimerThreadPool.shutdown();
			mTimerThreadPool = null;
			mInstance = null;
		}
	}

}

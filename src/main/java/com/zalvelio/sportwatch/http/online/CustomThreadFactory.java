package com.zalvelio.sportwatch.http.online;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程：带编号的守护线程
 */
public class CustomThreadFactory implements ThreadFactory {

	private static final AtomicInteger count = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r, "sport-pool-" + count.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}

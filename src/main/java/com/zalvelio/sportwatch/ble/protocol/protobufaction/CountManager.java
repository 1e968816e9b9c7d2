package com.zalvelio.sportwatch.ble.protocol.protobufaction;

import java.util.concurrent.atomic.AtomicInteger;

public class CountManager {

	/** 单例实例 **/
	private static CountManager mInstance;

	/** 私有且为空的构造（防止从其他类实例化） **/
	private CountManager() {
	}

	private static Object syncObj = new Object();

	public static synchronized CountManager getInstance() {

		synchronized (syncObj) {
			if (mInstance == null) {
				synchronized (syncObj) {
					if (mInstance == null) {
						mInstance = new CountManager();
					}
				}
			}
		}

		return mInstance;
	}

	// 包序号计数器
	private static AtomicInteger counter = new AtomicInteger();

	// 获取下一个计数值
	public synchronized int getNumber() {
		synchronized (syncObj) {
			return counter.getAndIncrement();
		}
	}

}

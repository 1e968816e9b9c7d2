package com.zalvelio.sportwatch.ble.util;

public interface IRetryCallback {
	void resultFail();

	boolean canRetry();

	void callbackInterface();

	void retryInterface();

	void threadWait();

	void threadWakeup();

}

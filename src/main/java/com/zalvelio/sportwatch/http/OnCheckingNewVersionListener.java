package com.zalvelio.sportwatch.http;

public interface OnCheckingNewVersionListener {

	/** 触发检查 */
	void onCheckStart();

	/** 结束检查 */
	void onCheckEnd(boolean hasNewVersion);
}

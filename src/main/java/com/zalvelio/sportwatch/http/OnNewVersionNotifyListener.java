package com.zalvelio.sportwatch.http;

public interface OnNewVersionNotifyListener {

	/** 当有新版本时触发 */
	void onNewVersion(boolean hasForceVersion);
	
}

package com.zalvelio.sportwatch.ble.callback;

public interface OnSyncProgressListener {
	void onSync(int status, int progress, String msg);

	void onSyncFail(int errorCode, String errorMsg);
}

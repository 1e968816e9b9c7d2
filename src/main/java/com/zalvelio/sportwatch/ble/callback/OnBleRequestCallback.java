package com.zalvelio.sportwatch.ble.callback;

/** Answer of a watch request: code 0 with the result, or -1 (no or a bad answer). */
public interface OnBleRequestCallback<T> {
	void onCallback(int code, T result);
}

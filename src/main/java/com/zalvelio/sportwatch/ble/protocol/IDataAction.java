package com.zalvelio.sportwatch.ble.protocol;

import com.zalvelio.sportwatch.ble.BluetoothDataParser;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

/**
 * One request to the watch: the parser writes {@link #onBodyData()} in 20-byte packets and hands
 * each notification that {@link #isValidResultCode} accepts to {@link #setResultData}.
 */
public interface IDataAction<T> extends Runnable {

	byte[] onBodyData();

	int action();

	/** the request is written; the answers may come */
	void executedAction();

	void setResultData(byte[] data);

	boolean isValidResultCode(byte[] data);

	/** called before the request is written */
	void readyWrite();

	/** no further answer came for a while after the last one */
	void callbackToSecondTimeout();

	void setOnBleRequestCallback(OnBleRequestCallback<T> callback);

	void setBluetoothDataParser(BluetoothDataParser parser);

	boolean isComplete();

	boolean isMultileResult();

	void callbackResultFail();

	/** the watch did not answer: report the failure without ending the parser's turn */
	void callbackActionResultFail();
}

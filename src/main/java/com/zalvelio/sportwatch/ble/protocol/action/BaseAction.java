package com.zalvelio.sportwatch.ble.protocol.action;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothDataParser;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;

/**
 * A request of the old protocol: one 20-byte packet (or a longer body from {@link #onBodyData()})
 * and 20-byte answers. Each accepted answer goes to {@link #onParserResultData}; a single-answer
 * action, or a multi-answer one whose {@link #isGoon()} turns false or whose answers stop coming,
 * ends with {@link #notifyResult()} on the action thread.
 */
public abstract class BaseAction<T> implements IDataAction<T> {

	private int action;
	private OnBleRequestCallback<T> callback;
	private OnBleProgressListener mOnProgressListener;
	protected BluetoothDataParser mParser;
	private boolean isCallbackResult = false;
	private boolean isFinished = false;
	private int preProgress = -1;

	public abstract void onPrepareBodyData(byte[] bodyData);

	public abstract void onParserResultData(byte[] data);

	/** reports the result, with {@link #callbackResultSuccess} or {@link #callbackResultFail()} */
	protected abstract void notifyResult();

	protected boolean isGoon() {
		return true;
	}

	@Override
	public byte[] onBodyData() {
		byte[] body = new byte[20];
		onPrepareBodyData(body);
		return body;
	}

	protected void setAction(int action) {
		this.action = action;
	}

	@Override
	public int action() {
		return action;
	}

	@Override
	public void executedAction() {
	}

	@Override
	public void run() {
		notifyResult();
	}

	@Override
	public synchronized void setResultData(byte[] data) {
		if (isFinished || isCallbackResult) {
			return;
		}
		onParserResultData(data);
		if (!isMultileResult() || !isGoon()) {
			finish();
		}
	}

	private synchronized void finish() {
		if (isFinished || isCallbackResult) {
			return;
		}
		isFinished = true;
		BLEManager.getInstance().getActionThreadPool().submit(this);
	}

	@Override
	public boolean isMultileResult() {
		return false;
	}

	@Override
	public void readyWrite() {
		callbackProgressStart();
	}

	@Override
	public void callbackToSecondTimeout() {
		finish();
	}

	@Override
	public void setOnBleRequestCallback(OnBleRequestCallback<T> callback) {
		this.callback = callback;
	}

	@Override
	public void setBluetoothDataParser(BluetoothDataParser parser) {
		this.mParser = parser;
	}

	@Override
	public boolean isComplete() {
		return isCallbackResult;
	}

	protected synchronized void callbackResultSuccess(T t) {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		callbackProgressEnd(true);
		mParser.callbackWriteSuccess();
		post(0, t);
	}

	@Override
	public synchronized void callbackResultFail() {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		callbackProgressEnd(false);
		mParser.callbackWriteFail();
		post(-1, null);
	}

	@Override
	public synchronized void callbackActionResultFail() {
		if (isCallbackResult) {
			return;
		}
		isCallbackResult = true;
		callbackProgressEnd(false);
		post(-1, null);
	}

	private void post(final int code, final T t) {
		BLEManager.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCallback(code, t);
				}
			}
		});
	}

	/** writes a follow-up request (e.g. the missing packages) within this action */
	protected void writeChildAction(byte[] data) {
		mParser.writeChildData(data);
	}

	public void setOnBleProgressListener(OnBleProgressListener listener) {
		this.mOnProgressListener = listener;
	}

	protected void callbackProgressStart() {
		BLEManager.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mOnProgressListener != null) {
					mOnProgressListener.onStart();
				}
			}
		});
	}

	protected void callbackProgressChanged(final int progress) {
		if (preProgress == progress) {
			return;
		}
		preProgress = progress;
		BLEManager.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mOnProgressListener != null) {
					mOnProgressListener.onProgress(progress);
				}
			}
		});
	}

	protected void callbackProgressEnd(final boolean isSuccess) {
		BLEManager.getHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mOnProgressListener != null) {
					mOnProgressListener.onEnd(isSuccess);
				}
			}
		});
	}
}

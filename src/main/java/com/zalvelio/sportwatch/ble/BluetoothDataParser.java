package com.zalvelio.sportwatch.ble;

import android.os.Handler;
import android.os.Looper;

import com.zalvelio.sportwatch.agpsaction.AGPSCheckAction;
import com.zalvelio.sportwatch.agpsaction.AGPSFileAction;
import com.zalvelio.sportwatch.ble.intercpter.CameraIntercepter;
import com.zalvelio.sportwatch.ble.intercpter.EndRunningIntercepter;
import com.zalvelio.sportwatch.ble.intercpter.FindPhoneIntercepter;
import com.zalvelio.sportwatch.ble.intercpter.IIntercepter;
import com.zalvelio.sportwatch.ble.intercpter.StartRunningIntercepter;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Runs the actions written to the watch one at a time: writes each body in 20-byte packets, hands
 * the notifications to the current action, times it out, and answers what the watch sends by
 * itself (packets starting with an {@link IIntercepter}'s prefix).
 */
public class BluetoothDataParser {

	public static final int PACKAGE_SIZE = 20;
	/** quiet time after an answer of a multi-answer action */
	private static final int SECOND_TIMEOUT = 1500;

	private final BluetoothleConnector mConnector;
	private final LinkedList<IDataAction> mActions = new LinkedList<IDataAction>();
	private volatile IDataAction mCurAction;
	private byte[] mCurBody;
	private int mRetry;
	private boolean isAnswered;
	private BluetoothOptions mOptions = new BluetoothOptions(3000, 3);
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Map<String, IIntercepter> mIntercepters = new LinkedHashMap<String, IIntercepter>();

	private final Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			onTimeout();
		}
	};

	public BluetoothDataParser(BluetoothleConnector connector) {
		mConnector = connector;
		mIntercepters.put("APGSUBLOXP", new AGPSFileAction());
		mIntercepters.put(AGPSCheckAction.ACTION_CHECK, new AGPSCheckAction());
		mIntercepters.put("FINDPHONE", new FindPhoneIntercepter());
		mIntercepters.put("CAMERA", new CameraIntercepter());
		mIntercepters.put("RUNSTART", new StartRunningIntercepter());
		mIntercepters.put("RUNEND", new EndRunningIntercepter());
	}

	public void setBluetoothOptions(BluetoothOptions options) {
		mOptions = options;
	}

	public void addAction(IDataAction action) {
		action.setBluetoothDataParser(this);
		synchronized (this) {
			mActions.add(action);
		}
		next();
	}

	private void next() {
		IDataAction action;
		byte[] body;
		synchronized (this) {
			if (mCurAction != null || mActions.isEmpty()) {
				return;
			}
			action = mActions.poll();
			mCurAction = action;
			mRetry = 0;
			isAnswered = false;
		}
		action.readyWrite();
		body = action.onBodyData();
		synchronized (this) {
			mCurBody = body;
		}
		if (body == null) {
			action.callbackActionResultFail();
			endAction(action);
			return;
		}
		write(body);
		action.executedAction();
	}

	/** a follow-up request of the current action */
	public void writeChildData(byte[] data) {
		write(data);
	}

	private void write(byte[] data) {
		scheduleTimeout(mOptions.getWriteDataTimeOut());
		for (int i = 0; i < data.length; i += PACKAGE_SIZE) {
			byte[] pkg = new byte[Math.min(PACKAGE_SIZE, data.length - i)];
			System.arraycopy(data, i, pkg, 0, pkg.length);
			mConnector.write(pkg);
		}
	}

	private void scheduleTimeout(int delay) {
		mHandler.removeCallbacks(mTimeoutRunnable);
		mHandler.postDelayed(mTimeoutRunnable, delay);
	}

	/** a notification of the watch */
	public void onReceive(byte[] data) {
		IIntercepter intercepter = getIntercepter(data);
		if (intercepter != null) {
			byte[][] answer = intercepter.onResponse(data);
			if (answer != null) {
				for (byte[] pkg : answer) {
					mConnector.write(pkg);
				}
			}
			return;
		}
		IDataAction action = mCurAction;
		if (action == null || action.isComplete() || !action.isValidResultCode(data)) {
			LogPrinter.i("BluetoothDataParser drop :" + BleUtils.byteArrayToHexString(data));
			return;
		}
		isAnswered = true;
		scheduleTimeout(action.isMultileResult() ? SECOND_TIMEOUT : mOptions.getWriteDataTimeOut());
		action.setResultData(data);
	}

	private IIntercepter getIntercepter(byte[] data) {
		for (Map.Entry<String, IIntercepter> entry : mIntercepters.entrySet()) {
			String key = entry.getKey();
			if (BleUtils.byteArrayToString(data, key.length()).equals(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	private void onTimeout() {
		IDataAction action = mCurAction;
		if (action == null || action.isComplete()) {
			return;
		}
		if (isAnswered && action.isMultileResult()) {
			scheduleTimeout(mOptions.getWriteDataTimeOut());
			action.callbackToSecondTimeout();
		} else if (!isAnswered && mRetry < mOptions.getWriteDataRetry()) {
			mRetry++;
			LogPrinter.e("BluetoothDataParser retry " + mRetry);
			write(mCurBody);
		} else {
			LogPrinter.e("BluetoothDataParser timeout action :" + action);
			action.callbackActionResultFail();
			endAction(action);
		}
	}

	/** the current action got its result */
	public void callbackWriteSuccess() {
		endAction(mCurAction);
	}

	/** the current action failed */
	public void callbackWriteFail() {
		endAction(mCurAction);
	}

	private void endAction(IDataAction action) {
		synchronized (this) {
			if (action == null || mCurAction != action) {
				return;
			}
			mCurAction = null;
			mCurBody = null;
		}
		mHandler.removeCallbacks(mTimeoutRunnable);
		next();
	}

	/** the link is gone: every waiting action fails */
	public void clear() {
		LinkedList<IDataAction> actions;
		synchronized (this) {
			actions = new LinkedList<IDataAction>(mActions);
			mActions.clear();
			if (mCurAction != null) {
				actions.addFirst(mCurAction);
			}
			mCurAction = null;
		}
		mHandler.removeCallbacks(mTimeoutRunnable);
		for (IDataAction action : actions) {
			action.callbackActionResultFail();
		}
	}
}

package com.zalvelio.sportwatch.ble.outercallback;

/**
 * 
 *         蓝牙进度监听.
 * 
 */
public interface OnBleProgressListener {
	/**
	 * 完成.
	 * 
	 * @param isSuccess
	 */
	void onEnd(boolean isSuccess);

	/**
	 * 开始.
	 */
	void onStart();

	/**
	 * 进度(0-100).
	 */
	void onProgress(int progress);

}

package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/** Takes the pairing code off the watch: "MCLEAR", answered by "MCLEAROK"; the result is an empty code. */
public class ClearMatchCodeAction extends BaseAction<String> {

	private boolean isOk;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for (int i = 0; i < 6; i++) {
			bodyData[i] = (byte) "MCLEAR".charAt(i);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 6).equals("MCLEAR");
	}

	@Override
	public void onParserResultData(byte[] data) {
		isOk = BleUtils.byteArrayToString(data, 8).equals("MCLEAROK");
	}

	@Override
	protected void notifyResult() {
		if (isOk) {
			callbackResultSuccess("");
		} else {
			callbackResultFail();
		}
	}
}

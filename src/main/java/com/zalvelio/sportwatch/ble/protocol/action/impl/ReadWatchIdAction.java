package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/** The watch's id (the part of its name after the type): "RN", answered by "RN" and the id. */
public class ReadWatchIdAction extends BaseAction<String> {

	private String watchId;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'R';
		bodyData[1] = 'N';
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 2).equals("RN");
	}

	@Override
	public void onParserResultData(byte[] data) {
		watchId = BleUtils.byteArrayToString(data, 2, data.length - 2).trim();
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(watchId);
	}
}

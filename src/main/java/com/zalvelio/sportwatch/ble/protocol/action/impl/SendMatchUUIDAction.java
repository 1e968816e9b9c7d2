package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/** Pairing of a band that shows no code: "MUUID" is answered by "MUUID" and the band's id, the result. */
public class SendMatchUUIDAction extends BaseAction<String> {

	private String uuid;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for (int i = 0; i < 5; i++) {
			bodyData[i] = (byte) "MUUID".charAt(i);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 5).equals("MUUID");
	}

	@Override
	public void onParserResultData(byte[] data) {
		uuid = BleUtils.byteArrayToString(data, 5, data.length - 5).trim();
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(uuid);
	}
}

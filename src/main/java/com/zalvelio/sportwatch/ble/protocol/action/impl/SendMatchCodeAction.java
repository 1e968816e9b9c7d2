package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

import java.security.SecureRandom;

/** Shows a new 4-digit pairing code on the watch: "MATCH" and the code, answered by "MATCHOK"; the result is the code. */
public class SendMatchCodeAction extends BaseAction<String> {

	private static final SecureRandom RANDOM = new SecureRandom();
	private String code;
	private boolean isOk;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		code = String.valueOf(1000 + RANDOM.nextInt(9000));
		String body = "MATCH" + code;
		for (int i = 0; i < body.length(); i++) {
			bodyData[i] = (byte) body.charAt(i);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 5).equals("MATCH");
	}

	@Override
	public void onParserResultData(byte[] data) {
		isOk = BleUtils.byteArrayToString(data, 7).equals("MATCHOK");
	}

	@Override
	protected void notifyResult() {
		if (isOk) {
			callbackResultSuccess(code);
		} else {
			callbackResultFail();
		}
	}
}

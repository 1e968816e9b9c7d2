package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

/** Whether the watch's GPS is on, from its identity packet (see GetDeviceTypeAction). */
public class GetGpsOpenStateAction extends BaseAction<Boolean> {

	private boolean isOpen;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = 0x00;
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return GetDeviceTypeAction.isIdentity(data);
	}

	@Override
	public void onParserResultData(byte[] data) {
		isOpen = data[11] == 1;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isOpen);
	}
}

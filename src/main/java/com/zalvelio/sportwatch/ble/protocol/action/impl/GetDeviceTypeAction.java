package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;

/**
 * The watch's identity: 'C' 0x00 (byte 2: 1 within a sync) is answered by "EZON", the four digits
 * of its device code, two state letters, its kind (WatchTypeHolder.TYPE_*) and whether its GPS is on.
 */
public class GetDeviceTypeAction extends BaseAction<WatchTypeHolder> {

	private final boolean inSync;
	private WatchTypeHolder holder;

	public GetDeviceTypeAction() {
		this(false);
	}

	public GetDeviceTypeAction(boolean inSync) {
		this.inSync = inSync;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = 0x00;
		bodyData[2] = (byte) (inSync ? 1 : 0);
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return isIdentity(data);
	}

	static boolean isIdentity(byte[] data) {
		return data.length >= 12 && new String(data, 0, 4).equals("EZON");
	}

	@Override
	public void onParserResultData(byte[] data) {
		StringBuilder code = new StringBuilder("EZON");
		for (int i = 4; i < 8; i++) {
			code.append(Integer.toHexString(data[i] & 0x0F));
		}
		holder = new WatchTypeHolder();
		holder.setWatchCode(code.toString());
		holder.setType(data[10]);
		holder.setGpsOpen(data[11] == 1);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(holder);
	}
}

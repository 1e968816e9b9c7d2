package com.zalvelio.sportwatch.ble.intercpter;

import com.zalvelio.sportwatch.ble.service.CommandReceiver;

public class FindPhoneIntercepter implements IIntercepter {

	@Override
	public byte[][] onResponse(byte[] response) {
		CommandReceiver.sendFindPhone();
		return null;
	}
}

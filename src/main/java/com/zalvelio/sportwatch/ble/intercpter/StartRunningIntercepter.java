package com.zalvelio.sportwatch.ble.intercpter;

import com.zalvelio.sportwatch.ble.service.CommandReceiver;

public class StartRunningIntercepter implements IIntercepter{

	@Override
	public byte[][] onResponse(byte[] response) {
		CommandReceiver.sendStartRunning();
		return null;
	}

}

package com.zalvelio.sportwatch.ble.intercpter;

import com.zalvelio.sportwatch.ble.service.CommandReceiver;

public class EndRunningIntercepter implements IIntercepter{

	@Override
	public byte[][] onResponse(byte[] response) {
		CommandReceiver.sendEndRunning();
		return null;
	}

}

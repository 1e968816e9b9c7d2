package com.zalvelio.sportwatch.ble.intercpter;

import com.zalvelio.sportwatch.ble.service.CommandReceiver;

public class CameraIntercepter implements IIntercepter{

	@Override
	public byte[][] onResponse(byte[] response) {
		CommandReceiver.sendCamera();
		return null;
	}

}

package com.zalvelio.sportwatch.ble.intercpter;

public interface IIntercepter {
	public byte[][] onResponse(byte[] response);
}

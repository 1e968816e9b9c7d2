package com.zalvelio.sportwatch.ble.protocol.action.gps;

public class GetFileGpsCheckinPointDataMissPagAction {
	
	public static byte[] mergeMisPkg(byte[] misData){
		byte[] body = new byte[18 + 2];
		body[0] = 'C';
		body[1] = 0x06;
		System.arraycopy(misData, 0, body, 2, misData.length);
		return body;
	}
}

package com.zalvelio.sportwatch.ble.protocol.action.bpm;

public class GetFileBPMDataMissPagAction {
	
	public static byte[] mergeMisPkg(byte[]levelIndexLIst) {
		byte[] bodyData = new byte[20];
		bodyData[0] = 'C';
		bodyData[1] = '#';
		System.arraycopy(levelIndexLIst, 0, bodyData, 2, levelIndexLIst.length);
		return bodyData;
	}

}

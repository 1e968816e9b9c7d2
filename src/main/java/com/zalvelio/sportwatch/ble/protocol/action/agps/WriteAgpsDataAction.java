package com.zalvelio.sportwatch.ble.protocol.action.agps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

public class WriteAgpsDataAction extends BaseAction<Boolean> {
	
	private int packIndex;
	private byte[] agpsData;
	private boolean result;
	
	private WriteAgpsDataAction(){
		packIndex = 0;
		result = false;
	}

	public static WriteAgpsDataAction newInstance(int packIndex, byte[] data) {
		WriteAgpsDataAction writeAgpsRequest = new WriteAgpsDataAction();
		writeAgpsRequest.packIndex = packIndex;
		writeAgpsRequest.agpsData = data;
		return writeAgpsRequest;
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return data[0] == 'P';
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		//不需要实现
	}
	
	@Override
	public byte[] onBodyData() {
		byte[] datas = new byte[260];
		datas[0] = 'P';
		datas[1] = BleUtils.int2Byte(packIndex);
		System.arraycopy(agpsData, 0, datas, 2, agpsData.length);
		//CRC以小端模式写在数据之后
		BleUtils.putShortReverse(datas, BleUtils.genCrc(agpsData), agpsData.length + 2);
		return datas;
	}

	@Override
	public void onParserResultData(byte[] data) {
		if (data[0] == 'P' && data[2] == 'O' && data[3] == 'K') {
			result = true;
		}
	}

	@Override
	protected void notifyResult() {
		if (result) {
			callbackResultSuccess(result);
		} else {
			callbackResultFail();
		}
	}

}

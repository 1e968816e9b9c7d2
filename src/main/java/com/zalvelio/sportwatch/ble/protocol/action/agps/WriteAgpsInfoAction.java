package com.zalvelio.sportwatch.ble.protocol.action.agps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

public class WriteAgpsInfoAction extends BaseAction<Boolean>{

	private String prefix;
	private int agpsTime;
	private int packNum;
	private int sumLength;
	private boolean result;
	
	private WriteAgpsInfoAction() {
		prefix = "AGPS";
		agpsTime = 0;
		packNum = 0;
		sumLength = 0;
		result = false;
	}

	/**
	 * @param agpsTime
	 * @param packNum 总包数
	 * @param sumLength 数据总长度
	 */
	public static WriteAgpsInfoAction newInstance(int agpsTime, int packNum, int sumLength) {
		WriteAgpsInfoAction writerAgpsInfoRequester = new WriteAgpsInfoAction();
		writerAgpsInfoRequester.agpsTime = agpsTime;
		writerAgpsInfoRequester.packNum = packNum;
		writerAgpsInfoRequester.sumLength = sumLength;
		return writerAgpsInfoRequester;
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		String header = BleUtils.byteArrayToString(data, 4);
		return header.equals(prefix);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for(int i = 0; i < prefix.length(); i++){
			bodyData[i] = (byte) prefix.charAt(i);
		}
		ByteUtil.putShort(bodyData, (short) 1, 4);
		bodyData[6] = BleUtils.int2Byte(packNum);//总包数
		ByteUtil.putShort(bodyData, (short) sumLength, 7);
		ByteUtil.putInt(bodyData, agpsTime, 9);
	}

	@Override
	public void onParserResultData(byte[] data) {
		if (data[4] == 1 && data[6] == 'O' && data[7] == 'K') {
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

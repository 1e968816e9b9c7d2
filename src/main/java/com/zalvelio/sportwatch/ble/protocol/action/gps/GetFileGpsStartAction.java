package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

/**
 * 获取文件之前的准备action
 *
 */
public class GetFileGpsStartAction extends BaseAction<Boolean>{

	private boolean result = false;
	
	private GetFileGpsStartAction(){}
	
	public static GetFileGpsStartAction newInstance() {
		return new GetFileGpsStartAction();
	}
	
	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		// CMD
		bodyData[0] = 0x43;
		bodyData[7] = 0x01;
	}

	@Override
	public void onParserResultData(byte[] resultData) {
		result = true;
		callbackResultSuccess(true);
	}
	
	@Override
	protected boolean isGoon(){
		return false;
	}

	@Override
	public void readyWrite() {
		result = false;
	}
	
	@Override
	protected void notifyResult() {
		callbackResultSuccess(result);
	}

	@Override
	public boolean isValidResultCode(byte[] resultData) {
		byte[] temp = new byte[4];
		System.arraycopy(resultData, 0, temp, 0, 4);
		String resultCode = new String(temp);
		return resultCode.startsWith("EZON");
	}
}

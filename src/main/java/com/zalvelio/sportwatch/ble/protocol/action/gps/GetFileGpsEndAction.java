package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;

public class GetFileGpsEndAction extends BaseAction<Boolean> {

	private boolean result = false;
	
	private GetFileGpsEndAction(){}
	
	public static GetFileGpsEndAction newInstance() {
		return new GetFileGpsEndAction();
	}
	
	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		// CMD
		bodyData[0] = 0x43;
		bodyData[1] = 0x00;
		bodyData[2] = 0x00;
		bodyData[3] = 0x00;
		bodyData[4] = 0x00;
		bodyData[5] = 0x00;
		bodyData[6] = 0x00;
		bodyData[7] = 0x00;
	}

	@Override
	public void onParserResultData(byte[] resultData) {
		result = true;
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

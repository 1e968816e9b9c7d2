package com.zalvelio.sportwatch.ble.protocol.action.agps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

public class GetAgpsTimeAction extends BaseAction<Integer> {

	private String prefix;
	private int agpsTime;
	
	private GetAgpsTimeAction(){
		prefix = "AGPS";
		agpsTime = -1;
	}

	public static GetAgpsTimeAction newInstance() {
		return new GetAgpsTimeAction();
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		String header = BleUtils.byteArrayToString(data, 4);
		return header.equals(prefix);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for(int i=0; i<prefix.length(); i++){
			bodyData[i] = (byte) prefix.charAt(i);
		}
	}

	@Override
	public void onParserResultData(byte[] data) {
		agpsTime = ByteUtil.getInt(data, 6);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(agpsTime);
	}

}

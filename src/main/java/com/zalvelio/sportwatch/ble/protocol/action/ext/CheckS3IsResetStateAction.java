package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

public class CheckS3IsResetStateAction extends BaseAction<Boolean>{

	private boolean result = false;

	public CheckS3IsResetStateAction() {
		super();
		setAction(2);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = 0x00;
	}


	@Override
	public void onParserResultData(byte[] data) {
		byte[] watch = new byte[4];

		System.arraycopy(data, 0, watch, 0, 4);

		StringBuffer watchS = new StringBuffer();
		watchS.append(new String(watch));
		watchS.append(Integer.toHexString(data[4]));
		watchS.append(Integer.toHexString(data[5]));
		watchS.append(Integer.toHexString(data[6]));
		watchS.append(Integer.toHexString(data[7]));

		StringBuffer sb = new StringBuffer();
		sb.append(BleUtils.byteArrayToString(data, 8,2));

		LogPrinter.e("CheckS3IsResetStateAction result :" + sb.toString() + ", watchSb:"+watchS);
		if("PR".equals(sb.toString()) && watchS.toString().equals("EZON0002")){//PR 表示boot重启时的状态
			result = true;
		}

	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(result);
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		//只是判断一个状态，跟result code 无关
		return true;
	}
}

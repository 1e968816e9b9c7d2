package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

public class ReadE1PayBalanceAction extends BaseAction<Integer>{

	private int balacne;

	private ReadE1PayBalanceAction(){ }

	public static ReadE1PayBalanceAction newInstance() {
		return new ReadE1PayBalanceAction();
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = '@';
	}

	@Override
	public void onParserResultData(byte[] data) {
		balacne = ByteUtil.getIntReverse(data, 2);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(balacne);
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return data[0] == 'C'
				&& data[1] == '@';
	}
}

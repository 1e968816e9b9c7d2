package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/** Whether the watch has GPS runs not read yet: 'C' 0x08, answered by "NEWDATA" and 1 or 0. */
public class CheckGpsNewDataAction extends BaseAction<Boolean> {

	private boolean hasNew;

	private CheckGpsNewDataAction() {
	}

	public static CheckGpsNewDataAction newInstance() {
		return new CheckGpsNewDataAction();
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = 0x08;
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 7).equals("NEWDATA");
	}

	@Override
	public void onParserResultData(byte[] data) {
		hasNew = data[7] == 1;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(hasNew);
	}
}

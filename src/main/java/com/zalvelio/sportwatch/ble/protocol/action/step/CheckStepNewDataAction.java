package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

/** Whether the watch has step days not read yet: 'C' 0x18, answered by "NEWDATA" and 1 or 0. */
public class CheckStepNewDataAction extends BaseAction<Boolean> {

	private boolean hasNew;

	private CheckStepNewDataAction() {
	}

	public static CheckStepNewDataAction newInstance() {
		return new CheckStepNewDataAction();
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = 0x18;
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

package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

/**
 * BPM数据获取Action
 *
 */
public class Get017FileBPMDataAction extends BaseAction<FileBPMDataHolder> {

	private FileBPMDataHolder mFileDataHolder;
	private FileBPMNameHolder mHolder;
	
	private Get017FileBPMDataAction() {
		super();
		setAction(4);
		mFileDataHolder = new FileBPMDataHolder();
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return true;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = '&';
		System.arraycopy(mHolder.getFileNameCode(), 0, bodyData, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] data) {
		String prefix = BleUtils.byteArrayToString(data, 1);
		LogPrinter.i( "prefix :"+ prefix);
		LogPrinter.i("BPM : data :" + BleUtils.byteArrayToStringForPrint(data, data.length));
		byte[] srcHoursBytes = new byte[4];
		srcHoursBytes[0] = data[5];
		srcHoursBytes[1] = data[4];
		srcHoursBytes[2] = data[3];
		srcHoursBytes[3] = data[2];
		
		String hoursStr = BleUtils.binary(srcHoursBytes, 2);
		for (int i = 0; i < 24; i++) {
			if (hoursStr.length() < 24) {
				hoursStr = "0" + hoursStr;
			}
		}
		for (int i = 0; i < 24; i++) {
			if (i < hoursStr.length()) {
				mFileDataHolder.addSingleDayHour(Integer.parseInt(String.valueOf(hoursStr.charAt(hoursStr.length() - 1 - i))));
			} else {
				mFileDataHolder.addSingleDayHour(0);
			}
		}
		LogPrinter.i("hoursStr :" + hoursStr);
		LogPrinter.i("hours :" + BleUtils.byteArrayToStringForPrint(srcHoursBytes, srcHoursBytes.length));
	}
	
	@Override
	public void readyWrite() {
		mFileDataHolder.clear();
		super.readyWrite();
	}
	
	public static Get017FileBPMDataAction newInstance(FileBPMNameHolder holder){
		Get017FileBPMDataAction requester = new Get017FileBPMDataAction();
		requester.mHolder = holder;
		return requester;
	}

	@Override
	protected void notifyResult() {
		mFileDataHolder.setFileNameHolder(mHolder);
		callbackResultSuccess(mFileDataHolder);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

}

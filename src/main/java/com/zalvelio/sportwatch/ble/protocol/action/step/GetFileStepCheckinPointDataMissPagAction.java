package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.HashMap;
import java.util.Map;

public class GetFileStepCheckinPointDataMissPagAction extends
		BaseAction<Map<String, FileStepCheckinHolder>> {

	private Map<String, FileStepCheckinHolder> mData = new HashMap<String, FileStepCheckinHolder>();
	private int packageSum = 0;
	private int missPackageSum;

	// miss 起始地址
	private int startMissPackageIndex = 0;
	// miss 结束地址
	private int endMissPackageIndex = 0;

	protected GetFileStepCheckinPointDataMissPagAction() {
		setAction(7);
	}

	public static GetFileStepCheckinPointDataMissPagAction newInstance(int start, int end) {
		GetFileStepCheckinPointDataMissPagAction action = new GetFileStepCheckinPointDataMissPagAction();
		// 一次最多请求18个缺失包
		if (end - start > 17) {
			end = start + 17;
		}

		action.startMissPackageIndex = start;
		action.endMissPackageIndex = end;
		action.missPackageSum = end - start + 1;
		return action;
	}
	
	public byte[] mergeMisPkg(byte[] options) {
		byte[] data = new byte[20];
		data[0] = 'C';
		data[1] = 0x06;
		System.arraycopy(options, 0, data, 2, options.length);
		return data;
	}

	@Override
	public void onPrepareBodyData(byte[] value) {
		value[0] = 'C';
		value[1] = 0x06;
		for (int i = startMissPackageIndex; i <= endMissPackageIndex; i++) {
			value[i - startMissPackageIndex + 2] = (byte) i;
		}
	}

	@Override
	public void onParserResultData(byte[] value) {
		String prefix = BleUtils.byteArrayToString(value, 1);
		if("P".equals(prefix)) {
			packageSum++;
			
			FileStepCheckinHolder checkHolder = new FileStepCheckinHolder();
            int packageNo = BleUtils.byteToHexInt(value[1]);
            checkHolder.setPackageNo(packageNo);
            // 0xff 表示该包无数据
            if ("ff"
            		.equals(BleUtils.byteToHexString(value[2]))) {
            	checkHolder.setHasData(false);
            }else{
            	checkHolder.setHasData(true);
            	checkHolder.setStartTime(getTime(value, 2));
            	checkHolder.setEndTime(getTime(value, 5));
            	checkHolder.setStep(ByteUtil.getInt(value, 8));
            }
            
            mData.put("" + packageNo, checkHolder);
            
            LogPrinter.i("packageSum :" + packageSum);
		}else{
			if("FILENAMEERROR".equals(
                    BleUtils.byteArrayToString(value, 13))){
				callbackResultFail();
			}
		}
		
	}
	
	private String getTime(byte[] value, int pos) {
		StringBuffer sb = new StringBuffer();
		int hour = BleUtils.byte2Int(value[pos]);
		if (hour < 10) {
			sb.append("0");
		}
		sb.append(hour);

		int min = BleUtils.byte2Int(value[pos + 1]);
		if (min < 10) {
			sb.append("0");
		}
		sb.append(min);

		int sec = BleUtils.byte2Int(value[pos + 2]);
		if (sec < 10) {
			sb.append("0");
		}
		sb.append(sec);
		return sb.toString();
	}


	@Override
	protected boolean isGoon() {
		return packageSum != missPackageSum;
	}

	@Override
	public void readyWrite() {
		packageSum = 0;
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(mData);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

	@Override
	public boolean isValidResultCode(byte[] value) {
		return true;
	}
}

package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取单个文件名中的步数打卡点数据动作指令
 * 
 */
public class GetFileStepCheckinPointDataAction extends
        BaseAction<Map<String, FileStepCheckinHolder>> {

	private FileStepNameHolder mHolder;
	private Map<String, FileStepCheckinHolder> mCheckinData = new HashMap<String, FileStepCheckinHolder>();
	private int packageSum = 0;
	private final int MAX_PAGE = 30;

	private GetFileStepCheckinPointDataAction() {
		setAction(8);
	}

	public static GetFileStepCheckinPointDataAction newInstance(FileStepNameHolder holder) {
		GetFileStepCheckinPointDataAction action = new GetFileStepCheckinPointDataAction();
		action.mHolder = holder;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] value) {
		value[0] = 'C';
		value[1] = 0x05;
		System.arraycopy(mHolder.getFileNameCode(), 0, value, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] value) {
        String prefix = BleUtils.byteArrayToString(value, 1);
        LogPrinter.i("prefix :" + prefix);
        if("P".equals(prefix)) {
        	int packageNo = BleUtils.byte2Int(value[1]);
        	if(!mCheckinData.containsKey("" + packageNo)) {
            	FileStepCheckinHolder checkHolder = new FileStepCheckinHolder();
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
                
                mCheckinData.put("" + packageNo, checkHolder);
                packageSum = mCheckinData.size();
                LogPrinter.i("packageSum :" + packageSum);
                
                callbackProgressChanged(packageSum * 100 / MAX_PAGE);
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
	public boolean isValidResultCode(byte[] value) {
		if("FILENAMEERROR".equals(
                BleUtils.byteArrayToString(value, 13))){
			return false;
		}
		String prefix = BleUtils.byteArrayToString(value, 1);
        return "P".equals(prefix);
	}
	
	@Override
	public void callbackToSecondTimeout() {
		// 收集缺失的包号，最多18个
		byte[] misSteps = new byte[18];
		int misIndex = 0;
		for (int i = 0; i < MAX_PAGE; i++) {

			if (!mCheckinData.containsKey("" + i)) {
				misSteps[misIndex] = BleUtils.int2Byte(i);
				misIndex++;
			}

			if (misIndex >= 18) {
				break;
			}
		}
		
		boolean isMisStepPkg = (misIndex != 0);
		
		if (isMisStepPkg) {
			byte[] newOptions = new GetFileStepCheckinPointDataMissPagAction().mergeMisPkg(misSteps);
			writeChildAction(newOptions);
		}else{
			super.callbackToSecondTimeout();
		}
	}
	

	@Override
	protected boolean isGoon() {
		return packageSum < MAX_PAGE;
	}
	
	@Override
	public void readyWrite() {
		packageSum = 0;
		mCheckinData.clear();
		super.readyWrite();
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(mCheckinData);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
}

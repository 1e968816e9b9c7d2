package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量读取单个文件名中的所有步数、卡路里动作指令
 * 
 */
public class GetFileStepDataAction extends
        BaseAction<FileStepDataHolder> {

	private FileStepNameHolder mHolder;
	private FileStepDataHolder mFileDataHolder;
	private int packageSum = 0;
	private boolean isSseries = false;
	private int retry = 0;
	private byte[] lastMisData;
	private final int MAX_PAGE = 80;

	private GetFileStepDataAction() {
		setAction(4);
		mFileDataHolder = new FileStepDataHolder();
	}

	public static GetFileStepDataAction newInstance(FileStepNameHolder holder, boolean isSseries) {
		GetFileStepDataAction action = new GetFileStepDataAction();
		action.mHolder = holder;
		action.isSseries = isSseries;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] value) {
		value[0] = 'C';
		value[1] = isSseries ? (byte)0x02 : 0x12;
		System.arraycopy(mHolder.getFileNameCode(), 0, value, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] value) {
        String prefix = BleUtils.byteArrayToString(value, 1);
        LogPrinter.i("prefix :" + prefix);
        if("P".equals(prefix)) {
        	int packageNo = BleUtils.byteToHexInt(value[1]);
        	if(!mFileDataHolder.containPackageNo("" + packageNo)) {
				List<Integer> items = new ArrayList<>(18);
				for (int i = 2; i < value.length; i++) {
					items.add(BleUtils.byteToHexInt(value[i]));
				}
				mFileDataHolder.addSinglePackage("" + packageNo, items);

				packageSum = mFileDataHolder.getReviceMap().size();
				LogPrinter.i("packageSum :" + packageSum + ", packageNo:" + packageNo);

				callbackProgressChanged(packageSum * 100 / MAX_PAGE);
        	}
        }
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


		byte[] misSteps = new byte[18];
		int misIndex = 0;
		for (int i = 0; i < MAX_PAGE; i++) {

			if (null == mFileDataHolder.getReviceMap().get("" + i)) {
				LogPrinter.e("misStepPkg :" + i);
				misSteps[misIndex] = BleUtils.int2Byte(i);
				misIndex++;
			}

			if (misIndex >= 18) {
				break;
			}
		}

		boolean isMisStepPkg = (misIndex != 0);

		if (isMisStepPkg ) {

			byte[] newOptions = new GetFileStepDataMissPagAction(isSseries).mergeMisPkg(misSteps);

			// 多次重试后缺失包仍未变化则判定失败
			if(null != lastMisData && retry > 3) {
				int counter = 0;
				for(int i = 0; i < lastMisData.length; i++) {
					if(newOptions[i] !=  lastMisData[i]) {
						counter ++;
					}
				}
				if(counter == 0) {
					LogPrinter.e("misStepPkg retry :" + retry  + ", fail");
					callbackResultFail();
					return;
				}else{
					retry = 0;
				}
			}

			lastMisData = new byte[newOptions.length];
			System.arraycopy(newOptions, 0, lastMisData, 0, newOptions.length);

			writeChildAction(newOptions);

			retry++;
		}else{
			super.callbackToSecondTimeout();
		}
	}
	

	@Override
	protected boolean isGoon() {
		boolean isGoon = packageSum < MAX_PAGE;
		if(!isGoon) {
			LogPrinter.i("isGoon :" + isGoon);
		}
		return isGoon;
	}
	
	@Override
	public void readyWrite() {
		packageSum = 0;
		mFileDataHolder.clear();
		super.readyWrite();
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

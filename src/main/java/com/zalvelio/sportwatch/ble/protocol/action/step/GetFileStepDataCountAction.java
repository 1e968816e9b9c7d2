package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

/**
 * 批量读取单个文件名中的所有步数、卡路里动作指令
 * 
 */
public class GetFileStepDataCountAction extends
        BaseAction<FileStepCountDataHolder> {

	private FileStepNameHolder mHolder;
	private FileStepCountDataHolder mFileKcalDataHolder;
	private boolean isSseries = false;

	private GetFileStepDataCountAction() {
		setAction(9);
		mFileKcalDataHolder = new FileStepCountDataHolder();
	}

	public static GetFileStepDataCountAction newInstance(FileStepNameHolder holder, boolean isSseries) {
		GetFileStepDataCountAction action = new GetFileStepDataCountAction();
		action.mHolder = holder;
		action.isSseries = isSseries;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] value) {
		value[0] = 'C';
		value[1] = isSseries?(byte)0x07 : 0x17;
		System.arraycopy(mHolder.getFileNameCode(), 0, value, 2, 5);
	}

	@Override
	public void onParserResultData(byte[] value) {
        String prefix = BleUtils.byteArrayToString(value, 1);
        LogPrinter.i("prefix :" + prefix);
        if("C".equals(prefix)) {
			short i_kcal = ByteUtil.getShort(value, 2);
			int g_kcal = ByteUtil.getInt(value, 4);
			mFileKcalDataHolder.setInstance(i_kcal);
			mFileKcalDataHolder.setKcal(g_kcal);
			mFileKcalDataHolder.setSuccess(true);
        }
	}

	@Override
	public boolean isValidResultCode(byte[] value) {
		if("FILENAMEERROR".equals(
                BleUtils.byteArrayToString(value, 13))){
			return false;
		}

        String prefix = BleUtils.byteArrayToString(value, 1);
        if(isSseries){
			if (!"C".equals(prefix)) {
				return false;
			}
			if (value[1] != 0x07) {
				return false;
			}
		}else{
			if (!"C".equals(prefix)) {
				return false;
			}
			if (value[1] != 0x17) {
				return false;
			}
		}

		return true;
	}
	
	@Override
	public void readyWrite() {
		mFileKcalDataHolder.setFileNameHolder(mHolder);
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(mFileKcalDataHolder);
	}
}

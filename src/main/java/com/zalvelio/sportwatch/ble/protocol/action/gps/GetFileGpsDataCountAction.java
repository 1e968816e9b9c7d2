package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

public class GetFileGpsDataCountAction extends BaseAction<FileGpsCountDataHolder> {
	
	private FileGpsListNameHolder mHolder;
	private FileGpsCountDataHolder mFileKcalDataHolder;
	private boolean isNewWatch = false;
	
	private GetFileGpsDataCountAction() {
		setAction(9);
		mFileKcalDataHolder = new FileGpsCountDataHolder();
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		body[0] = 'C';
		body[1] = 0x07;
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] mValue) {
		String prefix = BleUtils.byteArrayToString(mValue, 1);
		LogPrinter.e("countData :" + BleUtils.byteArrayToHexString(mValue));
		LogPrinter.i("prefix :" + prefix);
		if ("C".equals(prefix) && mValue[1] == 0x07) {
			if(isNewWatch){
				int sumDist = ByteUtil.getInt(mValue, 2);
				int sumKcal = ByteUtil.getInt(mValue, 6);
				int second = BleUtils.byte2Int(mValue[10]);
				int minute = BleUtils.byte2Int(mValue[11]);
				int hour = BleUtils.byte2Int(mValue[12]);
				short distLen = ByteUtil.getShort(mValue, 13); //gps 的个数
				int HAvg = BleUtils.byte2Int(mValue[15]);
				int LAvg = BleUtils.byte2Int(mValue[16]);
				
				mFileKcalDataHolder.setAvgBpm(LAvg);
				mFileKcalDataHolder.setMaxBpm(HAvg);
				mFileKcalDataHolder.setDistance(sumDist >= 655350 ? 0 : sumDist * 10);
				mFileKcalDataHolder.setKcal(sumKcal / 10);
				mFileKcalDataHolder.setDataLen(distLen);
				mFileKcalDataHolder.setTotalSec(hour * 60 * 60 + minute * 60 + second);
				LogPrinter.e(mFileKcalDataHolder.toString());
			}else{
				int sumDist = ByteUtil.getShort(mValue, 2) & 0xFFFF;
				int sumKcal = ByteUtil.getInt(mValue, 4);// 卡路里
				short distLen = ByteUtil.getShort(mValue, 8);// gps 的个数
				mFileKcalDataHolder.setDistance(sumDist >= 65535 ? 0 : sumDist * 100);
				mFileKcalDataHolder.setKcal(sumKcal / 10);
				mFileKcalDataHolder.setDataLen(distLen);
				mFileKcalDataHolder.setTotalSec(distLen * 10);
			}
		}
	}
	
	@Override
	public boolean isValidResultCode(byte[] mValue) {
		String filenameError = BleUtils.byteArrayToString(mValue, 13);
		if ("FILENAMEERROR".equals(filenameError)) {
			return false;
		}
		
		String prefix = BleUtils.byteArrayToString(mValue, 1);
		if ("C".equals(prefix) && mValue[1] == 0x07) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void readyWrite() {
		mFileKcalDataHolder.setFileNameHolder(mHolder);
	}
	
	public static GetFileGpsDataCountAction newInstance(FileGpsListNameHolder mHolder,boolean isNewWatch){
		GetFileGpsDataCountAction action = new GetFileGpsDataCountAction();
		action.mHolder = mHolder;
		action.isNewWatch = isNewWatch;
		return action;
	}
	
	@Override
	protected void notifyResult() {
		mFileKcalDataHolder.setNewWatch(isNewWatch);
		callbackResultSuccess(mFileKcalDataHolder);
	}
}

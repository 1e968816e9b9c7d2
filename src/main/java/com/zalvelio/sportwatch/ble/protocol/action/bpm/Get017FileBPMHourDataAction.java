package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import android.util.Log;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BPM数据获取Action
 *
 */
public class Get017FileBPMHourDataAction extends BaseAction<FileBPMDataHolder> {

	private FileBPMDataHolder mFileDataHolder;
	private FileBPMNameHolder mHolder;

	private int index;
	private List<byte[]> packageList;
	private byte[] resultDatas;
	private int receivedPackageCount;
	private int dataLength;
	private boolean isHead;
	private int mStartHour;

	private final int MAX_PAGE = 4;

	private Get017FileBPMHourDataAction() {
		super();

		index = 0;
		packageList = new ArrayList<>();
		receivedPackageCount = 0;
		dataLength = 0;
		isHead = true;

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
		bodyData[1] = '%';
		System.arraycopy(mHolder.getFileNameCode(), 0, bodyData, 2, 5);
		bodyData[7] = BleUtils.int2Byte(mStartHour);
		bodyData[8] = BleUtils.int2Byte(0);
		bodyData[9] = BleUtils.int2Byte(mStartHour + 1);
		bodyData[10] = BleUtils.int2Byte(0);
		Log.i("dev_hour_bpm", "onPrepareBodyData : data :" + BleUtils.byteArrayToStringForPrint(bodyData, bodyData.length) + ", mStartHour = " + mStartHour);
	}
	
	@Override
	protected boolean isGoon() {
		Log.i("dev_hour_bpm", "isGoon :" +(packageList.size() < MAX_PAGE) + ",packageList = " + packageList.toString() + ", packageList.size = " + packageList.size());
		return packageList.size() < MAX_PAGE;
	}

	@Override
	public void onParserResultData(byte[] data) {
		receivedPackageCount ++;
		BleUtils.byteArrayToString(data, 1);

		if (isHead) {
			isHead = false;
			//记录有效数据长度(长度=6+其余数据长度)
			index = 0;
			dataLength = BleUtils.byte2Int(data[3]) * 256 + 6 + BleUtils.byte2Int(data[2]);
			Log.i("dev_hour_bpm", "before % dataLength = " + dataLength);
			int x = dataLength % 20;
			dataLength += 20 - x ;
			Log.i("dev_hour_bpm", "after % dataLength = " + dataLength + ",x = " + x);
			resultDatas = new byte[dataLength];
		}

		int copyLength = Math.min(data.length, dataLength - index);
		System.arraycopy(data, 0, resultDatas, index, copyLength);
		index += copyLength;
		if (index != 0 && index == dataLength) {
			//已经获取到完整的包
			isHead = true;
			packageList.add(resultDatas);
			Log.i("dev_hour_bpm", "packageResult = " + BleUtils.byteArrayToStringForPrint(resultDatas, resultDatas.length) + ",index = " + index);
			index = 0;
			callbackProgressChanged(packageList.size()*100/MAX_PAGE);
		}
	}
	
	@Override
	public void readyWrite() {
		mFileDataHolder.clear();
		packageList.clear();
		super.readyWrite();
	}

	public static Get017FileBPMHourDataAction newInstance(FileBPMNameHolder holder, int startHour) {
		Get017FileBPMHourDataAction requester = new Get017FileBPMHourDataAction();
		requester.mHolder = holder;
		requester.mStartHour = startHour;
		return requester;
	}

	@Override
	protected void notifyResult() {
		List<Integer> heartList = new ArrayList<>();
		Log.i("dev_hour_bpm", "dev notifyResult packageList = " + packageList + "sumData = " + receivedPackageCount);
		boolean isCrc = false;
		for (int i = 0; i < packageList.size(); i++) {
			byte[] packageResult = packageList.get(i);
			int length = BleUtils.byte2Int(packageResult[3]) * 256 + 6 + BleUtils.byte2Int(packageResult[2]);
			byte[] result = new byte[length];
			System.arraycopy(packageResult, 0, result, 0, length);
			byte[] resultCrc = new byte[length-2];

			System.arraycopy(result, 0, resultCrc, 0, resultCrc.length);
			String calcCrc = BleUtils.crc_16_CCITT_False(resultCrc);

			byte[] real = new byte[]{result[result.length-1], result[result.length-2]};
			String bleCrcResult = BleUtils.byteArrayToStringForPrint(real, real.length).replace(" ", "").trim().toUpperCase();
			isCrc = bleCrcResult.equals(calcCrc);
			Log.i("dev_hour_bpm", "dev check result = " + calcCrc + ",Ble crc = " + bleCrcResult + ",dataLength = " + length + ", 校验" + (isCrc ? "通过" : "失败"));

			if (isCrc) {
				for (int j = 4; j < resultCrc.length; j++) {
					heartList.add(BleUtils.byte2Int(resultCrc[j]));
				}
			} else {
				break;
			}
		}
		Log.i("dev_hour_bpm", "heartList.size = " + heartList.size());
		if (isCrc) {
			mFileDataHolder.addSinglePackage("0", heartList);
			mFileDataHolder.setFileNameHolder(mHolder);
			callbackResultSuccess(mFileDataHolder);
		} else {
			callbackResultFail();
		}
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

}

package com.zalvelio.sportwatch.ble.protocol.action.activity;

import android.util.Log;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.activity.entity.FileActivityItemHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件个数，各个文件属性值
 * 
 *         <li>0x50,0x51-文件个数
 */
public class GetActivityListAction extends BaseAction<List<FileActivityItemHolder>> {
	// 是否获取文件个数(0x51-false),(0x50-true)
	private boolean isGetSize = false;
	private List<FileActivityItemHolder> fileHolderList = new ArrayList<FileActivityItemHolder>();

	private StringBuilder sb = new StringBuilder();

	public static GetActivityListAction newInstance(boolean isGetSize) {
		GetActivityListAction action = new GetActivityListAction();
		action.isGetSize = isGetSize;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 0x43;// 0x43
		bodyData[1] = isGetSize ? (byte) 0x50 : (byte) 0x51;// 0x50 or 0x51
		Log.i("zyhua", "GetActivityListAction onPrepareBodyData " + BleUtils.byteArrayToHexString(bodyData));
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

	@Override
	public boolean isValidResultCode(byte[] resultBodyData) {
		return true;
	}

	@Override
	public void onParserResultData(byte[] resultBodyData) {
		Log.i("zyhua", "GetActivityListAction onParserResultData " + BleUtils.byteArrayToHexString(resultBodyData) + " , isGetSize = " + isGetSize);

		if (!isGetSize) {
			if (BleUtils.byte2Int(resultBodyData[2]) != 0) {
				// 0,1为code
				for (int index = 2; index < resultBodyData.length; index++) {
					sb.append(BleUtils.byte2Int(resultBodyData[index]) + ",");
				}
			}

		}
	}

	@Override
	protected void notifyResult() {
		if (!isGetSize) {
			String[] spls = sb.toString().split(",");
			int size = 1;
			StringBuilder strBuilder = new StringBuilder();
			for (int index = 0; index < spls.length; index++) {
				strBuilder.append(spls[index] + " ");
				if (size % 15 == 0) {
					Log.i("zyhua", "notifyResult sb = " + strBuilder.toString());
					String[] strs = strBuilder.toString().split(" ");
					int number = Integer.parseInt(strs[0]);
					int year = Integer.parseInt(strs[1]);
					int month = Integer.parseInt(strs[2]);
					int date = Integer.parseInt(strs[3]);
					int hour = Integer.parseInt(strs[6]);
					int min = Integer.parseInt(strs[7]);
					int sec = Integer.parseInt(strs[8]);
					int cadence = Integer.parseInt(strs[9]);
					int calorie = Integer.parseInt(strs[10]);

					int distance = Integer.parseInt(strs[11]);
					int duration = Integer.parseInt(strs[12]);
					int gpsStatus = Integer.parseInt(strs[13]);
					int lock = Integer.parseInt(strs[14]);

					FileActivityItemHolder itemHolder = new FileActivityItemHolder(year, duration, month, gpsStatus, date, lock, hour, cadence, min, calorie, sec, distance, number);
					fileHolderList.add(itemHolder);
					strBuilder = new StringBuilder();
				}
				size ++;
			}
		}
		callbackResultSuccess(fileHolderList);
	}

	@Override
	public void readyWrite() {
		fileHolderList.clear();
	}
}

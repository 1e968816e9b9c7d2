package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The step files (one a day): 'C' 0x01 (0x11 for a G-series watch), outside GPS packing, is
 * answered by "FILE" packets, each with its number and three file names (year, month, day, time
 * zone); an all-zero name ends the list.
 */
public class GetFileStepListAction extends BaseAction<List<FileStepNameHolder>> {

	private final List<FileStepNameHolder> fileHolderList = new ArrayList<FileStepNameHolder>();
	private boolean isSseries;
	private boolean isEnd;

	private GetFileStepListAction() {
	}

	public static GetFileStepListAction newInstance(boolean isSseries) {
		GetFileStepListAction action = new GetFileStepListAction();
		action.isSseries = isSseries;
		return action;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = isSseries ? (byte) 0x01 : 0x11;
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 4).equals("FILE");
	}

	@Override
	public void onParserResultData(byte[] data) {
		int index = BleUtils.byteToHexInt(data[4]);
		SimpleDateFormat formatter = BleUtils.getFormatter();
		for (int i = 1; i < 4 && (i + 1) * 5 <= data.length; i++) {
			byte[] fileByte = new byte[5];
			System.arraycopy(data, i * 5, fileByte, 0, 5);
			if (BleUtils.isAllZeroBytes(fileByte)) {
				isEnd = true;
				return;
			}
			FileStepNameHolder holder = new FileStepNameHolder();
			try {
				holder.setDate(formatter, formatter.parse(String.format(Locale.ENGLISH, "%02d%02d%02d",
						BleUtils.byteToHexInt(fileByte[0]), BleUtils.byteToHexInt(fileByte[1]), BleUtils.byteToHexInt(fileByte[2]))));
			} catch (ParseException e) {
				e.printStackTrace();
				continue;
			}
			holder.setFilePackageIndex(index);
			holder.setFileNameCode(fileByte);
			holder.setTimezone(ByteUtil.getShort(fileByte, 3));
			fileHolderList.add(holder);
		}
	}

	@Override
	protected boolean isGoon() {
		return !isEnd;
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

	@Override
	public void readyWrite() {
		fileHolderList.clear();
		isEnd = false;
		super.readyWrite();
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(fileHolderList);
	}
}

package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * BPM列表获取Action
 *
 */
public class GetFileBPMListAction extends BaseAction<List<FileBPMNameHolder>> {

	private int fileNum;
	private List<FileBPMNameHolder> fileHolderList;
	
	private GetFileBPMListAction() {
		super();
		
		fileHolderList = new ArrayList<FileBPMNameHolder>();
		fileNum = 0;
		
		setAction(5);
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		byte[] tempByte = new byte[4];
		System.arraycopy(data, 0, tempByte, 0, 4);
		String filePrex = new String(tempByte);
		if("FILE".equals(filePrex)){
			return true;
		}
		return false;
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = '!';
	}

	@Override
	public void onParserResultData(byte[] resultData) {
		byte[] tempByte = new byte[4];
		System.arraycopy(resultData, 0, tempByte, 0, 4);
		String filePrex = new String(tempByte);
		if("FILE".equals(filePrex)){
			int pk = BleUtils.byteToHexInt(resultData[4]);
			byte[] fileByte;
			FileBPMNameHolder holder = null;
			for(int i = 1; i < 4; i++){
				holder = new FileBPMNameHolder();
				fileByte = new byte[5];
				System.arraycopy(resultData, (i*5), fileByte, 0, 5);
				StringBuffer datestr = new StringBuffer();
				int year = BleUtils.byteToHexInt(fileByte[0]);
				int month = BleUtils.byteToHexInt(fileByte[1]);
				int day = BleUtils.byteToHexInt(fileByte[2]);
				if(year < 10) datestr.append("0");
				datestr.append(year);
				if(month < 10) datestr.append("0");
				datestr.append(month);
				if(day < 10) datestr.append("0");
				datestr.append(day);
				SimpleDateFormat formatter = BleUtils.getFormatter();
				try {
					holder.setDate(formatter, formatter.parse(datestr.toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				holder.setFilePackageIndex(pk);
				holder.setFileNameCode(fileByte);
				holder.setTimezone(ByteUtil.getShort(fileByte, 3));
				LogPrinter.i("fileName :" + new String(fileByte));
				if(!BleUtils.isAllZeroBytes(fileByte)) {
					++fileNum;
					fileHolderList.add(holder);
					holder.diyplay();
				}
			}
		}
	}
	
	public static GetFileBPMListAction newInstance(){
		return new GetFileBPMListAction();
	}

	@Override
	protected boolean isGoon() {
		return fileNum < 10;
	}
	
	@Override
	public void readyWrite() {
		fileHolderList.clear();
	}
	
	@Override
	protected void notifyResult() {
		callbackResultSuccess(fileHolderList);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

}

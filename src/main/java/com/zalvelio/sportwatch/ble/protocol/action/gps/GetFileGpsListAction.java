package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetFileGpsListAction extends BaseAction<List<FileGpsListNameHolder>>{

	private List<FileGpsListNameHolder> fileHolderList = new ArrayList<FileGpsListNameHolder>();
	private int fileNum = 0;
	
	private GetFileGpsListAction() {
		setAction((byte) 0x05);
	}
	
	public static GetFileGpsListAction newInstance() {
		return new GetFileGpsListAction();
	}
	
	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		//CMD  43 
		bodyData[0] = 0x43;
		//第一位
		bodyData[1] = 0x01;
	}

	@Override
	public void onParserResultData(byte[] resultData) {
		//包头
		byte[] temp = new byte[4];
		System.arraycopy(resultData, 0, temp, 0, 4);
		String headResult = new String(temp);
		if(!"FILE".equals(headResult))
			return;
		//当前第几个数据
		int fileIndex = BleUtils.byteToHexInt(resultData[4]);
		byte[] first = new byte[7];
		System.arraycopy(resultData, 5, first, 0, 7);
		if(!BleUtils.isAllZeroBytes(first))
			parseData(first, fileIndex);
		byte[] second = new byte[7];
		System.arraycopy(resultData, 12, second, 0, 7);
		if(!BleUtils.isAllZeroBytes(second))
			parseData(second, fileIndex);
	}

	@Override
	public boolean isValidResultCode(byte[] resultData) {
		byte[] temp = new byte[4];
		System.arraycopy(resultData, 0, temp, 0, 4);
		String resultCode = new String(temp);
		if("FILE".equals(resultCode)){
			return true;
		}
		return false;
	}
	
	private void parseData(byte[] resultData,int fileIndex){

		FileGpsListNameHolder holder = new FileGpsListNameHolder();
		int year = BleUtils.byteToHexInt(resultData[0]);
		int month = BleUtils.byteToHexInt(resultData[1]);
		int day = BleUtils.byteToHexInt(resultData[2]);
		int hour = BleUtils.byteToHexInt(resultData[3]);
		int minute = BleUtils.byteToHexInt(resultData[4]);
		StringBuffer sb = new StringBuffer();
		sb.append(year < 10 ? "0" + year : year);
		sb.append(month < 10 ? "0" + month : month);
		sb.append(day < 10 ? "0" + day : day);
		sb.append(hour < 10 ? "0" + hour : hour);
		StringBuffer sbm = sb.append(minute < 10 ? "0" + minute : minute);
		SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmm");
		try {
			Date date = sdf.parse(sbm.toString());
			long time = date.getTime();
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, 1);
			if(time > calendar.getTimeInMillis()){
				return;
			}
			holder.setDate(sdf, date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.setFilePackageIndex(fileIndex);
		holder.setFileNameCode(resultData);
		holder.setTimezone(ByteUtil.getShort(resultData, 5));
		LogPrinter.i("fileName :"+new String(resultData));
		if(!BleUtils.isAllZeroBytes(resultData)){
			fileNum += 1;
			fileHolderList.add(holder);
			holder.diyplay();
		}
	}

	@Override
	protected boolean isGoon() {
		return fileNum != 5;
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

package com.zalvelio.sportwatch.ble.protocol.action.ext;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class S3TimeSetActionExt extends BaseAction<Boolean>{
	
	private boolean isSetOk = false;

	private int hours;
	
	private int min;
	
	private int second;
	
	private S3TimeSetActionExt(){
		
	}

	public static S3TimeSetActionExt newInstance(int hours, int min, int second) {
		S3TimeSetActionExt action = new S3TimeSetActionExt();
		action.hours = hours;
		action.min = min;
		action.second = second;
		return action;
	}

	private int index = 0;
	private boolean is24Hour = false;//24小时制

	@Override
	public void onPrepareBodyData(byte[] bodyData) {

		for(int i = 0; i<4; i++){
			bodyData[i] = (byte) "TIME".charAt(i);
		}
		index = 4;

		String systemTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

		LogPrinter.i("date :" + systemTime);
		BleUtils.putShortReverse(bodyData, Short.parseShort(systemTime.substring(0, 4)), index);
		index +=2;

		for(int i = 4; i< systemTime.length();i+=2){
			putTime(bodyData, systemTime, i, i + 2);
		}

		bodyData[index] = BleUtils.int2Byte(is24Hour ? 0 : 1);//12小时制
		index++;
		ByteUtil.putShort(bodyData,(short) BleUtils.getTimeZoneInt(), index);//时区
		index+=2;
		bodyData[index] = (byte) 'E';
		index++;
		bodyData[index] = BleUtils.int2Byte(hours);
		index++;
		bodyData[index] = BleUtils.int2Byte(min);
		index++;
		bodyData[index] = BleUtils.int2Byte(second);
	}
	
	private void putTime(byte[] bodyData , String date,int start,int end){
		String sub = date.substring(start, end);
		bodyData[index] =  BleUtils.int2Byte(Integer.parseInt(sub));
		index++;
	}

	@Override
	public void onParserResultData(byte[] data) {
		String s = BleUtils.byteArrayToString(data, 6);
		if(s.equals("TIMEOK")){
			isSetOk = true;
		}
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 6).equals("TIMEOK");
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(isSetOk);
	}
}

package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GetFileGpsCheckinPointDataAction extends BaseAction<List<FileGpsCheckinHolder>> {
	
	private FileGpsListNameHolder mHolder;
	private List<String> mCheckinData = new ArrayList<String>();
	private int packageSum = 0;
	private int CHECKIN_POINT_NUM = 50;
	private byte[] allData;
	
	private GetFileGpsCheckinPointDataAction() {
		setAction(8);
	}
	
	private final int PACKAGE_OLD_VERSION = 22;		//老版本包长,含打卡点时间，卡路里
	private final int PACKAGE_NEW_VERSION = 24 + 2;	//新版本包长,另含暂停时间
	
	private int packageLength = PACKAGE_OLD_VERSION;
	public void setIsNewOTAVersion(boolean isNewOTAVersion){
		packageLength = isNewOTAVersion ? PACKAGE_NEW_VERSION : PACKAGE_OLD_VERSION;
	}
	
	public static GetFileGpsCheckinPointDataAction newInstance(FileGpsListNameHolder mHolder){
		GetFileGpsCheckinPointDataAction action = new GetFileGpsCheckinPointDataAction();
		action.mHolder = mHolder;
		return action;
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		
		body[0] = 'C';
		body[1] = 0x05;
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] mValue) {
		/**
		 * 用于处理分包的gps点的具体值
		 */
		String prefix = BleUtils.byteArrayToString(mValue, 1);
		if ("P".equals(prefix)) {
			int packageCount = BleUtils.byte2Int(mValue[1]);
			try {
				
				if (mCheckinData.contains("" + packageCount)) {
				} else {
					if(packageCount < fullPackage()){
						System.arraycopy(mValue, 2, allData, packageCount * 18, 18);
						int precent = 100 * packageSum / (fullPackage() -1);
						packageSum++;
						mCheckinData.add("" + packageCount);
						
						callbackProgressChanged(precent);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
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
		if ("P".equals(prefix)) {
			return true;
		}
		
		return false;
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}
	
	@Override
	public void callbackToSecondTimeout() {
		// 分包长
		byte[] misValue = new byte[18];
		int misNum = 0;
		for (int i = 0; i < fullPackage(); i++) {

			if (mCheckinData.contains("" + i)) {
			} else {
				byte packageNum = BleUtils.int2Byte(i);
				misValue[misNum] = packageNum;
				misNum++;
			}

			if (misNum >= 18) { // 每次最多只能发送18个包，跟 MissPagAction 一致
				break;
			}
		}

		if (misNum != 0) {
			byte[] body = GetFileGpsCheckinPointDataMissPagAction.mergeMisPkg(misValue);
			writeChildAction(body);
		} else {
			super.callbackToSecondTimeout();
		}
	}
	
	@Override
	protected boolean isGoon() {
		return packageSum < fullPackage();
	}
	
	@Override
	public void readyWrite() {
		packageSum = 0;
		mCheckinData.clear();
		allData = new byte[18 * fullPackage()];
		super.readyWrite();
	}
	
	// 每个分包携带18字节数据，不足一包时向上取整
	private int fullPackage(){
		int num = (packageLength * CHECKIN_POINT_NUM) % 18 == 0 ? (packageLength * CHECKIN_POINT_NUM) / 18 : (packageLength * CHECKIN_POINT_NUM) / 18 + 1;
		return num;
	}
	
	private SimpleDateFormat format = new SimpleDateFormat("ddHHmmss", Locale.US);;
	@Override
	protected void notifyResult() {
		List<FileGpsCheckinHolder> restultList = new ArrayList<FileGpsCheckinHolder>();
		int singleSize = (fullPackage() * 18) / packageLength;
		sumDuration = 0;
		for (int i = 0; i < singleSize; i++) {
			FileGpsCheckinHolder mFileDataHolder = new FileGpsCheckinHolder();
			mFileDataHolder.setGpsListNameHolder(mHolder);
			byte[] singleByte = new byte[packageLength];
			System.arraycopy(allData, i * singleByte.length, singleByte, 0, singleByte.length);
			boolean isSuc = setCheckinGpsEntity(singleByte, mFileDataHolder);
			if(isSuc){
				getTime(singleByte, mFileDataHolder);
				if(packageLength != PACKAGE_OLD_VERSION){
					getPauseTime(singleByte, mFileDataHolder);
				}
				getKcalAndInstance(singleByte, mFileDataHolder);
				restultList.add(mFileDataHolder);
			}
		}
		
		callbackResultSuccess(restultList);
		callbackProgressEnd(true);
	}
	
	
	private boolean setCheckinGpsEntity(byte[] mValue,FileGpsCheckinHolder holder){
		GpsDataEntity mGpsEntity = new GpsDataEntity();
		int latDeg = BleUtils.byte2Int(mValue[0]);
		int latCM = BleUtils.byte2Int(mValue[1]);
		int latCMLow = BleUtils.byte2Int(mValue[2]);
		int latCMVeryLow  = BleUtils.byte2Int(mValue[3]);
		char latDir = (char) (mValue[4] & 0x7F); // 高位为标志位
		
		StringBuffer sbLat = new StringBuffer();
		sbLat.append(latCM);
		sbLat.append(".");
		
		if(latCMLow < 10){
			sbLat.append("0");
		}
		
		sbLat.append(latCMLow);
		
		if(latCMVeryLow < 10){
			sbLat.append("0");
		}
		
		sbLat.append(latCMVeryLow);
		
		double lat = (Double.parseDouble(sbLat.toString()) / 60) + latDeg;
		
		
		int longtutideDeg = BleUtils.byte2Int(mValue[5]);
		int longtutideCM = BleUtils.byte2Int(mValue[6]);
		int longtutideCMLow = BleUtils.byte2Int(mValue[7]);
		int longtutideCMVeryLow  = BleUtils.byte2Int(mValue[8]);
		char longtutideDir = (char) (mValue[9] & 0x7F);
		
		StringBuffer sbLong = new StringBuffer();
		sbLong.append(longtutideCM);
		sbLong.append(".");
		
		if(longtutideCMLow < 10){
			sbLong.append("0");
		}
		
		sbLong.append(longtutideCMLow);
		
		if(longtutideCMVeryLow < 10){
			sbLong.append("0");
		}
		
		sbLong.append(longtutideCMVeryLow);
		
		double longtutide = (Double.parseDouble(sbLong.toString()) / 60) + longtutideDeg;
		
		short high = ByteUtil.getShort(mValue, 10);
		if(latDir == 'N' || latDir == 'S'){
			if(longtutideDir == 'E' || longtutideDir == 'W'){
				DecimalFormat df = new DecimalFormat("###.00000000", DecimalFormatSymbols.getInstance(Locale.US));
				try {
					longtutide =  Double.parseDouble(df.format(longtutide));
				} catch (Exception e1) {
					longtutide = -1;
					e1.printStackTrace();
				}
				
				try {
					lat =   Double.parseDouble(df.format(lat));
				} catch (Exception e) {
					lat = -1;
					e.printStackTrace();
				}
				
				// 范围校验针对未带符号的经纬度
				if(longtutide > 180.0 || longtutide < 0 ){
					mGpsEntity.setNorData(false);
					return false;
				}
				
				if(lat > 90.0 || lat < 0.0){
					mGpsEntity.setNorData(false);
					return false;
				}
				
				mGpsEntity.setNorData(true);
				mGpsEntity.setAltitude(high);
				mGpsEntity.setLongitude(longtutideDir != 'E' ? -longtutide : longtutide);
				mGpsEntity.setLatitude(latDir != 'N' ? -lat : lat);
				holder.setGpsEntity(mGpsEntity);
			}else{
				mGpsEntity.setNorData(false);
				return false;
			}
		}else{
			mGpsEntity.setNorData(false);
			return false;
		}
		return true;
	}
	
	
	private void getTime(byte[] data,FileGpsCheckinHolder holder){
		
		int hCount = 0;
		hCount = BleUtils.byte2Int(data[12]);
		
		int hour = BleUtils.byte2Int(data[13]);
		int minute = BleUtils.byte2Int(data[14]);
		int scod = BleUtils.byte2Int(data[15]);
		int duration = hour * 60 * 60 + minute * 60 + scod;
		sumDuration += duration;
		holder.setDuration(duration);
		holder.setDateTime(format.format(new Date(mHolder.getDate().getTime() + sumDuration * 1000)));
	}
	
	private void getPauseTime(byte[] data,FileGpsCheckinHolder holder){
		
		int hCount = 0;
		hCount = BleUtils.byte2Int(data[22]);
		
		int hour = BleUtils.byte2Int(data[23]);
		int minute = BleUtils.byte2Int(data[24]);
		int scod = BleUtils.byte2Int(data[25]);
		
		holder.setPauseDuration(hour * 60 * 60 + minute * 60 + scod);
	}
	
	private int sumDuration = 0;
	
	private void getKcalAndInstance(byte[] data,FileGpsCheckinHolder holder){
		holder.setInstance(ByteUtil.getShort(data, 16));
		holder.setKal(ByteUtil.getInt(data, 18));
	}
}

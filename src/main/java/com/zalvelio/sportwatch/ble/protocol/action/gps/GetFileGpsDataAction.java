package com.zalvelio.sportwatch.ble.protocol.action.gps;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.ArrayList;
import java.util.List;

public class GetFileGpsDataAction extends BaseAction<FileGpsDataHolder> {
	
	private FileGpsListNameHolder mHolder;
	private FileGpsCountDataHolder countHolder;
	private FileGpsDataHolder mFileDataHolder;
	private List<String> revicePackList = new ArrayList<String>();
	private int packageSum = 0;
	private int sum = 0;
	
	private byte[] resultData;
	
	private GetFileGpsDataAction() {
		setAction(4);
		mFileDataHolder = new FileGpsDataHolder();
	}
	
	@Override
	public void onPrepareBodyData(byte[] body) {
		
		body[0] = 'C';
		body[1] = 0x02;
		System.arraycopy(mHolder.getFileNameCode(), 0, body, 2, 7);
	}

	@Override
	public void onParserResultData(byte[] mValue) {
		/**
		 * 用于处理分包的gps点的具体值
		 */
		String prefix = BleUtils.byteArrayToString(mValue, 1);
		LogPrinter.i("prefix :" + prefix);
		if ("P".equals(prefix)) {
			short packageCount = ByteUtil.getShort(mValue, 1);
			LogPrinter.i("packageSum :" + packageSum + " ,packageNo :"+ packageCount);
			if (packageCount < sum && packageCount >=0) {
				
				if (revicePackList.contains("" + packageCount)) {
				} else {
					System.arraycopy(mValue, 3, resultData, packageCount * 17, 17);
					
					revicePackList.add("" + packageCount);
					
					packageSum++;
					
					if(sum > 1){
						int precent = 100 * packageSum / sum;
						callbackProgressChanged(precent);
					}else{
						callbackProgressChanged(100);
					}
					
				}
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
	protected boolean isGoon() {
		boolean isGoon = packageSum < sum + 1;
		
		if(!isGoon){
			LogPrinter.i("isGoon :"+isGoon);
		}
		
		return isGoon;
	}
	
	@Override
	public void readyWrite() {
		int gpsNum = (countHolder.getDataLen() * 12);
		if(gpsNum % 17 != 0){
			sum = gpsNum / 17 + 1;
			resultData =  new byte[(gpsNum / 17 +1) * 17];
		}else{
			sum =gpsNum / 17;
			resultData = new byte[gpsNum];
		}
		
		packageSum = 0;
		mFileDataHolder.clear();
		super.readyWrite();
	}
	
	public static GetFileGpsDataAction newInstance(FileGpsListNameHolder mHolder,FileGpsCountDataHolder countHolder){
		GetFileGpsDataAction action = new GetFileGpsDataAction();
		action.mHolder = mHolder;
		action.countHolder = countHolder;
		return action;
	}

	@Override
	public void callbackToSecondTimeout() {
		
		// 分包长
		byte[] misValue = new byte[18];
		int misNum = 0;
		
		LogPrinter.i("revicePackList :" + revicePackList.size());
		for (int i = 0; i < sum; i++) {
			
			if (revicePackList.contains(""+i)) {
			} else {
				LogPrinter.e("mispkg :" + i);
				ByteUtil.putShort(misValue, (short)i,misNum * 2);
				misNum++;
			}

			if (misNum >= 9) { // 每次最多只能发送9个包号（18字节），跟 MissPagAction 一致
				break;
			}
		}

		if (misNum != 0) {
			byte[] body = GetFileGpsDataMissPagAction.mergeMisPkg(misValue);
			if(lastMisData != null && retry > 3){
				int length = 0;
				for(int i = 0 ; i < lastMisData.length ; i ++){
					if(body[i] != lastMisData[i]){
						length ++;
					}
				}
				if(length == 0){
					LogPrinter.e("misGpsPkg retry :"+retry+", fail");
					callbackResultFail();
					return;
				}else{
					retry = 0;
				}
			}
			lastMisData = new byte[body.length];
			System.arraycopy(body, 0, lastMisData, 0, body.length);
			writeChildAction(body);
			retry ++;
		} else {
			super.callbackToSecondTimeout();
		}
	}
	
	private byte[] lastMisData;
	private int retry = 0;
	
	@Override
	public boolean isMultileResult() {
		return true;
	}

	@Override
	protected void notifyResult() {
		for (int i = 0; i < countHolder.getDataLen(); i++) {
			byte[] singleByte = new byte[12];
			System.arraycopy(resultData, i * singleByte.length, singleByte, 0, singleByte.length);
			GpsDataEntity mGpsEntity = new GpsDataEntity();
			mGpsEntity.setPointPackageNum(i);
			int latDeg = BleUtils.byte2Int(singleByte[0]);
			int latCM = BleUtils.byte2Int(singleByte[1]);
			int latCMLow = BleUtils.byte2Int(singleByte[2]);
			int latCMVeryLow  = BleUtils.byte2Int(singleByte[3]);
			char latDir = (char) (singleByte[4] & 0x7F); //高位为标志位
			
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
			
			
			int longtutideDeg = BleUtils.byte2Int(singleByte[5]);
			int longtutideCM = BleUtils.byte2Int(singleByte[6]);
			int longtutideCMLow = BleUtils.byte2Int(singleByte[7]);
			int longtutideCMVeryLow  = BleUtils.byte2Int(singleByte[8]);
			char longtutideDir = (char) (singleByte[9] & 0x7F);
			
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
			
			short hight = ByteUtil.getShort(singleByte, 10);
			
			LogPrinter.i("lat :"+lat + ",latNs:"+latDir +",lonEw :"+ longtutideDir+",long :"+longtutide+",height :" + hight);
			if(latDir == 'N' || latDir == 'S'){
				if(longtutideDir == 'E' || longtutideDir == 'W'){
					if(longtutideDir != 'E'){
						longtutide = -longtutide;
					}
					
					if(latDir != 'N'){
						lat = -lat;
					}
					
					if(longtutide > 180.0 || longtutide < -180.0){
						mGpsEntity.setNorData(false);
						mFileDataHolder.addSinglePackage("" + i, mGpsEntity);
						continue;
					}
					
					if(lat > 90.0 || lat < -90.0){
						mGpsEntity.setNorData(false);
						mFileDataHolder.addSinglePackage("" + i, mGpsEntity);
						continue;
					}
					
					mGpsEntity.setNorData(true);
					mGpsEntity.setAltitude(hight);
					mGpsEntity.setLongitude(longtutide);
					mGpsEntity.setLatitude(lat);
					mFileDataHolder.addSinglePackage("" + i, mGpsEntity);
				}else{
					mGpsEntity.setNorData(false);
					mFileDataHolder.addSinglePackage("" + i, mGpsEntity);
				}
			}else{
				mGpsEntity.setNorData(false);
				mFileDataHolder.addSinglePackage("" + i, mGpsEntity);
			}
		}
		
		mFileDataHolder.setFileNameHolder(mHolder);
		callbackResultSuccess(mFileDataHolder);
	}
}

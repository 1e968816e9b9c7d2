package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.agpsaction.AGPSFileManager;
import com.zalvelio.sportwatch.agpsaction.FileInfo;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.IRetryCallback;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.ToastUtil;

public class AgpsSyncRunnable implements Runnable , IRetryCallback{

	private OnBleRequestCallback<Integer>  callback;
	
	public AgpsSyncRunnable(OnBleRequestCallback<Integer> callback){
		this.callback = callback;
	}
	
	private final Object syncObj = new Object();
	
	private boolean isFail = false;
	// 0: pushed / unknown, 1: device already has the latest file
	private int resultInt = 0;
	@Override
	public void run() {
		getDataStart();
		getAGPSTimestamp();
		syncAGPS();
		getDataEnd();
		callbackResult();
	}
	
	private void callbackResult(){
		if(callback!=null){
			callback.onCallback(isFail?-1:0,isFail?-1:resultInt);
		}
		callback = null;
	}
	
	
	private void getDataStart(){
		BluetoothLERequest.getGpsFileStart(new OnBleRequestCallback<Boolean>() {

			@Override
			public void onCallback(int successful, Boolean result) {
				wakeupThread();
			}
		});
		waitThread();
	}
	
	
	private void getDataEnd(){
		BluetoothLERequest.getGpsFileEnd(new OnBleRequestCallback<Boolean>() {

			@Override
			public void onCallback(int successful, Boolean result) {
				wakeupThread();
			}
		});
		
		waitThread();
	}
	
	private int deviceAgpsTime  = -1;
	
	
	private void getAGPSTimestamp(){
		BluetoothLERequest.getAGPSTimestamp(new OnBleRequestCallback<Integer>() {

			@Override
			public void onCallback(int successful, Integer result) {
				LogPrinter.i("Syncer getAGPSTimestamp result ："+(successful == 0)+", result :"+result);
				if(successful == 0 && result!= -1){
					deviceAgpsTime = result;
				}else{
					isFail = true;
				}
				wakeupThread();
			}

		});
		
		waitThread();
	}
	
	
	private void writeAGPSTimestamp(int agpsTime,int packageCount,int dataLength){
		BluetoothLERequest.writeAGPSInfo(agpsTime, packageCount, dataLength,new OnBleRequestCallback<Boolean>() {
			@Override
			public void onCallback(int successful, Boolean result) {
				LogPrinter.i("Syncer writeAGPSTimestamp result ："+(successful == 0)+", result :"+result);
				isFail = !(successful == 0 );
				wakeupThread();
			}
		});
		
		waitThread();
	}
	
	private void syncAGPS(){
		if(isFail){
			return ;
		}
		if(deviceAgpsTime !=-1){
			FileInfo fileInfo = AGPSFileManager.getInstance().loadFileInfo();
            if(fileInfo==null){
                return;
            }
            final int agpsTime = NumberUtils.getSecond(fileInfo.srcDownloadTime);
            if(deviceAgpsTime == agpsTime){
            	LogPrinter.i("Syncer time == agpsTime return");
				resultInt = 1;
				ToastUtil.showToast(AppStudio.getInstance(), AppStudio.getInstance().getString(R.string.tv_agps_file_lastest));
				return;
			}
			byte[] agpsFileData = AGPSFileManager.getInstance().getAGPSFileData(deviceAgpsTime);
			LogPrinter.i("Syncer pushAGPSData Device agpsTime :"+deviceAgpsTime+", agpsTime:"+agpsTime+",agpsData is null :"+(agpsFileData == null));
			if(agpsFileData !=null){
				int allLength = agpsFileData.length;
				final int packageCount = agpsFileData.length%256 == 0 ? agpsFileData.length/256 : agpsFileData.length/256+1;
				writeAGPSTimestamp(agpsTime,packageCount,allLength);
				if(isFail){
					return;
				}
				int sendDataIndex = 0;
				int sendFileIndex = 0;
				while(sendDataIndex < allLength){
					int readLen = Math.min(256, allLength - sendDataIndex);
					byte[] dataBuffer = new byte[readLen];
					LogPrinter.i("Syncer pushAGPSData  sendFileIndex :"+sendFileIndex+",sendDataIndex :"+sendDataIndex+",allLength :"+allLength+",agpsTime:"+agpsTime+",readLen :"+readLen);
					System.arraycopy(agpsFileData, sendDataIndex, dataBuffer, 0,readLen);
					final int packageIndex = sendFileIndex;
					BluetoothLERequest.writeAGPSData(packageIndex, dataBuffer,new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int successful, Boolean result) {
							LogPrinter.i("Syncer writeAGPSData result ："+(successful == 0));
							isFail = !(successful == 0 );
							wakeupThread();
						}
					});
					
					waitThread();
				
					if(isFail){
						return;
					}
					sendDataIndex += readLen;
					sendFileIndex++;
				}
				resultInt = 0;
			}
		}
	}

	@Override
	public void callbackInterface() {
		
	}

	@Override
	public void retryInterface() {
		
	}
	
	@Override
	public void threadWait() {
		waitThread();
	}

	@Override
	public void threadWakeup() {
		wakeupThread();
	}

	@Override
	public void resultFail() {
		isFail = true;
	}

	@Override
	public boolean canRetry() {
		return BLEManager.getInstance().isChannelWriteEnable();
	}


	private void waitThread(){
		try {
			synchronized (syncObj) {
				syncObj.wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private void wakeupThread(){
		synchronized (syncObj) {
			syncObj.notify();
		}
	}
}

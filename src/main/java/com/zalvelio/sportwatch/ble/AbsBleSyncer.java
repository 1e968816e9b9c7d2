package com.zalvelio.sportwatch.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.DataUpdateNotify;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.DebugUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 同步处理顶层基类
 * 同步逻辑基类
 * @describe 可以处理整个同步流程逻辑及通知同步回调处理
 *
 */
public abstract class AbsBleSyncer implements ISyncable {
	
	protected int flowIndex = 0;
	
	private boolean isCanceled = false;
	
	protected LoginEntity mLoginEntity;
	
	private boolean isFail = false;
	
	private boolean isSuccess = false;
	
	private Object synObj = new Object();
	
	private BluetoothSynchronizer _bluetoothSynchronizer;
	
	private int currState;
	
	private int intProgress;
	
	private float syncProgress;
	
	protected int targetStep =0;
	
	protected float stepSize =0f;
	
	protected float userWeight =0f;
	
	protected int targetMetre =0;
	
	protected WatchEntity watch ;
	
	protected BluetoothDeviceSearchResult currDevice;
	
	protected boolean isSseries = false;
	
	protected SimpleDateFormat watchBindTimeFormat = BleUtils.getFormatter("yyyyMMddHHmmss");

	protected Date watchBindDate;
	
	private boolean isNotifyResult = false;
	
	private boolean isContinueIfFail = false;
	
	public AbsBleSyncer(BluetoothSynchronizer _btdc,LoginEntity loginEntity,WatchEntity watchEntity){
		_bluetoothSynchronizer = _btdc;
		mLoginEntity = loginEntity;
		watch = watchEntity;
	}
	
	protected void matchWatch(){

		try {
			targetStep = mLoginEntity.getUserExtend().getTargetStep();
	        targetMetre = mLoginEntity.getUserExtend().getTargetMetre();
			// step size is stored in centimetres
			stepSize = Float.parseFloat(mLoginEntity.getUser().getUserStepSize()) / 100.0F;
			userWeight = Float.parseFloat(mLoginEntity.getUser().getUserWeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		currDevice = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if(currDevice!=null){
			isSseries = WatchUtils.isSseries(currDevice.getRealType());
		}
		LogPrinter.i("watch :"+ watch+",currDevice :"+ currDevice);
		initWatchBindDate();
	}
	
	private void initWatchBindDate() {
		if(DebugUtils.isDebug() && !TextUtils.isEmpty(DebugUtils.getDebugWatchtime())){
			try {
				watchBindDate = watchBindTimeFormat.parse(DebugUtils.getDebugWatchtime());
			} catch (ParseException e) {
				e.printStackTrace();
				buildBindDate(isSseries ? 1 : 3);
			}
		}else{
			buildBindDate(isSseries ? 1 : 3);
		}
		LogPrinter.i("watchBindDate :"+ watchBindDate);
		callbackProgress(5);
	}

	
	protected void buildBindDate(int afterDay){
		try {
			watchBindDate =  new Date(watchBindTimeFormat.parse(watch.getUpdateTime()).getTime() - afterDay*24*60*60*1000);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
	}

	protected void callbackProgress(float progress){
		syncProgress = progress;
		int  progressInt = (int) syncProgress ;
		if(progressInt>intProgress ){
			intProgress = progressInt;
			callbackSyncProgress(currState,null);
		}
	}
	
	protected void callbackSuccess(){
		isSuccess = true;
	}
	
	/**
	 * 正常回调同步信息非结束状态(包括异常信息)
	 */
	protected void callbackSyncProgress(int state,String extraMsg) {

		currState = state;

		_bluetoothSynchronizer.callbackSyncProgress(state, intProgress,extraMsg);
	}
	
	/**
	 * retry 回调同步
	 */
	protected void callbackSyncRetry() {
		int state = 7;
		_bluetoothSynchronizer.callbackSyncProgress(state, intProgress,"retry");
	}
	
	/**
	 * 发送数据回调同步
	 */
	protected void callbackSyncSendData() {
		int state = 9;
		_bluetoothSynchronizer.callbackSyncProgress(state, intProgress, "send");
	}
	
	protected void callbackSyncFail(int state,String extraMsg) {
		currState = state;
		if(isNotifyResult){
			return;
		}
		isNotifyResult = true;
		_bluetoothSynchronizer.callbackSyncFail(state, extraMsg);
	}
	

	protected void waitTimeThread(long time){
		try {
			Thread.sleep(time);
		} catch (InterruptedException e ) {
			e.printStackTrace();
		} 
	}
	
	protected void waitThread(){
		synchronized (synObj) {
			try {
				LogPrinter.i("waitThread...........");
				synObj.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	protected void wakeUpThread(){
		synchronized (synObj) {
			synObj.notify();
		}
	}

	protected boolean isBreak(){
		boolean isBreak = isFail || isCanceled || !BLEManager.getInstance().isChannelWriteEnable();
		if(isBreak){
			notifyFailResult();
		}
		return isBreak;
	}
	
	protected void notifyFailResult(){
		// -4 when canceled, -3 otherwise
		int state = -3;
		if(isCanceled){
			state = -4;
		}
		callbackSyncFail(state,null);
	}
	
	/**
	 * Marks the sync as failed unless it is configured to continue after a failure.
	 */
	protected void fail(){
		if(!isContinueIfFail){
			isFail = true;
		}
	}
	

	abstract void doBeforeSync();
	
	abstract void doAfterSync();
	/**
	 * 具体执行流程
	 */
	abstract void performSync();
	
	@Override
	public void doSync()  {
		callbackSyncProgress(8,null);
		matchWatch();
		if(watch == null || currDevice==null || watchBindDate==null){
			fail();
		}else{
			doBeforeSync();
			try {
				performSync();
			} catch (Exception e) {
				e.printStackTrace();
				doFail();
			}
			doAfterSync();
			checkResult();
		}
	}

	private void checkResult() {
		LogPrinter.i("AbsBleSyncer isSuccess :"+isSuccess);
		if(isSuccess){
			callbackSyncProgress(0,null);
			DataUpdateNotify.sendSyncSuccessBroad();
			DataUpdateNotify.sendBleDataHasChange();
		}
	}
	
	@Override
	public void doFail() {
		if(isFail){
			return;
		}
		isFail = true;
		isBreak();
		wakeUpThread();
	}

	@Override
	public void doCancel() {
		if(isCanceled){
			return;
		}
		isCanceled = true;
		isBreak();
		wakeUpThread();
	}

	@Override
	public int getIntProgress() {
		return intProgress;
	}

	@Override
	public int getCurrState() {
		return currState;
	}

	protected float getSyncProgress() {
		return syncProgress;
	} 
	
	protected boolean isAuthorized() {
		SharedPreferences sharedPreferences = AppStudio.getInstance().getSharedPreferences("strava_config",
				Context.MODE_MULTI_PROCESS);
		String first = sharedPreferences.getString("firstname", "");
		String last = sharedPreferences.getString("lastname", "");
		String name = last + first;
		if (TextUtils.isEmpty(name)) {
			return false;
		} else {
			return true;
		}

	}
}

package com.zalvelio.sportwatch.http.online;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.MsgManager;
import com.elbevik.android4g2.entities.msg.AllMsgNum;

import java.util.concurrent.TimeUnit;

public class NewMsger implements Runnable {
	
	private static NewMsger mInstance;
	
	private boolean isSetStart = false;
	private boolean isGetter = false;
	
	private NewMsger(){
		
	}
	
	protected static synchronized NewMsger getInstance(){
		if(mInstance == null){
			mInstance = new NewMsger();
		}
		return mInstance;
	}
	
	
	public synchronized void startGetMsg(){
		if(isSetStart) return;
		isSetStart = true;
		execute();
	}

	@Override
	public void run() {
		isGetter  = true;
		InterfaceFactory.getNewMsgTipsCount(AppStudio.getInstance(), new  OnRequestListener<AllMsgNum>() {
			@Override
			public void onResult(int code, String message, AllMsgNum data) {
				if(code == 0){
					MsgManager.getInstance().notifyNewMsg(data);
				}
				isGetter = false;
			}
		});
	}
	
	private void execute(){
		if(isGetter) return;
		ThreadPools.getInstance().submit(this, 500, 1000 * 60, TimeUnit.MILLISECONDS);
	}
	
	public void stopGetMsg(){
		isSetStart = false;
		mInstance = null;
	}
}

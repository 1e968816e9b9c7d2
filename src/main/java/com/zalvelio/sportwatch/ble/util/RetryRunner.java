package com.zalvelio.sportwatch.ble.util;

import com.zalvelio.sportwatch.com.LogPrinter;

public abstract class RetryRunner{
	private boolean isFailed =false;
	private boolean continueIfFail=false;
	private int retry =0;
	private final int MAX_RETRY = 3;
	private IRetryCallback callback;
	private boolean loop=true;

	public RetryRunner(IRetryCallback callback) {
		this.callback = callback;
	}
        public RetryRunner(IRetryCallback callback, boolean continueIfFail) {
            this.callback = callback;
            this.continueIfFail = continueIfFail;
	}

	public void startRun(){
		do {
			if(retry > MAX_RETRY || !loop) {
				break;
			}
			if(retry >0) {
				callback.retryInterface();
			}
			callback.callbackInterface();
			doInterface();
			callback.threadWait();
		}while(callback.canRetry());
	}
	
	protected abstract void doInterface();

	protected void publish(boolean success) {
		if(!success) {
			LogPrinter.e("publish result:" + success + ",retry :" + retry);
			if(retry <MAX_RETRY ) {
				retry++;
			}else {
				isFailed = true;
                                loop = false;
                                if(!continueIfFail)
                                    callback.resultFail();
			}
		}else{
                    loop = false;
                }
		callback.threadWakeup();
	}
	
	public boolean isFailed() {
		return isFailed;
	}
}

package com.zalvelio.sportwatch.ota;

public class OTAUpdateManager {
	
	private static OTAUpdateManager mInstance = null;
	
	private OTAUpdateManager() {
		
	}
	
	public synchronized static OTAUpdateManager getInstance() {
		if(mInstance == null){
			mInstance = new OTAUpdateManager();
		}
		return mInstance;
	}
}

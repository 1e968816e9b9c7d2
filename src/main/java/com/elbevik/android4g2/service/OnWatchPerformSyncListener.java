package com.elbevik.android4g2.service;

import com.elbevik.android4g2.zaidl.OnWatchSyncListener;

public abstract class OnWatchPerformSyncListener extends OnWatchSyncListener.Stub{
	
	public static final int SYNC_STATE_FAIL_CANCEL = -4;
	public static final int SYNC_STATE_FAIL_GPS_OPEN_ON = -2;
	public static final int SYNC_STATE_DONE = 0;
	
	public static final int SYNC_STATE_ING = 6;
	public static final int SYNC_STATE_RETRY = 7;
	
	public static final int SYNC_STATE_INIT = 8;
	public static final int SYNC_STATE_SEND = 9;

}

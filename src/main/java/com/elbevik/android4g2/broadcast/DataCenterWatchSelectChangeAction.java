package com.elbevik.android4g2.broadcast;

public class DataCenterWatchSelectChangeAction {
	
	public final static String DATACENTER_CHANGE_ACTION_WATCH_KEY = "watch";
	
	public final static String DATACENTER_CHANGE_ACTION = "com.elbevik.android4g2.datacenter_watchchange";
}

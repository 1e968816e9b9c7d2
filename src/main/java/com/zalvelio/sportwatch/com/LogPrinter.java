package com.zalvelio.sportwatch.com;

import com.elvishew.xlog.XLog;

public class LogPrinter {
	private static boolean DEBUG = true;
	private static boolean ERRORDEBUG = true;

	public static void setValue(boolean debug, boolean errorDebug) {
	}

	public static void i(String msg){
		if (DEBUG) {
            XLog.i(msg);
		}
	}

	public static void i(String tag,String msg){
		if (DEBUG) {
            XLog.i(tag+" >>> "+msg);
		}
	}

	public static void e(String msg){
		if (ERRORDEBUG) {
			XLog.e(msg);
		}
	}
}

package com.elbevik.android4g2.util;

import android.os.Environment;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 从外部存储的ezondebug.xml读取调试开关
 */
public class DebugUtils {
	
	private static String filePath = Environment.getExternalStorageDirectory() + File.separator + "ezondebug.xml";

	private static final String debugKey = "debug";
	private static final String debugUrlKey = "debugUrl";
	private static final String watchtime = "watchtime";
	private static final String openinfolog = "openinfolog";
	private static final String openerrorlog = "openerrorlog";
	private static final String updatedebug = "updatedebug";
	private static final String interfacedebug = "interfacedebug";
	private static String TRUE = "true";
	private static String FALSE = "false";
	
	private static Map<String, Object> map = new HashMap<String, Object>();
	
	private static boolean isParsed = false;

	public static void initDebugParse(){
		if(!isParsed) {
			isParsed = true;
			parse();
			LogPrinter.setValue(DebugUtils.isOpenInfoLog(), DebugUtils.isOpenErrorLog());
		}
	}

	public static void reinitDebugParse(){
		isParsed = false;
		initDebugParse();
	}
	
	private static Map<String, Object> parse(){
		if(!new File(filePath).exists()){
			return null;
		}
		try {
			map.clear();
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser pullParser = pullFactory.newPullParser();
			FileInputStream input = new FileInputStream(filePath);
			pullParser.setInput(input, "UTF-8");
			int type = pullParser.getEventType();
			String current = null;
			while(type != XmlPullParser.END_DOCUMENT){
				if(type == XmlPullParser.START_DOCUMENT){
					//doc
				} else if(type == XmlPullParser.START_TAG){
					current = pullParser.getName();
				} else if(type == XmlPullParser.END_TAG){
					current = null;
				} else if(type == XmlPullParser.TEXT){
					if(debugKey.equals(current) || debugUrlKey.equals(current) || watchtime.equals(current)
							|| openinfolog.equals(current) || openerrorlog.equals(current) || updatedebug.equals(current)
							|| interfacedebug.equals(current) ){
						final String text = pullParser.getText();
						map.put(current, text);
					}
				} 
				type = pullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogPrinter.e(map.toString());
		return map;
	}

	/**
	 * 是否打开调试
	 * @return
     */
	public static boolean isDebug(){
		return valid(debugKey, TRUE);
	}

	/**
	 * key对应的值是否等于v
	 * @param key
	 * @param v
	 * @return
     */
	private static boolean valid(String key, String v){
		return (map != null)
				&& !TextUtils.isEmpty(key)
				&& !TextUtils.isEmpty(v)
				&& map.get(key) != null
				&& v.equals(map.get(key).toString());
	}

	/**
	 * 调试用的手表时间
	 * @return
     */
	public static String getDebugWatchtime() {
		String result = "";
		if (map == null) {
			return result;
		}
		if (map.get(watchtime) != null && !TextUtils.isEmpty(map.get(watchtime).toString())) {
			result = map.get(watchtime).toString();
		}
		return result;
	}

	/**
	 * 是否打开info级日志
	 * @return
     */
	public static boolean isOpenInfoLog(){
		final boolean isOpenInJPushCrashLog = valid(openinfolog, TRUE);
		return isOpenInJPushCrashLog;
	}

	/**
	 * 是否打开error级日志
	 * @return
     */
	public static boolean isOpenErrorLog(){
		final boolean isOpenEzonRunCrashLog = valid(openerrorlog, TRUE);
		return isOpenEzonRunCrashLog;
	}

	/**
	 * 是否打开升级调试
	 * @return
     */
	public static boolean isOpenUpdateDebug(){
		final boolean isOpenUpdateDebug = valid(updatedebug, TRUE);
		return isOpenUpdateDebug;
	}

	/**
	 * 是否打开接口调试
	 * @return
     */
	public static boolean isOpenInterfaceTestDebug(){
		final boolean isOpenInterfaceDebug = valid(interfacedebug, TRUE);
		return isOpenInterfaceDebug;
	}

	/**
	 * 是否切换测试服务器和地址
	 * @return
     */
	public static boolean isDebugUrl() {
		final boolean isDebugFlag = valid(debugUrlKey, TRUE);
		return isDebugFlag;
	}
}

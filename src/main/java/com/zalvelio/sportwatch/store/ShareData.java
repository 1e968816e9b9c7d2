package com.zalvelio.sportwatch.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.zalvelio.sportwatch.http.InterfaceFactory;

public class ShareData {
	
	public static void storeAccount(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		sp.edit().putString("account", name).commit();
		if (!TextUtils.isEmpty(name)) {
			storeLastLoginAccount(context, name);
		}
	}
	
	public static String getAccount(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("account", null);
	}
	
	public static void storeLastLoginAccount(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		sp.edit().putString("lastLoginAccount", name).commit();
	}
	
	public static String getLastLoginAccount(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("lastLoginAccount", null);
	}
	
	/**
	 * 保存帐号密码
	 *
	 * @param pwd
	 */
	public static void storeAccountPwd(Context context, String pwd) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		sp.edit().putString("pwd", pwd).commit();
	}
	
	public static String getAccountPwd(Context context) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		return sp.getString("pwd", null);
	}
	
	public static boolean hasGuided(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("hasGuided", false);
	}
	
	public static void setGuided(Context context) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		sp.edit().putBoolean("hasGuided", true).commit();
	}
	
	public static int getLastPageIndex(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("lastIndex", 0);
	}
	
	public static void setLastPageIndex(Context context, int index) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("lastIndex", index).commit();
	}
	
	public static int getMapType(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("mapType", !InterfaceFactory.isOnline()?1:0);
	}
	
	public static void setMapType(Context context, int type) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("mapType", type).commit();
	}
	
	public static boolean isUseDefaultBg(Context context, String typepath) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean(typepath+"_userdefault", false);
	}
	
	public static void setIsUseDefaultBg(Context context, String typepath, boolean isUseDefault) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean(typepath+"_userdefault", isUseDefault).commit();
	}
	
	public static boolean isFileUploadSuccess(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("isFileUploadSuccess", false);
	}
	
	public static void setIsFileUploadSuccess(Context context, boolean isUpdated) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("isFileUploadSuccess", isUpdated).commit();
	}
	
	public static int getOfflineWatchId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		int id = sp.getInt("offlineWatchId", 0);
		sp.edit().putInt("offlineWatchId", id+1).commit();
		return id;
	}
	
	public static void setKMPaceRemind(Context context, boolean openKMPaceRemind) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("KMPaceRemind", openKMPaceRemind).commit();
	}
	
	public static boolean getKMPaceRemind(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("KMPaceRemind", false);
	}
	
	public static boolean is24TimeFormat(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("is24TimeFormat", DateFormat.is24HourFormat(context));
	}
	
	public static void setIs24TimeFormat(Context context, boolean is24TimeFormat) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("is24TimeFormat", is24TimeFormat).commit();
	}
	
	public static boolean showPersonZoneTips(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("PersonZoneTipsIndex", 0) < 2;
	}
	
	public static void setPersonZoneTipsIndexInCrease(Context context) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		int index = sp.getInt("PersonZoneTipsIndex", 0);
		sp.edit().putInt("PersonZoneTipsIndex", index+1).commit();
	}
	
	public static boolean hasNotifyBindWechat(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("hasNotifyBindWechat", false);
	}
	
	public static void setNotifiedBindWechat(Context context) {
		SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		sp.edit().putBoolean("hasNotifyBindWechat", true).commit();
	}
	
	public static String getDeviceUISet(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getString("DeviceUISet", "0"+0+""+1+""+2+""+3+""+4+""+5+""+6+""+7+"");
	}
	public static void setDeviceUISet(Context context, String UISet) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putString("DeviceUISet", UISet).commit();
	}
	
	public static int getDeviceUILightSet(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getInt("DeviceUILightSet", 128);
	}
	public static void setDeviceUILightSet(Context context, int light) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putInt("DeviceUILightSet", light).commit();
	}
	
	public static void setANCSPhone(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCS_PHONE", openNotification).commit();
	}
	public static boolean hasOpenANCSPhone(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCS_PHONE", false);
	}
	
	public static void setANCSMessage(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSMessage", openNotification).commit();
	}
	public static boolean hasOpenANCSMessage(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSMessage", false);
	}
	
	public static void setANCSWechat(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSWechat", openNotification).commit();
	}
	public static boolean hasOpenANCSWechat(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSWechat", false);
	}
	
	public static void setANCSQQ(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSQQ", openNotification).commit();
	}
	public static boolean hasOpenANCSQQ(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSQQ", false);
	}
	
	public static void setSessionId(Context context, String sessionId) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putString("sessionId", sessionId).commit();
	}
	public static String getSessionId(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getString("sessionId", "");
	}
	
	public static void setLostRing(Context context, String lostRing) {
		context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("LostRing", lostRing).commit();
	}
	public static String getLostRing(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("LostRing", "");
	}
	
	public static boolean hasOpenLinkedIn(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSLinkedIn", false);
	}
	public static boolean hasOpenLine(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSLine", false);
	}
	public static boolean hasOpenWhatApp(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSWhatApp", false);
	}
	public static boolean hasOpenSkype(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSSkype", false);
	}
	public static boolean hasOpenOther(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("ANCSOther", false);
	}
	public static boolean hasOpenSegment(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("Segment", false);
	}
	
	public static void setANCSLinkedIn(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSLinkedIn", openNotification).commit();
	}
	public static void setANCSLine(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSLine", openNotification).commit();
	}
	public static void setANCSWhatApp(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSWhatApp", openNotification).commit();
	}
	public static void setANCSSkype(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSSkype", openNotification).commit();
	}
	public static void setANCSOther(Context context, boolean openNotification) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("ANCSOther", openNotification).commit();
	}
	
	public static boolean hasMoveWatchList(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getBoolean("move_file3", false);
	}
	public static void setMoveFile(Context context, boolean moveFile) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putBoolean("move_file3", moveFile).commit();
	}
	
	public static void setWatchViewType(Context context, int type) {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().putInt("watchViewType", type).commit();
	}
	
	public static int getWatchViewTpye(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).getInt("watchViewType", 1);
	}
	
}

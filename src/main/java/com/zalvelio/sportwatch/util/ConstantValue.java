package com.zalvelio.sportwatch.util;

import android.os.Environment;

import java.io.File;

/**
 * 产品版本（系统属性flavour：online、reebok、lidl，其他为intersport离线版；默认online）和文件目录
 */
public class ConstantValue {

	private static final String PACKAGE_NAME = "com.elbevik.android4g2";

	public static final String DIR = Environment.getExternalStorageDirectory() + File.separator + "Android"
			+ File.separator + "data" + File.separator + PACKAGE_NAME + File.separator + "files";
	/** 旧版本保存在内部存储的目录 */
	public static final String DIR_INTERNAL = Environment.getDataDirectory() + File.separator + "data"
			+ File.separator + PACKAGE_NAME + File.separator + "files";
	public static final String DIR_APK_CACHES = DIR + File.separator + "apk";
	public static final String DIR_BG_CACHES = DIR + File.separator + "bg";
	public static final String DIR_BITMAP_CACHES = DIR + File.separator + "bitmap";
	public static final String DIR_GROUP_BITMAP_CACHES = DIR + File.separator + "group";
	public static final String DIR_GPX_CACHES = DIR + File.separator + "gpx";
	public static final String DIR_LOG_CACHES = DIR + File.separator + "log";
	public static final String DIR_AGPS_CACHES = DIR + File.separator + "agps";
	public static final String DIR_OTA_CACHES = DIR + File.separator + "ota";
	public static final String DIR_OTA_E2_CACHES = DIR + File.separator + "ota_e2";

	static {
		String[] dirs = { DIR_APK_CACHES, DIR_BG_CACHES, DIR_BITMAP_CACHES, DIR_GROUP_BITMAP_CACHES, DIR_GPX_CACHES,
				DIR_LOG_CACHES, DIR_AGPS_CACHES, DIR_OTA_CACHES, DIR_OTA_E2_CACHES };
		for (String dir : dirs) {
			new File(dir).mkdirs();
		}
	}

	private static String flavour() {
		return System.getProperty("flavour", "online");
	}

	public static boolean isOnline() {
		return "online".equals(flavour());
	}

	public static boolean isReebok() {
		return "reebok".equals(flavour());
	}

	public static boolean isLidl() {
		return "lidl".equals(flavour());
	}
}

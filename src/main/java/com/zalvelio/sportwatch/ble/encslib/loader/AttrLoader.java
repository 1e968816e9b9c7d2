package com.zalvelio.sportwatch.ble.encslib.loader;

import android.content.Context;

import com.zalvelio.sportwatch.ble.encslib.entity.Attribute;

import java.util.HashMap;

public class AttrLoader {
	/**
	 * 电话通知
	 */
	public static final int CATEGORY_PHONE = 1;
	/**
	 * 短信
	 * */
	public static final int CATEGORY_SMS = 4;
	private static AttrLoader mInstance;
	private HashMap<String,Attribute> attributes;
	private HashMap<String,String> appNames;
	public static AttrLoader getInstance(){
		if(mInstance == null){
			mInstance = new AttrLoader();
		}
		return mInstance;
	}
	
	private AttrLoader(){
		attributes = new HashMap<String, Attribute>();
		appNames = new HashMap<String, String>();
		attributes.put("com.tencent.mobileqq", new Attribute("com.tencent.mobileqq",	3, 2));
		attributes.put("com.tencent.mm", new Attribute("com.tencent.mm",				5, 2));
		attributes.put("com.twitter.android", new Attribute("com.twitter.android",		10, 2));
		attributes.put("com.facebook.katana", new Attribute("com.facebook.katana",		10, 2));
		attributes.put("com.linkedin.android", new Attribute("com.linkedin.android",	6, 2));
		attributes.put("com.instagram.android", new Attribute("com.instagram.android",	10, 2));
		attributes.put("com.whatsapp", new Attribute("com.whatsapp",					8, 2));
		attributes.put("com.tencent.wework", new Attribute("com.tencent.wework", 10, 2));
		attributes.put("jp.naver.line.android", new Attribute("jp.naver.line.android",	7, 2));
		attributes.put("com.skype.raider", new Attribute("com.skype.raider",			9, 2));

		appNames.put("com.tencent.mobileqq", "QQ");
		appNames.put("com.tencent.mm", "Wechat");
		appNames.put("com.twitter.android", "Twitter");
		appNames.put("com.facebook.katana", "Facebook");
		appNames.put("com.linkedin.android", "Linkedin");
		appNames.put("com.instagram.android", "Instagram");
		appNames.put("com.whatsapp", "Whatsapp");
		appNames.put("com.tencent.wework", "Wework");
		appNames.put("com.skype.raider", "Skype");
	}

	public void load(Context context){
	}
	
	public boolean hasPackage(String packageName){
		return attributes.containsKey(packageName);
	}
	
	public int getCategoryID(String packageName){
		if(hasPackage(packageName)){
			return attributes.get(packageName).getCategoryID();
		}
		return 0;
	}
	
	public String getCategoryName(String packageName){
		if(appNames.containsKey(packageName)){
			return appNames.get(packageName);
		}
		return packageName;
	}
}

package com.elbevik.android4g2.util;

import com.google.gson.Gson;

public class JsonParse {

	static Gson gson = new Gson();

	/**
	 * json转化为对应的javaBean类
	 * @param obj
	 * @param clazz 对应的结果类的.class值
	 * @return
	 */
	public static Object jsonParseString(String obj, Class<?> clazz){
		return gson.fromJson(obj, clazz);
	}

	public static <T> T toObject(String json, Class<T> cls){
		if(cls == null || json == null || json.length() == 0){
			return null;
		}
		T t = null;
		try {
			t = new Gson().fromJson(json, cls);
		}catch (Exception e){
			try {
				t = cls.newInstance();
			} catch (IllegalAccessException e1) {
			} catch (InstantiationException e1) {
			}
		}

		return t;
	}

	public static String toJson(Object obj){
		return gson.toJson(obj);
	}

}

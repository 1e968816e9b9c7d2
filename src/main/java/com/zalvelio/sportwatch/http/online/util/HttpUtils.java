package com.zalvelio.sportwatch.http.online.util;

import com.elbevik.android4g2.util.StringUtils;
import com.google.gson.Gson;

public class HttpUtils {

	/**
	 * 解密服务器返回的sessionId（DES）
	 */
	public static String decodeDES(String data) throws Exception {
		return StringUtils.decodeDES(data);
	}

	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
}

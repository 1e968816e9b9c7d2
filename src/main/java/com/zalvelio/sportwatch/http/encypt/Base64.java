package com.zalvelio.sportwatch.http.encypt;

public class Base64 {

	/**
	 * Base64编码，不换行
	 */
	public static String encodeToString(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}

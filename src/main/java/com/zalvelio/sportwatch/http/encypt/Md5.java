package com.zalvelio.sportwatch.http.encypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

	/**
	 * 获取十六进制的md5码
	 */
	public static String getMD5CodeHex(byte[] data) {
		byte[] md5Bit = getMD5Code(data);

		if (md5Bit != null) {
			return Hex.byte2hex(md5Bit);
		} else {
			return null;
		}
	}

	/**
	 * 获取byte型的MD5码
	 */
	public static byte[] getMD5Code(byte[] data) {
		byte[] md5 = null;
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			md.update(data, 0, data.length);
			md5 = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return md5;
	}
}

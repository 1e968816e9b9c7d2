package com.zalvelio.sportwatch.http.encypt;

public class Hex {

	private static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static byte[] hex2byte(String hexString) throws IllegalArgumentException {

		char[] ca = hexString.toCharArray();
		if ((ca.length % 2) != 0) {
			throw new IllegalArgumentException();
		}

		byte[] ret = new byte[ca.length / 2];
		for (int i = 0; i < ca.length; i += 2) {
			String s = new String(ca, i, 2);
			ret[i / 2] = (byte) Integer.parseInt(s, 16);
		}

		return ret;
	}


	public static String byte2hex(byte[] b) {
		StringBuilder builder = new StringBuilder(b.length << 1);

		for (int i = 0; i < b.length; i++) {
			builder.append(hexChar[(b[i] & 0xf0) >>> 4]);
			builder.append(hexChar[b[i] & 0x0f]);
		}

		return builder.toString();
	}

}

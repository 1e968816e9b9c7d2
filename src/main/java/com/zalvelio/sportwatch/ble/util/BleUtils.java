package com.zalvelio.sportwatch.ble.util;

import android.bluetooth.BluetoothDevice;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class BleUtils {

	public static byte int2Byte(int value) {
		return (byte) (value & 0xFF);
	}

	public static int byte2Int(byte b) {
		return b & 0xFF;
	}

	public static int byteToHexInt(byte b) {
		return Integer.parseInt(byteToHexString(b), 16);
	}

	public static String byteToHexString(byte b) {
		String hex = Integer.toHexString(b & 0xFF);
		return hex.length() < 2 ? "0" + hex : hex;
	}

	/** the first len bytes as text */
	public static String byteArrayToString(byte[] data, int len) {
		return byteArrayToString(data, 0, len);
	}

	public static String byteArrayToString(byte[] data, int offset, int len) {
		if (data == null || offset >= data.length) {
			return "";
		}
		return new String(data, offset, Math.min(len, data.length - offset));
	}

	public static String byteArrayToHexString(byte[] data) {
		if (data == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(byteToHexString(b));
		}
		return sb.toString();
	}

	public static String byteArrayToStringForPrint(byte[] data, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len && i < data.length; i++) {
			sb.append(byteToHexString(data[i])).append(' ');
		}
		return sb.toString();
	}

	public static String binary(byte[] data, int radix) {
		return new BigInteger(1, data).toString(radix);
	}

	/** CRC-16/CCITT-FALSE (poly 0x1021, init 0xFFFF), the check sum of E2 frames and AGPS packets */
	public static short genCrc(byte[] data) {
		int crc = 0xFFFF;
		for (byte b : data) {
			crc ^= (b & 0xFF) << 8;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return (short) crc;
	}

	public static String crc_16_CCITT_False(byte[] data) {
		return String.format(Locale.ENGLISH, "%04X", genCrc(data) & 0xFFFF);
	}

	/** length of an E2 frame body, 7 bits a byte, low bits first, high bit set while more follow */
	public static byte[] e2LenToByteArray(int len) {
		byte[] buf = new byte[5];
		int n = 0;
		do {
			int b = len & 0x7F;
			len >>>= 7;
			buf[n++] = (byte) (len != 0 ? b | 0x80 : b);
		} while (len != 0);
		byte[] ret = new byte[n];
		System.arraycopy(buf, 0, ret, 0, n);
		return ret;
	}

	/** reads the length that {@link #e2LenToByteArray} wrote; resultLen[0] gets the number of its bytes */
	public static int getE2LenFromByteArray(byte[] data, int[] resultLen) {
		int len = 0;
		for (int i = 0; i < data.length && i < 5; i++) {
			len |= (data[i] & 0x7F) << (7 * i);
			if ((data[i] & 0x80) == 0) {
				resultLen[0] = i + 1;
				return len;
			}
		}
		resultLen[0] = -1;
		return 0;
	}

	public static void putShortReverse(byte[] data, short value, int pos) {
		ByteUtil.putShortReverse(data, value, pos);
	}

	public static SimpleDateFormat getFormatter() {
		return getFormatter("yyMMdd");
	}

	public static SimpleDateFormat getFormatter(String pattern) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH);
	}

	/** offset of the phone's time zone from UTC in minutes */
	public static int getTimeZoneInt() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
	}

	public static boolean isAllZeroBytes(byte[] data) {
		for (byte b : data) {
			if (b != 0) {
				return false;
			}
		}
		return true;
	}

	public static boolean isBondedDevice(BluetoothDevice device) {
		return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
	}

	public static boolean removeBond(BluetoothDevice device) {
		try {
			return (Boolean) BluetoothDevice.class.getMethod("removeBond").invoke(device);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean createBond(BluetoothDevice device) {
		return device != null && device.createBond();
	}
}

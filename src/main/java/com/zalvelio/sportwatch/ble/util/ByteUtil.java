package com.zalvelio.sportwatch.ble.util;

public class ByteUtil {
	public static void putShort(byte[] byteArr, short value,int pos) {
		int len = 2;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int offset = i * 8;
			b[i] = (byte) ((value >>> offset) & 0xFF);
		}
		for(int j =0;j<b.length;j++)
			byteArr[pos+j]=b[j];
	}
	
	public static void putShortReverse(byte[] byteArr, short value,int pos) {
		int len = 2;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int offset = (b.length - 1 - i) * 8;
			b[i] = (byte) ((value >>> offset) & 0xFF);
		}
		for(int j =0;j<b.length;j++)
			byteArr[pos+j]=b[j];
	}

	public static short getShort(byte[] data, int offset) {
		return (short) (data[1 + offset] << 8 | data[0 + offset] & 0xFF);
	}
	
	public static short getShortReverse(byte[] data, int offset) {
		return (short) (data[offset] << 8 | data[1 + offset] & 0xFF);
	}

	public static void putInt(byte[] byteArr, int value,int pos) {
		int len = 4;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int offset = i * 8;
			b[i] = (byte) ((value >>> offset) & 0xFF);
		}
		for(int i =0;i<b.length;i++)
			byteArr[i+pos]=b[i];
	}
	
	public static void putIntReverse(byte[] byteArr, int value,int pos) {
		int len = 4;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int offset = (b.length - 1 - i) * 8;
			b[i] = (byte) ((value >>> offset) & 0xFF);
		}
		for(int i =0;i<b.length;i++)
			byteArr[i+pos]=b[i];
	}

	public static int getInt(byte[] data, int offset) {
		return (data[3 + offset] & 0xff) << 24 | (data[2 + offset] & 0xff) << 16
				| (data[1 + offset] & 0xff) << 8 | (data[0 + offset] & 0xff) << 0;
	}
        public static long getIntLong(byte[] data, int offset) {
		return new Long((data[3 + offset] & 0xff)).longValue() << 24 | new Long((data[2 + offset] & 0xff)).longValue() << 16
				| new Long((data[1 + offset] & 0xff)).longValue()  << 8 | (data[0 + offset] & 0xff) << 0;
	}
        
        
	public static int getIntReverse(byte[] data, int offset) {
		return (data[0 + offset] & 0xff) << 24 | (data[1 + offset] & 0xff) << 16
				| (data[2 + offset] & 0xff) << 8 | (data[3 + offset] & 0xff) << 0;
	}
        public static long getIntReverseLong(byte[] data, int offset) {
		return new Long((data[0 + offset] & 0xff)).longValue()  << 24 | new Long((data[1 + offset] & 0xff)).longValue()  << 16
				| new Long((data[2 + offset] & 0xff)).longValue() << 8 | new Long((data[3 + offset] & 0xff)).longValue() << 0;
	}
	
	public static void putLong(byte[] byteArr, long value,int pos) {

		int len = 8;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int offset = i * 8;
			b[i] = new Integer((int)((value >>> offset) & 0xFF)).byteValue();
		}
		for(int i =0;i<b.length;i++)
			byteArr[i+pos]=b[i];
		
	}
	
	public static long getLong(byte[] b, int offset){
		return ((b[7+offset] & 0xffL) << 56) | ((b[6 + offset] & 0xffL) << 48)
				| ((b[5 + offset] & 0xffL) << 40)
				| ((b[4 + offset] & 0xffL) << 32)
				| ((b[3 + offset] & 0xffL) << 24)
				| ((b[2 + offset] & 0xffL) << 16)
				| ((b[1 + offset] & 0xffL) << 8)
				| ((b[0 + offset] & 0xffL) << 0);
	}

	/*
	 * 以上为long与byte数组的转换
	 */
	public static void putChar(byte[] byteArr, char value,int pos) {
		int len = 2;
		byte[] b = new byte[len];
		int temp = value;
		for (int i = 0; i < len; i++) {
			b[i] = new Integer(temp & 0xff).byteValue();
			// 将最低位保存在最低位
			temp = temp >> 8;
			// 向右移8位
		}
		for(int i =0;i<b.length;i++)
			byteArr[i+pos]=b[i];
	}
	
	public static char getChar(byte[] b, int offset) {
		int high;
		if (b[1 + offset] > 0)
			high = b[1 + offset];
		else
			high = b[offset] + 256;
		return (char) (high * 256 + (b[offset] > 0 ? b[1 + offset] : b[offset] + 256));
	}

	/*
	 * 以上为char与byte数组转换
	 */
	public static void putFloat(byte[] byteArr, float value,int pos) {
		int len = 4;
		int f = Float.floatToIntBits(value);
		byte[] b = new byte[len];
		for (int i = 0; i < 4; i++) {
			b[i] = new Integer(f).byteValue();
			f = f >> 8;
		}
		for(int i =0;i<b.length;i++)
			byteArr[i+pos]=b[i];
	}
	
	public static float getFloat(byte[] b, int offset){
		return Float.intBitsToFloat((int)((b[3+offset] & 0xffL)
				<<  24
				|((b[2+offset] & 0xffL) << 16 & 0xffffffL)
				| ((b[1+offset] & 0xffL) << 8 & 0xffff)
				| (b[0+offset] & 0xffL << 0 & 0xff)));
	}

	/*
	 * 以上为float 与byte数组之间的转换
	 */
	public static void putDouble(byte[] byteArr, double value,int pos){
		int len = 8;
		long f = Double.doubleToLongBits(value);
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			b[i] = new Long(f).byteValue();
			f = f >> 8;
		}
		for(int i =0;i<b.length;i++)
			byteArr[i+pos]=b[i];
	}
	
	public static double getDouble(byte[] b, int offset){
		return Double.longBitsToDouble((long) (((long) b[7 + offset] & 0xffL) << 56
				| ((((long) b[6 + offset] & 0xffL) << 48 & 0xffffffffffffffL) | ((((long) b[5 + offset] & 0xffL) << 40 & 0xffffffffffffL)
						| ((((long) b[4 + offset] & 0xffL) << 32 & 0xffffffffffL) | ((((long) b[3 + offset] & 0xffL) << 24 & 0xffffffffL)
								| ((((long) b[2 + offset] & 0xffL) << 16 & 0xffffffL) | (((long) b[1 + offset] & 0xffL) << 8 & 0xffffL)
										| (((long) b[offset] & 0xffL) << 0))))))));
	}
	public static String getString(byte[] buffer)
	{
		StringBuilder sBuffer=new StringBuilder("");
		for(int i = 0; i<buffer.length; i++){
			String tmp=Integer.toHexString(0xff&buffer[i]);
			if(tmp.length()<2) sBuffer.append(0);
			sBuffer.append(tmp);
		}
		
		return sBuffer.toString();

	}

}

package com.elbevik.android4g2.util;

/**
 * 将有符号值按无符号数解释
 * 无符号数和有符号数的区别主要在于如何解释数据的最高位:
 * 无符号数在数据的最高位，用来保存运行的数据，而有符号数，则是用来保存符号位，即表明这个数据是正数还是负数
 *
 */
public class UnsignedUtil {
    /**
     * 获取无符号byte值
     * @param value
     * @return
     */
    public static int getUnsignedByte(byte value){
        return (int) (value & 0xff);
    }

	/**
     * 获取无符号int值
     * @param value
     * @return
     */
    public static long getUnsignedInt(int value){
        return (long)value & 0xffffffffL;
    }

    /**
     * 获取无符号short值
     * @param value
     * @return
     */
    public static int getUnsignedShort(short value){
        return (int) (value & 0xffff);
    }
}

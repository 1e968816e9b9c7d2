package com.elbevik.android4g2.util;

import com.elbevik.android4g2.map.gaode.GaodeMapUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DataUtils {


    /**
     * 获取一个 0-参数值 的随机数
     *
     * @param randomRange
     * @return
     */
    public static int getRamdomNumber(int randomRange) {
        double v = Math.random();
        return (int) (v * randomRange);
    }

    /**
     * 配速转速度   配速：秒/公里
     *
     * @param duration  2100
     * @return
     */
    public static float getSpeedForPace(int duration) {


        float speed =  3600f/duration;


        return speed;
    }

    /**
     * 格式化 秒数 成字符串格式
     *
     * @param second
     * @return
     */
    public static String secConvertMinString(int second) {
        StringBuilder timeStr = new StringBuilder();

        int minute = second/60;
        int sec = second%60;

        timeStr.append(String.valueOf(minute) + "'").append(String.valueOf(sec)+"\"");

        return timeStr.toString();    //返回 分钟字符串
    }


    /**
     * 格式化保留1位小数的方法,保留小数位数默认为1位
     *
     * @param number
     */
    public static String getFormatDouble(double number) {
        return getFormatDouble(number, "0.0");
    }


    /**
     * 按照指定格式返回格式化后的小数
     *
     * @param number    传入需要转换的小数
     * @param formatStr 需要转换成的格式
     * @return
     */
    public static String getFormatDouble(double number, String formatStr) {
        return new DecimalFormat(formatStr, new DecimalFormatSymbols(Locale.US)).format(number);
    }


    /**
     * 经纬度算法距离
     */
    public static double GetDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        return GaodeMapUtils.GetDistance(lat1, lng1, lat2, lng2);

    }


    static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 速度转配速
     *
     * @param speed
     * @return
     */
    public static int getPaceForSpeed(double speed) {

        return (int) (3600 / speed);
    }


    /**
     * 判断速度是否为异常速度
     *
     * @param newSpeed  新传来的速度
     * @param lastSpeed 上一个速度
     * @param maxSpeed  允许的最大速度
     * @return 若是异常速度则返回 true
     */
    public static boolean speedInValid(double newSpeed, double lastSpeed,double maxSpeed) {
        //瞬时速度  = （现有速度 - 之前速度）/1
        return newSpeed > maxSpeed || Math.abs(newSpeed - lastSpeed) > 100;


    }
}

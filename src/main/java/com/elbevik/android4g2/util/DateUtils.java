package com.elbevik.android4g2.util;

import android.content.Context;

import com.elbevik.android4g2.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static long timestampOfOneDay = 1000 * 60 * 60 * 24;

    public static Date timestampToDate(long timestamp) {
        return new Date(timestamp);
    }

    public static String timestampToDateString(Long timestamp, String dateStringFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateStringFormat);
        return sdf.format(new Date(timestamp));
    }

    /**
     * 减去当前时区的偏移时间
     * @param timestamp
     * @return
     */
    public static long getStandardTimestamp(long timestamp) {
        // 得到当前用户所在时区的偏移时间
        java.text.DateFormat localeFormatter = java.text.DateFormat.
                getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.LONG);
        TimeZone timezone = localeFormatter.getTimeZone();
        int offsetTime = timezone.getOffset(new Date().getTime()); // ms

        long nowTimestamp = timestamp - offsetTime;
        return nowTimestamp;
    }

    /**
     * 获取时区
     * @return
     */
    public static int getTimezone(){
        // 得到当前用户所在时区的偏移时间
        java.text.DateFormat localeFormatter = java.text.DateFormat.
                getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.LONG);
        TimeZone timezone = localeFormatter.getTimeZone();
        return timezone.getOffset(new Date().getTime()); // ms
    }

    /**
     * 获取实际时间
     * @param timestamp
     * @return
     */
    public static long getLocationTimestamp(long timestamp) {
        // 得到当前用户所在时区的偏移时间
        java.text.DateFormat localeFormatter = java.text.DateFormat.
                getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.LONG);
        TimeZone timezone = localeFormatter.getTimeZone();
        int offsetTime = timezone.getOffset(new Date().getTime()); // ms

        long nowTimestamp = timestamp + offsetTime;
        return nowTimestamp;
    }

    public static boolean isSameDate(long date1, long date2) {
        Date d1 = new Date(date1);
        Date d2 = new Date(date2);
        if (d1.getYear() == d2.getYear()
                && d2.getMonth() == d1.getMonth()
                && d1.getDate() == d2.getDate()) {
            return true;
        }
        return false;
    }

    public static byte[] toByteArray(int iSource, int iArrayLen) {
        byte[] bLocalArr = new byte[iArrayLen];
        for (int i = 0; 4 > i; i++) {
            if (i < iArrayLen) {
                bLocalArr[i] = (byte)(iSource >> 8 * i & 0xFF);
            } else {
                break;
            }
        }
        return bLocalArr;
    }

    public static int getMilliSecondForHHmm(String str) throws Exception {
        int h = Integer.parseInt(str.substring(0, 2), 16);
        int m = Integer.parseInt(str.substring(3, 5), 16);
        return (h * 60 * 60 + m * 60) * 1000;
    }

    public static int getMilliSecondForMMDDHHmm(String str) throws Exception {
        int M = Integer.parseInt(str.substring(0, 2), 16);
        int d = Integer.parseInt(str.substring(3, 5), 16);
        int h = Integer.parseInt(str.substring(6, 8), 16);
        int m = Integer.parseInt(str.substring(9, 11), 16);
        return (((M * 30 + d) * 24 + h) * 60 + m) * 60 * 1000;
    }

    public static String secondsToHHMM(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds / 60 % 60;
        return hour + ":" + minute + "'";
    }

    public static String secondsToHHMMss(long seconds) {
        int hour = (int) (seconds / 3600);
        int minute = (int) (seconds / 60 % 60);
        int second = (int) (seconds % 60);

        StringBuffer sb = new StringBuffer();

        if (hour < 10){
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");

        if (minute < 10){
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");

        if (second < 10){
            sb.append("0");
        }
        sb.append(second);

        return sb.toString();
    }

    public static String secondsToHHMMssMinSign(long seconds) {
        return secondsToHHMMss(seconds);
    }

    /**
     * 分钟换算成小时:分钟
     * @param minutes
     * @return
     */
    public static String minutesToHHMM(int minutes){
        return (String.format("%02d",(int)(minutes/60))+":"+ String.format("%02d",(int)(minutes%60)));
    }

    /**
     * 小时:分钟换算成分钟
     * @param date
     * @return
     */
    public static int HHMMToMinutes(String date){
        String[] s = date.split(":");
        int hour = Integer.parseInt(s[0]);
        int minutes = Integer.parseInt(s[1]);
        return hour*60+minutes;
    }

    public static String secondsToMMSS(long seconds) {
        long sec = seconds / 60;
        long minute = seconds % 60;
        return sec + "'" + minute + "\"";
    }

    public static String secondsToHHMMSS(long seconds) {
        int hour = (int) (seconds / 3600);
        int minute = (int) (seconds / 60 % 60);
        int second = (int) (seconds % 60);

        StringBuffer sb = new StringBuffer();

        if (seconds >= 60 * 60) {
            if (hour < 10){
                sb.append("0");
            }
            sb.append(hour);
            sb.append(":");

            if (minute < 10){
                sb.append("0");
            }
            sb.append(minute);
            sb.append("'");

            if (second < 10){
                sb.append("0");
            }
            sb.append(second);
            sb.append("\"");
        } else {
            if (minute < 10){
                sb.append("0");
            }
            sb.append(minute);
            sb.append("'");

            if (second < 10){
                sb.append("0");
            }
            sb.append(second);
            sb.append("\"");
        }

        return sb.toString();
    }

    /**
     * 将yyyyMMddHHmmss形式的字符串转换为时间戳
     * @param dateString
     * @return
     */
    public static long DateStringToTimestamp(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long timestamp = 0;
        try {
            timestamp = format.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 将dateFormat形式的字符串转换为时间戳
     * @param dateString
     * @param dateFormat
     * @return
     */
    public static long DateStringToTimestamp(String dateString, String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        long timestamp = 0;
        try {
            timestamp = format.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static int getDayCountOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year - 1900);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 格式化时间
     * @param timestamp long为时间戳，不是秒数而是毫秒数
     * @param dateFormat 格式化格式 "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String getDateFormatString(long timestamp, String dateFormat) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();

        calendar.setTimeInMillis(timestamp);
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(dateFormat);
        return formatter.format(calendar.getTime());
    }

    /**
     * 获取当月的最后一天
     * @return
     */
    public static int getCurrentMonthLastDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month-1);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 获取今天是第几天
     * @return
     */
    public static int getCurrDayOfMonth() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.DATE);
    }

    /**
     * 获取当前年份
     * @return
     */
    public static int getCurrYear() {
        Calendar a = Calendar.getInstance();
        return a.get(Calendar.YEAR);
    }

    /**
     * 按给定格式创建中文区域的格式化器
     * @param str
     * @return
     */
    public static SimpleDateFormat getFormatter(String str){
        SimpleDateFormat sdf = new SimpleDateFormat(str, Locale.CHINA);
        return sdf;
    }

    public static String getCurrFormatterTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * 当前时间和给定时间相差的时间
     * @param ctx
     * @param timestamp
     * @return
     */
    public static String countTimeToNowInterval(Context ctx, String timestamp){
        return countTimeToNowInterval(ctx, timestamp, "yyyyMMddHHmmss");
    }

    /**
     * 当前时间和给定时间相差的时间
     * @param ctx
     * @param timestamp
     * @param Formatter
     * @return
     */
    public static String countTimeToNowInterval(Context ctx, String timestamp, String Formatter){
        String result = ResourceUtil.getString(ctx, R.string.day_now);
        try {
            SimpleDateFormat formatter = getFormatter("yyyyMMdd");
            String nowyMd = formatter.format(new Date());
            SimpleDateFormat defaultFormatter = getFormatter(Formatter);
            Date date = defaultFormatter.parse(timestamp);
           String ss = DateUtils.getFormatter("yyyyMMddHHmmss").format(date);

            Calendar c = Calendar.getInstance();
            long intervalTime = c.getTimeInMillis() - date.getTime();
            long intervalMinutes = intervalTime / (1000 * 60);
            long intervalHours = intervalTime / (1000 * 60 * 60);
            long intervalDay = intervalTime / (1000 * 60 * 60 * 24);
            if (!nowyMd.equals(ss.substring(0, 8))) {

                String formatString = ResourceUtil.getString(ctx, R.string.date_format_default);
                result = getFormatter(formatString).format(date);
            } else {
                if(intervalHours > 0){
                    result = intervalHours + ResourceUtil.getString(ctx, R.string.hour_before);
                } else if (intervalMinutes > 0) {
                    result = intervalMinutes + ResourceUtil.getString(ctx, R.string.min_before);
                } else {
                    result = ResourceUtil.getString(ctx, R.string.alittle_time);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

}

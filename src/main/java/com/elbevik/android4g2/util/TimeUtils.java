package com.elbevik.android4g2.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.elbevik.android4g2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtils {
	
	public static final String SIX_DATE_PATTERN = "yyMMdd";
	
	/**
	 * 将时间字符串转为Date
	 * @param time
	 * @param sFormat
	 * @return
	 */
    public static Date string2Date(String time, String sFormat) {
        return new Date(string2Millis(time, sFormat));
    }
    
    /**
	 * 将时间字符串转为毫秒数
	 * @param time
	 * @param sFormat
	 * @return
	 */
    public static long string2Millis(String time, String sFormat) {
        SimpleDateFormat format = new SimpleDateFormat(sFormat, Locale.getDefault());
        try {
			return format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
        return -1;
    }
    
    /**
	 * 将时间戳转换为时间
	 * @param date
	 * @param tFormat
	 * @return
	 */
	public static String getTime(Date date, String tFormat){  
	    SimpleDateFormat dateFormat = new SimpleDateFormat(tFormat);  
	    return dateFormat.format(date);  
	}
	
	/**
	 * 将秒转为mm:ss
	 * @param time
	 * @return
	 */
	public static String getTime(int time) {
		if (time <= 0) {
			return "00:00";
		}
		StringBuffer buffer = new StringBuffer();
		int uHour = time / 60;
		int uMinute = time % 60;

		if (uHour < 10) {
			buffer.append("0");
		}
		buffer.append(uHour);

		buffer.append(":");

		if (uMinute < 10) {
			buffer.append("0");
		}
		buffer.append(uMinute);

		return buffer.toString();
	}
	
	public static String getWeekOfMonth(Context ctx,int week){
		String str = "";
		switch(week){
        case Calendar.MONDAY:
        	str = ctx.getResources().getString(R.string.monday);
            break;
        case Calendar.TUESDAY:
        	str = ctx.getResources().getString(R.string.tuesday);
            break;
        case Calendar.WEDNESDAY:
        	str = ctx.getResources().getString(R.string.wednesday);
            break;
        case Calendar.THURSDAY:
        	str = ctx.getResources().getString(R.string.thursday);
            break;
        case Calendar.FRIDAY:
        	str = ctx.getResources().getString(R.string.friday);
            break;
        case Calendar.SATURDAY:
        	str = ctx.getResources().getString(R.string.saturday);
            break;
        case Calendar.SUNDAY:
        	str = ctx.getResources().getString(R.string.sunday);
            break;
        default:
            break;
		}
		return str;
	}
	
	/**
	 * 获取某周周日的时间
	 * @param year
	 * @param week
	 * @return
	 */
	public static Date getFirstDayOfWeek(int year, int week) {
		Calendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.set(Calendar.DATE, 1);
		
		Calendar cal = (GregorianCalendar) c.clone();
		cal.add(Calendar.DATE, week * 7);
		
		return getFirstDayOfWeek(cal.getTime());
	}
	
	/**
	 * 获取指定时间的第一天
	 * @param d
	 * @return
	 */
	public static Date getFirstDayOfWeek(Date d) {
		Calendar c = new GregorianCalendar();
		c.setFirstDayOfWeek(Calendar.SUNDAY);
		c.setTime(d);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		return c.getTime();
	}
	
	/**
	 * 获取某周周六的时间
	 * @param year
	 * @param week
	 * @return
	 */
	public static Date getLastDayOfWeek(int year, int week) {
		Calendar c = new GregorianCalendar();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, Calendar.JANUARY);
		c.set(Calendar.DATE, 1);
		
		Calendar cal = (GregorianCalendar) c.clone();
		cal.add(Calendar.DATE, week * 7);
		
		return getLastDayOfWeek(cal.getTime());
	}
	
	/**
	 * 获取指定时间的最后一天
	 * @param d
	 * @return
	 */
	public static Date getLastDayOfWeek(Date d) {
		Calendar c = new GregorianCalendar();
		c.setFirstDayOfWeek(Calendar.SUNDAY);
		c.setTime(d);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
		return c.getTime();
	}
	
	/**
	 * 获取时间
	 */
	public static String getDate(String format, Date date){
		return (String)DateFormat.format(format, date);
	}
	
	/**
	 * 获取月份描述
	 * @param month
	 * @return
	 */
	public static String getMonthDes(Context ctx,int month){
		String str = "";
		Locale locale = Locale.getDefault();
		String lang = locale.getLanguage() + "-" + locale.getCountry();
		if("zh-CN".equals(lang)){
			str = month + ctx.getResources().getString(R.string.str_month_check);
		}else{
			switch(month){
			  case 1:str = ctx.getResources().getString(R.string.str_jav);break;
			  case 2:str = ctx.getResources().getString(R.string.str_feb);break;
			  case 3:str = ctx.getResources().getString(R.string.str_mar);break;
			  case 4:str = ctx.getResources().getString(R.string.str_apr);break;
			  case 5:str = ctx.getResources().getString(R.string.str_may);break;
			  case 6:str = ctx.getResources().getString(R.string.str_june);break;
			  case 7:str = ctx.getResources().getString(R.string.str_july);break;
			  case 8:str = ctx.getResources().getString(R.string.str_aug);break;
			  case 9:str = ctx.getResources().getString(R.string.str_sept);break;
			  case 10:str = ctx.getResources().getString(R.string.str_oct);break;
			  case 11:str = ctx.getResources().getString(R.string.str_nov);break;
			  case 12:str = ctx.getResources().getString(R.string.str_dec);break;
			}
		}
		return str;
	}
	
	/**
	 * 获取月份天数
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getMonthMaxDay(int year,int month){
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}

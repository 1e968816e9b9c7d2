package com.elbevik.android4g2.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    public static final int TYPE_HEIGHT_HIGH = 1;
    public static final int TYPE_HEIGHT_NORMAL = 2;
    public static final int TYPE_HEIGHT_LOW = 3;

    public static String formatKeepOneNumber(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.0", new DecimalFormatSymbols(
                Locale.US));

        return decimalFormat.format(f);
    }

    public static String formatKeepTwoNumber(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(
                Locale.US));

        return decimalFormat.format(f);
    }

    public static float formatKeepTwoNumberF(float f) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(
                Locale.US));

        return Float.parseFloat(decimalFormat.format(f));
    }

    public static double formatKeepTwoNumberD(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(
                Locale.US));

        return Float.parseFloat(decimalFormat.format(d));
    }

    public static double formatGPSLocusLatLng(double latLng) {
        DecimalFormat decimalFormat = new DecimalFormat("###.00000000", new DecimalFormatSymbols(
                Locale.US));

        return Float.parseFloat(decimalFormat.format(latLng));
    }

    /**
     * calculate ideal stepLength
     */
    public static int getStepLength(float height,boolean isMan){
        int type;
        float coefficient=0;
        if (isMan){
            if(height>175){
                type = TYPE_HEIGHT_HIGH;
            }else if(height>=168 && height<=175) {
                type = TYPE_HEIGHT_NORMAL;
            }else{
                type = TYPE_HEIGHT_LOW;
            }
        }else{
            if(height>165){
                type = TYPE_HEIGHT_HIGH;
            }else if(height>=158 && height<=165) {
                type = TYPE_HEIGHT_NORMAL;
            }else{
                type = TYPE_HEIGHT_LOW;
            }
        }
        switch (type) {
            case TYPE_HEIGHT_HIGH:
                coefficient=0.33333334f;
                break;
            case TYPE_HEIGHT_NORMAL:
                coefficient=0.5f;
                break;
            case TYPE_HEIGHT_LOW:
                coefficient=0.6666667f;
                break;
        }
        float step=(height*(7-coefficient)/14);
        return (int) Math.round(step);
    }

    public static int getInt(String val,int defaultVal){
        try{
            defaultVal=Integer.parseInt(val);
        }catch(Exception e){
            e.printStackTrace();
        }
        return defaultVal;
    }

    public static String format(String format,double val){
        return String.format(format,val).replace(",",".");
    }

    public static int getSecond(long time){
        int timeSecond=0;
        if(String.valueOf(time).length()>10){
            timeSecond=(int)(time/1000);
        }else{
            timeSecond=(int)time;
        }
        return timeSecond;
    }
}

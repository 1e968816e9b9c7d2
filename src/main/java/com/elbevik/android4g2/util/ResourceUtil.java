package com.elbevik.android4g2.util;

import android.content.Context;

import com.elbevik.android4g2.R;

public class ResourceUtil {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    public static int getDimens(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static String getKcalInfo(Context context,int kcal) {
        float kcalRatio = 0;
        String kcalFood = "";
        //200,400,800,1200,1800
        int typeIndex=0;
        if (kcal < 200) {
            typeIndex = 0;
            kcalRatio = 200.0f;
        } else if (kcal >= 200 && kcal < 400) {
            typeIndex = 1;
            kcalRatio = 350.0f;
        } else if (kcal >= 400 && kcal < 800) {
            typeIndex = 2;
            kcalRatio = 500.0f;
        } else if (kcal >= 800 && kcal < 1200) {
            typeIndex = 3;
            kcalRatio = 600.0f;
        } else if (kcal >= 1200 && kcal < 1800) {
            typeIndex = 4;
            kcalRatio = 900.0f;
        } else if (kcal >= 1800) {
            typeIndex = 4;
            kcalRatio = 900.0f;
        }
        int flag = (int) (Math.random() * 100);
        String kcalNumber = NumberUtils.formatKeepOneNumber(kcal / kcalRatio);
        boolean isTwo=flag%2==0;
        switch (typeIndex){
            case 0:
                kcalFood=(isTwo?getString(context,R.string.kacl_rice):getString(context,R.string.kacl_smallbao));
                break;
            case 1:
                kcalFood=(isTwo?getString(context,R.string.kacl_cheesecake):getString(context,R.string.kacl_hotdog));
                break;
            case 2:
                kcalFood=(isTwo?getString(context,R.string.kacl_hamburger):getString(context,R.string.kacl_noodles));
                break;
            case 3:
                kcalFood=(isTwo?getString(context,R.string.kacl_beerandfriedchicken):getString(context,R.string.kacl_boiled));
                break;
            case 4:
                kcalFood=(isTwo?getString(context,R.string.kacl_pizzaandmilktea):getString(context,R.string.kacl_steak));
                break;
        }
        return String.format(getString(context,R.string.kacl_format),kcalNumber,kcalFood);
    }

}

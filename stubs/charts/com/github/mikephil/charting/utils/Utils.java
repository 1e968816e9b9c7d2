// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.utils.Utils (number formatting, dp to px).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.util.Locale;

public abstract class Utils {

    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.getDefault(), "%" + (separateThousands ? "," : "") + "." + digitCount + "f", number);
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

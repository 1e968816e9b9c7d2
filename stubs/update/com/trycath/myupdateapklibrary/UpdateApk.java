// Stand-in for com.trycath.myupdateapklibrary.UpdateApk: checks the installed version against the newest one a run sets (there is no update service here) and logs the result.
package com.trycath.myupdateapklibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class UpdateApk {
    private static boolean sManualUpdate;
    private static int sLatestVersionCode;

    public static void setmManualUpdateFlg(boolean manual) {
        sManualUpdate = manual;
    }

    /** The newest version code the update service offers (0: none). */
    public static void setLatestVersionCode(int versionCode) {
        sLatestVersionCode = versionCode;
    }

    public static void init(Context context) {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        Log.i("UpdateApk", "app " + UpdateKey.APP_ID + " installed " + installed + ", latest " + sLatestVersionCode
                + (sLatestVersionCode > installed ? ": update available" : ": up to date") + (sManualUpdate ? " (manual)" : ""));
    }
}

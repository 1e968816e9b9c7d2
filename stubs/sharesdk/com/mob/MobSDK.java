// Stand-in for MobSDK com.mob.MobSDK: keeps the app context and whether the user granted the privacy policy (sign-in and share need both).
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;
    private static boolean sPolicyGranted;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        sPolicyGranted = granted;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isReady() {
        return sContext != null && sPolicyGranted;
    }
}

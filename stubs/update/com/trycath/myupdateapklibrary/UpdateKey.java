// Stand-in for com.trycath.myupdateapklibrary.UpdateKey (settings of the app-update service).
package com.trycath.myupdateapklibrary;

public class UpdateKey {
    public static String API_TOKEN;
    public static String APP_ID;
    public static boolean WITH_DIALOG;
    public static boolean WITH_NOTIFITION;
}

package com.elbevik.android4g2.util;

import android.os.Environment;
import android.util.Log;

import com.elbevik.android4g2.application.AppStudio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DbUtils {
    private static final String TAG = "DbUtils";

    public static void copyDb2SdCard() {
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            return;
        }

        File gpsdb = new File(AppStudio.getInstance().getDatabasePath("ezonrun_v2") + ".db");

        // 复制到外部存储根目录
        File sdcarddb = new File(Environment.getExternalStorageDirectory(),  "ezonrun_v2" + ".db");

        FileChannel fc = null;
        FileChannel fs = null;

        try {
            sdcarddb.createNewFile();
            fc = new FileInputStream(gpsdb).getChannel();
            fs = new FileOutputStream(sdcarddb).getChannel();

            fc.transferTo(0, fc.size(), fs);
        } catch (Exception e) {
            Log.e(TAG, "copy dataBase to SD error.");
            e.printStackTrace();
        } finally {
            try {
                if(fc != null){
                    fc.close();
                }
                if(fs != null){
                    fs.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "file close error.");
                e.printStackTrace();
            }
        }
    }
}

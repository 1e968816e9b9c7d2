package com.elbevik.android4g2.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.application.AppStudio;
import com.trycath.myupdateapklibrary.UpdateApk;
import com.trycath.myupdateapklibrary.UpdateKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DeveloperUtils {
    private static final String TAG = "DeveloperUtils";

    public static void copyDataBaseToSD() {
        if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            return;
        }

        File gpsdb = new File(AppStudio.getInstance().getDatabasePath("ezonrun_v2.db") +"");

        // 复制到外部存储根目录
        File sdcarddb = new File(Environment.getExternalStorageDirectory(),  "ezonrun_v2_copy.db");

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

    public static void checkAppVersion(Context ctx){
        UpdateKey.API_TOKEN = "YOUR_API_TOKEN";
        if (InterfaceFactory.isReebok()) {
            UpdateKey.APP_ID = "YOUR_REEBOK_APP_ID";
        } else {
            UpdateKey.APP_ID = "YOUR_APP_ID";
        }

        UpdateKey.WITH_DIALOG = true;
        UpdateKey.WITH_NOTIFITION = true;

        //开启手动更新
        UpdateApk.setmManualUpdateFlg(true);

        UpdateApk.init(ctx);
    }
}

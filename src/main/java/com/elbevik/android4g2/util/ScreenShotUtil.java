package com.elbevik.android4g2.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ScreenShotUtil {

    /** draws the activity's window into a bitmap, writes it to the file as JPEG and reports on the main thread */
    public static void shoot(Activity activity, final File file, final OnScreenShotCompleteListener listener) {
        View decor = activity.getWindow().getDecorView();
        final Bitmap bitmap;
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            bitmap = null;
        } else {
            bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                boolean ok = false;
                if (bitmap != null) {
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onShotComplete(success, success ? bitmap : null);
                        }
                    }
                });
            }
        }.start();
    }

    public interface OnScreenShotCompleteListener {
        void onShotComplete(boolean success, Bitmap bitmap);
    }
}

package com.elbevik.android4g2.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class CacheMap {

    private Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();

    private static CacheMap mInstance;

    public void putBitmap(String jid, Bitmap bitmap) {
        bitmapMap.put(jid, bitmap);
    }

    public Bitmap getBitmap(String jid) {
        Bitmap bitmap = bitmapMap.get(jid);
        bitmapMap.remove(jid);
        return bitmap;
    }

    private CacheMap() {
    }

    public static synchronized CacheMap getInstance() {
        if (mInstance == null) {
            mInstance = new CacheMap();
        }
        return mInstance;
    }

}

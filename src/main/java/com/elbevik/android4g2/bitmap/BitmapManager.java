package com.elbevik.android4g2.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.action.BaseDownFileCoder;

/** pictures kept in memory by key (user and group photos), and pictures loaded from a url */
public class BitmapManager {
    private static BitmapManager mInstance;
    private final LruCache<String, Bitmap> cache;

    private BitmapManager() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static synchronized BitmapManager getInstance() {
        if (mInstance == null) {
            mInstance = new BitmapManager();
        }
        return mInstance;
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = cache.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(key);
            return null;
        }
        return bitmap;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void removeBitmap(String key) {
        cache.remove(key);
    }

    /** the picture at the url, from memory or downloaded; the callback comes on the main thread */
    public void getBitmap(Context context, final String url, final IBitmapLoadCallBack callBack) {
        Bitmap cached = getBitmap(url);
        if (cached != null) {
            callBack.onLoadSuccess(url, cached);
            return;
        }
        UrlPicCoder coder = new UrlPicCoder(context, url);
        coder.setOnRequestListener(new OnRequestListener<Bitmap>() {
            @Override
            public void onResult(int code, String msg, Bitmap bitmap) {
                if (code == 0 && bitmap != null) {
                    putBitmap(url, bitmap);
                    callBack.onLoadSuccess(url, bitmap);
                } else {
                    callBack.onLoadFail(url, msg);
                }
            }
        });
        coder.execute();
    }

    private static class UrlPicCoder extends BaseDownFileCoder<Bitmap> {
        UrlPicCoder(Context context, String url) {
            super(context);
            setUrl(url);
        }

        @Override
        protected void onParseSuccessResponse(byte[] data, int byteCount, String charset) {
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                callbackSuccess(bitmap);
            } else {
                callbackFail(-2, "not a picture");
            }
        }
    }
}

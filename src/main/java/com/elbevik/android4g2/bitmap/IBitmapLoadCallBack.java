package com.elbevik.android4g2.bitmap;

import android.graphics.Bitmap;

public interface IBitmapLoadCallBack {
    void onLoadSuccess(String url, Bitmap bitmap);

    void onLoadFail(String url, String msg);
}

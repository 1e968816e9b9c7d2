package com.elbevik.android4g2.entities;

import android.graphics.Bitmap;

/**
 * 用户头像
 */
public class PicProfile {
    private Bitmap bitmap;
    private String fileId;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}

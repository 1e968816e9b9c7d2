package com.elbevik.android4g2.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class MediaScanUtils {

    private Context context;
    private MediaScannerConnection connection;

    public MediaScanUtils(Context context) {
        this.context = context;
    }

    public void connectAndScan(final String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        context.sendBroadcast(intent);

        connection = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                Log.d("TakePhotoActivity", "onMediaScannerConnected ");
                if (connection != null && connection.isConnected()) {
                    connection.scanFile(path, "image/png");
                }
            }

            @Override
            public void onScanCompleted(String uri, Uri path) {
                Log.d("TakePhotoActivity", "onScanCompleted path:" + uri);
                destory();
            }
        });
        connection.connect();
    }

    public void destory() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

}

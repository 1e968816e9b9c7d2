package com.elbevik.android4g2.widget.clip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.util.ViewUtils;

/**
 * <p>Description  : 图片裁剪Activity.</p>
 */

public class PicClipActivity extends Activity implements View.OnClickListener{

    private PhotoView photo;

    private SelectView selectView;

    private static Bitmap clipBitmap;

    private Bitmap srcBitmap;

    private static final String KEY_HEIGHT = "clipHeight";

    private static OnClipDoneListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int clipHeight = getIntent().getIntExtra(KEY_HEIGHT,0);
        setContentView(R.layout.activity_cilp);

        if(isAvatar && !TextUtils.isEmpty(imagePath)){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            if(options.outWidth>2000 || options.outHeight>2000) {
                options.inSampleSize = 2;
                options.inJustDecodeBounds = false;
                clipBitmap = BitmapFactory.decodeFile(imagePath, options);
            }else{
                clipBitmap = BitmapFactory.decodeFile(imagePath);
            }
            int photoDegree = BitmapUtils.getPhotoDegree(imagePath);
            if(photoDegree!=0){
                Bitmap rotaingImageView = BitmapUtils.rotaingImageView( photoDegree,clipBitmap);
                clipBitmap.recycle();
                clipBitmap = rotaingImageView;
            }
        }

        photo = (PhotoView) findViewById(R.id.photoView);
        selectView = (SelectView) findViewById(R.id.selectView);
        selectView.setClipHeight(clipHeight);
        if(clipBitmap!=null)
            photo.setImageBitmap(clipBitmap);
        photo.enable();

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.doLimitClick(v);
        int id = v.getId();
        if (id == R.id.btn_back) {
            clipDone();
        } else if (id == R.id.btn_save) {
            clipAndSave();
        }
    }

    private void clipAndSave() {
        photo.buildDrawingCache();
        Bitmap bitmap = photo.getDrawingCache();
        if (bitmap != null) {
            Rect rect = selectView.getSelectViewRect();
            if(srcBitmap!=null){
                srcBitmap.recycle();
                srcBitmap = null;
            }
            srcBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), null, true);
        }
        photo.destroyDrawingCache();
        if(listener!=null&&srcBitmap!=null){
            Bitmap compressBitmap = Bitmap.createBitmap(srcBitmap);
            listener.onClipDone(compressBitmap);
            srcBitmap.recycle();
        }
        clipDone();
    }

    private void clipDone() {
        if(clipBitmap!=null) {
            clipBitmap.recycle();
            clipBitmap = null;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clipDone();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public static void show(Context context, Bitmap bitmap,int clipHeight,OnClipDoneListener listener){
        PicClipActivity.listener = listener;
        isAvatar = false;
        clipBitmap = bitmap;
        Intent intent = new Intent(context, PicClipActivity.class);
        intent.putExtra(KEY_HEIGHT,clipHeight);
        context.startActivity(intent);
    }

    private static String imagePath ="";
    private static boolean isAvatar;
    public static void showUserImg(Context context, String path,OnClipDoneListener listener){
        isAvatar = true;
        PicClipActivity.listener = listener;
        imagePath = path;
        Intent intent = new Intent(context, PicClipActivity.class);
        intent.putExtra(KEY_HEIGHT,context.getResources().getDimensionPixelSize(R.dimen.dp400));
        context.startActivity(intent);
    }

    public interface OnClipDoneListener {
        void onClipDone(Bitmap bitmap);
    }
}

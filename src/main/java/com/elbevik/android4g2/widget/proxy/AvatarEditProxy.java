package com.elbevik.android4g2.widget.proxy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.BackgroundSelectDialog;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ImageGetUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.clip.PicClipActivity;

import java.io.File;

public class AvatarEditProxy {

    private Activity activity;

    private BackgroundSelectDialog dialog;

    private int width = 120;
    private int height = 120;

    AvatarEditListener listener;
    private File imgFile;

    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    public interface AvatarEditListener{
        void OnFinished(Bitmap bitmap);
        void OnCancel();
    }

    public AvatarEditProxy(Activity activity){
        this.activity = activity;
    }

    public void setPicSize(int width, int height){
        if (width>0&&height>0){
            this.width = width;
            this.height = height;
        }
    }

    public View.OnClickListener showSwitchDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog();
        }
    };

    private void showDialog() {
        if (dialog==null){
            dialog = new BackgroundSelectDialog(activity);
            dialog.hideDefaultBtn();
            dialog.setOnSelectListener(new BackgroundSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    switch (index){
                        case 1:
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                            openAlbumIntent.setType("image/*");
                            if(!"mx5".equals(android.os.Build.DEVICE)){
                                openAlbumIntent.putExtra("crop", "true");
                            }
                            openAlbumIntent.putExtra("noFaceDetection", true);
                            //宽高比例1:1
                            openAlbumIntent.putExtra("scale", true);
                            openAlbumIntent.putExtra("scaleUpIfNeeded",true);
                            openAlbumIntent.putExtra("aspectX", 1);
                            openAlbumIntent.putExtra("aspectY", 1);
                            //设置输出的大小
                            openAlbumIntent.putExtra("outputX", width);
                            openAlbumIntent.putExtra("outputY", height);
                            //设置返回值
                            openAlbumIntent.putExtra("return-data", true);
                            activity.startActivityForResult(openAlbumIntent, IMAGE_REQUEST_CODE);
                            break;
                        case 2:
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra("noFaceDetection", true);
                            //宽高比例1:1
                            intent.putExtra("scale", true);
                            intent.putExtra("scaleUpIfNeeded",true);
                            intent.putExtra("aspectX", 1);
                            intent.putExtra("aspectY", 1);
                            //设置输出的大小
                            intent.putExtra("outputX", width);
                            intent.putExtra("outputY", height);
                            intent.putExtra("return-data", true);
                            File file = getCameraPath();
                            if(!file.getParentFile().exists()){
                                file.getParentFile().mkdirs();
                            }
                            Uri uri = null;
                            if (android.os.Build.VERSION.SDK_INT >= 24) {
                                try {
                                    uri = FileProvider.getUriForFile(activity, "com.elbevik.android4g2.intersport.provider", file);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }else{
                                uri = Uri.fromFile(file);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//指定图片输出地址
                            if (intent.resolveActivity(activity.getPackageManager()) != null) { // 判断是否有相机
                                activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                            }
                            break;
                        default:break;
                    }
                }
            });
        }
        dialog.show();
    }

    private File getCameraPath(){
        imgFile = new File(ConstantValue.DIR_BITMAP_CACHES, System.currentTimeMillis() + ".png");
        return imgFile;
    }

    public void OnActivityResult(final int requestCode, int resultCode, Intent data){
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case CAMERA_REQUEST_CODE:
                    if (DeviceUtils.hasSdcard()) {
                        try {
                            String path = imgFile.getAbsolutePath();
                            PicClipActivity.showUserImg(activity, path, new PicClipActivity.OnClipDoneListener() {
                                @Override
                                public void onClipDone(Bitmap bitmap) {
                                    Intent intent1 = new Intent();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putParcelable("data",bitmap);
                                    intent1.putExtras(bundle1);
                                    OnActivityResult(RESULT_REQUEST_CODE,resultCode,intent1);
                                }
                            });
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToastRes(activity,R.string.tips_unsdcard);
                    }
                    break;
                case IMAGE_REQUEST_CODE:
                    if (data!=null && listener!=null){
                        Bundle extras = data.getExtras();
                        if (extras!=null){
                            Bitmap bitmap = extras.getParcelable("data");
                            if (bitmap!=null){
                                listener.OnFinished(bitmap);
                            }else {
                                zoomUri(data);
                            }
                        }else {
                            zoomUri(data);
                        }
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    if (data!=null && listener!=null){
                        Bundle extras = data.getExtras();
                        if (extras!=null){
                            Bitmap extra1 = extras.getParcelable("data");
                            listener.OnFinished(extra1);
                        }
                    }
                    break;
                default:break;
            }

        }
    }

    private void zoomUri(Intent data){
        Uri uri = data.getData();
        if (uri!=null){
            String path = ImageGetUtils.getImageAbsolutePath(activity, uri);
            LogPrinter.e("path :"+path);
           startPhotoZoom(uri); // 开始对图片进行裁剪处理
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    public AvatarEditProxy setListener(AvatarEditListener listener){
        this.listener = listener;
        return this;
    }

}

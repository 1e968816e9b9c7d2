package com.elbevik.android4g2.ui;

import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.extcmd.takephotos.TakePhotoManager;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.MediaScanUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

//拍照界面

public class TakePhotoActivity extends ActivityBase implements View.OnClickListener, SurfaceHolder.Callback, TakePhotoManager.OnTakePhotoListener {
    private SurfaceView mSurfaceView;
    private ImageView mCenterView, mBackView;
    private MediaScanUtils mMediaScanUtils;
    private Camera mCamera;
    private int cameraId;
    private Handler mHandler;
    private boolean isTaking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        mMediaScanUtils = new MediaScanUtils(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    mMediaScanUtils.connectAndScan(msg.obj.toString());
                }
            }
        };
        mCenterView = findViewById(R.id.btn_takephoto);
        mBackView = findViewById(R.id.btn_back);
        mSurfaceView = findViewById(R.id.surfaceView);
        mCenterView.setOnClickListener(this);
        findViewById(R.id.btn_camera_switch).setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mSurfaceView.getHolder().addCallback(this);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        TakePhotoManager.getInstance().setOnTakePhotoListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TakePhotoManager.getInstance().setOnTakePhotoListener(null);
        stopPreview();
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        mMediaScanUtils.destory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_takephoto:
                takePhoto();
                break;
            case R.id.btn_back:
                btnLeftClick();
                break;
            case R.id.btn_camera_switch:
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                } else {
                    cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                }
                releaseCamera();
                createCamera(cameraId);
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean b, Camera camera) {
                        if (b) {
                            initCamera();
                            camera.cancelAutoFocus();
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void onTakePhoto() {
        takePhoto();
    }

    private void takePhoto() {
        if (isTaking) return;
        if (mCamera != null) {
            isTaking = true;
            mCamera.takePicture(null, null, new Camera.PictureCallback() {

                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    new Thread() {
                        @Override
                        public void run() {
                            System.out.println("mSurfaceView.getHeight() :" + mSurfaceView.getHeight() + ",w :" + mSurfaceView.getWidth());
                            final String path = Environment.getExternalStorageDirectory() + File.separator + "DCIM"
                                    + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".png";
                            BitmapUtils.saveImageData(data, path);
                            mHandler.obtainMessage(1, path).sendToTarget();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "图片已保存到" + path, Toast.LENGTH_SHORT).show();
                                    mCamera.startPreview();
                                    isTaking = false;
                                }
                            });
                        }
                    }.start();
                }
            });
        }
    }

    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        Camera.Size bestSize = sizes.get(0);
        int largestArea = sizes.get(0).height * sizes.get(0).width;
        System.out.println("size....................................... dw :" + DeviceUtils.getScreenWidth(this) + ",dw :" + DeviceUtils.getScreenHeigth(this));
        for (Camera.Size s : sizes) {
            int area = s.width * s.height;
            System.out.println("size w:" + s.width + ",h:" + s.height);
            if (s.width == DeviceUtils.getScreenHeigth(this) && s.height == DeviceUtils.getScreenWidth(this)) {
                bestSize = s;
                break;
            } else if (s.width >= DeviceUtils.getScreenHeigth(this) && s.height >= DeviceUtils.getScreenWidth(this)) {
                bestSize = s;
                break;
            }
            if (area > largestArea) {
                bestSize = s;
                largestArea = area;
            }
        }
        return bestSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        createCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private void createCamera(int cameraId) {
        mCamera = Camera.open(cameraId);
        mCamera.setDisplayOrientation(90);
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            initCamera();
            this.cameraId = cameraId;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        focus();
    }

    private void focus() {
        initCamera();
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean b, Camera camera) {
                if (b) {
                    initCamera();
                    camera.cancelAutoFocus();
                }
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        stopPreview();
    }

    private void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void initCamera() {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size s = getBestSupportedSize(sizes);

        System.out.println("TakePhotoActivity  setPreviewSize weight:" + s.width + " , height:" + s.height);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        try {
            mCamera.setParameters(parameters);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        mCamera.startPreview();
        mCamera.cancelAutoFocus();
    }

}

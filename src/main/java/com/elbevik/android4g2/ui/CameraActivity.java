package com.elbevik.android4g2.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.util.MediaScanUtils;

import java.io.File;
import java.io.IOException;

/**
 * Remote camera of the DaFit watches: a camera preview that takes a photo each time the watch's
 * camera key arrives (ACTION_CAMERA_NEW), or the shutter button is pressed.
 */
public class CameraActivity extends ActivityBase implements View.OnClickListener, SurfaceHolder.Callback {
	private SurfaceView surfaceView;
	private Camera camera;
	private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	private boolean taking = false;
	private MediaScanUtils mediaScanUtils;

	private final BroadcastReceiver cameraReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			takePhoto();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take_photo);
		mediaScanUtils = new MediaScanUtils(this);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		surfaceView.getHolder().addCallback(this);
		findViewById(R.id.btn_takephoto).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_camera_switch).setOnClickListener(this);
		registerReceiver(cameraReceiver, new IntentFilter(RequestConstant.ACTION_CAMERA_NEW));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cameraReceiver);
		releaseCamera();
		mediaScanUtils.destory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_takephoto:
				takePhoto();
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_camera_switch:
				cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
						? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
				releaseCamera();
				openCamera();
				break;
		}
	}

	private void takePhoto() {
		if (taking || camera == null) {
			return;
		}
		taking = true;
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(final byte[] data, Camera c) {
				final String path = Environment.getExternalStorageDirectory() + File.separator + "DCIM"
						+ File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".jpg";
				new Thread() {
					@Override
					public void run() {
						BitmapUtils.saveImageData(data, path);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mediaScanUtils.connectAndScan(path);
								Toast.makeText(CameraActivity.this, path, Toast.LENGTH_SHORT).show();
								if (camera != null) {
									camera.startPreview();
								}
								taking = false;
							}
						});
					}
				}.start();
			}
		});
	}

	private void openCamera() {
		try {
			camera = Camera.open(cameraId);
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			releaseCamera();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		taking = false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}
}

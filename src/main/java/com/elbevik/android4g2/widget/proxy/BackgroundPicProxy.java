package com.elbevik.android4g2.widget.proxy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.entity.ServerPicInfo;
import com.zalvelio.sportwatch.store.ShareData;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.dialog.BackgroundSelectDialog;
import com.elbevik.android4g2.entities.PicProfile;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ImageGetUtils;
import com.elbevik.android4g2.util.MediaScanUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.clip.PicClipActivity;

import java.io.File;

public class BackgroundPicProxy {
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int IMAGE_REQUEST_CODE = 0;

    private BackgroundType type;
    private boolean isUserBackground=true;
    private Activity activity;
    private OnBackgroundLoadListener listener;

    /**
     * 用户背景文件所在目录
     */
    private String userbgPath = ConstantValue.DIR_BG_CACHES + File.separator;

    /**
     * 跑友背景文件所在目录
     */
    private String runfriendbgPath = ConstantValue.DIR_BG_CACHES + File.separator;
    /**背景的宽高尺寸*/
    private int width = 120, height = 120;

    private BackgroundSelectDialog dialog;
    private File imgFile;
    private String loginId;
    private String pic_upload_type=null;
    private MediaScanUtils mediaScanUtils;

    public BackgroundPicProxy(Activity activity, BackgroundType type) {
        this.activity = activity;
        this.type = type;
        this.loginId= AppStudio.getInstance().getLoginEntity().getUser().getLoginId();
        this.isUserBackground=true;
        this.mediaScanUtils=new MediaScanUtils(activity);
    }

    public BackgroundPicProxy(Activity activity, BackgroundType type,String loginId) {
        this.activity = activity;
        this.type = type;
        this.loginId= loginId;
        this.isUserBackground=false;
        this.mediaScanUtils=new MediaScanUtils(activity);
    }

    public void setPicSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new BackgroundSelectDialog(activity);
            dialog.setOnSelectListener(new BackgroundSelectDialog.OnSelectListener() {

                @Override
                public void onSelect(int position) {
                    switch (position) {
                        case 1:
                            Intent imageIntent = new Intent(Intent.ACTION_PICK);
                            imageIntent.setType("image/*");
                            activity.startActivityForResult(imageIntent, IMAGE_REQUEST_CODE);
                            break;
                        case 2:
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            setupIntent(cameraIntent);
                            activity.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                            break;
                        case 3:
                        	Bitmap bitmap=BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_runfriend_default);
                        	if (!ShareData.isUseDefaultBg(activity, type+loginId)) {
                            	if(listener!=null){
                                	listener.onBackgroundPic(bitmap);
    							}
                            	ShareData.setIsUseDefaultBg(activity, type+loginId, true);
                            	storeBitmap(bitmap);
                            	uploadBgPic();
    						}
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * 从相机获取的照片路径
     */
    private File getCameraPath() {
        imgFile =new File(ConstantValue.DIR_BITMAP_CACHES, System.currentTimeMillis() + ".png");
        return imgFile;
    }

    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    Uri uri = data.getData();
                    try {
                        String image = ImageGetUtils.getImageAbsolutePath(activity, uri);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(image, opts);
                        final Bitmap gallery;
                        if(opts.outWidth>2000||opts.outHeight>2000){
                            opts.inSampleSize = 2;
                            opts.inJustDecodeBounds =false;
                            gallery = BitmapFactory.decodeFile(image, opts);
                        }else{
                            gallery = BitmapFactory.decodeFile(image);
                        }
                        PicClipActivity.show(activity, gallery,height,new PicClipActivity.OnClipDoneListener() {

                            @Override
                            public void onClipDone(Bitmap bitmap) {
                                save(bitmap);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    if (DeviceUtils.hasSdcard()) {
                        String image = imgFile.getAbsolutePath();
                        try {
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inSampleSize = 2;
                            final Bitmap camera = BitmapFactory.decodeFile(image, opts);
                            final Bitmap cameraBitmap;
                            if(camera.getWidth()<=camera.getHeight()){
                            	cameraBitmap= camera;
                            }else{
                            	cameraBitmap=BitmapUtils.rotaingImageView(90, camera);
                            	camera.recycle();
                            }
                            PicClipActivity.show(activity, cameraBitmap,height,new PicClipActivity.OnClipDoneListener() {
                                @Override
                                public void onClipDone(Bitmap bitmap) {
                                    save(bitmap);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToastRes(activity, R.string.tips_unsdcard);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    private void setupIntent(Intent imageintent) {
        File file=getCameraPath();
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        	try {
        		uri =  FileProvider.getUriForFile(this.activity, "com.elbevik.android4g2.intersport.provider", file);
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else {
            uri =Uri.fromFile(file);
        }
        imageintent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }



    /**
     * 加载群成员默认背景
     */
    public void loadGroupMemberDefaultBg(){
    	String path = getPath();
        File file = new File(path);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if(listener!=null){
            	listener.onBackgroundPic(bitmap);
            }
        }
        if (InterfaceFactory.isOnline()) {
			compareServerPicInfo();
		}
        
    }
    
    /**
     * 手动选取背景
     */
    public void startSelect() {
        showDialog();
    }

    /**
     * 加载默认背景
     */
    public void loadDefaultBg() {
    	try {
    	 if (!ShareData.isUseDefaultBg(activity, type+loginId)) {
             String path = getPath();
             File file = new File(path);
             if (file.exists()) {
                 Bitmap bitmap = BitmapFactory.decodeFile(path);
                 if(listener!=null){
                 	listener.onBackgroundPic(bitmap);
                 }
             }
             if (InterfaceFactory.isOnline()) {
     			compareServerPicInfo();
     		}
 		}else{
 			if(listener!=null){
             	listener.onBackgroundPic(null);
             }
 		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


    private String getPath() {
        String path = null;
        switch (type) {
            case Me:
                path = userbgPath + loginId + "userbg.jpeg";
                break;
            case Friends:
                path = runfriendbgPath + loginId + "runfriendbg.jpeg";
                break;
        }
        return path;
    }

    public void setOnBackgroundLoadListener(OnBackgroundLoadListener listener) {
        this.listener = listener;
    }

    private void save(Bitmap bitmap) {
    	storeBitmap(bitmap);
    	uploadBgPic();
    }

    private void storeBitmap(Bitmap bitmap){
    	//录入媒体库
    	mediaScanUtils.connectAndScan(getPath());
        BitmapUtils.saveImage(bitmap, getPath());
        if (listener != null) {
            listener.onBackgroundPic(bitmap);
        }
    }
    
   
    
    public enum BackgroundType {
        Me,
        Friends,
    }

    public interface OnBackgroundLoadListener {
        public void onBackgroundPic(Bitmap bitmap);
    }
    
    private void uploadBgPic(){
    	String path = getPath();
    	String type=null;
        switch (this.type) {
            case Me:
            	type="pcIcon";
                break;
            case Friends:
            	type="friends";
                break;
        }
        File file=new File(path);
        if (!file.exists()) {
        	return;
        }
        //不使用默认背景
        ShareData.setIsUseDefaultBg(activity, this.type+loginId, false);
		//上传照片
		InterfaceFactory.uploadFileToServer(activity,path,type, new OnRequestListener<String>() {

			@Override
			public void onResult(int resultCode, String msg, String fileId) {
				if (resultCode==0) {
					ShareData.setIsFileUploadSuccess(activity, true);
				}else{
					ShareData.setIsFileUploadSuccess(activity, false);
				}
				
			}
		});
    }
    
    private void compareServerPicInfo(){
    	switch (this.type) {
            case Me:
            	pic_upload_type="pcIcon";
                break;
            case Friends:
            	pic_upload_type="friends";
                break;
            default:
            	break;
        }
    	InterfaceFactory.queryServerPicInfo(activity, pic_upload_type, new OnRequestListener<ServerPicInfo>() {
			
			@Override
			public void onResult(int resultCode, String msg, ServerPicInfo serverPicInfo) {
				if (resultCode==0) {
					
					File file=new File(getPath());
					Long serverLastModifyTime=serverPicInfo.getLastModified();
					long localLastModifyTime=0;
					boolean isServerLocalPicSame=false;
					if (file.exists()) {
						if (file.length()==serverPicInfo.getFileSize()) {
							isServerLocalPicSame=true;
						}
						localLastModifyTime=file.lastModified();
					}
					if (isServerLocalPicSame) {
						return;
					}
					if (localLastModifyTime>serverLastModifyTime) {
						if (!ShareData.isFileUploadSuccess(activity)) {
							uploadBgPic();
						}
					}else if (localLastModifyTime<serverLastModifyTime) {
						InterfaceFactory.downPic(activity,pic_upload_type, loginId, new OnRequestListener<PicProfile>() {
							
							@Override
							public void onResult(int resultCode, String msg,PicProfile picProfile) {
								if (resultCode==0) {
									storeBitmap(picProfile.getBitmap());
								}
							}
						});
					}
				}
			}
		});
    }
}

package com.elbevik.android4g2.bitmap.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.action.entity.UserPhotoHolder;
import com.elbevik.android4g2.bitmap.BitmapManager;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.bitmap.IBitmapLoadCallBack;
import com.elbevik.android4g2.entities.PicProfile;
import com.elbevik.android4g2.entities.group.GroupProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SmartImageView extends ImageView {

    private boolean isLoadGroupId;
    private Handler mHandler;

    public void setLoadGroupId(boolean isLoadGroupId) {
        this.isLoadGroupId = isLoadGroupId;
    }

    private static HashMap<String, Vector<SmartImageView>> views = new HashMap<String, Vector<SmartImageView>>();

    private ObjectAnimator anim;

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmartImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // 说明下载成功。
                    LoginIdResult obj = (LoginIdResult) msg.obj;
                    String loginId = obj.loginId;
                    String putKey = obj.putKey;

                    synchronized (views) {
                        Bitmap photo = BitmapManager.getInstance().getBitmap(putKey);
                        Vector<SmartImageView> vector = views.get(loginId);
                        if (vector != null) {
                            for (SmartImageView smartImageView : vector) {
                                String tag = smartImageView.getTag() == null ? "" : smartImageView.getTag().toString();
                                if (smartImageView.getLoginId().equals(loginId) && !loginId.equals(tag)) {
                                    smartImageView.setTag(loginId);
                                    if (photo != null && !photo.isRecycled()) {
                                        smartImageView.setImageBitmap(photo);
                                    }
                                    smartImageView.startAnim();
                                }
                            }
                        }
                        views.remove(loginId);
                    }
                }else if (msg.what == 2) {
                    setImageGuassRes(msg.arg1);
                }
            }
        };
        mLoadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    setImageResource(msg.arg1);
                }
            }
        };
    }

    private String mLoadLoginId;
    /**
     * 高斯模糊
     */
    private boolean isGaussBurl = false;

    public void setImageGaussBlurUserLoginId(String loginId, int defDrawable) {
        setImageGaussBlurUserLoginId(loginId, defDrawable, defDrawable);
    }

    public void setImageUserLoginId(String loginId, int defDrawable) {
        setImageUserLoginId(loginId, defDrawable, defDrawable);
    }

    /**
     * 重新加载头像
     */
    public void setImageUserLoginIdReLoad(String loginId, int defDrawable) {
        performLoadImage(loginId, defDrawable, defDrawable);
    }

    private int loadingImageRes = -1;

    private void setImageUserLoginIdUnLoad(String loginId, int defDrawable) {
        mLoadLoginId = loginId;
        loadingImageRes = defDrawable;
    }


    public void loadSetLoginId() {
        if (!TextUtils.isEmpty(mLoadLoginId) && loadingImageRes != -1) {
            performLoadImage(mLoadLoginId,loadingImageRes,loadingImageRes);
        }
    }


    public void loadSetLoginIdReload(int defDrawable) {
        if (!TextUtils.isEmpty(mLoadLoginId) && defDrawable != -1) {
            performLoadImage(mLoadLoginId,defDrawable,defDrawable);
        }
    }

    /**
     * 如果本地存在头像不加载，否则加载默认头像不请求网络
     */
    public void setImageUserLoginIdIfExist(String loginId, int defDrawable) {
        if (TextUtils.isEmpty(loginId)) {
            showResImage(defDrawable);
            LogPrinter.e("loginId is null :<"+loginId+">");
            return;
        }

        if(loginId.equals(mLoadLoginId)) {
            setImageUserLoginIdUnLoad(loginId, defDrawable);
            return;
        }else {
            setImageUserLoginIdUnLoad(loginId, defDrawable);
        }
        Bitmap photo = BitmapManager.getInstance().
                getBitmap("" + loginId.hashCode());
        if (photo == null || photo.isRecycled()) {
            showResImage(defDrawable);
        } else {
            setImageBitmap(photo);
        }
    }

    public void setImageGroup(int groupId, int defDrawable) {

        String storeId = GroupProfile.getStoreId(groupId);
        if (TextUtils.isEmpty(storeId)) {
            showResImage(defDrawable);
            return;
        }
        Bitmap photo = BitmapManager.getInstance().
                getBitmap("" + storeId.hashCode());
        if (photo == null || photo.isRecycled()) {
            showResImage(defDrawable);
        } else {
            setImageBitmap(photo);
        }
    }

    public String getLoginId() {
        return mLoadLoginId;
    }

    public void setImageUserLoginId(String loginId, int loadingDrawable, int defDrawable) {

        isGaussBurl = false;
        if (TextUtils.isEmpty(loginId) ) {
            return;
        }

        if(loginId.equals(mLoadLoginId)) {
            return;
        }else {
            mLoadHandler.removeMessages(0);
            //判断是否存在头像缓存
            performLoadImage(loginId, loadingDrawable, defDrawable);
        }

    }

    private void performLoadImage(String loginId, int loadingDrawable, int defDrawable) {
        //判断是否存在头像缓存
        if (TextUtils.isEmpty(loginId)) {
            showResImage(defDrawable);
            return;
        }

        mLoadLoginId = loginId;
        Bitmap photo = BitmapManager.getInstance().
                getBitmap("" + mLoadLoginId.hashCode());
        if (photo == null || photo.isRecycled()) {
            setImageResource(loadingDrawable);
            Vector<SmartImageView> vector = views.get(loginId);
            if (vector == null) {
                vector = new Vector<SmartImageView>();
                vector.add(this);
                views.put(loginId, vector);
                loadImage(loginId, defDrawable);
            } else {
                vector.add(this);
            }
        } else {
            setImageBitmap(photo);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        views.clear();
    }

    private Handler mLoadHandler;

    private void loadImage(final String loginId, final int defDrawable) {
        List<String> loginIds = new ArrayList<String>();
        loginIds.add(loginId);

        if (!isLoadGroupId) {
            InterfaceFactory.getPhoto(getContext(), loginIds, new OnRequestListener<List<UserPhotoHolder>>() {
                @Override
                public void onResult(int code, String msg, final List<UserPhotoHolder> t) {
                    if (code == 0 && t != null && t.size() > 0) {

                        new Thread() {
                            public void run() {
                                for (UserPhotoHolder userPhotoHolder : t) {
                                    if(userPhotoHolder.getLoginId().equals(mLoadLoginId)) {
                                        if (TextUtils.isEmpty(t.get(0).getPhoto())) {
                                            showResImage(defDrawable);
                                        } else {
                                            Bitmap photo = null;
                                            try {
                                                photo = BitmapUtils.createBitmap(t.get(0).getPhoto());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (photo == null) {
                                                showResImage(defDrawable);
                                            } else {
                                                Bitmap round = BitmapUtils.toRoundBitmap(photo);
                                                BitmapManager.getInstance().putBitmap(
                                                        loginId.hashCode() + "_rect", photo);
                                                BitmapManager.getInstance().putBitmap(
                                                        "" + loginId.hashCode(), round);

                                                LoginIdResult result = new LoginIdResult();
                                                result.loginId = loginId;
                                                result.putKey = "" + loginId.hashCode();
                                                Message message = mHandler.obtainMessage(1, result);
                                                mHandler.sendMessage(message);
                                                break;
                                            }
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(t.get(0).getPhoto())) {
                                            Bitmap photo = BitmapUtils.createBitmap(t.get(0).getPhoto());
                                            if (photo != null) {
                                                Bitmap round = BitmapUtils.toRoundBitmap(photo);
                                                BitmapManager.getInstance().putBitmap(
                                                        loginId.hashCode() + "_rect", photo);
                                                BitmapManager.getInstance().putBitmap(
                                                        "" + userPhotoHolder.getLoginId().hashCode(),
                                                        round);
                                            }else {
                                                LogPrinter.e("photo null :"+t.get(0).getPhoto());
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }.start();

                    } else {
                        showResImage(defDrawable);
                    }

                }
            });
        } else {
            InterfaceFactory.downPic(getContext(), "group", GroupProfile.getDownloadId(loginId), new OnRequestListener<PicProfile>() {

                @Override
                public void onResult(int code, String msg, final PicProfile picProfile) {
                    if (code == 0 && picProfile != null) {
                        new Thread() {
                            public void run() {
                                if (picProfile.getFileId().equals(mLoadLoginId)) {
                                    Bitmap photo = picProfile.getBitmap();
                                    if (photo != null) {
                                        Bitmap round = BitmapUtils.toRoundBitmap(photo);
                                        BitmapManager.getInstance().putBitmap(
                                                picProfile.getFileId().hashCode() + "_rect", photo);
                                        BitmapManager.getInstance().putBitmap(
                                                "" + picProfile.getFileId().hashCode(), round);
                                        LoginIdResult result = new LoginIdResult();
                                        result.loginId = picProfile.getFileId();
                                        result.putKey = "" + picProfile.getFileId().hashCode();
                                        Message message = mHandler.obtainMessage(1, result);
                                        mHandler.sendMessage(message);
                                    } else {
                                        showResImage(defDrawable);
                                    }
                                } else {
                                    Bitmap photo = picProfile.getBitmap();
                                    if (photo != null) {
                                        Bitmap round = BitmapUtils.toRoundBitmap(photo);
                                        BitmapManager.getInstance().putBitmap(picProfile.getFileId().hashCode() + "_rect", photo);
                                        BitmapManager.getInstance().putBitmap("" + picProfile.getFileId().hashCode(), round);
                                    }
                                }
                            }
                        }.start();
                    }
                    showResImage(defDrawable);
                }
            });
        }
    }

    private class LoginIdResult {
        public String putKey;
        public String loginId;
    }

    private void showResImage(int defDrawable) {
        Message message = mLoadHandler.obtainMessage(0, defDrawable, 0);
        mLoadHandler.sendMessage(message);
    }

    public void setImageGaussBlurUserLoginId(String loginId, int loadingDrawable, int defDrawable) {

        isGaussBurl = true;
        if (TextUtils.isEmpty(loginId)) {
            return;
        }
        if(loginId.equals(mLoadLoginId)) {
            return;
        }
        setImageGuassRes(loadingDrawable);

        if (TextUtils.isEmpty(loginId)) {
            setImageGuassRes(defDrawable);
            return;
        }

        mLoadLoginId = loginId;
        Bitmap photo = BitmapManager.getInstance().getBitmap(mLoadLoginId.hashCode() + "_rect");
        if (photo != null && !photo.isRecycled()) {
            setImageGuass(photo);
            return;
        }

        synchronized (views) {
            Vector<SmartImageView> vector = views.get(loginId);
            if (vector == null) {
                vector = new Vector<SmartImageView>();
                vector.add(this);
                views.put(loginId, vector);
            } else {
                vector.add(this);
                return;
            }
        }

        List<String> loginIds = new ArrayList<String>();
        loginIds.add(loginId);

        InterfaceFactory.getPhoto(getContext(), loginIds, new OnRequestListener<List<UserPhotoHolder>>() {
            @Override
            public void onResult(int code, String msg, final List<UserPhotoHolder> t) {
                if (code == 0 && t != null && t.size() > 0) {

                    new Thread() {
                        public void run() {
                            for (UserPhotoHolder userPhotoHolder : t) {
                                if(userPhotoHolder.getLoginId().equals(mLoadLoginId)) {
                                    if (TextUtils.isEmpty(t.get(0).getPhoto())) {
                                        mHandler.obtainMessage(2, defDrawable, 0).sendToTarget();
                                    } else {
                                        Bitmap photo = BitmapUtils.createBitmap(t.get(0).getPhoto());
                                        if (photo != null) {
                                            BitmapManager.getInstance().putBitmap(loginId.hashCode() + "_rect", photo);
                                            LoginIdResult result = new LoginIdResult();
                                            result.loginId = loginId;
                                            result.putKey = loginId.hashCode() + "_rect";
                                            Message message = mHandler.obtainMessage(1, result);
                                            mHandler.sendMessage(message);
                                        } else {
                                            mHandler.obtainMessage(2, defDrawable, 0).sendToTarget();
                                        }
                                        break;
                                    }
                                }else {
                                    if (!TextUtils.isEmpty(t.get(0).getPhoto())) {
                                        Bitmap photo = BitmapUtils.createBitmap(t.get(0).getPhoto());
                                        BitmapManager.getInstance().putBitmap(
                                                userPhotoHolder.getLoginId().hashCode() + "_rect", photo);
                                        break;
                                    }
                                }
                            }
                        }
                    }.start();

                } else {
                    setImageGuassRes(defDrawable);
                }

            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (isGaussBurl) {
            if (!TextUtils.isEmpty(mLoadLoginId)) {
                bm = BitmapManager.getInstance().getBitmap(mLoadLoginId.hashCode() + "_rect");
                setImageGuass(bm);
            } else {
                setImageGuass(bm);
            }
        } else {
            super.setImageBitmap(bm);
        }
    }

    private void startAnim() {
        if (anim != null) {
            anim.end();
        }
        anim = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0f, 1.0f});
        anim.setDuration(700);
        anim.start();
    }

    public void setImageGuass(Bitmap bitmap) {

        Bitmap scaled = scaleBitmap(bitmap);
        float radius = 20f * scaled.getWidth() / getMeasuredWidth();
        super.setImageBitmap(BitmapUtils.blurBitmapRadius(getContext(), scaled, radius));
        scaled.recycle();
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {

        int width = bitmap.getWidth(), height = bitmap.getHeight();

        float NEW_SIZE = (float) 240;

        float width_scale = Math.max(1, NEW_SIZE / width);

        float height_scale = Math.max(1, NEW_SIZE / height);

        int scaledBitmapLength = (int) Math.min(width, height);

        try {

            Matrix m = new Matrix();

            m.postScale(width_scale, height_scale);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, scaledBitmapLength, scaledBitmapLength, m, true);

        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        Bitmap face3 = Bitmap.createBitmap(bitmap, 60, width / 4, 120, 120);
        return face3;
    }

    public void setImageGuassRes(int resId) {
        setImageGuass(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setRoundImage(String url, int defDrawable) {
        setRoundImage(url,defDrawable,defDrawable);
    }

    private String mLoadUrl;
    public void setRoundImage(String url, int defDrawable,final int faildDrawable) {
        setImageResource(defDrawable);
        if (TextUtils.isEmpty(url)) {
            setImageResource(faildDrawable);
            return;
        }
        mLoadUrl = url;

        BitmapManager.getInstance().getBitmap(getContext(), url, new IBitmapLoadCallBack() {
            @Override
            public void onLoadSuccess(String url, Bitmap bm) {
                if(mLoadUrl == url) {
                    bgRoundBmp = BitmapUtils.toRoundBitmap(bm);
                    setImageBitmap(null);
                    setBackground(new BitmapDrawable(bgRoundBmp));
                }
            }

            @Override
            public void onLoadFail(String url, String msg) {
                if(mLoadUrl == url) {
                    setImageResource(faildDrawable);
                }
            }
        });
    }

    private Bitmap bgRoundBmp;
    public Bitmap getBgBitmap() {
        return bgRoundBmp;
    }
}

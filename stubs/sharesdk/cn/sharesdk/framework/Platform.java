// Stand-in for ShareSDK cn.sharesdk.framework.Platform: sign-in answers with the account set by ShareSDK.setAccount (none: cancelled), share completes and is kept in ShareSDK.SHARED.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static final Map<String, PlatformDb> AUTHORIZED = new HashMap<>();

    private final String mName;
    private final String mClientPackage;
    private PlatformActionListener mListener;
    private boolean mSSODisabled;

    protected Platform(String name, String clientPackage) {
        mName = name;
        mClientPackage = clientPackage;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Whether to sign in on a web page instead of the platform's app. */
    public void SSOSetting(boolean disabled) {
        mSSODisabled = disabled;
    }

    public boolean isAuthValid() {
        synchronized (AUTHORIZED) {
            return AUTHORIZED.containsKey(mName);
        }
    }

    public void removeAccount(boolean removeCookie) {
        synchronized (AUTHORIZED) {
            AUTHORIZED.remove(mName);
        }
    }

    public PlatformDb getDb() {
        synchronized (AUTHORIZED) {
            PlatformDb db = AUTHORIZED.get(mName);
            return db != null ? db : new PlatformDb(null, null, null, null);
        }
    }

    /** Whether the platform's app is installed. */
    public boolean isClientValid() {
        try {
            return MobSDK.getContext() != null && MobSDK.getContext().getPackageManager().getPackageInfo(mClientPackage, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showUser(String account) {
        PlatformDb db = ShareSDK.ACCOUNTS.get(mName);
        HashMap<String, Object> res = null;
        if (db != null && MobSDK.isReady()) {
            synchronized (AUTHORIZED) {
                AUTHORIZED.put(mName, db);
            }
            res = new HashMap<>();
            res.put("id", db.getUserId());
            res.put("nickname", db.getUserName());
            res.put("gender", db.getUserGender());
            res.put("icon", db.getUserIcon());
        }
        answer(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        params.mPlatform = mName;
        if (MobSDK.isReady()) {
            ShareSDK.SHARED.add(params);
        }
        answer(ACTION_SHARE, new HashMap<String, Object>());
    }

    private void answer(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!MobSDK.isReady()) {
                    listener.onError(Platform.this, action, new IllegalStateException("MobSDK is not initialised or its policy not granted"));
                } else if (res == null) {
                    listener.onCancel(Platform.this, action);
                } else {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams {
        private String mPlatform;
        private int mShareType;
        private String mText;
        private String mImagePath;
        private Bitmap mImageData;

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        @Override
        public String toString() {
            return mPlatform + ": type " + mShareType + ", text \"" + mText + "\", image " + mImagePath
                    + (mImageData == null ? "" : " (" + mImageData.getWidth() + "x" + mImageData.getHeight() + ")");
        }
    }
}

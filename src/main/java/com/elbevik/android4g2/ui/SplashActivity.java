package com.elbevik.android4g2.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.store.ShareData;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.util.ActivityWindowUtils;
import com.elbevik.android4g2.util.CircularAnim;
import com.elbevik.android4g2.util.DebugUtils;
import com.elbevik.android4g2.util.FileUtils;
import com.elbevik.android4g2.widget.CircleTimeView;

import java.io.File;

public class SplashActivity extends ActivityBase {

    public static final String TAG = "SplashActivity";
    private RelativeLayout parent;
    private Handler mHandler;
    private CircleTimeView view;
    private boolean havaAccountValid = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWindowUtils.transparentStatusAndNavBar(this);
        setContentView(R.layout.activity_splash);
        parent = (RelativeLayout) findViewById(R.id.parent);
        int bgId = InterfaceFactory.isOnline() ? R.drawable.splash : (InterfaceFactory.isReebok() ? R.drawable.splash_reebok : (InterfaceFactory.isLidl() ? R.drawable.splash_lidl_kit : R.drawable.splash_intersport));
        parent.setBackgroundResource(bgId);
        mHandler = new Handler();
        view = (CircleTimeView) findViewById(R.id.circleTimeView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] needPermiss = needPermission();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needPermiss != null && needPermiss.length > 0) {
            requestPess(needPermiss);
        } else {
            permissGranted();
        }
    }

    protected String[] needPermission() {
        String[] needPermiss = null;
        if (InterfaceFactory.isOnline()) {
            needPermiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.FOREGROUND_SERVICE};
        } else {
            needPermiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.FOREGROUND_SERVICE};
        }
        return needPermiss;
    }

    private boolean needRequest(String[] neceesPermiss) {
        for (String permiss : neceesPermiss) {
            boolean granted = ContextCompat.checkSelfPermission(this, permiss) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                return true;
            }
        }
        return false;
    }

    private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;

    private void requestPess(String[] neceesPermiss) {
        if (needRequest(neceesPermiss)) {
            ActivityCompat.requestPermissions(this, neceesPermiss, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            permissGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        permissGranted();
    }

    private void permissGranted() {
        DebugUtils.initDebugParse();
        performChangePage();
    }

    private void LoginMain() {
        if (havaAccountValid) {
            invoke(view, R.drawable.main_bg, new CircularAnim.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE");
                    if (bundle != null) {
                        intent.putExtra("KEY_BUNDLE", bundle);
                    }
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            invoke(view, R.drawable.bg_login_reg, new CircularAnim.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private void performChangePage() {
        boolean hasMove = ShareData.hasMoveWatchList(this);
        if (!hasMove) {
            FileUtils.copyFile(ConstantValue.DIR_INTERNAL + File.separator + "ghostLoginEntity",
                    ConstantValue.DIR + File.separator + "ghostLoginEntity");

            FileUtils.deleteFile(new File(ConstantValue.DIR_INTERNAL + File.separator + "ghostLoginEntity"));
            ShareData.setMoveFile(this, true);
        }
        new Thread() {
            @Override
            public void run() {
                InterfaceFactory.initSessionId(SplashActivity.this);
                havaAccountValid = InterfaceFactory.havaAccountValid(getApplicationContext());
            }
        }.start();

        view.setOnTimeDoneListener(new CircleTimeView.OnTimeDoneListener() {
            @Override
            public void onTimeDone() {
                goMain();
            }
        });
        view.setAnimTime(2);
        if (!view.isStart()) {
            view.setProgress(360);
        }
    }

    private void goMain() {
        //启动 主窗体,并指定启动动画
        if (!ShareData.hasGuided(this) && InterfaceFactory.isOnline()) {
            invoke(view, R.drawable.guide1, new CircularAnim.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    Intent intent = new Intent(context, GuideAcivity.class);
                    startActivity(intent);
                    finish();
                    ShareData.setGuided(getBaseContext());
                }
            });
        } else {
            LoginMain();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

}

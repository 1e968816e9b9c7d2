package com.elbevik.android4g2.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.InitManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.util.ActivityWindowUtils;
import com.elbevik.android4g2.util.AnimUtils;
import com.elbevik.android4g2.util.BackExitClicker;
import com.elbevik.android4g2.util.CircularAnim;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.widget.ThirdHorizontalScrollView;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.HashMap;

public class LoginActivity extends ActivityBase {
    private ThirdPlatformLoginBuilder _thirdPlatBuilder = new ThirdPlatformLoginBuilder();
    private AccountLoginBuilder _accountLoginBuilder = new AccountLoginBuilder();
    private BackExitClicker _backClicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWindowUtils.transparentStatusAndNavBar(this);
        InitManager.init(this);
        setContentView(R.layout.activity_login);
        _accountLoginBuilder.create();
        _thirdPlatBuilder.create();
        _backClicker = new BackExitClicker(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (_backClicker.onKeyDown(keyCode, event)) {
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _accountLoginBuilder.unRegAccountReceiver();
    }

    private class ThirdPlatformLoginBuilder implements PlatformActionListener{
        private LinearLayout layout_3flogin;
        private ThirdHorizontalScrollView hor_scrollview;
        private ImageView preTv, nextTv;
        private int itemWidth;

        private void create() {
            layout_3flogin = (LinearLayout) findViewById(R.id.layout_3flogin);
            preTv = (ImageView) findViewById(R.id.tv_pre);
            nextTv = (ImageView) findViewById(R.id.tv_next);
            hor_scrollview = (ThirdHorizontalScrollView) findViewById(R.id.hor_scrollview);

            layout_3flogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int w = layout_3flogin.getWidth();
                    itemWidth = w / 2;
                    nextTv.setVisibility(View.INVISIBLE);
                    preTv.setVisibility(View.INVISIBLE);

                    for (int i=0; i<2; i++) {
                        build(i);
                    }
                    layout_3flogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            preTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preTv.setVisibility(View.INVISIBLE);
                    nextTv.setVisibility(View.VISIBLE);
                    hor_scrollview.smoothScrollTo(-itemWidth, 0);
                }
            });

            nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preTv.setVisibility(View.VISIBLE);
                    nextTv.setVisibility(View.INVISIBLE);
                    hor_scrollview.smoothScrollTo(itemWidth, 0);
                }
            });
            
            hor_scrollview.setOnCanScrollListener(new ThirdHorizontalScrollView.OnCanScrollListener() {
                @Override
                public void onRightScroll(boolean canScroll_right) {
                    nextTv.setVisibility(canScroll_right ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onLeftScroll(boolean canScroll_left) {
                    preTv.setVisibility(canScroll_left ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        private void build(int index) {
            TextView tv_icon = new TextView(context);
            LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER);
                layout.addView(tv_icon, new LinearLayout.LayoutParams(
                        DeviceUtils.dip2px(context, 52),
                        DeviceUtils.dip2px(context, 52)));

            View.OnClickListener onClickListener = null;
            switch (index) {
                case 0: {
                    tv_icon.setBackgroundResource(R.drawable.login_qq);
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnLogin4QQClick();
                        }
                    };
                    break;
                }
                case 1: {
                    tv_icon.setBackgroundResource(R.drawable.login_sina_weibo);
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnLogin4SinaWeiboClick();
                        }
                    };
                    break;
                }
                case 3: {
                    tv_icon.setBackgroundResource(R.drawable.login_weixin);
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            btnLogin4WXClick();
                        }
                    };
                    break;
                }
            }
            if (onClickListener != null) {
                tv_icon.setOnClickListener(onClickListener);
            }

            layout_3flogin.addView(layout, new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private void btnLogin4QQClick() {
            if (ToastUtil.isNotHasNetWorkTips(context)) return;
            authorize("qq_", new QQ());
        }

        private void btnLogin4WXClick() {
            if (ToastUtil.isNotHasNetWorkTips(context)) return;
            authorize("weixin_", new Wechat());
        }

        private void btnLogin4SinaWeiboClick() {
            if (ToastUtil.isNotHasNetWorkTips(context)) return;
            authorize("sinaweibo_", new SinaWeibo());
        }

        private void btnLogin4TxWeiboClick() {
            if (ToastUtil.isNotHasNetWorkTips(context)) return;
            authorize("qqweibo_", new TencentWeibo());
        }

        private void authorize(String sign, Platform plat) {
            if (plat == null) return;
            if (plat.isAuthValid()) {
                plat.removeAccount(true);
            }
            System.out.println("4Test.........authorize:");
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
            plat.showUser(null);
            showProgressDialog(R.string.logining);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 3000);
        }

        private void di3f_toLogin(final String account, final Platform plat) {
            ToastUtil.showProgressDialog(LoginActivity.this, getString(R.string.logining));
            InterfaceFactory.existLoginId(getBaseContext(), account, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int state, String message, Boolean datas) {
                    switch (state) {
                        case 0: {
                            if (datas) {
                                perform3fLogin(account, " ");
                            }else {
                                registerUse3Platform(account, plat);
                            }
                            break;
                        }
                        case 500: {
                            ToastUtil.showToast(getApplicationContext(), message);
                            break;
                        }
                        case 403: {
                            ToastUtil.showFailRetryToast(getApplicationContext());
                            break;
                        }
                        case -2: {
                            ToastUtil.showFailRetryToast(getApplicationContext());
                            break;
                        }
                    }
                    ToastUtil.hideProgressDialog(LoginActivity.this);
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            System.out.println("4Test.........onCancel:");
            dismissProgressDialog();
            if(i == Platform.ACTION_USER_INFOR) {
                showToast(R.string.authorize_cancel);
            }
        }

        @Override
        public void onComplete(final Platform plat, int i, HashMap<String, Object> hashMap) {
            System.out.println("4Test.........onComplete:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
            final String userId = plat.getDb().getUserId();
            if(i == Platform.ACTION_USER_INFOR) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastRes(LoginActivity.this, R.string.authorize_success_login);
                        if (TencentWeibo.NAME.equals(plat.getName())) {
                            di3f_toLogin("qqweibo_" + userId, plat);
                        }else if (SinaWeibo.NAME.equals(plat.getName())) {
                            di3f_toLogin("sinaweibo_" + userId, plat);
                        }else if (QQ.NAME.equals(plat.getName())) {
                            di3f_toLogin("qq_" + userId, plat);
                        }else if (Wechat.NAME.equals(plat.getName())) {
                            di3f_toLogin("weixin_" + userId, plat);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable t) {
            System.out.println("4Test.........onError:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    ToastUtil.showToastRes(LoginActivity.this, R.string.authorize_fail);
                }
            });
            t.printStackTrace();
        }

        private void perform3fLogin(final String account, final String pwd) {
            ToastUtil.showProgressDialog(LoginActivity.this, getString(R.string.logining));
            InterfaceFactory.login(LoginActivity.this, account, pwd,new OnRequestListener<LoginEntity>() {
                @Override
                public void onResult(int state, String message, LoginEntity loginEntity) {
                    switch (state) {
                        case 0: {
                            ShareData.storeAccount(getBaseContext(), account);
                            ShareData.storeAccountPwd(getBaseContext(), pwd);
                            loginSuccess();
                            ToastUtil.hideProgressDialog(LoginActivity.this);
                            return;
                        }
                        case 500:{
                            ToastUtil.showToast(getApplicationContext(), message);
                            break;
                        }
                        case 403:{
                            ToastUtil.showFailRetryToast(getApplicationContext());
                            break;
                        }
                        case -2:{
                            ToastUtil.showFailRetryToast(getApplicationContext());
                            break;
                        }
                    }
                    ToastUtil.hideProgressDialog(LoginActivity.this);
                }
            });
        }

        private void registerUse3Platform(final String account, final Platform platform) {
            ToastUtil.showProgressDialog(LoginActivity.this, getString(R.string.logining));
            String userName = platform.getDb().getUserName();
            if (TextUtils.isEmpty(userName)) {
                userName = account;
            }
            String pwd = " ";
            InterfaceFactory.registerUser(getBaseContext(), account, userName, pwd, false, new OnRequestListener<LoginEntity>() {
                @Override
                public void onResult(int state, String message, LoginEntity loginEntity) {
                    ToastUtil.hideProgressDialog(LoginActivity.this);
                    switch (state) {
                        case 0: {
                            String pwd = " ";
                            ShareData.storeAccount(getBaseContext(), account);
                            ShareData.storeAccountPwd(getBaseContext(), pwd);
                            String nickName = platform.getDb().getUserName();
                            String gender = platform.getDb().getUserGender();
                            String iconUrl = platform.getDb().getUserIcon();
                            BindedPhoneActivity.showFromReg(LoginActivity.this, nickName, gender, iconUrl);
                            finish();
                            break;
                        }
                        case 500: {
                            ToastUtil.showToast(getApplicationContext(), message);
                            break;
                        }
                        case 403:
                        case -2: {
                            ToastUtil.showFailRetryToast(getApplicationContext());
                            break;
                        }
                    }
                }
            });
        }
    }

    private class AccountLoginBuilder implements TextView.OnEditorActionListener {
        private TextView btnLogin;
        private EditText tvAccount;
        private TextView tvPassword ;
        private TextView btnForgetPassword;
        private TextView btnRegister;
        private View parent_account;
        private View parent_pwd;
        private int errorIndex = 0;

        private void create() {
            parent_account = findViewById(R.id.parent_account);
            parent_pwd = findViewById(R.id.parent_pwd);

            tvAccount= (EditText) findViewById(R.id.activity_login_edt_account);
            tvPassword = (TextView) findViewById(R.id.activity_login_edt_password);
            btnLogin = (TextView) findViewById(R.id.activity_login_btn_login);
            btnForgetPassword = (TextView) findViewById(R.id.activity_login_btn_forget_password);
            btnRegister = (TextView) findViewById(R.id.activity_login_btn_register);

            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnRegisterClick();
                }
            });
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnLoginClick();
                }
            });
            btnForgetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnForgetPasswordClick();
                }
            });

            tvPassword.setOnEditorActionListener(this);

            String account = ShareData.getAccount(LoginActivity.this);
            if(isNotThirdPlatform(account)){
                tvAccount.setText(account);
                tvAccount.setSelection(account.length());
            }

            regAccountReceiver();
        }

        private boolean isNotThirdPlatform(String account) {
            return !TextUtils.isEmpty(account)
                    && !account.startsWith("qq_")
                    &&!account.startsWith("qqweibo_")
                    && !account.startsWith("sinaweibo_")
                    && !account.startsWith("weixin_");
        }

        private BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ACTION_ACCOUNT".equals(intent.getAction())) {
                    String phone = intent.getStringExtra("ACTION_ACCOUNT_PHONE");
                    if (!TextUtils.isEmpty(phone) && tvAccount!= null) {
                        ShareData.storeAccount(LoginActivity.this, phone);
                        tvAccount.setText(phone);
                        tvPassword.requestFocus();
                    }
                }
            }
        };

        private void regAccountReceiver() {
            IntentFilter filter = new IntentFilter("ACTION_ACCOUNT");
            registerReceiver(receiver, filter);
        }

        private void unRegAccountReceiver(){
            if (receiver != null)
                unregisterReceiver(receiver);
        }

        private void btnLoginClick() {
            clearThirdPlatAccess();
            login();
        }

        private void clearThirdPlatAccess() {
            TencentWeibo plat_qqweibo = new TencentWeibo();
            plat_qqweibo.removeAccount(true);
            SinaWeibo plat_sina = new SinaWeibo();
            plat_sina.removeAccount(true);
        }

        private void login() {
            final String account = tvAccount.getText().toString().trim();
            final String password = tvPassword.getText().toString().trim();
            if (account.equals("")) {
                AnimUtils.shakeHorAnim(parent_account);
                tvAccount.requestFocus();
                showToast(getStringForResource(R.string.account_or_password_cannot_null));
            } else if (password.equals("")) {
                AnimUtils.shakeHorAnim(parent_pwd);
                tvPassword.requestFocus();
                showToast(getStringForResource(R.string.account_or_password_cannot_null));
            } else {
                InterfaceFactory.login(context, account, password,new OnRequestListener<LoginEntity>() {
                    @Override
                    public void onResult(int state, String message, LoginEntity loginEntity) {
                        switch (state){
                            case 0: {
                                ToastUtil.hideProgressDialog(LoginActivity.this);
                                ShareData.storeAccount(getBaseContext(), account);
                                ShareData.storeAccountPwd(getBaseContext(), password);
                                loginSuccess();
                                return;
                            }
                            case 500:{
                                ToastUtil.showToast(getApplicationContext(), message);
                                if(errorIndex<3){
                                    AnimUtils.shakeHorAnim(parent_pwd);
                                    errorIndex++;
                                }else{
                                    AnimUtils.shakeHorAnimTen(btnForgetPassword);
                                    errorIndex = 0;
                                }
                                break;
                            }
                            case 403:{
                                ToastUtil.showFailRetryToast(getApplicationContext());
                                break;
                            }
                            case -2:{
                                ToastUtil.showFailRetryToast(getApplicationContext());
                                break;
                            }
                        }
                        dismissProgressDialog();
                    }
                });
                showProgressDialog();
            }
        }

        private void btnForgetPasswordClick() {
            Intent intent = new Intent(context,ForgetPwdEnterActivity.class);
            startActivity(intent);
        }

        private void btnRegisterClick() {
            RegisterActivity.showRegisterActivity(context);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO: {
                    login();
                }
            }
            return true;
        }
    }

    private void loginSuccess() {
        boolean hasNotBindPhone = TextUtils.isEmpty(AppStudio.getInstance().getLoginEntity().getUser().getPhone());
        CircularAnim.fullActivity(LoginActivity.this, _accountLoginBuilder.btnLogin)
                .colorOrImageRes(hasNotBindPhone? R.drawable.bg_login_reg : R.drawable.main_bg)
                .go(new CircularAnim.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        if (hasNotBindPhone) {//未绑定
                            BindedPhoneActivity.showFromLogin(LoginActivity.this);
                        }else {
                            Intent intent = new Intent(LoginActivity.this.context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        ActivityStack.getInstance().exitMainBeforeActivity();
                    }
                });
    }
}

package com.elbevik.android4g2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.widget.proxy.WechatBindProxy;

public class BindWechatActivity extends Activity implements View.OnClickListener,WechatBindProxy.OnRedirectSuccessListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.bg_wechat_down).setOnClickListener(this);
        WechatBindProxy.getInstance().register(this);
        WechatBindProxy.getInstance().seOnRedirectSuccessListener(this);
        ShareData.setNotifiedBindWechat(this);
    }

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, BindWechatActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in,0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
        showBindPhoneActivityIfNeed(AppStudio.getInstance().getLoginEntity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WechatBindProxy.getInstance().detach();
    }
    private void showBindPhoneActivityIfNeed(LoginEntity entity){
        //没有手机号 弹出告诉绑定手机出来
        if(InterfaceFactory.isOnline()&&TextUtils.isEmpty(entity.getUser().getPhone())&&!AppStudio.getInstance().isShowedBindPhoneActivity()) { //未登陆前不验证
            BindedPhoneActivity.show(BindWechatActivity.this);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击微信下载
            case R.id.bg_wechat_down:
                WechatBindProxy.getInstance().redirectToWeixinRank();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onRedirect() {
        finish();//跳微信排行榜 关闭这个界面
    }
}

package com.elbevik.android4g2.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.config.PagePropertyConfig;
import com.elbevik.android4g2.config.TitlebarSetting;
import com.elbevik.android4g2.config.TitlebarSetting.ButtonType;
import com.elbevik.android4g2.util.CircularAnim;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.mob.MobSDK;

@SuppressLint("ResourceAsColor")
public abstract class ActivityBase extends FragmentActivity {
    protected Context context;

    protected ImageButton btnLeft;
    protected TextView tvBtnRight;
    protected ImageView btnRight;
    protected View titlebarLayout;
    protected TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(this);
        if (isLoginedActivity()) {
            ActivityStack.getInstance().pushMainAfterActivity(this);
        } else {
            ActivityStack.getInstance().pushMainBeforeActivity(this);
        }
    }

    protected void invoke(View v, int colorOrImageRes, CircularAnim.OnAnimationEndListener listener) {
        CircularAnim.fullActivity(this, v).colorOrImageRes(colorOrImageRes).go(listener);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (isLoginedActivity()) {
            ActivityStack.getInstance().popMainAfterActivity(this);
        } else {
            ActivityStack.getInstance().popMainBeforeActivity(this);
        }
    }

    private boolean isLoginedActivity() {
        return PagePropertyConfig.getIsLoginedPage(getClass());
    }

    @Override
    public void setContentView(int layout) {
        super.setContentView(layout);

        initTitleBar();
    }

    protected void btnLeftClick() {
        finish();
    }

    private void performBtnRightClick(View v) {
        ViewUtils.doLimitClick(v);
        btnRightClick();
    }

    protected void btnRightClick() {
    }

    protected void translateTitleBg() {
        if (null != titlebarLayout) {
            titlebarLayout.setBackgroundColor(0x00000000);
        }
    }

    private void initTitleBar() {
        TitlebarSetting setting = TitlebarSetting.getSetting(getClass());
        if (null != setting) {
            titlebarLayout = findViewById(R.id.titlebarLayout);
            btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
            tvBtnRight = (TextView) findViewById(R.id.titlebar_btn_right_tv);
            btnRight = (ImageView) findViewById(R.id.titlebar_btn_right);
            if (!setting.isCustomTitle()) {
                tvTitle = (TextView) findViewById(R.id.titlebar_tv_title);
                tvTitle.setText(setting.getTitle());
            }

            ButtonType leftBtn = setting.getLeftButton();
            if (leftBtn != ButtonType.None) {
                btnLeft.setImageResource(TitlebarSetting.getBtnIconResource(leftBtn));
                btnLeft.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        btnLeftClick();
                    }
                });
                btnLeft.setVisibility(View.VISIBLE);
            }
            ButtonType rightBtn = setting.getRightButton();
            if (rightBtn == ButtonType.Text) {
                tvBtnRight.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.GONE);
                tvBtnRight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performBtnRightClick(v);
                    }
                });
            } else if (rightBtn != ButtonType.None) {
                if (null != tvBtnRight) {
                    tvBtnRight.setVisibility(View.GONE);
                }
                int resid = TitlebarSetting.getBtnIconResource(rightBtn);
                btnRight.setImageResource(resid);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        performBtnRightClick(v);
                    }
                });

            } else {
                tvBtnRight.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
            }
        }
    }

    protected void showRightTvButton(int value) {


        tvBtnRight.setText(value);
        tvBtnRight.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);

        tvBtnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                performBtnRightClick(v);
            }
        });
    }

    protected void setTitleBarAlaph(float fraction) {
        titlebarLayout.getBackground().setAlpha((int) (fraction * 255));
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void showToast(int res) {
        ToastUtil.showToastRes(this, res);
    }

    protected String getStringForResource(int res) {
        return getResources().getString(res);
    }

    protected void showProgressDialog() {
        ToastUtil.showProgressDialog(this, R.string.loading_msg);
    }

    protected void showProgressDialog(int res) {
        ToastUtil.showProgressDialog(this, res);
    }

    protected void showProgressDialog(String msg) {
        ToastUtil.showProgressDialog(this, msg);
    }

    protected void dismissProgressDialog() {
        ToastUtil.hideProgressDialog(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

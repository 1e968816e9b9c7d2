package com.elbevik.android4g2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.config.TitlebarSetting;
import com.elbevik.android4g2.config.TitlebarSetting.ButtonType;
import com.elbevik.android4g2.widget.ToastUtil;

public abstract class FragmentBase extends Fragment {

    protected Activity activity;

    protected Context context;

    private View rootView;
    protected ImageButton btnLeft;
    protected TextView tvBtnRight;
    protected ImageView btnRight;
    private TextView msgTv;

    protected View titlebarLayout;
    protected TextView tvTitle;
    protected int progress = 0;


    protected void flashRootView() {
        if (null != rootView) {
            rootView.postInvalidate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(layoutRes(), container, false);

        if (this.enableTitleBar()) {
            this.initTitleBar(rootView);
        }
        initView(rootView);

        return rootView;
    }

    protected abstract void initView(View rootView);

    protected abstract int layoutRes();

    protected void initTitleBar(View view) {
        TitlebarSetting setting = TitlebarSetting.getSetting(this
                .getClass());

        if (null != setting) {
            this.titlebarLayout = view.findViewById(R.id.titlebarLayout);
            tvTitle = (TextView) view.findViewById(R.id.titlebar_tv_title);
            tvBtnRight = (TextView) view.findViewById(R.id.titlebar_btn_right_tv);
            btnLeft = (ImageButton) view.findViewById(R.id.titlebar_btn_left);
            btnRight = (ImageView) view.findViewById(R.id.titlebar_btn_right);
            msgTv = (TextView) view.findViewById(R.id.tv_msg_count);

            tvTitle.setText(setting.getTitle());

            ButtonType leftBtn = setting.getLeftButton();
            if (leftBtn != ButtonType.None) {
                btnLeft.setImageResource(TitlebarSetting
                        .getBtnIconResource(leftBtn));
                // 左边按钮是返回的，则设置返回逻辑，否则回调左按钮
                if (leftBtn == ButtonType.Back) {
                    btnLeft.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            pupBackStack();

                        }
                    });
                } else {
                    btnLeft.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            btnLeftClick();
                        }
                    });
                }

                btnLeft.setVisibility(View.VISIBLE);
            }

            ButtonType rightBtn = setting.getRightButton();
            if (rightBtn == ButtonType.Text) {
                tvBtnRight.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.GONE);
                tvBtnRight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        btnRightClick();
                    }
                });
            } else if (rightBtn != ButtonType.None) {
                int resid = TitlebarSetting.getBtnIconResource(rightBtn);
                if (resid != -1) {
                    btnRight.setImageResource(resid);
                }

                tvBtnRight.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        btnRightClick();
                    }
                });
            } else {
                tvBtnRight.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
            }

            fixTitleBar();
        }
    }

    protected void fixTitleBar() {
    }

    protected void showIconMsg(int count) {
        if (null != msgTv) {
            msgTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            msgTv.setText(count + "");
        }
    }

    // 返回逻辑
    protected void pupBackStack() {
        getFragmentManager().popBackStack();
    }

    protected abstract boolean enableTitleBar();

    // 左按钮点击逻辑
    protected void btnLeftClick() {
    }

    // 右按钮点逻辑
    protected void btnRightClick() {
    }

    protected boolean isAttach = false;

    @Override
    public void onAttach(Activity activity) {
        isAttach = true;
        this.activity = activity;
        try {
            context = (Context) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnResolveTelsCompletedListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        isAttach = false;
        super.onDetach();
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(activity, msg);
    }

    protected void showToast(int res) {
        ToastUtil.showToastRes(activity, res);
    }

    protected void showProgressDialog(String title, String msg) {
        ToastUtil.showProgressDialog(activity, msg);
    }
}

package com.elbevik.android4g2.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.CircularProgressBar;
import com.elbevik.android4g2.util.DeviceUtils;

/**
 * The busy box of a page: a spinner and a message. Shows and hides are counted,
 * so it goes away when every show has been matched by a hide.
 */
public class LoadingDialog extends BaseDialog {
    private final Activity activity;
    private TextView tvMsg;
    private String msg;
    private int showCount = 0;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        int dp16 = DeviceUtils.dip2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp16, dp16, dp16, dp16);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DeviceUtils.dip2px(context, 8));
        box.setBackground(bg);
        box.addView(new CircularProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setId(R.id.tv_msg);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, dp16 / 2, 0, 0);
        box.addView(tvMsg);
        return box;
    }

    @Override
    protected void onInitView(View view) {
        showMsg();
    }

    public void loadStatusShow(int msgRes) {
        loadStatusShow(context.getString(msgRes));
    }

    public void loadStatusShow(String msg) {
        this.msg = TextUtils.isEmpty(msg) ? context.getString(R.string.loading_msg) : msg;
        showCount++;
        showMsg();
        if (!isShowing() && !activity.isFinishing()) {
            show();
        }
    }

    /** @return true when the box is gone (every show has had its hide) */
    public boolean loadStatusHide() {
        if (showCount > 0) {
            showCount--;
        }
        if (showCount == 0) {
            if (isShowing()) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    private void showMsg() {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }
}

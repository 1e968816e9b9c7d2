package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.NumberProgressBar;
import com.elbevik.android4g2.util.DeviceUtils;

/**
 * Progress of a long job (firmware update): title, bar, state text and detail.
 * It can't be closed while running; success closes it after a moment, fail shows a close button.
 */
public class ProgressDialog extends BaseDialog {
    private static final long SUCCESS_CLOSE_DELAY = 1500;
    private TextView tvTitle, tvText, tvDetail;
    private NumberProgressBar progressBar;
    private ImageView ivResult;
    private Button btnClose;

    private CharSequence title;
    private String text;
    private String detail;
    private int progress;
    /** 0 running, 1 success, -1 fail */
    private int result;

    public ProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        int dp8 = DeviceUtils.dip2px(context, 8), dp16 = DeviceUtils.dip2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(dp16, dp16, dp16, dp16);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp8);
        box.setBackground(bg);
        box.setMinimumWidth(DeviceUtils.getScreenWidth(context) * 4 / 5);
        tvTitle = addText(box, R.id.tv_title, 18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        ivResult = new ImageView(context);
        ivResult.setId(R.id.iv_result);
        box.addView(ivResult);
        progressBar = new NumberProgressBar(context);
        progressBar.setId(R.id.progressBar);
        box.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvText = addText(box, R.id.tv_msg, 15);
        tvDetail = addText(box, R.id.tv_detail, 13);
        btnClose = new Button(context);
        btnClose.setId(R.id.btn_ok);
        btnClose.setText(R.string.make_sure);
        box.addView(btnClose);
        return box;
    }

    private TextView addText(LinearLayout box, int id, int sp) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        box.addView(tv);
        return tv;
    }

    @Override
    protected void onInitView(View view) {
        setClickable(view, R.id.btn_ok);
        refresh();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        refresh();
    }

    public void setText(String text) {
        this.text = text;
        refresh();
    }

    public void setDetail(String detail) {
        this.detail = detail;
        refresh();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

    public void success() {
        result = 1;
        progress = 100;
        refresh();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SUCCESS_CLOSE_DELAY);
    }

    public void fail() {
        result = -1;
        setCancelable(true);
        refresh();
    }

    private void refresh() {
        if (tvTitle == null) {
            return;
        }
        show(tvTitle, title);
        show(tvText, text);
        show(tvDetail, detail);
        progressBar.setProgress(progress);
        progressBar.setVisibility(result == 0 ? View.VISIBLE : View.GONE);
        ivResult.setVisibility(result == 0 ? View.GONE : View.VISIBLE);
        ivResult.setImageResource(result > 0 ? R.drawable.icon_set_success : R.drawable.icon_set_fail);
        btnClose.setVisibility(result < 0 ? View.VISIBLE : View.GONE);
    }

    private void show(TextView tv, CharSequence value) {
        tv.setText(value);
        tv.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

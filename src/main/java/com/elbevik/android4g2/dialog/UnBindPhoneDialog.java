package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;

/**
 * 解绑手机对话框
 */
public class UnBindPhoneDialog extends BaseDialog {
    private TextView tv_title;
    private TextView msg_tv;

    private Button btn_cancel;
    private Button btn_ok;
    private LinearLayout layout_title;

    private String mText;
    private SpannableString ss;
    private OnEnsureListener mListener;
    private boolean isUnbindSureTipsShow=false;
    
    public UnBindPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected View onInflateView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.dialog_showmsg, null);
    }

    @Override
    protected void onInitView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        msg_tv = (TextView) view.findViewById(R.id.msg_tv);
        layout_title = (LinearLayout) view.findViewById(R.id.layout_title);
        setClickable(view, R.id.btn_ok);
        setClickable(view, R.id.btn_cancel);
        tv_title.setText(R.string.title_tip);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);

        showDefaultInfo();
    }

    private void showDefaultInfo() {
        if (msg_tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(mText)) {
            msg_tv.setText(mText);
        }
        if (ss != null) {
            msg_tv.setText(ss);
        }
        btn_cancel.setText(R.string.make_sure);
        btn_ok.setText(R.string.dialog_unbind_phone);
        btn_ok.setTextColor(Color.BLACK);
        btn_cancel.setTextColor(Color.BLACK);
    }

    private void showUnbindInfo() {
        if (msg_tv == null) {
            return;
        }
        msg_tv.setText(R.string.dialog_sure_unbind_phone);
        btn_cancel.setText(R.string.dialog_cancel);
        btn_ok.setText(R.string.make_sure);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (isUnbindSureTipsShow) {
                    if (mListener != null) {
                        mListener.onEnsure();
                    }
                    dismiss();
                } else {
                    isUnbindSureTipsShow = true;
                    showUnbindInfo();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setMsgText(String text) {
        mText = text;
        if (msg_tv != null) {
            msg_tv.setText(text);
        }
    }
    public void setMsgSpannableString(SpannableString ss) {
        this.ss = ss;
        if (msg_tv != null) {
            msg_tv.setText(ss);
        }
    }

    public void setOnEnsureListener(OnEnsureListener listener) {
        mListener = listener;
    }

    public interface OnEnsureListener {
        void onEnsure();
    }
}

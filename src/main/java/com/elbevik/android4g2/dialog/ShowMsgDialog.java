package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.ViewUtils;

public class ShowMsgDialog extends BaseDialog {

    private TextView tv_title, msg_tv;
    private LinearLayout layout_title;
    private boolean isShowCancel = true;
    private String mText;
    private String mTitle;
    private OnEnsureListener mListener;
    private SpannableString ss;

    public ShowMsgDialog(Context context) {
        super(context);
    }

    public void setCancelClick(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_showmsg, null);
    }

    @Override
    protected void onInitView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        msg_tv = (TextView) view.findViewById(R.id.msg_tv);
        layout_title = (LinearLayout) view.findViewById(R.id.layout_title);

        if (!isShowCancel) {
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.btn_divider).setVisibility(View.GONE);
        }

        setClickable(view, R.id.btn_ok);
        setClickable(view, R.id.btn_cancel);

        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        } else {
            layout_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mText)) {
            msg_tv.setText(mText);
        }

        if (ss != null) {
            msg_tv.setText(ss);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if (mListener != null) {
                    mListener.onEnsure();
                    dismiss();
                } else {
                    dismiss();
                }
                break;
            default:
                break;
        }
        ViewUtils.doLimitClick(v);
    }

    public void setMsgDialogTitle(String title) {
        mTitle = title;
        if (tv_title != null) {
            tv_title.setText(mTitle);
            layout_title.setVisibility(View.VISIBLE);
        }
    }

    public void setShowCancelBtn(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public void setMsgText(String text) {
        mText = text;
        if (msg_tv != null) {
            msg_tv.setText(mText);
        }
    }

    public void setMsgSpannableString(SpannableString string){
        ss = string;
        if(msg_tv != null) msg_tv.setText(string);
    }

    public void setOnEnsureListener(OnEnsureListener listener) {
        mListener = listener;
    }

    public interface OnEnsureListener {
        public void onEnsure();
    }
}

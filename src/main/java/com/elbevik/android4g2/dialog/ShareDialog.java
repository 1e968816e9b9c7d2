package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DialogUtils;
import com.elbevik.android4g2.widget.ToastUtil;

public class ShareDialog extends BaseDialog {

    private final int INPUT_MAX = 140;
    private OnShareListener mListener;
    private LinearLayout layout_pic, layout_bg;
    private ImageView img_pic;
    private EditText share_input;
    private TextView share_title;
    private TextView input_limit;
    private String mText;
    private String mTitle;
    private String mHint;
    private Bitmap bitmap;
    private int bgColor;
    private int limit = INPUT_MAX;
    private boolean canbeNull = true;
    private boolean isSubmit = false;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setCanCancel(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_share, null);
    }

    @Override
    protected void onInitView(View view) {
        share_input = (EditText) view.findViewById(R.id.share_input);
        img_pic = (ImageView) view.findViewById(R.id.img_pic);
        share_title = (TextView) view.findViewById(R.id.share_title);
        layout_pic = (LinearLayout) view.findViewById(R.id.layout_pic);
        layout_bg = (LinearLayout) view.findViewById(R.id.layout_bg);
        input_limit = (TextView) view.findViewById(R.id.input_limit);

        setClickable(view, R.id.share_cancel_iv);
        setClickable(view, R.id.share_submit_iv);

        if (!TextUtils.isEmpty(mHint)) {
            share_input.setHint(mHint);
        }

        if (!TextUtils.isEmpty(mText)) {
            share_input.setText(mText);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            share_title.setText(mTitle);
        }

        if (bitmap != null) {
            img_pic.setImageBitmap(bitmap);
        } else {
            layout_pic.setVisibility(View.GONE);
        }

        if (bgColor != 0) {
            layout_bg.setBackgroundColor(bgColor);
        }

        if (limit == Integer.MAX_VALUE) {
            input_limit.setVisibility(View.GONE);
        }

        share_input.setSelection(share_input.getText().toString().length());
        share_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (limit == Integer.MAX_VALUE) {
                    input_limit.setVisibility(View.GONE);
                } else {
                    input_limit.setText((limit - s.toString().length()) + "");
                }
            }
        });

        input_limit.setText((limit - share_input.getText().toString().length()) + "");

        setOnDismissListener(new OnDismissListener() {


            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isSubmit) {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel_iv:
                isSubmit = false;
                dismiss();
                break;
            case R.id.share_submit_iv:
                String content = share_input.getText().toString().trim();

                // collapse runs of more than two line breaks into two
                boolean isHaveLineBreak = true;
                int sum = 0;
                while (isHaveLineBreak) {
                    StringBuffer soruce = new StringBuffer();
                    isHaveLineBreak = false;
                    for (int i = 0; i < content.length(); ) {
                        String s = content.substring(i, ++i);
                        if (s.equals("\n")) {
                            soruce.append(s);
                            sum++;
                        } else {
                            if (sum > 2) {
                                isHaveLineBreak = true;
                                content = content.replace(soruce.toString(), "\n\n");
                            } else {
                                soruce = new StringBuffer();
                            }
                            sum = 0;
                        }
                    }
                }

                if (content.length() > limit) {
                    ToastUtil.showToastRes(context, R.string.share_input_limit);
                    return;
                }
                if (invalidInput(content)) {
                    isSubmit = true;
                    if (mListener != null) {
                        mListener.onSubmit(content);
                    }
                    dismiss();
                } else {
                    isSubmit = false;
                    ToastUtil.showToastRes(context, R.string.share_hint);
                }
                break;
            default:
                break;
        }
    }

    private boolean invalidInput(String s) {
        if (TextUtils.isEmpty(s) && !canbeNull) {
            return false;
        } else if (!TextUtils.isEmpty(mText) && mText.equals(s)) {
            return false;
        }
        return true;
    }

    public void setShareDialogTitle(String title) {
        mTitle = title;
        if (share_title != null) {
            share_title.setText(mTitle);
        }
    }

    public void setShareHint(String hint) {
        mHint = hint;
        if (share_input != null) {
            share_input.setHint(mHint);
        }
    }

    public void setShareText(String text) {
        mText = text;
        if (share_input != null) {
            share_input.setText(mText);
        }
    }

    public void setShareBitmap(Bitmap setbitmap) {
        bitmap = setbitmap;
        if (img_pic != null) {
            img_pic.setImageBitmap(bitmap);
            layout_pic.setVisibility(View.VISIBLE);
        }
    }

    public void setDialogBg(int color) {
        bgColor = color;
        if (layout_bg != null) {
            layout_bg.setBackgroundColor(bgColor);
        }
    }

    public void setCanbeNull(boolean canbeNull) {
        this.canbeNull = canbeNull;
    }

    public void setInputLimit(int limit) {
        this.limit = limit;
    }

    public void setOnShareListener(OnShareListener listener) {
        mListener = listener;
    }

    public void clearInput(){
        mText = "";
        if(share_input != null){
            share_input.setText("");
        }
    }

    @Override
    public void show() {
        getWindow().setWindowAnimations(R.style.ShareDialogAnimation);
        super.show();
        setFullContent();
        isSubmit = false;
        DialogUtils.setDialogInput(this);
    }


    public interface OnShareListener {
        public void onSubmit(String input);

        public void onCancel();
    }
}

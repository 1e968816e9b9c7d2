package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.DialogUtils;

/** asks for one line of text: title, hint, start text, length limits; OK is enabled while the text is valid */
public class InputDialog extends BaseDialog {
    private TextView tvTitle, tvLimit;
    private EditText etInput;
    private Button btnOk;

    private CharSequence title;
    private String hint;
    private String text = "";
    private int minLength = 0;
    private int maxLength = 0;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean cursorAtEnd = false;
    private boolean canInputNull = true;
    private boolean canSubmitUnchanged = false;

    private OnInputCompleteListener completeListener;
    private OnInputCancelListener cancelListener;
    private OnValidListener validListener;

    public InputDialog(Context context) {
        super(context);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        int dp8 = DeviceUtils.dip2px(context, 8), dp16 = DeviceUtils.dip2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp16, dp16, dp16, dp8);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp8);
        box.setBackground(bg);
        box.setMinimumWidth(DeviceUtils.getScreenWidth(context) * 4 / 5);

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.tv_title);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        box.addView(tvTitle);

        etInput = new EditText(context);
        etInput.setSingleLine(true);
        box.addView(etInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        tvLimit = new TextView(context);
        tvLimit.setId(R.id.input_limit);
        tvLimit.setGravity(Gravity.END);
        box.addView(tvLimit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(context);
        btnCancel.setId(R.id.btn_cancel);
        btnCancel.setText(R.string.dialog_cancel);
        btnOk = new Button(context);
        btnOk.setId(R.id.btn_ok);
        btnOk.setText(R.string.make_sure);
        buttons.addView(btnCancel);
        buttons.addView(btnOk);
        box.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return box;
    }

    @Override
    protected void onInitView(View view) {
        setClickable(view, R.id.btn_ok, R.id.btn_cancel);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });
        applySettings();
        DialogUtils.setDialogInput(this);
    }

    private void applySettings() {
        if (etInput == null) {
            return;
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        etInput.setHint(hint);
        etInput.setInputType(inputType);
        etInput.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[0]);
        etInput.setText(text);
        etInput.setSelection(cursorAtEnd ? etInput.length() : 0);
        refreshState();
    }

    private void refreshState() {
        String input = etInput.getText().toString();
        tvLimit.setText(maxLength > 0 ? input.length() + "/" + maxLength : "");
        btnOk.setEnabled(isAcceptable(input));
    }

    private boolean isAcceptable(String input) {
        if (input.trim().isEmpty()) {
            return canInputNull;
        }
        return input.length() >= minLength && (maxLength <= 0 || input.length() <= maxLength);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            cancel();
            return;
        }
        String input = etInput.getText().toString().trim();
        if (!isAcceptable(input)) {
            return;
        }
        if (validListener != null && !validListener.onValid(input)) {
            return;
        }
        dismiss();
        if (completeListener != null && (canSubmitUnchanged || !input.equals(text))) {
            completeListener.onInputComplete(input);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        applySettings();
    }

    public void setInputDialogTitle(String title) {
        setTitle(title);
    }

    public void setInputHint(String hint) {
        this.hint = hint;
        applySettings();
    }

    public void setInputText(String text) {
        this.text = text == null ? "" : text;
        applySettings();
    }

    public void setInputLimit(int min, int max) {
        this.minLength = min;
        this.maxLength = max;
        applySettings();
    }

    /** android.text.InputType flags, e.g. 2 for numbers */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        applySettings();
    }

    /** puts the cursor after the given text */
    public void setisCanShowInputEnd(boolean cursorAtEnd) {
        this.cursorAtEnd = cursorAtEnd;
        applySettings();
    }

    public void setisCanInputNull(boolean canInputNull) {
        this.canInputNull = canInputNull;
        applySettings();
    }

    /** whether OK reports the text when it is the same as the given one */
    public void setisCanNotChangeSubmit(boolean canSubmitUnchanged) {
        this.canSubmitUnchanged = canSubmitUnchanged;
    }

    /** whether a touch outside or back closes the dialog */
    public void setCloseTouchable(boolean closeable) {
        setCancelable(closeable);
        setCanceledOnTouchOutside(closeable);
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setOnInputCancelListener(OnInputCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnValidLisetner(OnValidListener listener) {
        this.validListener = listener;
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String input);
    }

    public interface OnInputCancelListener {
        void onCancel();
    }

    public interface OnValidListener {
        boolean onValid(String text);
    }
}

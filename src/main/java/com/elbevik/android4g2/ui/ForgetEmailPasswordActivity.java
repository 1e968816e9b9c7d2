package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.util.FormatUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.ToastUtil;

public class ForgetEmailPasswordActivity extends ActivityBase {
    private Button btnRegister;
    private EditText tvAccount;
    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        tvAccount = (EditText) findViewById(R.id.activity_forget_password_edt_account);
        btnRegister = (Button) findViewById(R.id.activity_forget_password_btn_confirm);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnFindPassword();
            }
        });
    }

    private boolean validEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this, getString(R.string.email_null));
            return false;
        } else if (!FormatUtils.checkEmail(email)) {
            ToastUtil.showToastRes(
                    getApplicationContext(), R.string.email_error);
            return false;
        }
        return true;
    }

    public void btnFindPassword() {
        account = tvAccount.getText().toString().trim();
        if (account.equals("")) {
            showToast(getStringForResource(R.string.account_not_null));
            return;
        }
        if (!FormatUtils.isEmail(account)) {
            showToast(
                    getStringForResource(R.string.not_valid_email_string));
            return;
        }
        if (validEmail(account)) {
            ToastUtil.showProgressDialog(this);
            InterfaceFactory.findPwd(
                    getApplicationContext(), account, new OnRequestListener<Boolean>() {
                        @Override
                        public void onResult(int ret, String msg, Boolean data) {
                            if (ret == 0) {
                                ShowMsgDialog dialog = new ShowMsgDialog(ForgetEmailPasswordActivity.this);
                                dialog.setMsgDialogTitle(ResourceUtil.getString(ForgetEmailPasswordActivity.this, R.string.send_success));
                                dialog.setShowCancelBtn(false);
                                dialog.setMsgText(ResourceUtil.getString(ForgetEmailPasswordActivity.this, R.string.find_msg));
                                dialog.show();
                            } else if (ret == 500) {
                                ToastUtil.showToast(getApplicationContext(), msg);
                            } else {
                                ToastUtil.showFailRetryToast(getApplicationContext());
                            }
                            ToastUtil.hideProgressDialog(
                                    ForgetEmailPasswordActivity.this);
                        }
                    });
        }
    }
}

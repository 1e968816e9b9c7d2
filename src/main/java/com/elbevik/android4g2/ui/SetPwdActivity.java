package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.util.AnimUtils;
import com.elbevik.android4g2.widget.ToastUtil;

public class SetPwdActivity extends ActivityBase implements View.OnClickListener {

	private EditText inputPwd;
	private EditText inputPwdAgain;

	private Button regBtn;
	private static final String KEY_PHONE = "PHONE";

	private String phone;
	private String pwd;

	private View parent_edt_pwd;
	private View parent_edt_pwd_again;
	private boolean isRegisiter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_setpwd);
		translateTitleBg();

		inputPwd = (EditText) findViewById(R.id.activity_register_edt_pwd);
		inputPwdAgain = (EditText) findViewById(R.id.activity_register_edt_pwd_again);

		regBtn = (Button) findViewById(R.id.activity_register_btn_register);

		parent_edt_pwd = findViewById(R.id.parent_edt_pwd);
		parent_edt_pwd_again = findViewById(R.id.parent_edt_pwd_again);

		regBtn.setOnClickListener(this);

		phone = getIntent().getStringExtra(KEY_PHONE);
		if (TextUtils.isEmpty(phone)) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {

		if (isRegisiter)
			login();
		else
			performReg();
	}

	private void performReg() {
		pwd = inputPwd.getText().toString().trim();
		String pwd2 = inputPwdAgain.getText().toString().trim();

		boolean isPass = true;
		if (TextUtils.isEmpty(pwd)) {
			isPass = false;
			ToastUtil.showToastRes(context,
					R.string.password_not_null);
			AnimUtils.shakeHorAnim(parent_edt_pwd);
			inputPwd.requestFocus();
		} else if (TextUtils.isEmpty(pwd2)) {
			isPass = false;
			ToastUtil.showToastRes(context,
					R.string.password_again_not_null);
			AnimUtils.shakeHorAnim(parent_edt_pwd_again);
			inputPwdAgain.requestFocus();
		} else if (!pwd.matches("[a-zA-Z0-9_]{6,16}")) {
			isPass = false;
			ToastUtil.showToastRes(context,
					R.string.password_limit_error);
			AnimUtils.shakeHorAnim(parent_edt_pwd);
		} else if (!pwd.equals(pwd2)) {
			isPass = false;
			ToastUtil.showToastRes(context,
					R.string.password_differente);
			AnimUtils.shakeHorAnim(parent_edt_pwd_again);
		}

		if (!isPass) {
			return;
		}

		ToastUtil.showProgressDialog(SetPwdActivity.this);
		isRegisiter = false;
		InterfaceFactory.registerUser(context, phone, phone,
				pwd, true, new OnRequestListener<LoginEntity>() {

					@Override
					public void onResult(int code, String msg,
							LoginEntity entity) {

						ToastUtil.hideProgressDialog(SetPwdActivity.this);
						switch (code) {
						case 0:
							isRegisiter = true;
							login();
							break;
						case 403:
							ToastUtil.showFailRetryToast(getApplicationContext());
							break;
						case 500:
							ToastUtil.showToast(getApplicationContext(), msg);
							break;
						case -2:
							ToastUtil.showFailRetryToast(getApplicationContext());
							break;
						}
					}
				});
	}

	private void regState() {
		inputPwd.setEnabled(false);
		inputPwdAgain.setEnabled(false);
		btnLeft.setVisibility(View.INVISIBLE);
	}

	private void login() {

		ToastUtil.showProgressDialog(SetPwdActivity.this);
		regState();

		InterfaceFactory.login(SetPwdActivity.this, phone,
				pwd, new OnRequestListener<LoginEntity>() {

					@Override
					public void onResult(int code, String msg,
							LoginEntity entity) {

						ToastUtil.hideProgressDialog(SetPwdActivity.this);

						switch (code) {
						case 0:

							regSuccess();

							break;
						case 500:
							ToastUtil.showToast(getApplicationContext(), msg);
							regBtn.setText(R.string.login);
							break;
						case 403:
							regBtn.setText(R.string.login);
							ToastUtil.showFailRetryToast(getApplicationContext());
							break;
						case -2:
							regBtn.setText(R.string.login);
							ToastUtil.showFailRetryToast(getApplicationContext());
							break;
						}

					}
				});

	}

	public static void showSetPwdActivity(Context context, String phone) {
		Intent intent = new Intent(context, SetPwdActivity.class);
		intent.putExtra(KEY_PHONE, phone);
		context.startActivity(intent);
	}

	public void regSuccess() {
		ToastUtil.showProgressDialog(SetPwdActivity.this);

		ShareData.storeAccount(getBaseContext(), phone);
		ShareData.storeAccountPwd(getBaseContext(), pwd);

		ToastUtil.showProgressDialog(SetPwdActivity.this);
		InterfaceFactory.modUserField(getApplicationContext(),
				"phone", phone,new OnRequestListener<Boolean>() {

					@Override
					public void onResult(int code, String msg, Boolean result) {

						ToastUtil.hideProgressDialog(SetPwdActivity.this);

						switch (code) {
						case 0:
							ToastUtil.hideProgressDialog(SetPwdActivity.this);
							InitUserInfoActivity.show(context);
							ActivityStack.getInstance().exitMainBeforeActivity();
							break;
						case 403:
							regSuccess();
							break;
						case 500:
							ToastUtil.showToast(getApplicationContext(), msg);
							break;
						case -2:
							regSuccess();
							break;
						}

					}

				});

	}

}

package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.widget.ToastUtil;

public class PhoneResetPwdActivity extends ActivityBase implements View.OnClickListener{

	private static final String KEY_MOBILENUM = "MOBILENUM";
	private static final String KEY_VID = "VID";
	private static final String KEY_VCODE = "VCODE";
	
	private EditText inputPwd;//输入密码的EditText
	private EditText againInputPwd;//再次输入密码
	private Button regBtn;//注册按钮
	
	private String pwd;
	private String mobileNum;
	private String vid;
	private String vcode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_resetpwd);
		inputPwd = (EditText)this.findViewById(R.id.activity_register_edt_account);
		againInputPwd = (EditText)this.findViewById(R.id.activity_again_edt_account);
		regBtn = (Button)this.findViewById(R.id.activity_register_btn_register);
		regBtn.setOnClickListener(this);
		
		mobileNum = getIntent().getStringExtra(KEY_MOBILENUM);
		vid = getIntent().getStringExtra(KEY_VID);
		vcode = getIntent().getStringExtra(KEY_VCODE);
		if(isParamsEmpty()){
			this.finish();
		}
	}
	
	private boolean isParamsEmpty() {
		return TextUtils.isEmpty(mobileNum) || TextUtils.isEmpty(vid) || TextUtils.isEmpty(vcode);
	}

	@Override
	public void onClick(View v) {
		performReset();
	}

	private void performReset(){
		pwd = inputPwd.getText().toString().trim();
		String againPwd = againInputPwd.getText().toString().trim();
		//判断密码不为空
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToastRes(context, R.string.password_not_null);
			return;
		}
		if (!pwd.matches("[a-zA-Z0-9_]{6,16}")) {
			ToastUtil.showToastRes(context, R.string.password_limit_error);
			return;
		}
		if (TextUtils.isEmpty(againPwd)) {
			ToastUtil.showToastRes(context, R.string.password_again);
			return;
		}
		if (!againPwd.equals(pwd)) {
			ToastUtil.showToastRes(context, R.string.password_confirm_diferrent);
			return;
		}
		regSuccess();//发起重置密码，收到回调success时，关闭界面
	}
	
	public void regSuccess(){
		ToastUtil.showProgressDialog(this);
		InterfaceFactory.resetPwdThirdStep(this, mobileNum, pwd, vid, vcode, new OnRequestListener<Boolean>() {
			@Override
			public void onResult(int errorCode, String errorMessage, Boolean result) {
				ToastUtil.hideProgressDialog(PhoneResetPwdActivity.this);
				if(errorCode == 0){
					ToastUtil.showToastRes(context, R.string.update_success);
					Intent intent = new Intent("ACTION_ACCOUNT");
					intent.putExtra("ACTION_ACCOUNT_PHONE", mobileNum);
					sendBroadcast(intent);
					finish();
				}else{
					ToastUtil.showToast(context, errorMessage);
				}
			}
		});
	}
	
	public static void showPhoneResetPwdActivity(Context context, String vid,String mobileNum,String vcode){
		Intent intent = new Intent(context, PhoneResetPwdActivity.class);
		intent.putExtra(KEY_VID, vid);
		intent.putExtra(KEY_MOBILENUM, mobileNum);
		intent.putExtra(KEY_VCODE, vcode);
		context.startActivity(intent);
	}
}

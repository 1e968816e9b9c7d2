package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.util.StringUtils;
import com.elbevik.android4g2.widget.ToastUtil;

public class ModifyPwdActivity extends ActivityBase implements TextView.OnEditorActionListener{
	
	private EditText et_pwd_old;
	private EditText et_pwd_new;
	private EditText et_pwd_new_again;
	private LoginEntity mLoginEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		et_pwd_old = (EditText) this.findViewById(R.id.et_pwd_old);
		et_pwd_new = (EditText) this.findViewById(R.id.et_pwd_new);
		et_pwd_new_again = (EditText) this.findViewById(R.id.et_pwd_new_again);
		
		tvBtnRight.setText(R.string.modify_submit);
		
		et_pwd_new_again.setOnEditorActionListener(this);
		
		InterfaceFactory.regLoginEntityListener(this, new OnRequestListener<LoginEntity>() {
			
			@Override
			public void onResult(int errorCode, String errorMessage,LoginEntity loginEntity) {
				if(errorCode == 0){
					mLoginEntity = loginEntity;
				}
			}
		});
	}

	@Override
	protected void btnRightClick() {

		final String str_pwd_old = et_pwd_old.getText().toString().trim();
		final String str_pwd_new = et_pwd_new.getText().toString().trim();
		final String str_pwd_new_again = et_pwd_new_again.getText().toString().trim();
		
		// 原密码为空
		if (TextUtils.isEmpty(str_pwd_old)) {
			ToastUtil.showToastRes(context, R.string.old_password_null);
			return;
		}
		
		if(TextUtils.isEmpty(str_pwd_new)){
			ToastUtil.showToastRes(context, R.string.new_password_null);
			return;
		}
		
		if(TextUtils.isEmpty(str_pwd_new_again)){
			ToastUtil.showToastRes(context, R.string.password_again_not_null);
			return;
		}
		
		if(!str_pwd_new.matches("[a-zA-Z0-9_]{6,16}")){
			ToastUtil.showToastRes(context, R.string.password_limit_error);
			return;
		}
		
		if(!str_pwd_new.equals(str_pwd_new_again)){
			ToastUtil.showToastRes(context, R.string.password_differente);
			return;
		}
		
		if(mLoginEntity == null){
			mLoginEntity = AppStudio.getInstance().getLoginEntity();
		}
		
		if(!StringUtils.md5Password(str_pwd_old).equals(mLoginEntity.getUser().getPassword())){
			ToastUtil.showToastRes(context, R.string.old_password_error);
			return;
		} 
		
		if(StringUtils.md5Password(str_pwd_new).equals(mLoginEntity.getUser().getPassword())){
			ToastUtil.showToastRes(context, R.string.new_old_password_same);
			return;
		}
		
		ToastUtil.showProgressDialog(ModifyPwdActivity.this);
		
		InterfaceFactory.modUserField(this, "password", StringUtils.md5Password(str_pwd_new), new OnRequestListener<Boolean>() {
			
			@Override
			public void onResult(int errorCode, String errorMessage, Boolean result) {
				ToastUtil.hideProgressDialog(ModifyPwdActivity.this);
				switch (errorCode) {
				case 0:
					ShareData.storeAccountPwd(getBaseContext(), str_pwd_new);
					ToastUtil.showSuccessToast(ModifyPwdActivity.this);
					finish();
					break;
				case 403:
				case -2:
					ToastUtil.showFailRetryToast(getApplicationContext());
					break;
				case 500:
					ToastUtil.showToast(getApplicationContext(), errorMessage);
					break;
				default:
					break;
				}
 			}
		});
	}
	
	public static void show(Context context){
		Intent intent = new Intent(context,ModifyPwdActivity.class);
		context.startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		
		if(actionId == EditorInfo.IME_ACTION_GO){
			btnRightClick();
		}
		return true;
	}
}

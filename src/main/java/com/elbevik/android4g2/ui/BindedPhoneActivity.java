package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.broadcast.SmsReceiver;
import com.elbevik.android4g2.util.ActivityWindowUtils;
import com.elbevik.android4g2.util.AnimUtils;
import com.elbevik.android4g2.util.FormatUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.TimerButton;
import com.elbevik.android4g2.widget.ToastUtil;

public class BindedPhoneActivity extends ActivityBase implements View.OnClickListener,TextView.OnEditorActionListener {
	private View parent_phonenum;
	private EditText etPhone, etValidCode;
	private TextView tipsTv;
	private TimerButton btnGetValidCode;
	private Button btnBind;
	
	private static final String KEY_LOGIN = "isLogin";
	private static final String KEY_REG = "isReg";
	private static final String KEY_USERNAME = "userName";
	private static final String KEY_USERGENDER = "userGender";
	private static final String KEY_ICON_URL = "iconUrl";
	
	private String phoneNumber;// 需要获取验证码的手机号码
	private String sendValidCode;// 服务器返回的验证码
	private boolean isFromLogin = false;// 是否从login过来,isFromLogin==true,那么就跳到mainActivity
	private boolean isFromReg = false;// 是否从reg过来,isFromReg==true,那么就跳到InitUserInfoActivity
	//使用用户名登录或者第三方登录时，以下参数为传进来的值
	private String userName;
	private String userGender;
	private String iconUrl;

	private SmsReceiver smsBroadcast = new SmsReceiver();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityWindowUtils.transparentStatusAndNavBar(this);
        setContentView(R.layout.activity_binded_phone);
        translateTitleBg();
        
        parent_phonenum = (View)findViewById(R.id.parent_phonenum);
        etPhone = (EditText) findViewById(R.id.et_phone_input);
        etValidCode = (EditText) findViewById(R.id.et_valid_code);
        tipsTv = (TextView) findViewById(R.id.valid_tips_tv);
        btnGetValidCode = (TimerButton) findViewById(R.id.btn_get_validcode);
        btnBind = (Button) findViewById(R.id.btn_bind);
        etPhone.setOnEditorActionListener(this);
        AppStudio.getInstance().setShowedBindPhoneActivity(true);
        tvBtnRight.setText(R.string.skip_bind_phone);
        btnGetValidCode.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        
        isFromLogin = getIntent().getBooleanExtra(KEY_LOGIN,false);
        isFromReg = getIntent().getBooleanExtra(KEY_REG, false);
        userName = getIntent().getStringExtra(KEY_USERNAME);
        userGender = getIntent().getStringExtra(KEY_USERGENDER);
        iconUrl = getIntent().getStringExtra(KEY_ICON_URL);
        
        //监听短信广播
        smsBroadcast.setOnSmsReceiverListener(
        		new SmsReceiver.OnSmsReceiverListener() {
					@Override
					public void onSms(String validcode) {
						etValidCode.setText(validcode);
					}
				});
        registerReceiver(smsBroadcast, new IntentFilter("android.provider.Telephony.SMS_RECEIVED")); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(smsBroadcast != null){
			unregisterReceiver(smsBroadcast);
		}
	}
	
	public boolean validInput() {
		String num = etPhone.getText().toString().trim();
		boolean isValid = true;
		if (TextUtils.isEmpty(num)) {
			isValid = false;
			ToastUtil.showToast(this, getString(R.string.phone_not_null));
		} else if (!FormatUtils.isMobileNO(num)) {
			isValid = false;
			ToastUtil.showToastRes(getApplicationContext(),
					R.string.not_valid_phone_string);
		}
		if (!isValid) {
			AnimUtils.shakeHorAnim(parent_phonenum);
			etPhone.requestFocus();
		}
		return isValid;
	}

	/** 请求验证码 */
	private void requestValidcode() {
			btnGetValidCode.ready();
			InterfaceFactory.sendSms(context, phoneNumber,
					new OnRequestListener<String>() {
						public void onResult(int what, String msg, String data) {
							if (what == 0) {
								sendValidCode = data;
								mUiHandler.sendEmptyMessage(1);
							} else {
								mUiHandler.obtainMessage(-1, msg).sendToTarget();
							}
						}
					});
	}

	/** 发送验证码成功后,调用本方法,设置提示信息 */
	private void sendValidCodeSuccess() {
		String defaultTips = ResourceUtil.getString(context,
				R.string.reg_validcode_tips);
		String tips = String.format(defaultTips, phoneNumber);
		SpannableString ss = new SpannableString(tips);
		int phoneIndex = tips.indexOf(phoneNumber);
		ss.setSpan(
				new ForegroundColorSpan(ResourceUtil.getColor(context,
						R.color.pink)), phoneIndex,
				phoneIndex + phoneNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new RelativeSizeSpan(1.3f), phoneIndex,
				phoneIndex + phoneNumber.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), phoneIndex,
				phoneIndex + phoneNumber.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tipsTv.setText(ss);
		btnBind.setEnabled(true);
		btnGetValidCode.sendSuccess();
	}

	private void sendValidCodeFail(String msg) {
		btnGetValidCode.sendFail();
		if (!TextUtils.isEmpty(msg)) {
			tipsTv.setText(msg);
			ToastUtil.showToast(context, msg);
		} else {
			tipsTv.setText(R.string.get_validcode_fail);
			ToastUtil.showToastRes(context, R.string.get_validcode_fail);
		}
	}
	
	/** 标题的右边按钮的点击事件,析父类ActivityBase.btnRight方法*/
	@Override
	protected void btnRightClick() {
		super.btnRightClick();
		actionDone();
	}

	/** 操作完毕,处理下一步的跳转页面*/
	private void actionDone(){
		/** 如果从注册流程过来,那么就要跳到完善信息*/
		if (isFromReg) {
			InitUserInfoActivity.showFromReg(context, userName, userGender, iconUrl);
		} 
		/** 如果是, 那么就是要跳到MainAc*/
		else if (isFromLogin) {
			Intent intent  = new Intent(context,MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		finish();
	}
	
	
	@Override
	public void onClick(View v) {
		/** 请求获取验证码*/
		if (v == btnGetValidCode) {
			if (ToastUtil.isNotHasNetWorkTips(context))
				return;
			phoneNumber = etPhone.getText().toString().trim();
			if (validInput()) {
				requestValidcode();
			}
		}
		/** 点击绑定按钮*/
		else if (v == btnBind) {
			/** 判断是否有网络*/
			if (ToastUtil.isNotHasNetWorkTips(context))
				return;
			/** 判断是否已经获取验证码*/
			boolean isGetValidCodeSuccess = btnGetValidCode.isValid();
			if (isGetValidCodeSuccess) {
				bindPhone();
			} else {
				if (validInput()) {
					startVerificationCode();
				}
			}
		}
	}

	/** 绑定手机号码*/
	private void startVerificationCode() {
		String validCode = etValidCode.getText().toString();
		if (TextUtils.isEmpty(validCode)) {
			ToastUtil.showToastRes(context, R.string.valid_code_null);
			return;
		} else if (validCode.length() != 4) {
			ToastUtil.showToastRes(context, R.string.valid_code_len_invalid);
			return;
		}
		if (validCode.equals(sendValidCode)) {
			btnGetValidCode.validSuccess();
			etPhone.setEnabled(false);
			etValidCode.setEnabled(false);
			bindPhone();
		}
	}

	private void bindPhone() {
		ToastUtil.showProgressDialog(BindedPhoneActivity.this);
		InterfaceFactory.modUserField(getApplicationContext(),
				"phone", phoneNumber,
				new OnRequestListener<Boolean>() {
					@Override
					public void onResult(int what, String msg, Boolean success) {
						ToastUtil.hideProgressDialog(BindedPhoneActivity.this);
						if (what == 0) {
							ToastUtil.showToastRes(context, R.string.bind_phone_success);
							actionDone();
						} else {
							btnGetValidCode.sendFail();
							ToastUtil.showToastRes(context, R.string.bind_fail);
						}
					}
				});
	}
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			startVerificationCode();
		}
		return true;
	}
	
	 /** 点击系统返回按钮*/
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			actionDone();
		}
		return true;
	}
	private Handler mUiHandler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				sendValidCodeSuccess();
				break;
			case -1:
				sendValidCodeFail(msg.obj.toString());
			default:
				break;
			}
		};
	};
	
	/** 开启当前Ac*/
	public static void show(Context context) {
		context.startActivity(new Intent(context,BindedPhoneActivity.class));
	}
	
	public static void showFromLogin(Context context) {
		Intent intent = new Intent(context,BindedPhoneActivity.class);
		intent.putExtra(KEY_LOGIN, true);
		context.startActivity(intent);
	}
	public static void showFromReg(Context context, String userName,String userGender, String iconUrl) {
		Intent intent = new Intent(context,BindedPhoneActivity.class);
		intent.putExtra(KEY_LOGIN, true);
		intent.putExtra(KEY_REG, true);
		intent.putExtra(KEY_USERNAME, userName);
		intent.putExtra(KEY_USERGENDER, userGender);
		intent.putExtra(KEY_ICON_URL, iconUrl);
		context.startActivity(intent);
	}

}

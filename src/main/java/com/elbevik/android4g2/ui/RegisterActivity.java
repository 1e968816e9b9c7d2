package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.broadcast.SmsReceiver;
import com.elbevik.android4g2.util.ActivityWindowUtils;
import com.elbevik.android4g2.util.AnimUtils;
import com.elbevik.android4g2.util.FormatUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.TimerButton;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.HashMap;

public class RegisterActivity extends ActivityBase implements View.OnClickListener,
		TextView.OnEditorActionListener {
	private EditText etPhone;
	private EditText validEt;
	private TimerButton btnGetValidCode;
	private Button nextBtn;
	private View parent_phonenum;
	private String phoneNumber;
	private String sendValidCode;
	private TextView validTipsTv;
	private HashMap<String, Boolean> existPhones = new HashMap<String, Boolean>();
	private SmsReceiver smsBroadcast = new SmsReceiver();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityWindowUtils.transparentStatusAndNavBar(this);

		setContentView(R.layout.activity_input_validcode);
		translateTitleBg();
		parent_phonenum = findViewById(R.id.parent_phonenum);
		validTipsTv = (TextView) findViewById(R.id.reg_valid_tips_tv);
		validEt = (EditText) findViewById(R.id.et_reg_valid_code);
		etPhone = (EditText) findViewById(R.id.et_phone_input);

		btnGetValidCode = (TimerButton) findViewById(R.id.btn_get_validcode);
		nextBtn = (Button) findViewById(R.id.btn_next);
		validEt.setOnEditorActionListener(this);
		nextBtn.setOnClickListener(this);
		btnGetValidCode.setOnClickListener(this);

		smsBroadcast.setOnSmsReceiverListener(new SmsReceiver.OnSmsReceiverListener() {
			@Override
			public void onSms(String sms) {
				validEt.setText(sms);
			}
		});
		registerReceiver(smsBroadcast, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

	public boolean validInput() {
		String phoneNum = etPhone.getText().toString().trim();
		boolean result = true;
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showToast(this, getString(R.string.phone_not_null));
			result = false;
		} else if (!FormatUtils.isMobileNO(phoneNum)) {
			ToastUtil.showToastRes(getApplicationContext(),
					 R.string.not_valid_phone_string);
			result = false;
		}

		if (!result) {
			AnimUtils.shakeHorAnim(parent_phonenum);
			etPhone.requestFocus();
		}
		return result;

	}

	private void requestValidcode() {
		btnGetValidCode.ready();
		InterfaceFactory.sendSms(context, phoneNumber,
				new OnRequestListener<String>() {

					@Override
					public void onResult(int requestCode, String errorMsg,
							String validCode) {
						if (requestCode == 0) {
							sendValidCode = validCode;
							mUiHandler.sendEmptyMessage(1);
						} else {
							mUiHandler.obtainMessage(-1, errorMsg).sendToTarget();
						}
					}

				});
	}

	private Handler mUiHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				sendValidCodeSuccess();
				break;
			case -1:
				sendValidCodeFail(msg.obj.toString());
				break;
			}
		};

	};

	private void sendValidCodeSuccess() {
		String phoneTips = String.format(
				ResourceUtil.getString(context,R.string.reg_validcode_tips), phoneNumber);
		SpannableString spannableStr = new SpannableString(phoneTips);
		int firstIndex = phoneTips.indexOf(phoneNumber);
		spannableStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(
				context, R.color.pink)), firstIndex, firstIndex
				+ phoneNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableStr.setSpan(new RelativeSizeSpan(1.3f), firstIndex, firstIndex
				+ phoneNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		spannableStr.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, firstIndex
				+ phoneNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		validTipsTv.setText(spannableStr);
		nextBtn.setEnabled(true);
		btnGetValidCode.sendSuccess();
	}

	private void sendValidCodeFail(String errorMsg) {
		
		btnGetValidCode.sendFail();
		if(!TextUtils.isEmpty(errorMsg)){
			validTipsTv.setText(errorMsg);
			ToastUtil.showToast(context, errorMsg);
		}else{
			validTipsTv.setText(R.string.get_validcode_fail);
			ToastUtil.showToastRes(context, R.string.get_validcode_fail);
		}
		
	}

	private void existPhone() {
		validTipsTv.setText(R.string.tips_exist_phone);
		btnGetValidCode.sendFail();
		ToastUtil.showToastRes(context, R.string.tips_phone_exist);
	}

	private void startVerificationCode() {
		String validCode = validEt.getText().toString();
		String inputPhone = etPhone.getText().toString().trim();
		boolean isValid = true;
		if (TextUtils.isEmpty(validCode)) {
			isValid = false;
			ToastUtil.showToastRes(context,  R.string.valid_code_null);
			validEt.requestFocus();
		} else if (validCode.length() != 4) {
			isValid = false;
			ToastUtil.showToastRes(context,
					 R.string.valid_code_len_invalid);
		} else if (!inputPhone.equals(phoneNumber)) {
			isValid = false;
			ToastUtil.showToastRes(context,
					R.string.valid_code_unmatch_phone);
		} else if (validCode.equals(sendValidCode)) {
			SetPwdActivity.showSetPwdActivity(context, phoneNumber);
		} else {
			isValid = false;
			ToastUtil.showToastRes(context, R.string.valid_code_error);
		}

		if (!isValid) {
			AnimUtils.shakeHorAnimTen(btnGetValidCode);
		}
	}

	private void validExistLoginIdFail() {
		ToastUtil.showToastRes(context, R.string.request_fail_later_retry);
		validTipsTv.setText(R.string.request_fail_later_retry);
		nextBtn.setEnabled(false);
		btnGetValidCode.sendFail();
	}

	private void validExistLoginId() {
		btnGetValidCode.ready();
		validTipsTv.setText(R.string.validing_phone);
		nextBtn.setEnabled(false);
		Boolean isExist = existPhones.get(phoneNumber);
		if (isExist == null) {
			InterfaceFactory.existLoginId(getApplicationContext(), phoneNumber,
					new OnRequestListener<Boolean>() {
						@Override
						public void onResult(int requestCode,
								String errorMessage, Boolean result) {
							if (requestCode == 0) {
								existPhones.put(phoneNumber, result);
								if (result) {
									existPhone();
								} else {
									requestValidcode();
								}
							} else {
								validExistLoginIdFail();
							}
						}
					});
		} else {
			if (isExist) {
				existPhone();
			} else {
				requestValidcode();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (smsBroadcast != null) {
            unregisterReceiver(smsBroadcast);
        }
	}

	public static void showRegisterActivity(Context context) {
		context.startActivity(new Intent(context, RegisterActivity.class));
	}

	

	@Override
	protected void btnLeftClick() {
		super.btnLeftClick();
		this.finish();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			startVerificationCode();
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == btnGetValidCode) {

			if (ToastUtil.isNotHasNetWorkTips(context)) {
				return;
			}
			phoneNumber = etPhone.getText().toString().trim();
			if (validInput()) {
				validExistLoginId();
			}
		} else if (v == nextBtn) {
			if (ToastUtil.isNotHasNetWorkTips(context)) {
				return;
			}
			phoneNumber = etPhone.getText().toString().trim();
			if (validInput()) {
				startVerificationCode();
			}
		}
	}
}

package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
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
import android.widget.Toast;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.broadcast.SmsReceiver;
import com.elbevik.android4g2.util.FormatUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.TimerButton;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.HashMap;

public class ForgetSmsPwdActivity extends ActivityBase implements View.OnClickListener, TextView.OnEditorActionListener {
    private TextView validTipsTv;
    private String phoneNumber;
    private EditText validEt;
    private TimerButton btnGetValidCode;
    private Button nextBtn;
    private EditText etPhone;
    private String vid;
    private HashMap<String,Boolean> existPhones = new HashMap<>();
    private SmsReceiver smsBroadcast = new SmsReceiver();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_validcode);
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
            public void onSms(String code) {
                validEt.setText(code);
            }
        });
        registerReceiver(smsBroadcast, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }
    public boolean validInput() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.phone_not_null));
            return false;
        } else if (!FormatUtils.isMobileNO(phoneNumber)) {
            ToastUtil.showToastRes(
                    getApplicationContext(), R.string.not_valid_phone_string);
            return false;
        } else {
            return true;
        }
    }
    private void requestValidcode() {
        btnGetValidCode.ready();
        InterfaceFactory.resetPwdFirstStep(
                context, phoneNumber, new OnRequestListener<String>() {
                    public void onResult(int code, String msg, String result) {
                        if (code == 0) {
                            vid = result;
                            mUiHandler.sendEmptyMessage(1);
                        } else {
                            mUiHandler.obtainMessage(-1, msg).sendToTarget();
                        }
                    }
                });
    }
    private void sendValidCodeSuccess() {
        String tips = String.format(ResourceUtil.getString(context,R.string.reg_validcode_tips),phoneNumber);
        SpannableString spanableInfo = new SpannableString(tips);
        int start = tips.indexOf(phoneNumber);
        spanableInfo.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context,R.color.pink)), start,start+phoneNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new RelativeSizeSpan(2), start,start+phoneNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), start,start+phoneNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        validTipsTv.setText(spanableInfo);
        nextBtn.setEnabled(true);
        validEt.requestFocus();
        btnGetValidCode.sendSuccess();
    }
    private void sendValidCodeFail(String msg) {
        btnGetValidCode.sendFail();
        if (!TextUtils.isEmpty(msg)) {
            validTipsTv.setText(msg);
            ToastUtil.showToast(context, msg);
        } else {
            validTipsTv.setText(R.string.get_validcode_fail);
            ToastUtil.showToastRes(context, R.string.get_validcode_fail);
        }
    }
    private void startVerificationCode() {
        final String code = validEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToastRes(context, R.string.valid_code_null);
            return;
        }
        if (code.length() != 4) {
            ToastUtil.showToastRes(
                    context, R.string.valid_code_len_invalid);
            return;
        }
        ToastUtil.showProgressDialog(this);
        InterfaceFactory.resetPwdSecondStep(
                context, vid, code, new OnRequestListener<Boolean>() {
                    @Override
                    public void onResult(int ret, String msg, Boolean data) {
                        ToastUtil.hideProgressDialog(ForgetSmsPwdActivity.this);
                        if (ret == 0) {
                            PhoneResetPwdActivity.showPhoneResetPwdActivity(ForgetSmsPwdActivity.this, vid, phoneNumber, code);
                            finish();
                        } else {
                            Message message = mUiHandler.obtainMessage(2, msg);
                            mUiHandler.sendMessage(message);
                        }
                    }
                });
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
        Boolean exist = existPhones.get(phoneNumber);
        if(exist == null){
            InterfaceFactory.existLoginId(getApplicationContext(), phoneNumber, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int ret, String msg, Boolean exist) {
                    if(ret == 0){
                        existPhones.put(phoneNumber, exist);
                        if(exist){
                            requestValidcode();
                        }else{
                            userNotExist();
                        }
                    }else{
                        validExistLoginIdFail();
                    }
                }
            });
        }else{
            if(!exist){
                userNotExist();
            }else{
                requestValidcode();
            }
        }
    }
    private void userNotExist(){
        btnGetValidCode.sendFail();
        validTipsTv.setText(R.string.user_not_exist_tips);
        ToastUtil.showToastRes(context, R.string.user_not_exist);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(smsBroadcast != null){
            unregisterReceiver(smsBroadcast);
        }
    }
    public static void showForgetSmsPwdActivity(Context context){
        context.startActivity(new Intent(context, ForgetSmsPwdActivity.class));
    }
    @Override
    protected void btnLeftClick() {
        super.btnLeftClick();
        finish();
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
                case 2:
                    Toast.makeText(
                            getApplicationContext(),
                            msg.obj.toString(),
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            startVerificationCode();
        }
        return true;
    }
    @Override
    public void onClick(View v) {
        if (v == btnGetValidCode) {
            phoneNumber = etPhone.getText().toString().trim();
            if (validInput()) {
                validExistLoginId();
            }
        } else if (v == nextBtn) {
            startVerificationCode();
        }
    }
}

package com.elbevik.android4g2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;

public class ForgetPwdEnterActivity extends ActivityBase implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_enter);

        findViewById(R.id.layout_email_find).setOnClickListener(this);
        findViewById(R.id.layout_sms_find).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_email_find:
                startActivity(new Intent(context, ForgetEmailPasswordActivity.class));
                finish();
                break;
            case R.id.layout_sms_find:
                startActivity(new Intent(context, ForgetSmsPwdActivity.class));
                finish();
                break;
        }
    }
}

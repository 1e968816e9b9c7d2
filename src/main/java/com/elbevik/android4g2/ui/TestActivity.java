package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;

public class TestActivity extends ActivityBase implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    public void onClick(View view) {
    }
}

package com.elbevik.android4g2.ui;

import android.os.Bundle;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;

public class SleepDetailActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sleep_detail);
		
	}

}

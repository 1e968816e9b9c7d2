package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;

public class SysNoticeMsgActivity extends ActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysnotice_list);
	}
	
	public static void show(Context context) {
		Intent intent = new Intent(context, SysNoticeMsgActivity.class);
		context.startActivity(intent);
	}

}

package com.zalvelio.sportwatch.dfu;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes itself right after being created.
 */
public class NotificationActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}

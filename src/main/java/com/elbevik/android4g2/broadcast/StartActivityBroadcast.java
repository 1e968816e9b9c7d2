package com.elbevik.android4g2.broadcast;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.SplashActivity;

public class StartActivityBroadcast extends BroadcastReceiver {
	public static final String KEY_BUNDLE = "KEY_BUNDLE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ActivityStack.getInstance().isInStackActivity(MainActivity.class)) {
			Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
			notifyIntent.setComponent(new ComponentName(context, MainActivity.class));
			notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(notifyIntent);
		} else {
			Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
			Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
			notifyIntent.setComponent(new ComponentName(context, SplashActivity.class));
			notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			if (bundle != null)
				notifyIntent.putExtra(KEY_BUNDLE, bundle);
			notifyIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(notifyIntent);
		}
	}
}

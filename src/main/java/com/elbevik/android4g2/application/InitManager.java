package com.elbevik.android4g2.application;

import android.app.Activity;

import com.mob.MobSDK;

public class InitManager {
	public static void init(Activity activity){
		MobSDK.init(activity.getApplication());
	}
}

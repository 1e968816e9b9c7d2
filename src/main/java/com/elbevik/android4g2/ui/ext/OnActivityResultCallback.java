package com.elbevik.android4g2.ui.ext;

import android.app.Activity;
import android.content.Intent;

public interface OnActivityResultCallback {
	int requestCode();
	void onStartActivity(Activity activity);
	void onActivityResult(int requestCode, int resultCode, Intent data);
}

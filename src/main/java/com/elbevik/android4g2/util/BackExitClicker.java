package com.elbevik.android4g2.util;

import android.app.Activity;
import android.view.KeyEvent;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.widget.ToastUtil;

public class BackExitClicker {
    private Activity _activity;
    private long backClickTime = 0;

    public BackExitClicker(Activity activity) {
        this._activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long secondClickTime = System.currentTimeMillis();
            long clickTime = secondClickTime - backClickTime;
            if (clickTime < 2000) {
                _activity.finish();
            } else {
                backClickTime = secondClickTime;
                ToastUtil.showToastRes(_activity, R.string.tips_exit);
            }
            return true;
        }
        return false;
    }
}

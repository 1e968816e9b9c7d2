package com.elbevik.android4g2.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevik.android4g2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SleepHistoryActivity_ViewBinding implements Unbinder {
  private SleepHistoryActivity target;

  @UiThread
  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target, View source) {
    this.target = target;

    target.lv_sleep_history = Utils.findRequiredViewAsType(source, R.id.lv_sleep_history, "field 'lv_sleep_history'", ListView.class);
    target.my_refresh_layout = Utils.findRequiredViewAsType(source, R.id.my_refresh_layout, "field 'my_refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_sleep_history = null;
    target.my_refresh_layout = null;
  }
}

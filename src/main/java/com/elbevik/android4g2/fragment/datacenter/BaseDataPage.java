package com.elbevik.android4g2.fragment.datacenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;

import java.util.Calendar;

public abstract class BaseDataPage {
    protected View rootView;
    protected Activity context;
    protected int watchId;
    private Handler mHandler;

    public BaseDataPage(Activity context, int watchId) {
        this.context = context;
        this.watchId = watchId;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handMessage(msg);
            }
        };
    }

    protected void handMessage(Message msg) {

    }

    public String getCurrMonth () {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        return (year - 2000) + "" + (month<10?"0"+month:month);
    }

    protected void sendMessage(int what, String obj) {
        Message msg = mHandler.obtainMessage(what, obj);
        mHandler.sendMessage(msg);
    }

    public abstract void initView();
    protected abstract void initData();
    public abstract void loadData();
    public abstract void clearData();

    public View getRootView() {
        return rootView;
    }

    public void displayPage(LinearLayout linearLayout) {
        boolean add = false;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (rootView.getParent() == null) {
            linearLayout.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            add = true;
        } else if (rootView.getParent() != linearLayout) {
            ((LinearLayout)rootView.getParent()).removeView(rootView);
            linearLayout.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            add = true;
        }
        if (add || rootView.getVisibility() == View.GONE) {
            rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in));
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

}

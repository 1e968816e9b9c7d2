package com.elbevik.android4g2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.elbevik.android4g2.R;

@SuppressLint("ValidFragment")
public class HomeUnkownContent extends BaseHomeContent {

	private View rootView;
	private Activity activity;

	public void initFindView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.fragment_home_content_unkown, null);
	}

	public HomeUnkownContent() {
	}

	public HomeUnkownContent(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getRootView() {
		if (rootView == null) {
			initFindView();
		}
		return rootView;
	}

	@Override
	public void displayTimeAndKcal() {
	}

	@Override
	public void loadData() {
	}
}

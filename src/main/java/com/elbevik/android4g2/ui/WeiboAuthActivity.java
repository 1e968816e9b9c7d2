package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.InitManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.widget.SwitchView;

import java.util.HashMap;

public class WeiboAuthActivity extends ActivityBase {
	private SwitchView btnSinaSwitch;
	private SwitchView btnTencentSwitch;

	private TextView tvSinaTitle, tvTencentTitle;

	private SinaWeibo mSinaWeibo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_weibo_auth);
		
		InitManager.init(this);
		
		mSinaWeibo = new SinaWeibo();

		initData();

	}

	private void initData() {
		tvSinaTitle = (TextView) findViewById(R.id.fragment_weibo_auth_sina_tv_title);
		btnSinaSwitch = (SwitchView) findViewById(R.id.fragment_weibo_auth_sina_btn_switch);
		bindSinaData();
	}

	private void bindSinaData() {
		tvSinaTitle.setText(R.string.sina_weibo);

		btnSinaSwitch.setChecked(mSinaWeibo.isAuthValid());
		btnSinaSwitch.setEnabled(checkEnable(mSinaWeibo));
		btnSinaSwitch.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {

			@Override
			public void onSwitch(SwitchView v, boolean isChecked) {
				performAuth(!mSinaWeibo.isAuthValid(), mSinaWeibo);
			}
		});
	}

	private boolean checkEnable(Platform platform) {
		boolean result = false;
		String platFormName = platform.getName();
		try {
			if (TencentWeibo.NAME.equals(platFormName)) {
				result = AppStudio.getInstance().getLoginEntity().getUser()
						.getLoginId().startsWith("qqweibo_");
				result = !result;
			}

			if (SinaWeibo.NAME.equals(platFormName)) {
				result = AppStudio.getInstance().getLoginEntity().getUser()
						.getLoginId().startsWith("sinaweibo_");
				result = !result;
			}

		} catch (Exception e) {
		}
		return result;
	}

	public void performAuth(boolean isNeedAuth, Platform plat) {
		if (isNeedAuth) {
			authorize(plat);
		} else {
			plat.removeAccount(true);
			bindSinaData();
		}
	}

	private void authorize(Platform plat) {
		plat.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform plat, int action, Throwable t) {
				new Handler(context.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						showToast(com.elbevik.android4g2.R.string.authorize_fail);
						dismissProgressDialog();
						bindSinaData();
					}
				});
			}

			@Override
			public void onComplete(Platform plat, int action,
					HashMap<String, Object> res) {
				new Handler(context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						showToast(com.elbevik.android4g2.R.string.authorize_success);
						dismissProgressDialog();
						bindSinaData();
					}
				});
			}

			@Override
			public void onCancel(Platform plat, int action) {
				new Handler(context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						showToast(com.elbevik.android4g2.R.string.authorize_cancel);
						dismissProgressDialog();
						bindSinaData();
					}
				});
			}
		});
		plat.SSOSetting(false);
		plat.showUser(null);
	}
}

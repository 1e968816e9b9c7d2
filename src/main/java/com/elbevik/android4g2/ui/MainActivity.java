package com.elbevik.android4g2.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.com.DataUpdateNotify;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.MsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.broadcast.StartActivityBroadcast;
import com.elbevik.android4g2.entities.msg.AllMsgNum;
import com.elbevik.android4g2.extcmd.findphone.FindPhoneManager;
import com.elbevik.android4g2.extcmd.Running.RunningManager;
import com.elbevik.android4g2.extcmd.takephotos.TakePhotoManager;
import com.elbevik.android4g2.fragment.FragmentManageCenter;
import com.elbevik.android4g2.fragment.FragmentManageCenter.Fragments;
import com.elbevik.android4g2.fragment.HomeFragment;
import com.elbevik.android4g2.fragment.MeFragment;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.CallbackService;
import com.elbevik.android4g2.util.BackExitClicker;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.widget.proxy.SearchWatchProxy;
import com.elbevik.android4g2.zaidl.ICallbackService;

/** the logged-in home: Home, Data, Find, Me and Settings in tabs; holds the link to the watch service */
public class MainActivity extends ActivityBase implements View.OnClickListener, MsgManager.OnNewMsgListener {
	private static final Fragments[] TAB_FRAGMENTS = {Fragments.Home, Fragments.Data, Fragments.Find,
			Fragments.Me, Fragments.Setting};

	private View[] tabs;
	private int currentTab = -1;
	private BackExitClicker backExitClicker;
	private FindPhoneManager findPhoneManager;
	private ICallbackService callbackService;
	private boolean callbackBound;

	private final ServiceConnection callbackConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			callbackService = ICallbackService.Stub.asInterface(binder);
			if (callbackService == null) {
				return;
			}
			try {
				callbackService.doBindRequestService();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			callbackService = null;
		}
	};

	/** Home shows the account's watches as they change (bound, renamed, unbound) */
	private final OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int code, String msg, LoginEntity entity) {
			if (code == 0 && FragmentManageCenter.getInstance().haveFragment(Fragments.Home)) {
				((HomeFragment) FragmentManageCenter.getInstance().getFragment(Fragments.Home)).reflash(false);
			}
		}
	};

	/** Home shows the records of a sync that has ended (from the watch or the cloud) */
	private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (FragmentManageCenter.getInstance().haveFragment(Fragments.Home)) {
				((HomeFragment) FragmentManageCenter.getInstance().getFragment(Fragments.Home)).reflash(true);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_data), findViewById(R.id.tab_find),
				findViewById(R.id.tab_me), findViewById(R.id.tab_set)};
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		backExitClicker = new BackExitClicker(this);

		BLEManagerProxy.getInstance().registerCallbackReceiver(this);
		ContextCompat.registerReceiver(this, syncReceiver, new IntentFilter(DataUpdateNotify.ACTION_SYNC_SUCCESS), ContextCompat.RECEIVER_NOT_EXPORTED);
		Intent service = new Intent(this, CallbackService.class);
		startService(service);
		callbackBound = bindService(service, callbackConnection, BIND_AUTO_CREATE);
		InterfaceFactory.initMain();
		findPhoneManager = new FindPhoneManager(this);
		findPhoneManager.registerBroadcastReceiver();
		TakePhotoManager.getInstance().register(this);
		RunningManager.getInstance().register(this);
		MsgManager.getInstance().regOnNewMsgListener(this);

		showTab(0);
		InterfaceFactory.regLoginEntityListener(this, loginListener);
		if (InterfaceFactory.isOnline() && !ShareData.hasNotifyBindWechat(this)) {
			BindWechatActivity.show(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		Bundle bundle = intent.getBundleExtra(StartActivityBroadcast.KEY_BUNDLE);
		if (bundle != null && RequestConstant.ACTION_FIND_PHONE.equals(bundle.getString(RequestConstant.ACTION_FIND_PHONE))) {
			// registering again reads the find-phone request of the new intent
			findPhoneManager.destory();
			findPhoneManager.registerBroadcastReceiver();
		}
	}

	@Override
	protected void onDestroy() {
		MsgManager.getInstance().removeOnNewMsgListener(this);
		InterfaceFactory.removeLoginEntityListener(loginListener);
		TakePhotoManager.getInstance().unregister(this);
		RunningManager.getInstance().unregister(this);
		findPhoneManager.destory();
		if (callbackService != null) {
			try {
				callbackService.doUnBindRequestService();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (callbackBound) {
			unbindService(callbackConnection);
		}
		stopService(new Intent(this, CallbackService.class));
		BLEManagerProxy.getInstance().unregisterCallbackReceiver(this);
		unregisterReceiver(syncReceiver);
		InterfaceFactory.destoryMain();
		FragmentManageCenter.getInstance().clear();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		if (index == currentTab) {
			return;
		}
		currentTab = index;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		FragmentManageCenter.getInstance().transFragment(getSupportFragmentManager(), TAB_FRAGMENTS[index]);
	}

	/** the Data tab is hidden for watches without day data */
	public void setDataFragmentVisiable(boolean visible) {
		tabs[1].setVisibility(visible ? View.VISIBLE : View.GONE);
		if (!visible && currentTab == 1) {
			showTab(0);
		}
	}

	@Override
	public void onNewMsgCount(AllMsgNum msgNum) {
		TextView findTab = (TextView) tabs[2];
		GradientDrawable dot = null;
		if (msgNum != null && msgNum.getAllMessageNumber() > 0) {
			int size = DeviceUtils.dip2px(this, 8);
			dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(0xFFE53935);
			dot.setSize(size, size);
		}
		findTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dot, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SearchWatchProxy.REQUEST_ENABLE_BT) {
			if (resultCode == RESULT_OK) {
				new SearchWatchProxy(this).initSearchDialog();
			} else {
				showToast(R.string.bluetooth_open_fail);
			}
			return;
		}
		FragmentManageCenter center = FragmentManageCenter.getInstance();
		if (center.haveFragment(Fragments.Me)) {
			// the background picker of the Me page starts its pickers from this activity
			((MeFragment) center.getFragment(Fragments.Me)).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return backExitClicker.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}
}

package com.elbevik.android4g2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.fragment.FragmentManageCenter;
import com.elbevik.android4g2.fragment.HomeFragment;
import com.elbevik.android4g2.listviews.adapter.MyDevicesListViewAdapter;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullToRefreshListView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.SearchWatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MyDevicesActivity extends ActivityBase{
	
	private PullToRefreshListView listView;
	private List<WatchEntity> listViewDataSource;
	private MyDevicesListViewAdapter listViewAdapter;

	private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int errorCode, String errorMessage, LoginEntity loginEntity) {
			if (errorCode == 0) {
				initData();
			}
		}
	};
	
	private OnDeviceConnectListener listener = new OnDeviceConnectListener() {
		@Override
		public void onConnect(int state, BluetoothDeviceSearchResult result) {
			reflash();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydevices);
		tvBtnRight.setText(R.string.add_device);
		listView = (PullToRefreshListView) findViewById(R.id.fragment_mydevices_listview);
		listView.setSelector(R.color.tran);
		listView.setPullToRefreshEnable(InterfaceFactory.isOnline());
		listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				InterfaceFactory.queryUserWatchs(context, new OnRequestListener<WatchEntity[]>() {
					@Override
					public void onResult(int errorCode, String errorMessage, WatchEntity[] result) {
						listView.onRefreshComplete();
						if(errorCode == 0){
							ToastUtil.showToastRes(context, R.string.updating_success);
						} else {
							ToastUtil.showToastRes(context, R.string.updating_fail);
						}
					}
				});
			}
		});
		listViewDataSource = new ArrayList<WatchEntity>();
		listViewAdapter = new MyDevicesListViewAdapter(this, listViewDataSource, this);
		listView.setAdapter(listViewAdapter);
		listView.setSelector(R.color.tran);
		bindingWatchProxy = new SearchWatchProxy(this);
		InterfaceFactory.regLoginEntityListener(this, loginListener);
		BLEManagerProxy.getInstance().registerGlobalListener(listener);
	}
	
	private void reflash(){
		if(listViewAdapter != null) listViewAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BLEManagerProxy.getInstance().removeGlobalListener(listener);
		InterfaceFactory.removeLoginEntityListener(loginListener);
	}

	/********************************************* 请求，回调 *******************************************/
	
	public void deleteWatch(WatchEntity entity) {
		showProgressDialog();
		InterfaceFactory.delWatch(this, entity, new OnRequestListener<Void>() {
			@Override
			public void onResult(int errorCode, String errorMessage, Void result) {
				if (errorCode == 0) {
					ToastUtil.showToastRes(context, R.string.del_success);
					reflashHomeFragment();
				} else {
					ToastUtil.showFailToast(context);
				}
				dismissProgressDialog();
			}
		});
	}
	
	private void reflashHomeFragment() {
		HomeFragment fragment = (HomeFragment)FragmentManageCenter.getInstance().getFragment(FragmentManageCenter.Fragments.Home);
		fragment.reflash(false);
	}
	
	public void renameWatch(WatchEntity entity, String value) {
		entity.setDetail(value);
		showProgressDialog();
		InterfaceFactory.modWatch(this, entity, new OnRequestListener<Void>() {
			@Override
			public void onResult(int errorCode, String errorMessage, Void result) {
				dismissProgressDialog();
				if (errorCode == 0) {
					reflashHomeFragment();
					ToastUtil.showToastRes(MyDevicesActivity.this, R.string.updateSuc);
				} else {
					ToastUtil.showToastRes(MyDevicesActivity.this, R.string.updateFail);
				}
			}
		});		
	}
	
	private void initData(){
		listViewDataSource.clear();
		for(WatchEntity watch : AppStudio.getInstance().getLoginEntity().getWatch()){
			LogPrinter.e("watch :" + watch);
			listViewDataSource.add(watch);
		}
		listViewAdapter.notifyDataSetChanged();
	}

	/********************************************** Bluetooth **********************************************/
	
	private SearchWatchProxy bindingWatchProxy;
	
	@Override
	protected void btnRightClick() {
		super.btnRightClick();
		bindingWatchProxy.initSearchDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// request code used when asking the user to enable Bluetooth
		case 999:
			if (resultCode == Activity.RESULT_OK) {
				bindingWatchProxy.showSearchDialog();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(context, "open bluetooth????", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}

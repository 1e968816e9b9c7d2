package com.elbevik.android4g2.widget.proxy;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.dialog.InputDialog;
import com.elbevik.android4g2.dialog.SearchDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.dialog.SyncDialog;
import com.elbevik.android4g2.listviews.adapter.SearchDeviceListAdapter;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.service.CallbackService;
import com.elbevik.android4g2.service.WatchSearchConnectAdapter;
import com.elbevik.android4g2.ui.ext.WatchS3PointerTimeSetterProxy;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索手表推到绑定代理类
 */
public class SearchWatchProxy extends WatchSearchConnectAdapter {
	private Activity context;
	private Handler mSearchHandler,mConnectHandler;
	private SearchDeviceListAdapter dialogListViewAdapter;
	private List<BluetoothDeviceSearchResult> dialogListViewDataSource;
	public static final int REQUEST_ENABLE_BT = 999; // 蓝牙设备请求码用于判断蓝牙开启操作的回调
	private SearchDialog deviceListDialog;
	private String securityCode;
	private InputDialog matchCodeDialog;
	private boolean sendClearSuccess = false;
	private String mUUID;
	private ShowMsgDialog showMsgDialog;
	private BluetoothDeviceSearchResult currWatch;
	
	public SearchWatchProxy(Activity context) {
		super();
		this.context = context;
		init();
	}
	
	private void showDefaultProgressDialog(){
		ToastUtil.showProgressDialog(context, R.string.loading_msg);
	}
	
	private void dismissProgressDialog(){
		ToastUtil.hideProgressDialog(context);
	}
	
	private void init(){
		mSearchHandler = new Handler(AppStudio.getInstance().getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case -2: // 搜索出错
					ToastUtil.showToastRes(context, R.string.bluetooth_open_fail_and_retry);
					if (matchCodeDialog != null) {
						matchCodeDialog.dismiss();
					}
					break;
				case 1://搜索到设备
					BluetoothDeviceSearchResult newDevice = (BluetoothDeviceSearchResult) msg.obj;
					boolean exist = false;
					if (dialogListViewDataSource != null) {
						Iterator<BluetoothDeviceSearchResult> iterator = dialogListViewDataSource.iterator();
						while(iterator.hasNext()){
							BluetoothDeviceSearchResult result = null;
							result = iterator.next();
							if(result.getName().equals(newDevice.getName())&&result.getDevice().getAddress().equals(newDevice.getDevice().getAddress())){
								exist = true;
								break;
							}
						}
					}
					if (!exist) {
						dialogListViewDataSource.add(newDevice);
					}
					dialogListViewAdapter
							.notifyDataSetChanged();
					break;
				case 2:
				case 3:
					// 搜索完毕或者无设备
					deviceListDialog
							.showProgressBar(View.GONE);
					deviceListDialog
							.setProgressText(R.string.search_done);
					break;
				case 0: // 开始搜索
					deviceListDialog
							.showProgressBar(View.VISIBLE);
					deviceListDialog
							.setProgressText(R.string.searching_watch);
					break;
				}
			}
		};
		mConnectHandler = new Handler(AppStudio.getInstance().getMainLooper()){
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				switch(msg.what){
				case 0: // 连接成功
					ToastUtil.showToastRes(context, R.string.connect_success);
					if (WatchUtils.isDaFit(currWatch)) {
						addWactch();
					} else {
						sendMatchCode();
					}
					break;
				case -1: // 连接失败
					currWatch = null;
					ToastUtil.showToastRes(context, R.string.connect_fail);
					initSearchDialog();
					break;
				}
			}
		};
		

		dialogListViewDataSource = new ArrayList<BluetoothDeviceSearchResult>();
		dialogListViewAdapter = new SearchDeviceListAdapter(context,
				dialogListViewDataSource);
	}
	
	/*绑定搜索设备dialog*/
	public void initSearchDialog() {
		boolean isBlueEnabled = false;
		// 获得蓝牙适配器
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if(bluetoothManager!=null){
			isBlueEnabled = bluetoothManager.getAdapter().isEnabled();
			// 判断是否有蓝牙，以及已打开
			if (!isBlueEnabled) { // 如果没开启
				// 开启蓝牙，会回调onActivityResult()
				Intent a = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE); // 打开蓝牙
				context.startActivityForResult(a, REQUEST_ENABLE_BT);
			}
		}
		
		if (deviceListDialog == null) {
			deviceListDialog = new SearchDialog(context);

			deviceListDialog
					.setOnOperateListener(new SearchDialog.OnOperateListener() {
						@Override
						public void onCloseClick() {
							// 手动点击关闭时，停止搜索
							CallbackService.getInstance().stopSearchAndAutoConnect();
							deviceListDialog.cancel();
						}

						@Override
						public void onItemClick(
								AdapterView<?> parent,
								View view, int position,
								long id) {
							showDefaultProgressDialog();
							BluetoothDeviceSearchResult device = dialogListViewDataSource
									.get(position);
							CallbackService.getInstance().connect(device, new WatchSearchConnectAdapter() {
								@Override
								public void onConnect(int status,
										BluetoothDeviceSearchResult result) {
									currWatch = result;
									mConnectHandler.sendEmptyMessage(status);
								}
							});
							deviceListDialog.dismiss();
						}
					});

			deviceListDialog
					.setListViewAdapter(dialogListViewAdapter);
		}

		if (isBlueEnabled) {
			showSearchDialog();
		}
	}
	
	/**
	 * 显示搜索dialog
	 */
	public void showSearchDialog(){
		deviceListDialog.show();
		deviceListDialog
				.setProgressText(R.string.searching_watch);
		dialogListViewDataSource.clear();
		dialogListViewAdapter.notifyDataSetChanged();
		penddingSearch();
	}
	
	private void penddingSearch() {
		// 服务未就绪或搜索未启动时，延迟重试
		mConnectHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(CallbackService.getInstance() != null){
					if (!CallbackService.getInstance().startSearch(SearchWatchProxy.this)) {
						penddingSearch();
					}
				} else{
					penddingSearch();
				}
			}
		}, 500);
	}
	
	/*输入配对码*/
	private void showMatchCodeDialog() {
			matchCodeDialog = new InputDialog(context);
			matchCodeDialog.setCloseTouchable(false);
			matchCodeDialog.setInputDialogTitle(ResourceUtil.getString(context, R.string.match_device));
			matchCodeDialog.setInputHint(ResourceUtil.getString(context, R.string.input_match_code));
			matchCodeDialog.setInputType(2);
			matchCodeDialog.setOnInputCompleteListener(new InputDialog.OnInputCompleteListener() {
				@Override
				public void onInputComplete(String input) {
					// 配对码一致则添加手表，否则断开连接
					if(input.equals(securityCode)){
						addWactch();
					}else{
						matchFailOrCancel();
					}
				}
			});
			matchCodeDialog.setOnInputCancelListener(new InputDialog.OnInputCancelListener() {
				
				@Override
				public void onCancel() {
					matchFailOrCancel();
				}
			});
			matchCodeDialog.show();
		
	}
	
	/**
	 * 添加手表到账户
	 */
	private void addWactch(){
		showDefaultProgressDialog();
		/*clear match code*/
		if(!WatchUtils.isThridPartDevice(currWatch.getRealType())){
			BluetoothLERequestProxy.clearMatchCode(new OnBleRequestCallback<String>() {

				@Override
				public void onCallback(int status, String t) {
				}
			});
		}
		
		WatchEntity watch = new WatchEntity();
		String nickname = AppStudio.getInstance().getLoginEntity().getUser().getNickName();
		watch.setDetail(TextUtils.isEmpty(nickname) ? "EZON" : nickname );
		watch.setName(currWatch.getName().split("_")[0]);
		watch.setType(currWatch.getRealType());
		watch.setUuid(currWatch.getName().substring(currWatch.getName().indexOf("_") + 1));
		InterfaceFactory.addNewWatch(context, watch, new OnRequestListener<WatchEntity>() {
			@Override
			public void onResult(int code, String msg, WatchEntity result) {
				dismissProgressDialog();
				// 手表添加成功
				if (code == 0) {
					ToastUtil.showToastRes(context, R.string.bind_phone_success);
					perforeSync();
				} else {
					if(!TextUtils.isEmpty(msg)){
						ToastUtil.showToast(context, msg);
					}else{
						ToastUtil.showToastRes(context, R.string.bind_phone_fail);
					}
					
					LogPrinter.e("addNewWatch disconnect....");
					CallbackService.getInstance().disconnect();
					initSearchDialog();
				}
				
			}
		});
	}
	
	private void perforeSync(){
		if(WatchUtils.isDaFit(currWatch)){ //如果是DaFit产品，直接显示同步界面
			SyncDialog.showSyncDialogFirst(context);
			return;
		}
		if(currWatch.isE2Protocol()){// 如果是e2产品，直接显示同步界面
			SyncDialog.showSyncDialogFirst(context);
			return;
		}
		BluetoothLERequestProxy.checkS3IsResultState(new OnBleRequestCallback<Boolean>() {

			@Override
			public void onCallback(int status, Boolean t) {
				if(status == 0 && t != null){
					if(t){ //需先设置指针时间
						performTimeSetting();
					} else{
						SyncDialog.showSyncDialogFirst(context);
					}
				} 
			}
		});
	}
	
	private void performTimeSetting(){
		WatchS3PointerTimeSetterProxy proxy = new WatchS3PointerTimeSetterProxy();
		proxy.setOnTimeSetResultListener(new WatchS3PointerTimeSetterProxy.OnTimeSetResultListener() {
			@Override
			public void onResult(boolean suc) {
				SyncDialog.showSyncDialogFirst(context);
			}
		});
		proxy.startS3PointerSetActivity();
	}
	
	
	
	private void matchFailOrCancel(){
		//配对失败断开连接
		sendClearSuccess = false;
		BluetoothLERequestProxy.clearMatchCode(new OnBleRequestCallback<String>() {
			
			@Override
			public void onCallback(int status, String t) {
				disconnect();
			}
		});
		//清除配对码无回调时，延时后仍断开连接
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				disconnect();
				
			}
		}, 1500);
	}
	
	private void disconnect(){
		if(sendClearSuccess){
			return;
		}
		sendClearSuccess = true;
		LogPrinter.e("search disconnect");
		CallbackService.getInstance().disconnect();
		initSearchDialog();
	}
	
	private void sendMatchCode(){
		showDefaultProgressDialog();
		sendDeviceInfo();
	}
	
	private void sendDeviceInfo(){
		/*如果是E2产品，直接发送配对码*/
		if(currWatch != null && currWatch.isE2Protocol()){
			perforeSend();
			return;
		}
		BluetoothLERequestProxy.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {
			
			@Override
			public void onCallback(int status, WatchTypeHolder t) {
				if(status == 0){
					perforeSend();
				} else{
					LogPrinter.e("sendMatchCode getDeviceTypeCode FAIL....");
					CallbackService.getInstance().disconnect();
					initSearchDialog();
					dismissProgressDialog();
				}
				
				
			}
		});
	}
	
	private void perforeSend(){
		BluetoothLERequestProxy.sendMatchCode(new OnBleRequestCallback<String>() {
			@Override
			public void onCallback(int status, 
					String t) {
				LogPrinter.e("SearchWatchProxy status :" + status + ",t :" + t);
				if(status == 0){
					if(currWatch != null && WatchUtils.is017(currWatch.getRealType())){
						mUUID = t;
						showMatchUUIDDialog();
					}else{
						securityCode = t;
						showMatchCodeDialog();
					}
				} else{
					LogPrinter.e("sendMatchCode disconnect....");
					Log.d("SearchWatchProxy", "sendMatchCode disconnect.");
					CallbackService.getInstance().disconnect();
					initSearchDialog();
				}
				dismissProgressDialog();
			}
		});
	}
	
	/* 显示设备UUID确认框 */
	private void showMatchUUIDDialog(){
		showMsgDialog = new ShowMsgDialog(context);
		showMsgDialog.setMsgText(context.getString(R.string.str_cur_device_uuid)+mUUID);
		showMsgDialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
			@Override
			public void onEnsure() {
				addWactch();
			}
		});
		showMsgDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				matchFailOrCancel();
			}
		});
		showMsgDialog.show();
	}

	@Override
	public void onSearch(int status, BluetoothDeviceSearchResult device) {
		switch(status){
		case 0:
		case -2:
			mSearchHandler.sendEmptyMessage(status);
			break;
		case 1:
			//跳过已绑定的设备
			WatchEntity[] watchs = AppStudio.getInstance().getLoginEntity().getWatch();
			for( WatchEntity w :watchs){
				if(device.compare(w.getType(),w.getUuid())){
					return;
				}
			}
			Message mst = mSearchHandler.obtainMessage(status, device);
			mSearchHandler.sendMessage(mst);
			break;
		case 3:
		case 2:
			mSearchHandler.sendEmptyMessage(status);
			break;
		}
		
	}

	public void cancel() {
		
	}
	
	
}

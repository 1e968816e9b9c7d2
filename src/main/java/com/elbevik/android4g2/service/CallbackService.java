package com.elbevik.android4g2.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalvelio.sportwatch.ble.MainService;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.zaidl.ICallbackService;
import com.elbevik.android4g2.zaidl.IRequestService;

public class CallbackService extends Service{
	
	private static CallbackService mInstance;
	private IRequestService mRequestService;
	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			LogPrinter.i("CallbackService IRequestService onServiceConnected");
			mRequestService = IRequestService.Stub.asInterface(binder);
		}
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogPrinter.i("CallbackService IRequestService onServiceDisconnected");
			mRequestService = null;
		}
	};
	
	private ICallbackService.Stub mBindStub = new ICallbackService.Stub() {

		@Override
		public void doBindRequestService() throws RemoteException {
			if(mRequestService==null) {
				Intent service = new Intent(getApplicationContext(), MainService.class);
				bindService(service, mConnection, BIND_IMPORTANT|BIND_AUTO_CREATE);
			}
		}

		@Override
		public void doUnBindRequestService() throws RemoteException {
			if(mRequestService!=null) {
				LogPrinter.e("mRequestService.doUnBindCallService .....");
				unbindService(mConnection);
				mRequestService = null;
			}
		}
	};
	
	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mInstance = null;
	}
	
	public static CallbackService getInstance() {
		return mInstance;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBindStub;
	}
	
	public void startSync() {
		if(mRequestService==null) {
			return ;
		} else {
			try {
				mRequestService.startSync();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void stopSync() {
		if(mRequestService==null) {
			return ;
		} else {
			try {
				mRequestService.stopSync();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void registerOnWatchSyncListener(OnWatchPerformSyncListener listener) {
		if(mRequestService==null||listener==null) {
			return ;
		} else {
			try {
				mRequestService.registerOnWatchSyncListener(listener);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void removeOnWatchSyncListener(OnWatchPerformSyncListener listener) {
		if(mRequestService==null||listener==null) {
			return ;
		} else {
			try {
				mRequestService.removeOnWatchSyncListener(listener);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void stopSearchAndAutoConnect() {
		if(mRequestService==null) {
			return;
		} else {
			try {
				mRequestService.stopSearchAndAutoConnect();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public boolean startSearch(WatchSearchConnectAdapter adapter) {
		if(mRequestService==null) {
			return false;
		} else {
			try {
				mRequestService.startSearch(adapter);
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}
	}
	
	public void disconnect() {
		if(mRequestService==null) {
			return;
		} else {
			try {
				mRequestService.disconnect();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void connect(BluetoothDeviceSearchResult mBleDevice,WatchSearchConnectAdapter watchAdapter) {
		if(mRequestService==null) {
			return;
		} else {
			try {
				mRequestService.connect(mBleDevice,watchAdapter);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}

package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnSyncProgressListener;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.extcmd.weather.WeatherManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class BluetoothSynchronizer implements Runnable {

	private List<OnSyncProgressListener> mListeners;
	private static BluetoothSynchronizer mInstance;

	private BluetoothSynchronizer() {
		mListeners = new ArrayList<OnSyncProgressListener>();
	}

	public synchronized static BluetoothSynchronizer getInstance() {
		if (null == mInstance) {
			mInstance = new BluetoothSynchronizer();
		}
		return mInstance;
	}

	public synchronized void execSync(OnSyncProgressListener listener) {
		if (isSyncing()) {
			mListeners.add(listener);
			listener.onSync(_syncer.getCurrState(), _syncer.getIntProgress(), null);
			return;
		}
		mListeners.add(listener);
		weak = HttpEnvironment.getInstance().submit(this);
	}

	public synchronized  void stopSync() {
		if (isSyncing() && _syncer != null) {
			_syncer.doCancel();
		}
	}

	public void destory() {
		canceled();
		mInstance = null;
	}

	private void canceled() {
		if (weak != null) {
			if (weak.get() != null) {
				weak.get().cancel(true);
			}
			weak = null;
		}
	}

	private WeakReference<Future<?>> weak;

	private ISyncable _syncer;

	private OnDeviceConnectListener mOnDeviceConnectListener = new OnDeviceConnectListener() {
		@Override
		public void onConnect(int state, BluetoothDeviceSearchResult curConn) {
			// -1: connection lost while a sync is running
			if (state == -1) {
				if (isSyncing() && null != _syncer) {
					_syncer.doFail();
				}
			}
		};
	};



	@Override
	public void run() {
		syncStart();
		LogPrinter.i("sync  run ......" + "_syncer  "+":"+_syncer);
		if (null != _syncer) {
			_syncer.doSync();
		}
		syncDone();
		syncWeather();
	}


	protected boolean isSyncing = false;

	protected boolean isSyncing() {
		return isSyncing && null != _syncer;
	}

	private void syncStart() {
		LogPrinter.i("syncStart......");
		isSyncing = true;
		BLEManager.getInstance().registerGlobalListener(mOnDeviceConnectListener);
		LoginEntity entity = InterfaceFactory.getNewGhostLoginEntity();
		if (null == entity) {
			callbackSyncFail(-3, null);
			return;
		}
		WatchEntity watchEntity = getWatchEntity(entity);
		if (watchEntity == null) {
			return;
		}

		BluetoothDeviceSearchResult curConn = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if(curConn == null){
			return;
		}
		if (WatchUtils.isDaFit(curConn)) {
			BluetoothleConnector bleConnector = BLEManager.getInstance().getBluetoothleConnector();
			LogPrinter.i("devlog_dafit", "BluetoothSynchronizer  bluetoothleConnector = " + bleConnector);
			if (bleConnector == null) {
				return;
			}
			_syncer = new DaFitServiceSyncer(this, entity, watchEntity, curConn, bleConnector);
		}else if (WatchUtils.isProtoBufProtocol(curConn))
		{
			_syncer = new NewProtoBufBleSyncer(this, entity, watchEntity);
		} else if (WatchUtils.isGseries(curConn.getRealType())) {
			_syncer = new GseriseSyncer(this, entity, watchEntity);
		} else {
			_syncer = new SseriseSyncer(this, entity, watchEntity);
		}
	}

	private WatchEntity getWatchEntity(LoginEntity entity) {
		WatchEntity[] mWatch = entity.getWatch();
		BluetoothDeviceSearchResult curConn = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if (curConn == null) {
			return null;
		}
		final int size = mWatch.length;
		for (int i = 0; i < size; i++) {
			String watchName  = mWatch[i].getType() + "_" + mWatch[i].getUuid();
			LogPrinter.i("watchName :"+watchName);
			if(curConn.compare(mWatch[i].getType(), mWatch[i].getUuid())){
				return mWatch[i];
			}
		}
		return null;
	}

	private void syncDone() {
		LogPrinter.i("syncDone .....");
		isSyncing = false;
		BLEManager.getInstance().removeGlobalListener(mOnDeviceConnectListener);
		_syncer = null;
	}

	private void syncWeather() {
		BluetoothDeviceSearchResult curConn = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if (curConn == null) {
			return;
		}
		if (WatchUtils.supportAgps(curConn)) {
			BluetoothLERequestExt.syncAgps(null);
		}
		if (WatchUtils.supportWeather(curConn)) {
			WeatherManager.getInstance()
					.setIsService(true)
					.startSyncWeather();
		}
	}

	public void callbackSyncProgress(final int state, final int intProgress, final String msg) {
		BLEManager.getHandler().post(new Runnable() {

			@Override
			public void run() {
				for (OnSyncProgressListener listener : mListeners) {
					listener.onSync(state, intProgress, msg);
				}
				if (state == 0 && null != mListeners) {
					mListeners.clear();
				}
			}
		});

	}

	public void callbackSyncFail(final int state, final String msg) {
		BLEManager.getHandler().post(new Runnable() {

			@Override
			public void run() {
				for (OnSyncProgressListener listener : mListeners) {
					listener.onSyncFail(state, msg);
				}
				if (null != mListeners) {
					mListeners.clear();
				}
			}
		});

	}

}

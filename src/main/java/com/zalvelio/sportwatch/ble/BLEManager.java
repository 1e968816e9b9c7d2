package com.zalvelio.sportwatch.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.crrepa.ble.conn.CRPBleConnection;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnSyncProgressListener;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetDeviceInfoCodeAction;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The watch link of the app: search (BluetoothLESearcher), automatic reconnect (AutoSearcher),
 * one GATT connection at a time (BluetoothleConnector) whose requests run one after another
 * through a BluetoothDataParser, and the sync (BluetoothSynchronizer).
 */
public class BLEManager {

	private static Context mContext;
	private static Handler mHandler;
	private static BLEManager mInstance;

	private final CopyOnWriteArrayList<OnDeviceConnectListener> mGlobalListeners = new CopyOnWriteArrayList<OnDeviceConnectListener>();
	private final ExecutorService mActionThreadPool = Executors.newCachedThreadPool();
	private BluetoothLESearcher mSearcher;
	private LoginEntity mLoginEntity;
	private BluetoothOptions mOptions = new BluetoothOptions(3000, 3);

	private BluetoothleConnector mConnector;
	private BluetoothDataParser mParser;
	private OnDeviceConnectListener mConnectListener;
	/** a probe of a watch without a name (BluetoothLESearcher): its link is not announced */
	private boolean isProbe;
	private boolean isReady;
	private String mOTAVersion = "";

	public static void initApplication(Context context) {
		mContext = context;
		mHandler = new Handler(Looper.getMainLooper());
	}

	public static Context getApplication() {
		return mContext;
	}

	public static Handler getHandler() {
		return mHandler;
	}

	public static synchronized BLEManager getInstance() {
		if (mInstance == null) {
			mInstance = new BLEManager();
		}
		return mInstance;
	}

	public static boolean hasInstance() {
		return mInstance != null;
	}

	/** sets the watch's clock to the phone's */
	public static void syncTime() {
		BluetoothleConnector connector = getInstance().getBluetoothleConnector();
		if (connector != null && WatchUtils.isDaFit(connector.getBluetoothDeviceSearchResult())) {
			CRPBleConnection connection = connector.getCRPBleConnection();
			if (connection != null) {
				connection.syncTime();
			}
			return;
		}
		BluetoothLERequest.userSetTime(null);
	}

	private BLEManager() {
	}

	private synchronized BluetoothLESearcher getSearcher() {
		if (mSearcher == null) {
			mSearcher = new BluetoothLESearcher();
		}
		return mSearcher;
	}

	public ExecutorService getActionThreadPool() {
		return mActionThreadPool;
	}

	public boolean writeToWatch(IDataAction action) {
		BluetoothDataParser parser = mParser;
		if (!isChannelWriteEnable() || parser == null) {
			LogPrinter.e("writeToWatch no link :" + action);
			return false;
		}
		parser.addAction(action);
		return true;
	}

	public synchronized BluetoothDeviceSearchResult getBluetoothDeviceSearchResult() {
		return mConnector == null ? null : mConnector.getBluetoothDeviceSearchResult();
	}

	public synchronized BluetoothleConnector getBluetoothleConnector() {
		return mConnector;
	}

	public synchronized boolean isChannelWriteEnable() {
		return isReady && mConnector != null && mConnector.isWriteEnable();
	}

	public boolean isBluetoothSyncing() {
		return BluetoothSynchronizer.getInstance().isSyncing();
	}

	public void connect(BluetoothDeviceSearchResult result, OnDeviceConnectListener listener) {
		connect(result, listener, false);
	}

	/** connects to a watch that has no name yet, to read its type and id */
	public void connectResetWatch(BluetoothDeviceSearchResult result, OnDeviceConnectListener listener) {
		connect(result, listener, true);
	}

	private void connect(BluetoothDeviceSearchResult result, OnDeviceConnectListener listener, boolean probe) {
		synchronized (this) {
			if (mConnector != null && mConnector.getBluetoothDeviceSearchResult() == result && isChannelWriteEnable()) {
				callbackConnect(listener, 0, result);
				return;
			}
		}
		closeLink(true);
		if (!probe && TextUtils.isEmpty(result.getRealType()) && result.getName() != null && result.getName().contains("_")) {
			result.setRealType(result.getName().split("_")[0]);
		}
		BluetoothleConnector connector = new BluetoothleConnector(mContext, result, mConnectorListener);
		synchronized (this) {
			mConnector = connector;
			mParser = new BluetoothDataParser(connector);
			mParser.setBluetoothOptions(mOptions);
			mConnectListener = listener;
			isProbe = probe;
			isReady = false;
		}
		connector.connect();
	}

	private final BluetoothleConnector.OnConnectorListener mConnectorListener = new BluetoothleConnector.OnConnectorListener() {

		@Override
		public void onConnectStateChange(BluetoothleConnector connector, boolean isConnected) {
			if (connector != getBluetoothleConnector()) {
				return;
			}
			if (!isConnected) {
				closeLink(true);
				return;
			}
			BluetoothDeviceSearchResult result = connector.getBluetoothDeviceSearchResult();
			if (!isProbe && result.isE2Protocol()) {
				readE2DeviceInfo(connector, result);
			} else {
				onLinkReady(connector);
			}
		}

		@Override
		public void onReceive(byte[] data) {
			BluetoothDataParser parser = mParser;
			if (parser != null) {
				parser.onReceive(data);
			}
		}
	};

	/** an E2 watch names its type and firmware version in its device information */
	private void readE2DeviceInfo(final BluetoothleConnector connector, final BluetoothDeviceSearchResult result) {
		IDataAction action = NewGetDeviceInfoCodeAction.newInstanceForSync(false);
		action.setOnBleRequestCallback(new OnBleRequestCallback<DeviceInfo.DeviceInfoPull>() {
			@Override
			public void onCallback(int code, DeviceInfo.DeviceInfoPull info) {
				if (connector != getBluetoothleConnector()) {
					return;
				}
				if (code != 0 || info == null || !info.getIsSuc()) {
					closeLink(true);
					return;
				}
				result.setRealType(WatchUtils.getNewProtocolType(info.getType(), result.getRealType()));
				mOTAVersion = info.getVersion();
				onLinkReady(connector);
			}
		});
		mParser.addAction(action);
	}

	private void onLinkReady(BluetoothleConnector connector) {
		OnDeviceConnectListener listener;
		boolean probe;
		synchronized (this) {
			isReady = true;
			listener = mConnectListener;
			mConnectListener = null;
			probe = isProbe;
		}
		BluetoothDeviceSearchResult result = connector.getBluetoothDeviceSearchResult();
		LogPrinter.i("BLEManager connected :" + result);
		callbackConnect(listener, 0, result);
		if (!probe) {
			notifyGlobal(0, result);
		}
	}

	/** ends the current link; with notify, whoever waits for it or follows it hears -1 */
	private void closeLink(boolean notify) {
		BluetoothleConnector connector;
		BluetoothDataParser parser;
		OnDeviceConnectListener listener;
		boolean wasAnnounced, probe;
		synchronized (this) {
			connector = mConnector;
			parser = mParser;
			listener = mConnectListener;
			probe = isProbe;
			wasAnnounced = isReady && !probe;
			mConnector = null;
			mParser = null;
			mConnectListener = null;
			isReady = false;
			mOTAVersion = "";
		}
		if (connector == null) {
			return;
		}
		connector.close();
		parser.clear();
		if (notify) {
			BluetoothDeviceSearchResult result = connector.getBluetoothDeviceSearchResult();
			callbackConnect(listener, -1, result);
			if (wasAnnounced || listener != null && !probe) {
				notifyGlobal(-1, result);
			}
		}
	}

	private void callbackConnect(final OnDeviceConnectListener listener, final int status, final BluetoothDeviceSearchResult result) {
		if (listener == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConnect(status, result);
			}
		});
	}

	private void notifyGlobal(final int status, final BluetoothDeviceSearchResult result) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				for (OnDeviceConnectListener listener : mGlobalListeners) {
					listener.onConnect(status, result);
				}
			}
		});
	}

	public void disconnect() {
		closeLink(true);
	}

	public void disconnectAndClose() {
		stopSync();
		closeLink(true);
	}

	public void disConnectedDaFitDevice() {
		closeLink(true);
	}

	public boolean disconnectUnBoundDevice() {
		return AutoSearcher.getInstance().disconnectUnBoundDevice();
	}

	/** a linked watch that the new account data binds (it was linked to be bound) is announced again as connected */
	public void setLoginEntity(LoginEntity loginEntity) {
		BluetoothDeviceSearchResult linked;
		synchronized (this) {
			linked = isChannelWriteEnable() && !isProbe ? mConnector.getBluetoothDeviceSearchResult() : null;
		}
		boolean wasBound = isBound(mLoginEntity, linked);
		mLoginEntity = loginEntity;
		AutoSearcher.getInstance().setLoginEntity(loginEntity);
		if (!wasBound && isBound(loginEntity, linked)) {
			notifyGlobal(0, linked);
		}
	}

	private static boolean isBound(LoginEntity entity, BluetoothDeviceSearchResult result) {
		if (entity == null || entity.getWatch() == null || result == null) {
			return false;
		}
		for (WatchEntity watch : entity.getWatch()) {
			if (result.compare(watch.getType(), watch.getUuid())) {
				return true;
			}
		}
		return false;
	}

	public void autoConnect() {
		if (mLoginEntity != null) {
			AutoSearcher.getInstance().autoConnect();
		}
	}

	public void stopAutoSearch() {
		AutoSearcher.getInstance().stopAutoSearch();
	}

	public void startSearch(OnBluetoothDeviceSearchListener listener) {
		getSearcher().startSearch(listener);
	}

	public void stopSearch() {
		getSearcher().stopScan();
	}

	public void removeSearchLisenter(OnBluetoothDeviceSearchListener listener) {
		getSearcher().removeSearchLisenter(listener);
	}

	public void startSync(OnSyncProgressListener listener) {
		BluetoothSynchronizer.getInstance().execSync(listener);
	}

	public void stopSync() {
		BluetoothSynchronizer.getInstance().stopSync();
	}

	public void registerGlobalListener(OnDeviceConnectListener listener) {
		mGlobalListeners.addIfAbsent(listener);
	}

	public void removeGlobalListener(OnDeviceConnectListener listener) {
		mGlobalListeners.remove(listener);
	}

	public synchronized void setBluetoothOptions(BluetoothOptions options) {
		mOptions = options;
		if (mParser != null) {
			mParser.setBluetoothOptions(options);
		}
	}

	/** the firmware version; "not otaable" for an old watch that can't be updated */
	public void readOTAVersion(final OnBleRequestCallback<String> callback) {
		BluetoothleConnector connector = getBluetoothleConnector();
		if (!isChannelWriteEnable()) {
			callbackOnMain(callback, -1, null);
		} else if (connector.getBluetoothDeviceSearchResult().isE2Protocol()) {
			callbackOnMain(callback, 0, mOTAVersion);
		} else if (!WatchUtils.hasOtaAble(connector.getBluetoothDeviceSearchResult().getRealType())) {
			callbackOnMain(callback, 0, "not otaable");
		} else {
			connector.readFirmwareVersion(new OnBleRequestCallback<String>() {
				@Override
				public void onCallback(int code, String version) {
					if (code == 0) {
						mOTAVersion = version;
					}
					callbackOnMain(callback, code, version);
				}
			});
		}
	}

	private void callbackOnMain(final OnBleRequestCallback<String> callback, final int code, final String value) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onCallback(code, value);
			}
		});
	}

	public String getOTAVersion() {
		return mOTAVersion;
	}

	public void destory() {
		if (mSearcher != null) {
			mSearcher.stopScan();
			mSearcher.destory();
		}
		AutoSearcher.getInstance().destory();
		BluetoothSynchronizer.getInstance().destory();
		closeLink(false);
		mActionThreadPool.shutdown();
		synchronized (BLEManager.class) {
			mInstance = null;
		}
	}
}

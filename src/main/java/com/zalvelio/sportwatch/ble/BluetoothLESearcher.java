package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.service.CommandReceiver;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BluetoothLESearcher {

	private ScanCallback mScanCallback;
	private final static long SCAN_PERIOD_LE_NEW = 30 * 1000;
	private final int SCAN_START = 1;
	private final int REAL_SCAN_START = 2;
	private final int REAL_SCAN_RE_START = 3;
	private final int SCAN_STOP = 4;
	
	private final int MSG_GET_BOUND_DEVICE = 0;
	private final int MSG_CHECK_DEVICE =1;
	private Handler mHandler;
	
	private Handler mBoundDeviceHandler;
	
	private BluetoothAdapter mBluetoothAdapter;
	private final BluetoothManager mBluetoothManager;
	private long startScanTime = 0L;
	
	private ConnectThread thread;
	
	private final int DEFAULT_SEARCH_NUMBER = 5;
	private int searchNum = DEFAULT_SEARCH_NUMBER;
	private CopyOnWriteArrayList<OnBluetoothDeviceSearchListener> list = new CopyOnWriteArrayList<OnBluetoothDeviceSearchListener>();
	private boolean isStartScan = false;
	private Object mSyncObj = new Object();
	
	private LinkedList<BluetoothDeviceSearchResult> ezonDevice = new LinkedList<BluetoothDeviceSearchResult>();
	private boolean isThreadRunning = true;
	
	private Map<String, BluetoothDeviceSearchResult> map = new HashMap<String, BluetoothDeviceSearchResult>();
	
	protected BluetoothLESearcher(){
		
		mHandler = new Handler(BLEManager.getApplication().getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == SCAN_START) {
					performStartScan();
				} else if(msg.what == REAL_SCAN_START){
					realStartScan();
				}else if(msg.what == REAL_SCAN_RE_START)	{
					performStopScan();
					performStartScan();
				} else if (msg.what == SCAN_STOP) {
					performStopScan();
				}
			}

		};
		
		mBoundDeviceHandler  = new Handler(BLEManager.getApplication().getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				if(msg.what == MSG_GET_BOUND_DEVICE){
						startScanTime = System.currentTimeMillis();
						getConnectedDevice();	
				}else if(msg.what == MSG_CHECK_DEVICE){
					try{
						BluetoothDevice device = (BluetoothDevice) msg.obj;
						int rssi = msg.arg1;
						
						long currentTime = System.currentTimeMillis();
						
						LogPrinter.e("BluetoothLESearcher ScanCallback onScanResult search :"+ device.getName() + ",rssi :"+rssi + ",device :"+device.getAddress());
						// 信号强或扫描已超过15秒时才检查设备
						if (device != null) {
							if(rssi > -70 || (currentTime - startScanTime >= (15 * 1000))){
								checkDevice(device, msg.arg1);
							}
						}				
					}catch(Exception e){
						e.printStackTrace();
					}
					
			}			
		}
			
		};
		mBluetoothManager = (BluetoothManager) BLEManager.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		thread  = new ConnectThread();
		thread.start();
	}
	
	protected synchronized void startSearch(OnBluetoothDeviceSearchListener listener) {
		synchronized (list) {
			if(!list.contains(listener)){
				list.add(listener);
			}
		}
		if(isStartScan){
			return;
		}
		restarScan();
	}

	protected synchronized void removeSearchLisenter(OnBluetoothDeviceSearchListener listener) {
		synchronized (list) {
			if(list.contains(listener)){
				list.remove(listener);
			}
		}
		
	}
	
	private boolean isAddedDevice(List<BluetoothDevice> deviceList , BluetoothDevice device){
		if(device ==null || TextUtils.isEmpty(device.getName())){
			return  false;
		}
		
		for(int i=0; i<deviceList.size(); i++){
			if(deviceList.get(i).getAddress().equals(device.getAddress())){
				return true;
			}
		}	
		
		return false;
	}
	
	private void getConnectedDevice(){
		List<BluetoothDevice> tempDeviceList = new ArrayList<BluetoothDevice>();
		List<BluetoothDevice> deviceList = mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
		for(BluetoothDevice device : deviceList){
			if(device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_LE){
				tempDeviceList.add(device);
			}
		}
		
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		
		BluetoothDevice device;
		try {
   			Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices(); 
   			
   			LogPrinter.i("BluetoothLESearcher getConnect devices:"+bondedDevices.size()+",deviceList :"+deviceList.size());
   			
   			for(Iterator<BluetoothDevice> iterator = bondedDevices.iterator(); iterator.hasNext();){  
   	            device = iterator.next(); 
   	            try {
   	                // 通过反射调用隐藏的 isConnected 方法
   	                Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);  
   	                isConnectedMethod.setAccessible(true);  
   	                boolean connected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);  
   	                //已连接
   	                if(connected){
   	                	if(device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_LE && !isAddedDevice(tempDeviceList, device)){
   	   	                	tempDeviceList.add(device);
   	                	}  	
   	                }  	          
   	            } catch (Exception e) {  
   	                e.printStackTrace();  
   	            }  
   	        }  			
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(int i=0;i<tempDeviceList.size();i++){
			BluetoothDevice temp = tempDeviceList.get(i);
			Message m = mBoundDeviceHandler.obtainMessage(MSG_CHECK_DEVICE,20,20,temp);
			m.sendToTarget();
			LogPrinter.i("BluetoothLESearcher search getConnectedDevice device :"+temp.getName()+",address :"+temp.getAddress());	
		}
	}

	public void destory(){
		mBoundDeviceHandler.removeMessages(MSG_GET_BOUND_DEVICE);
		mBoundDeviceHandler.removeMessages(MSG_CHECK_DEVICE);
		ezonDevice.clear();
		isThreadRunning = false;
		try{
			if(thread != null){
				thread.interrupt();
			}
		}catch(Exception ex){
			
		}
		
	}

	private void clearMessage() {
		mHandler.removeMessages(SCAN_START);
		mHandler.removeMessages(SCAN_STOP);
		mHandler.removeMessages(REAL_SCAN_START);
		mHandler.removeMessages(REAL_SCAN_RE_START);
	}

	public void startScan() {
		clearMessage();
		mHandler.sendEmptyMessage(SCAN_START);
	}

	public void stopScan() {
		clearMessage();
		mHandler.sendEmptyMessage(SCAN_STOP);
	}
	
	public void restarScan() {
		clearMessage();
		mHandler.sendEmptyMessage(REAL_SCAN_RE_START);
	}

	private void performStartScan() {
		clearMessage();
		if (!isBluetoothAdapterEnable()) {
			CommandReceiver.sendBroadcastOpenBluetooth();
			mHandler.sendEmptyMessageDelayed(SCAN_START,10 * 1000);
			return;
		}
		LogPrinter.i("BluetoothLESearcher performStartScan");
		mHandler.sendEmptyMessage(REAL_SCAN_START);
	}

	protected boolean isBluetoothAdapterEnable() {
		return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
	}

	private void realStartScan() {
		LogPrinter.i("BluetoothLESearcher isStartScan :"+isStartScan);
		synchronized (mSyncObj) {
			if(isStartScan){
				return;
			}
			isStartScan = true;
		}	
		ezonDevice.clear();
		callbackSearch(0, null);
		if(mScanCallback == null){
			mScanCallback = new  ScanCallback() {
				@Override
				public void onScanResult(int callbackType, ScanResult result) {
					super.onScanResult(callbackType, result);
					
					if(!isStartScan){
						return;	
					}
					BluetoothDevice device = result.getDevice();
					long currentTime = System.currentTimeMillis();

					if (device != null) {
						if(result.getRssi() > -70 || (currentTime - startScanTime >= (15 * 1000))){
							mBoundDeviceHandler.obtainMessage(MSG_CHECK_DEVICE,result.getRssi(),result.getRssi(),device).sendToTarget();
						}							
					}					
				}
				
				@Override
			    public void onBatchScanResults(List<ScanResult> results) {
			        super.onBatchScanResults(results);
					for(int i=0;i<results.size();i++){
						if(!isStartScan){
							break;
						}
						ScanResult result = results.get(i);
						BluetoothDevice device = result.getDevice();
						long currentTime = System.currentTimeMillis();
						if (device != null) {
							if(result.getRssi() > -70 || (currentTime - startScanTime >= (15 * 1000))){
								mBoundDeviceHandler.obtainMessage(MSG_CHECK_DEVICE,result.getRssi(),result.getRssi(),device).sendToTarget();
							}							
						}	
					}
			    }
				
				@Override
				 public void onScanFailed(int errorCode) {
			        super.onScanFailed(errorCode);
			        LogPrinter.i("BluetoothLESearcher ScanCallback onScanFailed errorCode :"+ errorCode);
					
			        startScan();
				}
			};
		}
		
		// new Settiings
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();

        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500)
                .setUseHardwareBatchingIfSupported(false).build();
        
        List<no.nordicsemi.android.support.v18.scanner.ScanFilter> filters = new 
        		ArrayList<no.nordicsemi.android.support.v18.scanner.ScanFilter>();
        try{
        	scanner.startScan(filters, settings, mScanCallback);
    		mHandler.sendEmptyMessageDelayed(REAL_SCAN_RE_START, SCAN_PERIOD_LE_NEW);
    		mBoundDeviceHandler.sendEmptyMessageDelayed(MSG_GET_BOUND_DEVICE, 500);
        }catch(Exception ex){
        	 ex.printStackTrace();
        	 mHandler.sendEmptyMessageDelayed(REAL_SCAN_RE_START, 4000);
        }
        
        
		
	}

	private void performStopScan() {	
		synchronized (mSyncObj) {
			isStartScan = false;		
		}
		try{
			mBoundDeviceHandler.removeMessages(MSG_GET_BOUND_DEVICE);
			mBoundDeviceHandler.removeMessages(MSG_CHECK_DEVICE);
			BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
			scanner.stopScan(mScanCallback);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void notifyScanEnd(boolean isBluetoothClose) {
		if(isBluetoothClose){
			callbackSearch(2, null);
		}else{
			callbackSearch(3, null);
		}
	}

	private boolean isElbeVik(BluetoothDevice device) {
		if (device == null) {
			return false;
		}
		// 判断是否会是易昂的设备
		String deviceName = device.getName();
		if (TextUtils.isEmpty(deviceName)) {
			return false;
		}
		return WatchUtils.isElbeVik(device.getName());
	}

	private boolean isEzonUnNameDevice(BluetoothDevice device){
		return WatchUtils.isEzonUnNameDevice(device.getName());
	}

	private void checkDevice(BluetoothDevice device, int rssi) {
		if (device == null) {
			return;
		}

		String address = device.getAddress();
		if(TextUtils.isEmpty(device.getName()) || TextUtils.isEmpty(address)){
			return;
		}
		
		if (isElbeVik(device)) {
			call(device, rssi);
		}
	}

	private void call(BluetoothDevice device, int rssi){
		if(device == null){
			return;
		}
		
		String address = device.getAddress(),name = device.getName();
		if(TextUtils.isEmpty(name) || TextUtils.isEmpty(address)){
			return;
		}
		
		if(map.get(address) != null){
			callbackSearch(1, map.get(address));
		}else{
			if(isEzonUnNameDevice(device)){
				boolean isFind = false;
				for(int i=0;i<ezonDevice.size();i++){
					if(ezonDevice.get(i).getDevice().getAddress().equals(address)){
						isFind = true;
						break;
					}
				}
				if(!isFind){
					BluetoothDeviceSearchResult bluetoothDeviceSearchResult = new BluetoothDeviceSearchResult();
					bluetoothDeviceSearchResult.setDevice(device);
					bluetoothDeviceSearchResult.setRssi(rssi);
					ezonDevice.add(bluetoothDeviceSearchResult);
					thread.wakeupThread();
				}		
			}else{
				BluetoothDeviceSearchResult bluetoothDeviceSearchResult = new BluetoothDeviceSearchResult();
				bluetoothDeviceSearchResult.setName(name);
				bluetoothDeviceSearchResult.setRssi(rssi);
				bluetoothDeviceSearchResult.setDevice(device);
				setThirdPartDeviceType(bluetoothDeviceSearchResult);
				callbackSearch(1, bluetoothDeviceSearchResult);	
			}
		}
	}
	
	// 根据原始名称获取新的设备名
	public  void setThirdPartDeviceType(BluetoothDeviceSearchResult result){
		String name = result.getName();
		if("EZ918".equals(name)){
			result.setRealType(name);
			name += "_"+result.getDevice().getAddress().replace(":", "").toUpperCase();
			result.setName(name);
		}
	}

	private void callbackSearch(final int action, final BluetoothDeviceSearchResult device) {
		if(device!=null){
			LogPrinter.i("callbackSearch :"+device.getName()+",device :"+device.getDevice().getAddress());	
		}
		
		BLEManager.getHandler().post(new Runnable() {
			@Override
			public void run() {
				synchronized (list) {
					for (OnBluetoothDeviceSearchListener listener : list) {
						if (listener != null)
							listener.onSearch(action, device);
					}
				}
			}
		});
	}
	
	private class ConnectThread extends Thread{
		private Object syncObj = new Object();
		private boolean isConnected = false;
		private String type,name;
		
		public ConnectThread(){
			
		}
		public void run() {
			while (isThreadRunning) {	
				
				LogPrinter.e("ConnectThread run .... size:"+ezonDevice.size());
				if(ezonDevice.size()>0){
					BluetoothDeviceSearchResult device = ezonDevice.pollFirst();
					
					LogPrinter.e("device:"+device.getDevice().getAddress());
					
					// 先连接
					
					isConnected = false;
					type = null;
					name = null;
					BLEManager.getInstance().connectResetWatch(device, new OnDeviceConnectListener() {
						
						@Override
						public void onConnect(int status, BluetoothDeviceSearchResult device) {
				
							switch (status) {
							case 0:
								isConnected = true;
								break;
							case -1:
								isConnected = false;
								
								break;
							default:
								break;
							}
							
							wakeupThread();
						}
					});
							
					waitThread();

					// 连接成功，读取数据
					if(isConnected){
						BluetoothLERequest.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {

							@Override
							public void onCallback(int code, WatchTypeHolder t) {
								if (code == 0) {
									type = WatchUtils.getType(t.getWatchCode());
									LogPrinter.e("t :"+t+",type :"+type);			
								}
								wakeupThread();
							}
						});

						waitThread();
					}
					
					LogPrinter.e("before  type :"+type);
					
					
					if(!TextUtils.isEmpty(type)){
						BluetoothLERequest.readWatchIdName(new OnBleRequestCallback<String>() {
							@Override
							public void onCallback(int code, String t) {
								if (code == 0) {
									if (!TextUtils.isEmpty(t)) {
										name = type+"_"+t;
									}
								}
								wakeupThread();
							}
						});
						
						waitThread();
						
						
						device.setName(name);
						device.setRealType(type);
						map.put(device.getDevice().getAddress(), device);
						
												
						BLEManager.getInstance().disconnect();
						BLEManager.getInstance().autoConnect();
						
						callbackSearch(1, device);
						
					}
					
					LogPrinter.e(" type:"+type);
				}else{
					waitThread();
				}		
			}
		}
		
		private void waitThread(){
			synchronized (syncObj) {
				try {
					syncObj.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		private void wakeupThread(){
			synchronized (syncObj) {
				syncObj.notify();
			}
		}
		
		public void reset(){
			ezonDevice.clear();
			isConnected = false;
			type = null;			
			wakeupThread();
		}
		
	}

}

package com.zalvelio.sportwatch.ota;

import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.dfu.DfuService;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.online.action.ActionRequest;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.zalvelio.sportwatch.ota.entity.OTAVerisonBean;
import com.zalvelio.sportwatch.ota.entity.WatchOTA;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.zalvelio.sportwatch.util.FileSaver;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.dialog.ProgressDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTAHelper implements OTAFileDownloader.OnProgressChangedListener, OnDeviceConnectListener{
	private static OTAHelper mInstance;
	private String mResult;
	private ShowMsgDialog dialog;
	private Activity context;
	private BluetoothDeviceSearchResult currDevice;
	private ProgressDialog mProgressDialog;
	private String curDeviceVersion;
	private OtaVersionListener otaVersionListener;

	private List<String> srcAllFileList =  new ArrayList<String>();
	private List<String> allFileList=  new ArrayList<String>();
	private BluetoothDeviceSearchResult deviceSearchResult;
	private int index = 0;
	private BluetoothDevice device;
	private String[] titles = new String[]{AppStudio.getInstance().getString(R.string.str_update_ble),
	                                       AppStudio.getInstance().getString(R.string.str_update_ui),
	                                       AppStudio.getInstance().getString(R.string.str_update_soft)};

	private String getBaseurl(){
		return ServiceConstant.URL_FILE + "pic/ota/";
	}
	
	private String getUrl(){
		return getBaseurl() + "dict.json";
	}

	/**
	 * @return the curDeviceVersion
	 */
	public String getCurDeviceVersion() {
		return curDeviceVersion;
	}

	/**
	 * @param curDeviceVersion the curDeviceVersion to set
	 */
	public void setCurDeviceVersion(String curDeviceVersion) {
		this.curDeviceVersion = curDeviceVersion;
	}

	private Handler mHandler;
	public void initOTAHelper(Activity context, BluetoothDeviceSearchResult currDevice){
		this.context = context;	
		this.currDevice = currDevice;
		mHandler = new Handler(this.context.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				if(mProgressDialog != null)
					mProgressDialog.dismiss();
				Toast.makeText(OTAHelper.this.context, R.string.str_ota_fail, Toast.LENGTH_SHORT).show();
			}
		};
		
	}
	
	private OTAHelper(){
		BLEManagerProxy.getInstance().registerGlobalListener(this);
	}
	
	public synchronized static OTAHelper getInstance(){
		if(mInstance == null){
			mInstance = new OTAHelper();
		}
		return mInstance;
	}
	
	public void clearResult(){
		mResult = null;
	}
	
	public void checkDeviceVersionBackground(final OnOTAableListener listener){
		BluetoothLERequestProxy.readOTAVersion(new OnBleRequestCallback<String>() {
			@Override
			public void onCallback(int code, String result) {
				boolean isable = false;
				mResult = null;
				if(code == 0){
					if(BLEManagerProxy.getInstance().isProtoBufProtocol()){
						//如果手环支持新协议，那么如果升级版本号有值，说明支持OTA升级
						isable = !TextUtils.isEmpty(result);
					}else{
						if(!"not otaable".equals(result)){
							mResult = result;
							int version = NumberUtils.getInt(mResult.replace("V", "").replace("v", ""), 0);
							if(WatchUtils.isE1HR(currDevice.getRealType())){
								if(version >= 30){
									isable = true;
								}
							}else{
								if(version > 0){
									isable = true;
								}
							}
						}
					}
				}
				if(listener != null) listener.onOTAable(isable);
			}
		});
	}
	
	public void startCheck(){
		if(null != currDevice && WatchUtils.isDaFit(currDevice)){
			LogPrinter.i("918升级检测中 currDevice = " + currDevice);
			getLatestOtaVersion();
			return;
		}
		if(otaVersionListener == null)
			ToastUtil.showProgressDialog(context);
		BluetoothLERequestProxy.readOTAVersion(new OnBleRequestCallback<String>() {
			@Override
			public void onCallback(int code, String result) {
				ToastUtil.hideProgressDialog(context);
				mResult = null;
				if(code == 0){
					if("not otaable".equals(result)){
						ToastUtil.showToastRes(context, R.string.tips_device_not_otable);
					}else{
						mResult = result;
						getLatestOtaVersion();
					}
				}else{
					ToastUtil.showFailRetryToast(context);
				}
			}
		});
	}
	
	private void getLatestOtaVersion(){
		if(otaVersionListener == null)
			ToastUtil.showProgressDialog(context);
		String url = getUrl();
		LogPrinter.i("start check ota url = " + url);
		ActionRequest.getInstance().getAsyncHttpClient().get(context, url, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, String content) {
				LogPrinter.i("check ota fail error = " + error.getMessage() + ", content = " + content);
				ToastUtil.hideProgressDialog(context);
				ToastUtil.showFailRetryToast(context);
			}
			
			@Override
			public void onSuccess(JSONObject json) {
				LogPrinter.i("check ota success response = " + json);
				ToastUtil.hideProgressDialog(context);
				checkVersion(json);
			}
		});
	}
	
	private void checkVersion(JSONObject response){
		List<WatchOTA> watchOTAList = new ArrayList<WatchOTA>();
		if(response != null){
			JSONArray names = response.names();
			for(int i = 0; i < names.length(); i++){
				try {
					String watchAlias = names.getString(i);
					JSONObject typeObj = response.getJSONObject(names.getString(i));
					OTAVerisonBean bean = JsonUtils.toObject(typeObj.toString(), OTAVerisonBean.class);
					bean.setType(watchAlias);
					if(bean.valid()){
						WatchOTA wota = new WatchOTA();
						wota.setWatchType(watchAlias);
						wota.setOtaVerisonBean(bean);
						watchOTAList.add(wota);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		WatchOTA watchOTA = null;
		for(int i = 0; i < watchOTAList.size(); i++){
			WatchOTA wota = watchOTAList.get(i);
			if(null != currDevice){
				if(WatchUtils.getOTAWatchAlias(currDevice.getRealType()).equals(wota.getWatchType())){
					watchOTA = wota;
					break;
				}
			}else{
				return;
			}
		}
		if(watchOTA == null){
			ToastUtil.showToastRes(context, R.string.tips_not_ota_file);
			if(otaVersionListener != null)
				otaVersionListener.haveNewOta(false);
			return;
		}
		if(null != currDevice && WatchUtils.isDaFit(currDevice)){
			DaFitData data = new DaFitData();
			data.setOperation("check_ota");
			data.setWatchOTA(watchOTA);
			BluetoothLERequestProxy.userSetDaFitAction(data);
			return;
		}
		String newVersion = watchOTA.getOtaVerisonBean().getOTAVer().replace("V", "").replace("v", "");
		String mV;
		if(mResult != null){
			mV = mResult.replace("V", "").replace("v", "");
		}else{
			return;
		}
		
		if(newVersion.contains(",")){ //新的OTA升级，版本根据逗号分隔
			try {
				String[] version0 = newVersion.split(",");
				String[] sv0 = version0[0].split("\\.");
				String[] sv1 = version0[1].split("\\.");
				String[] sv2 = version0[2].split("\\.");
				String[] version1 = mV.split(",");
				String[] dv0 = version1[0].split("\\.");
				String[] dv1 = version1[1].split("\\.");
				String[] dv2 = version1[2].split("\\.");
				boolean isNew = false;
				if(sv0[1].equals(dv0[1]) && sv1[1].equals(dv1[1]) && sv2[1].equals(dv2[1])){
					isNew = true;
				}
				if(isNew){
					if(otaVersionListener != null)
						otaVersionListener.haveNewOta(false);
					else
						ToastUtil.showToastRes(context, R.string.tips_device_ota_isnew);
				}else{
					showUpdateDialog(watchOTA, mV);
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogPrinter.e("OTA 解析异常！！！  "+e.getMessage()+",deviceVersion = " + mV + ", newVersion =" + newVersion);
				ToastUtil.showToast(AppStudio.getInstance(), "Parsing version exception");
			}
		}else{ //版本是单个数字
			if(Integer.parseInt(newVersion) != Integer.parseInt(mV)){
				showUpdateDialog(watchOTA, mV);
			}else{
				if(otaVersionListener != null)
					otaVersionListener.haveNewOta(false);
				else
					ToastUtil.showToastRes(context, R.string.tips_device_ota_isnew);
				return;
			}
		} 
	}
	
	private void showUpdateDialog(final WatchOTA useOta, String deviceV){
		if(BLEManagerProxy.getInstance().isChannelWriteEnable()){
			if(null != otaVersionListener){
				otaVersionListener.haveNewOta(true);
				return;
			}
			String newOTAVer = useOta.getOtaVerisonBean().getOTAVer().replace("V", "").replace("v", "");
			dialog = new ShowMsgDialog(context);
			dialog.setMsgDialogTitle(context.getString(R.string.title_new_ota));
			dialog.setMsgText(context.getResources().getString(R.string.msg_new_ota, deviceV, newOTAVer));
			dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
				@Override
				public void onEnsure() {
					performDownload(useOta);
				}
			});
			dialog.show();
		}else{
			ToastUtil.showToastRes(context, R.string.tips_device_disconnect);
		}
	}
	
	private void performDownload(WatchOTA useOta){
		String fileName = useOta.getOtaVerisonBean().getFileName();
		if(TextUtils.isEmpty(fileName) || !isInsideDir(ConstantValue.DIR_OTA_CACHES, fileName)){
			ToastUtil.showToastRes(context, R.string.download_fail);
			return;
		}
		ToastUtil.showProgressDialog(context, R.string.tips_download_file);
		String url = getBaseurl() + useOta.getOtaVerisonBean().getFileName();
		OTAFileDownloader downloder = new OTAFileDownloader(context, fileName, ConstantValue.DIR_OTA_CACHES, url);
		downloder.setOnProgressChangedListener(this);
		downloder.download();
	}

	private static boolean isInsideDir(String dir, String name){
		try {
			File base = new File(dir).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			String basePath = base.getPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return target.getPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onProgressChanged(int progress) {
	}

	@Override
	public void onDownloadFail(boolean isJSon, String errMsg) {
		ToastUtil.hideProgressDialog(context);
		ToastUtil.showToast(context, TextUtils.isEmpty(errMsg) ? 
				context.getResources().getString(R.string.download_fail) : errMsg);
	}

	@Override
	public void onDownloadSuccess(String filePath) {
		ToastUtil.hideProgressDialog(context);
		start(filePath);
	}

	public void destory(){
		if(mHandler != null){
			mHandler.removeMessages(0);
		}
		BLEManagerProxy.getInstance().removeGlobalListener(this);
	}
	
	private void start(final String filePath){
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				DfuServiceListenerHelper.unregisterProgressListener(context, mDfuProgressListener);
				DfuServiceListenerHelper.unregisterProgressListener(context, mE2DfuProgressListener);
				BluetoothLERequestProxy.startAutoConnect(new OnBleRequestCallback<Boolean>() {
					@Override
					public void onCallback(int code, Boolean result) {
						
					}
				});
			}
		});
		mProgressDialog.show();
		mHandler.sendEmptyMessageDelayed(0, 10000);
		BluetoothLERequestProxy.stopSearchAndAutoConnect(new OnBleRequestCallback<Boolean>() {
			@Override
			public void onCallback(int code, Boolean result) {
				if(code == 0){
					mHandler.removeMessages(0);
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							LogPrinter.i("OTAHelper performDfu.....................");
							checkDfuMode(filePath);
						}
					}, 1000);
				}else{
					mProgressDialog.dismiss();
				}
			}
		});
	}
	
	private void checkDfuMode(String filePath){
		LogPrinter.i("OTAHelper checkDfuMode filePath :"+filePath);
		if(WatchUtils.isProtoBufProtocol(currDevice.getRealType())){
			FileSaver.releaseZIPFile(filePath, ConstantValue.DIR_OTA_E2_CACHES + File.separator, new FileSaver.OnZipReleaseListener() {
				
				@Override
				public void onStarted() {
					if(mProgressDialog != null)
						mProgressDialog.setText(context.getString(R.string.str_start_unzip_file));
				}
				
				@Override
				public void onProgress(int progress) {
					if(mProgressDialog != null){
						mProgressDialog.setText(context.getString(R.string.str_unzip_file)+progress+"%");
					}
				}
				
				@Override
				public void onError(String msg) {
					if(mProgressDialog != null){
						mProgressDialog.fail();
						mProgressDialog.setText(context.getString(R.string.str_unzip_fail));
					}
				}
				
				@Override
				public void onEnd(List<String> fileList) {
					final List<String> otaFileList = new ArrayList<String>();
					LogPrinter.i("OTAHelper releaseZIPFile >>onEnd fileList :"+fileList);
					String optJsonFile = null;
					boolean isFind = false;
					for(int i = 0;i < fileList.size() ; i++){
						optJsonFile = fileList.get(i);
						if(optJsonFile.endsWith(".json")){
							isFind = true;
							break;
						}
					}
					if(isFind){
						String json = FileSaver.readFileDataString(optJsonFile);
						LogPrinter.i("OTAHelper NewDFUHelper json :"+json);
						try {
							JSONArray array = new JSONArray(json);
							int length = array.length();
							String optfileName;
							for(int i = 0; i < length; i++){
								optfileName = array.getString(i);
								if(!isInsideDir(ConstantValue.DIR_OTA_E2_CACHES, optfileName)){
									continue;
								}
								otaFileList.add(ConstantValue.DIR_OTA_E2_CACHES + File.separator+optfileName);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					LogPrinter.i("OTAHelper NewDFUHelper otaFileList :"+otaFileList);
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							if(mProgressDialog != null){
								mProgressDialog.setDetail(context.getString(R.string.str_ota_tip));
								mProgressDialog.setText(context.getString(R.string.str_unzip_finish));
							}
							startMultiDFU(otaFileList);
						}
					});
					
				}
			});
		}else{
			startManufacturers(filePath);
		}
		
	}
	
	private void startMultiDFU(List<String> fileList){
		DfuServiceListenerHelper.registerProgressListener(context, mE2DfuProgressListener);
		device = deviceSearchResult.getDevice();
		srcAllFileList.clear();
		srcAllFileList.addAll(fileList);
		if(BleUtils.isBondedDevice(device))
			BleUtils.removeBond(device);
		mHandler.postDelayed(new Runnable() {				
			@Override
			public void run() {
				if(mProgressDialog != null)
					mProgressDialog.setText(context.getString(R.string.str_updae_a_ready));
			}
		}, 1000);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				performDfu();			
			}
		}, 2000);
	}
	
	private void performDfu() {
		allFileList.clear();
		allFileList.addAll(srcAllFileList);
		index = 0;
		updateSingleFile();
	}

	private void updateSingleFile(){
		isValiding = false;
		String filePath = allFileList.get(0);
		String deviceAddress = device.getAddress();
		String deviceName = device.getName();
		LogPrinter.i("OTAHelper NewDFUHelper >>>>>>>>>>filePath:"+filePath+",address:"+deviceAddress+",deviceName:"+deviceName);
		if(mProgressDialog != null){
			String title = String.format(context.getString(R.string.str_updae_tips), titles[index],(index+1)+"",titles.length+"");
			mProgressDialog.setTitle(title);
			mProgressDialog.setText(context.getString(R.string.str_is_reading)+titles[index]);
		}
		pperformDfu(filePath,deviceAddress,deviceName);
		
	}
	
	private void pperformDfu(String mFilePath,String mDeviceAddress,String mDeviceName){
		final DfuServiceInitiator starter = new DfuServiceInitiator(mDeviceAddress)
		.setDeviceName(mDeviceName)
		.setPacketsReceiptNotificationsEnabled(true)
		.setPacketsReceiptNotificationsValue(12);
		starter.setRestoreBond(false);
		starter.setKeepBond(false);
		final File file = new File(mFilePath);
		starter.setZip(Uri.fromFile(file), file.getAbsolutePath());
		starter.setDisableNotification(true);
		starter.start(context, DfuService.class);
	}
	
	private void startManufacturers(String filePath){
		DfuServiceListenerHelper.registerProgressListener(context, mDfuProgressListener);
		device = deviceSearchResult.getDevice();
		 if(BleUtils.isBondedDevice(device))
			 BleUtils.removeBond(device);
		String deviceAddress = device.getAddress();
		String deviceName = device.getName();
		pperformDfu(filePath,deviceAddress,deviceName);
	}
	
	private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
		@Override
		public void onDeviceConnecting(final String deviceAddress) {
			mProgressDialog.setText(context.getResources().getString(R.string.status_connecting));
		}

		@Override
		public void onDfuProcessStarting(final String deviceAddress) {
			mProgressDialog.setText(context.getResources().getString(R.string.status_starting));
		}

		@Override
		public void onEnablingDfuMode(final String deviceAddress) {
			mProgressDialog.setText(context.getResources().getString(R.string.status_switching_to_dfu));
		}

		@Override
		public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
			mProgressDialog.setProgress(percent);
			mProgressDialog.setText(context.getString(R.string.uploading_percentage, percent));
			if (partsTotal > 1){
				String part = "" + currentPart;
				String total = "" + partsTotal;
				mProgressDialog.setText(context.getString(R.string.status_uploading_part, part,total));
			} else 
				mProgressDialog.setText(context.getString(R.string.status_uploading));
		}

		@Override
		public void onFirmwareValidating(final String deviceAddress) {
			mProgressDialog.setText(context.getResources().getString(R.string.status_validating));
		}

		@Override
		public void onDeviceDisconnecting(final String deviceAddress) {
			mProgressDialog.setText(context.getResources().getString(R.string.status_disconnecting));
		}

		@Override
		public void onDfuCompleted(final String deviceAddress) {
			mProgressDialog.setText(context.getResources().getString(R.string.status_completed));
			mProgressDialog.setProgress(100);
			BleUtils.createBond(deviceSearchResult.getDevice());
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mProgressDialog.success();
					ToastUtil.showToastRes(context, R.string.upload_completed);
					final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancel(283);
				}
			}, 200);
		}

		@Override
		public void onDfuAborted(final String deviceAddress) {
			
			mProgressDialog.setText(context.getResources().getString(R.string.status_aborted));
			mProgressDialog.fail();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showToastRes(context, R.string.upload_canceled);
					final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancel(283);
				}
			}, 200);
		}

		@Override
		public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
			ToastUtil.showToast(context, context.getResources().getString(R.string.upload_fail) + message);
			mProgressDialog.fail();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancel(283);
				}
			}, 200);
		}
	};
	
	private boolean isValiding = false;
	private final DfuProgressListener mE2DfuProgressListener = new DfuProgressListenerAdapter() {
		@Override
		public void onDeviceConnecting(final String deviceAddress) {
			mProgressDialog.setText(getResources().getString(R.string.status_connecting));
		}

		@Override
		public void onDfuProcessStarting(final String deviceAddress) {
			isValiding = false;
			mProgressDialog.setText(getResources().getString(R.string.status_starting));
		}

		@Override
		public void onEnablingDfuMode(final String deviceAddress) {
			mProgressDialog.setText(getResources().getString(R.string.status_switching_to_dfu));
		}

		@Override
		public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
			mProgressDialog.setProgress(Math.min(99, percent));
			mProgressDialog.setText(getResources().getString(R.string.uploading_percentage, Math.min(99, percent)));
			if (partsTotal > 1){
				String part = "" + currentPart;
				String total = "" + partsTotal;
				mProgressDialog.setText(getResources().getString(R.string.status_uploading_part, part,total));
			} else 
				mProgressDialog.setText(getResources().getString(R.string.status_uploading));
		}

		@Override
		public void onFirmwareValidating(final String deviceAddress) {
			mProgressDialog.setText(getResources().getString(R.string.status_validating));
			isValiding = true;
		}

		@Override
		public void onDeviceDisconnecting(final String deviceAddress) {
			mProgressDialog.setText(index+1 < titles.length ? getResources().getString(R.string.status_ready_next, titles[index+1]) : getResources().getString(R.string.status_disconnecting));
		}

		@Override
		public void onDfuCompleted(final String deviceAddress) {
			LogPrinter.i("OTAHelper onDfuCompleted >>>>>>>>"+deviceAddress);
			retry = 0;
			index++;
			if(allFileList.size() > 0){
				allFileList.remove(0);
			}
			if(allFileList.size() > 0){
				mProgressDialog.setProgress(0);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						updateSingleFile();
					}
				}, 5000);
			}else{
				mProgressDialog.setText(getResources().getString(R.string.status_completed));
				mProgressDialog.setProgress(100);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mProgressDialog.success();
						ToastUtil.showToastRes(context, R.string.upload_completed);
						final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						manager.cancel(283);
					}
				}, 200);
			}
		}

		@Override
		public void onDfuAborted(final String deviceAddress) {
			
		}

		private int retry = 0;
		@Override
		public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
			if(isValiding){
				onDfuCompleted(deviceAddress);
				return;
			}
			if(retry < 5){
				retry++;
				mProgressDialog.setProgress(0);
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						updateSingleFile();
					}
				}, 5000);
				return;
			}
			ToastUtil.showToast(context, getResources().getString(R.string.upload_fail) + message);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mProgressDialog.setText(getResources().getString(R.string.upload_fail) + message);
					mProgressDialog.fail();
					final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancel(283);
				}
			}, 200);
			
		}
	};
	
	@Override
	public void onConnect(int code, BluetoothDeviceSearchResult result) {
		if(result != null){
			this.deviceSearchResult = result;
		}
		if(code != 0){
			if(null != dialog && dialog.isShowing()){
				ToastUtil.showToastRes(context, R.string.tips_device_disconnect);
				dialog.dismiss();
				dialog = null;
			}
		}
	}
	
	private Resources getResources() {
		return context.getResources();
	}
	
	public interface OnOTAableListener{
		public void onOTAable(boolean isAble);
	}
	
	public interface OtaVersionListener{
		public void haveNewOta(boolean flag);
	}
	
	public void setOtaVersionListener(OtaVersionListener otaVersionListener) {
		this.otaVersionListener = otaVersionListener;
	}
	
}

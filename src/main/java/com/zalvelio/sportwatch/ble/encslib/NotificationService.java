package com.zalvelio.sportwatch.ble.encslib;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.zalvelio.sportwatch.ble.encslib.entity.ENCSNotification;
import com.zalvelio.sportwatch.ble.encslib.loader.AttrLoader;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.elbevik.android4g2.R;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class NotificationService extends NotificationListenerService implements RemoteController.OnClientUpdateListener  {

    private static final String LOG = "ANCSLOG";
    public static String ACTION_CTRLPRE = "ACTION_CTRLPRE";
    public static String ACTION_CTRLNEXT = "ACTION_CTRLNEXT";
    public RemoteController remoteController;
    private IBinder mBinder = new RCBinder();
    private RemoteController.OnClientUpdateListener mExternalClientUpdateListener;
	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}
	@Override
	public void onCreate() {
		super.onCreate();
        //加载通知提醒属性
        AttrLoader.getInstance().load(this);
        registerReceiver(registerReceiver, new IntentFilter(ACTION_CTRLPRE));
        registerReceiver(registerReceiver1, new IntentFilter(ACTION_CTRLNEXT));
		registerRemoteController();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        unregisterReceiver(registerReceiver);
        unregisterReceiver(registerReceiver1);
	}
	
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		if(sbn == null) return;
		try {
			parserNotification(sbn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification arg0) {
		
	}
	
	/**
	 * 根据不同类型的消息发送给硬件层
	 * @param sbn
	 */
	private void parserNotification(StatusBarNotification sbn){
		final Notification notification = sbn.getNotification();
		if(notification != null && AttrLoader.getInstance().hasPackage(sbn.getPackageName())){
			CharSequence tickerText = notification.tickerText;
			String packName = sbn.getPackageName();
			if(TextUtils.isEmpty(tickerText)){
				if ("msg".equals(notification.category)) {
                    Bundle extras = notification.extras;
                }
				writeToDevice(AttrLoader.getInstance().getCategoryName(packName), getResources().getString(R.string.tv_new_msg), packName, System.currentTimeMillis());
                return;
            }
			String contentText;
            if (packName.contains("com.whatsapp")) {
				if (notification != null && notification.extras != null) {
					//WhatsApp的内容取自extras中的正文及最后一行
					Bundle extras = notification.extras;
					CharSequence[] charSequences = extras.getCharSequenceArray("android.textLines");
					String content = extras.getString("android.text", "");
					if (null != charSequences && charSequences.length > 0) {
						String strValue =charSequences[charSequences.length-1] + "";
						content = content + " " + strValue;
					} else  {
						content = content + " ";
					}
					contentText = content;
				} else  {
					contentText = tickerText.toString();
				}
			} else {
				contentText = tickerText.toString();
			}
            //按第一个冒号（全角优先）拆分发送人和内容，无冒号时以应用名为标题
			String people = "";
			if (contentText.contains(":") || contentText.contains("：")) {
				if (contentText.contains("：")) {
					people = contentText.substring(0, contentText.indexOf("："));
					contentText = contentText.substring(contentText.indexOf("：") + 1);
				} else  {
					people = contentText.substring(0, contentText.indexOf(":"));
					contentText = contentText.substring(contentText.indexOf(":") + 1);
				}
				writeToDevice(people, contentText, packName, System.currentTimeMillis());
			}else{
				writeToDevice(AttrLoader.getInstance().getCategoryName(packName), contentText, packName, System.currentTimeMillis());
			}
		}else if(notification != null && sbn.getPackageName().contains("com.samsung.android.messaging")){
			CharSequence tickerText = notification.tickerText;
			String packName = sbn.getPackageName();
			writeToDevice("", tickerText.toString(), packName, System.currentTimeMillis());

		}
	}
    private void writeToDevice(String phoneNo, String text, String packageName, long time) {
        ENCSNotification encsNotification = new ENCSNotification();
        encsNotification.setTitle(phoneNo);
        encsNotification.setText(text);
        encsNotification.setPhoneNo(phoneNo);
        //通知类型，如来电、QQ等
        encsNotification.setCategoryId(BleUtils.int2Byte(AttrLoader.getInstance().getCategoryID(packageName)));
        encsNotification.setPackageName(packageName);
        //消息时间
        encsNotification.setPostTime(time);
        //通过广播转到ENCSManager处理
        ENCSManager.getInstance().setAction(getPackageName());
        Intent intent = new Intent(ENCSManager.ACTION_ENCS_NOTIFY);
        intent.setPackage(getPackageName());
        intent.putExtra("KEY_ENCS_NOTIFY_PACKAGE", encsNotification);
        sendBroadcast(intent);
    }

	public void registerRemoteController(){
		remoteController = new RemoteController(this, this);
		boolean result = false;
		try {
	       result = ( (AudioManager) getSystemService(AUDIO_SERVICE)).registerRemoteController(remoteController);
		} catch (Exception e) {
			result = false;
		}
        if(result){
        	try {
	            remoteController.setArtworkConfiguration(100, 100);
	            remoteController.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
        }
	}
	public void setClientUpdateListener(RemoteController.OnClientUpdateListener l) {
		this.mExternalClientUpdateListener = l;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}
	
	private BroadcastReceiver registerReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
		}

	};
	private BroadcastReceiver registerReceiver1 = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		}

	};
	public class RCBinder extends Binder {
		public NotificationService getService() {
			return NotificationService.this;
		}
	};
	
	@Override
	public void onClientChange(boolean clearing) {
		if (mExternalClientUpdateListener != null) {
			mExternalClientUpdateListener.onClientChange(clearing);
		}
	}

	@Override
	public void onClientPlaybackStateUpdate(int state) {
		if (mExternalClientUpdateListener != null) {
			mExternalClientUpdateListener.onClientPlaybackStateUpdate(state);
		}
	}

	@Override
	public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs,
			long currentPosMs, float speed) {
		if (mExternalClientUpdateListener != null) {
			mExternalClientUpdateListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
		}
	}

	@Override
	public void onClientTransportControlUpdate(int transportControlFlags) {
		if (mExternalClientUpdateListener != null) {
			mExternalClientUpdateListener.onClientTransportControlUpdate(transportControlFlags);
		}
	}

	@Override
	public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
		if (mExternalClientUpdateListener != null) {
			mExternalClientUpdateListener.onClientMetadataUpdate(metadataEditor);
		}
	}

	
	public boolean sendMusicKeyEvent(int keyCode) {
		Log.d("Service ", "remoteController :" + remoteController + ", keyCode :" + keyCode);
		boolean result = false;
		if((null != remoteController)){
			KeyEvent k1 = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
			boolean result1 = remoteController.sendMediaKeyEvent(k1);
			KeyEvent k2 = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
			boolean result2 = remoteController.sendMediaKeyEvent(k2);
			result = result1 && result2;
		}else{
			long eventTime = SystemClock.uptimeMillis();
			KeyEvent key =new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);  
			dispatchMediaKeyToAudioService(key);  
			dispatchMediaKeyToAudioService(KeyEvent.changeAction(key, KeyEvent.ACTION_UP));  
		}
		return result;
	}
	  
	private void dispatchMediaKeyToAudioService(KeyEvent event) { 
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
		if (am != null) {
			try { 
				am.dispatchMediaKeyEvent(event); 
			} catch (Exception e) {
				e.printStackTrace(); 
			} 
		}
	}
	
	
	
}

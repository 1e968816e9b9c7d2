package com.elbevik.android4g2.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.IBinder;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

@TargetApi(19)
public class RemoteControlService extends NotificationListenerService implements RemoteController.OnClientUpdateListener{



    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }

    private RemoteController.OnClientUpdateListener mExternalClientUpdateListener;

    public static String ACTION_CTRLPRE = "ACTION_CTRLPRE";
    public static String ACTION_CTRLNEXT = "ACTION_CTRLNEXT";
    public RemoteController remoteController;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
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

    public void registerRemoteController() {
        remoteController = new RemoteController(this, this);
        boolean result = false;
        try {
            result = ((AudioManager)getSystemService(AUDIO_SERVICE)).registerRemoteController(remoteController);
        } catch (Exception e) {
        }
        if (result) {
            try {
                remoteController.setArtworkConfiguration(100, 100);
                remoteController.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void setClientUpdateListener(RemoteController.OnClientUpdateListener l) {
        mExternalClientUpdateListener = l;
    }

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
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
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
        if (remoteController != null) {

            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            boolean succ = remoteController.sendMediaKeyEvent(keyDown);
            KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            boolean succSend = remoteController.sendMediaKeyEvent(keyUp);
            return succ && succSend;
        } else {
            long eventTime = SystemClock.uptimeMillis();
            KeyEvent keyDown = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);
            dispatchMediaKeyToAudioService(keyDown);
            dispatchMediaKeyToAudioService(KeyEvent.changeAction(keyDown, KeyEvent.ACTION_UP));
            return false;
        }
    }

    private void dispatchMediaKeyToAudioService(KeyEvent event) {
        AudioManager audioManager = ((AudioManager) this.getSystemService(Context.AUDIO_SERVICE));
        if (audioManager != null) {
            try {
                audioManager.dispatchMediaKeyEvent(event);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

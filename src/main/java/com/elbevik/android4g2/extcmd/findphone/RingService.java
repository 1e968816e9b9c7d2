package com.elbevik.android4g2.extcmd.findphone;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.application.AppStudio;

public class RingService extends Service {

    private MediaPlayer player;
    private int index = 0;
    private UserExtend setting;


    public void registerBroadcastReceiver() {
        IntentFilter it = new IntentFilter(ACTION_FIND_PHONE_STOP);
        registerReceiver(broadcastReceiver, it);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setting = AppStudio.getInstance().getLoginEntity().getUserExtend();
        initPlayer();
        registerBroadcastReceiver();
    }

    private void initPlayer() {
        player = new MediaPlayer();
        try {
            if (TextUtils.isEmpty(ShareData.getLostRing(getApplicationContext()))) {
                AssetFileDescriptor afd = getAssets().openFd("findphone.wav");
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                player.setDataSource(ShareData.getLostRing(getApplicationContext()).split(",")[1]);
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mediaPlayer) {

                    if (index < 20) {
                        startRing();
                        index++;
                    } else {
                        stopRing();
                    }

                }

            });
            player.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (FindPhoneManager.ACTION_FIND_PHONE_STOP.equals(intent.getAction())) {
                stopRing();
            }
        }
    };

    private static final String ACTION_FIND_PHONE_STOP = "com.zalvelio.sportwatch.ble.ACTION_FIND_PHONE_STOP";

    private void stopRing() {
        index = 0;
        if (null != player) {
            player.stop();
            player.release();
            player = null;
        }
        stopSelf();
    }

    private void maxAudio() {
        //调节系统音量
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    private void startRing() {
        new Thread() {
            public void run() {
                try {

                    maxAudio();
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        index = 0;
        startRing();
        return super.onStartCommand(intent, flags, startId);

    }
}

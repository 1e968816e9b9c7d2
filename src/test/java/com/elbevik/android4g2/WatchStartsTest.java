package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elbevik.android4g2.ui.TakePhotoActivity;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import simwatch.EncsClient;
import simwatch.SimWatch;

/** What the watch starts by itself, and what the phone passes on to it, from the start with an S3 bound and connected. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WatchStartsTest {

    @Test
    @Config(instrumentedPackages = "tools.starts")
    public void altitudeFindPhoneCameraRunCallAndNotificationsWithAnS3() throws Exception {
        AppHost host = AppHost.start();
        Application app = host.app;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ToolsRun.loggedInWith(host, host.watch);
        SimWatch watch = host.watch;

        // on connect the altitude of the phone's location goes to the watch
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setAltitude(123);
        shadowOf(locations).simulateLocation(here);
        host.advance(2000);
        assertEquals(123, watch.settings.get("altitude"));

        // find phone: a notification on the phone's channel, the phone rings at full volume, the dialog stops it
        watch.notifyApp(SimWatch.packet("FINDPHONE"));
        host.advance(2000);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification alert = shadowOf(notifications).getNotification(1000);
        assertNotNull(notifications.getNotificationChannel(alert.getChannelId()));
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Dialog found = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tips_find_myphone), ((TextView) found.findViewById(R.id.msg_tv)).getText().toString());
        host.screen("find-phone");
        host.click(found.findViewById(R.id.btn_ok));
        assertEquals(null, shadowOf(notifications).getNotification(1000));

        // camera: the first press opens the camera screen, the next takes a picture
        watch.notifyApp(SimWatch.packet("CAMERA"));
        TakePhotoActivity camera = host.until(TakePhotoActivity.class, 5000);
        SurfaceView preview = camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        host.advance(2500);
        watch.notifyApp(SimWatch.packet("CAMERA"));
        host.advance(1500);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, shots == null ? 0 : shots.length);
        host.back();

        // run start and end
        watch.notifyApp(SimWatch.packet("RUNSTART"));
        host.advance(3100);
        watch.notifyApp(SimWatch.packet("RUNEND"));
        host.advance(500);
        List<ShadowLog.LogItem> run = ShadowLog.getLogsForTag("RunningManager");
        assertEquals(2, run.size());
        assertTrue(run.get(0).msg.startsWith("activity start") && run.get(1).msg.startsWith("activity end"));

        // an incoming call
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "13900001111");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        host.advance(1500);
        assertEquals(true, watch.settings.get("phoneInfo"));

        // notifications of other apps, read by the watch from the phone's notification server
        EncsClient.subscribe(watch);
        NotificationService listener = Robolectric.setupService(NotificationService.class);
        listener.onNotificationPosted(posted("com.tencent.mm", "Alice：lunch at noon?"));
        listener.onNotificationPosted(posted("com.samsung.android.messaging", "Your parcel has arrived"));
        host.advance(1500);
        assertTrue(watch.received.toString(), watch.received.contains("NOTIFY:com.tencent.mm|Alice|lunch at noon?"));
        assertTrue(watch.received.contains("NOTIFY:com.samsung.android.messaging||Your parcel has arrived"));
    }

    private static StatusBarNotification posted(String app, String ticker) {
        Notification n = new Notification();
        n.tickerText = ticker;
        return new StatusBarNotification(app, app, 1, null, 10001, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }
}

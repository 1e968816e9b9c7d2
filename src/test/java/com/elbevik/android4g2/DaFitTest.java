package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.crrepa.ble.conn.SimulatedWatch;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.elbevik.android4g2.ui.ANCSSettingActivity;
import com.elbevik.android4g2.ui.CameraActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.PersonalRemindActivity;
import com.elbevik.android4g2.ui.WatchViewSelectActivity;
import com.elbevik.android4g2.widget.SwitchLayout;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import simwatch.SimWatch;

/** A DaFit watch through the crrepa stand-in: sync and weather on connect, settings from the screens, camera, music, firmware. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class DaFitTest {

    @Test
    @Config(instrumentedPackages = "tools.dafit")
    public void syncWeatherSettingsCameraMusicAndFirmware() throws Exception {
        AppHost host = AppHost.start();
        Address shenzhen = new Address(Locale.US);
        shenzhen.setCountryName("China");
        shenzhen.setLocality("Shenzhen");
        PhoneGeocoder.place(shenzhen);
        ToolsRun.serverFile("weather/Shenzhen.json", WeatherTest.record().getBytes("UTF-8"));
        ToolsRun.serverFile("pic/ota/dict.json", "{\"EZ918\":{\"FileName\":\"ez918_2.0.1.bin\",\"OTAVer\":\"V2.0.1\",\"UploadTime\":\"2020-01-01\"}}".getBytes());
        ToolsRun.serverFile("pic/ota/ez918_2.0.1.bin", new byte[]{1, 2, 3, 4, 5});
        LocationManager locations = host.app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SimulatedWatch.setSteps(0, new CRPStepInfo(4321, 3100, 150));
        SimWatch watch = SimWatch.daFit("C0:11:22:33:44:DA").advertise();
        MainActivity main = ToolsRun.loggedInWith(host, watch);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.55);
        here.setLongitude(114.05);
        shadowOf(locations).simulateLocation(here);
        host.advance(8000);
        host.screen("dafit-synced");

        assertTrue(ToolsRun.withText(main.getWindow().getDecorView(), "4321") != null);
        assertEquals("1", SimulatedWatch.SETTINGS.get("timingHeartRate"));
        assertEquals("city=Shenzhen, festival=, pm25=35, temp=28, weatherId=0", SimulatedWatch.SETTINGS.get("todayWeather"));
        assertTrue(SimulatedWatch.SETTINGS.get("futureWeather").startsWith("[3:21..31"));

        host.click(main.findViewById(R.id.tab_set));
        host.click(ToolsRun.withText(main.getWindow().getDecorView(), main.getString(R.string.device_ui)));
        host.click(host.until(WatchViewSelectActivity.class, 3000).findViewById(R.id.cb_watch2));
        assertEquals("2", SimulatedWatch.SETTINGS.get("watchFace"));
        host.back();
        // the user has let the app read notifications in the phone's settings
        Settings.Secure.putString(host.app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(host.app, NotificationService.class).flattenToString());
        host.click(ToolsRun.withText(main.getWindow().getDecorView(), main.getString(R.string.ancs_set)));
        SwitchLayout wechat = host.until(ANCSSettingActivity.class, 3000).findViewById(R.id.sw_wechat);
        host.click(wechat.findViewById(R.id.layout_switch_view));
        host.advance(1000);
        host.back();
        Notification n = new Notification();
        n.tickerText = "Alice：lunch at noon?";
        Robolectric.setupService(NotificationService.class).onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm",
                1, null, 10001, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()));
        host.advance(500);
        assertEquals("[2: Alice lunch at noon?]", SimulatedWatch.MESSAGES.toString());
        host.click(ToolsRun.withText(main.getWindow().getDecorView(), main.getString(R.string.person_remind)));
        PersonalRemindActivity remind = host.until(PersonalRemindActivity.class, 3000);
        SwitchLayout hours24 = remind.findViewById(R.id.switchlayout_timer_format);
        host.click(hours24.findViewById(R.id.layout_switch_view));
        host.advance(1000);
        assertEquals(hours24.isChecked() ? "24h" : "12h", SimulatedWatch.SETTINGS.get("timeSystem"));
        host.back();

        // the watch's shutter: the camera screen opens in a task of its own, the next press takes a picture there
        SimulatedWatch.takePhoto();
        CameraActivity camera = host.until(CameraActivity.class, 5000);
        assertTrue((camera.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SurfaceView preview = camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(host.app, CameraActivity.class);
        shadowOf(host.app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        SimulatedWatch.takePhoto();
        host.advance(1500);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, shots == null ? 0 : shots.length);
        host.back();

        // music keys go to the phone's music control
        SimulatedWatch.pressMusicKey(1);
        host.advance(500);
        assertTrue(shadowOf(host.app).getBroadcastIntents().stream().anyMatch(i -> NotificationService.ACTION_CTRLNEXT.equals(i.getAction())));

        // firmware: the offer shows over other apps, the file from the server goes to the watch
        ShadowSettings.setCanDrawOverlays(true);
        host.click(ToolsRun.withText(main.getWindow().getDecorView(), main.getString(R.string.sys_setting)));
        host.advance(1000);
        host.click(host.top().findViewById(R.id.layout_ota));
        host.advance(3000);
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, offer.getWindow().getAttributes().type);
        host.click(offer.findViewById(R.id.btn_ok));
        host.advance(4000);
        assertEquals("ez918_2.0.1.bin (5 bytes)", SimulatedWatch.SETTINGS.get("firmwareFile"));
    }
}

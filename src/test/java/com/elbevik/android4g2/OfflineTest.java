package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android4g2.db.test.ActionTestActivity;
import com.elbevik.android4g2.ui.AboutActivity;
import com.elbevik.android4g2.ui.DataCenterActivity;
import com.elbevik.android4g2.ui.ECGActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import simwatch.EcgHandlers;
import simwatch.SimWatch;

/**
 * The offline flavours from the start: a watch bound and synced on the local account without the server, kept by the
 * phone (its storage and the app's data folder) across a restart of the app; the test screens behind About.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OfflineTest {
    private static final File PHONE = new File(AppHost.OUT, "offline-phone");
    private static final String RUN = "3, 00, km, 00:18:00";

    @Test
    @Config(instrumentedPackages = "offline.run1")
    public void run1_bindSyncAndSeeTheRunWithoutTheServer() throws Exception {
        AccountTest.deleteAll(PHONE);
        AppHost host = start("reebok", new File(PHONE, "storage"));
        try {
            SimWatch w = SimWatch.g2("00022222", "C0:11:22:33:44:22").advertise();
            SyncTest.run(w, 0, 7, 3, 200, 140);
            MainActivity main = AppLauncher.toMain(host);
            SyncTest.bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
            seeTheRun(host, main);
            assertEquals("[]", host.server.requests.toString());
            host.closeAll();
            copy(host.app.getDataDir().toPath(), new File(PHONE, "data").toPath());
        } finally {
            System.clearProperty("flavour");
        }
    }

    @Test
    @Config(instrumentedPackages = "offline.run2")
    public void run2_aRestartKeepsTheAccountTheWatchAndTheRun() throws Exception {
        copy(new File(PHONE, "data").toPath(), RuntimeEnvironment.getTempDirectory().createIfNotExists("com.elbevik.android4g2-dataDir"));
        AppHost host = start("reebok", new File(PHONE, "storage"));
        try {
            SimWatch w = SimWatch.g2("00022222", "C0:11:22:33:44:22").advertise();
            MainActivity main = AppLauncher.toMain(host);
            WatchTest.waitFor(host, w::isConnected);
            seeTheRun(host, main);
            host.click(main.findViewById(R.id.tab_set));
            host.click(WatchTest.row(main, R.string.my_device));
            host.until(MyDevicesActivity.class, 5000);
            String devices = host.screen("devices");
            assertTrue(devices, devices.contains("ID：" + w.watchId));
            assertEquals("[]", host.server.requests.toString());
        } finally {
            System.clearProperty("flavour");
        }
    }

    /** debug mode: About lists the protocol test screen; its buttons ask the watch, its ECG screen draws a measurement */
    @Test
    @Config(instrumentedPackages = "offline.ecg")
    public void ecgStreamFromTheWatchIntoTheView() throws Exception {
        AccountTest.deleteAll(new File(AppHost.OUT, "offline-ecg"));
        AppHost host = start("intersport", new File(AppHost.OUT, "offline-ecg"));
        try {
            SimWatch w = SimWatch.g2("00033333", "C0:11:22:33:44:33").advertise();
            EcgHandlers.install(w, 72, (short) 10, (short) 800, (short) -300, (short) 20, (short) 5, (short) 0, (short) 0, (short) 0, (short) 1);
            MainActivity main = AppLauncher.toMain(host);
            SyncTest.bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
            Files.write(new File(Environment.getExternalStorageDirectory(), "ezondebug.xml").toPath(),
                    "<debug><debugUrl>true</debugUrl><interfacedebug>true</interfacedebug></debug>".getBytes());
            host.app.sendBroadcast(new Intent("com.zalvelio.debugfile.UPDATE"));
            host.click(main.findViewById(R.id.tab_set));
            host.click(WatchTest.row(main, R.string.about_app));
            ListView rows = host.until(AboutActivity.class, 5000).findViewById(R.id.fragment_about_listview);
            rows.performItemClick(rows.getChildAt(1), 1, 1);
            View test = host.until(ActionTestActivity.class, 3000).getWindow().getDecorView();
            for (String name : new String[]{"testEmail", "getDeviceTypeCode", "readWatchIdName", "testJni"}) {
                host.click(SyncTest.find(test, v -> v instanceof Button && name.equals(((Button) v).getText().toString())));
                host.advance(1000);
            }
            assertTrue(SyncTest.find(test, v -> v instanceof TextView && ("readWatchIdName SUCCESS " + w.watchId).contentEquals(((TextView) v).getText())) != null);
            assertTrue(SyncTest.find(test, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("getDeviceTypeCode SUCCESS")) != null);
            assertTrue(ShadowLog.getLogsForTag("ActionTestActivity").stream().anyMatch(l -> l.msg.matches("eStr :\\p{XDigit}{40}")));
            ECGActivity ecg = host.until(ECGActivity.class, 3000);
            host.click(ecg.findViewById(R.id.btn_start));
            View wave = ecg.findViewById(R.id.ecgview);
            boolean peak = false;
            for (int i = 0; i < 100 && !peak; i++) {
                host.advance(50);
                peak = peak(wave);
            }
            String shown = host.screen("ecg");
            assertTrue(shown, shown.contains("心率： 72,接触：1,心电个数：9,强度：3"));
            assertTrue(peak);
        } finally {
            System.clearProperty("flavour");
        }
    }

    private static AppHost start(String flavour, File storage) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        System.setProperty("flavour", flavour);
        return AppHost.start();
    }

    /** the run on Home, in Me's history and in the data center's list of tracks, and its map */
    private static void seeTheRun(AppHost host, MainActivity main) {
        String home = host.screen("home");
        assertTrue(home, home.contains(RUN));
        host.click(main.findViewById(R.id.tab_me));
        host.click(main.findViewById(R.id.tv_check_card_g));
        String me = host.screen("me");
        assertTrue(me, me.contains("Runs, 1, times, Distance (km), 3.00"));
        host.click(main.findViewById(R.id.layout_history));
        DataCenterActivity center = host.until(DataCenterActivity.class, 5000);
        String tracks = host.screen("tracks");
        assertTrue(tracks, tracks.contains(", 3.00, 00:18:00"));
        ListView list = (ListView) SyncTest.find(center.getWindow().getDecorView(), v -> v instanceof ListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.advance(2000);
        String map = host.screen("track");
        assertTrue(map, map.contains(", 3.00, 00:18:00, 10.00"));
        host.back();
        host.back();
        host.click(main.findViewById(R.id.tab_home));
    }

    /** a line of the wave drawn well above its middle: a beat */
    private static boolean peak(View wave) {
        return TrackTest.pixels(wave, wave.getHeight() / 2 - 60, c -> Color.green(c) > 200 && Color.red(c) < 80 && Color.alpha(c) == 255) > 0;
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}

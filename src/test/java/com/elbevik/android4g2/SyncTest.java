package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.crrepa.ble.conn.SimulatedWatch;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.ui.BindWechatActivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import simwatch.Records;
import simwatch.SimWatch;

/** Sync from the simulated watches into the app, to and from the server stand-in, and the data screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SyncTest {
    static final String PHONE = "13900139013";

    @Test
    @Config(instrumentedPackages = "sync.s3")
    public void s3StepsAndCheckinsIntoTheDaos() throws Exception {
        AppHost host = AppHost.start();
        Records.Day today = host.watch.records.day(0).steps(480, 540, 100).checkin(8 * 3600, 9 * 3600, 6000);
        today.kcal = 300;
        host.watch.records.day(1).steps(600, 610, 50);
        host.watch.records.lost.add(0);
        String id = bindAndSync(host, logIn(host, PHONE), host.watch);
        List<StepCount> rows = DBDaoFactory.getStepCountDao().queryWithIdAndDay(id, today.name("yyMMdd"));
        assertEquals("6000", rows.get(0).getTotalStep());
        assertEquals("300", rows.get(0).getTotalKCal());
        List<StepCheckin> checkins = DBDaoFactory.getStepCheckinDao().queryWithIdAndDay(Integer.parseInt(id), today.name("yyMMdd"));
        assertEquals("6000", checkins.get(0).getpSteps());
    }

    @Test
    @Config(instrumentedPackages = "sync.g2")
    public void g2TrackWithCheckinsIntoTheDaos() throws Exception {
        AppHost host = AppHost.start();
        SimWatch g2 = SimWatch.g2("00054321", "C0:11:22:33:44:66").advertise();
        Records.Track t = g2.records.track(1, 7, 0, 1800, 5000);
        t.kcal = 350;
        for (int i = 0; i < 180; i++) {
            t.point(24.5 + i * 0.0002, 118.1 + i * 0.0001, 10);
        }
        for (int k = 1; k <= 5; k++) {
            t.lap(k * 360, k * 1000, k * 36 - 1);
        }
        g2.records.day(1).steps(420, 450, 150);
        g2.records.lost.add(2);
        String id = bindAndSync(host, logIn(host, "13900139014"), g2);
        GpsLocus locus = DBDaoFactory.getGpsLocusDao().queryWithIdAndDay(id, t.name("yyMMdd")).get(0);
        assertEquals("5000", locus.getTotalMetre());
        assertEquals("350", locus.getTotalKcal());
        assertEquals("1800", locus.getTotalSecond());
        String[] points = locus.getLocusDetail().split(",");
        assertEquals(180, points.length);
        assertEquals("24.50040000 118.10020000", points[2]);
        GpsCheckin checkin = DBDaoFactory.getGpsCheckinDao().queryWithIdAndStartTime(id, t.name("yyMMddHHmm")).get(0);
        assertEquals("1000,1000,1000,1000,1000", checkin.getpMetres());
        assertEquals("4500", DBDaoFactory.getStepCountDao().queryWithIdAndDay(id, t.name("yyMMdd")).get(0).getTotalStep());
    }

    @Test
    @Config(instrumentedPackages = "sync.e2")
    public void e2StepsHeartRateTrackWithLapsAndIntervalsIntoTheDaos() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.t958("00077777", "C0:11:22:33:44:77").advertise();
        Records.Day d = w.records.day(0).steps(480, 540, 100).heartRate(8 * 3600, 9 * 3600, 120);
        d.kcal = 250;
        Records.Track t = w.records.track(0, 8, 0, 1200, 3000);
        t.kcal = 200;
        t.avgHr = 140;
        for (int i = 0; i < 120; i++) {
            t.point(24.5 + i * 0.0002, 118.1, 12);
        }
        t.lap(400, 1000, 39).lap(800, 2000, 79).lap(1200, 3000, 119);
        Records.Interval it = w.records.interval(0, 18, 0);
        it.totalSeconds = 900;
        it.loops = 5;
        it.maxHr = 170;
        it.avgHr = 150;
        it.kcal = 120;
        it.hrZoneSeconds = 600;
        String id = bindAndSync(host, logIn(host, "13900139015"), w);
        String day = d.name("yyMMdd");
        assertEquals("6000", DBDaoFactory.getStepCountDao().queryWithIdAndDay(id, day).get(0).getTotalStep());
        String[] hr = DBDaoFactory.getBpmCountDao().queryWithIdAndDay(id, day).get(0).getBpmDetail().split(",");
        assertEquals(4320, hr.length);
        assertEquals("120", hr[8 * 180]);
        GpsLocus locus = DBDaoFactory.getGpsLocusDao().queryWithIdAndDay(id, day).get(0);
        assertEquals("3000", locus.getTotalMetre());
        assertEquals(120, locus.getLocusDetail().split(",").length);
        assertEquals("1000,1000,1000", DBDaoFactory.getGpsCheckinDao().queryWithIdAndStartTime(id, t.name("yyMMddHHmm")).get(0).getpMetres());
        IntervalTimerInfo info = DBDaoFactory.getIntervalTimerDao().queryWithIdAndDay(id, day).get(0);
        assertEquals(5, info.getTotalLoop());
        assertEquals(600, info.getHrZoneTime());
    }

    @Test
    @Config(instrumentedPackages = "sync.dafit")
    public void daFitStepsSleepAndHeartRateIntoTheDaos() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.daFit("C0:11:22:33:44:88").advertise();
        SimulatedWatch.setSteps(0, new CRPStepInfo(7000, 5000, 280));
        SimulatedWatch.setSleep(0, new CRPSleepInfo(Arrays.asList(new CRPSleepInfo.DetailBean(1, "23:00", "01:00"),
                new CRPSleepInfo.DetailBean(2, "01:00", "05:00"), new CRPSleepInfo.DetailBean(1, "05:00", "07:00"))));
        List<Integer> hr = new ArrayList<>(Collections.nCopies(288, 0));
        hr.set(100, 90);
        SimulatedWatch.setHeartRate(0, hr);
        String id = bindAndSync(host, logIn(host, "13900139016"), w);
        String day = new SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(new Date());
        StepCount steps = DBDaoFactory.getStepCountDao().queryWithIdAndDay(id, day).get(0);
        assertEquals("7000", steps.getTotalStep());
        assertEquals("280", steps.getTotalKCal());
        assertEquals("90", DBDaoFactory.getBpmCountDao().queryWithIdAndDay(id, day).get(0).getMaxBpm());
        SleepHistoryItem sleep = DBDaoFactory.getSleepHistoryItemDao().queryWithIdAndDay(id, day).get(0);
        assertEquals(120, sleep.getDeepSleepTime());
    }

    /** binds the watch from Home and waits for the first sync; the watch's id in the app */
    static String bindAndSync(AppHost host, MainActivity main, SimWatch watch) {
        host.click(main.findViewById(R.id.fragment_home_btn_binding_watch));
        host.advance(3000);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_search_device_listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(watch.advertisedName)) {
                list.performItemClick(null, i, i);
            }
        }
        host.advance(4000);
        if (watch.pairCode != null) {
            Dialog code = ShadowDialog.getLatestDialog();
            WatchTest.find(code.getWindow().getDecorView(), EditText.class).setText(watch.pairCode);
            host.click(code.findViewById(R.id.btn_ok));
        }
        assertEquals("Sync complete", syncDone(host));
        return "" + com.elbevik.android4g2.application.AppStudio.getInstance().getLoginEntity().getWatch()[0].getId();
    }

    /** a first run, Login with an account of the server stand-in, then Main */
    static MainActivity logIn(AppHost host, String phone) {
        AppLauncher.firstRun(host);
        host.server.services().addUser(phone, "Syncer", AppLauncher.PASSWORD);
        LoginActivity login = (LoginActivity) host.top();
        ((TextView) login.findViewById(R.id.activity_login_edt_account)).setText(phone);
        ((TextView) login.findViewById(R.id.activity_login_edt_password)).setText(AppLauncher.PASSWORD);
        host.click(login.findViewById(R.id.activity_login_btn_login));
        host.click(host.until(BindWechatActivity.class, 10000).findViewById(R.id.iv_close));
        return host.until(MainActivity.class, 10000);
    }

    /** waits until the sync dialog shows its end */
    static String syncDone(AppHost host) {
        for (int i = 0; i < 600; i++) {
            host.advance(500);
            Dialog d = ShadowDialog.getLatestDialog();
            View done = d == null ? null : d.findViewById(R.id.btn_complete);
            if (done != null && done.isShown()) {
                String title = ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
                host.screen("sync-end");
                host.click(done);
                return title;
            }
        }
        throw new AssertionError("sync without end: " + host.screen("sync"));
    }
}

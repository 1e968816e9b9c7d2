package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.crrepa.ble.conn.SimulatedWatch;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.ui.BindWechatActivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonParser;
import com.zalvelio.sportwatch.entity.WatchEntity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import simwatch.Records;
import simwatch.SimWatch;

/** Sync from the simulated watches into the app, to and from the server stand-in, and the data screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SyncTest {
    static final String CLOUD = "13900139013";
    static final String[] TABLES = {"step_count", "step_checkin", "gps_locus", "gps_checkin", "bpm_count"};

    /** S and G series (old protocol), packets lost on the way; the records go to the server */
    @Test
    @Config(instrumentedPackages = "sync.cloud1")
    public void cloud1_s3AndG4SyncIntoTheDaosAndUpload() throws Exception {
        AppHost host = AppHost.start();
        Object server = lastingServer();
        server.getClass().getMethod("addUser", String.class, String.class, String.class).invoke(server, CLOUD, "Syncer", AppLauncher.PASSWORD);
        Records.Day today = host.watch.records.day(0).steps(480, 540, 100).checkin(8 * 3600, 9 * 3600, 6000);
        today.kcal = 300;
        host.watch.records.day(1).steps(600, 610, 50);
        host.watch.records.lost.add(0);
        SimWatch g4 = SimWatch.old("G4", "EZON0208", 1, "00044444", "C0:11:22:33:44:66").advertise();
        Records.Track t = run(g4, 1, 7, 5, 350, 150);
        g4.records.day(1).steps(420, 450, 150).heartRate(7 * 3600, 7 * 3600 + 1800, 150);
        g4.records.lost.add(2);
        MainActivity main = logIn(host, CLOUD);

        String s3 = bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), host.watch);
        StepCount steps = DBDaoFactory.getStepCountDao().queryWithIdAndDay(s3, today.name("yyMMdd")).get(0);
        assertEquals("6000", steps.getTotalStep());
        assertEquals("300", steps.getTotalKCal());
        assertEquals("6000", DBDaoFactory.getStepCheckinDao().queryWithIdAndDay(Integer.parseInt(s3), today.name("yyMMdd")).get(0).getpSteps());

        host.click(main.findViewById(AppLauncher.TABS[4]));
        View item = find(main.getWindow().getDecorView(), v -> v instanceof TextView && main.getString(R.string.my_device).contentEquals(((TextView) v).getText()));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        host.click(item);
        MyDevicesActivity devices = host.until(MyDevicesActivity.class, 5000);
        String id = bindAndSync(host, devices.findViewById(R.id.titlebar_btn_right_tv), g4);
        GpsLocus locus = DBDaoFactory.getGpsLocusDao().queryWithIdAndDay(id, t.name("yyMMdd")).get(0);
        assertEquals("5000/350/1800", locus.getTotalMetre() + "/" + locus.getTotalKcal() + "/" + locus.getTotalSecond());
        String[] points = locus.getLocusDetail().split(",");
        assertEquals(180, points.length);
        assertEquals("24.50040000 118.10020000", points[2]);
        assertEquals("1000,1000,1000,1000,1000", DBDaoFactory.getGpsCheckinDao().queryWithIdAndStartTime(id, t.name("yyMMddHHmm")).get(0).getpMetres());
        assertEquals("150", DBDaoFactory.getBpmCountDao().queryWithIdAndDay(id, t.name("yyMMdd")).get(0).getAvgBpm());

        for (String table : TABLES) {
            for (int i = 0; i < 60 && serverRows(server, table) == 0; i++) {
                host.advance(500);
            }
            assertTrue(table, serverRows(server, table) > 0);
        }
    }

    /** a fresh install logged in to the account of cloud1 gets the records from the server and shows them */
    @Test
    @Config(instrumentedPackages = "sync.cloud2")
    public void cloud2_aFreshPhoneDownloadsAndShowsTheRecords() throws Exception {
        AppHost host = AppHost.start();
        assertTrue("cloud1 has uploaded", serverRows(lastingServer(), "step_count") > 0);
        MainActivity main = logIn(host, CLOUD);
        String home = "";
        for (int i = 0; i < 40 && !home.contains(", 6000, steps, Distance, 4.20, 300, kcal"); i++) {
            host.advance(500);
            home = host.screen("home");
        }
        assertTrue(home, home.contains(", 6000, steps, Distance, 4.20, 300, kcal"));
        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.click(main.findViewById(R.id.layout_history));
        String days = host.screen("steps");
        assertTrue(days, days.contains(", 6000, 01:00:00, ") && days.contains(", 500, 00:10:00"));
        host.back();
        host.click(main.findViewById(R.id.tv_check_card_g));
        String runs = "";
        for (int i = 0; i < 20 && !runs.contains(", 5.00, 00:30:00"); i++) {
            if (i > 0) {
                host.back();
                host.advance(500);
            }
            host.click(main.findViewById(R.id.layout_history));
            runs = host.screen("runs");
        }
        assertTrue(runs, runs.contains(", 5.00, 00:30:00"));
        dataCenterPage(host, R.id.layout_third);
        String hr = host.screen("hr-detail");
        assertTrue(hr, hr.contains("Max / min bpm, 150/150, Average bpm, 150,"));
        PieChart pie = host.top().findViewById(R.id.pieChart);
        assertEquals(1, pie.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(100f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        tap(host, host.top().findViewById(R.id.layout_day_step), 7.5f);
        String bars = host.screen("bpm-day");
        assertTrue(bars, bars.contains("Average bpm, 150, Max bpm, 150"));
    }

    /** an S6 with heart rate: the Data tab, its heart rate (zones, bars) and sleep screens */
    @Test
    @Config(instrumentedPackages = "sync.s6")
    public void s6HeartRateAndSleepOnTheDataTab() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.old("S6", "EZON0009", 0, "00066666", "C0:11:22:33:44:99").advertise();
        w.records.day(1).steps(600, 700, 80).heartRate(0, 86400, 75).heartRate(22 * 3600, 86400, 55);
        w.records.day(0).steps(420, 480, 100).heartRate(0, 6 * 3600 + 1800, 55).heartRate(6 * 3600 + 1800, 8 * 3600, 130);
        MainActivity main = logIn(host, "13900139016");
        bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        host.click(main.findViewById(AppLauncher.TABS[1]));
        String data = host.screen("data");
        assertTrue(data, data.contains("Average bpm, 69, Max bpm, 130, Sleep, 8, h, 30, min"));
        host.click(main.findViewById(R.id.ll_heart_item));
        PieChart pie = host.top().findViewById(R.id.pieChart);
        assertEquals(18.75f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        host.advance(1000);
        tap(host, host.top().findViewById(R.id.layout_day_step), 7.5f);
        String bars = host.screen("bpm-day");
        assertTrue(bars, bars.contains("Average bpm, 69, Max bpm, 130"));
        host.back();
        host.back();
        host.click(main.findViewById(R.id.rl_sleep));
        String sleep = host.screen("sleep");
        assertTrue(sleep, sleep.contains("Sleep history, 8 h 30 min"));
    }

    /** an E2 watch (a 958): steps, heart rate, a run with laps and interval trainings; the interval screen */
    @Test
    @Config(instrumentedPackages = "sync.e2")
    public void t958StepsHeartRateRunWithLapsAndIntervals() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.t958("00077777", "C0:11:22:33:44:77").advertise();
        Records.Day d = w.records.day(0).steps(480, 540, 100).heartRate(8 * 3600, 9 * 3600, 120);
        d.kcal = 250;
        Records.Track t = run(w, 0, 8, 3, 200, 140);
        Records.Interval it = w.records.interval(0, 18, 0);
        it.totalSeconds = 3600;
        it.loops = 5;
        it.maxHr = 170;
        it.avgHr = 150;
        it.kcal = 120;
        it.hrZoneSeconds = 600;
        MainActivity main = logIn(host, "13900139015");
        String id = bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        String day = d.name("yyMMdd");
        assertEquals("6000", DBDaoFactory.getStepCountDao().queryWithIdAndDay(id, day).get(0).getTotalStep());
        BPMCount bpm = DBDaoFactory.getBpmCountDao().queryWithIdAndDay(id, day).get(0);
        String[] hr = bpm.getBpmDetail().split(",");
        assertEquals(4320, hr.length);
        assertEquals("120", hr[8 * 180]);
        assertEquals("120/120", bpm.getMaxBpm() + "/" + bpm.getAvgBpm());
        GpsLocus locus = DBDaoFactory.getGpsLocusDao().queryWithIdAndDay(id, day).get(0);
        assertEquals("3000", locus.getTotalMetre());
        assertEquals(108, locus.getLocusDetail().split(",").length);
        assertEquals("1000,1000,1000", DBDaoFactory.getGpsCheckinDao().queryWithIdAndStartTime(id, t.name("yyMMddHHmm")).get(0).getpMetres());
        IntervalTimerInfo info = DBDaoFactory.getIntervalTimerDao().queryWithIdAndDay(id, day).get(0);
        assertEquals(600, info.getHrZoneTime());

        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.click(main.findViewById(R.id.tv_check_card_g));
        host.click(main.findViewById(R.id.layout_history));
        dataCenterPage(host, R.id.layout_fourth);
        String detail = host.screen("interval");
        assertTrue(detail, detail.contains("Total time, 60 min, Loops, 5, kcal, 120 kcal, Max bpm, 170, Average bpm, 150"));
    }

    @Test
    @Config(instrumentedPackages = "sync.dafit")
    public void daFitStepsSleepAndHeartRate() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.daFit("C0:11:22:33:44:88").advertise();
        SimulatedWatch.setSteps(0, new CRPStepInfo(7000, 5000, 280));
        SimulatedWatch.setSleep(0, new CRPSleepInfo(Arrays.asList(new CRPSleepInfo.DetailBean(1, "23:00", "01:00"),
                new CRPSleepInfo.DetailBean(2, "01:00", "05:00"), new CRPSleepInfo.DetailBean(1, "05:00", "07:00"))));
        List<Integer> hr = new ArrayList<>(Collections.nCopies(288, 0));
        hr.set(100, 90);
        SimulatedWatch.setHeartRate(0, hr);
        MainActivity main = logIn(host, "13900139014");
        String id = bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        String day = new SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(new Date());
        StepCount steps = DBDaoFactory.getStepCountDao().queryWithIdAndDay(id, day).get(0);
        assertEquals("7000/5000/280", steps.getTotalStep() + "/" + steps.getTotalMetre() + "/" + steps.getTotalKCal());
        assertEquals("90", DBDaoFactory.getBpmCountDao().queryWithIdAndDay(id, day).get(0).getMaxBpm());
        assertEquals(120, DBDaoFactory.getSleepHistoryItemDao().queryWithIdAndDay(id, day).get(0).getDeepSleepTime());
    }

    /** offline: the 017 band's heart rate read hour by hour, and its activities (a FIT file each) */
    @Test
    @Config(instrumentedPackages = "sync.band017")
    public void band017OfflineHourlyHeartRateAndActivities() throws Exception {
        System.setProperty("flavour", "lidl");
        try {
            AppHost host = AppHost.start();
            SimWatch w = SimWatch.old("017", "EZON0015", 0, "00015015", "C0:11:22:33:44:17").advertise();
            Records.Day d = w.records.day(0).steps(420, 480, 100).heartRate(7 * 3600, 8 * 3600 + 600, 110);
            w.records.activity(0, 7, 0, 30).kcal = 150;
            MainActivity main = AppLauncher.toMain(host);
            String id = bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
            assertEquals(2, DBDaoFactory.getBpmHourCountDao().queryAllData().size());
            String[] day = DBDaoFactory.getBpmCountDao().queryWithIdAndDay(id, d.name("yyMMdd")).get(0).getBpmDetail().split(",");
            assertEquals("0/110/110/0", day[7 * 3600 - 1] + "/" + day[7 * 3600] + "/" + day[8 * 3600 + 599] + "/" + day[8 * 3600 + 600]);
            host.click(main.findViewById(AppLauncher.TABS[1]));
            String data = host.screen("data");
            assertTrue(data, data.contains("Average bpm, 110, Max bpm, 110"));
            File fit = new File(Environment.getExternalStorageDirectory(), d.name("yyMMdd") + "070000.fit");
            for (int i = 0; i < 20 && fit.length() == 0; i++) {
                host.advance(500);
            }
            assertTrue(fit.length() > 0);
        } finally {
            System.clearProperty("flavour");
        }
    }

    /** a run of km kilometres at 6 minutes a km with a lap each km, a point every 10 seconds */
    static Records.Track run(SimWatch w, int daysAgo, int hour, int km, int kcal, int bpm) {
        Records.Track t = w.records.track(daysAgo, hour, 0, km * 360, km * 1000);
        t.kcal = kcal;
        t.maxHr = t.avgHr = bpm;
        for (int i = 0; i < km * 36; i++) {
            t.point(24.5 + i * 0.0002, 118.1 + i * 0.0001, 10);
        }
        for (int k = 1; k <= km; k++) {
            t.lap(k * 360, k * 1000, k * 36 - 1);
        }
        return t;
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

    /** searches from the button, picks the watch, confirms its code and waits for the first sync: the watch's id */
    static String bindAndSync(AppHost host, View button, SimWatch watch) {
        Dialog code = WatchTest.pick(host, button, watch);
        EditText input = WatchTest.find(code.getWindow().getDecorView(), EditText.class);
        if (input != null) {
            input.setText(watch.pairCode);
        }
        if (code.isShowing() && code.findViewById(R.id.btn_ok) != null) {
            host.click(code.findViewById(R.id.btn_ok));
        }
        assertEquals("Sync complete", syncDone(host));
        for (WatchEntity e : AppStudio.getInstance().getLoginEntity().getWatch()) {
            if (e.getUuid().equals(watch.watchId) || e.getUuid().equals(watch.address.replace(":", ""))) {
                return "" + e.getId();
            }
        }
        throw new AssertionError("not bound: " + watch.advertisedName);
    }

    /** waits until the sync dialog shows its end, closes it: the title it showed */
    static String syncDone(AppHost host) {
        for (int i = 0; i < 600; i++) {
            host.advance(500);
            Dialog d = ShadowDialog.getLatestDialog();
            View done = d == null ? null : d.findViewById(R.id.btn_complete);
            if (done != null && done.isShown()) {
                String title = ((TextView) d.findViewById(R.id.tv_title)).getText().toString();
                host.click(done);
                return title;
            }
        }
        throw new AssertionError("sync without end: " + host.screen("sync"));
    }

    /** on the data center: picks a page in the title bar's menu and opens the first day of its list */
    static void dataCenterPage(AppHost host, int item) {
        Activity center = host.top();
        host.click(center.findViewById(R.id.titlebar_btn_right_tv));
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(item));
        host.advance(1000);
        ListView list = (ListView) find(center.getWindow().getDecorView(), v -> v instanceof ListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.advance(2000);
    }

    /** the first shown view that fits */
    static View find(View v, Predicate<View> fits) {
        if (v.isShown() && fits.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = find(((ViewGroup) v).getChildAt(i), fits);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** a finger taps the day's bar of that hour */
    static void tap(AppHost host, View hours, float hour) {
        host.advance(1000);
        float x = hours.getWidth() / 24f * hour;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, hours.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, hours.getHeight() / 2f, 0);
        hours.dispatchTouchEvent(down);
        hours.dispatchTouchEvent(up);
        host.advance(1500);
    }

    /**
     * The server stand-in as a machine of its own that outlives the phone: the copy of the system class loader, which
     * takes the port over from the copy of this app's sandbox and keeps its accounts and records for the next sandbox
     * (a fresh install on another phone). Its Services, used by reflection.
     */
    static Object lastingServer() throws Exception {
        Class<?> c = ClassLoader.getSystemClassLoader().loadClass("backend.SportServer");
        Object server = c.getMethod("shared", File.class).invoke(null, new File(AppHost.OUT, "server-files"));
        return c.getMethod("services").invoke(server);
    }

    /** how many rows of the table the server holds for the account, as sync.syncFromService answers */
    private static int serverRows(Object services, String table) throws Exception {
        ClassLoader loader = services.getClass().getClassLoader();
        Class<?> json = loader.loadClass("com.google.gson.JsonObject");
        Object req = loader.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class)
                .invoke(null, "{\"tableName\":\"" + table + "\",\"syncTime\":\"0\"}");
        Object sid = services.getClass().getMethod("signIn", String.class).invoke(services, CLOUD);
        Object reply = services.getClass().getMethod("call", String.class, String.class, json, byte[].class)
                .invoke(services, "sync.syncFromService", sid, req, null);
        return JsonParser.parseString(reply.toString()).getAsJsonObject().getAsJsonObject("data").get("count").getAsInt();
    }
}

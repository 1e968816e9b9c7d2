package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.elbevik.android4g2.ui.PersonalRemindActivity;
import com.elbevik.android4g2.ui.SportPlanActivity;
import com.elbevik.android4g2.ui.SystemSettingActivity;
import com.elbevik.android4g2.ui.ext.WatchS3PointerTimeSetActivity;
import com.elbevik.android4g2.widget.HorizontalPicker;
import com.elbevik.android4g2.widget.SwitchLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvelio.protocbuf.entity.DeviceOp;
import com.zalvelio.protocbuf.entity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import simwatch.SimWatch;

/** The watch jobs from the start: bind from Home, My devices, reconnect, settings screens against the simulated watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WatchTest {

    @Test
    @Config(instrumentedPackages = "watch.s3")
    public void bindRestartedS3SetsItsHandsThenRenameAndUnbindInMyDevices() throws Exception {
        AppHost host = AppHost.start();
        host.watch.settings.put("pointerReset", true);
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), host.watch);
        WatchS3PointerTimeSetActivity hands = host.until(WatchS3PointerTimeSetActivity.class, 10000);
        String shown = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                ((HorizontalPicker) hands.findViewById(R.id.picker_hour)).getSelectedItem(),
                ((HorizontalPicker) hands.findViewById(R.id.picker_min)).getSelectedItem(),
                ((HorizontalPicker) hands.findViewById(R.id.picker_second)).getSelectedItem());
        hands.findViewById(R.id.set).performClick();
        waitFor(host, () -> host.watch.settings.containsKey("hands"));
        assertEquals(shown, host.watch.settings.get("hands"));
        assertFalse(host.watch.settings.containsKey("pointerReset"));
        JsonArray bound = watches(host);
        assertEquals(1, bound.size());
        assertEquals("S3", bound.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("00012345", bound.get(0).getAsJsonObject().get("uuid").getAsString());
        host.advance(5000);
        host.screen("sync");

        host.click(main.findViewById(R.id.tab_set));
        host.click(row(main, R.string.my_device));
        MyDevicesActivity devices = host.until(MyDevicesActivity.class, 5000);
        host.click(devices.findViewById(R.id.fragment_mydevices_item_btn_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        find(rename.getWindow().getDecorView(), EditText.class).setText("Trail S3");
        host.click(rename.findViewById(R.id.btn_ok));
        host.advance(2000);
        assertEquals("Trail S3", watches(host).get(0).getAsJsonObject().get("detail").getAsString());
        host.click(devices.findViewById(R.id.fragment_mydevices_item_btn_delete));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        host.advance(3000);
        host.screen("unbound");
        assertEquals(0, watches(host).size());
        assertFalse(host.watch.isConnected());
    }

    @Test
    @Config(instrumentedPackages = "watch.g2")
    public void offlineG2IsKeptOnThePhoneReconnectsWithTimeSyncAndTakesTheSportPlan() throws Exception {
        System.setProperty("flavour", "lidl");
        try {
            AppHost host = AppHost.start();
            SimWatch g2 = SimWatch.g2("10442", "C0:11:22:33:44:02").advertise();
            MainActivity main = AppLauncher.toMain(host);
            bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), g2);
            endSync(host);
            host.closeAll();
            host.advance(2000);
            assertFalse(g2.isConnected());
            g2.settings.clear();
            main = AppLauncher.toMain(host);
            waitFor(host, () -> g2.settings.containsKey("clockOffset"));
            assertTrue(g2.isConnected());
            assertTrue(Math.abs((Long) g2.settings.get("clockOffset")) < 3000);

            host.click(main.findViewById(R.id.tab_set));
            host.click(row(main, R.string.sport_plan));
            SportPlanActivity plan = host.until(SportPlanActivity.class, 5000);
            host.click(plan.findViewById(R.id.fragment_sport_plan_btn_sport_type_ride));
            waitFor(host, () -> Integer.valueOf(1).equals(g2.settings.get("sportType")));
            host.click(plan.findViewById(R.id.titlebar_btn_right));
            waitFor(host, () -> g2.settings.containsKey("kmRemind"));
            host.screen("SportPlan-synced");
            assertEquals("on " + ((TextView) plan.findViewById(R.id.fragment_sport_plan_btn_sport_plan_alert_value)).getText(),
                    g2.settings.get("sportTime"));
            assertEquals("every 1.0 km", g2.settings.get("kmRemind"));
        } finally {
            System.clearProperty("flavour");
        }
    }

    @Test
    @Config(instrumentedPackages = "watch.e2")
    public void bindE2FromMyDevicesThenRemindersAndFactoryResetReachIt() throws Exception {
        AppHost host = AppHost.start();
        SimWatch e2 = SimWatch.e2("7A0031", "C0:11:22:33:44:E2").advertise();
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        host.click(main.findViewById(R.id.tab_set));
        host.click(row(main, R.string.my_device));
        MyDevicesActivity devices = host.until(MyDevicesActivity.class, 5000);
        bind(host, devices.findViewById(R.id.titlebar_btn_right_tv), e2);
        endSync(host);
        assertEquals("E2", watches(host).get(0).getAsJsonObject().get("type").getAsString());
        Settings.AlarmPush alarms = (Settings.AlarmPush) e2.settings.get("alarms");
        assertEquals(Settings.AT.SportPlan, alarms.getList(0).getType());
        assertEquals(Settings.AT.WakeUp, alarms.getList(1).getType());
        host.back();
        host.click(row(main, R.string.person_remind));
        PersonalRemindActivity remind = host.until(PersonalRemindActivity.class, 5000);
        SwitchLayout alarm = remind.findViewById(R.id.switchlayout_day_alarm);
        boolean wasOn = alarm.isChecked();
        e2.settings.remove("alarms");
        host.click(alarm.findViewById(R.id.layout_switch_view));
        waitFor(host, () -> e2.settings.containsKey("alarms"));
        alarms = (Settings.AlarmPush) e2.settings.get("alarms");
        assertEquals(!wasOn, alarms.getList(1).getEnable());
        assertEquals(Settings.AT.SportPlan, alarms.getList(0).getType());
        host.back();
        host.click(row(main, R.string.sys_setting));
        SystemSettingActivity system = host.until(SystemSettingActivity.class, 5000);
        host.click(system.findViewById(R.id.layout_reset));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitFor(host, () -> e2.settings.containsKey("reset"));
        host.advance(500);
        assertTrue(((DeviceOp.DeviceOpratePush) e2.settings.get("reset")).getIsReset());
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg);
        assertEquals(system.getString(R.string.text_device_reseted), tip.getText().toString());
    }

    @Test
    @Config(instrumentedPackages = "watch.c1")
    public void bandLostPhoneAlertRingsASongPickedFromThePhonesMusic() throws Exception {
        System.setProperty("flavour", "lidl");
        try {
            AppHost host = AppHost.start();
            ShadowContentResolver.registerProviderInternal("media", new Media());
            SimWatch c1 = SimWatch.s3("20001", "C0:11:22:33:44:C1");
            c1.advertisedName = "C1_20001";
            c1.advertise();
            MainActivity main = AppLauncher.toMain(host);
            bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), c1);
            endSync(host);
            host.click(main.findViewById(R.id.tab_set));
            host.click(row(main, R.string.person_remind));
            PersonalRemindActivity remind = host.until(PersonalRemindActivity.class, 5000);
            SwitchLayout lost = remind.findViewById(R.id.switchlayout_c1_lost);
            boolean wasOn = lost.isChecked();
            c1.settings.remove("lostRemind");
            host.click(lost.findViewById(R.id.layout_switch_view));
            waitFor(host, () -> c1.settings.containsKey("lostRemind"));
            assertEquals(!wasOn, c1.settings.get("lostRemind"));
            if (!wasOn) {
                host.click(lost.findViewById(R.id.layout_switch_view));
            }
            host.click(lost.findViewById(R.id.layout_item_value));
            host.advance(1000);
            ListView songs = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_search_device_listview);
            assertEquals(1, songs.getCount());
            songs.performItemClick(null, 0, 0);
            host.advance(500);
            assertEquals("Run.mp3", ((TextView) lost.findViewById(R.id.layout_item_value)).getText().toString());
        } finally {
            System.clearProperty("flavour");
        }
    }

    /** the phone's media store: a song and a ringtone */
    public static class Media extends ContentProvider {
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        {
            db.execSQL("create table audio(artist, _display_name, duration, _size, _data, is_music)");
            db.execSQL("insert into audio values('Band', 'Run.mp3', 1000, 100, '/sdcard/Music/Run.mp3', 1),"
                    + "(null, 'Ring.ogg', 900, 90, '/system/media/Ring.ogg', 0)");
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return db.query("audio", columns, selection, args, null, null, order);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** the row of the Settings tab with that name */
    static View row(MainActivity main, int name) {
        String text = main.getString(name);
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            TextView label = v.findViewById(R.id.layout_item_name);
            if (label != null && text.equals(label.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** searches from the given button, picks the watch in the list and types the code it shows */
    static void bind(AppHost host, View button, SimWatch watch) {
        Dialog code = pick(host, button, watch);
        find(code.getWindow().getDecorView(), EditText.class).setText(watch.pairCode);
        host.click(code.findViewById(R.id.btn_ok));
        host.advance(3000);
    }

    /** searches from the given button and picks the watch in the list: the dialog that follows */
    static Dialog pick(AppHost host, View button, SimWatch watch) {
        host.click(button);
        host.advance(3000);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_search_device_listview);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(watch.advertisedName)) {
                list.performItemClick(null, i, i);
            }
        }
        host.advance(4000);
        return ShadowDialog.getLatestDialog();
    }

    static void waitFor(AppHost host, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.advance(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** lets the sync that follows a bind end (or cancels it) and closes its dialog */
    static void endSync(AppHost host) {
        Dialog sync = ShadowDialog.getLatestDialog();
        View done = sync.findViewById(R.id.btn_complete);
        for (int i = 0; i < 300 && !done.isShown(); i++) {
            host.advance(100);
        }
        host.screen("sync-end");
        if (!done.isShown()) {
            host.click(sync.findViewById(R.id.btn_cancel));
            waitFor(host, done::isShown);
        }
        host.click(done);
    }

    static JsonArray watches(AppHost host) throws Exception {
        JsonObject reply = host.server.services().call("user.qryUserWatch",
                host.server.services().signIn(AppLauncher.PHONE), new JsonObject(), null);
        return reply.getAsJsonArray("data");
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}

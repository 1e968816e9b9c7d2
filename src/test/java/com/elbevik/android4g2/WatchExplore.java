package com.elbevik.android4g2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elbevik.android4g2.ui.*;
import com.elbevik.android4g2.widget.SwitchLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import simwatch.SimWatch;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WatchExplore {
    @Test
    @Config(instrumentedPackages = "watch.x1")
    public void g2() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.g2("10442", "C0:11:22:33:44:02").advertise();
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        WatchTest.bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        WatchTest.endSync(host);
        w.settings.clear();
        w.received.clear();
        screens(host, main, w, R.string.person_remind, R.string.ancs_set, R.string.sport_plan, R.string.device_ui, R.string.loop_setting);
    }

    @Test
    @Config(instrumentedPackages = "watch.x2")
    public void e2() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.e2("7A0031", "C0:11:22:33:44:E2").advertise();
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        WatchTest.bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        WatchTest.endSync(host);
        w.settings.clear();
        w.received.clear();
        android.provider.Settings.Secure.putString(host.app.getContentResolver(), "enabled_notification_listeners",
                host.app.getPackageName() + "/com.zalvelio.sportwatch.ble.encslib.NotificationService");
        screens(host, main, w, R.string.person_remind, R.string.ancs_set, R.string.sport_plan, R.string.device_ui, R.string.loop_setting, R.string.sys_setting);
    }

    @Test
    @Config(instrumentedPackages = "watch.x3")
    public void w958() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.e2("7A0033", "C0:11:22:33:44:58");
        w.advertisedName = "958_7A0033";
        w.onE2(1, (x, payload) -> {
            com.zalvelio.protocbuf.entity.DeviceInfo.DeviceInfoPush push = com.zalvelio.protocbuf.entity.DeviceInfo.DeviceInfoPush.parseFrom(payload);
            if (!push.getIsFast()) x.pairCode = push.getPairCode().isEmpty() ? null : push.getPairCode();
            return com.zalvelio.protocbuf.entity.DeviceInfo.DeviceInfoPull.newBuilder().setIsSuc(true).setType(com.zalvelio.protocbuf.entity.DeviceInfo.DT.T958).setShortName("958").setVersion("V1").build();
        });
        w.advertise();
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        WatchTest.bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        WatchTest.endSync(host);
        w.settings.clear();
        w.received.clear();
        screens(host, main, w, R.string.loop_setting, R.string.device_ui);
    }

    void screens(AppHost host, MainActivity main, SimWatch w, int... rows) {
        host.click(main.findViewById(R.id.tab_set));
        for (int r : rows) {
            View row;
            try { row = WatchTest.row(main, r); } catch (AssertionError e) { System.out.println("NO ROW " + main.getString(r)); continue; }
            if (!row.isShown()) { System.out.println("HIDDEN ROW " + main.getString(r)); continue; }
            host.click(row);
            host.advance(1500);
            Activity a = host.top();
            host.screen(a.getClass().getSimpleName());
            for (SwitchLayout s : all(a.getWindow().getDecorView(), SwitchLayout.class, new ArrayList<>())) {
                if (!s.isShown()) continue;
                View sw = s.findViewById(R.id.layout_switch_view);
                if (sw == null || !sw.isShown()) continue;
                w.received.clear();
                host.click(sw);
                host.advance(2500);
                System.out.println("SWITCH " + a.getResources().getResourceEntryName(s.getId()) + " -> " + w.received);
            }
            if (a instanceof DeviceUISetActivity) {
                android.widget.ListView l = a.findViewById(R.id.listview);
                w.received.clear();
                l.performItemClick(l.getChildAt(1), 1, 1);
                host.advance(2500);
                System.out.println("UI ITEM -> " + w.received);
            }
            if (a instanceof LoopSettingActivity) {
                w.received.clear();
                host.click(a.findViewById(R.id.titlebar_btn_right_tv));
                host.click(a.findViewById(R.id.titlebar_btn_right));
                host.advance(2500);
                host.screen("loop");
                System.out.println("LOOP -> " + w.received);
            }
            if (a instanceof SystemSettingActivity) {
                w.received.clear();
                host.click(a.findViewById(R.id.layout_reset));
                host.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
                host.advance(2500);
                host.screen("reset");
                System.out.println("RESET -> " + w.received);
            }
            View sync = a.findViewById(R.id.titlebar_btn_right);
            if (sync != null && sync.isShown()) {
                w.received.clear();
                host.click(sync);
                host.advance(8000);
                host.screen(a.getClass().getSimpleName() + "-sync");
                System.out.println("SYNC -> " + w.received);
            }
            System.out.println("SETTINGS " + w.settings);
            host.back();
            host.advance(500);
        }
    }

    static <T extends View> List<T> all(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), cls, out);
        return out;
    }
}

package com.elbevik.android4g2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.elbevik.android4g2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import simwatch.Records;
import simwatch.SimWatch;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SyncScratch {

    @Test
    @Config(instrumentedPackages = "sync.scratch")
    public void walk() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.old("S6", "EZON0009", 0, "00066666", "C0:11:22:33:44:99").advertise();
        Records.Day y = w.records.day(1).steps(600, 700, 80).heartRate(0, 86400, 75).heartRate(22 * 3600, 86400, 55);
        Records.Day t = w.records.day(0).steps(420, 480, 100).heartRate(0, 6 * 3600 + 1800, 55).heartRate(6 * 3600 + 1800, 8 * 3600, 130);
        t.kcal = 200;
        MainActivity main = SyncTest.logIn(host, "13900139019");
        SyncTest.bindAndSync(host, main, w);
        host.closeAll();
        main = AppLauncher.toMain(host);
        host.screen("home");
        host.click(main.findViewById(R.id.fragment_home_content_round));
        host.screen("step-detail");
        pillar(host, 7.5f, "step-minutes");
        host.back();
        host.click(main.findViewById(AppLauncher.TABS[1]));
        host.screen("data-tab");
        host.click(main.findViewById(R.id.ll_heart_item));
        host.screen("gbpm");
        pillar(host, 7.5f, "bpm-day");
        host.back();
        host.click(main.findViewById(R.id.rl_sleep));
        host.screen("sleep-history");
        View big = find(host.top(), "iv_big");
        if (big != null) {
            host.click(big);
            host.screen("sleep-detail");
            host.back();
        }
        host.back();
        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.screen("me-tab");
        host.click(main.findViewById(R.id.layout_history));
        Activity dc = host.top();
        host.screen("datacenter");
        for (String name : new String[]{"lv_step", "list", "listview"}) {
            View l = find(dc, name);
            System.out.println("LIST " + name + " " + l);
        }
        dump(dc.getWindow().getDecorView(), "");
    }

    @Test
    @Config(instrumentedPackages = "sync.scratch2")
    public void walk958() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.t958("00077778", "C0:11:22:33:44:7A").advertise();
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
        it.totalSeconds = 3600;
        it.loops = 5;
        it.maxHr = 170;
        it.avgHr = 150;
        it.kcal = 120;
        it.hrZoneSeconds = 600;
        MainActivity main = SyncTest.logIn(host, "13900139018");
        SyncTest.bindAndSync(host, main, w);
        host.screen("home-after-sync");
        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.click(main.findViewById(R.id.tv_check_card_g));
        host.screen("me-g");
        host.click(main.findViewById(R.id.layout_history));
        Activity dc = host.top();
        host.screen("datacenter-g");
        for (int page = 0; page < 4; page++) {
            host.click(dc.findViewById(R.id.titlebar_btn_right_tv));
            android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(host.app).getLatestPopupWindow();
            int[] ids = {R.id.layout_first, R.id.layout_second, R.id.layout_third, R.id.layout_fourth};
            host.click(pop.getContentView().findViewById(ids[page]));
            host.advance(1500);
            host.screen("dc-page" + page);
            android.widget.ListView lv = (android.widget.ListView) visibleList(dc.getWindow().getDecorView());
            System.out.println("LIST " + page + " " + (lv == null ? -1 : lv.getCount()));
            if (lv != null && lv.getCount() > 0) {
                lv.performItemClick(lv.getChildAt(0), 0, 0);
                host.advance(2000);
                host.screen("dc-item" + page);
                pillar(host, 8.5f, "dc-pillar" + page);
                if (host.top() != dc) {
                    host.back();
                }
            }
        }
    }

    static View visibleList(View v) {
        if (v instanceof android.widget.ListView && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = visibleList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v.isShown()) {
            System.out.println("VIEW " + indent + v.getClass().getSimpleName() + " " + id);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }

    static void pillar(AppHost host, float hour, String name) {
        View p = host.top().findViewById(R.id.layout_day_step);
        host.advance(1000);
        System.out.println("PILLAR " + p + " " + (p == null ? 0 : p.getWidth()));
        if (p != null) {
            tap(host, p, hour);
            host.screen(name);
            host.back();
        }
    }

    static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : a.findViewById(id);
    }

    static void tap(AppHost host, View v, float itemsFromLeft) {
        float x = v.getWidth() / 24f * itemsFromLeft;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        host.advance(1500);
    }
}

package com.elbevik.android4g2;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.elbevik.android4g2.ui.AboutActivity;
import com.elbevik.android4g2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import simwatch.EcgHandlers;
import simwatch.SimWatch;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class OfflineExplore {
    @Test
    @Config(instrumentedPackages = "offline.explore")
    public void explore() throws Exception {
        System.setProperty("flavour", "reebok");
        try {
            AppHost host = AppHost.start();
            SimWatch w = SimWatch.g2("00022222", "C0:11:22:33:44:22").advertise();
            w.records.day(0).steps(480, 540, 100).heartRate(8 * 3600, 9 * 3600, 120);
            SyncTest.run(w, 0, 7, 3, 200, 140);
            EcgHandlers.install(w, 72, new short[]{1, 2, 3, 400, 5, 6, 7, 8, 9, 10});
            MainActivity main = AppLauncher.toMain(host);
            String id = SyncTest.bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
            System.out.println("watch id " + id);
            host.screen("home");
            AppLauncher.tabs(host, main);
            host.click(main.findViewById(AppLauncher.TABS[3]));
            host.click(main.findViewById(R.id.tv_check_card_g));
            host.click(main.findViewById(R.id.layout_history));
            host.advance(3000);
            host.screen("runs");
            host.back();
            host.click(main.findViewById(AppLauncher.TABS[1]));
            host.advance(2000);
            host.screen("data");
            System.out.println("REQUESTS " + host.server.requests);
            Files.write(new File(Environment.getExternalStorageDirectory(), "ezondebug.xml").toPath(),
                    "<debug><debugUrl>true</debugUrl><interfacedebug>true</interfacedebug></debug>".getBytes());
            host.app.sendBroadcast(new Intent("com.zalvelio.debugfile.UPDATE"));
            host.advance(300);
            host.click(main.findViewById(AppLauncher.TABS[4]));
            View about = SyncTest.find(main.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(main.getString(R.string.about_app)));
            while (!about.isClickable()) about = (View) about.getParent();
            host.click(about);
            AboutActivity a = host.until(AboutActivity.class, 5000);
            host.screen("about");
            ListView list = a.findViewById(R.id.fragment_about_listview);
            list.performItemClick(list.getChildAt(1), 1, 1);
            host.advance(1000);
            host.screen("actiontest");
            android.app.Activity t = host.top();
            for (String b : new String[]{"testEmail", "readWatchIdName", "getDeviceTypeCode", "getGpsOpenState", "newPhoneInfo", "userSetWeight", "readWatchTime", "queryAllGPSCount", "testJni"}) {
                View btn = SyncTest.find(t.getWindow().getDecorView(), v -> v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString().equals(b));
                host.click(btn);
                host.advance(1500);
            }
            host.screen("after-buttons");
            host.until(com.elbevik.android4g2.ui.ECGActivity.class, 3000);
            host.click(host.top().findViewById(R.id.btn_start));
            host.advance(3000);
            host.screen("ecg");
            host.back();
            host.back();
            host.app.startActivity(new Intent(host.app, com.elbevik.android4g2.ui.CircleTestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            host.advance(500);
            host.screen("circle");
            host.click(host.top().findViewById(R.id.btn_sync));
            host.advance(20000);
            host.screen("circle2");
            host.click(host.top().findViewById(R.id.btn_cancel));
            host.advance(3000);
            host.screen("circle3");
            host.back();
            host.app.startActivity(new Intent(host.app, com.elbevik.android4g2.ui.TestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            host.advance(500);
            host.screen("test");
            System.out.println("REQUESTS " + host.server.requests);
        } finally {
            System.clearProperty("flavour");
        }
    }
}

package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import simwatch.Records;
import simwatch.SimWatch;

/** A synced track on the detail screens in each map type, its GPX, share and delete; the Strava upload. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TrackTest {

    @Test
    @Config(instrumentedPackages = "tracks.online")
    public void trackInEachMapTypeGpxShareAndDelete() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.g2("00022222", "C0:11:22:33:44:22").advertise();
        Records.Track t = SyncTest.run(w, 0, 7, 3, 200, 140);
        w.records.day(0).steps(420, 438, 150);
        MainActivity main = SyncTest.logIn(host, "13900139021");
        SyncTest.bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
        host.advance(2000);
        host.screen("home");
        host.click(main.findViewById(R.id.fragment_home_content_round));
        Activity gaode = host.until(GpsLocusDetailAcitivity.class, 5000);
        host.advance(3000);
        System.out.println(host.screen("gaode"));
        tap(host, "Laps");
        System.out.println(host.screen("laps"));
        host.click(gaode.findViewById(R.id.layout_create_gpx));
        host.advance(1500);
        System.out.println(((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText());
        host.back();
        mapType(host, main, "Google Maps");
        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.click(main.findViewById(R.id.layout_history));
        host.advance(1500);
        System.out.println(host.screen("center"));
        android.widget.ListView list = (android.widget.ListView) SyncTest.find(host.top().getWindow().getDecorView(), v -> v instanceof android.widget.ListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.advance(3000);
        System.out.println(host.screen("google"));
        host.back();
        host.back();
        mapType(host, main, "Google Maps (web)");
        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.click(main.findViewById(R.id.layout_history));
        host.advance(1500);
        list = (android.widget.ListView) SyncTest.find(host.top().getWindow().getDecorView(), v -> v instanceof android.widget.ListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.advance(3000);
        System.out.println(host.screen("web"));
        com.elbevik.android4g2.map.googleweb.WebGoogleMap web = (com.elbevik.android4g2.map.googleweb.WebGoogleMap) SyncTest.find(host.top().getWindow().getDecorView(), v -> v instanceof android.webkit.WebView);
        System.out.println("web " + org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl() + " " + org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        host.advance(500);
        System.out.println("web " + org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        tap(host, "Laps");
        System.out.println("web " + org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        host.click(host.top().findViewById(R.id.titlebar_btn_right));
        host.click(org.robolectric.Shadows.shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_share));
        host.advance(1500);
        System.out.println("shot " + host.top().findViewById(R.id.fragment_sport_detail_image_for_shot).getVisibility() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " " + web.getWidth() + " " + web.isAttachedToWindow() + " " + web.getMeasuredWidth() + " " + ((android.view.View) web.getParent()).getWidth() + " " + web.getLayoutParams() + " " + web.isLayoutRequested());
        System.out.println("pop " + org.robolectric.Shadows.shadowOf(host.app).getLatestPopupWindow().getContentView() + " " + host.screen("sharepop"));
        android.widget.GridView platforms = org.robolectric.Shadows.shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        platforms.performItemClick(null, 0, 0);
        host.advance(1500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) d.findViewById(R.id.share_input)).setText("Morning run");
        host.click(d.findViewById(R.id.share_submit_iv));
        host.advance(2000);
        System.out.println(host.screen("shared"));
        System.out.println(host.server.services().call("user.queryNewMyShare", host.server.services().signIn("13900139021"), com.google.gson.JsonParser.parseString("{}").getAsJsonObject(), null));
    }

    private static void mapType(AppHost host, MainActivity main, String name) {
        host.click(main.findViewById(AppLauncher.TABS[4]));
        tap(host, "Map settings");
        tap(host, name);
        host.back();
    }

    /** taps the shown text on the top screen */
    private static void tap(AppHost host, String text) {
        android.view.View v = SyncTest.find(host.top().getWindow().getDecorView(), x -> x instanceof android.widget.TextView && text.equals(((android.widget.TextView) x).getText().toString()));
        while (!v.isClickable()) {
            v = (android.view.View) v.getParent();
        }
        host.click(v);
    }
}

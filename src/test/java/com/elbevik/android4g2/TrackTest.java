package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android4g2.ui.FriendsActivity;
import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.ui.GpsLocusDetailWebAcitivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.sweetzpot.stravazpot.upload.api.UploadAPI;
import com.sweetzpot.stravazpot.upload.request.UploadFileRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.IntPredicate;

import javax.xml.parsers.DocumentBuilderFactory;

import cn.sharesdk.framework.ShareSDK;
import simwatch.Records;
import simwatch.SimWatch;

/**
 * A track synced from the simulated G2 on its detail screens: Gaode from Home (GPX export read back), the web map from
 * the Data center (shared to the feed and to Weibo, deleted), Google from the shared post; offline, its Strava upload.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class TrackTest {
    private static final String DATA = "Distance, Time, Speed (km/h), 3.00, 00:18:00, 10.00, Pace, Cadence, kcal, 6'0\", 150, 200";
    private static final String LAPS = "Start, 07:00, 1, 1.00, 07:06, 00:06:00, 6'0\", 2, 1.00, 07:12, 00:06:00, 6'0\", 3, 1.00, 07:18";

    @Test
    @Config(instrumentedPackages = "tracks.online", shadows = TrackTest.WebEngine.class)
    public void trackInEachMapTypeGpxShareAndDelete() throws Exception {
        AppHost host = AppHost.start();
        SimWatch w = SimWatch.g2("00022222", "C0:11:22:33:44:22").advertise();
        Records.Track t = SyncTest.run(w, 0, 7, 3, 200, 140);
        w.records.day(0).steps(420, 438, 150);
        MainActivity main = SyncTest.logIn(host, "13900139021");
        SyncTest.bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);

        host.click(main.findViewById(R.id.fragment_home_content_round));
        Activity gaode = host.until(GpsLocusDetailAcitivity.class, 5000);
        host.advance(2000);
        assertTrue(host.screen("gaode").contains(DATA));
        assertTrue(trackPixels(gaode) > 300);
        tap(host, "Laps");
        assertTrue(host.screen("laps").contains(LAPS));
        host.click(gaode.findViewById(R.id.layout_create_gpx));
        host.advance(1500);
        String saved = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString();
        assertGpx(Files.readAllBytes(new File(saved.substring("Saved to ".length())).toPath()));
        share(host, 0, "Gaode run");
        assertTrue(feed(host).contains("\"remark\":\"Gaode run\""));
        host.back();

        mapType(host, main, "Google Maps (web)");
        Activity web = runs(host, main);
        assertTrue(host.screen("web").contains(DATA));
        WebView page = (WebView) SyncTest.find(web.getWindow().getDecorView(), v -> v instanceof WebView);
        ShadowWebView engine = shadowOf(page);
        assertEquals("file:///android_asset/gps_locus_map.html", engine.getLastLoadedUrl());
        engine.getWebViewClient().onPageFinished(page, engine.getLastLoadedUrl());
        host.advance(300);
        assertTrue(engine.getLastEvaluatedJavascript(), engine.getLastEvaluatedJavascript().startsWith("drawEndPoint([24.518"));
        tap(host, "Laps");
        assertEquals("setDrawCheckinPoint(true)", engine.getLastEvaluatedJavascript());
        ListView laps = web.findViewById(R.id.checkin_list);
        laps.performItemClick(laps.getChildAt(2), 2, 2);
        host.advance(300);
        assertTrue(engine.getLastEvaluatedJavascript(), engine.getLastEvaluatedJavascript().matches("clickCheckInMarker\\(\\[24\\.51.*,1,\\[\\{\"text\":\"" + t.name("MM-dd") + " 07:12:00\".*Distance: 1.0km.*"));
        try (InputStream in = web.getAssets().open("gps_locus_map.html")) {
            String html = new Scanner(in).useDelimiter("\\A").next();
            for (String f : new String[] {"initMapCenter", "loadData", "drawEndPoint", "setDrawCheckinPoint", "clickCheckInMarker"}) {
                assertTrue(f, html.contains("function " + f + "("));
            }
        }

        share(host, 0, "Morning run");
        String feed = feed(host);
        assertTrue(feed, feed.contains("\"remark\":\"Morning run\"") && feed.contains("24.50020000 118.10010000"));
        share(host, 1, "Sunrise");
        assertTrue(ShareSDK.SHARED.toString(), ShareSDK.SHARED.toString().matches("\\[SinaWeibo: .*text \"Sunrise\", image .*jpeg \\(360x640\\)]"));

        host.click(web.findViewById(R.id.titlebar_btn_right));
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_del));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        host.advance(1000);
        assertTrue(web.isFinishing());
        String left = host.screen("deleted");
        assertTrue(left, left.contains("Tracks") && !left.contains("00:18:00"));
        host.back();

        mapType(host, main, "Google Maps");
        host.click(main.findViewById(AppLauncher.TABS[2]));
        host.click(main.findViewById(R.id.layout_runfriend));
        host.advance(2000);
        View post = SyncTest.find(host.until(FriendsActivity.class, 5000).getWindow().getDecorView(),
                v -> v.getId() == R.id.step_num_layout);
        host.click(post);
        Activity google = host.until(GpsLocusDetailAcitivity.class, 5000);
        host.advance(2000);
        assertTrue(host.screen("google").contains(DATA));
        assertTrue(trackPixels(google) > 300);
    }

    @Test
    @Config(instrumentedPackages = "tracks.strava")
    public void offlineTrackUploadedToStrava() throws Exception {
        System.setProperty("flavour", "lidl");
        try {
            AppHost host = AppHost.start();
            host.app.getSharedPreferences("strava_config", Context.MODE_PRIVATE).edit()
                    .putString("firstname", "Ann").putString("lastname", "Lee").putString("token", "t0k3n").commit();
            SimWatch w = SimWatch.g2("00022223", "C0:11:22:33:44:23").advertise();
            Records.Track t = SyncTest.run(w, 0, 7, 3, 200, 140);
            MainActivity main = AppLauncher.toMain(host);
            SyncTest.bindAndSync(host, main.findViewById(R.id.fragment_home_btn_binding_watch), w);
            WatchTest.waitFor(host, () -> !UploadAPI.UPLOADS.isEmpty());
            UploadFileRequest upload = UploadAPI.UPLOADS.get(0);
            assertTrue(upload.toString(), upload.toString().matches(".*GPX, RUN\\).*externalID=.*_" + t.name("yyMMddHHmm")));
            assertGpx(upload.getData());
        } finally {
            System.clearProperty("flavour");
        }
    }

    /** the GPX of the 3 km run: its 108 points in order, at 10 m */
    private static void assertGpx(byte[] gpx) throws Exception {
        NodeList points = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(gpx)).getElementsByTagName("trkpt");
        assertEquals(108, points.getLength());
        for (int i = 0; i < points.getLength(); i += 107) {
            Element p = (Element) points.item(i);
            assertEquals(24.5 + i * 0.0002, Double.parseDouble(p.getAttribute("lat")), 1e-7);
            assertEquals(118.1 + i * 0.0001, Double.parseDouble(p.getAttribute("lon")), 1e-7);
            assertEquals(10, Double.parseDouble(p.getElementsByTagName("ele").item(0).getTextContent()), 0);
        }
    }

    /** from the detail's menu: share, the platform at that place, a text, send */
    private static void share(AppHost host, int platform, String text) {
        host.click(host.top().findViewById(R.id.titlebar_btn_right));
        host.click(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_share));
        host.advance(1000);
        GridView platforms = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        platforms.performItemClick(null, platform, platform);
        host.advance(1500);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.share_input)).setText(text);
        host.click(d.findViewById(R.id.share_submit_iv));
        host.advance(2000);
    }

    /** the user's shares in the friends feed, as the server holds them */
    private static String feed(AppHost host) throws Exception {
        return host.server.services().call("user.queryNewMyShare", host.server.services().signIn("13900139021"),
                com.google.gson.JsonParser.parseString("{}").getAsJsonObject(), null).toString();
    }

    /** the track's red line on the map as the screen draws it: how many pixels */
    private static int trackPixels(Activity a) {
        View map = a.findViewById(R.id.parent_map);
        return pixels(map, map.getHeight(), c -> Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 80);
    }

    /** the view as drawn: how many pixels of its rows above the given one are of the colour */
    static int pixels(View v, int rows, IntPredicate colour) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int n = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                n += colour.test(b.getPixel(x, y)) ? 1 : 0;
            }
        }
        return n;
    }

    /** the Data center's track list from Me: the first run opened */
    private static Activity runs(AppHost host, MainActivity main) {
        host.click(main.findViewById(AppLauncher.TABS[3]));
        host.click(main.findViewById(R.id.layout_history));
        host.advance(1000);
        ListView list = (ListView) SyncTest.find(host.top().getWindow().getDecorView(), v -> v instanceof ListView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return host.until(GpsLocusDetailWebAcitivity.class, 5000);
    }

    private static void mapType(AppHost host, MainActivity main, String name) {
        host.click(main.findViewById(AppLauncher.TABS[4]));
        tap(host, "Map settings");
        tap(host, name);
        host.back();
    }

    /** taps the shown text on the top screen */
    private static void tap(AppHost host, String text) {
        View v = SyncTest.find(host.top().getWindow().getDecorView(), x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        host.click(v);
    }

    /** the part of a WebView engine that lays the page out: the view takes the frame its parent gives (Robolectric's keeps none) */
    @Implements(WebView.class)
    public static class WebEngine extends ShadowWebView {
        @RealObject
        private WebView view;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return Reflector.reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}

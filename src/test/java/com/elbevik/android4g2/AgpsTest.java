package com.elbevik.android4g2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elbevik.android4g2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import simwatch.SimWatch;
import simwatch.ToolHandlers;

/** AGPS from Home's AGPS button: the file from the server stand-in, pushed to a G-series (old protocol) and an E2 watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AgpsTest {

    /** 600 bytes that never start a packet with a text prefix, their CRC16 0x8000 or more */
    static byte[] agpsFile() {
        byte[] data = new byte[600];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (0x80 | i * 7);
        }
        while (SimWatch.crc16(data, data.length) < 0x8000) {
            data[0]++;
        }
        return data;
    }

    static long serveRecord(String fileName) throws Exception {
        long time = System.currentTimeMillis() / 1000 * 1000;
        ToolsRun.serverFile("pic/agps/record.json", ("{\"downloadTime\":" + time + ",\"fileName\":\"" + fileName + "\"}").getBytes());
        return time;
    }

    private static void tapAgps(AppHost host, MainActivity main) {
        View button = main.findViewById(R.id.parent_agps_click);
        assertTrue(button.isShown());
        ShadowToast.reset();
        host.click(button);
        host.advance(5000);
        host.screen("agps");
    }

    @Test
    @Config(instrumentedPackages = "tools.agps.old")
    public void oldProtocolAfterAFailedDownloadThenTheWatchAsksByItself() throws Exception {
        AppHost host = AppHost.start();
        SimWatch watch = SimWatch.old("944", "EZON0302", 1, "00094400", "C0:11:22:33:44:77");
        ToolHandlers.install(watch);
        watch.advertise();
        byte[] file = agpsFile();
        String name = "old-" + System.nanoTime() + ".dat";
        long time = serveRecord(name);
        MainActivity main = ToolsRun.loggedInWith(host, watch);

        tapAgps(host, main); // the file is not on the server yet
        assertNull(watch.settings.get("agps"));

        ToolsRun.serverFile("pic/agps/" + name, file);
        watch.settings.put("agpsTime", -1); // the watch can't tell the time of its AGPS data
        tapAgps(host, main);
        assertNull(watch.settings.get("agps"));
        assertNull(ToolsRun.toast());

        watch.settings.put("agpsTime", 0);
        tapAgps(host, main);
        assertArrayEquals(file, (byte[]) watch.settings.get("agps"));
        assertEquals((int) (time / 1000), watch.settings.get("agpsTime"));
        assertEquals(main.getString(R.string.tv_agps_send), ToolsRun.toast());

        tapAgps(host, main);
        assertEquals(main.getString(R.string.tv_agps_file_lastest), ToolsRun.toast());

        ToolHandlers.requestAgps(watch);
        host.advance(3000);
        assertArrayEquals(file, (byte[]) watch.settings.get("agpsRequested"));
    }

    @Test
    @Config(instrumentedPackages = "tools.agps.e2")
    public void e2WatchTakesTheFileWhenItsCrcMatches() throws Exception {
        AppHost host = AppHost.start();
        SimWatch watch = SimWatch.e2("00020002", "C0:11:22:33:44:88");
        ToolHandlers.install(watch);
        watch.advertise();
        byte[] file = agpsFile();
        String name = "e2-" + System.nanoTime() + ".dat";
        long time = serveRecord(name);
        ToolsRun.serverFile("pic/agps/" + name, file);
        MainActivity main = ToolsRun.loggedInWith(host, watch);

        tapAgps(host, main);
        assertArrayEquals(file, (byte[]) watch.settings.get("agps"));
        assertEquals((int) (time / 1000), watch.settings.get("agpsTime"));
        assertEquals(main.getString(R.string.tv_agps_send), ToolsRun.toast());
    }
}

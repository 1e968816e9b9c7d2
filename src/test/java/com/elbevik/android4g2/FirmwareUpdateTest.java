package com.elbevik.android4g2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import simwatch.DfuTarget;
import simwatch.SimWatch;

/** Firmware update from Settings > Watch system: the version from the watch, the list and firmware from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class FirmwareUpdateTest {

    static byte[] zip(String[] names, byte[][] contents) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(contents[i]);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** a Nordic DFU package: the manifest, the init packet and the image */
    static byte[] dfuPackage(byte[] image) throws Exception {
        return zip(new String[]{"application.dat", "application.bin"}, new byte[][]{{0x12, 0x34, 0x56, 0x78}, image});
    }

    /** the DFU library names the entries of a package by their canonical path less the root, as the working directory of an Android process is / */
    @Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
    public static class RootWorkingDirectory {
        @Implementation
        protected String validateFilename(String filename, String intendedDir) throws IOException {
            String path = new File("/", filename).getCanonicalPath();
            if (!path.startsWith(new File("/", intendedDir).getCanonicalPath())) {
                throw new IllegalStateException("File is outside extraction target directory.");
            }
            return path.substring(1);
        }
    }

    @Test
    @Config(instrumentedPackages = {"tools.ota.e2", "no.nordicsemi.android.dfu.internal"}, shadows = RootWorkingDirectory.class)
    public void e2UpdateUnzipsTheParcelAndSendsEachImageByDfu() throws Exception {
        AppHost host = AppHost.start();
        SimWatch watch = SimWatch.e2("00020004", "C0:11:22:33:44:AB");
        watch.advertise();
        byte[][] images = new byte[3][];
        for (int i = 0; i < 3; i++) {
            images[i] = new byte[700 + i * 100];
            for (int k = 0; k < images[i].length; k++) {
                images[i][k] = (byte) (k * (i + 3));
            }
        }
        ToolsRun.serverFile("pic/ota/dict.json", "{\"E2\":{\"FileName\":\"e2_V65.zip\",\"OTAVer\":\"V65\",\"UploadTime\":\"2020-01-01\"}}".getBytes());
        ToolsRun.serverFile("pic/ota/e2_V65.zip", zip(new String[]{"list.json", "ble.zip", "ui.zip", "soft.zip"}, new byte[][]{
                "[\"ble.zip\",\"ui.zip\",\"soft.zip\"]".getBytes(), dfuPackage(images[0]), dfuPackage(images[1]), dfuPackage(images[2])}));
        MainActivity main = ToolsRun.loggedInWith(host, watch);

        host.click(main.findViewById(R.id.tab_set));
        host.click(ToolsRun.withText(main.getWindow().getDecorView(), main.getString(R.string.sys_setting)));
        SystemSettingActivity system = host.until(SystemSettingActivity.class, 3000);
        host.click(system.findViewById(R.id.layout_ota));
        host.advance(2000);
        Dialog offer = ShadowDialog.getLatestDialog();
        host.screen("new-firmware");
        assertEquals(main.getString(R.string.msg_new_ota, "64", "65"), ((TextView) offer.findViewById(R.id.msg_tv)).getText().toString());
        host.click(offer.findViewById(R.id.btn_ok));
        DfuTarget.enter(watch, 3, "V65");
        List<?> received = (List<?>) watch.settings.get("dfu");
        for (int i = 0; i < 90 && received.size() < 3; i++) {
            host.advance(1000);
        }
        host.advance(2000);
        host.screen("updated");
        assertEquals(3, received.size());
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(images[i], (byte[]) received.get(i));
        }
        assertEquals(main.getString(R.string.upload_completed), ToolsRun.toast());
    }
}

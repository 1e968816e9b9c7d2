package com.elbevik.android4g2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android4g2.ui.AboutActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.WebLoadActivity;
import com.zalvelio.sportwatch.util.ConstantValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import backend.MailServer;
import io.sigpipe.jbsdiff.Diff;

/** About, from the Settings tab: the website, the version check with a patch update, the feedback log by mail. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AboutTest {

    static AboutActivity about(AppHost host, MainActivity main) {
        host.click(main.findViewById(R.id.tab_set));
        host.click(ToolsRun.withText(main.getWindow().getDecorView(), main.getString(R.string.about_app)));
        return host.until(AboutActivity.class, 3000);
    }

    static void tapRow(AppHost host, AboutActivity about, int position) {
        ListView rows = about.findViewById(R.id.fragment_about_listview);
        rows.performItemClick(rows.getChildAt(position), position, position);
        host.advance(3000);
    }

    @Test
    @Config(instrumentedPackages = "tools.about.online")
    public void websiteThenAPatchUpdateFromTheVersionFileThenFeedbackByMail() throws Exception {
        AppHost host = AppHost.start();
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        byte[] installed = Files.readAllBytes(new File(host.app.getApplicationInfo().sourceDir).toPath());
        byte[] newer = installed.clone();
        newer[newer.length / 2] ^= 0x55;
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(installed, newer, patch);
        ToolsRun.serverFile("app_android/patch_1.0.0_1.1.0", patch.toByteArray());
        String server = "http://127.0.0.1:18080/app_android/";
        ToolsRun.serverFile("app_android/version.xml", ("<versions>\n <info>\n  <version>1.1.0</version>\n  <title>1.1.0</title>\n"
                + "  <description>Faster sync</description>\n  <url>" + server + "SportWatch.apk</url>\n  <patchInfos>\n   <patch>\n"
                + "    <name>patch_1.0.0_1.1.0</name>\n    <patchUrl>" + server + "patch_1.0.0_1.1.0</patchUrl>\n   </patch>\n"
                + "  </patchInfos>\n </info>\n</versions>\n").getBytes("UTF-8"));
        AboutActivity about = about(host, main);

        tapRow(host, about, 0);
        WebLoadActivity web = host.until(WebLoadActivity.class, 3000);
        assertEquals("http://www.vendor.example", shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        host.back();

        tapRow(host, about, 1);
        Dialog update = ShadowDialog.getLatestDialog();
        host.screen("new-version");
        assertTrue(((TextView) update.findViewById(R.id.tv_detail)).getText().toString().contains("Faster sync"));
        host.click(update.findViewById(R.id.btn_ensure));
        host.advance(4000);
        assertArrayEquals(newer, Files.readAllBytes(new File(ConstantValue.DIR, "apk/EzonRun1.1.0.apk").toPath()));

        feedback(host, about, "the watch does not sync");
    }

    @Test
    @Config(instrumentedPackages = "tools.about.offline")
    public void offlineTheVersionRowStaysOnAboutAndFeedbackIsMailed() throws Exception {
        System.setProperty("flavour", "lidl");
        try {
            AppHost host = AppHost.start();
            AboutActivity about = about(host, AppLauncher.toMain(host));
            tapRow(host, about, 0);
            assertTrue(host.top() instanceof AboutActivity);
            feedback(host, about, "offline feedback");
        } finally {
            System.clearProperty("flavour");
        }
    }

    /** the feedback dialog: the user types a problem, the log goes to the mail server stand-in with it */
    private static void feedback(AppHost host, Activity about, String problem) throws Exception {
        int before = MailServer.messages(new File(AppHost.OUT, "server-files")).length;
        host.click(about.findViewById(R.id.parent_ll));
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText(problem);
        host.click(input.findViewById(R.id.btn_ok));
        String[] mails = new String[0];
        for (int i = 0; i < 50 && mails.length <= before; i++) {
            host.advance(200);
            mails = MailServer.messages(new File(AppHost.OUT, "server-files"));
        }
        String mail = mails[mails.length - 1];
        assertTrue(mail, mail.contains("X-Envelope-To: <log-report@mail.example>"));
        assertTrue(mail.contains("Subject: Log com.elbevik.android4g2"));
        assertTrue(mail.contains(problem));
        assertTrue(mail.contains("Content-Disposition: attachment"));
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

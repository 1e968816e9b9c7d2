package com.elbevik.android4g2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.ui.BindWechatActivity;
import com.elbevik.android4g2.ui.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import simwatch.SimWatch;

/** The start of the tools jobs: an account with a bound watch (as a previous run left it), logged in on Login, Main with the watch connected. */
final class ToolsRun {

    private ToolsRun() {
    }

    static MainActivity loggedInWith(AppHost host, SimWatch watch) {
        AppLauncher.firstRun(host);
        host.server.services().addUser(AppLauncher.PHONE, "Runner", AppLauncher.PASSWORD);
        // a DaFit watch is named by its address (the crrepa SDK links to it, not the GATT link of SimWatch)
        boolean daFit = watch.watchId.isEmpty();
        host.server.services().addWatch(AppLauncher.PHONE, watch.type, daFit ? watch.address.replace(":", "") : watch.watchId);
        ((TextView) host.top().findViewById(R.id.activity_login_edt_account)).setText(AppLauncher.PHONE);
        ((TextView) host.top().findViewById(R.id.activity_login_edt_password)).setText(AppLauncher.PASSWORD);
        host.click(host.top().findViewById(R.id.activity_login_btn_login));
        host.click(host.until(BindWechatActivity.class, 10000).findViewById(R.id.iv_close));
        MainActivity main = host.until(MainActivity.class, 5000);
        for (int i = 0; i < 300 && !((daFit || watch.isConnected()) && BLEManagerProxy.getInstance().isChannelWriteEnable()); i++) {
            host.advance(100);
        }
        host.advance(3000);
        host.screen("connected-" + watch.type);
        if (!BLEManagerProxy.getInstance().isChannelWriteEnable()) {
            throw new IllegalStateException("the app did not connect to " + watch.advertisedName);
        }
        return main;
    }

    /** the text of the app's last toast (ToastUtil's own view), null when none showed since ShadowToast.reset() */
    static String toast() {
        if (ShadowToast.shownToastCount() == 0) {
            return null;
        }
        Toast t = ShadowToast.getLatestToast();
        TextView text = t.getView() == null ? null : t.getView().findViewById(R.id.tv_msg);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** the clickable view around the text shown (a row of a settings list) */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** a file of the server stand-in's run folder */
    static File serverFile(String path, byte[] data) throws Exception {
        File file = new File(AppHost.OUT, "server-files/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }
}

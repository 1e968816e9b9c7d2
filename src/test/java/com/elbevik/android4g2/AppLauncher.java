package com.elbevik.android4g2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elbevik.android4g2.ui.BindWechatActivity;
import com.elbevik.android4g2.ui.GuideAcivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.MainActivity;
import com.zalvelio.sportwatch.util.ConstantValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start: `mvn -q test -Dtest=AppLauncher` with -Dflavour=online|reebok|lidl|intersport and -DfirstRun=true|false.
 * Online first run: Splash, Guide, Login. Not first run: a previous run logs in on Login with an account of the
 * server stand-in, then the app starts again: Splash, Main and its tabs. Offline flavours: Splash, Main, tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {
    static final String PHONE = "13800138000";
    static final String PASSWORD = "secret1";
    static final int[] TABS = {R.id.tab_home, R.id.tab_data, R.id.tab_find, R.id.tab_me, R.id.tab_set};

    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        if (!ConstantValue.isOnline()) {
            tabs(host, toMain(host));
        } else if (!"false".equals(System.getProperty("firstRun"))) {
            firstRun(host);
        } else {
            System.out.println("-- previous run");
            firstRun(host);
            logIn(host);
            System.out.println("-- this run");
            tabs(host, toMain(host));
        }
    }

    /** a fresh install: Splash, the guide's pages, skip, Login */
    static LoginActivity firstRun(AppHost host) {
        host.launch();
        host.screen("Splash");
        GuideAcivity guide = host.until(GuideAcivity.class, 10000);
        View pager = guide.findViewById(R.id.gudie_viewpager);
        host.screen("Guide1");
        host.swipeLeft(pager);
        host.screen("Guide2");
        host.click(guide.findViewById(R.id.skip));
        LoginActivity login = host.until(LoginActivity.class, 5000);
        host.screen("Login");
        return login;
    }

    /** on Login: the user logs in with an account of the server stand-in, closes the WeChat hint and leaves */
    static void logIn(AppHost host) {
        host.server.services().addUser(PHONE, "Runner", PASSWORD);
        LoginActivity login = (LoginActivity) host.top();
        ((TextView) login.findViewById(R.id.activity_login_edt_account)).setText(PHONE);
        ((TextView) login.findViewById(R.id.activity_login_edt_password)).setText(PASSWORD);
        host.click(login.findViewById(R.id.activity_login_btn_login));
        BindWechatActivity wechat = host.until(BindWechatActivity.class, 10000);
        host.screen("BindWechat");
        host.click(wechat.findViewById(R.id.iv_close));
        host.screen("Main");
        host.closeAll();
    }

    static MainActivity toMain(AppHost host) {
        host.launch();
        host.screen("Splash");
        MainActivity main = host.until(MainActivity.class, 10000);
        host.screen("Main");
        return main;
    }

    /** taps each tab the app shows */
    static void tabs(AppHost host, Activity main) {
        for (int id : TABS) {
            View tab = main.findViewById(id);
            if (!tab.isShown()) {
                System.out.println("   (tab hidden: " + main.getResources().getResourceEntryName(id) + ")");
                continue;
            }
            host.click(tab);
            host.advance(1000);
            host.screen("Main-" + main.getResources().getResourceEntryName(id));
        }
    }
}

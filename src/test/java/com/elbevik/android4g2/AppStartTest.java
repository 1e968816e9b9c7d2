package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.elbevik.android4g2.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The start through the host. Each test has its own sandbox (instrumentedPackages): a fresh process of the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {
    private static final String[] TAGS = {"Home", "Data", "Find", "Me", "Setting"};

    @Test
    @Config(instrumentedPackages = "start.online")
    public void firstRunToLoginThenWithTheAccountToMainAndEachTab() throws Exception {
        AppHost host = AppHost.start();
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        eachTab(host, AppLauncher.toMain(host));
    }

    @Test
    @Config(instrumentedPackages = "start.offline")
    public void offlineFlavourStartsOnTheLocalAccountInMain() throws Exception {
        System.setProperty("flavour", "lidl");
        try {
            AppHost host = AppHost.start();
            eachTab(host, AppLauncher.toMain(host));
        } finally {
            System.clearProperty("flavour");
        }
    }

    private static void eachTab(AppHost host, MainActivity main) {
        for (int i = 0; i < TAGS.length; i++) {
            host.click(main.findViewById(AppLauncher.TABS[i]));
            for (int k = 0; k < TAGS.length; k++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(TAGS[k]);
                assertEquals(TAGS[i] + " tab, fragment " + TAGS[k], i == k, f != null && f.isVisible());
            }
        }
    }
}

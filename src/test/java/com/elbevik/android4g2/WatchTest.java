package com.elbevik.android4g2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.elbevik.android4g2.ui.ext.WatchS3PointerTimeSetActivity;
import com.elbevik.android4g2.widget.HorizontalPicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import simwatch.SimWatch;

/** The watch jobs from the start: bind from Home, My devices, reconnect, settings screens against the simulated watch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class WatchTest {

    @Test
    @Config(instrumentedPackages = "watch.s3")
    public void bindRestartedS3SetsItsHandsThenRenameAndUnbindInMyDevices() throws Exception {
        AppHost host = AppHost.start();
        host.watch.settings.put("pointerReset", true);
        AppLauncher.firstRun(host);
        AppLauncher.logIn(host);
        MainActivity main = AppLauncher.toMain(host);
        bind(host, main.findViewById(R.id.fragment_home_btn_binding_watch), host.watch);
        WatchS3PointerTimeSetActivity hands = host.until(WatchS3PointerTimeSetActivity.class, 10000);
        String shown = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                ((HorizontalPicker) hands.findViewById(R.id.picker_hour)).getSelectedItem(),
                ((HorizontalPicker) hands.findViewById(R.id.picker_min)).getSelectedItem(),
                ((HorizontalPicker) hands.findViewById(R.id.picker_second)).getSelectedItem());
        host.click(hands.findViewById(R.id.set));
        host.advance(3000);
        host.screen("after-hands");
        assertEquals(shown, host.watch.settings.get("hands"));
        assertFalse(host.watch.settings.containsKey("pointerReset"));
        JsonArray bound = watches(host);
        assertEquals(1, bound.size());
        assertEquals("S3", bound.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("00012345", bound.get(0).getAsJsonObject().get("uuid").getAsString());
        host.advance(5000);
        host.screen("sync");

        host.click(main.findViewById(R.id.tab_set));
        host.click(row(main, R.string.my_device));
        MyDevicesActivity devices = host.until(MyDevicesActivity.class, 5000);
        host.screen("MyDevices");
        host.click(devices.findViewById(R.id.fragment_mydevices_item_btn_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        find(rename.getWindow().getDecorView(), EditText.class).setText("Trail S3");
        host.click(rename.findViewById(R.id.btn_ok));
        host.advance(2000);
        host.screen("renamed");
        assertEquals("Trail S3", watches(host).get(0).getAsJsonObject().get("detail").getAsString());
        host.click(devices.findViewById(R.id.fragment_mydevices_item_btn_delete));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        host.advance(3000);
        host.screen("unbound");
        assertEquals(0, watches(host).size());
        assertFalse(host.watch.isConnected());
    }

    /** the row of the Settings tab with that name */
    static View row(MainActivity main, int name) {
        String text = main.getString(name);
        for (View v : main.getWindow().getDecorView().getTouchables()) {
            android.widget.TextView label = v.findViewById(R.id.layout_item_name);
            if (label != null && text.equals(label.getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** searches from the given button, picks the watch in the list and types the code it shows */
    static void bind(AppHost host, View button, SimWatch watch) {
        host.click(button);
        host.advance(3000);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_search_device_listview);
        host.screen("search");
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(watch.advertisedName)) {
                list.performItemClick(null, i, i);
            }
        }
        host.advance(4000);
        Dialog code = ShadowDialog.getLatestDialog();
        host.screen("pair");
        find(code.getWindow().getDecorView(), EditText.class).setText(watch.pairCode);
        host.click(code.findViewById(R.id.btn_ok));
        host.advance(3000);
    }

    static JsonArray watches(AppHost host) throws Exception {
        JsonObject reply = host.server.services().call("user.qryUserWatch",
                host.server.services().signIn(AppLauncher.PHONE), new JsonObject(), null);
        return reply.getAsJsonArray("data");
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}

// Simulated DaFit watch behind the crrepa BLE SDK stand-in: answers from the records a run gives it (on its own thread, shortly after each command), keeps the settings the app sends, presses its keys when a run asks.
package com.crrepa.ble.conn;

import android.util.Log;

import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class SimulatedWatch {
    private static final ScheduledExecutorService THREAD = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "DaFit watch");
            t.setDaemon(true);
            return t;
        }
    });
    private static final Map<Integer, CRPStepInfo> STEPS = new ConcurrentHashMap<>();
    private static final Map<Integer, CRPSleepInfo> SLEEP = new ConcurrentHashMap<>();
    private static final Map<Integer, List<Integer>> HEART_RATE = new ConcurrentHashMap<>();
    /** Settings the app sent, by name (alarms as "alarm" + id). */
    public static final Map<String, String> SETTINGS = new ConcurrentHashMap<>();
    /** Notifications the app sent, oldest first, as "type: text". */
    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());
    static volatile int battery = 100;
    static volatile String firmwareVersion = "CRP-SIM-1.0.0";
    static volatile CRPBleConnection connection;

    private SimulatedWatch() {
    }

    /** The steps of the day daysAgo days before today (0 = today). */
    public static void setSteps(int daysAgo, CRPStepInfo info) {
        STEPS.put(daysAgo, info);
    }

    /** The sleep of the night that ends daysAgo days before today (0 = last night). */
    public static void setSleep(int daysAgo, CRPSleepInfo info) {
        SLEEP.put(daysAgo, info);
    }

    /** The day's heart rates, one per 5 minutes from midnight (0 = not measured). */
    public static void setHeartRate(int daysAgo, List<Integer> values) {
        HEART_RATE.put(daysAgo, values);
    }

    public static void setBattery(int percent) {
        battery = percent;
    }

    /** As the watch reports it, e.g. "CRP-SIM-1.0.0" (the third part is the version). */
    public static void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    /** The shutter key on the watch's camera screen. */
    public static void takePhoto() {
        CRPBleConnection c = connection;
        if (c != null) {
            c.pressShutter();
        }
    }

    /** A music key: 0 play/pause, 1 next, 2 previous. */
    public static void pressMusicKey(int operation) {
        CRPBleConnection c = connection;
        if (c != null) {
            c.pressMusicKey(operation);
        }
    }

    /** A live heart rate reading while the watch measures. */
    public static void measureHeartRate(int bpm) {
        CRPBleConnection c = connection;
        if (c != null) {
            c.reportHeartRate(bpm);
        }
    }

    static CRPStepInfo steps(int daysAgo) {
        CRPStepInfo info = STEPS.get(daysAgo);
        return info != null ? info : new CRPStepInfo(0, 0, 0);
    }

    static CRPSleepInfo sleep(int daysAgo) {
        CRPSleepInfo info = SLEEP.get(daysAgo);
        return info != null ? info : new CRPSleepInfo(new ArrayList<CRPSleepInfo.DetailBean>());
    }

    static List<Integer> heartRate(int daysAgo) {
        List<Integer> values = HEART_RATE.get(daysAgo);
        return values != null ? values : new ArrayList<>(Collections.nCopies(288, 0));
    }

    /** Runs r on the watch's thread after a Bluetooth round trip. */
    static void answer(final Runnable r) {
        answer(r, 100);
    }

    static void answer(final Runnable r, long delayMs) {
        THREAD.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    Log.e("SimulatedWatch", "listener failed", t);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}

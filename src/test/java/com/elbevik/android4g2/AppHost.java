package com.elbevik.android4g2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.SportServer;
import simwatch.SimWatch;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * What the phone does around the app, for the start and the job tests (run them with @LazyApplication(ON) so the
 * debug switch is written before AppStudio starts): the server stand-in, the simulated watch, started activities
 * and their results, started and bound services, permission answers, the clock; prints and saves each screen.
 */
public class AppHost {
    public static final File OUT = new File(System.getProperty("build.dir", "target"));

    public final SportServer server;
    public final SimWatch watch;
    public final Application app;
    private final List<Screen> stack = new ArrayList<>();
    private int startId, shots;
    private CharSequence lastToast;
    private volatile Throwable crash;
    private final Map<Service, Integer> lastStart = new java.util.HashMap<>();
    private final Map<String, Outside> outside = new java.util.HashMap<>();

    /** an app outside this one (system picker, camera, crop): the data it answers to a request, null to cancel */
    public interface Outside {
        Intent answer(Intent request) throws Exception;
    }

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode;
        boolean stopped;
    }

    private AppHost() throws Exception {
        if (Boolean.getBoolean("logcat")) {
            ShadowLog.stream = System.out;
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File debug = new File(Environment.getExternalStorageDirectory(), "ezondebug.xml");
        debug.getParentFile().mkdirs();
        Files.write(debug.toPath(), "<debug><debugUrl>true</debugUrl></debug>".getBytes());
        server = SportServer.shared(new File(OUT, "server-files"));
        System.setProperty("robolectric.bindRealServices", "true");
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            crash = e;
            e.printStackTrace();
        });
        app = RuntimeEnvironment.getApplication();
        watch = SimWatch.s3("00012345", "C0:11:22:33:44:55").advertise();
    }

    public static AppHost start() throws Exception {
        return new AppHost();
    }

    /** the launcher's intent, as the home screen sends it */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        advance(100);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** lets the clock run, in step with real time so the server and background threads keep pace */
    public void advance(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            long t = System.nanoTime();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(10, (System.nanoTime() - t) / 1000000)));
            if (crash != null) {
                throw new IllegalStateException("the app crashed", crash);
            }
            deliver();
            Dialog d = ShadowDialog.getLatestDialog();
            draw(top() == null ? null : top().getWindow().getDecorView());
            draw(d != null && d.isShowing() ? d.getWindow().getDecorView() : null);
        }
    }

    /** the display: draws a window as the screen shows it, which is when views that animate in draw() move on */
    private static Bitmap draw(View root) {
        if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** runs until an activity of that class is on top, then lets it settle for a second */
    public <T extends Activity> T until(Class<T> cls, long maxMs) {
        long end = SystemClock.uptimeMillis() + maxMs;
        while (!cls.isInstance(top()) && SystemClock.uptimeMillis() < end) {
            advance(50);
        }
        if (!cls.isInstance(top())) {
            throw new IllegalStateException("waited for " + cls.getSimpleName() + ", on top: " + screen("not-" + cls.getSimpleName()));
        }
        advance(1000);
        return cls.cast(top());
    }

    /** lets an outside app answer the intents of an action that the app starts for a result */
    public void answer(String action, Outside app) {
        outside.put(action, app);
    }

    public void click(View v) {
        v.performClick();
        advance(300);
    }

    /** a finger drawn from right to left across the view */
    public void swipeLeft(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, at[0] + v.getWidth() * (0.9f - 0.08f * i), y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        advance(800);
    }

    public void back() {
        Activity a = top();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        advance(500);
    }

    /** the user leaves and the system ends every activity of the app */
    public void closeAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).controller.get().finish();
        }
        advance(500);
    }

    private void deliver() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            Service service = service(i);
            if (service != null) {
                service.onStartCommand(i, 0, ++startId);
                lastStart.put(service, startId);
            }
        }
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            Object record = records().get(i.getComponent());
            if (record != null && ((java.util.Set<?>) field(record, "connections")).isEmpty()) {
                ((Service) field(record, "service")).onDestroy();
                records().remove(i.getComponent());
            }
        }
        // a started service that stopped itself with its last start id (or none) and has no bindings ends, as on a device
        for (Map.Entry<ComponentName, Object> r : new ArrayList<>(records().entrySet())) {
            Service s = (Service) field(r.getValue(), "service");
            Integer last = lastStart.get(s);
            if (last != null && shadowOf(s).isStoppedBySelf() && (shadowOf(s).getStopSelfId() == 0 || shadowOf(s).getStopSelfId() == last)
                    && ((java.util.Set<?>) field(r.getValue(), "connections")).isEmpty()) {
                lastStart.remove(s);
                s.onDestroy();
                records().remove(r.getKey());
            }
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            open(started.intent, started.requestCode);
        }
        shadowOf(app).clearNextStartedActivities();
        for (Screen s : new ArrayList<>(stack)) {
            if (s.controller.get().isFinishing()) {
                close(s);
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        PackageManager pm = app.getPackageManager();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            answerPermissions(intent);
            return;
        }
        if (outside.containsKey(intent.getAction())) {
            Intent data;
            try {
                data = outside.get(intent.getAction()).answer(intent);
            } catch (Exception e) {
                throw new IllegalStateException(intent.toString(), e);
            }
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1).controller;
            c.pause();
            shadowOf(c.get()).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            c.resume();
            return;
        }
        ComponentName cn = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(pm);
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("   (outside the app: " + intent + ")");
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            Activity top = top();
            ActivityInfo info = pm.getActivityInfo(cn, 0);
            if (cls.isInstance(top) && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                stack.get(stack.size() - 1).controller.newIntent(intent);
                return;
            }
            int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            if ((intent.getFlags() & clearTask) == clearTask) {
                for (Screen s : stack) {
                    s.controller.get().finish();
                }
            }
            Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && !below.stopped) {
                below.controller.pause();
            }
            Screen s = new Screen();
            s.caller = top;
            s.requestCode = requestCode;
            s.controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(s);
            if (below != null && !below.stopped) {
                below.controller.stop();
                below.stopped = true;
            }
        } catch (Exception e) {
            throw new IllegalStateException("starting " + cn.getClassName(), e);
        }
    }

    /** the permission dialog over the top activity: the user allows all */
    private void answerPermissions(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(app).grantPermissions(names);
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1).controller;
        c.pause();
        shadowOf(c.get()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        c.resume();
    }

    private void close(Screen s) {
        boolean wasTop = s == stack.get(stack.size() - 1);
        stack.remove(s);
        if (wasTop && !s.stopped) {
            s.controller.pause();
        }
        Activity a = s.controller.get();
        if (s.requestCode >= 0 && s.caller != null && !s.caller.isDestroyed()) {
            shadowOf(s.caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        Screen next = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (wasTop && next != null && next.stopped) {
            next.controller.restart().resume();
            next.stopped = false;
        }
        if (!s.stopped) {
            s.controller.stop();
        }
        s.controller.destroy();
    }

    /** the service of an intent as Android keeps it: one instance, shared with Robolectric's real bindings */
    private Service service(Intent intent) {
        ComponentName cn = intent.getComponent() != null ? intent.getComponent()
                : app.getPackageManager().resolveService(intent, 0) == null ? null
                : app.getPackageManager().resolveService(intent, 0).serviceInfo.getComponentName();
        if (cn == null) {
            return null;
        }
        try {
            Map<ComponentName, Object> records = records();
            Object record = records.get(cn);
            if (record == null) {
                Class<?> real = realBound().getClass();
                Constructor<?> c = Class.forName(real.getName() + "$ServiceRecord", true, real.getClassLoader())
                        .getDeclaredConstructor(ComponentName.class);
                c.setAccessible(true);
                record = c.newInstance(cn);
                records.put(cn, record);
                Method create = record.getClass().getDeclaredMethod("create");
                create.setAccessible(true);
                create.invoke(record);
            }
            return (Service) field(record, "service");
        } catch (Exception e) {
            throw new IllegalStateException("service " + cn, e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<ComponentName, Object> records() {
        return (Map<ComponentName, Object>) field(realBound(), "records");
    }

    private static Object realBound() {
        return field(Shadow.extract(InstrumentationRegistry.getInstrumentation()), "realBoundServices");
    }

    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name + " in " + o.getClass());
    }

    /** prints the screen on top (activity, title, visible texts, an open dialog, a new toast) and saves its PNG */
    public String screen(String name) {
        Activity a = top();
        if (a == null) {
            return "no activity";
        }
        String text = describe(a);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            text += "\n   dialog: " + texts(d.getWindow().getDecorView(), new ArrayList<String>());
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            text += "\n   toast: " + toast;
        }
        lastToast = toast;
        System.out.println("== " + text);
        Bitmap bitmap = draw(a.getWindow().getDecorView());
        if (bitmap != null) {
            File file = new File(OUT, String.format("screens/%02d-%s.png", ++shots, name));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return text;
    }

    private static String describe(Activity a) {
        View root = a.getWindow().getDecorView();
        String title = null;
        for (View v : shown(root, new ArrayList<View>())) {
            if (v.getId() == R.id.titlebar_tv_title && title == null) {
                title = ((TextView) v).getText().toString();
            }
        }
        return a.getClass().getName() + " | title: " + title + " | " + texts(root, new ArrayList<String>());
    }

    private static List<String> texts(View root, List<String> out) {
        for (View v : shown(root, new ArrayList<View>())) {
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        return out;
    }

    private static List<View> shown(View v, List<View> out) {
        if (v.isShown()) {
            out.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    shown(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
        return out;
    }
}

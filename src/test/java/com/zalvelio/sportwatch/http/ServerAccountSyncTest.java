package com.zalvelio.sportwatch.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.elbevik.android4g2.entities.sync.StepCount;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.action.entity.DataHolder;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;

import backend.SportServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** account and sync calls through InterfaceFactory, against the server stand-in on loopback */
@RunWith(RobolectricTestRunner.class)
public class ServerAccountSyncTest {

    /** result of one call: code, message, entity */
    static class Result<T> implements OnRequestListener<T> {
        volatile boolean done;
        int code;
        String msg;
        T entity;

        public void onResult(int code, String msg, T entity) {
            this.code = code;
            this.msg = msg;
            this.entity = entity;
            done = true;
        }

        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 3000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no reply", done);
            return this;
        }
    }

    private static SportServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Environment.getExternalStorageDirectory().mkdirs();
        Files.write(new File(Environment.getExternalStorageDirectory(), "ezondebug.xml").toPath(),
                "<debug><debugUrl>true</debugUrl></debug>".getBytes());
        server = SportServer.shared(Files.createTempDirectory("server").toFile());
        ctx = RuntimeEnvironment.getApplication();
        assertTrue("debug URLs", ServiceConstant.URL.startsWith("http://127.0.0.1:"));
        InterfaceFactory.logout(ctx);
    }

    @Test
    public void registerLoginAndTheSessionHandshake() throws Exception {
        String phone = "1380000" + (System.nanoTime() % 10000 + 10000);
        Result<LoginEntity> reg = new Result<>();
        InterfaceFactory.registerUser(ctx, phone, phone, "secret1", true, reg);
        assertEquals(0, reg.await().code);
        assertEquals(phone, reg.entity.getUser().getLoginId());
        InterfaceFactory.logout(ctx);

        Result<LoginEntity> wrong = new Result<>();
        InterfaceFactory.login(ctx, phone, "secret2", wrong);
        assertEquals(500, wrong.await().code);
        Result<LoginEntity> right = new Result<>();
        InterfaceFactory.login(ctx, phone, "secret1", right);
        assertEquals(0, right.await().code);

        String oldSid = StaticDataArea.sessionId;
        server.services().expireSessions();
        InterfaceFactory.logout(ctx);
        StaticDataArea.sessionId = oldSid;
        Result<LoginEntity> relogin = new Result<>();
        InterfaceFactory.login(ctx, phone, "secret1", relogin);
        assertEquals(0, relogin.await().code);
        assertNotEquals(oldSid, StaticDataArea.sessionId);
        Result<UserEntity> user = new Result<>();
        InterfaceFactory.getUser(ctx, user);
        assertEquals(phone, user.await().entity.getLoginId());
    }

    @Test
    public void stepCountsGoUpAndComeBack() throws Exception {
        String phone = "1390000" + (System.nanoTime() % 10000 + 10000);
        Result<LoginEntity> reg = new Result<>();
        InterfaceFactory.registerUser(ctx, phone, phone, "secret1", true, reg);
        assertEquals(0, reg.await().code);
        WatchEntity watch = new WatchEntity();
        watch.setUuid("AA:BB:CC");
        watch.setType("S3");
        watch.setName("S3");
        Result<WatchEntity> added = new Result<>();
        InterfaceFactory.addNewWatch(ctx, watch, added);
        int watchId = added.await().entity.getId();

        StepCount steps = new StepCount();
        steps.setWatchId(String.valueOf(watchId));
        steps.setDay("240101");
        steps.setTotalStep("4321");
        Result<UploadResultHolder> up = new Result<>();
        InterfaceFactory.uploadStepCountData(ctx, Collections.singletonList(steps), up);
        long syncTime = up.await().entity.getTime();
        assertTrue(syncTime > 0);

        Result<DataHolder<StepCount>> down = new Result<>();
        InterfaceFactory.downloadStepCountData(ctx, "0", 0, 500, down);
        StepCount back = down.await().entity.getDatas().get(0);
        assertEquals("4321", back.getTotalStep());
        assertEquals(String.valueOf(watchId), back.getWatchId());
        assertEquals(syncTime, back.getSyncTime().longValue());
        Result<DataHolder<StepCount>> none = new Result<>();
        InterfaceFactory.downloadStepCountData(ctx, String.valueOf(syncTime), 0, 500, none);
        assertTrue(none.await().entity.getDatas() == null || none.entity.getDatas().isEmpty());
    }
}

package com.zalvelio.sportwatch.http.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.StaticDataArea;
import com.zalvelio.sportwatch.util.ConstantValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** the offline account lives in the ghost file and comes back after a restart */
@RunWith(RobolectricTestRunner.class)
public class ActionFactoryOfflineTest {

    @Test
    public void ghostAccountIsKeptAcrossARestart() {
        Context ctx = RuntimeEnvironment.getApplication();
        File ghost = new File(ConstantValue.DIR, "ghostLoginEntity");
        ghost.delete();
        StaticDataArea.loginEntity = null;

        ActionFactoryOffline first = new ActionFactoryOffline();
        assertTrue(first.havaAccountValid(ctx));
        assertTrue("the new account is stored", ghost.exists());
        WatchEntity watch = new WatchEntity();
        watch.setUuid("AA:BB");
        watch.setName("S3");
        first.addNewWatch(ctx, watch, null);
        first.modUserExtendFields(ctx, new String[] {"targetStep"}, new String[] {"8000"}, null);

        StaticDataArea.loginEntity = null;
        ActionFactoryOffline restarted = new ActionFactoryOffline();
        final AtomicReference<UserExtend> extend = new AtomicReference<>();
        restarted.getUserExtend(ctx, (code, msg, e) -> extend.set(e));
        assertEquals(8000, extend.get().getTargetStep().intValue());
        final AtomicReference<WatchEntity[]> watches = new AtomicReference<>();
        restarted.queryUserWatchs(ctx, (code, msg, w) -> watches.set(w));
        assertEquals("AA:BB", watches.get()[0].getUuid());
    }
}

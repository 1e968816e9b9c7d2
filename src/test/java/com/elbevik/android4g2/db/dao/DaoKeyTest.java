package com.elbevik.android4g2.db.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elbevik.android4g2.entities.sync.BPMHourCount;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elvishew.xlog.XLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** add-or-update replaces the row with the same keys that each DAO names and keeps the others */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoKeyTest {

    private static BPMHourCount hour(int hour, String maxBpm) {
        BPMHourCount c = new BPMHourCount();
        c.setWatchId("7");
        c.setDay("240101");
        c.setHour(hour);
        c.setTimeZone("8");
        c.setMaxBpm(maxBpm);
        c.setSyncTime(0L);
        return c;
    }

    @Test
    public void bpmHoursAreKeyedByWatchDayAndHour() {
        BpmHourCountDao dao = new BpmHourCountDao(RuntimeEnvironment.getApplication());
        dao.addOrUpdate(hour(8, "120"));
        dao.addOrUpdate(hour(9, "130"));
        dao.addOrUpdate(hour(8, "125"));
        List<BPMHourCount> day = dao.queryWithIdAndDay("7", "240101");
        assertEquals(2, day.size());
        for (BPMHourCount c : day) assertEquals(c.getHour() == 8 ? "125" : "130", c.getMaxBpm());
        dao.delData("7", "240101");
        assertEquals(0, dao.queryWithIdAndDay("7", "240101").size());
    }

    private static StepCount steps(String watchId, String day, String total) {
        StepCount s = new StepCount();
        s.setWatchId(watchId);
        s.setDay(day);
        s.setTotalStep(total);
        return s;
    }

    @Test
    public void stepCountsAreKeyedByWatchAndDay() {
        XLog.init();
        StepCountDao dao = new StepCountDao(RuntimeEnvironment.getApplication());
        dao.batchAddOrUpdate(Arrays.asList(steps("7", "240101", "100"), steps("8", "240101", "200"), steps("7", "240102", "300")));
        dao.addOrUpdate(steps("7", "240101", "150"));
        assertEquals("150", dao.queryWithIdAndDay("7", "240101").get(0).getTotalStep());
        assertEquals(1, dao.queryWithIdAndDay("7", "240101").size());
        assertEquals("200", dao.queryWithIdAndDay("8", "240101").get(0).getTotalStep());
        assertEquals(2, dao.queryBetweenDaySync("7", "240101", "240102").size());
    }
}

package com.elbevik.android4g2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.elbevik.android4g2.entities.sync.SleepData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SleepAlgorithmUtilsTest {

    @Test
    public void qualityFollowsLengthDeepShareAndWaking() {
        assertEquals(4, SleepAlgorithmUtils.getSleepQuality(240, 60, 250, 10));
        assertEquals(3, SleepAlgorithmUtils.getSleepQuality(200, 35, 230, 20));
        assertEquals(1, SleepAlgorithmUtils.getSleepQuality(200, 10, 260, 60));
        assertEquals(0, SleepAlgorithmUtils.getSleepQuality(150, 40, 160, 10));
        assertEquals(2, SleepAlgorithmUtils.getSleepQuality(100, 30, 110, 5));
        assertEquals(2, SleepAlgorithmUtils.getSleepQuality(200, 60, 400, 200));
        assertEquals(-1, SleepAlgorithmUtils.getSleepQuality(0, 0, 0, 0));
    }

    @Test
    public void statusNamesTheQuality() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Excellent", SleepAlgorithmUtils.getSleepStatus(app, 4));
        assertEquals("Poor", SleepAlgorithmUtils.getSleepStatus(app, 2));
        assertEquals("--", SleepAlgorithmUtils.getSleepStatus(app, -1));
    }

    /** awake 08:00-23:00 the day before, asleep 23:00-07:00 with deep sleep 01:00-03:00, up at 07:00 */
    @Test
    public void nightIsFoundFromStepsAndHeartRate() {
        StringBuilder ytdSteps = new StringBuilder(), todaySteps = new StringBuilder();
        StringBuilder ytdBpm = new StringBuilder(), todayBpm = new StringBuilder();
        for (int m = 0; m < 1440; m++) {
            boolean awake = m >= 480 && m < 1380;
            append(ytdSteps, awake ? 10 : 0, 1);
            append(ytdBpm, awake ? 80 : (m < 480 ? 0 : 55), 3);
            append(todaySteps, m >= 420 ? 10 : 0, 1);
            append(todayBpm, m >= 420 ? 80 : (m >= 60 && m < 180 ? 45 : 55), 3);
        }
        SleepData data = SleepAlgorithmUtils.getSleepDataNew(30, ytdSteps.toString(), todaySteps.toString(),
                ytdBpm.toString(), todayBpm.toString());
        assertEquals(690, data.getUserStartSleepTime());
        assertEquals(930, data.getUserWakeUpTime());
        assertEquals(240, data.getUserSleepTotalTime());
        assertEquals(60, data.getDeepSleepTime());
        assertEquals(180, data.getLightSleepTime());
        assertEquals(0, data.getWakeUpTime());
        assertEquals(4, data.getSleepStatus());
        assertEquals(240, data.getValueIndex().split(",").length);
        assertEquals("2", data.getValueIndex().split(",")[0]);
        assertEquals("1", data.getValueIndex().split(",")[60]);
        assertEquals(45f, data.getDeepSleepHeartRate(), 0.01f);
    }

    @Test
    public void noStillNightGivesNoSleep() {
        StringBuilder steps = new StringBuilder();
        append(steps, 20, 1440);
        assertNull(SleepAlgorithmUtils.getSleepDataNew(30, steps.toString(), steps.toString(), "", ""));
    }

    private static void append(StringBuilder sb, int value, int times) {
        for (int i = 0; i < times; i++) {
            sb.append(sb.length() == 0 ? "" : ",").append(value);
        }
    }
}

package com.elbevik.android4g2.util;

import android.content.Context;
import android.text.TextUtils;

import com.elbevik.android4g2.entities.sync.SleepData;

import java.util.Arrays;

/**
 * Sleep from a day's and the day before's minute steps and heart rates.
 * Times are counted in two-minute units from 00:00 of the day before (720 = 00:00 of the day);
 * the detail string has one value per unit from the start of sleep: 1 deep, 2 light, 3 awake.
 */
public class SleepAlgorithmUtils {
    public static final int STATUS_SHORT = 0;
    public static final int STATUS_FAIR = 1;
    public static final int STATUS_POOR = 2;
    public static final int STATUS_GOOD = 3;
    public static final int STATUS_EXCELLENT = 4;
    private static final String[] STATUS_TEXT = {"Short", "Fair", "Poor", "Good", "Excellent"};

    /** night window searched for sleep: 20:00 of the day before to 12:00 of the day, in units */
    private static final int WINDOW_START = 600;
    private static final int WINDOW_END = 1080;
    /** awake gaps up to this long still belong to one sleep */
    private static final int MAX_GAP = 15;
    /** shortest sleep that counts */
    private static final int MIN_SLEEP = 30;

    public static String getSleepStatus(Context context, int status) {
        return status >= 0 && status < STATUS_TEXT.length ? STATUS_TEXT[status] : "--";
    }

    /**
     * @param sleepTime     asleep units (light + deep)
     * @param deepSleepTime deep units
     * @param span          units from falling asleep to waking up
     * @param wakeUpTime    awake units inside the span
     */
    public static int getSleepQuality(int sleepTime, int deepSleepTime, int span, int wakeUpTime) {
        if (sleepTime <= 0) {
            return -1;
        }
        float awake = span > 0 ? (float) wakeUpTime / span : 0;
        float deep = (float) deepSleepTime / sleepTime;
        if (sleepTime < 120 || awake > 0.4f) {
            return STATUS_POOR;
        }
        if (sleepTime >= 210 && deep >= 0.2f && awake <= 0.1f) {
            return STATUS_EXCELLENT;
        }
        if (sleepTime >= 180 && deep >= 0.15f && awake <= 0.2f) {
            return STATUS_GOOD;
        }
        return sleepTime < 180 ? STATUS_SHORT : STATUS_FAIR;
    }

    /**
     * @param ytdSteps   minute steps of the day before, comma separated
     * @param todaySteps minute steps of the day
     * @param ytdBpm     heart rates of the day before (any number of samples per minute)
     * @param todayBpm   heart rates of the day
     * @return the night's sleep, or null when none is found
     */
    public static SleepData getSleepDataNew(int age, String ytdSteps, String todaySteps, String ytdBpm, String todayBpm) {
        int[] steps = join(minutes(ytdSteps, 1440, true), minutes(todaySteps, 1440, true));
        int[] bpm = join(minutes(ytdBpm, 1440, false), minutes(todayBpm, 1440, false));
        int units = WINDOW_END - WINDOW_START;
        int[] uSteps = new int[units];
        int[] uBpm = new int[units];
        for (int u = 0; u < units; u++) {
            int m = (WINDOW_START + u) * 2;
            uSteps[u] = steps[m] + steps[m + 1];
            uBpm[u] = avg(bpm[m], bpm[m + 1]);
        }
        int maxHr = 220 - Math.max(age, 1);
        int base = restingBpm(uSteps, uBpm);
        boolean[] still = new boolean[units];
        for (int u = 0; u < units; u++) {
            still[u] = uSteps[u] == 0 && (uBpm[u] == 0 || base == 0 || uBpm[u] <= base * 1.1f)
                    && uBpm[u] < maxHr / 2;
        }
        // longest run of still units, gaps up to MAX_GAP included
        int bestStart = -1, bestEnd = -1, bestLen = 0;
        int start = -1, last = -1, len = 0;
        for (int u = 0; u <= units; u++) {
            if (u < units && still[u]) {
                if (start < 0 || u - last - 1 > MAX_GAP) {
                    start = u;
                    len = 0;
                }
                last = u;
                len++;
                if (len > bestLen) {
                    bestLen = len;
                    bestStart = start;
                    bestEnd = last;
                }
            }
        }
        if (bestLen < MIN_SLEEP) {
            return null;
        }
        int[] sleepBpm = sleepBpm(uBpm, still, bestStart, bestEnd);
        StringBuilder detail = new StringBuilder();
        int deep = 0, light = 0, awake = 0;
        float deepHr = 0, lightHr = 0, awakeHr = 0;
        int deepHrN = 0, lightHrN = 0, awakeHrN = 0;
        for (int u = bestStart; u <= bestEnd; u++) {
            int kind;
            if (!still[u]) {
                kind = 3;
            } else if (uBpm[u] > 0 ? uBpm[u] <= sleepBpm[0] && uBpm[u] < sleepBpm[1] : stillAround(still, u, 5)) {
                kind = 1;
            } else {
                kind = 2;
            }
            if (detail.length() > 0) {
                detail.append(',');
            }
            detail.append(kind);
            int hr = uBpm[u];
            if (kind == 1) {
                deep++;
                if (hr > 0) { deepHr += hr; deepHrN++; }
            } else if (kind == 2) {
                light++;
                if (hr > 0) { lightHr += hr; lightHrN++; }
            } else {
                awake++;
                if (hr > 0) { awakeHr += hr; awakeHrN++; }
            }
        }
        SleepData data = new SleepData();
        data.setUserStartSleepTime(WINDOW_START + bestStart);
        data.setUserWakeUpTime(WINDOW_START + bestEnd + 1);
        data.setTimeIndex(WINDOW_START + bestStart);
        data.setValueIndex(detail.toString());
        data.setDeepSleepTime(deep);
        data.setLightSleepTime(light);
        data.setWakeUpTime(awake);
        data.setUserSleepTotalTime(deep + light);
        data.setDeepSleepHeartRate(deepHrN == 0 ? 0 : deepHr / deepHrN);
        data.setLightSleepHeart(lightHrN == 0 ? 0 : lightHr / lightHrN);
        data.setWakeUpHeartRate(awakeHrN == 0 ? 0 : awakeHr / awakeHrN);
        data.setSleepStatus(getSleepQuality(deep + light, deep, bestEnd - bestStart + 1, awake));
        return data;
    }

    /** one value per minute: steps summed, heart rates averaged over their positive samples */
    private static int[] minutes(String detail, int count, boolean sum) {
        int[] out = new int[count];
        if (TextUtils.isEmpty(detail)) {
            return out;
        }
        String[] parts = detail.split(",");
        int per = Math.max(1, parts.length / count);
        for (int m = 0; m < count; m++) {
            int total = 0, n = 0;
            for (int i = m * per; i < (m + 1) * per && i < parts.length; i++) {
                int v = NumberUtils.getInt(parts[i].trim(), 0);
                if (v > 0) {
                    total += v;
                    n++;
                }
            }
            out[m] = sum ? total : (n == 0 ? 0 : total / n);
        }
        return out;
    }

    private static int[] join(int[] a, int[] b) {
        int[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static int avg(int a, int b) {
        return a > 0 && b > 0 ? (a + b) / 2 : Math.max(a, b);
    }

    /** median heart rate of the units without steps */
    private static int restingBpm(int[] steps, int[] bpm) {
        int[] values = new int[bpm.length];
        int n = 0;
        for (int i = 0; i < bpm.length; i++) {
            if (steps[i] == 0 && bpm[i] > 0) {
                values[n++] = bpm[i];
            }
        }
        if (n == 0) {
            return 0;
        }
        Arrays.sort(values, 0, n);
        return values[n / 2];
    }

    /** lower quartile and median of the sleep's heart rates: deep sleep is at or below the quartile, under the median */
    private static int[] sleepBpm(int[] bpm, boolean[] still, int from, int to) {
        int[] values = new int[to - from + 1];
        int n = 0;
        for (int u = from; u <= to; u++) {
            if (still[u] && bpm[u] > 0) {
                values[n++] = bpm[u];
            }
        }
        if (n == 0) {
            return new int[]{0, 0};
        }
        Arrays.sort(values, 0, n);
        return new int[]{values[(n - 1) / 4], values[n / 2]};
    }

    private static boolean stillAround(boolean[] still, int u, int reach) {
        for (int i = u - reach; i <= u + reach; i++) {
            if (i < 0 || i >= still.length || !still[i]) {
                return false;
            }
        }
        return true;
    }
}

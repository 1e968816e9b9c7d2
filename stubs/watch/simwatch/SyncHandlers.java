// Stand-in for the data part of a sports watch's firmware: answers the app's file, list and data commands from the
// watch's Records, as the app's actions build and parse them. Old 20-byte protocol: step files ('C' 01/02/07, G
// series 11/12/17), step check-ins (S: 05), heart-rate files ('C' '!' '"', the 017 band's '&' and '%'), a band's
// activities ('C' 50/51), GPS runs (G: 01/02/05/07); the packets lost in a first sending are sent again when the app
// asks for them ('C' 03/13/06/'#'). E2: file counts (40), step days (2, 3), heart-rate days (8, 9), GPS runs with
// their track and laps (4, 5, 6) and interval trainings (50).
package simwatch;

import com.google.protobuf.ByteString;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.protocbuf.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

final class SyncHandlers {
    /** seconds between two heart rates in the watch's day files */
    private static final int HR_INTERVAL = 20;

    private final SimWatch w;
    private final Records r;
    private final Set<String> sent = new HashSet<String>();
    /** the packets of the file sent last, by number, for the app's requests of missing ones */
    private final Map<Integer, byte[]> last = new TreeMap<Integer, byte[]>();

    private SyncHandlers(SimWatch w) {
        this.w = w;
        this.r = w.records;
    }

    static void install(SimWatch w) {
        SyncHandlers h = new SyncHandlers(w);
        if (w.e2) {
            h.installE2();
            return;
        }
        boolean s = w.kind == 0;
        w.onOld("C\u0001", (x, p) -> s ? h.stepList() : h.gpsList());
        w.onOld("C\u0011", (x, p) -> h.stepList());
        w.onOld("C\u0002", (x, p) -> s ? h.stepData(p) : h.gpsData(p));
        w.onOld("C\u0012", (x, p) -> h.stepData(p));
        w.onOld("C\u0003", (x, p) -> h.missing(p, !s));
        w.onOld("C\u0013", (x, p) -> h.missing(p, false));
        w.onOld("C\u0006", (x, p) -> h.missing(p, false));
        w.onOld("C#", (x, p) -> h.missing(p, false));
        w.onOld("C\u0007", (x, p) -> s ? h.stepCount(p) : h.gpsCount(p));
        w.onOld("C\u0017", (x, p) -> h.stepCount(p));
        w.onOld("C\u0005", (x, p) -> s ? h.stepCheckins(p) : h.gpsCheckins(p));
        w.onOld("C!", (x, p) -> h.bpmList());
        w.onOld("C\"", (x, p) -> h.bpmData(p));
        w.onOld("C&", (x, p) -> h.bpmHours(p));
        w.onOld("C%", (x, p) -> h.bpmHour(p));
        w.onOld("C\u0050", (x, p) -> new byte[][]{SimWatch.packet("C\u0050", x.records.activities.size())});
        w.onOld("C\u0051", (x, p) -> h.activities());
    }

    private static int u(byte[] p, int i) {
        return p[i] & 0xFF;
    }

    private static void putShort(byte[] p, int i, int v) {
        p[i] = (byte) v;
        p[i + 1] = (byte) (v >> 8);
    }

    private static void putInt(byte[] p, int i, int v) {
        putShort(p, i, v);
        putShort(p, i + 2, v >> 16);
    }

    private static int zone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    /** a file's packets as sent: the first sending loses the packets of Records.lost */
    private byte[][] send(String file, Map<Integer, byte[]> byNumber) {
        last.clear();
        last.putAll(byNumber);
        boolean first = sent.add(file);
        List<byte[]> out = new ArrayList<byte[]>();
        for (Map.Entry<Integer, byte[]> e : byNumber.entrySet()) {
            if (!first || !r.lost.contains(e.getKey())) {
                out.add(e.getValue());
            }
        }
        return out.toArray(new byte[0][]);
    }

    /** 'C', code, the missing packet numbers (bytes, or little-endian shorts for GPS points) */
    private byte[][] missing(byte[] p, boolean shorts) {
        List<byte[]> out = new ArrayList<byte[]>();
        for (int i = 2; i + (shorts ? 1 : 0) < p.length; i += shorts ? 2 : 1) {
            int n = shorts ? u(p, i) | u(p, i + 1) << 8 : u(p, i);
            if (n == 0 && i > 2) {
                break;
            }
            if (last.containsKey(n)) {
                out.add(last.get(n));
            }
        }
        return out.toArray(new byte[0][]);
    }

    // ---- old protocol: steps and check-ins

    /** "FILE", packet index, three names: year, month, day, time zone (LE); an all-zero name ends the list */
    private byte[][] dayList(List<Records.Day> days) {
        List<byte[]> out = new ArrayList<byte[]>();
        for (int i = 0; i <= days.size(); i += 3) {
            byte[] p = SimWatch.packet("FILE", i / 3);
            for (int k = 0; k < 3 && i + k < days.size(); k++) {
                Records.Day d = days.get(i + k);
                p[5 + 5 * k] = (byte) (d.date.get(java.util.Calendar.YEAR) % 100);
                p[6 + 5 * k] = (byte) (d.date.get(java.util.Calendar.MONTH) + 1);
                p[7 + 5 * k] = (byte) d.date.get(java.util.Calendar.DAY_OF_MONTH);
                putShort(p, 8 + 5 * k, zone());
            }
            out.add(p);
        }
        return out.toArray(new byte[0][]);
    }

    private byte[][] stepList() {
        synchronized (r.days) {
            return dayList(new ArrayList<Records.Day>(r.days));
        }
    }

    private Records.Day day(byte[] p) {
        return r.find(u(p, 2), u(p, 3), u(p, 4));
    }

    /** 80 packets "P", number, the steps of 18 minutes */
    private byte[][] stepData(byte[] p) {
        Records.Day d = day(p);
        if (d == null) {
            return new byte[][]{SimWatch.packet("FILENAMEERROR")};
        }
        Map<Integer, byte[]> packets = new TreeMap<Integer, byte[]>();
        for (int n = 0; n < 80; n++) {
            byte[] q = SimWatch.packet("P", n);
            for (int k = 0; k < 18; k++) {
                q[2 + k] = (byte) Math.min(255, d.steps[n * 18 + k]);
            }
            packets.put(n, q);
        }
        return send("steps" + d.name("yyMMdd"), packets);
    }

    /** 'C', code, distance (LE short), the day's kcal in tenths (LE int) */
    private byte[][] stepCount(byte[] p) {
        Records.Day d = day(p);
        byte[] q = SimWatch.packet("C", p[1]);
        if (d != null) {
            putShort(q, 2, d.metres);
            putInt(q, 4, d.kcal * 10);
        }
        return new byte[][]{q};
    }

    /** 30 packets "P", number, start and end (h, m, s), steps (LE int); 0xff where a packet holds none */
    private byte[][] stepCheckins(byte[] p) {
        Records.Day d = day(p);
        if (d == null) {
            return new byte[][]{SimWatch.packet("FILENAMEERROR")};
        }
        Map<Integer, byte[]> packets = new TreeMap<Integer, byte[]>();
        for (int n = 0; n < 30; n++) {
            byte[] q = SimWatch.packet("P", n, 0xff);
            if (n < d.checkins.size()) {
                int[] c = d.checkins.get(n);
                q[2] = (byte) (c[0] / 3600);
                q[3] = (byte) (c[0] / 60 % 60);
                q[4] = (byte) (c[0] % 60);
                q[5] = (byte) (c[1] / 3600);
                q[6] = (byte) (c[1] / 60 % 60);
                q[7] = (byte) (c[1] % 60);
                putInt(q, 8, c[2]);
            }
            packets.put(n, q);
        }
        return send("checkins" + d.name("yyMMdd"), packets);
    }

    // ---- old protocol: heart rate

    private byte[][] bpmList() {
        List<Records.Day> days = new ArrayList<Records.Day>();
        synchronized (r.days) {
            for (Records.Day d : r.days) {
                if (d.hasHeartRate()) {
                    days.add(d);
                }
            }
        }
        return dayList(days);
    }

    /** 240 packets "P", number, 18 heart rates, one each 20 seconds */
    private byte[][] bpmData(byte[] p) {
        Records.Day d = day(p);
        if (d == null) {
            return new byte[][]{SimWatch.packet("FILENAMEERROR")};
        }
        Map<Integer, byte[]> packets = new TreeMap<Integer, byte[]>();
        for (int n = 0; n < 240; n++) {
            byte[] q = SimWatch.packet("P", n);
            for (int k = 0; k < 18; k++) {
                q[2 + k] = (byte) d.heartRate[(n * 18 + k) * HR_INTERVAL];
            }
            packets.put(n, q);
        }
        return send("bpm" + d.name("yyMMdd"), packets);
    }

    /** the 017 band: the hours of a day that have heart rates, a bit each (LE int at 2) */
    private byte[][] bpmHours(byte[] p) {
        Records.Day d = day(p);
        int hours = 0;
        for (int h = 0; d != null && h < 24; h++) {
            for (int s = h * 3600; s < (h + 1) * 3600; s++) {
                if (d.heartRate[s] > 0) {
                    hours |= 1 << h;
                    break;
                }
            }
        }
        byte[] q = SimWatch.packet("C&");
        putInt(q, 2, hours);
        return new byte[][]{q};
    }

    /**
     * the 017 band: an hour's heart rate a second in four frames: two bytes, the count (LE), the values, CRC16 of
     * all before (LE), filled up with zeros to the next 20 bytes
     */
    private byte[][] bpmHour(byte[] p) {
        Records.Day d = day(p);
        int hour = u(p, 7);
        List<byte[]> out = new ArrayList<byte[]>();
        for (int f = 0; f < 4 && d != null; f++) {
            int len = 900;
            byte[] frame = new byte[(len + 6) / 20 * 20 + 20];
            frame[0] = 'C';
            frame[1] = '%';
            putShort(frame, 2, len);
            for (int k = 0; k < len; k++) {
                frame[4 + k] = (byte) d.heartRate[hour * 3600 + f * 900 + k];
            }
            putShort(frame, len + 4, SimWatch.crc16(frame, len + 4));
            for (byte[] q : SimWatch.split(frame)) {
                out.add(q);
            }
        }
        return out.toArray(new byte[0][]);
    }

    /** a band's activities, 15 bytes each in a stream over packets 'C' 0x51 with 18 bytes each */
    private byte[][] activities() {
        List<Integer> bytes = new ArrayList<Integer>();
        synchronized (r.activities) {
            int n = 0;
            for (Records.Activity a : r.activities) {
                java.util.Calendar c = a.start;
                int[] v = {++n, c.get(java.util.Calendar.YEAR) % 100, c.get(java.util.Calendar.MONTH) + 1,
                        c.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, c.get(java.util.Calendar.HOUR_OF_DAY),
                        c.get(java.util.Calendar.MINUTE), c.get(java.util.Calendar.SECOND), a.cadence, a.kcal, a.distance,
                        a.minutes, 1, 0};
                for (int x : v) {
                    bytes.add(x);
                }
            }
        }
        List<byte[]> out = new ArrayList<byte[]>();
        for (int i = 0; i < bytes.size(); i += 18) {
            byte[] q = SimWatch.packet("C\u0051");
            for (int k = 0; k < 18 && i + k < bytes.size(); k++) {
                q[2 + k] = (byte) (int) bytes.get(i + k);
            }
            out.add(q);
        }
        return out.toArray(new byte[0][]);
    }

    // ---- old protocol: GPS runs (G series)

    /** "FILE", packet index, two names: year, month, day, hour, minute, time zone (LE); no run: one all-zero packet */
    private byte[][] gpsList() {
        List<Records.Track> tracks;
        synchronized (r.tracks) {
            tracks = new ArrayList<Records.Track>(r.tracks);
        }
        tracks.sort((a, b) -> a.start.compareTo(b.start));
        List<byte[]> out = new ArrayList<byte[]>();
        for (int i = 0; i < Math.max(1, tracks.size()); i += 2) {
            byte[] p = SimWatch.packet("FILE", i / 2);
            for (int k = 0; k < 2 && i + k < tracks.size(); k++) {
                String n = tracks.get(i + k).name("yyMMddHHmm");
                for (int j = 0; j < 5; j++) {
                    p[5 + 7 * k + j] = (byte) Integer.parseInt(n.substring(2 * j, 2 * j + 2));
                }
                putShort(p, 10 + 7 * k, zone());
            }
            out.add(p);
        }
        return out.toArray(new byte[0][]);
    }

    private Records.Track track(byte[] p) {
        return r.findTrack(String.format("%02d%02d%02d%02d%02d", u(p, 2), u(p, 3), u(p, 4), u(p, 5), u(p, 6)));
    }

    /** 'C' 07, distance in 10 m (LE int), kcal in tenths (LE int), s, min, h, number of points (LE), max and avg heart rate */
    private byte[][] gpsCount(byte[] p) {
        Records.Track t = track(p);
        if (t == null) {
            return new byte[][]{SimWatch.packet("FILENAMEERROR")};
        }
        byte[] q = SimWatch.packet("C\u0007");
        putInt(q, 2, t.metres / 10);
        putInt(q, 6, t.kcal * 10);
        q[10] = (byte) (t.seconds % 60);
        q[11] = (byte) (t.seconds / 60 % 60);
        q[12] = (byte) (t.seconds / 3600);
        putShort(q, 13, t.points.size());
        q[15] = (byte) t.maxHr;
        q[16] = (byte) t.avgHr;
        return new byte[][]{q};
    }

    /** a position: degrees, whole minutes, two and two more decimals of the minutes, 'N'/'S'; the same 'E'/'W' */
    private static void position(byte[] b, int at, double lat, double lon, int altitude) {
        double[] v = {lat, lon};
        for (int k = 0; k < 2; k++) {
            double a = Math.abs(v[k]);
            int deg = (int) a;
            long minutes = Math.round((a - deg) * 60 * 10000);
            b[at + 5 * k] = (byte) deg;
            b[at + 5 * k + 1] = (byte) (minutes / 10000);
            b[at + 5 * k + 2] = (byte) (minutes / 100 % 100);
            b[at + 5 * k + 3] = (byte) (minutes % 100);
            b[at + 5 * k + 4] = (byte) (k == 0 ? (v[k] < 0 ? 'S' : 'N') : (v[k] < 0 ? 'W' : 'E'));
        }
        putShort(b, at + 10, altitude);
    }

    /** the points, 12 bytes each, in packets "P", number (LE), 17 bytes */
    private byte[][] gpsData(byte[] p) {
        Records.Track t = track(p);
        if (t == null) {
            return new byte[][]{SimWatch.packet("FILENAMEERROR")};
        }
        byte[] all = new byte[(t.points.size() * 12 + 16) / 17 * 17];
        for (int i = 0; i < t.points.size(); i++) {
            double[] pt = t.points.get(i);
            position(all, i * 12, pt[0], pt[1], (int) pt[2]);
        }
        Map<Integer, byte[]> packets = new TreeMap<Integer, byte[]>();
        for (int n = 0; n * 17 < all.length; n++) {
            byte[] q = SimWatch.packet("P", n & 0xFF, n >> 8);
            System.arraycopy(all, n * 17, q, 3, 17);
            packets.put(n, q);
        }
        return send("gps" + t.name("yyMMddHHmm"), packets);
    }

    /**
     * 50 check-ins (the laps) of 22 bytes (26 on an E1I, E1H or 944 of newer firmware): the position, 0, the lap's
     * h, min, s, the distance so far in 100 m (LE short), kcal (LE int)[, 0 and the pause h, min, s], in packets
     * "P", number, 18 bytes
     */
    private byte[][] gpsCheckins(byte[] p) {
        Records.Track t = track(p);
        if (t == null) {
            return new byte[][]{SimWatch.packet("FILENAMEERROR")};
        }
        int fw = Integer.parseInt(w.firmware.replaceAll("\\D", "0"));
        boolean newer = w.type.startsWith("E1I") && fw >= 64 || w.type.equals("E1H") && fw >= 58 || w.type.equals("944") && fw >= 1;
        int size = newer ? 26 : 22;
        byte[] all = new byte[(size * 50 + 17) / 18 * 18];
        int before = 0;
        for (int i = 0; i < t.laps.size() && i < 50; i++) {
            int[] lap = t.laps.get(i);
            double[] pt = t.points.get(lap[2]);
            position(all, i * size, pt[0], pt[1], (int) pt[2]);
            int s = lap[0] - before;
            before = lap[0];
            all[i * size + 13] = (byte) (s / 3600);
            all[i * size + 14] = (byte) (s / 60 % 60);
            all[i * size + 15] = (byte) (s % 60);
            putShort(all, i * size + 16, lap[1] / 100);
            putInt(all, i * size + 18, t.kcal * lap[0] / Math.max(1, t.seconds));
        }
        Map<Integer, byte[]> packets = new TreeMap<Integer, byte[]>();
        for (int n = 0; n * 18 < all.length; n++) {
            byte[] q = SimWatch.packet("P", n);
            System.arraycopy(all, n * 18, q, 2, 18);
            packets.put(n, q);
        }
        return send("gpsCheckins" + t.name("yyMMddHHmm"), packets);
    }

    // ---- E2

    private void installE2() {
        if (!w.hasE2(17)) {
            w.onE2(17, (x, q) -> {
                x.settings.put("userInfo", UserInfo.SetUserInfoPush.parseFrom(q));
                return UserInfo.SetUserInfoPull.newBuilder().setIsSuc(true).build();
            });
        }
        w.onE2(40, (x, q) -> {
            int hr = 0;
            synchronized (r.days) {
                for (Records.Day d : r.days) {
                    hr += d.hasHeartRate() ? 1 : 0;
                }
            }
            return FileCount.FileCountPull.newBuilder().setIsSuc(true).setStepFileCount(r.days.size()).setHrFileCount(hr)
                    .setGpsFileCount(r.tracks.size()).setIntervalFileCount(r.intervals.size()).build();
        });
        w.onE2(2, (x, q) -> {
            StepDay.StepDayListPush push = StepDay.StepDayListPush.parseFrom(q);
            StepDay.StepDayListPull.Builder b = StepDay.StepDayListPull.newBuilder().setIsSuc(true);
            for (int i = push.getIndex(); i < push.getIndex() + push.getLength() && i < r.days.size(); i++) {
                Records.Day d = r.days.get(i);
                b.addList(StepDay.StepDayInfo.newBuilder().setDay(d.name("yyMMdd")).setTimeZone(zone())
                        .setTotalSteps(d.totalSteps()).setTotalKcals(d.kcal * 100));
            }
            return b.build();
        });
        w.onE2(3, (x, q) -> {
            StepDay.StepDayDetailPush push = StepDay.StepDayDetailPush.parseFrom(q);
            Records.Day d = r.find(push.getInfo().getDay());
            byte[] v = new byte[Math.max(0, Math.min(push.getLength(), 1440 - push.getIndex()))];
            for (int i = 0; i < v.length; i++) {
                v[i] = (byte) Math.min(255, d.steps[push.getIndex() + i]);
            }
            return StepDay.StepDayDetailPull.newBuilder().setIsSuc(true).setList(ByteString.copyFrom(v)).build();
        });
        w.onE2(8, (x, q) -> {
            HrDay.HRDayListPush push = HrDay.HRDayListPush.parseFrom(q);
            List<Records.Day> days = new ArrayList<Records.Day>();
            synchronized (r.days) {
                for (Records.Day d : r.days) {
                    if (d.hasHeartRate()) {
                        days.add(d);
                    }
                }
            }
            HrDay.HRDayListPull.Builder b = HrDay.HRDayListPull.newBuilder().setIsSuc(true);
            for (int i = push.getIndex(); i < push.getIndex() + push.getLength() && i < days.size(); i++) {
                b.addList(HrDay.HRDayInfo.newBuilder().setDay(days.get(i).name("yyMMdd")).setTimeZone(zone()).setInterval(HR_INTERVAL));
            }
            return b.build();
        });
        w.onE2(9, (x, q) -> {
            HrDay.HRDayDetailPush push = HrDay.HRDayDetailPush.parseFrom(q);
            Records.Day d = r.find(push.getInfo().getDay());
            int interval = push.getInfo().getInterval();
            byte[] v = new byte[Math.max(0, Math.min(push.getLength(), 86400 / interval - push.getIndex()))];
            for (int i = 0; i < v.length; i++) {
                v[i] = (byte) d.heartRate[(push.getIndex() + i) * interval];
            }
            return HrDay.HRDayDetailPull.newBuilder().setIsSuc(true).setList(ByteString.copyFrom(v)).build();
        });
        w.onE2(4, (x, q) -> {
            GpsTime.GPSTimeListPush push = GpsTime.GPSTimeListPush.parseFrom(q);
            GpsTime.GPSTimeListPull.Builder b = GpsTime.GPSTimeListPull.newBuilder().setIsSuc(true);
            for (int i = push.getIndex(); i < push.getIndex() + push.getLength() && i < r.tracks.size(); i++) {
                Records.Track t = r.tracks.get(i);
                b.addList(GpsTime.GPSTimeInfo.newBuilder().setTime(t.name("yyMMddHHmmss")).setTimeZone(zone())
                        .setActualDuration(t.seconds).setTotalMetres(t.metres).setTotalKcals(t.kcal).setAvgHr(t.avgHr)
                        .setLocInterval(t.interval).setLapCount(t.laps.size()));
            }
            return b.build();
        });
        w.onE2(5, (x, q) -> {
            GpsTime.GPSTimeDetailPush push = GpsTime.GPSTimeDetailPush.parseFrom(q);
            Records.Track t = r.findTrack(push.getTime());
            GpsTime.GPSTimeDetailPull.Builder b = GpsTime.GPSTimeDetailPull.newBuilder().setIsSuc(true);
            for (int i = 0; i < t.points.size(); i++) {
                int second = i * t.interval;
                if (second >= push.getIndex() && second < push.getIndex() + push.getLength()) {
                    double[] pt = t.points.get(i);
                    b.addList(GpsTime.GPSLocationInfo.newBuilder().setLatDegree((int) pt[0]).setLatMinute((float) ((pt[0] - (int) pt[0]) * 60))
                            .setLonDegree((int) pt[1]).setLonMinute((float) ((pt[1] - (int) pt[1]) * 60)).setAltitude((int) pt[2]));
                }
            }
            return b.build();
        });
        w.onE2(6, (x, q) -> {
            GpsTime.GPSTimeLapListPush push = GpsTime.GPSTimeLapListPush.parseFrom(q);
            Records.Track t = r.findTrack(push.getTime());
            GpsTime.GPSTimeLapListPull.Builder b = GpsTime.GPSTimeLapListPull.newBuilder().setIsSuc(true);
            for (int i = push.getIndex(); i < push.getIndex() + push.getLength() && i < t.laps.size(); i++) {
                int[] lap = t.laps.get(i);
                double[] pt = t.points.get(lap[2]);
                b.addList(GpsTime.GPSLapInfo.newBuilder().setActualDuration(lap[0]).setMetres(lap[1])
                        .setLatDegree((int) pt[0]).setLatMinute((float) ((pt[0] - (int) pt[0]) * 60))
                        .setLonDegree((int) pt[1]).setLonMinute((float) ((pt[1] - (int) pt[1]) * 60)).setAltitude((int) pt[2]));
            }
            return b.build();
        });
        w.onE2(50, (x, q) -> {
            IntervalTimerOuterClass.IntervalTimerListPush push = IntervalTimerOuterClass.IntervalTimerListPush.parseFrom(q);
            IntervalTimerOuterClass.IntervalTimerListPull.Builder b = IntervalTimerOuterClass.IntervalTimerListPull.newBuilder().setIsSuc(true);
            for (int i = push.getIndex(); i < push.getIndex() + push.getLength() && i < r.intervals.size(); i++) {
                Records.Interval it = r.intervals.get(i);
                b.addList(IntervalTimerOuterClass.IntervalTimer.newBuilder()
                        .setTime(new java.text.SimpleDateFormat("yyMMddHHmmss", java.util.Locale.ENGLISH).format(it.start.getTime()))
                        .setTimeZone(zone()).setSportTypeValue(it.sportType).setTotalTime(it.totalSeconds).setTotalLoop(it.loops)
                        .setMaxHr(it.maxHr).setAvgHr(it.avgHr).setTotalKcals(it.kcal).setHrzoneTime(it.hrZoneSeconds));
            }
            return b.build();
        });
    }
}

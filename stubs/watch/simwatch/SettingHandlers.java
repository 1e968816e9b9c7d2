// Stand-in for the settings part of a sports watch's firmware: answers the app's setting commands, the old 20-byte
// protocol by packet prefix and the E2 protocol by message type, as the app's actions parse the answers, and keeps
// what it was sent in SimWatch.settings (old protocol: readable values; E2: the received protobuf message).
package simwatch;

import com.google.protobuf.MessageLite;
import com.zalvelio.protocbuf.entity.DeviceOp;
import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.protocbuf.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class SettingHandlers {

    /** reads the setting out of an old-protocol packet */
    private interface Value {
        Object of(byte[] p);
    }

    /** parses an E2 request */
    private interface Parser {
        MessageLite parse(byte[] payload) throws Exception;
    }

    private SettingHandlers() {
    }

    static void install(SimWatch w) {
        if (w.e2) {
            installE2(w);
        } else {
            installOld(w);
        }
    }

    private static void installOld(SimWatch w) {
        // a restarted S3 reports "PR" instead of "OK": its hands wait to be set
        w.onOld("C\0", (x, p) -> {
            byte[] id = x.identity();
            if (Boolean.TRUE.equals(x.settings.get("pointerReset"))) {
                id[8] = 'P';
                id[9] = 'R';
            }
            return new byte[][]{id};
        });
        w.onOld("TIME", (x, p) -> {
            setClock(x, p);
            return answer("TIMEOK");
        });
        w.onOld("RTIME", (x, p) -> new byte[][]{clock(x)});
        w.onOld("ARESET", (x, p) -> {
            x.settings.clear();
            x.settings.put("factoryReset", true);
            x.settings.put("pointerReset", true);
            return answer("ARESETOK");
        });
        keep(w, "N\0", "phoneInfo", "NOKEZONIPHONE", p -> SimWatch.startsWith(p, "N\0EZONIPHONE"));
        keep(w, "UW", "weight", "UWOK", p -> u(p, 2));
        keep(w, "UH", "height", "UHOK", p -> u(p, 2));
        keep(w, "UA", "age", "UAOK", p -> u(p, 2));
        keep(w, "UP", "stepLength", "UPOK", p -> u(p, 2));
        keep(w, "US", "male", "USOK", p -> p[2] == 'M');
        keep(w, "SHEARTAUTO", "autoHeartRate", "SHEARTAUTOTIMEOK", p -> u(p, 10));
        keep(w, "ST1KMPACE", "kmRemind", "ST1KMPACEOK", p -> u(p, 10) > 0 ? "every " + u(p, 10) / 2f + " km" : onOff(p[9]));
        keep(w, "H", "altitude", "HOK", p -> (int) (short) (u(p, 1) | u(p, 2) << 8));
        keep(w, "STIME", "sportTime", "STIMEOK", p -> onOff(p[5]) + " " + hm(p, 6));
        keep(w, "STARGET", "sportTarget", "STARGETOK",
                p -> onOff(p[7]) + " " + (short) (u(p, 8) | u(p, 9) << 8) / 10f + " " + (u(p, 11) | u(p, 12) << 8 | u(p, 13) << 16 | u(p, 14) << 24));
        keep(w, "SSPEED", "pace", "SSPEEDOK", p -> onOff(p[6]) + " " + u(p, 7) + "-" + u(p, 8));
        keep(w, "SHRAL", "hrWarning", "SHRALOK", p -> onOff(p[5]) + " " + u(p, 6) + "-" + u(p, 7));
        keep(w, "SMODE", "sportType", "SMODEOK", p -> u(p, 5));
        w.onOld("AC\1", (x, p) -> {
            x.settings.put("alarm", onOff(p[5]) + " " + hm(p, 3));
            return new byte[][]{SimWatch.packet("AC", 1, 'O', 'K')};
        });
        keep(w, "AB", "birthday", "ABOK", p -> onOff(p[6]) + String.format(Locale.ENGLISH, " %02d/%02d ", p[2], p[3]) + hm(p, 4));
        keep(w, "ACC", "hourlyChime", "ACCOK", p -> p[3] == 'E');
        keep(w, "AP", "callAlert", "APOK", p -> p[2] == 'E');
        keep(w, "AM", "lostRemind", "AMOK", p -> p[2] == 'E');
        keep(w, "SSEAT", "sedentary", "SSEATOK", p -> onOff(p[5]) + " " + hm(p, 6) + "-" + hm(p, 8));
        keep(w, "AANCS", "ancs", "AANCSOK", p -> text(p, 5));
        keep(w, "AANCS1", "ancsThirdParty", "AANCS1OK", p -> text(p, 6));
        keep(w, "UUIC1VL", "screens", "UUIC1OK", p -> text(p, 7));
        keep(w, "SDISPLAY", "backlight", "SDISPLAYOK", p -> u(p, 8));
    }

    private static void installE2(SimWatch w) {
        keep(w, 16, "time", DeviceTime.SetDeviceTimePush::parseFrom, DeviceTime.SetDeviceTimePull.newBuilder().setIsSuc(true).build());
        keep(w, 17, "userInfo", UserInfo.SetUserInfoPush::parseFrom, UserInfo.SetUserInfoPull.newBuilder().setIsSuc(true).build());
        keep(w, 18, "ancs", Settings.ANCSPush::parseFrom, Settings.ANCSPull.newBuilder().setIsSuc(true).build());
        keep(w, 19, "sedentary", Settings.SedentaryReminderPush::parseFrom, Settings.SedentaryReminderPull.newBuilder().setIsSuc(true).build());
        keep(w, 21, "reset", DeviceOp.DeviceOpratePush::parseFrom, DeviceOp.DeviceOpratePull.newBuilder().setIsSuc(true).build());
        keep(w, 23, "alarms", Settings.AlarmPush::parseFrom, Settings.AlarmPull.newBuilder().setIsSuc(true).build());
        keep(w, 24, "birthday", Settings.BirthdayReminderPush::parseFrom, Settings.BirthdayReminderPull.newBuilder().setIsSuc(true).build());
        keep(w, 25, "sportTarget", Settings.SportTargetPush::parseFrom, Settings.SportTargetPull.newBuilder().setIsSuc(true).build());
        keep(w, 32, "hrWarning", Settings.LowHighReminderPush::parseFrom, Settings.LowHighReminderPull.newBuilder().setIsSuc(true).build());
        keep(w, 49, "intervalTimer", IntervalTimerOuterClass.SetIntervalTimerPush::parseFrom,
                IntervalTimerOuterClass.SetIntervalTimerPull.newBuilder().setIsSuc(true).build());
    }

    private static void keep(SimWatch w, String prefix, String key, String answer, Value value) {
        w.onOld(prefix, (x, p) -> {
            x.settings.put(key, value.of(p));
            return answer(answer);
        });
    }

    private static void keep(SimWatch w, int type, String key, Parser parser, MessageLite reply) {
        w.onE2(type, (x, payload) -> {
            x.settings.put(key, parser.parse(payload));
            return reply;
        });
    }

    private static byte[][] answer(String text) {
        return new byte[][]{SimWatch.packet(text)};
    }

    private static int u(byte[] p, int i) {
        return p[i] & 0xFF;
    }

    private static String onOff(byte b) {
        return b == 'E' ? "on" : "off";
    }

    private static String hm(byte[] p, int i) {
        return String.format(Locale.ENGLISH, "%02d:%02d", p[i], p[i + 1]);
    }

    private static String text(byte[] p, int from) {
        int end = from;
        while (end < p.length && p[end] != 0) {
            end++;
        }
        return new String(p, from, end - from);
    }

    /**
     * "TIME", year (big-endian), month, day, hour, minute, second, 24-hour flag, time zone (little-endian), 'E' and the
     * time the hands show: the watch keeps its clock as an offset to the phone's, "time" (yyyyMMddHHmmss) and "hands".
     */
    private static void setClock(SimWatch w, byte[] p) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(u(p, 4) << 8 | u(p, 5), p[6] - 1, p[7], p[8], p[9], p[10]);
        w.settings.put("clockOffset", c.getTimeInMillis() - System.currentTimeMillis());
        w.settings.put("time", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(c.getTime()));
        w.settings.put("24h", p[11] == 1);
        w.settings.put("timeZone", (int) (short) (u(p, 12) | u(p, 13) << 8));
        if (p[14] == 'E') {
            w.settings.put("hands", String.format(Locale.ENGLISH, "%02d:%02d:%02d", p[15], p[16], p[17]));
            w.settings.remove("pointerReset");
        }
    }

    /** the answer to "RTIME" in the layout of "TIME"; a watch never set runs a day behind */
    private static byte[] clock(SimWatch w) {
        Object offset = w.settings.get("clockOffset");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + (offset == null ? -86400000L : (Long) offset));
        int year = c.get(Calendar.YEAR);
        Object zone = w.settings.get("timeZone");
        int tz = zone == null ? 0 : (Integer) zone;
        return SimWatch.packet("TIME", year >> 8, year & 0xFF, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                Boolean.TRUE.equals(w.settings.get("24h")) ? 1 : 0, tz & 0xFF, tz >> 8 & 0xFF);
    }
}

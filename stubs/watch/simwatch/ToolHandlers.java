// Stand-in for the AGPS and weather part of a sports watch's firmware: takes the AGPS file the app pushes (old
// protocol "AGPS" info and 'P' packages; E2 SetAGPS pieces with the whole file's CRC16), asks the app for it by
// itself ("AGPSUBLOX", "APGSUBLOXP"), and keeps the weather the app pushes (E2 WeatherPushNew). What it got is kept
// in SimWatch.settings: "agps" (the file), "agpsTime", "agpsRequested" (the file it asked for), "weather".
package simwatch;

import com.zalvelio.protocbuf.entity.Agps;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.Weather;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class ToolHandlers {
    private final SimWatch w;
    private final ByteArrayOutputStream pkg = new ByteArrayOutputStream();
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private int packages, size, time;
    private boolean requesting;

    private ToolHandlers(SimWatch w) {
        this.w = w;
    }

    public static void install(SimWatch w) {
        ToolHandlers h = new ToolHandlers(w);
        if (w.e2) {
            w.onE2(1, h::deviceInfo);
            w.onE2(0x14, h::agpsPiece);
            w.onE2(22, (x, payload) -> {
                x.settings.put("weather", Weather.WeatherPushNew.parseFrom(payload));
                return Weather.WeatherPullNew.newBuilder().setIsSuc(true).build();
            });
        } else {
            w.onOld("AGPS", h::agpsInfo);
            w.onOld("AGPSUBLOX", h::agpsOffer);
            w.onOld("P", h::agpsPackage);
        }
    }

    /** the watch asks the app for its AGPS file, as it does when its AGPS data is old */
    public static void requestAgps(SimWatch w) {
        w.notifyApp(SimWatch.packet("AGPSUBLOX"));
    }

    private static int u16(byte[] p, int i) {
        return p[i] & 0xFF | (p[i + 1] & 0xFF) << 8;
    }

    private int agpsTime() {
        Object t = w.settings.get("agpsTime");
        return t == null ? 0 : (Integer) t;
    }

    /** "AGPS" with 0 at [4]: the time of the watch's AGPS data; with 1: the file that follows (packages, length, time) */
    private byte[][] agpsInfo(SimWatch x, byte[] p) {
        byte[] answer = SimWatch.packet("AGPS");
        if (p[4] == 1) {
            packages = p[6] & 0xFF;
            size = u16(p, 7);
            time = u16(p, 9) | u16(p, 11) << 16;
            requesting = false;
            file.reset();
            answer[4] = 1;
            answer[6] = 'O';
            answer[7] = 'K';
        } else {
            int t = agpsTime();
            for (int i = 0; i < 4; i++) {
                answer[6 + i] = (byte) (t >> 8 * i);
            }
        }
        return new byte[][]{answer};
    }

    /** the app's answer to "AGPSUBLOX": how many 256-byte packages and bytes it has, or NODATA */
    private byte[][] agpsOffer(SimWatch x, byte[] p) {
        if (SimWatch.startsWith(p, "AGPSUBLOXNODATA")) {
            x.settings.put("agpsRequested", "NODATA");
            return null;
        }
        packages = p[9] & 0xFF;
        size = u16(p, 10);
        requesting = true;
        file.reset();
        return new byte[][]{SimWatch.packet("APGSUBLOXP", 0)};
    }

    /** a package: 'P', index, 256 bytes, CRC16, in 13 packets (the following packets come without a prefix) */
    private byte[][] agpsPackage(SimWatch x, byte[] p) {
        if (pkg.size() == 0 && p[0] != 'P') {
            return null;
        }
        pkg.write(p, 0, p.length);
        if (pkg.size() < 260) {
            return null;
        }
        byte[] data = pkg.toByteArray();
        pkg.reset();
        file.write(data, 2, 256);
        int index = data[1] & 0xFF;
        if (index + 1 < packages) {
            return requesting ? new byte[][]{SimWatch.packet("APGSUBLOXP", index + 1)} : new byte[][]{SimWatch.packet("P", index, 'O', 'K')};
        }
        byte[] all = Arrays.copyOf(file.toByteArray(), size);
        if (requesting) {
            x.settings.put("agpsRequested", all);
            return null;
        }
        x.settings.put("agps", all);
        x.settings.put("agpsTime", time);
        return new byte[][]{SimWatch.packet("P", index, 'O', 'K')};
    }

    /** E2 device information, as the pairing answers it, with the watch's AGPS state */
    private DeviceInfo.DeviceInfoPull deviceInfo(SimWatch x, byte[] payload) throws Exception {
        DeviceInfo.DeviceInfoPush push = DeviceInfo.DeviceInfoPush.parseFrom(payload);
        if (!push.getIsFast()) {
            x.pairCode = push.getPairCode().isEmpty() ? null : push.getPairCode();
        }
        return DeviceInfo.DeviceInfoPull.newBuilder().setIsSuc(true).setType(DeviceInfo.DT.E2).setShortName(x.type)
                .setVersion(x.firmware).setIsSupportAgps(true).setAgpsUpdateTime(agpsTime()).build();
    }

    /** one E2 AGPS piece; the last is taken when the file's CRC16 matches full_file_crc */
    private Agps.SetAGPSPull agpsPiece(SimWatch x, byte[] payload) throws Exception {
        Agps.SetAGPSPush push = Agps.SetAGPSPush.parseFrom(payload);
        if (push.getIndex() == 0) {
            file.reset();
        }
        push.getBuffer().writeTo(file);
        boolean ok = true;
        if (push.getIndex() + 1 == push.getLength()) {
            byte[] all = file.toByteArray();
            ok = SimWatch.crc16(all, all.length) == push.getFullFileCrc();
            if (ok) {
                x.settings.put("agps", all);
                x.settings.put("agpsTime", push.getAgpsUpdateTime());
            }
        }
        return Agps.SetAGPSPull.newBuilder().setIsSuc(ok).build();
    }
}

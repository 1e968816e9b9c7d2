// Stand-in for a sports watch on the Bluetooth link: a simulated watch on Robolectric's Bluetooth shadows.
// It advertises to scans, accepts the app's GATT connection (service 0xFFF0: write 0xFFF2, notify 0xFFF1 with its
// CCCD; device information 0x180A with the firmware revision 0x2A26) and answers the app's packets from handler
// tables: the old 20-byte protocol by packet prefix, the E2 protocol (frames 'A', sequence, length, type, protobuf,
// CRC16) by message type. Its state (id, pairing code, settings the app writes) lives in the object.
package simwatch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.MessageLite;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.ErrorInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class SimWatch {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    /**
     * Answers one packet of the old protocol with the packets to notify (or null). The handler whose
     * prefix is the longest that the packet starts with gets it; a packet that matches none goes to the
     * handler before (the rest of a longer request).
     */
    public interface OldHandler {
        byte[][] onPacket(SimWatch watch, byte[] packet);
    }

    /** Answers one E2 request (its protobuf bytes) with the reply of the same type; null answers with an ErrorPull. */
    public interface E2Handler {
        MessageLite onMessage(SimWatch watch, byte[] payload) throws Exception;
    }

    public final String type;
    public final boolean e2;
    public final String address;
    /** device code of the old protocol, e.g. EZON0002; its kind: 0 S-series, 1 G-series */
    public final String code;
    public final int kind;
    public String watchId;
    public String advertisedName;
    public String firmware = "V64";
    public boolean gpsOpen;
    public int rssi = -50;
    /** the code shown for pairing, null when none */
    public volatile String pairCode;
    /** what the app has set, by name */
    public final Map<String, Object> settings = Collections.synchronizedMap(new HashMap<String, Object>());
    /** every request the watch got: old packets as text up to their first zero, E2 ones as "E2:" and the type */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    /** what the watch has measured, answered to the app's sync (SyncHandlers) */
    public final Records records = new Records();

    private final Map<String, OldHandler> oldHandlers = new HashMap<String, OldHandler>();
    private final Map<Integer, E2Handler> e2Handlers = new HashMap<Integer, E2Handler>();
    private OldHandler lastOldHandler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyChar;
    private boolean notifying;
    private final ByteArrayOutputStream e2Frame = new ByteArrayOutputStream();
    private int e2FrameSize;
    private int e2LenBytes;

    private SimWatch(String type, boolean e2, String code, int kind, String id, String address) {
        this.type = type;
        this.e2 = e2;
        this.code = code;
        this.kind = kind;
        this.watchId = id;
        this.address = address;
        this.advertisedName = type + "_" + id;
        if (e2) {
            installE2Pairing();
        } else {
            installOldPairing();
        }
        SettingHandlers.install(this);
        SyncHandlers.install(this);
    }

    /** an S-series watch (S3, device code EZON0002) */
    public static SimWatch s3(String id, String address) {
        return new SimWatch("S3", false, "EZON0002", 0, id, address);
    }

    /** a G-series watch (G2, device code EZON0200) */
    public static SimWatch g2(String id, String address) {
        return new SimWatch("G2", false, "EZON0200", 1, id, address);
    }

    /** an E2 watch (protobuf protocol) */
    public static SimWatch e2(String id, String address) {
        return new SimWatch("E2", true, "EZON0206", 1, id, address);
    }

    /** a 958 watch: the E2 protocol with interval trainings */
    public static SimWatch t958(String id, String address) {
        return new SimWatch("958", true, "EZON0406", 1, id, address);
    }

    /** an old-protocol watch of another type, e.g. ("944", "EZON0302", 1, ...) */
    public static SimWatch old(String type, String code, int kind, String id, String address) {
        return new SimWatch(type, false, code, kind, id, address);
    }

    /** a DaFit watch (EZ918): only advertised here, the app links to it through the crrepa stand-in */
    public static SimWatch daFit(String address) {
        SimWatch watch = new SimWatch("EZ918", false, "FIT00001", 0, "", address);
        watch.advertisedName = "EZ918";
        return watch;
    }

    public void onOld(String prefix, OldHandler handler) {
        oldHandlers.put(prefix, handler);
    }

    public void onE2(int messageType, E2Handler handler) {
        e2Handlers.put(messageType, handler);
    }

    public boolean hasE2(int messageType) {
        return e2Handlers.containsKey(messageType);
    }

    /** Switches Bluetooth on and lets scans find this watch and the app connect to it. */
    public SimWatch advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(advertisedName);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        byte[] name = advertisedName.getBytes();
        byte[] adv = new byte[5 + name.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (name.length + 1);
        adv[4] = 0x09;
        System.arraycopy(name, 0, adv, 5, name.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, System.nanoTime()));
        return this;
    }

    public boolean isConnected() {
        return gatt != null && notifying && shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed();
    }

    /** Sends packets as the watch does by itself (find phone, camera, run start and end, AGPS request). */
    public void notifyApp(final byte[]... packets) {
        main.post(() -> {
            for (byte[] p : packets) {
                if (!isConnected()) {
                    return;
                }
                notifyChar.setValue(p);
                appCallback.onCharacteristicChanged(gatt, notifyChar);
            }
        });
    }

    private void onNewGatt(BluetoothGatt newGatt) {
        gatt = newGatt;
        notifying = false;
        appCallback = shadowOf(newGatt).getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyChar = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChar);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattService info = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic fw = new BluetoothGattCharacteristic(FIRMWARE, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        fw.setValue(firmware.getBytes());
        info.addCharacteristic(fw);
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).addDiscoverableService(info);
        shadowOf(newGatt).allowCharacteristicNotification(notifyChar);
        shadowOf(newGatt).setGattCallback(new Link(appCallback));
        main.post(() -> shadowOf(newGatt).notifyConnection(address));
    }

    /** The app's GATT callback, seen from the watch's side. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (CCCD.equals(d.getUuid())) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] packet = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            main.post(() -> onWrite(packet));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }
    }

    private void onWrite(byte[] packet) {
        if (e2) {
            onE2Packet(packet);
            return;
        }
        int len = 0;
        while (len < packet.length && packet[len] != 0) {
            len++;
        }
        received.add(new String(packet, 0, len));
        OldHandler handler = null;
        int matched = -1;
        for (Map.Entry<String, OldHandler> e : oldHandlers.entrySet()) {
            if (e.getKey().length() > matched && startsWith(packet, e.getKey())) {
                handler = e.getValue();
                matched = e.getKey().length();
            }
        }
        if (handler == null) {
            handler = lastOldHandler;
        }
        lastOldHandler = handler;
        if (handler != null) {
            byte[][] answer = handler.onPacket(this, packet);
            if (answer != null) {
                notifyApp(answer);
            }
        }
    }

    public static boolean startsWith(byte[] packet, String prefix) {
        if (packet.length < prefix.length()) {
            return false;
        }
        for (int i = 0; i < prefix.length(); i++) {
            if (packet[i] != (byte) prefix.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** a 20-byte answer packet starting with text, then the given bytes */
    public static byte[] packet(String text, int... bytes) {
        byte[] p = new byte[20];
        for (int i = 0; i < text.length(); i++) {
            p[i] = (byte) text.charAt(i);
        }
        for (int i = 0; i < bytes.length; i++) {
            p[text.length() + i] = (byte) bytes[i];
        }
        return p;
    }

    private void installOldPairing() {
        onOld("C\0", (w, p) -> new byte[][]{identity()});
        onOld("MATCH", (w, p) -> {
            w.pairCode = new String(p, 5, 4);
            return new byte[][]{packet("MATCHOK")};
        });
        onOld("MUUID", (w, p) -> new byte[][]{packet("MUUID" + w.watchId)});
        onOld("MCLEAR", (w, p) -> {
            w.pairCode = null;
            return new byte[][]{packet("MCLEAROK")};
        });
        onOld("RN", (w, p) -> new byte[][]{packet("RN" + w.watchId)});
        onOld("UN", (w, p) -> {
            int len = 2;
            while (len < p.length && p[len] != 0) {
                len++;
            }
            w.watchId = new String(p, 2, len - 2);
            return new byte[][]{packet("UNOK")};
        });
    }

    /** "EZON", the four digits of the device code, state "OK", kind, GPS on */
    public byte[] identity() {
        int[] b = new int[8];
        for (int i = 0; i < 4; i++) {
            b[i] = code.charAt(4 + i) - '0';
        }
        b[4] = 'O';
        b[5] = 'K';
        b[6] = kind;
        b[7] = gpsOpen ? 1 : 0;
        return packet("EZON", b);
    }

    private void installE2Pairing() {
        onE2(1, (w, payload) -> {
            DeviceInfo.DeviceInfoPush push = DeviceInfo.DeviceInfoPush.parseFrom(payload);
            if (!push.getIsFast()) {
                w.pairCode = push.getPairCode().isEmpty() ? null : push.getPairCode();
            }
            return DeviceInfo.DeviceInfoPull.newBuilder().setIsSuc(true).setType("958".equals(w.type) ? DeviceInfo.DT.T958 : DeviceInfo.DT.E2)
                    .setShortName(w.type).setVersion(w.firmware).build();
        });
    }

    private void onE2Packet(byte[] packet) {
        if (e2Frame.size() == 0) {
            if (packet.length < 3 || packet[0] != 'A') {
                return;
            }
            int len = 0;
            e2LenBytes = 0;
            do {
                len |= (packet[2 + e2LenBytes] & 0x7F) << (7 * e2LenBytes);
            } while ((packet[2 + e2LenBytes++] & 0x80) != 0 && 2 + e2LenBytes < packet.length);
            e2FrameSize = 2 + e2LenBytes + len + 2;
        }
        e2Frame.write(packet, 0, packet.length);
        if (e2Frame.size() < e2FrameSize) {
            return;
        }
        byte[] frame = e2Frame.toByteArray();
        e2Frame.reset();
        if ((frame[frame.length - 2] & 0xFF | (frame[frame.length - 1] & 0xFF) << 8) != crc16(frame, frame.length - 2)) {
            received.add("E2:bad crc");
            return;
        }
        int bodyStart = 2 + e2LenBytes;
        int msgType = frame[bodyStart] & 0xFF | (frame[bodyStart + 1] & 0xFF) << 8;
        byte[] payload = Arrays.copyOfRange(frame, bodyStart + 2, frame.length - 2);
        received.add("E2:" + msgType);
        MessageLite reply = null;
        E2Handler handler = e2Handlers.get(msgType);
        try {
            reply = handler == null ? null : handler.onMessage(this, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reply == null) {
            notifyApp(split(e2Frame(frame[1], 0x99, ErrorInfo.ErrorPull.newBuilder().setCmd(msgType).build().toByteArray())));
        } else {
            notifyApp(split(e2Frame(frame[1], msgType, reply.toByteArray())));
        }
    }

    /** an E2 frame: 'A', sequence, length of type and payload (7 bits a byte), type (LE), payload, CRC16 (LE) */
    public static byte[] e2Frame(int seq, int msgType, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('A');
        out.write(seq);
        int len = payload.length + 2;
        do {
            int b = len & 0x7F;
            len >>>= 7;
            out.write(len != 0 ? b | 0x80 : b);
        } while (len != 0);
        out.write(msgType & 0xFF);
        out.write(msgType >> 8 & 0xFF);
        out.write(payload, 0, payload.length);
        int crc = crc16(out.toByteArray(), out.size());
        out.write(crc & 0xFF);
        out.write(crc >> 8 & 0xFF);
        return out.toByteArray();
    }

    /** CRC-16/CCITT-FALSE of the first len bytes */
    public static int crc16(byte[] data, int len) {
        int crc = 0xFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** 20-byte notifications, the last one filled up with zeros */
    public static byte[][] split(byte[] data) {
        byte[][] out = new byte[(data.length + 19) / 20][];
        for (int i = 0; i < out.length; i++) {
            out[i] = Arrays.copyOfRange(data, i * 20, i * 20 + 20);
        }
        return out;
    }
}

// Stand-in for a sports watch reading the phone's notifications from the app's notification GATT server (ANCS
// layout): it connects to the server, subscribes to the Notification Source, asks for the app, title and message of
// each new notification on the Control Point and reads them from the Data Source. Each one read goes to
// SimWatch.received as "NOTIFY:" + app + "|" + title + "|" + message.
package simwatch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;

import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class EncsClient {
    private static final UUID SERVICE = UUID.fromString("7905F431-B5CE-4E99-A40F-4B1E122D00D0");
    private static final UUID NOTIFICATION_SOURCE = UUID.fromString("9FBF120D-6301-42D9-8C58-25E699A21DBD");
    private static final UUID CONTROL_POINT = UUID.fromString("69D1D8F3-45E1-49A8-9821-9BBDFDAAD9D9");
    private static final UUID DATA_SOURCE = UUID.fromString("22EAC6E9-24D6-4BB5-BE44-B36ACE7C7BFB");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final Map<String, EncsClient> CLIENTS = new HashMap<>();

    private final SimWatch watch;
    private final BluetoothDevice device;
    private final BluetoothGattServer server;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private int requests;

    private EncsClient(SimWatch watch, BluetoothGattServer server) {
        this.watch = watch;
        this.server = server;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.address);
    }

    static synchronized EncsClient of(BluetoothDevice device) {
        return CLIENTS.get(device.getAddress());
    }

    /** the watch connects to the phone's notification server and subscribes to new notifications */
    public static void subscribe(SimWatch watch) {
        BluetoothGattServer server = ShadowPhoneGattServer.opened;
        if (server == null || server.getService(SERVICE) == null) {
            throw new IllegalStateException("the app has no notification GATT server");
        }
        EncsClient client = new EncsClient(watch, server);
        synchronized (EncsClient.class) {
            CLIENTS.put(watch.address, client);
        }
        ShadowPhoneGattServer shadow = Shadow.extract(server);
        shadow.notifyConnection(client.device);
        BluetoothGattDescriptor cccd = client.characteristic(NOTIFICATION_SOURCE).getDescriptor(CCCD);
        shadow.getGattServerCallback().onDescriptorWriteRequest(client.device, ++client.requests, cccd, false, true, 0,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        BluetoothGattService service = server.getService(SERVICE);
        return service.getCharacteristic(uuid);
    }

    void onNotify(UUID characteristic, byte[] value) {
        if (NOTIFICATION_SOURCE.equals(characteristic) && value.length >= 8 && value[0] == 0) {
            // Get Notification Attributes: UID, app identifier, title (max 64), message (max 200)
            byte[] request = {0, value[4], value[5], value[6], value[7], 0, 1, 64, 0, 3, (byte) 200, 0};
            data.reset();
            ShadowPhoneGattServer shadow = Shadow.extract(server);
            shadow.getGattServerCallback().onCharacteristicWriteRequest(device, ++requests, characteristic(CONTROL_POINT),
                    false, true, 0, request);
        } else if (DATA_SOURCE.equals(characteristic)) {
            data.write(value, 0, value.length);
            String[] attributes = attributes(data.toByteArray());
            if (attributes != null) {
                watch.received.add("NOTIFY:" + attributes[0] + "|" + attributes[1] + "|" + attributes[2]);
                data.reset();
            }
        }
    }

    /** the three attributes of a whole answer (command 0, UID, then id, length, UTF-8 text), null while parts are missing */
    private static String[] attributes(byte[] a) {
        String[] out = new String[3];
        int i = 5;
        for (int n = 0; n < 3; n++) {
            if (i + 3 > a.length) {
                return null;
            }
            int len = a[i + 1] & 0xFF | (a[i + 2] & 0xFF) << 8;
            if (i + 3 + len > a.length) {
                return null;
            }
            out[n] = new String(a, i + 3, len, StandardCharsets.UTF_8);
            i += 3 + len;
        }
        return out;
    }
}

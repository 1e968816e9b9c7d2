// Stand-in for the bootloader of a sports watch (Nordic Secure DFU service 0xFE59 with its Control Point and Packet
// characteristics): while the watch is in it, a GATT connection reaches only this service. It takes the init packet
// and the image objects the app's DFU service sends (select, create, packet receipt notifications, CRC32 checksum,
// execute), keeps each whole image in SimWatch.settings "dfu" (a list), and restarts after the last object of an image
// (one shorter than the maximum object size), ending the link. After the given number of images the watch runs its
// new firmware again. Its answers come later than the requests, as over the air (the DFU library waits for them so).
package simwatch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

import static org.robolectric.Shadows.shadowOf;

public final class DfuTarget {
    public static final UUID SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    public static final UUID CONTROL_POINT = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    public static final UUID PACKET = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");
    private static final int MAX_OBJECT = 4096;

    private final SimWatch watch;
    private final String newFirmware;
    private int imagesLeft;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<byte[]> images = new ArrayList<>();
    private final ByteArrayOutputStream init = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int objectType, objectEnd, prn, packets;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic cp;

    private DfuTarget(SimWatch watch, int images, String newFirmware) {
        this.watch = watch;
        this.imagesLeft = images;
        this.newFirmware = newFirmware;
    }

    /** the watch restarts into its bootloader to take the given number of images, then runs newFirmware */
    public static void enter(SimWatch watch, int images, String newFirmware) {
        DfuTarget target = new DfuTarget(watch, images, newFirmware);
        watch.settings.put("dfu", target.images);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.address);
        shadowOf(device).setGattConnectionInterceptor(target::onNewGatt);
    }

    private void onNewGatt(final BluetoothGatt newGatt) {
        gatt = newGatt;
        app = shadowOf(newGatt).getGattCallback();
        init.reset();
        image.reset();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        cp = new BluetoothGattCharacteristic(CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        cp.addDescriptor(new BluetoothGattDescriptor(SimWatch.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(cp);
        service.addCharacteristic(new BluetoothGattCharacteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).allowCharacteristicNotification(cp);
        shadowOf(newGatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                main.post(() -> app.onDescriptorWrite(g, d, status));
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                main.post(() -> app.onMtuChanged(g, mtu, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                if (PACKET.equals(c.getUuid())) {
                    onPacket(value);
                } else {
                    onRequest(value);
                }
                main.post(() -> app.onCharacteristicWrite(g, c, status));
            }
        });
        main.post(() -> shadowOf(newGatt).notifyConnection(watch.address));
    }

    private ByteArrayOutputStream object() {
        return objectType == 1 ? init : image;
    }

    private void onPacket(byte[] value) {
        object().write(value, 0, value.length);
        if (prn > 0 && ++packets % prn == 0) {
            respond(3, checksum());
        }
    }

    private void onRequest(byte[] r) {
        switch (r[0]) {
            case 6: // select: maximum size, offset and CRC of the object type
                objectType = r[1];
                respond(6, cat(le(MAX_OBJECT), checksum()));
                break;
            case 1: // create
                objectType = r[1];
                if (objectType == 1) {
                    init.reset();
                }
                objectEnd = object().size() + (r[2] & 0xFF | (r[3] & 0xFF) << 8 | (r[4] & 0xFF) << 16 | (r[5] & 0xFF) << 24);
                packets = 0;
                respond(1, new byte[0]);
                break;
            case 2: // packet receipt notifications
                prn = r[1] & 0xFF | (r[2] & 0xFF) << 8;
                respond(2, new byte[0]);
                break;
            case 3:
                respond(3, checksum());
                break;
            case 4: // execute
                respond(4, new byte[0]);
                if (objectType == 2 && objectEnd % MAX_OBJECT != 0) {
                    restart();
                }
                break;
            default:
                main.post(() -> notify(new byte[]{0x60, r[0], 2}));
        }
    }

    /** the image is complete: the bootloader activates it and the watch restarts */
    private void restart() {
        images.add(image.toByteArray());
        final BluetoothGatt link = gatt;
        main.postDelayed(() -> {
            shadowOf(link).notifyDisconnection(watch.address);
            if (--imagesLeft == 0) {
                watch.firmware = newFirmware;
                watch.advertise();
            }
        }, 200);
    }

    private byte[] checksum() {
        CRC32 crc = new CRC32();
        byte[] data = object().toByteArray();
        crc.update(data, 0, data.length);
        return cat(le(data.length), le((int) crc.getValue()));
    }

    private void respond(int op, byte[] payload) {
        final byte[] answer = cat(new byte[]{0x60, (byte) op, 1}, payload);
        main.post(() -> notify(answer));
    }

    private void notify(byte[] value) {
        cp.setValue(value);
        app.onCharacteristicChanged(gatt, cp);
    }

    private static byte[] le(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static byte[] cat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}

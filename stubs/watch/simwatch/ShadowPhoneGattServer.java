// Stand-in for the phone's Bluetooth stack sending a GATT server's notifications (Robolectric's shadow leaves
// notifyCharacteristicChanged to the real code, which has no stack behind it): the value goes to the simulated watch
// connected to the server (EncsClient), then the stack reports it sent. Registered in robolectric.properties.
package simwatch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGattServer;

@Implements(BluetoothGattServer.class)
public class ShadowPhoneGattServer extends ShadowBluetoothGattServer {
    /** the GATT server the app opened last */
    static volatile BluetoothGattServer opened;

    @RealObject
    private BluetoothGattServer real;

    @Override
    public void setGattServerCallback(BluetoothGattServerCallback callback) {
        super.setGattServerCallback(callback);
        opened = real;
    }

    @Implementation(minSdk = 33)
    protected int notifyCharacteristicChanged(final BluetoothDevice device, BluetoothGattCharacteristic c, boolean confirm, byte[] value) {
        final EncsClient client = EncsClient.of(device);
        if (client == null || !isConnectedToDevice(device)) {
            return BluetoothStatusCodes.ERROR_DEVICE_NOT_CONNECTED;
        }
        final java.util.UUID uuid = c.getUuid();
        final byte[] copy = value.clone();
        new Handler(Looper.getMainLooper()).post(() -> {
            client.onNotify(uuid, copy);
            getGattServerCallback().onNotificationSent(device, BluetoothGatt.GATT_SUCCESS);
        });
        return BluetoothStatusCodes.SUCCESS;
    }
}

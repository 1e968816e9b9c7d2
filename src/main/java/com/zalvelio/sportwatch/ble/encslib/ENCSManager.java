package com.zalvelio.sportwatch.ble.encslib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.crrepa.ble.conn.CRPBleConnection;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.encslib.entity.ENCSNotification;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.application.AppStudio;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 把 NotificationService 广播来的手机通知转给手表.
 * DaFit手表经其SDK发送; 其他手表从手机上的通知GATT服务读取 (ANCS格式):
 * Notification Source 通知新消息 (事件0, 标志, 类型, 数量1, UID), 手表写 Control Point 索取属性
 * (命令0, UID, 属性ID[, 最大长度]), 手机在 Data Source 回复 (命令0, UID, 属性ID + 长度 + UTF-8内容), 每包20字节.
 */
public class ENCSManager {
	public static String ACTION_ENCS_NOTIFY = "ACTION_ENCS_NOTIFY";
	public static final String KEY_ENCS_NOTIFY = "KEY_ENCS_NOTIFY_PACKAGE";

	public static final UUID SERVICE_UUID = UUID.fromString("7905F431-B5CE-4E99-A40F-4B1E122D00D0");
	public static final UUID NOTIFICATION_SOURCE_UUID = UUID.fromString("9FBF120D-6301-42D9-8C58-25E699A21DBD");
	public static final UUID CONTROL_POINT_UUID = UUID.fromString("69D1D8F3-45E1-49A8-9821-9BBDFDAAD9D9");
	public static final UUID DATA_SOURCE_UUID = UUID.fromString("22EAC6E9-24D6-4BB5-BE44-B36ACE7C7BFB");
	private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private static final int ATTR_APP_IDENTIFIER = 0;
	private static final int ATTR_TITLE = 1;
	private static final int ATTR_SUBTITLE = 2;
	private static final int ATTR_MESSAGE = 3;
	private static final int ATTR_DATE = 5;
	private static final int ERROR_UNKNOWN_COMMAND = 0xA0;
	private static final int ERROR_INVALID_PARAMETER = 0xA2;
	private static final int PACKET_SIZE = 20;
	private static final int KEPT_NOTIFICATIONS = 32;

	private static ENCSManager mInstance;
	private Context context;
	private boolean receiverRegistered = false;
	private BluetoothGattServer gattServer;
	private BluetoothGattCharacteristic notificationSource, dataSource;
	private final Set<BluetoothDevice> subscribers = new HashSet<BluetoothDevice>();
	private final LinkedList<Object[]> sendQueue = new LinkedList<Object[]>();
	private boolean sending = false;
	private int lastUid = 0;
	private final Map<Integer, ENCSNotification> notifications = new LinkedHashMap<Integer, ENCSNotification>() {
		@Override
		protected boolean removeEldestEntry(Map.Entry<Integer, ENCSNotification> eldest) {
			return size() > KEPT_NOTIFICATIONS;
		}
	};

	private ENCSManager() {
		context = AppStudio.getInstance();
	}

	public static synchronized ENCSManager getInstance() {
		if (mInstance == null) {
			mInstance = new ENCSManager();
		}
		return mInstance;
	}

	/**
	 * 广播action带上应用包名
	 */
	public void setAction(String packageName) {
		ACTION_ENCS_NOTIFY = packageName + ".ACTION_ENCS_NOTIFY";
	}

	public void initService() {
		if (!receiverRegistered) {
			context.registerReceiver(receiver, new IntentFilter(ACTION_ENCS_NOTIFY));
			receiverRegistered = true;
		}
		openGattServer();
	}

	public static synchronized void destory() {
		if (mInstance != null) {
			if (mInstance.receiverRegistered) {
				mInstance.context.unregisterReceiver(mInstance.receiver);
			}
			if (mInstance.gattServer != null) {
				mInstance.gattServer.close();
			}
			mInstance = null;
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ENCSNotification notification = (ENCSNotification) intent.getSerializableExtra(KEY_ENCS_NOTIFY);
			if (notification != null) {
				forward(notification);
			}
		}
	};

	private void forward(ENCSNotification notification) {
		BluetoothDeviceSearchResult device = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if (device != null && WatchUtils.isDaFit(device)) {
			CRPBleConnection connection = BLEManager.getInstance().getBluetoothleConnector().getCRPBleConnection();
			if (connection != null) {
				DaFitData data = new DaFitData();
				data.setOperation(DaFitData.SET_ANCS);
				data.setTitleName(notification.getTitle());
				data.setInfo(notification.getText());
				data.setPackageName(notification.getPackageName());
				BluetoothLERequest.controlDaFitDevice(data, connection);
			}
			return;
		}
		openGattServer();
		if (gattServer == null) {
			return;
		}
		List<BluetoothDevice> targets;
		int uid;
		synchronized (this) {
			uid = ++lastUid;
			notifications.put(uid, notification);
			targets = new ArrayList<BluetoothDevice>(subscribers);
		}
		byte[] event = new byte[] { 0, 0, notification.getCategoryId(), 1, (byte) uid, (byte) (uid >> 8),
				(byte) (uid >> 16), (byte) (uid >> 24) };
		for (BluetoothDevice target : targets) {
			send(target, notificationSource, event);
		}
	}

	/** 蓝牙关闭时不开服务, 下次转发时再试 */
	private synchronized void openGattServer() {
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (gattServer != null || manager == null) {
			return;
		}
		gattServer = manager.openGattServer(context, gattCallback);
		if (gattServer == null) {
			return;
		}
		BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		notificationSource = new BluetoothGattCharacteristic(NOTIFICATION_SOURCE_UUID,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		notificationSource.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		dataSource = new BluetoothGattCharacteristic(DATA_SOURCE_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
		dataSource.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(notificationSource);
		service.addCharacteristic(new BluetoothGattCharacteristic(CONTROL_POINT_UUID,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		service.addCharacteristic(dataSource);
		gattServer.addService(service);
	}

	private BluetoothGattServerCallback gattCallback = new BluetoothGattServerCallback() {
		@Override
		public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
			if (newState != BluetoothProfile.STATE_CONNECTED) {
				synchronized (ENCSManager.this) {
					subscribers.remove(device);
				}
			}
		}

		@Override
		public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
				boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
			if (NOTIFICATION_SOURCE_UUID.equals(descriptor.getCharacteristic().getUuid())) {
				synchronized (ENCSManager.this) {
					if (Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
						subscribers.add(device);
					} else {
						subscribers.remove(device);
					}
				}
			}
			if (responseNeeded) {
				gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
			}
		}

		@Override
		public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
				BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset,
				byte[] value) {
			byte[] answer = null;
			int status = ERROR_UNKNOWN_COMMAND;
			if (CONTROL_POINT_UUID.equals(characteristic.getUuid()) && value != null && value.length >= 5 && value[0] == 0) {
				answer = buildAttributes(value);
				status = answer == null ? ERROR_INVALID_PARAMETER : BluetoothGatt.GATT_SUCCESS;
			}
			if (responseNeeded) {
				gattServer.sendResponse(device, requestId, status, offset, null);
			}
			for (int i = 0; answer != null && i < answer.length; i += PACKET_SIZE) {
				send(device, dataSource, Arrays.copyOfRange(answer, i, Math.min(answer.length, i + PACKET_SIZE)));
			}
		}

		@Override
		public void onNotificationSent(BluetoothDevice device, int status) {
			sendNext();
		}
	};

	/**
	 * 回复 "取通知属性" 请求, UID不存在时返回null
	 */
	private byte[] buildAttributes(byte[] request) {
		int uid = (request[1] & 0xFF) | (request[2] & 0xFF) << 8 | (request[3] & 0xFF) << 16 | (request[4] & 0xFF) << 24;
		ENCSNotification n;
		synchronized (this) {
			n = notifications.get(uid);
		}
		if (n == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(request, 0, 5);
		int i = 5;
		while (i < request.length) {
			int id = request[i++] & 0xFF;
			int max = Integer.MAX_VALUE;
			if (id == ATTR_TITLE || id == ATTR_SUBTITLE || id == ATTR_MESSAGE) {
				if (i + 1 >= request.length) {
					return null;
				}
				max = (request[i] & 0xFF) | (request[i + 1] & 0xFF) << 8;
				i += 2;
			}
			byte[] data = utf8(attribute(n, id), max);
			out.write(id);
			out.write(data.length);
			out.write(data.length >> 8);
			out.write(data, 0, data.length);
		}
		return out.toByteArray();
	}

	private static String attribute(ENCSNotification n, int id) {
		switch (id) {
		case ATTR_APP_IDENTIFIER:
			return n.getPackageName();
		case ATTR_TITLE:
			return n.getTitle();
		case ATTR_SUBTITLE:
			return n.getPhoneNo();
		case ATTR_MESSAGE:
			return n.getText();
		case ATTR_DATE:
			return new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date(n.getPostTime()));
		default:
			return "";
		}
	}

	/** UTF-8, 截到不超过max字节且不拆开字符 */
	private static byte[] utf8(String s, int max) {
		try {
			String str = s == null ? "" : s;
			byte[] data = str.getBytes("UTF-8");
			while (data.length > max) {
				str = str.substring(0, str.length() - 1);
				data = str.getBytes("UTF-8");
			}
			return data;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 一次只发一包, 上一包发出 (onNotificationSent) 后再发下一包 */
	private synchronized void send(BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
		sendQueue.add(new Object[] { device, characteristic, value });
		if (!sending) {
			sendNext();
		}
	}

	private synchronized void sendNext() {
		Object[] next = sendQueue.poll();
		sending = next != null;
		if (next != null) {
			BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) next[1];
			characteristic.setValue((byte[]) next[2]);
			if (!gattServer.notifyCharacteristicChanged((BluetoothDevice) next[0], characteristic, false)) {
				LogPrinter.e("ENCS notify failed");
				sendNext();
			}
		}
	}
}

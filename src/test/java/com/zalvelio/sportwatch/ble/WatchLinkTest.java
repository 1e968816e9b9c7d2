package com.zalvelio.sportwatch.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.zalvelio.protocbuf.entity.Agps;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetTypeInfoCodeAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import simwatch.SimWatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchLinkTest {

	@Before
	public void setUp() {
		XLog.init(LogLevel.ALL);
		BLEManager.initApplication(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		BLEManager.getInstance().destory();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
		}
		assertTrue(done.getAsBoolean());
	}

	/** searches until the watch of that name is found, then connects to it through BLEManager */
	private BluetoothDeviceSearchResult findAndConnect(String name) throws InterruptedException {
		AtomicReference<BluetoothDeviceSearchResult> found = new AtomicReference<>();
		BLEManager.getInstance().startSearch((status, result) -> {
			if (status == 1 && name.equals(result.getName())) {
				found.set(result);
			}
		});
		waitFor(() -> found.get() != null);
		BLEManager.getInstance().stopSearch();
		AtomicReference<Integer> state = new AtomicReference<>();
		BLEManager.getInstance().connect(found.get(), (status, result) -> state.set(status));
		waitFor(() -> state.get() != null);
		assertEquals(0, (int) state.get());
		assertTrue(BLEManager.getInstance().isChannelWriteEnable());
		return found.get();
	}

	@Test
	public void e2FramesCarryLengthAndCrcAndCrossTheLinkIn20BytePackets() throws Exception {
		assertEquals(0x29B1, BleUtils.genCrc("123456789".getBytes()) & 0xFFFF);
		int[] used = new int[1];
		assertArrayEquals(new byte[]{(byte) 0xAC, 0x02}, BleUtils.e2LenToByteArray(300));
		assertEquals(300, BleUtils.getE2LenFromByteArray(new byte[]{(byte) 0xAC, 0x02, 0x55}, used));
		assertEquals(2, used[0]);

		byte[] frame = NewGetTypeInfoCodeAction.newInstance(true).onBodyData();
		assertEquals('A', frame[0]);
		int bodyLen = BleUtils.getE2LenFromByteArray(new byte[]{frame[2]}, used);
		assertEquals(frame.length, 2 + used[0] + bodyLen + 2);
		assertEquals(SimWatch.crc16(frame, frame.length - 2), (frame[frame.length - 2] & 0xFF) | (frame[frame.length - 1] & 0xFF) << 8);
		assertEquals(1, frame[3]);
		assertEquals(4, DeviceInfo.DeviceInfoPush.parseFrom(java.util.Arrays.copyOfRange(frame, 5, frame.length - 2)).getPairCode().length());

		SimWatch watch = SimWatch.e2("7A0031", "C0:11:22:33:44:E2");
		watch.firmware = "E2-firmware-release-2.14.07-build-5521";
		AtomicReference<byte[]> pushed = new AtomicReference<>();
		watch.onE2(20, (w, payload) -> {
			pushed.set(Agps.SetAGPSPush.parseFrom(payload).getBuffer().toByteArray());
			return Agps.SetAGPSPull.newBuilder().setIsSuc(true).build();
		});
		watch.advertise();
		BluetoothDeviceSearchResult result = findAndConnect("E2_7A0031");
		assertEquals("E2", result.getRealType());
		assertEquals(watch.firmware, BLEManager.getInstance().getOTAVersion());

		byte[] agps = new byte[200];
		for (int i = 0; i < agps.length; i++) {
			agps[i] = (byte) (i * 7);
		}
		AtomicReference<Integer> code = new AtomicReference<>();
		assertTrue(BluetoothLERequest.pushAGPSData(0, 1, 1700000000, agps, 1, BleUtils.genCrc(agps), (c, ok) -> code.set(c)));
		waitFor(() -> code.get() != null);
		assertEquals(0, (int) code.get());
		assertArrayEquals(agps, pushed.get());
	}

	@Test
	public void oldProtocolPacketsAreParsed() throws Exception {
		SimWatch watch = SimWatch.g2("10442", "C0:11:22:33:44:02");
		watch.gpsOpen = true;
		watch.onOld("C\u0011", (w, p) -> new byte[][]{
				SimWatch.packet("FILE", 0, 23, 5, 1, 0xE0, 0x01, 23, 5, 2, 0xE0, 0x01, 23, 5, 3, 0xE0, 0x01),
				SimWatch.packet("FILE", 1, 23, 5, 4, 0xE0, 0x01)});
		watch.advertise();
		findAndConnect("G2_10442");

		AtomicReference<WatchTypeHolder> type = new AtomicReference<>();
		BluetoothLERequest.getDeviceTypeCode((c, t) -> type.set(t));
		AtomicReference<List<FileStepNameHolder>> files = new AtomicReference<>();
		BluetoothLERequest.getStepSummaryList(false, (c, list) -> files.set(list));
		waitFor(() -> type.get() != null && files.get() != null);
		assertEquals("EZON0200", type.get().getWatchCode());
		assertEquals(WatchTypeHolder.TYPE_NEW_C, type.get().getType());
		assertTrue(type.get().isGpsOpen());
		assertEquals(4, files.get().size());
		assertEquals("230504", files.get().get(3).getFileDate());
		assertEquals(480, files.get().get(3).getTimezone());
	}

	@Test
	public void searchProbesUnnamedWatchesAndConnectsForPairing() throws Exception {
		SimWatch g2 = SimWatch.g2("555", "C0:11:22:33:44:05");
		g2.advertisedName = "EZON SPORT";
		g2.advertise();
		List<BluetoothDeviceSearchResult> found = new CopyOnWriteArrayList<>();
		OnBluetoothDeviceSearchListener listener = (status, result) -> {
			if (status == 1) {
				found.add(result);
			}
		};
		BLEManager.getInstance().startSearch(listener);
		waitFor(() -> !found.isEmpty());
		BluetoothDeviceSearchResult g2Result = found.get(0);
		assertEquals("G2_555", g2Result.getName());
		assertEquals("G2", g2Result.getRealType());

		// a second unnamed watch that does not tell its id must not get the name of the first
		SimWatch s3 = SimWatch.s3("88231", "C0:11:22:33:44:03");
		s3.advertisedName = "EZON SPORT";
		s3.onOld("RN", (w, p) -> null);
		s3.advertise();
		BLEManager.getInstance().stopSearch();
		shadowOf(Looper.getMainLooper()).idle();
		BLEManager.getInstance().startSearch(listener);
		waitFor(() -> found.stream().anyMatch(r -> r.getDevice().getAddress().equals(s3.address)));
		for (BluetoothDeviceSearchResult r : found) {
			if (r.getDevice().getAddress().equals(s3.address)) {
				assertEquals("S3", r.getRealType());
				assertNotEquals("G2_555", r.getName());
			}
		}
		BLEManager.getInstance().stopSearch();

		AtomicReference<Integer> state = new AtomicReference<>();
		BLEManager.getInstance().connect(g2Result, (status, result) -> state.set(status));
		waitFor(() -> state.get() != null);
		assertEquals(0, (int) state.get());
		AtomicReference<String> code = new AtomicReference<>();
		BluetoothLERequest.sendMatchCode((c, t) -> code.set(t));
		waitFor(() -> code.get() != null);
		assertNotNull(g2.pairCode);
		assertEquals(g2.pairCode, code.get());
	}
}

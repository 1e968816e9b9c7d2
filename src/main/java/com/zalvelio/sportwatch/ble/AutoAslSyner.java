package com.zalvelio.sportwatch.ble;

import android.content.Context;
import android.os.Handler;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.service.CommandReceiver;
import com.elbevik.android4g2.broadcast.AndroidLocationManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AutoAslSyner implements Runnable {
	private Context context;

	private static AutoAslSyner mInstance;

	private ScheduledExecutorService mTimerThreadPool;

	private AutoAslSyner() {
	}

	public static AutoAslSyner getInstance() {
		if (mInstance == null) {
			mInstance = new AutoAslSyner();
		}
		return mInstance;
	}

	public void init(Context context) {
		this.context = context;

	}

	@Override
	public void run() {
		location();
	}

	public void execute() {
		if (mTimerThreadPool == null) {
			mTimerThreadPool = Executors.newScheduledThreadPool(1);
			mTimerThreadPool.scheduleAtFixedRate(this, 0, 60, TimeUnit.MINUTES);
		}
	}

	public void stop() {
		if (mTimerThreadPool != null) {
			mTimerThreadPool.shutdown();
		}
		mTimerThreadPool = null;
	}

	private Timer timer;

	private void location() {
		AndroidLocationManager.getInstance(context).setOnLocationListener(new AndroidLocationManager.OnLocationListener() {

			@Override
			public void onResult(boolean isSuccess, AndroidLocationManager.LocationResultEntry locationEntry) {
				if (isSuccess && locationEntry != null) {
					setDeviceAlt((int) locationEntry.getAltitute());
				}
				stopLocation();
			}
		});
		AndroidLocationManager.getInstance(context).startLocation();
		// stop gps after a timeout
		stopGpsTimer();
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Handler handler = new Handler(context.getMainLooper());
				handler.post(new Runnable() {

					@Override
					public void run() {
						AndroidLocationManager.getInstance(context).stop();
					}
				});
			}
		}, 10 * 60 * 1000);
	}

	private void stopLocation() {
		AndroidLocationManager.getInstance(context).stop();
		stopGpsTimer();
	}

	private void stopGpsTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void setDeviceAlt(final int alt) {
		if (BLEManager.getInstance().isChannelWriteEnable()) {
			BluetoothLERequest.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {
				@Override
				public void onCallback(int successful, WatchTypeHolder holder) {
					if (successful == 0 && holder != null) {
						CommandReceiver.sendBroadcastWatchTypeHolder(holder);
						if (!holder.isGpsOpen()) {
							BluetoothLERequest.userSetAltitute(alt, new OnBleRequestCallback<Boolean>() {
								@Override
								public void onCallback(int successful, Boolean result) {
								}
							});
						}
					}
				}
			});
		}

	}
}

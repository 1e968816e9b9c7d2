// Stand-in for the crrepa BLE SDK com.crrepa.ble.conn.CRPBleConnection: commands go to the simulated DaFit watch, which keeps what it is sent (SimulatedWatch.SETTINGS) and answers queries from its records through the listeners.
package com.crrepa.ble.conn;

import android.os.Handler;
import android.os.Looper;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.callback.CRPDeviceBatteryCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;

import java.io.File;
import java.util.Calendar;

public class CRPBleConnection {
    private volatile CRPStepChangeListener mStepListener;
    private volatile CRPSleepChangeListener mSleepListener;
    private volatile CRPHeartRateChangeListener mHeartRateListener;
    private volatile CRPPhoneOperationListener mPhoneListener;
    private volatile CRPCameraOperationListener mCameraListener;
    private volatile boolean mUpgrading;
    private volatile boolean mAbort;

    CRPBleConnection() {
    }

    public void setStepChangeListener(CRPStepChangeListener l) {
        mStepListener = l;
    }

    public void setSleepChangeListener(CRPSleepChangeListener l) {
        mSleepListener = l;
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener l) {
        mHeartRateListener = l;
    }

    public void setPhoneOperationListener(CRPPhoneOperationListener l) {
        mPhoneListener = l;
    }

    public void setCameraOperationListener(CRPCameraOperationListener l) {
        mCameraListener = l;
    }

    private static void set(String name, Object value) {
        SimulatedWatch.SETTINGS.put(name, String.valueOf(value));
    }

    public void sendUserInfo(CRPUserInfo info) {
        set("userInfo", info);
    }

    public void sendGoalSteps(int steps) {
        set("goalSteps", steps);
    }

    public void sendDeviceVersion(byte version) {
        set("deviceVersion", version);
    }

    public void sendDeviceLanguage(byte language) {
        set("language", language);
    }

    public void sendWatchFaces(byte face) {
        set("watchFace", face);
    }

    public void sendTimeSystem(byte system) {
        set("timeSystem", system == 1 ? "24h" : "12h");
    }

    public void sendSedentaryReminder(boolean enabled) {
        set("sedentaryReminder", enabled);
    }

    public void sendAlarmClock(CRPAlarmClockInfo info) {
        set("alarm" + info.getId(), info);
    }

    public void sendTodayWeather(CRPTodayWeatherInfo info) {
        set("todayWeather", info);
    }

    public void sendFutureWeather(CRPFutureWeatherInfo info) {
        set("futureWeather", info);
    }

    /** Measures the heart rate every interval (in the watch's units) all day. */
    public void openTimingMeasureHeartRate(int interval) {
        set("timingHeartRate", interval);
    }

    public void closeTimingMeasureHeartRate() {
        set("timingHeartRate", 0);
    }

    public void switchCameraView() {
        set("screen", "camera");
    }

    public void syncTime() {
        set("time", System.currentTimeMillis());
    }

    public void sendMessage(String message, int type, int firmwareVersion) {
        SimulatedWatch.MESSAGES.add(type + ": " + message);
    }

    public void queryFrimwareVersion(final CRPDeviceFirmwareVersionCallback callback) {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceFirmwareVersion(SimulatedWatch.firmwareVersion);
            }
        });
    }

    public void queryDeviceBattery(final CRPDeviceBatteryCallback callback) {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                callback.onDeviceBattery(SimulatedWatch.battery);
            }
        });
    }

    public void syncStep() {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mStepListener != null) {
                    mStepListener.onStepChange(SimulatedWatch.steps(0));
                }
            }
        });
    }

    /** type 1: yesterday, 2: the day before. */
    public void syncPastStep(final byte type) {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mStepListener != null) {
                    mStepListener.onPastStepChange(type, SimulatedWatch.steps(type));
                }
            }
        });
    }

    public void syncSleep() {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mSleepListener != null) {
                    mSleepListener.onSleepChange(SimulatedWatch.sleep(0));
                }
            }
        });
    }

    /** type 3: the night before last night, 4: the one before. */
    public void syncPastSleep(byte type) {
        final int daysAgo = type - 2;
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mSleepListener != null) {
                    mSleepListener.onPastSleepChange(daysAgo, SimulatedWatch.sleep(daysAgo));
                }
            }
        });
    }

    /** The 24-hour record of today (the argument selects the record kind; only 1, today, is sent). */
    public void queryTodayHeartRate(int type) {
        answerHeartRate(0);
    }

    public void queryPastHeartRate() {
        answerHeartRate(1);
    }

    private void answerHeartRate(final int daysAgo) {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DATE, -daysAgo);
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                if (mHeartRateListener != null) {
                    mHeartRateListener.on24HourMeasureResult(new CRPHeartRateInfo(day.getTimeInMillis(), SimulatedWatch.heartRate(daysAgo)));
                }
            }
        });
    }

    /** Sends the file to the watch in steps of 10 %; the upgrade listener is called on the main thread. */
    public void startFirmwareUpgrade(final CRPBleFirmwareUpgradeListener listener, final String filePath) {
        final File file = new File(filePath);
        final Handler main = new Handler(Looper.getMainLooper());
        mUpgrading = true;
        mAbort = false;
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (!file.isFile()) {
                    mUpgrading = false;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(1, "firmware file not found: " + filePath);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFirmwareDownloadStarting();
                        listener.onFirmwareDownloadComplete();
                        listener.onUpgradeProgressStarting();
                    }
                });
                for (int p = 0; p <= 100; p += 10) {
                    if (mAbort) {
                        mUpgrading = false;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onUpgradeAborted();
                            }
                        });
                        return;
                    }
                    final int progress = p;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUpgradeProgressChanged(progress, file.length());
                        }
                    });
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                set("firmwareFile", file.getName() + " (" + file.length() + " bytes)");
                mUpgrading = false;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpgradeCompleted();
                    }
                });
            }
        });
    }

    /** Stops an upgrade in progress; after one has ended it does nothing. */
    public void abortFirmwareUpgrade() {
        if (mUpgrading) {
            mAbort = true;
        }
    }

    void pressShutter() {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mCameraListener != null) {
                    mCameraListener.onTakePhoto();
                }
            }
        }, 0);
    }

    void pressMusicKey(final int operation) {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mPhoneListener != null) {
                    mPhoneListener.onOperationChange(operation);
                }
            }
        }, 0);
    }

    void reportHeartRate(final int bpm) {
        SimulatedWatch.answer(new Runnable() {
            @Override
            public void run() {
                if (mHeartRateListener != null) {
                    mHeartRateListener.onMeasuring(bpm);
                }
            }
        }, 0);
    }
}

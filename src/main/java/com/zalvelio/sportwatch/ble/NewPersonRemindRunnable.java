package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.IRetryCallback;
import com.zalvelio.sportwatch.ble.util.RetryRunner;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 时间、运动计划、闹钟、久坐提醒、生日提醒
 */

public class NewPersonRemindRunnable implements Runnable, IRetryCallback {
    private Object syncObj = new Object();
    private OnBleProgressListener listener;
    private LoginEntity loginEntity;
    private boolean isSuccess = false;
    private boolean isEnd = false;

    public NewPersonRemindRunnable(LoginEntity loginEntity, OnBleProgressListener listener) {
        this.loginEntity = loginEntity;
        this.listener = listener;
    }

    @Override
    public void run() {
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        int count = 0;
        UserExtend userExtend = loginEntity.getUserExtend();
        while (!isEnd) {
            switch (count) {
                case 0:
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean isSuc = code == 0;
                                    publish(isSuc);
                                }
                            });
                        }
                    }.startRun();
                    break;
                case 1:
                    break;
                case 2:
                    final List<AlarmEntity> alarmEntityList = new ArrayList<>();
                    AlarmEntity sportPlanEntity = new AlarmEntity();
                    sportPlanEntity.setEnable(UserExtend.isOpen(userExtend.getHasSportPlan()));
                    sportPlanEntity.setType(1);
                    sportPlanEntity.setTime(userExtend.getTimeSportPlan().replace(":", ""));
                    alarmEntityList.add(sportPlanEntity);

                    AlarmEntity alarmClockEntity = new AlarmEntity();
                    alarmClockEntity.setEnable(UserExtend.isOpen(userExtend.getHasAlarmClock()));
                    alarmClockEntity.setTime(userExtend.getTimeAlarmClock().replace(":", ""));
                    alarmEntityList.add(alarmClockEntity);

                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.userSetE2Clock(alarmEntityList, new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean isSuc = code == 0;
                                    publish(isSuc);
                                }
                            });
                        }
                    }.startRun();
                    break;
                case 3:
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.setSeatNotify(UserExtend.isOpen(userExtend.getHasSedentary()), userExtend.getTimeSedentaryStart(), userExtend.getTimeSedentaryEnd(), new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean isSuc = code == 0;
                                    publish(isSuc);
                                }
                            });
                        }
                    }.startRun();
                    break;
                case 4:
                    String bdayTime = "00:00:00:00";
                    final SimpleDateFormat format = BleUtils.getFormatter("MM/dd HH:mm");
                    final SimpleDateFormat outFormat = BleUtils.getFormatter("MM:dd:HH:mm");
                    try {
                        bdayTime = outFormat.format(format.parse(userExtend.getTimeBirthdayClock()));
                        LogPrinter.i("birthday time :" + bdayTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    final String birthdayTime = bdayTime;
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.userSetBirthdayClock(UserExtend.isOpen(userExtend.getHasBirthdayClock()), birthdayTime, new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean isSuc = code == 0;
                                    publish(isSuc);
                                }
                            });
                        }
                    }.startRun();
                    break;
                default:
                    isSuccess = true;
                    break;
            }
            if (isSuccess || !canRetry()) {
                isEnd = true;
            } else {
                count = count + 1;
            }
            callbackProgress(count);
        }
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEnd(isSuccess);
                }
            }
        });
    }

    private void callbackProgress(final float progress) {
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress((int) (( progress * 100) / 5 > 100 ? 100 : ( progress * 100) / 5));
                }
            }
        });
    }

    private void callbackFail() {
        isEnd = true;
        wakeupThread();
    }

    private void waitThread() {
        try {
            synchronized (syncObj) {
                syncObj.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void wakeupThread() {
        synchronized (syncObj) {
            syncObj.notify();
        }
    }

    @Override
    public void threadWait() {
        waitThread();
    }

    @Override
    public void threadWakeup() {
        wakeupThread();
    }

    @Override
    public void resultFail() {
        callbackFail();
    }

    @Override
    public void retryInterface() {
        //重试接口回调
        listener.onProgress(101);
    }

    @Override
    public void callbackInterface() {
        //接口回调
        listener.onProgress(102);
    }

    @Override
    public boolean canRetry() {
        return BLEManager.getInstance().isChannelWriteEnable();
    }
}

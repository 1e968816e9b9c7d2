package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.util.IRetryCallback;
import com.zalvelio.sportwatch.ble.util.RetryRunner;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;

import java.util.ArrayList;
import java.util.List;

public class SportPlanRunnable implements Runnable,IRetryCallback{
    private Object syncObj=new Object();
    private boolean isSuccess=false;
    private boolean isEnd=false;

    private LoginEntity loginEntity;
    private OnBleProgressListener listener;

    public SportPlanRunnable(LoginEntity loginEntity, OnBleProgressListener listener) {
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

        float action = 0;
        final UserExtend userExtend = loginEntity.getUserExtend();
        while (!isEnd) {
            switch ((int) action) {
                case 0:
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean success = code == 0;
                                    publish(success);
                                }
                            });
                        }
                    }.startRun();
                    break;
                case 1:
                    final List<AlarmEntity> alarmEntityList = new ArrayList<>();
                    AlarmEntity sportAlarm = new AlarmEntity();//运动计划
                    sportAlarm.setEnable(UserExtend.isOpen(userExtend.getHasSportPlan()));
                    sportAlarm.setType(1);
                    sportAlarm.setTime(userExtend.getTimeSportPlan().replace(":", ""));
                    alarmEntityList.add(sportAlarm);
                    AlarmEntity clock = new AlarmEntity();//闹钟
                    clock.setEnable(UserExtend.isOpen(userExtend.getHasAlarmClock()));
                    clock.setTime(userExtend.getTimeAlarmClock().replace(":", ""));
                    alarmEntityList.add(clock);
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.userSetE2Clock(alarmEntityList, new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean success = code == 0;
                                    publish(success);
                                }
                            });
                        }
                    }.startRun();
                    break;
                case 2:
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            BluetoothLERequest.setE2SportTarget(UserExtend.isOpen(userExtend.getHasSportGoal()),
                                    userExtend.getTargetMetre(),
                                    userExtend.getTargetStep(), new OnBleRequestCallback<Boolean>() {
                                        @Override
                                        public void onCallback(int code, Boolean result) {
                                            boolean success = code == 0;
                                            publish(success);
                                        }
                                    });
                        }
                    }.startRun();

                    break;
                case 3:
                    new RetryRunner(this) {
                        @Override
                        protected void doInterface() {
                            boolean isOpen = UserExtend.isOpen(userExtend.getHasBpmRemind());
                            int bpmMin = userExtend.getBpmMin();
                            int bpmMax = userExtend.getBpmMax();
                            BluetoothLERequest.userSetHRWarning(isOpen, bpmMin, bpmMax, new OnBleRequestCallback<Boolean>() {
                                @Override
                                public void onCallback(int code, Boolean result) {
                                    boolean success = code == 0;
                                    publish(success);
                                }
                            });
                        }
                    }.startRun();

                    break;
                default:
                    isSuccess = true;
            }

            if (!isSuccess &&canRetry()) {
                action++;
            } else {
                isEnd = true;
            }

            callbackProgress(action);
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

    private void callbackProgress(final float action) {
        BLEManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress((int)((action*100 / 4)>100?100:(action*100 / 4)));
                }
            }
        });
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
        listener.onProgress(101);
    }

    @Override
    public void callbackInterface() {
        listener.onProgress(102);
    }

    @Override
    public boolean canRetry() {
        return BLEManager.getInstance().isChannelWriteEnable();
    }

    private void callbackFail() {
        isEnd = true;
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
}

package com.zalvelio.sportwatch.ble;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;
import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.ui.CameraActivity;
import com.elbevik.android4g2.util.SleepAlgorithmUtils;
import com.elbevik.android4g2.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DaFitServiceSyncer extends BaseBleSyncer {

    private BluetoothDeviceSearchResult curDevice;
    private CRPBleConnection connection;
    private Calendar stepCalendar;
    private Calendar sleepCalendar;

    public DaFitServiceSyncer(BluetoothSynchronizer aSynchroInterface, LoginEntity loginEntity, WatchEntity watchEntity, BluetoothDeviceSearchResult curDevice,
                              BluetoothleConnector bluetoothleConnector) {
        super(aSynchroInterface, loginEntity, watchEntity);
        this.curDevice = curDevice;
        connection = bluetoothleConnector.getCRPBleConnection();
        connection.setStepChangeListener(mStepChangeListener);
        connection.setSleepChangeListener(mSleepChangeListener);
        connection.setHeartRateChangeListener(mHeartRateChangListener);
        connection.setPhoneOperationListener(mMusicControlChangeListener);
        connection.setCameraOperationListener(mCameraControlChangeListener);
        LogPrinter.i("zyhua_dafit", "DaFitServiceSyncer  currDevice = " + curDevice + ",bluetoothleConnector = " + bluetoothleConnector +
                ", connection = " + connection);
    }


    CRPStepChangeListener mStepChangeListener = new CRPStepChangeListener() {
        @Override
        public void onStepChange(CRPStepInfo crpStepInfo) {
            LogPrinter.i("zyhua_dafit", "onStepChange step: " + crpStepInfo.getSteps() + ", Calories = " + crpStepInfo.getCalories() +
                    ", Distance = " + crpStepInfo.getDistance());
            callbackProgress(getSyncProgress() + 10f);
            wakeUpThread();
            insertStepData(crpStepInfo, stepCalendar.getTime());
            waitTimeThread(500);
        }

        @Override
        public void onPastStepChange(int dayBeforeToday, CRPStepInfo crpStepInfo) {
            LogPrinter.i("zyhua_dafit", "onPastStepChange: " + crpStepInfo.getSteps() + ", Calories = " + crpStepInfo.getCalories() +
                    ", Distance = " + crpStepInfo.getDistance());
            callbackProgress(getSyncProgress() + 10f);
            wakeUpThread();
            stepCalendar.add(Calendar.DATE, -1);
            insertStepData(crpStepInfo, stepCalendar.getTime());
            waitTimeThread(500);
        }
    };


    CRPSleepChangeListener mSleepChangeListener = new CRPSleepChangeListener() {
        @Override
        public void onSleepChange(CRPSleepInfo crpSleepInfo) {
            callbackProgress(getSyncProgress() + 10f);
            wakeUpThread();
            instertSleepData(crpSleepInfo, sleepCalendar.getTime());
            waitTimeThread(500);
        }

        @Override
        public void onPastSleepChange(int dayBeforeToday, CRPSleepInfo crpSleepInfo) {
            callbackProgress(getSyncProgress() + 10f);
            wakeUpThread();
            LogPrinter.i("zyhua_dafit", "onPastSleepChange: " + crpSleepInfo.getTotalTime());
            sleepCalendar.add(Calendar.DATE, -1);
            instertSleepData(crpSleepInfo, sleepCalendar.getTime());
            waitTimeThread(500);
        }


    };


    CRPPhoneOperationListener mMusicControlChangeListener = new CRPPhoneOperationListener() {
        @Override
        public void onOperationChange(int i) {
            AudioManager audio = (AudioManager) AppStudio.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // 0: play/pause, 1: next, 2: previous
            if (i == 0) {
                if (audio.isMusicActive()) {
                    audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                } else {
                    audio.abandonAudioFocus(null);
                }
            } else if (i == 1) {
                AppStudio.getInstance().sendBroadcast(new Intent(NotificationService.ACTION_CTRLNEXT));
            } else if (i == 2) {
                AppStudio.getInstance().sendBroadcast(new Intent(NotificationService.ACTION_CTRLPRE));
            }


            LogPrinter.i("zyhua_dafit", "mMusicControlChangeListener");
        }
    };


    CRPCameraOperationListener mCameraControlChangeListener = new CRPCameraOperationListener() {
        @Override
        public void onTakePhoto() {
            if (isActivityForeground(AppStudio.getInstance().getApplicationContext(), "com.elbevik.android4g2.ui.CameraActivity")) {
                Intent aIntentPinUpAlert = new Intent();
                aIntentPinUpAlert.setAction(RequestConstant.ACTION_CAMERA_NEW);
                AppStudio.getInstance().sendBroadcast(aIntentPinUpAlert);
            } else {
                Intent intent = new Intent(AppStudio.getInstance().getApplicationContext(), CameraActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppStudio.getInstance().getApplicationContext().startActivity(intent);
            }

            LogPrinter.i("zyhua_dafit", "mCameraControlChangeListener");
        }
    };


    private void instertSleepData(CRPSleepInfo sleepInfo, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        List<CRPSleepInfo.DetailBean> crpSleepDetailList = sleepInfo.getDetails();

        if (crpSleepDetailList != null && crpSleepDetailList.size() != 0) {
            LogPrinter.i("zyhua_dafit", "onSleepChange details: " + crpSleepDetailList.size() + ",date = " + date);
            StringBuilder sleepDetailBuilder = new StringBuilder();
            boolean isFirstAdd = false;
            // one value per two minutes: type 2 -> 1, type 1 -> 2, otherwise 3
            for (int i = 0; i < crpSleepDetailList.size(); i++) {
                CRPSleepInfo.DetailBean detailBean = crpSleepDetailList.get(i);
                LogPrinter.i("zyhua_dafit", "startTime: " + detailBean.getStartTime() + ",endTime : " + detailBean.getEndTime() +
                        ",TotalTime = " + detailBean.getTotalTime() + ",Type = " + detailBean.getType());
                int totalTime = detailBean.getTotalTime();
                if (totalTime % 2 != 0) {
                    totalTime += 1;
                }
                totalTime /= 2;
                for (int j = 0; j < totalTime; j++) {
                    if (detailBean.getType() == 2) {
                        if (isFirstAdd) {
                            sleepDetailBuilder.append(",");
                            sleepDetailBuilder.append(1);
                        } else {
                            sleepDetailBuilder.append(1);
                        }
                    } else if (detailBean.getType() == 1) {
                        if (isFirstAdd) {
                            sleepDetailBuilder.append(",");
                            sleepDetailBuilder.append(2);
                        } else {
                            sleepDetailBuilder.append(2);
                        }
                    } else {
                        if (isFirstAdd) {
                            sleepDetailBuilder.append(",");
                            sleepDetailBuilder.append(3);
                        } else {
                            sleepDetailBuilder.append(3);
                        }
                    }
                    isFirstAdd = true;
                }

            }
            String sleepDetail = sleepDetailBuilder.toString();
            LogPrinter.i("zyhua_dafit", "soberTime: " + sleepInfo.getSoberTime() + ",lightTime = " + sleepInfo.getLightTime()
                    + ",restfulTime = " + sleepInfo.getRestfulTime() + ",totalTime = " + sleepInfo.getTotalTime());
            LogPrinter.i("zyhua_dafit", "sleepDetail = " + sleepDetail);

            int temp = 0;
            int lightSleepTime = 0;
            int deepSleepTime = 0;

            int lightTime = sleepInfo.getLightTime();
            if (lightTime % 2 != 0) {
                temp++;
                lightTime += 1;
            }
            lightSleepTime = lightTime / 2;

            int restfulTime = sleepInfo.getRestfulTime();
            if (restfulTime % 2 != 0) {
                temp++;
                restfulTime += 1;
            }
            deepSleepTime = restfulTime / 2;


            int soberTime = sleepInfo.getSoberTime();
            int wakeUpTime = 0;
            if (soberTime % 2 != 0) {
                temp++;
                soberTime += 1;
            }
            wakeUpTime = soberTime / 2;

            int sleepTimeTemp = temp + sleepInfo.getTotalTime();
            int sleepTime = 0;
            if (sleepTimeTemp % 2 != 0) {
                sleepTimeTemp += 1;
            }
            sleepTime = sleepTimeTemp / 2;

            Date startdate = TimeUtils.string2Date(crpSleepDetailList.get(0).getStartTime(), "HH:mm");
            Date enddate = TimeUtils.string2Date(crpSleepDetailList.get(crpSleepDetailList.size() - 1).getEndTime(), "HH:mm");
            int startSleepTimeIndex = 0;
            int endSleepTimeIndex = 0;
            if (startdate.before(enddate)) {
                Calendar startTimeCalendar = Calendar.getInstance();
                startTimeCalendar.setTime(startdate);
                if (startTimeCalendar.get(Calendar.MINUTE) % 2 != 0) {
                    startTimeCalendar.add(Calendar.MINUTE, 1);
                }

                startSleepTimeIndex = ((startTimeCalendar.get(Calendar.HOUR_OF_DAY) * 60
                        + startTimeCalendar.get(Calendar.MINUTE)) / 2) + 720;

                startTimeCalendar.setTime(enddate);
                if (startTimeCalendar.get(Calendar.MINUTE) % 2 != 0) {
                    startTimeCalendar.add(Calendar.MINUTE, 1);
                }
                endSleepTimeIndex = ((startTimeCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startTimeCalendar.get(Calendar.MINUTE)) / 2)
                        + 720;
            } else {
                Calendar startTimeCalendar = Calendar.getInstance();
                startTimeCalendar.setTime(startdate);
                if (startTimeCalendar.get(Calendar.MINUTE) % 2 != 0) {
                    startTimeCalendar.add(Calendar.MINUTE, 1);
                }

                startSleepTimeIndex = ((startTimeCalendar.get(Calendar.HOUR_OF_DAY) * 60
                        + startTimeCalendar.get(Calendar.MINUTE)) / 2);

                startTimeCalendar.setTime(enddate);
                if (startTimeCalendar.get(Calendar.MINUTE) % 2 != 0) {
                    startTimeCalendar.add(Calendar.MINUTE, 1);
                }
                endSleepTimeIndex = ((startTimeCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startTimeCalendar.get(Calendar.MINUTE)) / 2)
                        + 720;
            }
            LogPrinter.i("zyhua_dafit", "startSleepTimeIndex = " + startSleepTimeIndex + ", endSleepTimeIndex = " + endSleepTimeIndex);
            if (startSleepTimeIndex > endSleepTimeIndex) {
                return;
            }
            String day = com.elbevik.android4g2.util.TimeUtils.getDate("yyMMdd", date);
            SleepHistoryItem sleepHistoryItem = new SleepHistoryItem();
            sleepHistoryItem.setWatchId("" + watch.getId());
            sleepHistoryItem.setYear(calendar.get(Calendar.YEAR));
            sleepHistoryItem.setMonth(calendar.get(Calendar.MONTH) + 1);
            sleepHistoryItem.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            sleepHistoryItem.setWeekDay(calendar.get(Calendar.WEEK_OF_YEAR));
            sleepHistoryItem.setWeekDes(calendar.get(Calendar.DAY_OF_WEEK));

            sleepHistoryItem.setTimezone(480);
            sleepHistoryItem.setSportdateString(day);
            sleepHistoryItem.setSleepTime(sleepTime);
            sleepHistoryItem.setValueIndex(TextUtils.isEmpty(sleepDetail) ? "0,0" : sleepDetail);
            sleepHistoryItem.setUserStartSleepTime(startSleepTimeIndex);
            sleepHistoryItem.setUserWakeUpTime(endSleepTimeIndex);

            sleepHistoryItem.setLightSleepTime(lightSleepTime);
            sleepHistoryItem.setDeepSleepTime(deepSleepTime);
            sleepHistoryItem.setWakeUpTime(wakeUpTime);

            sleepHistoryItem.setSleepStatus(SleepAlgorithmUtils.getSleepQuality(sleepTime, deepSleepTime, (endSleepTimeIndex - startSleepTimeIndex), wakeUpTime));


            boolean isSynchroOk = true;
            String todayStr = TimeUtils.getTime(new Date(), "yyMMdd");
            if (day.equals(todayStr)) {
                isSynchroOk = false;
            }
            sleepHistoryItem.setSynchroOk(isSynchroOk);
            sleepHistoryItemDao.createOrUpdate(sleepHistoryItem);
            LogPrinter.i("zyhua_dafit", "add sleepHistoryItem to db success sleepHistoryItem = " + sleepHistoryItem);
        }


    }

    @SuppressWarnings("deprecation")
    private boolean isActivityForeground(Context activitycontext,
                                         String activityname) {
        if (activitycontext == null || TextUtils.isEmpty(activityname))
            return false;

        boolean yes = false;
        ActivityManager activityManager = (ActivityManager) activitycontext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            String curActivityName = list.get(0).topActivity.getClassName();
            if (activityname.equals(curActivityName)) {
                yes = true;
            }
        }
        return yes;
    }


    private List<Integer> hearList = new ArrayList<>();
    CRPHeartRateChangeListener mHeartRateChangListener = new CRPHeartRateChangeListener() {
        @Override
        public void onMeasuring(int i) {
            LogPrinter.i("zyhua_dafit", "onMeasuring: " + i);
            Intent intent = new Intent(RequestConstant.ACTION_HEART_VALUE_CHANGE);
            intent.putExtra(RequestConstant.ACTION_HEART_VALUE_CHANGE, String.valueOf(i));
            if (hearList.size() == 3) {
                intent.putIntegerArrayListExtra("heart_value", (ArrayList<Integer>) hearList);
                AppStudio.getInstance().sendBroadcast(intent);
                hearList.clear();
            } else {
                hearList.add(i);
            }
            AppStudio.getInstance().sendBroadcast(intent);
        }

        @Override
        public void onOnceMeasureComplete(int i) {
            LogPrinter.i("zyhua_dafit", "onOnceMeasureComplete: " + i);
        }

        @Override
        public void onMeasureComplete(CRPHeartRateInfo crpHeartRateInfo) {
            if (crpHeartRateInfo != null && crpHeartRateInfo.getMeasureData() != null) {
                for (Integer integer : crpHeartRateInfo.getMeasureData()) {
                    LogPrinter.i("zyhua_dafit", "onMeasureComplete: " + integer);
                }
            }

        }

        @Override
        public void on24HourMeasureResult(CRPHeartRateInfo crpHeartRateInfo) {
            callbackProgress(getSyncProgress() + 10f);
            LogPrinter.i("zyhua_dafit", "on24HourMeasureResult: " + crpHeartRateInfo.getMeasureData().size());
            wakeUpThread();
            insertHeartRateToDb(crpHeartRateInfo);
            waitTimeThread(500);
        }

        @Override
        public void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list) {
            for (CRPMovementHeartRateInfo crpMovementHeartRateInfo : list) {
                if (crpMovementHeartRateInfo != null) {
                    LogPrinter.i("zyhua_dafit", "onMovementMeasureResult: " + crpMovementHeartRateInfo.getStartTime());
                }
            }
        }
    };

    private void insertHeartRateToDb(CRPHeartRateInfo crpHeartRateInfo) {
        List<Integer> heartRateOrg = crpHeartRateInfo.getMeasureData();
        long curtime = crpHeartRateInfo.getStartMeasureTime();

        StringBuilder mRateVlaueBuilder = new StringBuilder();

        for (int i = 0; i < heartRateOrg.size(); i++) {
            mRateVlaueBuilder.append(heartRateOrg.get(i));
            mRateVlaueBuilder.append(",");
            for (int j = 0; j < 14; j++) {
                mRateVlaueBuilder.append(0);
                mRateVlaueBuilder.append(",");
            }
        }
        String heartStr = mRateVlaueBuilder.toString();
        heartStr = heartStr.substring(0, heartStr.length() - 1);
        String day = com.elbevik.android4g2.util.TimeUtils.getDate("yyMMdd", new Date(curtime));
        BPMCount mBpmCount = new BPMCount();
        mBpmCount.setDay(day);
        mBpmCount.setTimeZone("480");
        mBpmCount.setWatchId("" + watch.getId());
        mBpmCount.setBpmDetail(heartStr);
        mBpmCount.countBpm();

        bpmCountDao.addOrUpdate(mBpmCount);
        LogPrinter.i("zyhua_dafit", "bpmCount :" + mBpmCount);
    }


    private void insertStepData(CRPStepInfo dfStepInfo, Date date) {
        String day = com.elbevik.android4g2.util.TimeUtils.getDate("yyMMdd", date);
        StepCount stepCount = new StepCount();
        stepCount.setWatchId("" + watch.getId());
        stepCount.setDay(day);
        stepCount.setTimeZone("480");
        int distance = dfStepInfo.getDistance();
        int steps = dfStepInfo.getSteps();
        int kcal = dfStepInfo.getCalories();
        stepCount.setTotalMetre("" + distance);
        stepCount.setTotalStep("" + steps);
        stepCount.setSportGoal("" + (int) (targetStep * stepSize));
        stepCount.setTotalKCal("" + kcal);
        stepCount.setStartTime(TimeUtils.getTime(date, "HHmm"));
        LogPrinter.i("zyhua_dafit", "step :" + stepCount);
        stepCountDao.addOrUpdate(stepCount);
    }


    @Override
    void performSync() {
        do {
            switch (flowIndex) {
                case 0:
                    callbackSyncProgress(6, null);
                    //同步配置
                    setDeviceLanguage();
                    sendUserInfo();
                    break;
                case 1:
                    callbackSyncProgress(6, null);
                    //同步计步单步数据
                    readTodayRealStep();
                    break;
                case 2:
                    callbackSyncProgress(6, null);
                    //同步过去的单步数据
                    readPastStep();
                    break;
                case 3:
                    callbackSyncProgress(6, null);
                    //同步今天的心率数据
                    readTodayHeartRate();
                    break;
                case 4:
                    callbackSyncProgress(6, null);
                    break;
                case 5:
                    //同步睡眠数据
                    callbackSyncProgress(6, null);
                    readSleepData();
                    break;
                case 6:
                    //同步过去睡眠数据
                    callbackSyncProgress(6, null);
                    readPastSleepData();
                    break;

                case 7:
                    callbackSyncProgress(6, null);
                    syncTime();
                    break;
                default:
                    callbackSuccess();
                    return;
            }
            flowIndex++;
        } while (!isBreak());
    }

    private void setDeviceLanguage() {
        String currLanguage = Locale.getDefault().getLanguage();
        String chinese = Locale.CHINESE.getLanguage();
        if (currLanguage.equals(chinese)) {
            connection.sendDeviceVersion((byte) 0x00);
            connection.sendDeviceLanguage((byte) 0x01);
        } else {
            connection.sendDeviceVersion((byte) 0x01);
            connection.sendDeviceLanguage((byte) 0x00);
        }
    }

    private void readPastSleepData() {
        connection.syncPastSleep((byte) 0x03);
        waitThread();
        connection.syncPastSleep((byte) 0x04);
        waitThread();
    }

    private void readSleepData() {
        sleepCalendar = Calendar.getInstance();
        connection.syncSleep();
        waitThread();
    }

    private void syncTime() {
        connection.syncTime();
        waitTimeThread(500);
    }


    private void readPastHeartRate() {
        connection.queryPastHeartRate();
        waitThread();
    }

    private void readTodayHeartRate() {
        connection.queryTodayHeartRate(1);
        waitThread();
    }

    private void readPastStep() {
        connection.syncPastStep((byte) 0x01);
        waitThread();
        connection.syncPastStep((byte) 0x02);
        waitThread();
    }

    private void readTodayRealStep() {
        stepCalendar = Calendar.getInstance();
        connection.syncStep();
        waitThread();
    }

    private void sendUserInfo() {
        UserEntity userEntity = mLoginEntity.getUser();
        UserExtend userExtend = mLoginEntity.getUserExtend();
        int weight = Integer.parseInt(userEntity.getUserWeight());
        int height = Integer.parseInt(userEntity.getUserHeight());
        int sex = Integer.parseInt(userEntity.getUserSex());
        int age = Integer.parseInt(userEntity.getAge());
        int goalStep = userExtend.getTargetStep();
        LogPrinter.i("zyhua_dafit", "flowIndex = " + flowIndex + ",DaFitServiceSyncer  sendUserInfo weight = "
                + weight + ",height = " + height + ", sex = " + sex + ",age = " + age + ",goalStep = " + goalStep);
        CRPUserInfo mCRPUserInfo = new CRPUserInfo(weight, height, sex == 0 ? 0 : 1, age);
        connection.openTimingMeasureHeartRate(1);
        connection.sendUserInfo(mCRPUserInfo);
        connection.sendGoalSteps(goalStep);
        callbackProgress(getSyncProgress() + 10f);
    }
}

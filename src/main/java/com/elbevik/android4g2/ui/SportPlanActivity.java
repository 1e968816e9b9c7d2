package com.elbevik.android4g2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.broadcast.AndroidLocationManager;
import com.elbevik.android4g2.dialog.PacePickDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.dialog.SyncDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.SwitchLayout;
import com.elbevik.android4g2.widget.SwitchView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelDecimalPickerDialog;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelFloatPickerDialog;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelNumberPickerDialog;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelNumberPickerDialogForFrance;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelTimePickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SportPlanActivity extends ActivityBase {

    private Settingable[] settings = new Settingable[10];

    private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {

        @Override
        public void onResult(int code, String msg, LoginEntity data) {
            if (code == 0) {
                mLoginEntity = data;
                initData();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_plan);

        ViewUtils.initPullRefreshLayout(this, findViewById(R.id.layout_refresh), R.id.layout_refresh, R.id.refreshSign, 0);
        layout_unconnect_tips = findViewById(R.id.layout_unconnect_tips);
        refreshSign = findViewById(R.id.refreshSign);
        layout_gwatch_valid = findViewById(R.id.layout_gwatch_valid);
        layout_gwatch_valid2 = findViewById(R.id.layout_gwatch_valid2);
        layout_unconnect_tips.setVisibility(View.GONE);
        sportPlanSetting = new SportPlanSetting();
        settings[0] = sportPlanSetting;
        sportTargetSetting = new SportTargetSetting();
        settings[1] = sportTargetSetting;
        autoKmCheckinSetting = new AutoKmCheckinSetting();
        settings[2] = autoKmCheckinSetting;
        settings[3] = new PaceSpeedSetting();
        kmRemindSetting = new KMRemindSetting();
        settings[4] = kmRemindSetting;
        heartRateSetting = new HeartRateSetting();
        settings[5] = heartRateSetting;
        settings[6] = new SportTypeSetting();
        altitudeSetting = new AltitudeSetting();
        settings[7] = altitudeSetting;
        sportTargetStepSetting = new SportTargetStepSetting();
        settings[8] = sportTargetStepSetting;
        sportE2TargetSetting = new SportE2TargetSetting();
        settings[9] = sportE2TargetSetting;

        InterfaceFactory.regLoginEntityListener(context, loginListener);
        BLEManagerProxy.getInstance().regOnDeviceTypeListener(mOnDeviceTypeListener);
        BLEManagerProxy.getInstance().registerGlobalListener(deviceListener);
    }

    private BluetoothDeviceSearchResult curDevice;
    private OnDeviceConnectListener deviceListener = new OnDeviceConnectListener() {
        @Override
        public void onConnect(int state, BluetoothDeviceSearchResult device) {
            if (state == 0) {
                curDevice = device;
                checkConnect(device);
                if (mLoginEntity != null) {
                    WatchEntity[] watchs = mLoginEntity.getWatch();
                    if (watchs != null) {
                        for (WatchEntity entiry : watchs) {
                            if (device.compare(entiry.getType(), entiry.getUuid())) {
                                currWatch = entiry;
                                break;
                            }
                        }
                    }

                    if (currWatch != null) {
                        if (sportTargetStepSetting != null) {
                            if (WatchUtils.isProtoBufProtocol(device.getRealType())) {
                                sportE2TargetSetting.show(true);
                                sportTargetSetting.show(false);
                                sportTargetStepSetting.show(false);
                            } else if (WatchUtils.isSseries(device.getRealType())) {
                                sportE2TargetSetting.show(false);
                                sportTargetStepSetting.show(true);
                                sportTargetSetting.show(false);
                            } else {
                                sportE2TargetSetting.show(false);
                                sportTargetSetting.show(true);
                                sportTargetStepSetting.show(false);
                            }
                        }
                    }
                }
                if (WatchUtils.isDaFit(device)) {
                    sportPlanSetting.show(false);
                    heartRateSetting.show(false);
                    btnRight.setVisibility(View.GONE);
                }
            } else {
                if (sportTargetStepSetting != null) {
                    sportE2TargetSetting.show(false);
                    sportTargetSetting.show(false);
                    sportTargetStepSetting.show(false);
                }
                if (heartRateSetting != null) {
                    heartRateSetting.show(false);
                }
                hideGuseSet();
                if (altitudeSetting != null) {
                    isNewWatch = false;
                    showAltitudeLayout = true;
                    displayAltitudeLayout();
                }
            }
            showDisconnectTips(state == 0);
        }
    };

    private View layout_unconnect_tips;

    private void showDisconnectTips(boolean connected) {
        if (connected) {
            layout_unconnect_tips.setVisibility(View.GONE);
        } else {
            layout_unconnect_tips.setVisibility(View.VISIBLE);
        }
    }

    private void checkConnect(BluetoothDeviceSearchResult watch) {
        LogPrinter.i("sportPlan watch:" + watch);
        if (altitudeSetting != null) {
            if (watch != null && !TextUtils.isEmpty(watch.getName())) {
                if (!WatchUtils.haveSportPlanSetting(watch.getRealType()) || WatchUtils.isProtoBufProtocol(watch)) {
                    if (WatchUtils.supportHRSet(watch.getRealType())) {
                        hideGuseSet();
                        heartRateSetting.show(WatchUtils.haveHeartRate(watch));
                    } else {
                        heartRateSetting.show(false);
                        hideGuseSet();
                    }
                } else {
                    // watches with the full sport plan settings
                    showGuseSet();
                    heartRateSetting.show(WatchUtils.haveHeartRate(watch));
                    showAltitudeLayout = !WatchUtils.isNoneAsl(watch);
                    displayAltitudeLayout();
                }
            }

        }
    }

    private void showGuseSet() {
        layout_gwatch_valid.setVisibility(View.VISIBLE);
        layout_gwatch_valid2.setVisibility(View.VISIBLE);
    }

    private void hideGuseSet() {
        layout_gwatch_valid.setVisibility(View.GONE);
        layout_gwatch_valid2.setVisibility(View.GONE);
    }

    private boolean isNewWatch = false;
    private BLEManagerProxy.OnDeviceTypeListener mOnDeviceTypeListener = new BLEManagerProxy.OnDeviceTypeListener() {
        @Override
        public void onDeviceType(WatchTypeHolder holder) {
            int type = 0;
            if (holder != null) {
                type = holder.getType();
            }
            if (type == 1) {
                isNewWatch = true;
            } else {
                isNewWatch = false;
            }
            displayAltitudeLayout();
        }
    };


    private boolean showAltitudeLayout = true;


    private AltitudeSetting altitudeSetting;
    private KMRemindSetting kmRemindSetting;
    private AutoKmCheckinSetting autoKmCheckinSetting;

    private void displayAltitudeLayout() {
        altitudeSetting.showAltitudeHeight(showAltitudeLayout);
        if (isNewWatch) {
            autoKmCheckinSetting.show(true);
            kmRemindSetting.show(false);
        } else {
            kmRemindSetting.show(true);
            autoKmCheckinSetting.show(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InterfaceFactory.removeLoginEntityListener(loginListener);
        BLEManagerProxy.getInstance().removeGlobalListener(deviceListener);
        BLEManagerProxy.getInstance().removeOnDeviceTypeListener(mOnDeviceTypeListener);
        altitudeSetting.stopLocation();
    }

    private SportPlanSetting sportPlanSetting;
    private SportTargetSetting sportTargetSetting;
    private HeartRateSetting heartRateSetting;
    private UserExtend setting;

    private boolean isInitData = false;

    private void initData() {
        setting = AppStudio.getInstance().getLoginEntity().getUserExtend();

        for (Settingable setting : settings) {
            if (isInitData) {
                setting.reflash();
            } else {
                setting.onInitSetting();
            }
        }
        if (!isInitData) {
            isInitData = true;
        }
    }

    private boolean userExtendOpen(String state) {
        return UserExtend.isOpen(state);
    }

    private class SportPlanSetting implements Settingable {

        private SwitchLayout switchlayout_sportPlan;
        private TextView btnSportPlanAlertValue;

        private void updateSportPlanField(final String name, String value) {
            if (ToastUtil.isNotHasNetWorkTips(context)) {
                reflash();
                return;
            }
            switchlayout_sportPlan.process(true);
            InterfaceFactory.modUserExtendField(context, name, value, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int code, String msg, Boolean data) {
                    switchlayout_sportPlan.process(false);
                    if (code == 0) {
                        ToastUtil.showSuccessToast(context);
                        setDeviceSportRemind();
                    } else {
                        ToastUtil.showFailToast(context);
                    }
                    reflash();

                }
            });
        }


        private SportPlanSetting() {
            bindControl();
            datePickerDialog = new WheelTimePickerDialog(context)
                    .setListener(new WheelTimePickerDialog.WheelTimePickerDialogListener() {
                        @Override
                        public void OnSelected(int hourOfDay, int minute) {
                            String sportPaln = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                            updateSportPlanField("timeSportPlan", sportPaln);
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
        }


        private void bindControl() {
            switchlayout_sportPlan = (SwitchLayout) findViewById(R.id.switchlayout_sportPlan);
            switchlayout_sportPlan.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
                @Override
                public void onSwitch(SwitchView v, boolean open) {
                    updateSportPlanField("hasSportPlan", userExtendOpen(setting.getHasSportPlan()) ? "0" : "1");
                }
            });
            btnSportPlanAlertValue = (TextView) findViewById(R.id.fragment_sport_plan_btn_sport_plan_alert_value);
            btnSportPlanAlertValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = setting.getTimeSportPlan();
                    String[] seg = value.split(":");
                    int hourOfDay = Integer.parseInt(seg[0]);
                    int minute = Integer.parseInt(seg[1]);
                    datePickerDialog.setValue(hourOfDay, minute).show();
                }
            });
        }

        private WheelTimePickerDialog datePickerDialog;

        public void show(boolean show) {
            switchlayout_sportPlan.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void setDeviceSportRemind() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                if (BLEManagerProxy.getInstance().isProtoBufProtocol()) {
                    AlarmEntity mSportPlanEntry = new AlarmEntity();
                    mSportPlanEntry.setType(1);
                    mSportPlanEntry.setEnable(UserExtend.isOpen(setting.getHasSportPlan()));
                    String timeSportPlan = setting.getTimeSportPlan();
                    timeSportPlan = timeSportPlan.replace(":", "");
                    mSportPlanEntry.setTime(timeSportPlan);

                    AlarmEntity mAlarmClockEntry = new AlarmEntity();
                    mAlarmClockEntry.setEnable(UserExtend.isOpen(setting.getHasAlarmClock()));
                    String timeAlarmClock = setting.getTimeAlarmClock();
                    timeAlarmClock = timeAlarmClock.replace(":", "");
                    mAlarmClockEntry.setTime(timeAlarmClock);
                    BluetoothLERequestProxy.userSetE2Clock(mSportPlanEntry, mAlarmClockEntry, bleCallback);
                } else {
                    BluetoothLERequestProxy.setSportTime(userExtendOpen(setting.getHasSportPlan()), setting.getTimeSportPlan(), bleCallback, gpsStatusListener);
                    System.out.println("4Test ....send........isopen:" + (userExtendOpen(setting.getHasSportPlan())) + ",time:" + setting.getTimeSportPlan());
                }
            } else {
                tipFail();
            }
        }

        @Override
        public void reflash() {
            boolean open = userExtendOpen(setting.getHasSportPlan());
            switchlayout_sportPlan.setChecked(open);
            btnSportPlanAlertValue.setText(setting.getTimeSportPlan());
        }

        @Override
        public void onInitSetting() {
            boolean open = userExtendOpen(setting.getHasSportPlan());
            switchlayout_sportPlan.initTitleAndToggle(getString(R.string.sport_plan), open);
            btnSportPlanAlertValue.setText(setting.getTimeSportPlan());
        }
    }

    private class SportTargetSetting implements Settingable {

        private SwitchLayout switchlayout_sportTarget;
        private TextView btnSportTargetValue;
        private int targetValue = 0;

        private void updateSportTargetField(final String name, String value) {
            if (ToastUtil.isNotHasNetWorkTips(context)) {
                reflash();
                return;
            }
            switchlayout_sportTarget.process(true);
            InterfaceFactory.modUserExtendField(SportPlanActivity.this, name, value, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int code, String msg, Boolean data) {
                    switchlayout_sportTarget.process(false);
                    if (code == 0) {
                        showSuccessToast();
                        setDeviceSportTarget();
                    } else {
                        ToastUtil.showFailToast(SportPlanActivity.this);
                    }
                    reflash();
                }
            });
        }

        private SportTargetSetting() {
            switchlayout_sportTarget = (SwitchLayout) findViewById(R.id.switchlayout_sportTarget);
            switchlayout_sportTarget.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
                @Override
                public void onSwitch(SwitchView v, boolean open) {
                    updateSportTargetField("hasSportGoal", userExtendOpen(setting.getHasSportGoal()) ? "0" : "1");
                }
            });
            btnSportTargetValue = (TextView) findViewById(R.id.fragment_sport_plan_btn_sport_target_value);
            datePickerDialog = new WheelDecimalPickerDialog(context, 0, 99, 0, 9, "km")
                    .setListener(new WheelDecimalPickerDialog.WheelDecimalPickerDialogListener() {
                        @Override
                        public void OnSelected(double value) {
                            targetValue = (int) (value * 1000);
                            updateSportTargetField("targetMetre", targetValue + "");
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
            btnSportTargetValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog.setValue(setting.getTargetMetre() / 1000.0f);
                    datePickerDialog.show();
                }
            });
        }

        private WheelDecimalPickerDialog datePickerDialog;

        private void setDeviceSportTarget() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                BluetoothLERequestProxy.setSportTarget(userExtendOpen(setting.getHasSportGoal()), (setting.getTargetMetre() / 1000.0f) + "", setting.getTargetStep(), bleCallback, gpsStatusListener);
            } else {
                tipFail();
            }
        }

        @Override
        public void reflash() {
            boolean open = userExtendOpen(setting.getHasSportGoal());
            switchlayout_sportTarget.setChecked(open);
            btnSportTargetValue.setText(DataUtils.getFormatDouble(setting.getTargetMetre() / 1000.0f));
        }

        @Override
        public void onInitSetting() {
            boolean open = userExtendOpen(setting.getHasSportGoal());
            switchlayout_sportTarget.initTitleAndToggle(getString(R.string.sport_target), open);
            btnSportTargetValue.setText(DataUtils.getFormatDouble(setting.getTargetMetre() / 1000.0f));
        }

        public void show(boolean show) {
            switchlayout_sportTarget.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    private class SportTargetStepSetting implements Settingable {

        private SwitchLayout switchlayout_SerisesportTarget;
        private TextView btnSportTargetStepValue;
        private int targetStepValue = 0;

        private SportTargetStepSetting() {
            switchlayout_SerisesportTarget = (SwitchLayout) findViewById(R.id.switchlayout_SerisesportTarget);
            switchlayout_SerisesportTarget.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
                @Override
                public void onSwitch(SwitchView v, boolean open) {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    switchlayout_SerisesportTarget.process(true);
                    String value = userExtendOpen(setting.getHasSportGoal()) ? "0" : "1";
                    InterfaceFactory.modUserExtendField(SportPlanActivity.this, "hasSportGoal", value, new OnRequestListener<Boolean>() {
                        @Override
                        public void onResult(int code, String msg, Boolean data) {
                            switchlayout_SerisesportTarget.process(false);
                            if (code == 0) {
                                showSuccessToast();
                                setDeviceSportTarget();
                            } else {
                                ToastUtil.showFailToast(SportPlanActivity.this);
                            }
                            reflash();
                        }
                    });
                }
            });
            btnSportTargetStepValue = (TextView) findViewById(R.id.fragment_sport_plan_btn_sport_target_step_value);


            List<String> mList = new ArrayList<String>();
            for (int i = 1; i <= 30; i++) {
                int value = i * 1000;
                mList.add(String.valueOf(value));
            }
            datePickerDialog = new WheelStringPickerDialog(context, mList);
            datePickerDialog.setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {

                @Override
                public void OnSelected(String value) {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    try {
                        targetStepValue = Integer.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        targetStepValue = 0;
                    }
                    switchlayout_SerisesportTarget.process(true);
                    String[] names = new String[3];
                    names[0] = "hasSportGoal";
                    names[1] = "targetMetre";
                    names[2] = "targetStep";
                    String isOpen = "1";
                    int metreTargetValue = (int) (targetStepValue * (mLoginEntity.getUser().getUserStepSizeInt() / 100f));
                    String[] values = new String[3];
                    values[0] = isOpen;
                    values[1] = metreTargetValue + "";
                    values[2] = targetStepValue + "";
                    InterfaceFactory.modUserExtendFields(SportPlanActivity.this, names, values, new OnRequestListener<Boolean>() {
                        @Override
                        public void onResult(int code, String msg, Boolean data) {
                            switchlayout_SerisesportTarget.process(false);
                            if (code == 0) {
                                showSuccessToast();
                                setDeviceSportTarget();
                            } else {
                                ToastUtil.showFailToast(SportPlanActivity.this);
                            }
                            reflash();
                        }
                    });
                }

                @Override
                public void OnCancel() {
                }
            });
            btnSportTargetStepValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog.setSelectedValue(mLoginEntity.getUserExtend().getTargetStep() + "");
                    datePickerDialog.show();
                }
            });
        }

        private WheelStringPickerDialog datePickerDialog;

        public void show(boolean show) {
            switchlayout_SerisesportTarget.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void setDeviceSportTarget() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                if (curDevice != null && WatchUtils.isDaFit(curDevice)) {
                    DaFitData dafitData = new DaFitData();
                    dafitData.setOperation("target_step");
                    dafitData.setTargetStep(userExtendOpen(setting.getHasSportGoal()) ? setting.getTargetStep() : 200000);
                    BluetoothLERequestProxy.userSetDaFitAction(dafitData);
                } else {
                    BluetoothLERequestProxy.setSportTarget(userExtendOpen(setting.getHasSportGoal()), (setting.getTargetMetre() / 1000.0f) + "", setting.getTargetStep(), bleCallback, gpsStatusListener);
                }
                Intent intent = new Intent("com.zalvelio.runwatch.sync_success");
                sendBroadcast(intent);
            } else {
                tipFail();
            }
        }

        @Override
        public void reflash() {
            boolean open = userExtendOpen(setting.getHasSportGoal());
            switchlayout_SerisesportTarget.setChecked(open);
            btnSportTargetStepValue.setText(setting.getTargetStep() + "");
        }

        @Override
        public void onInitSetting() {
            boolean open = userExtendOpen(setting.getHasSportGoal());
            switchlayout_SerisesportTarget.initTitleAndToggle(getString(R.string.target_step), open);
            btnSportTargetStepValue.setText(setting.getTargetStep() + "");
        }
    }

    private class SportE2TargetSetting implements Settingable {

        private LinearLayout switchlayout_E2_sportTarget;
        private TextView tv_e2_step_target;
        private TextView tv_e2_distance_target;
        private int targetStepValue = 0;
        private int targetValue = 0;

        private SportE2TargetSetting() {
            switchlayout_E2_sportTarget = (LinearLayout) findViewById(R.id.switchlayout_E2_sportTarget);
            tv_e2_step_target = (TextView) findViewById(R.id.tv_e2_step_target);
            tv_e2_distance_target = (TextView) findViewById(R.id.tv_e2_distance_target);

            List<String> stepList = new ArrayList<String>();
            stepList.add("0");
            stepList.add("500");
            stepList.add("1000");
            stepList.add("2000");
            stepList.add("5000");
            stepList.add("10000");
            stepList.add("15000");
            stepList.add("20000");
            stepList.add("25000");
            stepList.add("30000");
            datePickerDialog = new WheelStringPickerDialog(context, stepList);
            datePickerDialog.setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {

                @Override
                public void OnSelected(String value) {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    try {
                        targetStepValue = Integer.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        targetStepValue = 0;
                    }
                    updateSportTargetField("targetStep", targetStepValue + "");

                }

                @Override
                public void OnCancel() {
                }
            });
            tv_e2_step_target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog.setSelectedValue(mLoginEntity.getUserExtend().getTargetStep() + "");
                    datePickerDialog.show();
                }
            });
            distancePickerDialog = new WheelDecimalPickerDialog(context, 0, 99, 0, 9, "km")
                    .setListener(new WheelDecimalPickerDialog.WheelDecimalPickerDialogListener() {

                        @Override
                        public void OnSelected(double value) {
                            targetValue = (int) (value * 1000);
                            updateSportTargetField("targetMetre", targetValue + "");
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
            tv_e2_distance_target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    distancePickerDialog.setValue(setting.getTargetMetre() / 1000.0f);
                    distancePickerDialog.show();
                }
            });
        }

        private WheelStringPickerDialog datePickerDialog;
        private WheelDecimalPickerDialog distancePickerDialog;

        public void show(boolean show) {
            switchlayout_E2_sportTarget.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        private void updateSportTargetField(final String name, String value) {
            if (ToastUtil.isNotHasNetWorkTips(context)) {
                reflash();
                return;
            }
            ToastUtil.showProgressDialog(SportPlanActivity.this);
            InterfaceFactory.modUserExtendField(SportPlanActivity.this, name, value, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int code, String msg, Boolean data) {
                    ToastUtil.hideProgressDialog(SportPlanActivity.this);
                    if (code == 0) {
                        showSuccessToast();
                        setDeviceSportTarget();
                    } else {
                        ToastUtil.showFailToast(SportPlanActivity.this);
                    }
                    reflash();
                }
            });
        }

        private void setDeviceSportTarget() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                if (BLEManagerProxy.getInstance().isProtoBufProtocol()) {
                    BluetoothLERequestProxy.setE2SportTarget(userExtendOpen(setting.getHasSportGoal()), setting.getTargetMetre(), setting.getTargetStep(), bleCallback);
                } else {
                    BluetoothLERequestProxy.setSportTarget(userExtendOpen(setting.getHasSportGoal()), (setting.getTargetMetre() / 1000.0f) + "", setting.getTargetStep(), bleCallback, gpsStatusListener);
                }
            } else {
                tipFail();
            }
        }

        @Override
        public void reflash() {
            tv_e2_step_target.setText(setting.getTargetStep() + "");
            tv_e2_distance_target.setText(DataUtils.getFormatDouble(setting.getTargetMetre() / 1000.0f));
        }

        @Override
        public void onInitSetting() {
            tv_e2_step_target.setText(setting.getTargetStep() + "");
            tv_e2_distance_target.setText(DataUtils.getFormatDouble(setting.getTargetMetre() / 1000.0f));
        }
    }

    private class SportTypeSetting implements Settingable {

        private TextView btnRun;
        private TextView btnRide;

        private SportTypeSetting() {
            btnRun = (TextView) findViewById(R.id.fragment_sport_plan_btn_sport_type_run);
            btnRide = (TextView) findViewById(R.id.fragment_sport_plan_btn_sport_type_ride);

            btnRun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    showProgressDialog();
                    InterfaceFactory.modUserExtendField(SportPlanActivity.this, "sportType", "0", new OnRequestListener<Boolean>() {
                        @Override
                        public void onResult(int code, String msg, Boolean data) {
                            if (code == 0) {
                                setSportType();
                                ToastUtil.showSuccessToast(context);
                            } else {
                                ToastUtil.showFailToast(context);
                            }
                            reflash();
                        }
                    });
                }
            });
            btnRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    showProgressDialog();
                    InterfaceFactory.modUserExtendField(SportPlanActivity.this, "sportType", "1", new OnRequestListener<Boolean>() {
                        @Override
                        public void onResult(int code, String msg, Boolean data) {
                            if (code == 0) {
                                setSportType();
                                ToastUtil.showSuccessToast(context);
                            } else {
                                ToastUtil.showFailToast(context);
                            }
                            reflash();
                        }
                    });
                }
            });
        }

        private void setSportType() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                BluetoothLERequestProxy.userSetSportType(Integer.parseInt(setting.getSportType()), bleCallback, gpsStatusListener);
            } else {
                tipFail();
            }
        }


        @Override
        public void reflash() {
            onInitSetting();
            dismissProgressDialog();
        }

        @Override
        public void onInitSetting() {
            btnRun.setBackgroundResource(Integer.parseInt(setting.getSportType()) == 0 ? R.drawable.bg_plan_sport_type_item_click_red : R.drawable.bg_plan_sport_type_item_click_half);
            btnRide.setBackgroundResource(Integer.parseInt(setting.getSportType()) == 1 ? R.drawable.bg_plan_sport_type_item_click_red : R.drawable.bg_plan_sport_type_item_click_half);
        }
    }

    private SportTargetStepSetting sportTargetStepSetting;
    private SportE2TargetSetting sportE2TargetSetting;

    interface Settingable {
        void reflash();

        void onInitSetting();
    }

    private class PaceSpeedSetting implements Settingable {

        private SwitchLayout switchlayout_pace_speed;
        private TextView tvMinPaceSpeed;
        private TextView tvMaxPaceSpeed;

        private void updatePaceSpeedField(final String name, String value) {
            if (ToastUtil.isNotHasNetWorkTips(context)) {
                reflash();
                return;
            }
            switchlayout_pace_speed.process(true);
            InterfaceFactory.modUserExtendField(SportPlanActivity.this, name, value, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int code, String msg, Boolean data) {
                    switchlayout_pace_speed.process(false);
                    if (code == 0) {
                        showSuccessToast();
                        setPaceRemind();
                    } else {
                        ToastUtil.showFailToast(SportPlanActivity.this);
                    }
                    reflash();
                }
            });
        }


        private PaceSpeedSetting() {
            switchlayout_pace_speed = (SwitchLayout) findViewById(R.id.switchlayout_pace_speed);
            tvMinPaceSpeed = (TextView) findViewById(R.id.fragment_sport_plan_tv_min_pace_speed);
            tvMaxPaceSpeed = (TextView) findViewById(R.id.fragment_sport_plan_tv_max_pace_speed);
            tvMinPaceSpeed.setText("12'0\"");
            tvMaxPaceSpeed.setText("1'0\"");
            tvMinPaceSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int timePaceMax = setting.getTimePaceMax();
                    final int timePaceMin = setting.getTimePaceMin();
                    final int minSpeed = 3600 / timePaceMax;
                    final int maxSpeed = 3600 / timePaceMin;

                    PacePickDialog pac = new PacePickDialog(context,
                            5, maxSpeed - 1,
                            getString(R.string.low_pace_speed) + "：");
                    pac.setSelectedValue(minSpeed);
                    pac.setListener(new WheelNumberPickerDialogForFrance.WheelNumberPickerDialogForFranceListener() {

                        @Override
                        public void OnSelected(int value) {
                            if (value == minSpeed) {
                                return;
                            }
                            updatePaceSpeedField("timePaceMax", DataUtils.getPaceForSpeed(value) + "");
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
                    pac.show();
                }
            });
            tvMaxPaceSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int timePaceMax = setting.getTimePaceMax();
                    final int timePaceMin = setting.getTimePaceMin();
                    final int minSpeed = 3600 / timePaceMax;
                    final int maxSpeed = 3600 / timePaceMin;
                    PacePickDialog pac = new PacePickDialog(context,
                            minSpeed + 1, 61,
                            getString(R.string.high_pace_speed) + "：");
                    pac.setSelectedValue(maxSpeed);
                    pac.setListener(new WheelNumberPickerDialogForFrance.WheelNumberPickerDialogForFranceListener() {

                        @Override
                        public void OnSelected(int value) {
                            if (value == maxSpeed) {
                                return;
                            }
                            updatePaceSpeedField("timePaceMin", DataUtils.getPaceForSpeed(value) + "");
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
                    pac.show();
                }
            });
            switchlayout_pace_speed.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
                @Override
                public void onSwitch(SwitchView v, boolean open) {
                    updatePaceSpeedField("hasPaceRemind", userExtendOpen(setting.getHasPaceRemind()) ? "0" : "1");
                }
            });
        }


        private void setPaceRemind() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                BluetoothLERequestProxy.userSetSpeed(userExtendOpen(setting.getHasPaceRemind()), (int) DataUtils.getSpeedForPace(setting.getTimePaceMax()), (int) DataUtils.getSpeedForPace(setting.getTimePaceMin()), bleCallback, gpsStatusListener);
            } else {
                tipFail();
            }
        }


        @Override
        public void onInitSetting() {
            boolean open = userExtendOpen(setting.getHasPaceRemind());
            switchlayout_pace_speed.initTitleAndToggle(getString(R.string.pace_set), open);
            tvMinPaceSpeed.setText(DateUtils.secondsToMMSS(setting.getTimePaceMax()));
            tvMaxPaceSpeed.setText(DateUtils.secondsToMMSS(setting.getTimePaceMin()));
        }

        @Override
        public void reflash() {
            boolean open = userExtendOpen(setting.getHasPaceRemind());
            switchlayout_pace_speed.setChecked(open);
            tvMinPaceSpeed.setText(DateUtils.secondsToMMSS(setting.getTimePaceMax()));
            tvMaxPaceSpeed.setText(DateUtils.secondsToMMSS(setting.getTimePaceMin()));
        }
    }

    private class HeartRateSetting implements Settingable {
        private SwitchLayout switchlayout_hr_alarm;
        private TextView tvMiHeartRate;
        private TextView tvMaxHeartRate;

        private void updateBPMField(final String name, String value) {
            if (ToastUtil.isNotHasNetWorkTips(context)) {
                reflash();
                return;
            }
            switchlayout_hr_alarm.process(true);
            InterfaceFactory.modUserExtendField(SportPlanActivity.this, name, value, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int code, String msg, Boolean data) {
                    switchlayout_hr_alarm.process(false);
                    if (code == 0) {
                        showSuccessToast();
                        setSportHRWarning();
                    } else {
                        ToastUtil.showFailToast(SportPlanActivity.this);
                    }
                    reflash();
                }
            });
        }

        private HeartRateSetting() {
            switchlayout_hr_alarm = (SwitchLayout) findViewById(R.id.switchlayout_hr_alarm);
            switchlayout_hr_alarm.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
                @Override
                public void onSwitch(SwitchView v, boolean isOn) {
                    updateBPMField("hasBpmRemind", userExtendOpen(setting.getHasBpmRemind()) ? "0" : "1");
                }
            });
            tvMiHeartRate = (TextView) findViewById(R.id.fragment_sport_plan_tv_min_hr_alarm);
            tvMaxHeartRate = (TextView) findViewById(R.id.fragment_sport_plan_tv_max_hr_alarm);

            tvMiHeartRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int currMax = setting.getBpmMax();
                    final int currmMin = setting.getBpmMin();

                    minPickerDialog = new WheelNumberPickerDialog(context, 30,
                            (currMax - 9), "bpm")
                            .setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {

                                @Override
                                public void OnSelected(int value) {
                                    if (value == currmMin) {
                                        return;
                                    }
                                    updateBPMField("bpmMin", value + "");
                                }

                                @Override
                                public void OnCancel() {
                                }
                            });
                    minPickerDialog.setSelectedValue(currmMin).show();
                }
            });
            tvMaxHeartRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int currMax = setting.getBpmMax();
                    final int currMin = setting.getBpmMin();
                    maxPickerDialog = new WheelNumberPickerDialog(context, currMin + 10,
                            221, "bpm")
                            .setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {

                                @Override
                                public void OnSelected(int value) {
                                    if (value == currMax) {
                                        return;
                                    }
                                    updateBPMField("bpmMax", value + "");
                                }

                                @Override
                                public void OnCancel() {
                                }
                            });
                    maxPickerDialog.setSelectedValue(currMax).show();
                }
            });
        }

        private WheelNumberPickerDialog minPickerDialog;
        private WheelNumberPickerDialog maxPickerDialog;


        @Override
        public void reflash() {
            boolean open = userExtendOpen(setting.getHasBpmRemind());
            switchlayout_hr_alarm.setChecked(open);
            tvMiHeartRate.setText(setting.getBpmMin() + "bpm");
            tvMaxHeartRate.setText(setting.getBpmMax() + "bpm");
        }

        @Override
        public void onInitSetting() {
            boolean open = userExtendOpen(setting.getHasBpmRemind());
            switchlayout_hr_alarm.initTitleAndToggle(getString(R.string.heart_rate_warning), open);
            tvMiHeartRate.setText(setting.getBpmMin() + "bpm");
            tvMaxHeartRate.setText(setting.getBpmMax() + "bpm");
        }

        private void setSportHRWarning() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                boolean open = userExtendOpen(setting.getHasBpmRemind());
                int bpmMaxInt = setting.getBpmMax();
                BluetoothLERequestProxy.userSetHRWarning(open, setting.getBpmMin(), bpmMaxInt, bleCallback, gpsStatusListener);
            } else {
                tipFail();
            }
        }

        private void show(boolean show) {
            switchlayout_hr_alarm.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    private class AltitudeSetting implements Settingable {

        private TextView btnAltitudeValue;
        private int altitude;
        private RelativeLayout get_alit_Layout;
        private TextView get_alit_tv;
        private ProgressBar get_alit_progress;//获取海拔
        private View layoutAltitudeHeight;
        private boolean isSetGetAli = false;

        private AltitudeSetting() {
            bindControl();
        }

        private WheelNumberPickerDialog dialog;

        private void bindControl() {
            layoutAltitudeHeight = findViewById(R.id.layout_altitude_height);
            get_alit_Layout = (RelativeLayout) findViewById(R.id.fragment_sport_plan_btn_alit);
            get_alit_tv = (TextView) findViewById(R.id.get_alit_tv);
            get_alit_progress = (ProgressBar) findViewById(R.id.get_alit_progress);
            dialog = new WheelNumberPickerDialog(context, -100, 3000, getString(R.string.mile))
                    .setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {
                        @Override
                        public void OnSelected(int value) {
                            if (ToastUtil.isNotHasNetWorkTips(context)) {
                                reflash();
                                return;
                            }
                            showProgressDialog();
                            InterfaceFactory.modUserExtendField(SportPlanActivity.this, "altitude", value + "", new OnRequestListener<Boolean>() {
                                @Override
                                public void onResult(int code, String msg, Boolean data) {
                                    if (code == 0) {
                                        altitude = setting.getAltitude();
                                        setDeviceAlt();
                                        ToastUtil.showSuccessToast(context);
                                    } else {
                                        ToastUtil.showFailToast(context);
                                    }
                                    reflash();
                                }
                            });
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
            btnAltitudeValue = (TextView) findViewById(R.id.fragment_sport_plan_btn_height);
            btnAltitudeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    if (isSetGetAli) {
                        dialog.setSelectedIndex(altitude + 100);
                    } else {
                        dialog.setSelectedIndex(setting.getAltitude() + 100);
                    }
                    dialog.show();
                }
            });

            get_alit_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAltituProgress();
                    location();
                }
            });
            if (AndroidLocationManager.getInstance(context).isLocationing()) {
                showAltituProgress();
            } else {
                showAltituText();
            }
        }

        private void showAltituText() {
            get_alit_Layout.setEnabled(true);
            get_alit_tv.setVisibility(View.VISIBLE);
            get_alit_progress.setVisibility(View.GONE);
        }

        private void showAltituProgress() {
            get_alit_Layout.setEnabled(false);
            get_alit_tv.setVisibility(View.GONE);
            get_alit_progress.setVisibility(View.VISIBLE);
        }


        public void location() {
            AndroidLocationManager.getInstance(context)
                    .setOnLocationListener(new AndroidLocationManager.OnLocationListener() {
                        @Override
                        public void onResult(boolean success, AndroidLocationManager.LocationResultEntry entry) {
                            if (success && entry != null) {
                                AndroidLocationManager.getInstance(context).stop();
                                showSetAltitudeDialog(((int) entry.getAltitute()) + "");
                            } else {
                                ToastUtil.showToastRes(context,
                                        R.string.location_altitude_fail_tips);
                            }
                            stopGpsTimer();
                            showAltituText();
                        }
                    });
            AndroidLocationManager.getInstance(context).startLocation();
            stopGpsTimer();
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Handler handler = new Handler(getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AndroidLocationManager.getInstance(context).stop();
                            showAltituText();
                            ToastUtil.showToastRes(context,
                                    R.string.location_altitude_fail_tips);
                        }
                    });
                }
            };
            timer.schedule(task, 120 * 1000);
        }

        private Timer timer;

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


        private void showSetAltitudeDialog(final String altitude) {

            ShowMsgDialog msgDialog = new ShowMsgDialog(SportPlanActivity.this);
            msgDialog.setMsgText(String.format(
                    ResourceUtil.getString(context, R.string.altitude_dialog_tips),
                    altitude));
            msgDialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {

                @Override
                public void onEnsure() {
                    if (ToastUtil.isNotHasNetWorkTips(context)) {
                        reflash();
                        return;
                    }
                    InterfaceFactory.modUserExtendField(
                            getApplicationContext(), "altitude", altitude,
                            new OnRequestListener<Boolean>() {

                                @Override
                                public void onResult(int code, String msg,
                                                     Boolean data) {
                                    if (code == 0 && data) {
                                        setDeviceAlt();
                                    } else {
                                        ToastUtil.showToastRes(
                                                context,
                                                R.string.tips_setting_fail);

                                    }
                                }
                            });
                }
            });
            msgDialog.show();
        }


        @Override
        public void reflash() {
            btnAltitudeValue.setText(setting.getAltitude() + "");
            dismissProgressDialog();
        }

        private void showAltitudeHeight(boolean show) {
            layoutAltitudeHeight.setVisibility(show ? View.VISIBLE
                    : View.GONE);
        }

        private void setDeviceAlt() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                BluetoothLERequestProxy.userSetAltitute(setting.getAltitude(), bleCallback, gpsStatusListener);
            } else {
                tipFail();
            }
        }

        @Override
        public void onInitSetting() {
            reflash();
        }
    }

    @Override
    protected void btnRightClick() {
        super.btnRightClick();
        if (BLEManagerProxy.getInstance().isChannelWriteEnable() && currWatch != null) {
            SyncDialog.showSportPlanSyncDialog(this, currWatch, mLoginEntity);
        } else {
            ToastUtil.showToastRes(this, R.string.tips_unconnected);
        }
    }

    private void showSuccessToast() {
        ToastUtil.showToastRes(context, R.string.tips_setting_success);
    }

    private void showTips() {
        ToastUtil.showToast(context, R.drawable.icon_set_success, R.string.tips_setted);
    }

    private void tipFail() {
        ToastUtil.showToast(context, R.drawable.icon_set_fail, R.string.tips_set_faild);
    }

    private void tipSetWatchFail() {
        ToastUtil.showToast(context, R.drawable.icon_set_fail, R.string.tips_set_sync_watch_faild);
    }

    private OnBleRequestCallback<Boolean> bleCallback = new OnBleRequestCallback<Boolean>() {

        @Override
        public void onCallback(int state, Boolean data) {
            if (state == 0 && data != null && data) {
                showTips();
            } else {
                tipSetWatchFail();
            }
        }
    };

    private BluetoothLERequestProxy.OnGpsStatusListener gpsStatusListener = new BluetoothLERequestProxy.OnGpsStatusListener() {
        @Override
        public void onGpsOpen() {
            tipGpsOpen();
        }
    };

    private void tipGpsOpen() {
        ToastUtil.showToast(context, R.drawable.icon_set_fail, R.string.tips_gpsopen);
    }

    private class KMRemindSetting implements Settingable {
        private SwitchLayout btnKMPaceSwitch;

        private KMRemindSetting() {
            bindControl();
        }

        private void bindControl() {
            btnKMPaceSwitch = (SwitchLayout) findViewById(R.id.switchlayout_kmremind);
            btnKMPaceSwitch
                    .setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {

                        @Override
                        public void onSwitch(SwitchView v, boolean open) {
                            ShareData.setKMPaceRemind(context, open);
                            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                                BluetoothLERequestProxy.userSet1KMRemind(open, bleCallback, gpsStatusListener);
                            } else {
                                tipFail();
                            }
                            reflash();
                        }
                    });
        }

        @Override
        public void reflash() {
            boolean open = ShareData.getKMPaceRemind(context);
            btnKMPaceSwitch.setChecked(open);
        }

        @Override
        public void onInitSetting() {
            boolean open = ShareData.getKMPaceRemind(context);
            btnKMPaceSwitch.initTitleAndToggle(
                    getString(R.string.every_km_remind), open);
        }

        private void show(boolean show) {
            btnKMPaceSwitch.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private class AutoKmCheckinSetting implements Settingable {
        private SwitchLayout switchlayout_auto_checkin;

        private void updateAutoKmCheckinField(final String name, String value) {
            if (ToastUtil.isNotHasNetWorkTips(context)) {
                reflash();
                return;
            }
            switchlayout_auto_checkin.process(true);
            InterfaceFactory.modUserExtendField(SportPlanActivity.this, name, value, new OnRequestListener<Boolean>() {
                @Override
                public void onResult(int code, String msg, Boolean data) {
                    switchlayout_auto_checkin.process(false);
                    if (code == 0) {
                        showSuccessToast();
                        setDeviceAutoCheckin();
                    } else {
                        ToastUtil.showFailToast(SportPlanActivity.this);
                    }
                    reflash();
                }
            });
        }


        private AutoKmCheckinSetting() {
            switchlayout_auto_checkin = (SwitchLayout) findViewById(R.id.switchlayout_auto_checkin);
            switchlayout_auto_checkin.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
                @Override
                public void onSwitch(SwitchView v, boolean isOn) {
                    updateAutoKmCheckinField("hasAutoLap", userExtendOpen(setting.getHasAutoLap()) ? "0" : "1");
                }
            });

            datePickerDialog = new WheelFloatPickerDialog(context)
                    .setListener(new WheelFloatPickerDialog.WheelFloatPickerDialogListener() {
                        @Override
                        public void OnSelected(float value) {
                            updateAutoKmCheckinField("autoLap", value + "");
                        }

                        @Override
                        public void OnCancel() {
                        }
                    });
            switchlayout_auto_checkin.setValueOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog.setSelectedValue(setting.getAutoLap());
                    datePickerDialog.show();
                }
            });
        }

        private WheelFloatPickerDialog datePickerDialog;


        @Override
        public void onInitSetting() {
            boolean open = userExtendOpen(setting.getHasAutoLap());
            switchlayout_auto_checkin.initTitleAndToggle(getString(R.string.auto_lap), setting.getAutoLap() + "KM", open);
        }

        @Override
        public void reflash() {
            boolean open = userExtendOpen(setting.getHasAutoLap());
            switchlayout_auto_checkin.setChecked(open);
            switchlayout_auto_checkin.setTextValue(setting.getAutoLap() + "KM");
        }

        private void setDeviceAutoCheckin() {
            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                BluetoothLERequestProxy.userSetAutoKMCheckin(userExtendOpen(setting.getHasAutoLap()), setting.getAutoLap(), bleCallback, gpsStatusListener);
            } else {
                tipFail();
            }
        }

        public void show(boolean show) {
            switchlayout_auto_checkin.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private LoginEntity mLoginEntity;

    private WatchEntity currWatch;
    private View layout_gwatch_valid;
    private View layout_gwatch_valid2;
    private View refreshSign;


}

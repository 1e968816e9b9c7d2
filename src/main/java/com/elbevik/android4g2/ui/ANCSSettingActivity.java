package com.elbevik.android4g2.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.ANCSEntity;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.widget.SwitchLayout;
import com.elbevik.android4g2.widget.SwitchView;
import com.elbevik.android4g2.widget.ToastUtil;

public class ANCSSettingActivity extends ActivityBase
        implements com.elbevik.android4g2.widget.SwitchView.OnSwitchClickListener{

    private SwitchLayout sw_linked_in;
    private SwitchLayout sw_line;
    private SwitchLayout sw_what_app;
    private SwitchLayout sw_skype;
    private SwitchLayout sw_other;
    private SwitchLayout sw_message;
    private SwitchLayout sw_wechat;
    private SwitchLayout sw_qq;
    private SwitchLayout sw_phone;
    private LoginEntity mLoginEntity;
    private Handler mSendBleHandler;
    private UserExtend setting;
    private IncomingCallAlertSetting incomingCallAlertSetting;
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    private BluetoothDeviceSearchResult curDevice;
    private boolean isOpenNotificationPermission = false;

    private OnRequestListener<LoginEntity> loginEntityListener = new OnRequestListener<LoginEntity>() {
        @Override
        public void onResult(int result, String message, LoginEntity session) {
            if (result == 0) {
                mLoginEntity = session;
                initData();
            }
        }
    };

    private OnDeviceConnectListener deviceListener = new OnDeviceConnectListener() {
        @Override
        public void onConnect(int result, BluetoothDeviceSearchResult device) {
            if (result == 0) {
                refreshUi(device);
            } else {
                mSendBleHandler.removeMessages(0);
                mSendBleHandler.removeMessages(1);
            }
        }
    };
    private boolean is917ThirdPartAncs = false;

    private boolean isOneItem = false;
    private void refreshUi(BluetoothDeviceSearchResult proxyDevice) {
        curDevice = proxyDevice;
        isOneItem = (!WatchUtils.isCseries(curDevice.getRealType()) && !WatchUtils.isProtoBufProtocol(curDevice.getRealType()));
        boolean isOtherNotify = WatchUtils.isSupportOtherNotify(curDevice.getRealType());
        showOrHidOtherNotify(isOneItem || !isOtherNotify ? false :true);
        onlyShowIncallItem(isOneItem);
        showOtherItem(WatchUtils.is917(curDevice.getRealType()));
        boolean isDafit = WatchUtils.isDaFit(curDevice);
        showOtheNotifyItem(isDafit);
        if (isOneItem) {
            initData();
        }

    }
    private void showOtherItem(boolean is917) {
        sw_other.setVisibility(is917 ? View.VISIBLE: View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ancssetting);
        curDevice = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
        if (curDevice != null) {
            isOneItem = (!WatchUtils.isCseries(curDevice.getRealType()) && !WatchUtils.isProtoBufProtocol(curDevice.getRealType()));
        }
        sw_linked_in = (SwitchLayout)findViewById(R.id.sw_linked_in);
        sw_linked_in.initTitleAndToggle("LinkedIn", ShareData.hasOpenLinkedIn(ANCSSettingActivity.this));
        sw_linked_in.setOnSwitchClickListener(this);

        sw_line = (SwitchLayout)findViewById(R.id.sw_line);
        sw_line.initTitleAndToggle("Line", ShareData.hasOpenLine(ANCSSettingActivity.this));
        sw_line.setOnSwitchClickListener(this);

        sw_what_app = (SwitchLayout)findViewById(R.id.sw_what_app);
        sw_what_app.initTitleAndToggle("WhatApp", ShareData.hasOpenWhatApp(ANCSSettingActivity.this));
        sw_what_app.setOnSwitchClickListener(this);

        sw_skype = (SwitchLayout)findViewById(R.id.sw_skype);
        sw_skype.initTitleAndToggle("Skype", ShareData.hasOpenSkype(ANCSSettingActivity.this));
        sw_skype.setOnSwitchClickListener(this);

        sw_other = (SwitchLayout) findViewById(R.id.sw_other);
        sw_other.initTitleAndToggle("Other", ShareData.hasOpenOther(ANCSSettingActivity.this));
        sw_other.setOnSwitchClickListener(this);

        sw_message = (SwitchLayout)findViewById(R.id.sw_message);
        sw_message.initTitleAndToggle(getString(R.string.ancs_Message), ShareData.hasOpenANCSMessage(ANCSSettingActivity.this));
        sw_message.setOnSwitchClickListener(this);
        sw_wechat = (SwitchLayout)findViewById(R.id.sw_wechat);
        sw_wechat.initTitleAndToggle(getString(R.string.ancs_Wechat), ShareData.hasOpenANCSWechat(ANCSSettingActivity.this));
        sw_wechat.setOnSwitchClickListener(this);

        sw_qq = (SwitchLayout)findViewById(R.id.sw_qq);
        sw_qq.initTitleAndToggle(getString(R.string.ancs_QQ), ShareData.hasOpenANCSQQ(ANCSSettingActivity.this));
        sw_qq.setOnSwitchClickListener(this);
        if (curDevice != null) {
            boolean isOtherNotify = WatchUtils.isSupportOtherNotify(curDevice.getRealType());
            showOrHidOtherNotify(isOneItem || !isOtherNotify ? false :true);
            onlyShowIncallItem(isOneItem);
            boolean isDafit = WatchUtils.isDaFit(curDevice);
            showOtheNotifyItem(isDafit);
        }

        mSendBleHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    ANCSEntity entity = new ANCSEntity();
                    entity.setCallIsOpen(sw_phone.isChecked());
                    entity.setMsgIsOpen(sw_message.isChecked());
                    entity.setWechatIsOpen(sw_wechat.isChecked());
                    entity.setQQIsOpen(sw_qq.isChecked());
                    entity.setLinkedInIsOpen(sw_linked_in.isChecked());
                    entity.setLineIsOpen(sw_line.isChecked());
                    entity.setWhatAppIsOpen(sw_what_app.isChecked());
                    entity.setSkypeIsOpen(sw_skype.isChecked());
                    entity.setOthersIsOpen(sw_other.isChecked());
                    entity.setIs917ThirdPartAncs(is917ThirdPartAncs);
                    if (curDevice != null && WatchUtils.isDaFit(curDevice)) {
                        changeSettings();
                    } else {
                        LogPrinter.i("ANCSSettingActivity userANCSSet ancsEntity :" + entity.toString());
                        BluetoothLERequestProxy.userANCSSet(entity, new OnBleRequestCallback<Boolean>() {
                            @Override
                            public void onCallback(int result, Boolean source) {
                                if (result == 0 && source != null && source) {
                                    changeSettings();
                                } else {
                                    tipUnSyncToWatch();
                                }
                            }
                        });
                    }
                }
            }
        };
        InterfaceFactory.regLoginEntityListener(this, loginEntityListener);
        BLEManagerProxy.getInstance().registerGlobalListener(deviceListener);
    }

    private void changeSettings() {
        tipWatchSetSuccess();
        ShareData.setANCSPhone(this, sw_phone.isChecked());
        ShareData.setANCSMessage(this, sw_message.isChecked());
        ShareData.setANCSWechat(this, sw_wechat.isChecked());
        ShareData.setANCSQQ(this, sw_qq.isChecked());
        ShareData.setANCSLinkedIn(this, sw_linked_in.isChecked());
        ShareData.setANCSLine(this, sw_line.isChecked());
        ShareData.setANCSWhatApp(this, sw_what_app.isChecked());
        ShareData.setANCSSkype(this, sw_skype.isChecked());
        ShareData.setANCSOther(this, sw_other.isChecked());
    }

    private void showOtheNotifyItem(boolean isDafit) {
        if (isDafit) {
            onlyShowIncallItem(false);
            sw_line.setVisibility(View.VISIBLE);
            sw_what_app.setVisibility(View.VISIBLE);
            sw_skype.setVisibility(View.VISIBLE);
        }
    }

    public void showOrHidOtherNotify(boolean showNoti) {
        sw_linked_in.setVisibility(showNoti?View.VISIBLE:View.GONE);
        sw_line.setVisibility(showNoti?View.VISIBLE:View.GONE);
        sw_what_app.setVisibility(showNoti?View.VISIBLE:View.GONE);
        sw_skype.setVisibility(showNoti?View.VISIBLE:View.GONE);
    }

    public void onlyShowIncallItem(boolean isFlag) {
        sw_message.setVisibility(isFlag ? View.GONE :View.VISIBLE);
        sw_wechat.setVisibility(isFlag?View.GONE :View.VISIBLE);
        sw_qq.setVisibility(isFlag?View.GONE:View.VISIBLE);
    }

    private void tipWatchSetSuccess() {
        ToastUtil.showToast(context, R.drawable.icon_set_success, R.string.tips_setted);
    }

    private void tipUnSyncToWatch() {
        ToastUtil.showToast(context, R.drawable.icon_set_fail, R.string.tips_set_sync_watch_faild);
    }

    @Override
    public void onSwitch(com.elbevik.android4g2.widget.SwitchView switchView, boolean isChecked) {
        if (!isEnabled()) {
            ToastUtil.showToastRes(context, R.string.notification_ability_open);
            openNotificationAccess();
        } else {
            mSendBleHandler.removeMessages(0);
            mSendBleHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private boolean isEnabled() {
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(),
                ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void openNotificationAccess() {
        if (curDevice == null) {
            return;
        }
        if (WatchUtils.isDaFit(curDevice)) {
            openNoti = true;
        }
        startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    private boolean openNoti = false;
    @Override
    public void onResume() {
        super.onResume();
        if (curDevice != null) {
            if (WatchUtils.isDaFit(curDevice)) {
                if (openNoti) {
                    startService(new Intent(this, NotificationService.class));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (curDevice == null) {
            return;
        } else {
            if (WatchUtils.isDaFit(curDevice)) {
                if (openNoti) {
                    startService(new Intent(this, NotificationService.class));
                }
            }
        }
    }

    private void tipSetSuccess() {
        ToastUtil.showToastRes(this, R.string.tips_setting_success);
    }

    private void tipSetToWatchFail() {
        ToastUtil.showToast(this, R.drawable.icon_set_fail, R.string.tips_set_faild);
    }
    private boolean userExtendOpen(String item) {
        return UserExtend.isOpen(item);
    }

    private void initData() {
        setting = AppStudio.getInstance().getLoginEntity().getUserExtend();
        incomingCallAlertSetting = new IncomingCallAlertSetting();
        incomingCallAlertSetting.show(true);
    }

    private class IncomingCallAlertSetting implements PersonalRemindActivity.Settingable {

        @Override
        public void reflash() {
            sw_phone.setChecked(userExtendOpen(setting.getHasIncomingCall()));

        }

        @Override
        public void show(boolean isShow) {
            sw_phone.setVisibility(isShow ? View.VISIBLE :View.GONE);
        }

        public IncomingCallAlertSetting() {
            sw_phone = (SwitchLayout) findViewById(R.id.sw_phone);
            if (isOneItem) {
                if (curDevice != null && WatchUtils.isDaFit(curDevice)) {
                    sw_phone.initTitleAndToggle(getString(R.string.text_incall), ShareData.hasOpenANCSPhone(ANCSSettingActivity.this));

                } else {
                    sw_phone.initTitleAndToggle(getString(R.string.text_incall), userExtendOpen(setting.getHasIncomingCall()));
                }
            } else {
                sw_phone.initTitleAndToggle(getString(R.string.text_incall), ShareData.hasOpenANCSPhone(ANCSSettingActivity.this));
            }
            sw_phone.setOnSwitchClickListener(new com.elbevik.android4g2.widget.SwitchView.OnSwitchClickListener() {
                @Override
                @SuppressWarnings(value = {"unchecked"})
                public void onSwitch(SwitchView switchView, boolean isOn) {
                    if (isOneItem && (curDevice == null || !WatchUtils.isDaFit(curDevice))) {
                        if (ToastUtil.isNotHasNetWorkTips(ANCSSettingActivity.this)) {
                            reflash();
                            return;
                        }
                        sw_phone.process(true);
                        InterfaceFactory.modUserExtendField(ANCSSettingActivity.this,
                                "hasIncomingCall",
                                userExtendOpen(setting.getHasIncomingCall()) ? "0" : "1", new OnRequestListener<Boolean>() {
                                    @Override
                                    public void onResult(int result, String message, Boolean source) {
                                        sw_phone.process(false);
                                        if (result == 0) {
                                            tipSetSuccess();
                                            if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                                                BluetoothLERequestProxy.userOpenCall(userExtendOpen(setting.getHasIncomingCall()), bleCallback);
                                            } else {
                                                tipSetToWatchFail();
                                            }
                                        } else {
                                            ToastUtil.showFailToast(ANCSSettingActivity.this);
                                        }
                                        reflash();
                                    }
                                });
                    } else {
                        ANCSSettingActivity.this.onSwitch(switchView, isOn);
                    }
                }
            });
        }

        @Override
        public void onInitSetting() {

        }
    }

    private OnBleRequestCallback<Boolean> bleCallback = new OnBleRequestCallback<Boolean>() {
        @Override
        public void onCallback(int result, Boolean source) {
            if (result == 0 && source != null && source) {
                tipWatchSetSuccess();
            } else {
                tipUnSyncToWatch();
            }
        }
    };
}

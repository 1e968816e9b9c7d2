package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.ota.OTAHelper;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.widget.ToastUtil;

import q.rorbin.badgeview.QBadgeView;

//系统设置界面

public class SystemSettingActivity extends ActivityBase implements View.OnClickListener, OnDeviceConnectListener {

    private View layout_ota, layout_reset;
    private ShowMsgDialog dialog;
    private BluetoothDeviceSearchResult currDevice;

    private LoginEntity mLoginEntity;

    private OnRequestListener<LoginEntity> loginEntityOnRequestListener = new OnRequestListener<LoginEntity>() {
        @Override
        public void onResult(int result, String reason, LoginEntity re) {
            mLoginEntity = re;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        boolean junm = getIntent().getBooleanExtra("mHaveNewOta", false);
        layout_ota = findViewById(R.id.layout_ota);
        if (junm) {
            TextView tv_ble_code = findViewById(R.id.tv_ble_code);
            QBadgeView badge = new QBadgeView(this);
            badge.bindTarget(tv_ble_code)
                    .setBadgeGravity(8388661)
                    .setBadgeText("");
        }
        layout_reset = findViewById(R.id.layout_reset);
        layout_ota.setOnClickListener(this);
        layout_reset.setOnClickListener(this);
        InterfaceFactory.regLoginEntityListener(this, loginEntityOnRequestListener);
        BLEManagerProxy.getInstance().registerGlobalListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        InterfaceFactory.removeLoginEntityListener(loginEntityOnRequestListener);
        BLEManagerProxy.getInstance().removeGlobalListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!BLEManagerProxy.getInstance().isChannelWriteEnable()) {
            Toast.makeText(this, R.string.tips_unconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.layout_ota:
                checkOTA();
                break;
            case R.id.layout_reset:
                dialog = new ShowMsgDialog(this);
                dialog.setMsgDialogTitle(getResources().getString(R.string.reset_device));
                dialog.setMsgText(getString(R.string.text_device_reset));
                dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
                    @Override
                    public void onEnsure() {
                        performResetDevice();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void performResetDevice() {
        showProgressDialog();
        BluetoothLERequestProxy.resetDevice(new OnBleRequestCallback<Boolean>() {
            @Override
            public void onCallback(int result, Boolean re) {
                dismissProgressDialog();
                ToastUtil.showToastRes(SystemSettingActivity.this, result == 0 ? R.string.text_device_reseted : R.string.text_device_reset_failed);
            }
        });
    }

    public static void show(boolean who, Context c) {
        Intent intent = new Intent(c, SystemSettingActivity.class);
        intent.putExtra("mHaveNewOta", who);
        c.startActivity(intent);
    }

    private void checkOTA() {
        if (currDevice == null) {
            ToastUtil.showToastRes(this, R.string.unknown_device);
            return;
        }

        OTAHelper.getInstance().initOTAHelper(this, currDevice);
        OTAHelper.getInstance().startCheck();
    }

    @Override
    public void onConnect(int status, BluetoothDeviceSearchResult result) {
        currDevice = result;
        // status 0 means connected
        if (status == 0) {
            boolean in = WatchUtils.supportReset(result.getRealType());
            layout_reset.setVisibility(in ? View.VISIBLE : View.GONE);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            layout_reset.setVisibility(View.GONE);
        }
    }
}

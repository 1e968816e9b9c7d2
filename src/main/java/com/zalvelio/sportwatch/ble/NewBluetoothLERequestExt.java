package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewUserInfoSetAction;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserInfoEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.widget.ToastUtil;

public class NewBluetoothLERequestExt {
	
	
	// 同步时间
	protected static void syncProtoBufTime() {
		BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>() {
            @Override
            public void onCallback(int status, Boolean t) {
                if (status == 0) {
                    ToastUtil.showToastRes(AppStudio.getInstance(), R.string.set_time_success);
                }
            }
        });
    }
	
	protected static boolean syncUserInfoSet(UserInfoEntity userInfoEntity, OnBleRequestCallback<Boolean> OnBleRequestCallback) {
    	BluetoothDeviceSearchResult bluetoothDeviceSearchResult = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if(bluetoothDeviceSearchResult != null && bluetoothDeviceSearchResult.isE2Protocol()) {
			NewUserInfoSetAction userInfoSetAction = NewUserInfoSetAction.newInstance(userInfoEntity);
			userInfoSetAction.setOnBleRequestCallback(OnBleRequestCallback);
			return BLEManager.getInstance().writeToWatch(userInfoSetAction);
		} else {
			OnBleRequestCallback.onCallback(-1, false);
			return false;
		}
	}

	protected static boolean syncPersonRemind(LoginEntity loginEntity, OnBleProgressListener blelistener) {
		HttpEnvironment.getInstance().submit(new NewPersonRemindRunnable(loginEntity, blelistener));
		return true;
	}


	protected static boolean syncProtoBufProtocolSportPlan(LoginEntity loginEntity, OnBleProgressListener blelistener) {
		HttpEnvironment.getInstance().submit(new SportPlanRunnable(loginEntity, blelistener));
		return true;
	}
	
}

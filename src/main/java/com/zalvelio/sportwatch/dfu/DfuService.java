package com.zalvelio.sportwatch.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 固件升级(Nordic DFU), 通知点开后进入 NotificationActivity
 */
public class DfuService extends DfuBaseService {

	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return NotificationActivity.class;
	}
}

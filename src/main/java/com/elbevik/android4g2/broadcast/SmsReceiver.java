package com.elbevik.android4g2.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.ResourceUtil;

public class SmsReceiver extends BroadcastReceiver {
	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private OnSmsReceiverListener mOnSmsReceiverListener;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			LogPrinter.e("new msg");
			try {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {

					Object[] pdus = (Object[]) bundle.get("pdus");
					SmsMessage[] msgs = new SmsMessage[pdus.length];
					for (int i = 0; i < pdus.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					}
					for (SmsMessage curMsg : msgs) {
						parseMsg(context, curMsg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// Extracts the 4-digit verification code that follows the code prefix in the app's SMS
	private void parseMsg(Context context, SmsMessage curMsg) {
		try {
			String body = curMsg.getDisplayMessageBody();
			int appNameIndex = body.indexOf(ResourceUtil.getString(context, R.string.app_name_sms));
			if (appNameIndex != -1) {
				String validCodeFormat = ResourceUtil.getString(context, R.string.format_validcode);
				if (body.indexOf(validCodeFormat) != -1) {
					int vCodeIndex = body.indexOf(validCodeFormat) + validCodeFormat.length();
					String vCode = body.substring(vCodeIndex, vCodeIndex + 4);
					if (mOnSmsReceiverListener != null && !TextUtils.isEmpty(vCode) && vCode.matches("\\d{4}")) {
						mOnSmsReceiverListener.onSms(vCode);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnSmsReceiverListener(OnSmsReceiverListener listener) {
		mOnSmsReceiverListener = listener;
	}

	public interface OnSmsReceiverListener {
		public void onSms(String validCode);
	}
}

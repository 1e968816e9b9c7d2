package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

import java.text.ParseException;
import java.util.Locale;

/**
 * The watch's clock: "RTIME" is answered as TimeSetAction writes it ("TIME", year, month, day, hour,
 * minute, second, 24-hour flag, time zone); it is normal when within two minutes of the phone's.
 */
public class ReadTimeAction extends BaseAction<TimeHolder> {

	private TimeHolder holder;

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for (int i = 0; i < 5; i++) {
			bodyData[i] = (byte) "RTIME".charAt(i);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] data) {
		return BleUtils.byteArrayToString(data, 4).equals("TIME");
	}

	@Override
	public void onParserResultData(byte[] data) {
		String time = String.format(Locale.ENGLISH, "%02d%02d%02d%02d%02d%02d", ByteUtil.getShortReverse(data, 4) % 100,
				data[6], data[7], data[8], data[9], data[10]);
		holder = new TimeHolder();
		holder.setTime(time);
		holder.setTimeZone(ByteUtil.getShort(data, 12));
		try {
			long diff = BleUtils.getFormatter("yyMMddHHmmss").parse(time).getTime() - System.currentTimeMillis();
			holder.setTimeNor(Math.abs(diff) < 2 * 60 * 1000);
		} catch (ParseException e) {
			holder.setTimeNor(false);
		}
	}

	@Override
	protected void notifyResult() {
		callbackResultSuccess(holder);
	}
}

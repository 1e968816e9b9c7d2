package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//设置时间.
public class TimeSetAction extends BaseAction<Boolean> {
    private boolean isSetOk = false;
    private int index = 0;
    private boolean is24Hour = false;
    private BluetoothDeviceSearchResult result;

    private TimeSetAction() {
    }

    public static TimeSetAction newInstance(boolean is24Hour, BluetoothDeviceSearchResult avDevice) {
        TimeSetAction job = new TimeSetAction();
        job.is24Hour = is24Hour;
        job.result = avDevice;
        return job;
    }

    @Override
    public void onPrepareBodyData(byte[] data1) {
        for (int i = 0; i < "TIME".length(); i++) {
            data1[i] = (byte) "TIME".charAt(i);
        }
        index = 4;

        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        LogPrinter.i("date :" + date);

        BleUtils.putShortReverse(data1, Short.parseShort(date.substring(0, 4)), index);
        index += 2;
        for (int i = 4; i < date.length(); i = i + 2) {
            putTime(data1, date, i, i + 2);
        }
        data1[index] = BleUtils.int2Byte(is24Hour ? 1 : 0);
        index++;
        ByteUtil.putShort(data1, (short) BleUtils.getTimeZoneInt(), index);
        index += 2;
        data1[index] = (byte) 'E';
        index += 1;
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        data1[index] = (BleUtils.int2Byte(hour));
        index++;
        data1[index] = (BleUtils.int2Byte(minute));
        index++;
        data1[index] = (BleUtils.int2Byte(second));
        index++;
        //语言.
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            data1[index] = 'C'; //中文.
        }else {
            boolean isCe = result != null ? result.getRealType().equals("944") : false;
            if (isCe) {
                if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                    data1[index] = 'E'; //英文
                } else {
                    data1[index] = 'F';
                }
            }else {
                data1[index] = 'E'; //英文
            }
        }
    }

    @Override
    public void onParserResultData(byte[] data) {
        isSetOk = true;
    }

    @Override
    public boolean isValidResultCode(byte[] bytes) {
        return true;
    }

    private void putTime(byte[] data, String date, int start, int end) {
        String dateStr = date.substring(start, end);
        data[index] = BleUtils.int2Byte(Integer.parseInt(dateStr));
        index++;
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }
}

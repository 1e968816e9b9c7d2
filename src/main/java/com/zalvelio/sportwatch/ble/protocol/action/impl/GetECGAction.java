package com.zalvelio.sportwatch.ble.protocol.action.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.ECGData;
import com.zalvelio.sportwatch.ble.protocol.action.entity.ECGValueEntity;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One ECG measurement: "ECG" is answered by "ECG" and ten values (heart rate index, quality and
 * value, skin contact index, quality and value, ECG index, quality, number of samples, blood
 * pressure), then by "EV" packets, each with its number and up to eight samples (short) 4 ms apart.
 */
public class GetECGAction extends BaseAction<ECGData> {

	private static final int SAMPLE_MS = 4;
	private ECGData data;
	private final List<ECGValueEntity> values = new ArrayList<ECGValueEntity>();

	private GetECGAction() {
	}

	public static GetECGAction newInstance() {
		return new GetECGAction();
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		for (int i = 0; i < 3; i++) {
			bodyData[i] = (byte) "ECG".charAt(i);
		}
	}

	@Override
	public boolean isValidResultCode(byte[] value) {
		String prefix = BleUtils.byteArrayToString(value, 3);
		return prefix.equals("ECG") || prefix.startsWith("EV");
	}

	@Override
	public void onParserResultData(byte[] value) {
		if (BleUtils.byteArrayToString(value, 3).equals("ECG")) {
			data = new ECGData();
			data.setHrIndex(BleUtils.byte2Int(value[3]));
			data.setHrQuality(BleUtils.byte2Int(value[4]));
			data.setHrValue(BleUtils.byte2Int(value[5]));
			data.setSkinIndex(BleUtils.byte2Int(value[6]));
			data.setSkinQuality(BleUtils.byte2Int(value[7]));
			data.setSkinValue(BleUtils.byte2Int(value[8]));
			data.setEcgIndex(BleUtils.byte2Int(value[9]));
			data.setEcgQuality(BleUtils.byte2Int(value[10]));
			data.setEcgMValue(BleUtils.byte2Int(value[11]));
			data.setEcgBpValue(BleUtils.byte2Int(value[12]));
		} else if (data != null) {
			int first = BleUtils.byte2Int(value[2]) * 8;
			for (int i = 0; i < 8 && first + i < data.getEcgMValue() && 3 + i * 2 + 1 < value.length; i++) {
				values.add(new ECGValueEntity((long) (first + i) * SAMPLE_MS, ByteUtil.getShort(value, 3 + i * 2)));
			}
			callbackProgressChanged(values.size() * 100 / data.getEcgMValue());
		}
	}

	@Override
	protected boolean isGoon() {
		return data == null || values.size() < data.getEcgMValue();
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

	@Override
	public void readyWrite() {
		data = null;
		values.clear();
		super.readyWrite();
	}

	@Override
	protected void notifyResult() {
		if (data == null) {
			callbackResultFail();
			return;
		}
		data.setEcgValueEntityList(new ArrayList<ECGValueEntity>(values));
		callbackResultSuccess(data);
	}
}

package com.zalvelio.sportwatch.ble.protocol.action.step;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetFileStepDataMissPagAction extends
        BaseAction<HashMap<String, List<Integer>>> {

	private HashMap<String, List<Integer>> reviceMap = new HashMap<String, List<Integer>>();
	private int packageSum = 0;
	private int missPackageSum;

	// miss 起始地址
	private int startMissPackageIndex = 0;
	// miss 结束地址
	private int endMissPackageIndex = 0;
	private boolean isSseries = false;

	protected GetFileStepDataMissPagAction(boolean isSseries) {
		setAction(7);
		this.isSseries = isSseries;
	}


	@Override
	public void onPrepareBodyData(byte[] value) {
		value[0] = 'C';
		value[1] = 0x13;
		for (int i = startMissPackageIndex; i <= endMissPackageIndex; i++) {
			value[i - startMissPackageIndex + 2] = (byte) i;
		}
	}

	public byte[] mergeMisPkg(byte[] options) {
		byte[] data = new byte[20];
		data[0] = 'C';
		data[1] = isSseries?(byte)0x03 : 0x13;
		System.arraycopy(options, 0, data, 2, options.length);
		return data;
	}

	@Override
	public void onParserResultData(byte[] value) {
        String prefix = BleUtils.byteArrayToString(value, 1);
        LogPrinter.i("prefix :" + prefix);
        if("P".equals(prefix)) {
        	packageSum++;
            LogPrinter.i("packageSum :" + packageSum);
            int packageNo = BleUtils.byteToHexInt(value[1]);
            List<Integer> items = new ArrayList<>(18);
			for (int i = 2; i < value.length; i++) {
				items.add(BleUtils.byte2Int(value[i]));
			}

            reviceMap.put("" + packageNo, items);

			LogPrinter.i("reviceMap :" + reviceMap);
        }else{
			if("FILENAMEERROR".equals(
	                BleUtils.byteArrayToString(value, 13))){
				callbackResultFail();
			}
		}
		
	}

	@Override
	protected boolean isGoon() {
		LogPrinter.i("packageSum :" + packageSum + " ,missPackageSum :" + missPackageSum);
		return packageSum != missPackageSum;
	}

	@Override
	public void readyWrite() {
		packageSum = 0;
		reviceMap.clear();
	}

	@Override
	protected void notifyResult() {
		LogPrinter.i("notifyResult reviceMap :" + reviceMap);
		callbackResultSuccess(reviceMap);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

	@Override
	public boolean isValidResultCode(byte[] value) {
		return true;
	}
}

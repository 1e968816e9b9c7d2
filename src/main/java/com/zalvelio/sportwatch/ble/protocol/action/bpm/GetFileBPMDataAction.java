package com.zalvelio.sportwatch.ble.protocol.action.bpm;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * BPM数据获取Action
 *
 */
public class GetFileBPMDataAction extends BaseAction<FileBPMDataHolder> {

	private int packageSum;
	private FileBPMDataHolder mFileDataHolder;
	private FileBPMNameHolder mHolder;
	private byte[] lastMisData;
	private int retry;
	
	private final int MAX_PAGE = 240;
	
	private GetFileBPMDataAction() {
		super();
		
		packageSum = 0;
		retry = 0;
		
		setAction(4);
		mFileDataHolder = new FileBPMDataHolder();
	}

	@Override
	public boolean isValidResultCode(byte[] data) {

		if("FILENAMEERROR".equals(BleUtils.byteArrayToString(data, 13))){
			return false;
		}
		
		String prefix = BleUtils.byteArrayToString(data, 1);
		return "P".equals(prefix);
	}

	@Override
	public void onPrepareBodyData(byte[] bodyData) {
		bodyData[0] = 'C';
		bodyData[1] = '"';
		System.arraycopy(mHolder.getFileNameCode(), 0, bodyData, 2, 5);
	}
	
	@Override
	protected boolean isGoon() {
		boolean goon = packageSum < MAX_PAGE;
		if(!goon){
			LogPrinter.i("isGoon :"+ goon);
		}
		return goon;
	}

	@Override
	public void onParserResultData(byte[] data) {
		String prefix = BleUtils.byteArrayToString(data, 1);
		LogPrinter.i( "prefix :"+ prefix);
		
		if("P".equals(prefix)){
			int pkg = BleUtils.byteToHexInt(data[1]);
			if(!mFileDataHolder.containPackageNo(""+pkg)){
				List<Integer> udpdataList = new ArrayList<Integer>(18);
				LogPrinter.i("BPM : data :" + BleUtils.byteArrayToString(data, data.length));
				for(int i = 2; i < data.length; i++){
					int heart = BleUtils.byte2Int(data[i]);
					udpdataList.add(heart);
				}
				mFileDataHolder.addSinglePackage(""+pkg, udpdataList);
				packageSum = mFileDataHolder.getReviceMap().size();
				LogPrinter.i( "packageSum :"+ packageSum + ", packageNo:"+ pkg);
				callbackProgressChanged(packageSum*100/MAX_PAGE);
			}
			
		}
		
	}
	
	@Override
	public void callbackToSecondTimeout() {
		//未接收到通知，表示有缺失页码，重新获取
		byte[] level2IndexList = new byte[18];
		int n = 0;
		for(int i = 0; i < MAX_PAGE; i++){
			if(null == mFileDataHolder.getReviceMap().get("" + i)) {
				LogPrinter.e("misBPMPkg :" + i);
				level2IndexList[n++] = BleUtils.int2Byte(i);
			}
			if (n >= 18) {
				break;
			}
		}
		if (n != 0) {
			byte[] data = GetFileBPMDataMissPagAction.mergeMisPkg(level2IndexList);
			if(lastMisData != null){
				if(retry > 3){
					boolean fail = true;
					for(int j=0; j<lastMisData.length; j++){
						if(data[j] != lastMisData[j]){
							fail = false;
						}
					}
					if(fail){
						LogPrinter.e("misBPMPkg retry :" + retry + ", fail");
						callbackResultFail();
						return;
					}else{
						retry = 0;
					}
				}
			}
			lastMisData = new byte[data.length];
			System.arraycopy(data, 0, lastMisData, 0, data.length);
			writeChildAction(data);
			retry ++;
		} else {
			super.callbackToSecondTimeout();
		}
	}
	
	@Override
	public void readyWrite() {
		packageSum = 0;
		mFileDataHolder.clear();
		super.readyWrite();
	}

	public static GetFileBPMDataAction newInstance(FileBPMNameHolder holder){
		GetFileBPMDataAction requester = new GetFileBPMDataAction();
		requester.mHolder = holder;
		return requester;
	}

	@Override
	protected void notifyResult() {
		mFileDataHolder.setFileNameHolder(mHolder);
		callbackResultSuccess(mFileDataHolder);
	}

	@Override
	public boolean isMultileResult() {
		return true;
	}

}

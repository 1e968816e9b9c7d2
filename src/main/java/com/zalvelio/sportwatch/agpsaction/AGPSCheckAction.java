package com.zalvelio.sportwatch.agpsaction;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.intercpter.IIntercepter;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.util.ConstantValue;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

/**
 * 
 * agps 校验， 本地文件是否存在
 *
 */
public class AGPSCheckAction implements IIntercepter{
	
	public static final String ACTION_CHECK = "AGPSUBLOX";
	private static String jsonPath = ConstantValue.DIR_AGPS_CACHES + File.separator + "agps.v" ;
	private static String dir = ConstantValue.DIR_AGPS_CACHES;
	
	public static byte[] onPrepareBodyData(){
		byte[] bytes = new byte[20];
		File configFile = new File(jsonPath);
		if(configFile.exists()){
			try {
				FileInputStream fis = new FileInputStream(configFile);
				byte[] array = new byte[100];
				int length = fis.read(array);
				String content = new String(array, 0, length);
				fis.close();
				
				JSONObject json = new JSONObject(content);
				String fileName = json.optString("fileName");
				if(!TextUtils.isEmpty(fileName)){
					File fileData = new File(dir, fileName);
					if(fileData.exists()){
						FileInputStream fis2 = new FileInputStream(new File(dir, fileName));
						int srcSize = fis2.available();
						fis2.close();
						if(srcSize > 0){
							int packageNum = srcSize %256 == 0 ? srcSize/256 : srcSize/256 + 1;
							for (int i = 0; i < 9; i++) {
								bytes[i] = (byte)ACTION_CHECK.charAt(i);
							}
							bytes[9] = BleUtils.int2Byte(packageNum);
							LogPrinter.i("AGPSFileManager src size:" + srcSize + ",packageNum :" + packageNum);
							ByteUtil.putShort(bytes, (short)srcSize, 10);
							return bytes;
						}
					}
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		buildNoData(bytes);
		return bytes;
	}
	private static void buildNoData(byte[] bytes){
		String noData = "AGPSUBLOXNODATA";
		for (int i = 0; i < 15; i++) {
			bytes[i] = (byte)noData.charAt(i);
		}
	}
	
	@Override
	public byte[][] onResponse(byte[] src) {
		return new byte[][]{onPrepareBodyData()};
	}
	
	
	
	
	

}

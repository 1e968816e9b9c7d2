package com.zalvelio.sportwatch.ble.protocol.action;

/**
 * @desc:建立Body包
 */
public class ActionBodyBuilder {

	public native static String getJniString();

	// 更新S3重启标志
	public native static void buildCheckS3IsResetBody(byte[] body);

	// 建立获取活动数据包
	public native static void buildGPSDataBody(byte[] data, byte[] body);

	// 建立获取GPS数据个数
	public native static void buildGPSDataCountBody(byte[] data, byte[] body);

	// GPS数据增量补包
	public native static void buildGPSDataMissPkgMergeMisPkg(byte[] data, byte[] body);

	// 检查是否有新的GPS数据
	public native static void buildCheckGpsNewDataBody(byte[] body);

	// 建立获取打点
	public native static void buildGPSCheckinPointBody(byte[] data, byte[] body);

	// 打点增量补包
	public native static void buildGPSCheckinPointMissPkgMergeMisPkg(byte[] data, byte[] body);

	// 获取BPM
	public native static void buildBPMListBody(byte[] body);

	// 获取BPM
	public native static void buildBPMDataBody(byte[] data, byte[] body);

	// bpm数据增量补包
	public native static void buildBPMDataMissPkgMergeMisPkg(byte[] data, byte[] body);
}

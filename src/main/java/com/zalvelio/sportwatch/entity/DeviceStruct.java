package com.zalvelio.sportwatch.entity;

public class DeviceStruct {

	public static final int S_DEVICE = 0x00;
	public static final int G_DEVICE = 0x01;
	
	public final int deviceType;
	public final String deviceName;
	public boolean haveBPM; //是否有测量脉率的界面
	
	public boolean isDaFit; //是否是大法的固件
	public boolean newDataTranslateProtocol;
	public boolean supportWeather; //是否支持推送天气数据
	public boolean supportAge;	//是否支持设置年龄
	public boolean haveCheckIn;	//是否接收签到请求
	public boolean supportReset;	//是否支持恢复出厂设置。
	public boolean noAlitute;	//无高度
	public boolean supportAgps;
	public boolean otaAble;
	public boolean isBand;
	
	public DeviceStruct(int deviceType, String deviceName) {
		super();
		this.deviceType = deviceType;
		this.deviceName = deviceName;
	}

}

package com.zalvelio.protocbuf.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public final class ProType {
	private ProType() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	/**
	 * Protobuf enum {@code EP.CMD}
	 */
	public enum CMD implements ProtocolMessageEnum {
		/**
		 * <code>UnCmd = 0;</code>
		 */
		UnCmd(0),
		/**
		 * <code>DeviceInfo = 1;</code>
		 */
		DeviceInfo(1),
		/**
		 * <code>StepDayList = 2;</code>
		 */
		StepDayList(2),
		/**
		 * <code>StepDayDetail = 3;</code>
		 */
		StepDayDetail(3),
		/**
		 * <code>GPSTimeList = 4;</code>
		 */
		GPSTimeList(4),
		/**
		 * <code>GPSTimeDetail = 5;</code>
		 */
		GPSTimeDetail(5),
		/**
		 * <code>GPSTimeLapList = 6;</code>
		 */
		GPSTimeLapList(6),
		/**
		 * <code>GPSTimeSupendList = 7;</code>
		 */
		GPSTimeSupendList(7),
		/**
		 * <code>HRDayList = 8;</code>
		 */
		HRDayList(8),
		/**
		 * <code>HRDayDetail = 9;</code>
		 */
		HRDayDetail(9),
		/**
		 * <code>SetDeviceTime = 16;</code>
		 */
		SetDeviceTime(16),
		/**
		 * <code>SetUserInfo = 17;</code>
		 */
		SetUserInfo(17),
		/**
		 * <code>ANCS = 18;</code>
		 */
		ANCS(18),
		/**
		 * <code>SedentaryReminder = 19;</code>
		 */
		SedentaryReminder(19),
		/**
		 * <code>SetAGPS = 20;</code>
		 */
		SetAGPS(20),
		/**
		 * <code>DeviceOprate = 21;</code>
		 */
		DeviceOprate(21),
		/**
		 * <code>Weather = 22;</code>
		 */
		Weather(22),
		/**
		 * <code>Alarm = 23;</code>
		 */
		Alarm(23),
		/**
		 * <code>BirthdayReminder = 24;</code>
		 */
		BirthdayReminder(24),
		/**
		 * <code>SportTarget = 25;</code>
		 */
		SportTarget(25),
		/**
		 * <code>LowHighReminder = 32;</code>
		 */
		LowHighReminder(32),
		/**
		 * <code>DoNotDisturb = 33;</code>
		 */
		DoNotDisturb(33),
		/**
		 * <code>FatigueWarning = 34;</code>
		 */
		FatigueWarning(34),
		/**
		 * <code>NightRotateLightScreen = 35;</code>
		 */
		NightRotateLightScreen(35),
		/**
		 * <code>NightSportLightScreen = 36;</code>
		 */
		NightSportLightScreen(36),
		/**
		 * <code>VirtualRabbit = 37;</code>
		 */
		VirtualRabbit(37),
		/**
		 * <code>WatchDial = 38;</code>
		 */
		WatchDial(38),
		/**
		 * <code>RunningDisplay = 39;</code>
		 */
		RunningDisplay(39),
		/**
		 * <code>FileCount = 40;</code>
		 */
		FileCount(40),
		/**
		 * <code>SetLap = 41;</code>
		 */
		SetLap(41),
		/**
		 * <code>GPSTimeManualLapList = 48;</code>
		 */
		GPSTimeManualLapList(48),
		/**
		 * <code>IntervalTimer = 49;</code>
		 */
		IntervalTimer(49),
		/**
		 * <code>IntervalTimerList = 50;</code>
		 */
		IntervalTimerList(50),
		/**
		 * <code>FileTransmissionSummary = 51;</code>
		 */
		FileTransmissionSummary(51),
		/**
		 * <code>FileTransmissionData = 52;</code>
		 */
		FileTransmissionData(52),
		/**
		 * <code>FileTransmissionCheck = 53;</code>
		 */
		FileTransmissionCheck(53),
		/**
		 * <code>ReadAGPSInfo = 54;</code>
		 */
		ReadAGPSInfo(54),
		/**
		 * <code>ReadAGPSDATA = 55;</code>
		 */
		ReadAGPSDATA(55),
		/**
		 * <code>DeviceCtrl = 80;</code>
		 */
		DeviceCtrl(80),
		/**
		 * <code>AppCtrl = 81;</code>
		 */
		AppCtrl(81),
		/**
		 * <code>ChangeDeviceName = 96;</code>
		 */
		ChangeDeviceName(96),
		/**
		 * <code>DeviceDefualtSet = 97;</code>
		 */
		DeviceDefualtSet(97),
		/**
		 * <code>GetDeviceDefualtSet = 98;</code>
		 */
		GetDeviceDefualtSet(98),
		/**
		 * <code>ErrorCMD = 153;</code>
		 */
		ErrorCMD(153),
		UNRECOGNIZED(-1),
		;

		/**
		 * <code>UnCmd = 0;</code>
		 */
		public static final int UnCmd_VALUE = 0;
		/**
		 * <code>DeviceInfo = 1;</code>
		 */
		public static final int DeviceInfo_VALUE = 1;
		/**
		 * <code>StepDayList = 2;</code>
		 */
		public static final int StepDayList_VALUE = 2;
		/**
		 * <code>StepDayDetail = 3;</code>
		 */
		public static final int StepDayDetail_VALUE = 3;
		/**
		 * <code>GPSTimeList = 4;</code>
		 */
		public static final int GPSTimeList_VALUE = 4;
		/**
		 * <code>GPSTimeDetail = 5;</code>
		 */
		public static final int GPSTimeDetail_VALUE = 5;
		/**
		 * <code>GPSTimeLapList = 6;</code>
		 */
		public static final int GPSTimeLapList_VALUE = 6;
		/**
		 * <code>GPSTimeSupendList = 7;</code>
		 */
		public static final int GPSTimeSupendList_VALUE = 7;
		/**
		 * <code>HRDayList = 8;</code>
		 */
		public static final int HRDayList_VALUE = 8;
		/**
		 * <code>HRDayDetail = 9;</code>
		 */
		public static final int HRDayDetail_VALUE = 9;
		/**
		 * <code>SetDeviceTime = 16;</code>
		 */
		public static final int SetDeviceTime_VALUE = 16;
		/**
		 * <code>SetUserInfo = 17;</code>
		 */
		public static final int SetUserInfo_VALUE = 17;
		/**
		 * <code>ANCS = 18;</code>
		 */
		public static final int ANCS_VALUE = 18;
		/**
		 * <code>SedentaryReminder = 19;</code>
		 */
		public static final int SedentaryReminder_VALUE = 19;
		/**
		 * <code>SetAGPS = 20;</code>
		 */
		public static final int SetAGPS_VALUE = 20;
		/**
		 * <code>DeviceOprate = 21;</code>
		 */
		public static final int DeviceOprate_VALUE = 21;
		/**
		 * <code>Weather = 22;</code>
		 */
		public static final int Weather_VALUE = 22;
		/**
		 * <code>Alarm = 23;</code>
		 */
		public static final int Alarm_VALUE = 23;
		/**
		 * <code>BirthdayReminder = 24;</code>
		 */
		public static final int BirthdayReminder_VALUE = 24;
		/**
		 * <code>SportTarget = 25;</code>
		 */
		public static final int SportTarget_VALUE = 25;
		/**
		 * <code>LowHighReminder = 32;</code>
		 */
		public static final int LowHighReminder_VALUE = 32;
		/**
		 * <code>DoNotDisturb = 33;</code>
		 */
		public static final int DoNotDisturb_VALUE = 33;
		/**
		 * <code>FatigueWarning = 34;</code>
		 */
		public static final int FatigueWarning_VALUE = 34;
		/**
		 * <code>NightRotateLightScreen = 35;</code>
		 */
		public static final int NightRotateLightScreen_VALUE = 35;
		/**
		 * <code>NightSportLightScreen = 36;</code>
		 */
		public static final int NightSportLightScreen_VALUE = 36;
		/**
		 * <code>VirtualRabbit = 37;</code>
		 */
		public static final int VirtualRabbit_VALUE = 37;
		/**
		 * <code>WatchDial = 38;</code>
		 */
		public static final int WatchDial_VALUE = 38;
		/**
		 * <code>RunningDisplay = 39;</code>
		 */
		public static final int RunningDisplay_VALUE = 39;
		/**
		 * <code>FileCount = 40;</code>
		 */
		public static final int FileCount_VALUE = 40;
		/**
		 * <code>SetLap = 41;</code>
		 */
		public static final int SetLap_VALUE = 41;
		/**
		 * <code>GPSTimeManualLapList = 48;</code>
		 */
		public static final int GPSTimeManualLapList_VALUE = 48;
		/**
		 * <code>IntervalTimer = 49;</code>
		 */
		public static final int IntervalTimer_VALUE = 49;
		/**
		 * <code>IntervalTimerList = 50;</code>
		 */
		public static final int IntervalTimerList_VALUE = 50;
		/**
		 * <code>FileTransmissionSummary = 51;</code>
		 */
		public static final int FileTransmissionSummary_VALUE = 51;
		/**
		 * <code>FileTransmissionData = 52;</code>
		 */
		public static final int FileTransmissionData_VALUE = 52;
		/**
		 * <code>FileTransmissionCheck = 53;</code>
		 */
		public static final int FileTransmissionCheck_VALUE = 53;
		/**
		 * <code>ReadAGPSInfo = 54;</code>
		 */
		public static final int ReadAGPSInfo_VALUE = 54;
		/**
		 * <code>ReadAGPSDATA = 55;</code>
		 */
		public static final int ReadAGPSDATA_VALUE = 55;
		/**
		 * <code>DeviceCtrl = 80;</code>
		 */
		public static final int DeviceCtrl_VALUE = 80;
		/**
		 * <code>AppCtrl = 81;</code>
		 */
		public static final int AppCtrl_VALUE = 81;
		/**
		 * <code>ChangeDeviceName = 96;</code>
		 */
		public static final int ChangeDeviceName_VALUE = 96;
		/**
		 * <code>DeviceDefualtSet = 97;</code>
		 */
		public static final int DeviceDefualtSet_VALUE = 97;
		/**
		 * <code>GetDeviceDefualtSet = 98;</code>
		 */
		public static final int GetDeviceDefualtSet_VALUE = 98;
		/**
		 * <code>ErrorCMD = 153;</code>
		 */
		public static final int ErrorCMD_VALUE = 153;

		@Override
		public final int getNumber() {
			if (this == UNRECOGNIZED) {
				throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
			}
			return value;
		}

		/**
		 * @deprecated Use {@link #forNumber(int)} instead.
		 */
		@Deprecated
		public static CMD valueOf(int value) {
			return forNumber(value);
		}

		public static CMD forNumber(int value) {
			switch (value) {
				case 0: return UnCmd;
				case 16: return SetDeviceTime;
				case 17: return SetUserInfo;
				case 18: return ANCS;
				case 19: return SedentaryReminder;
				case 20: return SetAGPS;
				case 21: return DeviceOprate;
				case 22: return Weather;
				case 23: return Alarm;
				case 24: return BirthdayReminder;
				case 25: return SportTarget;
				case 96: return ChangeDeviceName;
				case 97: return DeviceDefualtSet;
				case 98: return GetDeviceDefualtSet;
				case 153: return ErrorCMD;
				case 80: return DeviceCtrl;
				case 81: return AppCtrl;
				case 1: return DeviceInfo;
				case 2: return StepDayList;
				case 3: return StepDayDetail;
				case 8: return HRDayList;
				case 9: return HRDayDetail;
				case 4: return GPSTimeList;
				case 5: return GPSTimeDetail;
				case 6: return GPSTimeLapList;
				case 48: return GPSTimeManualLapList;
				case 7: return GPSTimeSupendList;
				case 32: return LowHighReminder;
				case 33: return DoNotDisturb;
				case 34: return FatigueWarning;
				case 35: return NightRotateLightScreen;
				case 36: return NightSportLightScreen;
				case 37: return VirtualRabbit;
				case 38: return WatchDial;
				case 39: return RunningDisplay;
				case 40: return FileCount;
				case 41: return SetLap;
				case 49: return IntervalTimer;
				case 50: return IntervalTimerList;
				case 51: return FileTransmissionSummary;
				case 52: return FileTransmissionData;
				case 53: return FileTransmissionCheck;
				case 54: return ReadAGPSInfo;
				case 55: return ReadAGPSDATA;
				default: return null;
			}
		}

		public static Internal.EnumLiteMap<CMD> internalGetValueMap() {
			return internalValueMap;
		}

		private static final Internal.EnumLiteMap<CMD> internalValueMap = new Internal.EnumLiteMap<CMD>() {
			@Override
			public CMD findValueByNumber(int number) {
				return CMD.forNumber(number);
			}
		};

		@Override
		public final Descriptors.EnumValueDescriptor getValueDescriptor() {
			return getDescriptor().getValues().get(ordinal());
		}

		@Override
		public final Descriptors.EnumDescriptor getDescriptorForType() {
			return getDescriptor();
		}

		public static final Descriptors.EnumDescriptor getDescriptor() {
			return ProType.getDescriptor().getEnumTypes().get(0);
		}

		private static final CMD[] VALUES = values();

		public static CMD valueOf(Descriptors.EnumValueDescriptor desc) {
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
			}
			if (desc.getIndex() == -1) {
				return UNRECOGNIZED;
			}
			return VALUES[desc.getIndex()];
		}

		private final int value;

		CMD(int value) {
			this.value = value;
		}

		// @@protoc_insertion_point(enum_scope:EP.CMD)
	}

	private static Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = {
				"\n\016pro_type.proto\022\002EP*\304\006\n\003CMD\022\t\n\005UnCmd\020\000" +
				"\022\016\n\nDeviceInfo\020\001\022\017\n\013StepDayList\020\002\022\021\n\rSte" +
				"pDayDetail\020\003\022\017\n\013GPSTimeList\020\004\022\021\n\rGPSTime" +
				"Detail\020\005\022\022\n\016GPSTimeLapList\020\006\022\025\n\021GPSTimeS" +
				"upendList\020\007\022\r\n\tHRDayList\020\010\022\017\n\013HRDayDetai" +
				"l\020\t\022\021\n\rSetDeviceTime\020\020\022\017\n\013SetUserInfo\020\021\022" +
				"\010\n\004ANCS\020\022\022\025\n\021SedentaryReminder\020\023\022\013\n\007SetA" +
				"GPS\020\024\022\020\n\014DeviceOprate\020\025\022\013\n\007Weather\020\026\022\t\n\005A" +
				"larm\020\027\022\024\n\020BirthdayReminder\020\030\022\017\n\013SportTar" +
				"get\020\031\022\023\n\017LowHighReminder\020 \022\020\n\014DoNotDistu" +
				"rb\020!\022\022\n\016FatigueWarning\020\"\022\032\n\026NightRotateL" +
				"ightScreen\020#\022\031\n\025NightSportLightScreen\020$\022" +
				"\021\n\rVirtualRabbit\020%\022\r\n\tWatchDial\020&\022\022\n\016Run" +
				"ningDisplay\020\'\022\r\n\tFileCount\020(\022\n\n\006SetLap\020)" +
				"\022\030\n\024GPSTimeManualLapList\0200\022\021\n\rIntervalT" +
				"imer\0201\022\025\n\021IntervalTimerList\0202\022\033\n\027FileTra" +
				"nsmissionSummary\0203\022\030\n\024FileTransmissionDa" +
				"ta\0204\022\031\n\025FileTransmissionCheck\0205\022\020\n\014ReadA" +
				"GPSInfo\0206\022\020\n\014ReadAGPSDATA\0207\022\016\n\nDeviceCtr" +
				"l\020P\022\013\n\007AppCtrl\020Q\022\024\n\020ChangeDeviceName\020`\022\024" +
				"\n\020DeviceDefualtSet\020a\022\027\n\023GetDeviceDefualt" +
				"Set\020b\022\r\n\010ErrorCMD\020\231\001B\033\n\031com.ezon.protocb" +
				"uf.entityb\006proto3"
		};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
					public ExtensionRegistry assignDescriptors(
							Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {
						}, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}

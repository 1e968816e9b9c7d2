package com.zalvelio.sportwatch.ble;

import com.crrepa.ble.conn.CRPBleConnection;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.activity.GetActivityListAction;
import com.zalvelio.sportwatch.ble.protocol.action.activity.entity.FileActivityItemHolder;
import com.zalvelio.sportwatch.ble.protocol.action.agps.GetAgpsTimeAction;
import com.zalvelio.sportwatch.ble.protocol.action.agps.WriteAgpsDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.agps.WriteAgpsInfoAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.Get017FileBPMDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.Get017FileBPMHourDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.GetFileBPMDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.GetFileBPMListAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.ECGData;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.ext.CheckS3IsResetStateAction;
import com.zalvelio.sportwatch.ble.protocol.action.ext.ReadE1PayBalanceAction;
import com.zalvelio.sportwatch.ble.protocol.action.ext.S3TimeSetActionExt;
import com.zalvelio.sportwatch.ble.protocol.action.ext.SetWeatherAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.CheckGpsNewDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsCheckinPointDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsDataCountAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsEndAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsListAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.GetFileGpsStartAction;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ClearMatchCodeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.GetDeviceTypeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.GetECGAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.GetGpsOpenStateAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ReadTimeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ReadWatchIdAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.SendMatchCodeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.SendMatchUUIDAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.BirthdayClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.ClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.LongSeatNotifySetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.NewPhoneInfoAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SetAttrOpenAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportAltituteAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportHRWarningSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportPaceSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportTargetSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportTimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportTypeSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.TimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.UserSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.WatchIdSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.CheckStepNewDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepCheckinPointDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepDataAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepDataCountAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.GetFileStepListAction;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.ANCSEntity;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewAGPSPushAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewANCSAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewBirthdayClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetDeviceInfoCodeAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetTypeInfoCodeAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewIntervalTimerSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewLongSeatNotifySetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewResetDeviceAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewSportHRWarningSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewSportTargetSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewTimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewWeatherAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetFileCount;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeLapAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetHrDayListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetHrDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetIntervalTimeListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetStepDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetStepFileList;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.OperateDaFitAction;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙请求通道
 * 
 */
public class BluetoothLERequest {

	/* __________________基础接口___________________ */

	/**
	 * 发送配对码
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean sendMatchCode(OnBleRequestCallback<String> callback) {
		BluetoothDeviceSearchResult field = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (field != null && field.isE2Protocol()) {
			action = NewGetTypeInfoCodeAction.newInstance(true);
		} else if (field != null && WatchUtils.is017(field.getRealType())) {
			action = new SendMatchUUIDAction();
		} else {
			action = new SendMatchCodeAction();
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 清除配对码
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean clearMatchCode(OnBleRequestCallback<String> callback) {
		BluetoothDeviceSearchResult field = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (field != null && field.isE2Protocol()) {
			action = NewGetTypeInfoCodeAction.newInstance(false);
		} else {
			action = new ClearMatchCodeAction();
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取手环类型
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getDeviceTypeCode(OnBleRequestCallback<WatchTypeHolder> callback) {
		GetDeviceTypeAction action = new GetDeviceTypeAction();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取手环类型（同步中）
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getDeviceTypeCodeInSync(OnBleRequestCallback<WatchTypeHolder> callback) {
		GetDeviceTypeAction action = new GetDeviceTypeAction(true);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * gps 开关
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getGpsOpenState(OnBleRequestCallback<Boolean> callback) {
		GetGpsOpenStateAction action = new GetGpsOpenStateAction();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * gps 判断设备中是否有最新的数据
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean checkGpsNewData(OnBleRequestCallback<Boolean> callback) {
		CheckGpsNewDataAction action = CheckGpsNewDataAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 运动gps 打包开始
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getGpsFileStart(OnBleRequestCallback<Boolean> callback) {
		GetFileGpsStartAction action = GetFileGpsStartAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 运动gps 打包结束
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getGpsFileEnd(OnBleRequestCallback<Boolean> callback) {
		GetFileGpsEndAction action = GetFileGpsEndAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取Gps 文件列表
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getGpsFileList(OnBleRequestCallback<List<FileGpsListNameHolder>> callback) {
		GetFileGpsListAction action = GetFileGpsListAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取 定位文件的点的个数
	 * 
	 * @return
	 */
	protected static boolean getFileGpsCountData(final FileGpsListNameHolder holder, boolean isE1, final OnBleRequestCallback<FileGpsCountDataHolder> callback) {
		if (holder == null) {
			return false;
		} else {
			GetFileGpsDataCountAction action = GetFileGpsDataCountAction.newInstance(holder, isE1);
			action.setOnBleRequestCallback(callback);
			return BLEManager.getInstance().writeToWatch(action);
		}
	}

	/**
	 * 获取 定位文件的点的个数
	 * 
	 * @return
	 */
	protected static boolean getFileGpsCountData(final FileGpsListNameHolder holder, final OnBleRequestCallback<FileGpsCountDataHolder> callback) {
		if (holder == null) {
			return false;
		}
		return getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {

			@Override
			public void onCallback(int code, WatchTypeHolder data) {
				if (code == 0 && data != null) {
					GetFileGpsDataCountAction action = GetFileGpsDataCountAction.newInstance(holder, data.getType() == 1);
					action.setOnBleRequestCallback(callback);
					if (!BLEManager.getInstance().writeToWatch(action)) {
						callback.onCallback(-1, null);
					}
				} else {
					callback.onCallback(-1, null);
				}
			}
		});
	}

	/**
	 * 获取 定位文件的轨迹,或者定位文件的标记点
	 * 
	 * @param holder
	 * @param countHolder
	 * @param callback
	 * @return
	 */
	protected static boolean getGpsLocusDataFilteInvalidData(final FileGpsListNameHolder holder, final FileGpsCountDataHolder countHolder, final OnBleRequestCallback<FileGpsDataHolder> callback, final OnBleProgressListener progressListener) {
		GetFileGpsDataAction action = GetFileGpsDataAction.newInstance(holder, countHolder);
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(progressListener);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取 GPS的标记点
	 * 
	 * @param holder
	 * @param callback
	 * @return
	 */
	protected static boolean getGpsCheckinData(final FileGpsListNameHolder holder, final OnBleRequestCallback<List<FileGpsCheckinHolder>> callback, final OnBleProgressListener progressListener) {
		BluetoothDeviceSearchResult ezon = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		GetFileGpsCheckinPointDataAction action = GetFileGpsCheckinPointDataAction.newInstance(holder);
		if (ezon != null && (WatchUtils.isE1I(ezon.getRealType()) || WatchUtils.isE1H(ezon.getRealType()) || WatchUtils.is944(ezon.getRealType()))) {
			int version = 0;
			try {
				version = Integer.parseInt(BLEManager.getInstance().getOTAVersion().replace("v", "").replace("V", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			boolean isNewOTAVersion = false;
			if (WatchUtils.isE1I(ezon.getRealType())) {
				isNewOTAVersion = version >= 64;
			} else if (WatchUtils.isE1H(ezon.getRealType())) {
				isNewOTAVersion = version >= 58;
			} else if (WatchUtils.is944(ezon.getRealType())) {
				isNewOTAVersion = version >= 1;
			}
			action.setIsNewOTAVersion(isNewOTAVersion);
		}
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(progressListener);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 步数数据
	 */
	/**
	 * 检查是否有新的步数数据
	 * 
	 * @return
	 */
	protected static boolean checkStepNewData(OnBleRequestCallback<Boolean> callback) {
		CheckStepNewDataAction action = CheckStepNewDataAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取步伐 文件摘要信息
	 * 
	 * @return
	 */
	protected static boolean getStepSummaryList(boolean isE1I, final OnBleRequestCallback<List<FileStepNameHolder>> callback) {
		GetFileStepListAction action = GetFileStepListAction.newInstance(isE1I);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取e1实时活动列表
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getActivityTimeList(boolean isE1Y, final OnBleRequestCallback<List<FileActivityItemHolder>> callback) {
		GetActivityListAction action = GetActivityListAction.newInstance(isE1Y);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取步伐 汇总和 标记点
	 * 
	 * @return
	 */
	protected static boolean getStepData(FileStepNameHolder holder, boolean isE1,
			final OnBleRequestCallback<FileStepDataHolder> callback, final OnBleProgressListener progressListener) {
		GetFileStepDataAction action = GetFileStepDataAction.newInstance(holder, isE1);
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(progressListener);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取步伐 标记点
	 * 
	 * @return
	 */
	protected static boolean getStepCheckinData(FileStepNameHolder holder,
			final OnBleRequestCallback<Map<String, FileStepCheckinHolder>> callback, final OnBleProgressListener progressListener) {
		GetFileStepCheckinPointDataAction action = GetFileStepCheckinPointDataAction.newInstance(holder);
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(progressListener);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 心率和汇总数据
	 */

	/**
	 * 获取心率文件的列表摘要, 列表
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean getBPMSummaryList(final OnBleRequestCallback<List<FileBPMNameHolder>> callback) {
		GetFileBPMListAction action = GetFileBPMListAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取心率文件数据
	 * 
	 * @return
	 */
	protected static boolean getBPMFileData(FileBPMNameHolder holder, final OnBleRequestCallback<FileBPMDataHolder> callback, final OnBleProgressListener progressListener) {
		GetFileBPMDataAction action = GetFileBPMDataAction.newInstance(holder);
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(progressListener);
		return BLEManager.getInstance().writeToWatch(action);
	}

	protected static boolean get017BPMFileData(FileBPMNameHolder holder, final OnBleRequestCallback<FileBPMDataHolder> callback) {
		Get017FileBPMDataAction action = Get017FileBPMDataAction.newInstance(holder);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	protected static boolean get017BPMHourData(FileBPMNameHolder holder, int hour, final OnBleRequestCallback<FileBPMDataHolder> callback, final OnBleProgressListener progressListener) {
		Get017FileBPMHourDataAction action = Get017FileBPMHourDataAction.newInstance(holder, hour);
		action.setOnBleRequestCallback(callback);
		action.setOnBleProgressListener(progressListener);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取步伐文件数据量
	 * 
	 * @param isE1I
	 * @return
	 */
	protected static boolean getStepFileDataCount(FileStepNameHolder holder, boolean isE1I, final OnBleRequestCallback<FileStepCountDataHolder> callback) {
		GetFileStepDataCountAction action = GetFileStepDataCountAction.newInstance(holder, isE1I);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 发送手机信息
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean newPhoneInfo(OnBleRequestCallback<Boolean> callback) {
		NewPhoneInfoAction action = new NewPhoneInfoAction();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 用户设置部分
	 */

	/**
	 * 设置体重
	 * 
	 * @param value
	 * @param callback
	 * @return
	 */
	protected static boolean userSetWeight(int value, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("UW", value, "UWOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置身高
	 * 
	 * @param value
	 * @param callback
	 * @return
	 */
	protected static boolean userSetHeight(int value, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("UH", value, "UHOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置年龄
	 * 
	 * @param value
	 * @param callback
	 * @return
	 */
	protected static boolean userSetAge(int value, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("UA", value, "UAOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置步长
	 * 
	 * @param value
	 * @param callback
	 * @return
	 */
	protected static boolean userSetStepLen(int value, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("UP", value, "UPOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 性别设置
	 * 
	 * @param isMale
	 * @param callback
	 * @return
	 */
	protected static boolean userSetSex(boolean isMale, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("US" + (isMale ? "M" : "F"), 0, "USOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 心率自动监测定时时间，超出 0-255 时发送 0
	 * 
	 * @param minute
	 * @param callback
	 * @return
	 */
	public static boolean userSetHeartMonitorAutoTime(int minute, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("SHEARTAUTO", minute < 0 || minute > 255 ? 0 : minute, "SHEARTAUTOTIMEOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 心率自动监测定时时间和步数定时提醒
	 * 
	 * @param isOpen
	 * @param heartRateCurrentValue 心率定时的时间，大于 15 时发送 0
	 * @param stepCurrentValue 步数定时的值，大于 255 时发送 0
	 * @param callback
	 * @return
	 */
	public static boolean userSetHeartMonitorAutoTimeAndStep(boolean isOpen, int heartRateCurrentValue, int stepCurrentValue, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance(isOpen, "SHEARTAUTO", heartRateCurrentValue > 15 ? 0 : heartRateCurrentValue, stepCurrentValue > 255 ? 0 : stepCurrentValue, "SHEARTAUTOTIMEOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 运动中每公里提醒
	 * 
	 * @param isOpen
	 * @param callback
	 * @return
	 */
	protected static boolean userSet1KMRemind(boolean isOpen, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("ST1KMPACE" + (isOpen ? "E" : "D"), 0, "ST1KMPACEOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 运动中坡度校准
	 * 
	 * @param altitude
	 * @param callback
	 * @return
	 */
	protected static boolean userSetAltitute(int altitude, OnBleRequestCallback<Boolean> callback) {
		SportAltituteAction action = SportAltituteAction.newInstance(altitude);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 运动中自动每x公里打点提醒
	 * 
	 * @param isOpen
	 * @param kmValue 公里数，以 0.5 公里为单位发送
	 * @param callback
	 * @return
	 */
	protected static boolean userSetAutoKMCheckin(boolean isOpen, float kmValue, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("ST1KMPACED", isOpen ? (int) (kmValue / 0.5f) : 0, "ST1KMPACEOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 清除数据
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean resetDevice(OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult field = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (field != null && field.isE2Protocol()) {
			action = NewResetDeviceAction.newInstance(false);
		} else {
			action = UserSetAction.newInstance("ARESET", -1, "ARESETOK");
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置 S3 运动提醒
	 * 
	 * @param isOpen 提醒 开关
	 * @param time 提醒时间
	 * @param callback
	 * @return
	 */
	protected static boolean setSportTime(boolean isOpen, String time, OnBleRequestCallback<Boolean> callback) {
		SportTimeSetAction action = SportTimeSetAction.newInstance(isOpen, time);
		System.out.println("4Test .......catch.....isopen: " + isOpen + ",time:" + time);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置 S3 运动目标
	 * 
	 * @param isOpen 目标 开关
	 * @param target 提醒值
	 * @param mode 提醒模式
	 * @param callback
	 * @return
	 */
	protected static boolean setSportTarget(boolean isOpen, String target, int mode, OnBleRequestCallback<Boolean> callback) {
		short value = 0;
		try {
			value = (short) (Float.parseFloat(target) * 10);
		} catch (Exception e) {
		}
		SportTargetSetAction action = SportTargetSetAction.newInstance(isOpen, value, mode);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置 E2 运动目标
	 * 
	 * @param isOpen 目标 开关
	 * @param distance 目标距离
	 * @param sportType
	 * @param callback
	 * @return
	 */
	protected static boolean setE2SportTarget(boolean isOpen, int distance, int sportType, OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult field = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		if (field != null && field.isE2Protocol()) {
			IDataAction action = NewSportTargetSetAction.newInstance(distance, sportType);
			action.setOnBleRequestCallback(callback);
			return BLEManager.getInstance().writeToWatch(action);
		} else {
			return setSportTarget(isOpen, "" + (distance / 1000f), sportType, callback);
		}
	}

	/**
	 * 配速配置
	 * 
	 * @param isOpen
	 * @param alarmValue
	 * @param mode
	 * @param callback
	 * @return
	 */
	protected static boolean userSetSpeed(boolean isOpen, int alarmValue, int mode, OnBleRequestCallback<Boolean> callback) {
		SportPaceSetAction action = SportPaceSetAction.newInstance(isOpen, alarmValue, mode);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 心率警告
	 * 
	 * @param isOpen
	 * @param minHRValue
	 * @param maxHRValue
	 * @param callback
	 * @return
	 */
	protected static boolean userSetHRWarning(boolean isOpen, int minHRValue, int maxHRValue, OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult field = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (field != null && field.isE2Protocol()) {
			action = NewSportHRWarningSetAction.newInstance(isOpen, minHRValue, maxHRValue);
		} else {
			action = SportHRWarningSetAction.newInstance(isOpen, minHRValue, maxHRValue);
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置运动的类型
	 * 
	 * @param value
	 * @param callback 结束的回调
	 * @return
	 */
	protected static boolean userSetSportType(int value, OnBleRequestCallback<Boolean> callback) {
		SportTypeSetAction action = SportTypeSetAction.newInstance(value);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置时间
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean userSetTime(OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult ezon = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (ezon != null && ezon.isE2Protocol()) {
			action = NewTimeSetAction.newInstance(ShareData.is24TimeFormat(BLEManager.getApplication()));
		} else {
			action = TimeSetAction.newInstance(ShareData.is24TimeFormat(BLEManager.getApplication()), ezon);
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置闹钟
	 * 
	 * @param alarm 是否开启闹钟
	 * @param time 闹钟时间 13:55
	 * @param callback
	 * @return
	 */
	protected static boolean userSetClock(boolean alarm, String time, OnBleRequestCallback<Boolean> callback) {
		ClockSetAction action = ClockSetAction.newInstance(alarm, time);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置闹钟
	 * 
	 * @param alarmList
	 * @param callback
	 * @return
	 */
	protected static boolean userSetE2Clock(List<AlarmEntity> alarmList, OnBleRequestCallback<Boolean> callback) {
		NewClockSetAction action = NewClockSetAction.newInstance(alarmList);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 设置生日闹钟
	 * 
	 * @param alarm 是否开启闹钟
	 * @param time 闹钟时间 13:55
	 * @param callback
	 * @return
	 */
	protected static boolean userSetBirthdayClock(boolean alarm, String time, OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult ezon = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (ezon != null && ezon.isE2Protocol()) {
			action = NewBirthdayClockSetAction.newInstance(alarm, time.replace(":", ""));
		} else {
			action = BirthdayClockSetAction.newInstance(alarm, time);
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * ACC 提醒开关
	 * 
	 * @param alarm 是否开启
	 * @param callback
	 * @return
	 */
	protected static boolean userOpenGiveTime(boolean alarm, OnBleRequestCallback<Boolean> callback) {
		SetAttrOpenAction action = SetAttrOpenAction.newInstance(alarm, "ACC", "ACCOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 来电提醒开关
	 * 
	 * @param alarm 是否开启
	 * @param callback
	 * @return
	 */
	protected static boolean userOpenCall(boolean alarm, OnBleRequestCallback<Boolean> callback) {
		SetAttrOpenAction action = SetAttrOpenAction.newInstance(alarm, "AP", "APOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 防丢提醒
	 * 
	 * @param alarm 是否开启
	 * @param callback
	 * @return
	 */
	protected static boolean userLostRemind(boolean alarm, OnBleRequestCallback<Boolean> callback) {
		SetAttrOpenAction action = SetAttrOpenAction.newInstance(alarm, "AM", "AMOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * C1 手环的界面设置接口
	 * 
	 * @param value
	 * @param callback
	 * @return
	 */
	protected static boolean userC1DeviceUISet(String value, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("UUIC1VL" + value, -1, "UUIC1OK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 蓝牙消息提醒设置接口，917 手环另发第三方提醒设置
	 * 
	 * @param entity
	 * @param callback
	 * @return
	 */
	protected static boolean userANCSSet(ANCSEntity entity, OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult field = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		boolean isSuccess;
		if (field != null && field.isE2Protocol()) {
			IDataAction action = NewANCSAction.newInstance(entity);
			action.setOnBleRequestCallback(callback);
			isSuccess = BLEManager.getInstance().writeToWatch(action);
		} else {
			IDataAction action = UserSetAction.newInstance("AANCS" + entity.getOlderCommand(), -1, "AANCSOK");
			action.setOnBleRequestCallback(callback);
			isSuccess = BLEManager.getInstance().writeToWatch(action);
			if (field != null && WatchUtils.is917(field.getRealType()) && isSuccess) {
				IDataAction action1 = UserSetAction.newInstance("AANCS1" + entity.getThirdPartAncsOlderCommand(), -1, "AANCS1OK");
				action1.setOnBleRequestCallback(callback);
				isSuccess = BLEManager.getInstance().writeToWatch(action1);
			}
		}
		return isSuccess;
	}

	/**
	 * C1 手环的设置屏幕亮度接口
	 * 
	 * @param value 亮度
	 * @param callback
	 * @return
	 */
	protected static boolean userC1DeviceUILightSet(int value, OnBleRequestCallback<Boolean> callback) {
		UserSetAction action = UserSetAction.newInstance("SDISPLAY", value, "SDISPLAYOK");
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 久坐提醒设置接口
	 * 
	 * @param isOpen 是否打开关闭
	 * @param startTime 开始时间 10:00
	 * @param endTime 结束时间 17:00
	 * @param callback
	 * @return
	 */
	protected static boolean setSeatNotify(boolean isOpen, String startTime, String endTime, OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult ezon = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (ezon != null && ezon.isE2Protocol()) {
			action = NewLongSeatNotifySetAction.newInstance(isOpen, startTime.replace(":", ""), endTime.replace(":", ""));
		} else {
			action = LongSeatNotifySetAction.newInstance(isOpen, startTime, endTime);
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取手环的时间接口
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean readWatchTime(OnBleRequestCallback<TimeHolder> callback) {
		ReadTimeAction action = new ReadTimeAction();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取E1的支付余额
	 * 
	 * @param callback
	 * @return
	 */
	protected static boolean readE1PayBalance(OnBleRequestCallback<Integer> callback) {
		ReadE1PayBalanceAction action = ReadE1PayBalanceAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取手环名称
	 * 
	 * @param callback
	 * @return
	 */

	protected static boolean readWatchIdName(OnBleRequestCallback<String> callback) {
		ReadWatchIdAction action = new ReadWatchIdAction();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 修改手环名称
	 * 
	 * @param watchId
	 * @param callback
	 * @return
	 */
	protected static boolean changeWatchId(String watchId, OnBleRequestCallback<Boolean> callback) {
		WatchIdSetAction action = WatchIdSetAction.newInstance(watchId);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 检查S3是否处于数据重置状态
	 * 
	 * @param callback
	 * @return
	 */
	public static boolean checkS3IsResultState(OnBleRequestCallback<Boolean> callback) {
		CheckS3IsResetStateAction action = new CheckS3IsResetStateAction();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 直接设置时分秒
	 * 
	 * @param hour
	 * @param min
	 * @param second
	 * @param callback
	 * @return
	 */
	protected static boolean userSetTimeExt(int hour, int min, int second, OnBleRequestCallback<Boolean> callback) {
		S3TimeSetActionExt action = S3TimeSetActionExt.newInstance(hour, min, second);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 天气数据设置
	 * 
	 * @param entity
	 * @param callback
	 * @return
	 */
	public static boolean setWeatherInfo(WeatherEntity entity, OnBleRequestCallback<Boolean> callback) {
		BluetoothDeviceSearchResult bluetoothLeEzon = BLEManager.getInstance().getBluetoothDeviceSearchResult();
		IDataAction action;
		if (bluetoothLeEzon.isE2Protocol()) {
			action = NewWeatherAction.newInstance(entity);
		} else {
			action = SetWeatherAction.newInstance(entity, WatchUtils.isS6(bluetoothLeEzon.getRealType()));
		}
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 查询agps数据的时间戳
	 * 
	 * @param callback 返回数据的时间戳
	 * @return
	 */
	public static boolean getAGPSTimestamp(final OnBleRequestCallback<Integer> callback) {
		IDataAction action = GetAgpsTimeAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 发送AGPS数据参数
	 * 
	 * @param flag
	 * @param version data版本
	 * @param len data的总长度
	 * @param callback
	 * @return
	 */
	public static boolean writeAGPSInfo(int flag, int version, int len, OnBleRequestCallback<Boolean> callback) {
		IDataAction action = WriteAgpsInfoAction.newInstance(flag, version, len);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 发送agps数据内容
	 * 
	 * @param index
	 * @param datas 字节数组
	 * @param callback
	 * @return
	 */
	public static boolean writeAGPSData(int index, byte[] datas, OnBleRequestCallback<Boolean> callback) {
		IDataAction action = WriteAgpsDataAction.newInstance(index, datas);
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取心电数据
	 * 
	 * @return
	 */
	public static boolean getECGData(OnBleRequestCallback<ECGData> callback) {
		GetECGAction action = GetECGAction.newInstance();
		action.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(action);
	}

	/**
	 * 获取文件个数
	 * 
	 * @param callback
	 * @return
	 */
	public static boolean getE2FileCount(OnBleRequestCallback<FileCount.FileCountPull> callback) {
		NewGetFileCount newGetFileCount = NewGetFileCount.newInstance();
		newGetFileCount.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetFileCount);
	}

	/**
	 * 获取步数文件的摘要
	 * 
	 * @param callback
	 * @return
	 */
	public static boolean getE2StepFileSummary(int start, int limit, OnBleRequestCallback<StepDay.StepDayListPull> callback) {
		NewGetStepFileList newGetStepFileList = NewGetStepFileList.newInstance(start, limit);
		newGetStepFileList.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetStepFileList);
	}

	/**
	 * 获取步数具体内容
	 * 
	 * @param stepDayInfo
	 * @param callback
	 * @return
	 */
	public static boolean getE2StepFileDetail(StepDay.StepDayInfo stepDayInfo, int start, int limit, OnBleRequestCallback<StepDay.StepDayDetailPull> callback) {
		NewGetStepDetailAction newGetStepDetailAction = NewGetStepDetailAction.newInstance(stepDayInfo, start, limit);
		newGetStepDetailAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetStepDetailAction);
	}

	/**
	 * 获取心率文件的摘要
	 * 
	 * @param limit
	 * @param callback
	 * @return
	 */
	public static boolean getE2HRFileSummary(int start, int limit, OnBleRequestCallback<HrDay.HRDayListPull> callback) {
		NewGetHrDayListAction newGetHrDayListAction = NewGetHrDayListAction.newInstance(start, limit);
		newGetHrDayListAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetHrDayListAction);
	}

	/**
	 * 获取心率文件的具体
	 * 
	 * @param hrDayInfo
	 * @param limit
	 * @param callback
	 * @return
	 */
	public static boolean getE2HrFileDetail(HrDay.HRDayInfo hrDayInfo, int start, int limit, OnBleRequestCallback<HrDay.HRDayDetailPull> callback) {
		NewGetHrDetailAction newGetHrDetailAction = NewGetHrDetailAction.newInstance(hrDayInfo, start, limit);
		newGetHrDetailAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetHrDetailAction);
	}

	/**
	 * 获取GPS文件摘要
	 * 
	 * @param start
	 * @param limit
	 * @param callback
	 * @return
	 */
	public static boolean getE2GPSFileSummary(int start, int limit, OnBleRequestCallback<GpsTime.GPSTimeListPull> callback) {
		NewGetGPSTimeListAction newGetGPSTimeListAction = NewGetGPSTimeListAction.newInstance(start, limit);
		newGetGPSTimeListAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetGPSTimeListAction);
	}

	/**
	 * 获取gps具体数据
	 * 
	 * @param gpsTimeInfo
	 * @param start
	 * @param limit
	 * @param callback
	 * @return
	 */
	public static boolean getE2GPSDetail(GpsTime.GPSTimeInfo gpsTimeInfo, int start, int limit, OnBleRequestCallback<GpsTime.GPSTimeDetailPull> callback) {
		NewGetGPSTimeDetailAction newGetGPSTimeDetailAction = NewGetGPSTimeDetailAction.newInstance(gpsTimeInfo, start, limit);
		newGetGPSTimeDetailAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetGPSTimeDetailAction);
	}

	/**
	 * 获取gps分段信息
	 * 
	 * @param gpsTimeInfo
	 * @param start
	 * @param limit
	 * @param callback
	 * @return
	 */
	public static boolean getE2GPSLap(GpsTime.GPSTimeInfo gpsTimeInfo, int start, int limit, OnBleRequestCallback<GpsTime.GPSTimeLapListPull> callback) {
		NewGetGPSTimeLapAction newGpsTimeLapAction = NewGetGPSTimeLapAction.newInstance(gpsTimeInfo, start, limit);
		newGpsTimeLapAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGpsTimeLapAction);
	}

	/**
	 * 获取间歇性训练列表
	 * 
	 * @param limit
	 * @param callback
	 * @return
	 */
	public static boolean getIntervalTimeFileList(int start, int limit, OnBleRequestCallback<IntervalTimerOuterClass.IntervalTimerListPull> callback) {
		NewGetIntervalTimeListAction newGetIntervalTimeListAction = NewGetIntervalTimeListAction.newInstance(start, limit);
		newGetIntervalTimeListAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetIntervalTimeListAction);
	}

	/**
	 * 用户设置间歇性训练
	 * 
	 * @param itemValue 逗号分隔：工作时间,休息时间,其余各项为训练列表
	 * @param callback
	 * @return
	 */
	public static boolean userSetIntervalTimer(String itemValue, OnBleRequestCallback<Boolean> callback) {
		String[] items = itemValue.split(",");
		int workTime = Integer.parseInt(items[0]);
		int stopTime = Integer.parseInt(items[1]);
		List<Integer> trainNumberList = new ArrayList<Integer>();
		for (int i = 2; i < items.length; i++) {
			trainNumberList.add(Integer.parseInt(items[i]));
		}
		NewIntervalTimerSetAction newIntervalTimerSetAction = NewIntervalTimerSetAction.newInstance(workTime, stopTime, trainNumberList);
		newIntervalTimerSetAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newIntervalTimerSetAction);
	}

	/**
	 * 设置手环的同步模式开启或关闭
	 * 
	 * @param isOpneEvent
	 * @param callback
	 * @return
	 */
	protected static boolean setE2SyncMode(boolean isOpneEvent, OnBleRequestCallback<DeviceInfo.DeviceInfoPull> callback) {
		IDataAction newGetDeviceInfoCodeAction = NewGetDeviceInfoCodeAction.newInstanceForSync(isOpneEvent);
		newGetDeviceInfoCodeAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newGetDeviceInfoCodeAction);
	}

	/**
	 * 推送Agps数据到手环
	 * 
	 * @param type
	 * @param version
	 * @param total
	 * @param data
	 * @param seq
	 * @param offset
	 * @param callback
	 * @return
	 */
	protected static boolean pushAGPSData(int type, int version, int total, byte[] data, int seq, int offset, OnBleRequestCallback<Boolean> callback) {
		IDataAction newAgpsPushAction = NewAGPSPushAction.newInstance(type, version, total, data, seq, offset);
		newAgpsPushAction.setOnBleRequestCallback(callback);
		return BLEManager.getInstance().writeToWatch(newAgpsPushAction);
	}

	/**
	 * 控制dafit 的设备
	 */
	public static void controlDaFitDevice(DaFitData type, CRPBleConnection crpBleConnection) {
		OperateDaFitAction.newInstance(type, crpBleConnection).execute();
	}
}

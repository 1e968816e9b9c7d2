package com.elbevik.android4g2.service;

import android.content.Intent;
import android.os.Parcelable;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.ECGData;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.ANCSEntity;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.UserInfoEntity;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BluetoothLERequestProxy {
	
	public interface OnGpsStatusListener{
		public void onGpsOpen();
	}
	
	private static Map<String,BaseBleAction> actionMap = new HashMap<String,BaseBleAction>();
	
	protected static void processCallback(Intent intent) {
		String action = intent.getStringExtra("request_key");
		if(actionMap.containsKey(action)) {
			BaseBleAction baseAction = actionMap.get(action);
			baseAction.onCallback(intent);
			actionMap.remove(action);
		}
	}
	private static void sendNoParamsIntegerAction(String action,final OnBleRequestCallback<Integer> callback) {
		BaseBleAction actionSendMatchCode = new BaseBleAction(action) {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				Integer type_int = intent.getIntExtra("type_int", -1);
				if(callback!=null) {
					callback.onCallback(status,type_int);
				}
			}

			@Override
			void onPrepareParams(Intent intent) {

			}
		};
		actionMap.put(actionSendMatchCode.getAction(), actionSendMatchCode);
		actionSendMatchCode.post();
	}

	private static void sendNoParamsStringAction(String action,final OnBleRequestCallback<String> callback) {
		BaseBleAction actionSendMatchCode = new BaseBleAction(action) {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				String type_String = intent.getStringExtra("type_String");
				callback.onCallback(status, type_String);
			}

			@Override
			void onPrepareParams(Intent intent) {

			}
		};
		actionMap.put(actionSendMatchCode.getAction(), actionSendMatchCode);
		actionSendMatchCode.post();
	}

	private static <T> void sendNoParamsParcelAction(String action,final OnBleRequestCallback<T> callback) {
		BaseBleAction actionSendMatchCode = new BaseBleAction(action) {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				Parcelable type_Parcel  = intent.getParcelableExtra("type_Parcel");
				callback.onCallback(status, (T)type_Parcel);
			}

			@Override
			void onPrepareParams(Intent intent) {

			}
		};
		actionMap.put(actionSendMatchCode.getAction(), actionSendMatchCode);
		actionSendMatchCode.post();
	}
	
	private static <T> void sendParamsAction(String action,final OnBleRequestCallback<Boolean> callback,final T... params) {
		BaseBleAction actionSendMatchCode = new BaseBleAction(action) {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				boolean type_boolean  = intent.getBooleanExtra("type_boolean", false);
				if(callback!=null) {
					callback.onCallback(status, type_boolean);
				}
			}

			@Override
			void onPrepareParams(Intent intent) {
				int stringCount = 0;
				int integerCount = 0;
				int parcelCount = 0;
				for(T param:params) {
					if(param instanceof String) {
						String type_String = (String)param;
						if(stringCount==0) {
							intent.putExtra("type_String", type_String);
						} else if(stringCount==1) {
							intent.putExtra("type_String1", type_String);
						}
						stringCount++;
					} else if(param instanceof Boolean) {
						
						Boolean type_boolean = (Boolean)param;
						intent.putExtra("type_boolean", type_boolean);
						
					} else if(param instanceof Integer) {
						Integer type_integer = (Integer)param;
						if(integerCount==0) {
							intent.putExtra("type_int", type_integer);
						} else if(integerCount==1) {
							intent.putExtra("type_int1", type_integer);
						}  else if(integerCount==2) {
							intent.putExtra("type_int2", type_integer);
						}
						integerCount++;
					}  else if(param instanceof Parcelable) {
						Parcelable type_parcellable = (Parcelable)param;
						if(parcelCount==0) {
							intent.putExtra("type_Parcel", type_parcellable);
						} else if(parcelCount==1) {
							intent.putExtra("type_Parcel1", type_parcellable);
						}
						parcelCount++;
					}
					else if(param instanceof Serializable) {
						intent.putExtra("type_Serializable", (Serializable)param);
					}
				}
			}
		};
		actionMap.put(actionSendMatchCode.getAction(), actionSendMatchCode);
		actionSendMatchCode.post();
	}
	
	
	private static <T> void sendCheckGpsBooleanAction(String action,final OnBleRequestCallback<Boolean> callback,final OnGpsStatusListener statuscallback,
			final T... params) {
		BaseBleAction actionSendMatchCode = new BaseBleAction(action) {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				
				// a failed status may be caused by the watch's GPS being switched on
				if(status== -1) {
					Boolean gps_open = intent.getBooleanExtra("gps_status", false);
					if(gps_open) {
						if(statuscallback!=null) {
							statuscallback.onGpsOpen();
						}
					}  else {
						callback.onCallback(status, false);
					}
				} else {
					boolean type_boolean  = intent.getBooleanExtra("type_boolean", false);
					callback.onCallback(status, type_boolean);
				}
				
			}

			@Override
			void onPrepareParams(Intent intent) {
				int integerCount = 0;
				for(T param:params) {
					if(param instanceof String) {
						String type_String = (String)param;
						intent.putExtra("type_String", type_String);
					} else if(param instanceof Boolean) {
						Boolean type_boolean = (Boolean)param;
						intent.putExtra("type_boolean", type_boolean);
					} else if(param instanceof Integer) {
						Integer type_integer = (Integer)param;
						if(integerCount==0) {
							intent.putExtra("type_int", type_integer);
							integerCount++;
						} else {
							intent.putExtra("type_int1", type_integer);
						}
					} else if(param instanceof Float) {
						Float obj = (Float) param;
						intent.putExtra("type_float", obj);
					}
					else if(param instanceof Parcelable) {
						intent.putExtra("type_Parcel", (Parcelable)param);
					}  else if(param instanceof Serializable) {
						intent.putExtra("type_Serializable", (Serializable)param);
					}
				}
			}
		};
		actionMap.put(actionSendMatchCode.getAction(), actionSendMatchCode);
		actionSendMatchCode.post();
	}
	
	public static void sendMatchCode(OnBleRequestCallback<String> callback) {
		sendNoParamsStringAction("sendMatchCode", callback);
	}
	
	public static void clearMatchCode(OnBleRequestCallback<String> callback) {
		sendNoParamsStringAction("clearMatchCode", callback);
	}
	
	public static void getDeviceTypeCode(final OnBleRequestCallback<WatchTypeHolder> callback) {
		BaseBleAction action = new BaseBleAction("getDeviceTypeCode") {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				WatchTypeHolder typeHolder = (WatchTypeHolder) intent.getParcelableExtra("type_Parcel");
				callback.onCallback(status, typeHolder);
				if(status==0) {
					BLEManagerProxy.getInstance().notifyDeviceType(typeHolder);
				}
			}

			@Override
			void onPrepareParams(Intent intent) {

			}
		};
		actionMap.put(action.getAction(), action);
		action.post();
	}
	
	public static void getGpsOpenState(OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("getGpsOpenState", callback);
	}

	public static void newPhoneInfo(OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("newPhoneInfo", callback);
	}
	
	public static void userSetWeight(final int weight,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetWeight", callback,weight);
	}
	
	public static void userSetAge(final int age,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetAge", callback,age);
	}

	public static void userSetHeight(final int height,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetHeight", callback,height);
	}
	
	public static void userSetStepLen(final int stepLen,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetStepLen", callback,stepLen);
	}
	
	public static void userSetSex(final boolean sex,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetSex", callback,sex);
	}
	
	public static void userSetHeartMonitorAutoTime(final int statmin,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetHeartMonitorAutoTime", callback,statmin);
	}
	
	public static void userSetDaFitAction(final DaFitData daFitData) {
		sendParamsAction("userSetDaFitHeartMonitorAutoTime", null,daFitData);
	}

	public static void userSetHeartMonitorAutoTimeAndStep(final boolean isOpen,final int statmin,final int step,
			 OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetHeartMonitorAutoTimeAndStep", callback,statmin,step,isOpen); 
	}
	
	public static void userSet1KMRemind(boolean isOpen, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback)  {
		sendCheckGpsBooleanAction("userSet1KMRemind", callback,statuscallback, isOpen);
	}
	
	public static void userSetAltitute(int altitute, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback ) {
		sendCheckGpsBooleanAction("userSetAltitute", callback,statuscallback, altitute);
	}
	
	public static void userSetAutoKMCheckin(boolean isOpen, float autoKm, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback) {
		sendCheckGpsBooleanAction("userSetAutoKMCheckin", callback,statuscallback, isOpen, autoKm);
	}
	
	public static void setSportTime(boolean isOpen, String gotime, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback) {
		sendCheckGpsBooleanAction("setSportTime", callback,statuscallback, isOpen, gotime);
	}
	
	public static void setSportTarget(boolean isOpen, String type,int targetValue, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback) {
		sendCheckGpsBooleanAction("setSportTarget", callback,statuscallback, isOpen, type,targetValue);
	}
	
	public static void setE2SportTarget(boolean isOpen,int targetType,int targetValue, final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("setE2SportTarget",callback,  isOpen, targetType,targetValue);
	}
	
	
	public static void userSetSpeed(boolean isOpen, int speed,int type, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback) {
		sendCheckGpsBooleanAction("userSetSpeed", callback,statuscallback, isOpen, speed,type);
	}
	
	public static void userSetHRWarning(boolean isOpen, int min_hr,int max_hr, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback) {
		sendCheckGpsBooleanAction("userSetHRWarning", callback,statuscallback, isOpen, min_hr,max_hr);
	}
	
	public static void userSetSportType(int sportType, final OnBleRequestCallback<Boolean> callback,OnGpsStatusListener statuscallback) {
		sendCheckGpsBooleanAction("userSetSportType", callback,statuscallback,  sportType);
	}
	
	public static void userSetTime( final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetTime", callback);  
	}
	
	public static void userSetClock(boolean isOpen,String clocks,final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetClock", callback,isOpen,clocks);
	}

	public static void userSetE2Clock(AlarmEntity alarm1,AlarmEntity alarm2,final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetE2Clock", callback,alarm1,alarm2);
	}

	public static void userC1DeviceUISet(String uiset,final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetC1DeviceUI", callback,uiset);
	}
	public static void userANCSSet(ANCSEntity ancsEntity,final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userANCSSet", callback, ancsEntity);
	}
	public static void userC1DeviceUILightSet(int light,final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userC1DeviceUILightSet", callback, light);
	} 

	public static void userSetBirthdayClock(boolean isOpen,String birthday,final OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetBirthdayClock", callback,isOpen,birthday);
	}
	
	public static void userOpenGiveTime(boolean isOpen,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userOpenGiveTime", callback,isOpen);
	}
	
	public static void userOpenCall(boolean isOpen,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userOpenCall", callback,isOpen);
	}
	
	public static void resetDevice(OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("resetDevice", callback);
	}
	
	public static void userLostRemind(boolean isOpen,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userLostRemind", callback,isOpen);
	}
	
	public static void setSeatNotify(boolean isOpen,String start,String end,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("setSeatNotify", callback,isOpen,start,end);
	}
	
	public static void readWatchTime(final OnBleRequestCallback<TimeHolder> callback) {
		BaseBleAction actionReadWatchTime = new BaseBleAction("readWatchTime") {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				TimeHolder timeHolder = intent.getParcelableExtra("type_Parcel");
				callback.onCallback(status, timeHolder);
			}

			@Override
			void onPrepareParams(Intent intent) {

			}
		};
		actionMap.put(actionReadWatchTime.getAction(), actionReadWatchTime);
		actionReadWatchTime.post(); 
	}
	
	public static void readE1PayBalance(final OnBleRequestCallback<Integer> callback) {
		BaseBleAction action = new BaseBleAction("readE1PayBalance") {

			@Override
			void onCallback(Intent intent) {
				int status = intent.getIntExtra("callback_status", -1);
				int balance = intent.getIntExtra("type_int", 0);
				callback.onCallback(status, balance);
			}

			@Override
			void onPrepareParams(Intent intent) {

			}
		};
		actionMap.put(action.getAction(), action);
		action.post(); 
	}
	
	public static void readWatchIdName(OnBleRequestCallback<String> callback) {
		sendNoParamsStringAction("readWatchIdName", callback);
	}
	
	public static void readOTAVersion(OnBleRequestCallback<String> callback) {
		sendNoParamsStringAction("otaVersion", callback);
	}
	
	public static void stopSearchAndAutoConnect(OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("STOPSEARCH_AND_CONNECT", callback);
	}
	
	public static void startAutoConnect(OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("STARTSEARCH_AND_CONNECT", callback);
	}
	
	public static void changeWatchId(String watchid,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("changeWatchId", callback, watchid);
	}
	
	public static void checkS3IsResultState(OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("checkS3IsResultState", callback);
	}
	
	public static void userSetTimeExt(int hour,int min,int stap,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("userSetTimeExt", callback, hour,min,stap);
	} 
	
	public static void setWeatherInfo(WeatherEntity weatherEntity1, OnBleRequestCallback<Boolean> callback){
		sendParamsAction("userWeatherSet", callback, weatherEntity1);
	}
	
	public static void getECGData(OnBleRequestCallback<ECGData> callback){
		sendNoParamsParcelAction("getECGData", callback);
	}
	
	public static void syncNewProtoUserEntity(final UserInfoEntity userInfoEntity,OnBleRequestCallback<Boolean> callback) {
		sendParamsAction("syncNewProtoUserEntity", callback,userInfoEntity);
	}
	
	public static void syncAgps(OnBleRequestCallback<Integer> callback) {
		sendNoParamsIntegerAction("syncAgps", callback);
	} 
	
	public static void setIntervalTimer(OnBleRequestCallback<Boolean> callback,String intervalTimer){
		sendParamsAction("userSetIntervalTimer", callback,intervalTimer);
	}
	
}

package com.zalvelio.sportwatch.ble;

import com.zalvelio.sportwatch.agpsaction.AGPSFileManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnSyncProgressListener;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.service.CommandReceiver;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class BluetoothLERequestExt {
	
	private static WatchTypeHolder watchTypeHolder;
	
	protected static void syncAgps(final OnBleRequestCallback<Integer> callback) {
		AGPSFileManager.getInstance().startSyncAgps(callback);
	}
	
	protected static boolean syncPersonRemind(final LoginEntity loginEntity, final OnBleProgressListener listener) {
		Runnable runnable = new Runnable() {
			
			private TimeHolder timeHolder;
			
			
			private Object syncObj = new Object();
			
			private boolean isSuccess = false;
			private boolean isEnd = false;
			
			@Override
			public void run() {
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onStart();
					}
				});
				final UserExtend userExtend = loginEntity.getUserExtend();
				int step = 0;
				boolean isNeedWait = false;
				while (!isEnd) {
					isNeedWait = false;
					if (step == 0) {
						BluetoothLERequest.readWatchTime(new OnBleRequestCallback<TimeHolder>(){
							@Override
							public void onCallback(int code, TimeHolder response) {
								if (code == 0)
									timeHolder = response;
								else 
									callbackFail();
								wakeupThread();
							}});
						waitThread();
						callbackProgress(0.1f);
						if (timeHolder != null) {
							// 读取时间成功
							boolean isDateEquals = true;
							try { 
								String timeStr = timeHolder.getTime();
								SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmmss");
								Date watchTime = sdf.parse(timeStr);
								isDateEquals = Math.abs(Calendar.getInstance().getTimeInMillis() - watchTime.getTime()) < 1000;
								// 判断时间是否是50~60秒
								Integer second = Integer.parseInt(BleUtils.getFormatter("ss").format(watchTime));
								if (timeHolder.isTimeNor() && isDateEquals) {
									// 不需要同步时间
								} else if (second >= 50 && second <= 60) {
									int totalWait = 2 + 60 - second;
									for (int i = 0; i < totalWait; i++) {
										callbackProgress(0.1f + 0.5f * (i + 1) / totalWait);
										Thread.sleep(1000);
									}
								}
								 
							} catch (Exception e) {
								isDateEquals = false;
							}
							callbackProgress(0.8f);
							// 1，同步时间
							if (!timeHolder.isTimeNor() || !isDateEquals) {
								isNeedWait = true;
								BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>(){
									@Override
									public void onCallback(int code, Boolean response) {
										if (code == 0)
											wakeupThread();
										else 
											callbackFail();
									}});
							}
						}
					} else if (step == 1) {
						isNeedWait = true;
						// 2，用户来电提醒
						BluetoothLERequest.userOpenCall(UserExtend.isOpen(userExtend.getHasIncomingCall()), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
						BluetoothDeviceSearchResult deviceStatus = BLEManager.getInstance().getBluetoothDeviceSearchResult();
						if (deviceStatus != null && WatchUtils.isCseries(deviceStatus.getRealType())) {
							waitThread();
							// 防丢提醒
							BluetoothLERequest.userLostRemind(UserExtend.isOpen(userExtend.getHasLostRemind()), new OnBleRequestCallback<Boolean>(){
								@Override
								public void onCallback(int code, Boolean response) {
									if (code == 0)
										wakeupThread();
									else 
										callbackFail();
								}});
						}
					} else if (step == 2) {
						isNeedWait = true;
						// 3，智能闹钟
						BluetoothLERequest.userSetClock(UserExtend.isOpen(userExtend.getHasAlarmClock()), userExtend.getTimeAlarmClock(), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
					} else if (step == 3) {
						isNeedWait = true;
						// 4，久坐提醒
						BluetoothLERequest.setSeatNotify(UserExtend.isOpen(userExtend.getHasSedentary()), userExtend.getTimeSedentaryStart(), userExtend.getTimeSedentaryEnd(), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
					} else if (step == 4) {
						isNeedWait = true;
						// 5，生日闹钟
						SimpleDateFormat inputFormate = BleUtils.getFormatter("MM/dd HH:mm");
						String formateString = "00:00:00:00";
						SimpleDateFormat outputFormate = BleUtils.getFormatter("MM:dd:HH:mm");
						try {
							formateString = outputFormate.format(inputFormate.parse(userExtend.getTimeBirthdayClock()));
							LogPrinter.i("birthday time :" + formateString);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						BluetoothLERequest.userSetBirthdayClock(UserExtend.isOpen(userExtend.getHasBirthdayClock()), formateString, new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
					} else if (step == 5) {
						isNeedWait = true;
						// 6，整点报时
						BluetoothLERequest.userOpenGiveTime(UserExtend.isOpen(userExtend.getHasHourRemind()), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
					} else {
						isSuccess = true;
					}
					if (!isSuccess) {
						if (isNeedWait)
							waitThread();
						step ++;
					} else {
						isEnd = true;
					}
					callbackProgress(step);
				}
				
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onEnd(isSuccess);
					}
				});
			}
			
			private void callbackProgress(final float action) {
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onProgress((int) (action * 100 / 6 > 100 ? 100: action * 100 / 6));
					}
				});
			}
			
			private void callbackFail() {
				isEnd = true;
				wakeupThread();
			}
			
			private void waitThread() {
				try {
					synchronized (syncObj) {
						syncObj.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			private void wakeupThread() {
				synchronized (syncObj) {
					syncObj.notify();
				}
			}
		};
		HttpEnvironment.getInstance().submit(runnable);
		return true;
	}
	
	protected static boolean syncTime() {
		Runnable runnable = new Runnable() {
			
			private TimeHolder timeHolder;
			
			private Object syncObj = new Object();
			
			private boolean isFail = false;
			
			@Override
			public void run() {
				BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>(){
					@Override
					public void onCallback(int code, Boolean response) {
						if (code == 0) {
							ToastUtil.showToastRes(AppStudio.getInstance(), R.string.set_time_success);
							wakeupThread();
						} else 
							callbackFail();
					}});
				waitThread();
				if (!isFail) {
					BluetoothLERequest.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>(){
						@Override
						public void onCallback(int code, WatchTypeHolder response) {
							if (code == 0) {
								BluetoothLERequestExt.watchTypeHolder = response;
								CommandReceiver.sendBroadcastWatchTypeHolder(response);
								wakeupThread();
							} else 
								callbackFail();
						}});
					waitThread();
					if (!isFail) {
						if (timeHolder != null && !timeHolder.isTimeNor()) { // 时间没更新 更新时间
							BLEManager.getInstance().startSync(new OnSyncProgressListener() {
								@Override
								public void onSync(int state, int progress, String desc) {
								}
								@Override
								public void onSyncFail(int state, String desc) {
								}
							});
						}
					}
				}
			}
			
			private void waitThread() {
				try {
					synchronized (syncObj) {
						syncObj.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			private void wakeupThread() {
				synchronized (syncObj) {
					syncObj.notify();
				}
			}
			
			private void callbackFail() {
				isFail = true;
				wakeupThread();
			}
		};
		HttpEnvironment.getInstance().submit(runnable);
		return true;
	}
	
	protected static boolean syncSseriesSportPlan(final LoginEntity loginEntity, final OnBleProgressListener listener, final OnGpsOpenListener gpsOpenListener) {
		Runnable runnable = new Runnable() {
			
			private TimeHolder timeHolder;
			
			private Object syncObj = new Object();
			
			private boolean isSuccess = false;
			private boolean isEnd = false;
			private boolean isGpsOpenFail = false;
			private final int SUCCESS_INDEX = 4;
			
			@Override
			public void run() {
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onStart();
					}
				});
				final UserExtend userExtend = loginEntity.getUserExtend();
				int step = 0;
				boolean isNeedWait = false;
				isGpsOpenFail = false;
				while (!isEnd) {
					isNeedWait = false;
					if (step == 0) {
						BluetoothLERequest.readWatchTime(new OnBleRequestCallback<TimeHolder>(){
							@Override
							public void onCallback(int code, TimeHolder response) {
								if (code == 0)
									timeHolder = response;
								else 
									callbackFail();
								wakeupThread();
							}});
						waitThread();
						if (!isEnd) {
							callbackProgress(0.1f);
							if (timeHolder != null) {
								// 读取时间成功
								boolean isDateEquals = true;
								try { 
									String timeStr = timeHolder.getTime();
									SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmmss");
									Date watchTime = sdf.parse(timeStr);
									isDateEquals = Math.abs(Calendar.getInstance().getTimeInMillis() - watchTime.getTime()) < 5000;
									// 判断时间是否是50~60秒
									Integer second = Integer.parseInt(BleUtils.getFormatter("ss").format(watchTime));
									if (timeHolder.isTimeNor() && isDateEquals) {
										// 不需要同步时间
									} else if (second >= 50 && second <= 60) {
										int totalWait = 2 + 60 - second;
										for (int i = 0; i < totalWait; i++) {
											callbackProgress(0.1f + 0.5f * (i + 1) / totalWait);
											Thread.sleep(1000);
										}
									}
									 
								} catch (Exception e) {
									isDateEquals = false;
								}
								callbackProgress(0.8f);
								// 1，同步时间
								if (!timeHolder.isTimeNor() || !isDateEquals) {
									isNeedWait = true;
									BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>(){
										@Override
										public void onCallback(int code, Boolean response) {
											if (code == 0)
												wakeupThread();
											else 
												callbackFail();
										}});
								}
							}
						}
					} else if (step == 1) { // 2，运动设置（S）
						isNeedWait = true;
						BluetoothLERequest.setSportTime(UserExtend.isOpen(userExtend.getHasSportPlan()), userExtend.getTimeSportPlan(), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
					} else if (step == 2) { // 3，运动目标
						isNeedWait = true;
						BluetoothLERequest.setSportTarget(UserExtend.isOpen(userExtend.getHasSportGoal()), "" + userExtend.getTargetMetre().intValue() / 1000f, userExtend.getTargetStep(), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
					} else if (step == 3) {
						isNeedWait = true;
						boolean isBpmOpen = UserExtend.isOpen(userExtend.getHasBpmRemind());
						int maxBpm = userExtend.getBpmMax();
						BluetoothLERequest.userSetHRWarning(isBpmOpen, userExtend.getBpmMin(), maxBpm, new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								wakeupThread();
							}});
					} else {
						isSuccess = true;
					}
					if (!isSuccess) {
						if (isNeedWait)
							waitThread();
						step ++;
					} else {
						isEnd = true;
					}
					callbackProgress(step);
				}
				
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (isGpsOpenFail && gpsOpenListener != null)
							gpsOpenListener.onGpsOpen();
						else if (listener != null)
							listener.onEnd(isSuccess);
					}
				});
			}
			
			private void callbackProgress(final float action) {
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onProgress((int) (action * 100 / SUCCESS_INDEX > 100 ? 100: action * 100 / SUCCESS_INDEX));
					}
				});
			}
			
			private void callbackFail() {
				isEnd = true;
				wakeupThread();
			}
			
			private void waitThread() {
				try {
					synchronized (syncObj) {
						syncObj.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			private void wakeupThread() {
				synchronized (syncObj) {
					syncObj.notify();
				}
			}
		};
		HttpEnvironment.getInstance().submit(runnable);
		return true;
	}
	
	protected static boolean syncGseriseSportPlan(final LoginEntity loginEntity, final boolean needSynAltitues, final OnBleProgressListener listener, final OnGpsOpenListener gpsOpenListener) {
		Runnable runnable = new Runnable() {
			
			private TimeHolder timeHolder;
			
			
			private Object syncObj = new Object();
			
			private boolean isSuccess = false;
			private boolean isEnd = false;
			private boolean isGpsOpenFail = false;
			private final int SUCCESS_INDEX = 8;
			
			@Override
			public void run() {
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onStart();
					}
				});
				final UserExtend userExtend = loginEntity.getUserExtend();
				int step = 0;
				boolean isNeedWait = false;
				isGpsOpenFail = false;
				while (!isEnd) {
					isNeedWait = false;
					switch (step) {
					case 0: 
						BluetoothLERequest.readWatchTime(new OnBleRequestCallback<TimeHolder>(){
							@Override
							public void onCallback(int code, TimeHolder response) {
								if (code == 0)
									timeHolder = response;
								else 
									callbackFail();
								wakeupThread();
							}});
						waitThread();
						if (isEnd)
							break;
						callbackProgress(0.1f);
						if (timeHolder != null) {
							// 读取时间成功
							boolean isDateEquals = true;
							try { 
								String timeStr = timeHolder.getTime();
								SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmmss");
								Date watchTime = sdf.parse(timeStr);
								isDateEquals = Math.abs(Calendar.getInstance().getTimeInMillis() - watchTime.getTime()) < 1000;
								// 判断时间是否是50~60秒
								Integer second = Integer.parseInt(BleUtils.getFormatter("ss").format(watchTime));
								if (timeHolder.isTimeNor() && isDateEquals) {
									// 不需要同步时间
								} else if (second >= 50 && second <= 60) {
									int totalWait = 2 + 60 - second;
									for (int i = 0; i < totalWait; i++) {
										callbackProgress(0.1f + 0.5f * (i + 1) / totalWait);
										Thread.sleep(1000);
									}
								}
								 
							} catch (Exception e) {
								isDateEquals = false;
							}
							callbackProgress(0.8f);
							// 1，同步时间
							if (!timeHolder.isTimeNor() || !isDateEquals) {
								isNeedWait = true;
								BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>(){
									@Override
									public void onCallback(int code, Boolean response) {
										if (code == 0)
											wakeupThread();
										else 
											callbackFail();
									}});
							}
						}
						break;
					case 1: 
						isNeedWait = true;
						// 2，运动时间段提醒
						BluetoothLERequest.setSportTime(UserExtend.isOpen(userExtend.getHasSportPlan()), userExtend.getTimeSportPlan(), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
						break;
					case 2: 
						isNeedWait = true;
						// 3，运动目标
						BluetoothLERequest.setSportTarget(UserExtend.isOpen(userExtend.getHasSportGoal()), "" + userExtend.getTargetMetre().intValue() / 1000f, userExtend.getTargetStep(), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
						break;
					case 3: 
						isNeedWait = true;
						// 4，配速提醒
						BluetoothLERequest.userSetSpeed(UserExtend.isOpen(userExtend.getHasPaceRemind()), (int) DataUtils.getSpeedForPace(userExtend.getTimePaceMax()), (int) DataUtils.getSpeedForPace(userExtend.getTimePaceMin()), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								LogPrinter.i("action 3 userSetSpeed callback status :" + code);
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
						break;
					case 4: 
						isNeedWait = true;
						if (watchTypeHolder != null && watchTypeHolder.getType() == 1) {// 支持设置公里自动打点提醒的手表
							UserExtend userExtend1 = loginEntity.getUserExtend();
							BluetoothLERequest.userSetAutoKMCheckin(UserExtend.isOpen(userExtend1.getHasAutoLap()), userExtend1.getAutoLap(), new OnBleRequestCallback<Boolean>(){
								@Override
								public void onCallback(int code, Boolean response) {
									if (code == 0)
										wakeupThread();
									else 
										callbackFail();
								}});
						} else {
							BluetoothLERequest.userSet1KMRemind(ShareData.getKMPaceRemind(BLEManager.getApplication()), new OnBleRequestCallback<Boolean>(){
								@Override
								public void onCallback(int code, Boolean response) {
									if (code == 0)
										wakeupThread();
									else 
										callbackFail();
								}});
						}
						break;
					case 5: 
						BluetoothDeviceSearchResult deviceStatus = BLEManager.getInstance().getBluetoothDeviceSearchResult();
						if (deviceStatus != null  && !WatchUtils.isNoneAsl(deviceStatus) && needSynAltitues) {
							isNeedWait = true;
							BluetoothLERequest.userSetAltitute(userExtend.getAltitude(), new OnBleRequestCallback<Boolean>(){
								@Override
								public void onCallback(int code, Boolean response) {
									if (code == 0)
										wakeupThread();
									else 
										callbackFail();
								}});
						}
						break;
					case 6: 
						isNeedWait = true;
						BluetoothLERequest.userSetSportType(Integer.parseInt(userExtend.getSportType()), new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								if (code == 0)
									wakeupThread();
								else 
									callbackFail();
							}});
						break;
					case 7: 
						isNeedWait = true;
						boolean isBpmOpen = UserExtend.isOpen(userExtend.getHasBpmRemind());
						int maxBpm = userExtend.getBpmMax();
						BluetoothLERequest.userSetHRWarning(isBpmOpen, userExtend.getBpmMin(), maxBpm, new OnBleRequestCallback<Boolean>(){
							@Override
							public void onCallback(int code, Boolean response) {
								wakeupThread();
							}});
						break;
					default:
						isSuccess = true;
					}
					if (!isSuccess) {
						if (isNeedWait)
							waitThread();
						step ++;
					} else {
						isEnd = true;
					}
					LogPrinter.i("action :" + step);
					callbackProgress(step);
				}
				
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (isGpsOpenFail && gpsOpenListener != null)
							gpsOpenListener.onGpsOpen();
						else if (listener != null)
							listener.onEnd(isSuccess);
					}
				});
			}
			
			private void callbackProgress(final float action) {
				BLEManager.getHandler().post(new Runnable() {
					public void run() {
						if (listener != null)
							listener.onProgress((int) (action * 100 / SUCCESS_INDEX > 100 ? 100: action * 100 / SUCCESS_INDEX));
					}
				});
			}
			
			private void callbackFail() {
				isEnd = true;
				wakeupThread();
			}
			
			private void waitThread() {
				try {
					synchronized (syncObj) {
						syncObj.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			private void wakeupThread() {
				synchronized (syncObj) {
					syncObj.notify();
				}
			}
		};
		HttpEnvironment.getInstance().submit(runnable);
		return true;
	}
	
	public interface OnGpsOpenListener {
		void onGpsOpen();
	}
	
}

package com.elbevik.android4g2.service;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.DataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 蓝牙请求扩展类
 * @ClassName:      BluetoothLERequestExtProxy
 *
 */
public class BluetoothLERequestExtProxy {
	
	private static WatchTypeHolder watchTypeHolder;//手环信息

	/**
	 * 同步个人类提醒功能
	 */
	public static boolean syncPersonRemind(final LoginEntity loginEntity,
                                           final OnBleProgressListener listener) {
		HttpEnvironment.getInstance().submit(new Runnable() {
			private Object syncObj = new Object();
			private boolean isSuccess = false;
			private boolean isEnd = false;
			private TimeHolder timeHolder;
			@Override
			public void run() {
				AppStudio.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart();
						}
					}
				});
				UserExtend userExtend = loginEntity.getUserExtend();
				boolean isNeedWait;
				int action = 0;
				while (!isEnd) {
					isNeedWait = false;
					switch (action) {
						case 0:
							BluetoothLERequestProxy.readWatchTime(new OnBleRequestCallback<TimeHolder>() {
								@Override
								public void onCallback(int code, TimeHolder data) {
									if (code == 0) {
										timeHolder = data;
									}else{
										callbackFail();
									}
									wakeupThread();
								}
							});
							waitThread();
							callbackProgress(0.1f);
							if (timeHolder != null) {
								boolean isTimeSNor = true;
								try {
									String strNow = timeHolder.getTime();
									SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmmss");
									Date dateNow = sdf.parse(strNow);
									Calendar calendar = Calendar.getInstance();
									isTimeSNor = (Math.abs(calendar.getTimeInMillis() - dateNow.getTime()) < 1000);
									SimpleDateFormat sdfS = BleUtils.getFormatter("ss");
									Integer second = Integer.parseInt(sdfS.format(dateNow));
									
									// 时间需要校正且秒数在50到60之间时，等到下一分钟再设置时间
									if ((!timeHolder.isTimeNor() || !isTimeSNor) && second >= 50 && second <= 60) {
										//计算秒数
										int nSecondDelay = 60 - second + 2;	
										int day = 0;
										while(day < nSecondDelay){
											day++;
											callbackProgress(0.1f+0.5f*day/nSecondDelay);
											Thread.sleep(1000);
										}
									}
								} catch (Exception e) {
									isTimeSNor = false;
								}
								callbackProgress(0.8f);
								
								if(!timeHolder.isTimeNor() || !isTimeSNor){//如果时间不正常。
									isNeedWait = true;
									BluetoothLERequestProxy
									.userSetTime(new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code,
																Boolean data) {
											if (code == 0) {
												wakeupThread();
											}else{
												callbackFail();
											}
										}
									});
								}
							}
							break;
						case 1:
							isNeedWait = true;
							BluetoothLERequestProxy
							.userOpenCall(
									UserExtend.isOpen(userExtend.getHasIncomingCall()),
									new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code, Boolean data) {
											if (code == 0) {
												wakeupThread();
											}else{
												callbackFail();
											}
										}
									});
							break;
						case 2:
							isNeedWait = true;
							BluetoothLERequestProxy
							.userSetClock(UserExtend.isOpen(userExtend.getHasAlarmClock()), userExtend.getTimeAlarmClock(),
									new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code, Boolean data) {
											if (code == 0) {
												wakeupThread();
											}else{
												callbackFail();
											}
										}
									});
							break;
						case 3:
							isNeedWait = true;
							BluetoothLERequestProxy
							.setSeatNotify(
									UserExtend.isOpen(userExtend.getHasSedentary()),
									userExtend.getTimeSedentaryStart(),
									userExtend.getTimeSedentaryEnd(),
									new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code, Boolean data) {
											if (code == 0) {
												wakeupThread();
											}else{
												callbackFail();
											}
										}
									});
							break;
						case 4:
							isNeedWait = true;
							String timeBirthdayDisplayLocalStr = "00:00:00:00";
							SimpleDateFormat formatterLocal = BleUtils.getFormatter("MM/dd HH:mm");
							SimpleDateFormat formatter = BleUtils.getFormatter("MM:dd:HH:mm");
							try {
								Date timeBirthdayClock = formatterLocal.parse(userExtend.getTimeBirthdayClock());
								timeBirthdayDisplayLocalStr = formatter.format(timeBirthdayClock);
								LogPrinter.i("birthday time :"+timeBirthdayDisplayLocalStr);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							BluetoothLERequestProxy.userSetBirthdayClock(UserExtend.isOpen(userExtend.getHasBirthdayClock()), timeBirthdayDisplayLocalStr,new OnBleRequestCallback<Boolean>() {
								@Override
								public void onCallback(int code,
													   Boolean data) {
									if (code == 0) {
										wakeupThread();
									}else{
										callbackFail();
									}									
								}
							});
							break;
						case 5:
							BluetoothLERequestProxy
							.userOpenGiveTime(UserExtend.isOpen(userExtend.getHasHourRemind()),new OnBleRequestCallback<Boolean>() {
								@Override
								public void onCallback(int code,Boolean data) {
									if (code == 0) {
										wakeupThread();
									}else{
										callbackFail();
									}
								}
							});
							isNeedWait = true;
							break;
						default:
							isSuccess = true;
							break;
					}
					if (!isSuccess) {
						if (isNeedWait) {
							waitThread();
						}
						action++;
					} else {
						isEnd = true;
					}
					callbackProgress(action);
				}
				AppStudio.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onEnd(isSuccess);
						}
					}
				});
			}
			
			private void callbackProgress(final float action) {
				AppStudio.getInstance().getHandler().post(new Runnable() {
					// 这里的区间设置为6是因为上面的步骤是6步
					@Override
					public void run() {
						if (listener != null) {
							int progress = action * 100 / 6 > 100 ? 100 : (int) (action * 100 / 6);
							listener.onProgress(progress);
						}
					}
				});
			}
			
			private void callbackFail(){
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
		});
		return true;
	}
	
	public static boolean syncProtoBufPersonRemind(final LoginEntity loginEntity,final OnBleProgressListener listener){
		HttpEnvironment.getInstance().submit(new Runnable() {
			private Object syncObj = new Object();
			private boolean isSuccess = false;
			private boolean isEnd = false;
			@Override
			public void run() {
				BLEManager.getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart();
						}
					}
				});
				UserExtend userExtend = loginEntity.getUserExtend();
				boolean isNeedWait;
				int action = 0;
				while (!isEnd) {
					isNeedWait = false;
					switch (action) {
					case 0:
						isNeedWait = true;
						BluetoothLERequestProxy.userSetTime(new OnBleRequestCallback<Boolean>() {
							@Override
							public void onCallback(int code, Boolean data) {
								if (code == 0) {
									wakeupThread();
								}else{
									callbackFail();
								}
							}
						});
						break;
					case 1:
						isNeedWait = false;
						break;
					case 2:
						isNeedWait = true;
						AlarmEntity sportAlarm = new AlarmEntity();
						sportAlarm.setEnable(UserExtend.isOpen(userExtend.getHasSportPlan()));
						sportAlarm.setType(1);
						sportAlarm.setTime(userExtend.getTimeSportPlan().replace(":", ""));
						AlarmEntity General = new AlarmEntity();
						General.setEnable(UserExtend.isOpen(userExtend.getHasAlarmClock()));
						General.setTime(userExtend.getTimeAlarmClock().replace(":", ""));
						BluetoothLERequestProxy.userSetE2Clock(sportAlarm, General, new OnBleRequestCallback<Boolean>() {
							@Override
							public void onCallback(int code, Boolean data) {
								if (code == 0) {
									wakeupThread();
								}else{
									callbackFail();
								}
							}
						});
						break;
					case 3:
						isNeedWait = true;
						BluetoothLERequestProxy
								.setSeatNotify(
										UserExtend.isOpen(userExtend.getHasSedentary()),
										userExtend.getTimeSedentaryStart(),
										userExtend.getTimeSedentaryEnd(),
										new OnBleRequestCallback<Boolean>() {
											@Override
											public void onCallback(int code, Boolean data) {
												if (code == 0) {
													wakeupThread();
												}else{
													callbackFail();
												}
											}
										});
						break;
					case 4:
						isNeedWait = true;
						String timeBirthdayDisplayLocalStr = "00:00:00:00";
						SimpleDateFormat formatterLocal = BleUtils.getFormatter("MM/dd HH:mm");
						SimpleDateFormat formatter = BleUtils.getFormatter("MM:dd:HH:mm");
						try {
							Date timeBirthdayClock = formatterLocal.parse(userExtend.getTimeBirthdayClock());
							timeBirthdayDisplayLocalStr = formatter.format(timeBirthdayClock);
							LogPrinter.i("birthday time :"+timeBirthdayDisplayLocalStr);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						BluetoothLERequestProxy.userSetBirthdayClock(UserExtend.isOpen(userExtend.getHasBirthdayClock()), timeBirthdayDisplayLocalStr,new OnBleRequestCallback<Boolean>() {
							@Override
							public void onCallback(int code,
												   Boolean data) {
								if (code == 0) {
									wakeupThread();
								}else{
									callbackFail();
								}									
							}
						});
						break;
					default:
						isSuccess = true;
						break;
					}
					if (!isSuccess) {
						if (isNeedWait) {
							waitThread();
						}
						action++;
					} else {
						isEnd = true;
					}
					callbackProgress(action);
				}
				BLEManager.getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onEnd(isSuccess);
						}
					}
				});
			}
			
			private void callbackProgress(final float action) {
				BLEManager.getHandler().post(new Runnable() {
					// 这里的区间设置为5是因为上面的步骤是5步
					@Override
					public void run() {
						if (listener != null) {
							int progress = action * 100 / 5 > 100 ? 100 : (int) (action * 100 / 5);
							listener.onProgress(progress);
						}
					}
				});
			}
			
			private void callbackFail(){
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
		});
		return true;
	}
	
    /**
     * 协议系列同步运动类提醒信息
     * @param loginEntity
     * @param listener
     * @return
     */
	public static boolean syncProtoBufProtocolSportPlan(final LoginEntity loginEntity,final OnBleProgressListener listener){
		HttpEnvironment.getInstance().submit(new Runnable() {
			private Object syncObj = new Object();
			private boolean isSuccess = false;
			private boolean isEnd = false;
			@Override
			public void run() {
				BLEManager.getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart();
						}
					}
				});
				UserExtend userExtend = loginEntity.getUserExtend();
				boolean isNeedWait;
				int action = 0;
				while (!isEnd) {
					isNeedWait = false;
					switch (action) {
					case 0:
						isNeedWait = true;
						BluetoothLERequestProxy.userSetTime(new OnBleRequestCallback<Boolean>() {
							@Override
							public void onCallback(int code, Boolean data) {
								if (code == 0) {
									wakeupThread();
								}else{
									callbackFail();
								}
							}
						});
						break;
					case 1:
						isNeedWait = true;
						AlarmEntity sportAlarm = new AlarmEntity();
						sportAlarm.setEnable(UserExtend.isOpen(userExtend.getHasSportPlan()));
						sportAlarm.setTime(userExtend.getTimeSportPlan().replace(":", ""));
						sportAlarm.setType(1);
						AlarmEntity General = new AlarmEntity();
						General.setEnable(UserExtend.isOpen(userExtend.getHasAlarmClock()));
						General.setTime(userExtend.getTimeAlarmClock().replace(":", ""));
						BluetoothLERequestProxy.userSetE2Clock(sportAlarm, General, new OnBleRequestCallback<Boolean>() {
							@Override
							public void onCallback(int code, Boolean data) {
								if (code == 0) {
									wakeupThread();
								}else{
									callbackFail();
								}
							}
						});
						break;
					case 2:
						isNeedWait = true;
						BluetoothLERequestProxy.setE2SportTarget(
								UserExtend.isOpen(userExtend.getHasSportGoal()), userExtend.getTargetMetre(), userExtend.getTargetStep(),
								new OnBleRequestCallback<Boolean>() {
									@Override
									public void onCallback(int code,
															Boolean data) {
										if (code == 0) {
											wakeupThread();
										}else{
											callbackFail();
										}
									}
								});
						break;
					case 3:
						isNeedWait = true;
						BluetoothLERequestProxy.userSetHRWarning(UserExtend.isOpen(userExtend.getHasBpmRemind()),
								userExtend.getBpmMin(), userExtend.getBpmMax(),new OnBleRequestCallback<Boolean>() {
									@Override
									public void onCallback(int code,
															Boolean data) {
										if (code == 0) {
											wakeupThread();
										}else{
											callbackFail();
										}
									}
								},null);
						break;
					default:
						isSuccess = true;
						break;
					}
					if (!isSuccess) {
						if (isNeedWait) {
							waitThread();
						}
						action++;
					} else {
						isEnd = true;
					}
					callbackProgress(action);
				}
				BLEManager.getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onEnd(isSuccess);
						}
					}
				});
			}
			
			private void callbackProgress(final float action) {
				BLEManager.getHandler().post(new Runnable() {
					@Override
					public void  run() {
						if (listener != null) {
							int progress = action * 100 / 4 > 100 ? 100 : (int) (action * 100 / 4);
							listener.onProgress(progress);
						}
					}
				});
			}
			
			private void callbackFail(){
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
		});
		return true;
	}
	
	
	/**
	 * 同步运动类提醒信息
	 */

	public static boolean syncSseriesSportPlan(final LoginEntity loginEntity,
                                               final OnBleProgressListener listener,
                                               final BluetoothLERequestProxy.OnGpsStatusListener gpsOpenListener) {
		HttpEnvironment.getInstance().submit(new Runnable() {
			private Object syncObj = new Object();
			private boolean isSuccess = false;
			private boolean isEnd = false;
			private boolean isGpsOpenFail = false;
			private final int SUCCESS_INDEX = 3;
			private TimeHolder timeHolder;
			@Override
			public void run() {
				AppStudio.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart();
						}
					}
				});
				UserExtend userExtend = loginEntity.getUserExtend();
				boolean isNeedWait;
				int action = 0;
				isGpsOpenFail = false;
				// 空实现，仅作为请求参数传入
				BluetoothLERequestProxy.OnGpsStatusListener gpsListener = new BluetoothLERequestProxy.OnGpsStatusListener() {
					@Override
					public void onGpsOpen() {
					}
				};
				while (!isEnd) {
					isNeedWait = false;
					switch (action) {
					case 0:
						BluetoothLERequestProxy.readWatchTime(new OnBleRequestCallback<TimeHolder>() {
							@Override
							public void onCallback(int code, TimeHolder data) {
								if (code == 0) {
									timeHolder = data;
								}else{
									callbackFail();
								}
								wakeupThread();
							}
						});
						waitThread();
						if (!isEnd) {
							callbackProgress(0.1f);
							if (timeHolder != null) {
								boolean isTimeSNor = true;
								try {
									String strNow = timeHolder.getTime();
									SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmmss");
									Date dateNow = sdf.parse(strNow);
									Calendar calendar = Calendar.getInstance();
									isTimeSNor = (Math.abs(calendar.getTimeInMillis() - dateNow.getTime()) < 5 * 1000);
									SimpleDateFormat sdfS = BleUtils.getFormatter("ss");
									Integer second = Integer.parseInt(sdfS.format(dateNow));

									// 时间需要校正且秒数在50到60之间时，等到下一分钟再设置时间
									if ((!timeHolder.isTimeNor() || !isTimeSNor) && second >= 50 && second <= 60) {
										//计算秒数
										int nSecondDelay = 60 - second + 2;
										int day = 0;
										while(day < nSecondDelay){
											day++;
											callbackProgress(0.1f+0.5f*day/nSecondDelay);
											Thread.sleep(1000);
										}
									}
								} catch (Exception e) {
									isTimeSNor = false;
								}
								callbackProgress(0.8f);

								if(!timeHolder.isTimeNor() || !isTimeSNor){//如果时间不正常。
									isNeedWait = true;
									BluetoothLERequestProxy
											.userSetTime(new OnBleRequestCallback<Boolean>() {
												@Override
												public void onCallback(int code,
																		Boolean data) {
													if (code == 0) {
														wakeupThread();
													}else{
														callbackFail();
													}
												}
											});
								}
							}
						}
						break;
						
					case 1:
						isNeedWait = true;
						BluetoothLERequestProxy.setSportTime(
								UserExtend.isOpen(userExtend.getHasSportPlan()), userExtend.getTimeSportPlan(),
								new OnBleRequestCallback<Boolean>() {
									@Override
									public void onCallback(int code, Boolean data) {
										if (code == 0) {
											wakeupThread();
										}else{
											callbackFail();
										}
									}
								}, gpsListener);
						break;
					case 2:
						isNeedWait = true;
						BluetoothLERequestProxy.setSportTarget(
								UserExtend.isOpen(userExtend.getHasSportGoal()),
								userExtend.getTargetMetre() / 1000f + "",
								userExtend.getTargetStep(), new OnBleRequestCallback<Boolean>() {
									@Override
									public void onCallback(int code, Boolean data) {
										if (code == 0) {
											wakeupThread();
										}else{
											callbackFail();
										}
									}
								}, gpsListener);
						break;
					default:
						isSuccess = true;
						break;
					}
					if (!isSuccess) {
						if (isNeedWait) {
							waitThread();
						}
						action++;
					} else {
						isEnd = true;
					}
					callbackProgress(action);
				}
				AppStudio.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (isGpsOpenFail && gpsOpenListener != null) {
							// gps被占用时通知调用方
							gpsOpenListener.onGpsOpen();
						} else if (listener != null) {
							listener.onEnd(isSuccess);
						}
					}
				});
			}
			
			private void callbackProgress(final float action) {
				AppStudio.getInstance().getHandler().post(new Runnable() {
					// 这里的区间设置为3是因为上面的步骤是3步
					@Override
					public void run() {
						if (listener != null) {
							int progress = action * 100 / 3 > 100 ? 100 : (int) (action * 100 / 3);
							listener.onProgress(progress);
						}
					}
				});
			}
			
			private void callbackFail(){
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
		});
		return true;
	}
	
	public static boolean syncGseriseSportPlan(final LoginEntity loginEntity, final boolean needSynAltitues, 
			final OnBleProgressListener listener, final BluetoothLERequestProxy.OnGpsStatusListener gpsOpenListener){
		HttpEnvironment.getInstance().submit(new Runnable() {
			private Object syncObj = new Object();
			private boolean isSuccess = false;
			private boolean isEnd = false;
			private boolean isGpsOpenFail = false;
			private final int SUCCESS_INDEX = 7;
			private TimeHolder timeHolder;
			@Override
			public void run() {
				AppStudio.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onStart();
						}
					}
				});
				UserExtend userExtend = loginEntity.getUserExtend();
				boolean isNeedWait;
				int action = 0;
				isGpsOpenFail = false;
				// 空实现，仅作为请求参数传入
				BluetoothLERequestProxy.OnGpsStatusListener gpsListener = new BluetoothLERequestProxy.OnGpsStatusListener() {
					@Override
					public void onGpsOpen() {
					}
				};
				while (!isEnd) {
					isNeedWait = false;
					switch (action) {
					case 0:
						BluetoothLERequestProxy.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {
							@Override
							public void onCallback(int code, WatchTypeHolder data) {
								if (code == 0) {
									watchTypeHolder = data;
									wakeupThread();
								}else{
									callbackFail();
								}
							}
						});
						waitThread();
						if (!isEnd) {
							if (watchTypeHolder != null && watchTypeHolder.isGpsOpen()) {
								isGpsOpenFail = true;
								callbackFail();
							}
							if (!isEnd) {
								BluetoothLERequestProxy.readWatchTime(new OnBleRequestCallback<TimeHolder>() {
									@Override
									public void onCallback(int code, TimeHolder data) {
										if (code == 0) {
											timeHolder = data;
										}else{
											callbackFail();
										}
										wakeupThread();
									}
								});
								waitThread();
								if (!isEnd) {
									callbackProgress(0.1f);
									if (timeHolder != null) {
										boolean isTimeSNor = true;
										try {
											String strNow = timeHolder.getTime();
											SimpleDateFormat sdf = BleUtils.getFormatter("yyMMddHHmmss");
											Date dateNow = sdf.parse(strNow);
											Calendar calendar = Calendar.getInstance();
											isTimeSNor = (Math.abs(calendar.getTimeInMillis() - dateNow.getTime()) < 1000);
											SimpleDateFormat sdfS = BleUtils.getFormatter("ss");
											Integer second = Integer.parseInt(sdfS.format(dateNow));

											// 时间需要校正且秒数在50到60之间时，等到下一分钟再设置时间
											if ((!timeHolder.isTimeNor() || !isTimeSNor) && second >= 50 && second <= 60) {
												//计算秒数
												int nSecondDelay = 60 - second + 2;
												int day = 0;
												while(day < nSecondDelay){
													day++;
													callbackProgress(0.1f+0.5f*day/nSecondDelay);
													Thread.sleep(1000);
												}
											}
										} catch (Exception e) {
											isTimeSNor = false;
										}
										callbackProgress(0.8f);

										if(!timeHolder.isTimeNor() || !isTimeSNor){//如果时间不正常。
											isNeedWait = true;
											BluetoothLERequestProxy
													.userSetTime(new OnBleRequestCallback<Boolean>() {
														@Override
														public void onCallback(int code,
																				Boolean data) {
															if (code == 0) {
																wakeupThread();
															}else{
																callbackFail();
															}
														}
													});
										}
									}
								}
							}
						}
						break;	
					case 1:
						isNeedWait = true;
						BluetoothLERequestProxy.setSportTime(
								UserExtend.isOpen(userExtend.getHasSportPlan()), userExtend.getTimeSportPlan(),
								new OnBleRequestCallback<Boolean>() {
									@Override
									public void onCallback(int code, Boolean data) {
										if (code == 0) {
											wakeupThread();
										}else{
											callbackFail();
										}
									}
								}, gpsListener);
						break;
					case 2:
						isNeedWait = true;
						BluetoothLERequestProxy.setSportTarget(
								UserExtend.isOpen(userExtend.getHasSportGoal()),
								userExtend.getTargetMetre() / 1000f + "",
								userExtend.getTargetStep(), new OnBleRequestCallback<Boolean>() {
									@Override
									public void onCallback(int code, Boolean data) {
										if (code == 0) {
											wakeupThread();
										}else{
											callbackFail();
										}
									}
								}, gpsListener);
						break;
					case 3:
						isNeedWait = true;
						float tagetSpeedFast = DataUtils.getSpeedForPace(userExtend.getTimePaceMax());
						float tagetSpeedSlow = DataUtils.getSpeedForPace(userExtend.getTimePaceMin());
						BluetoothLERequestProxy
								.userSetSpeed(UserExtend.isOpen(userExtend.getHasPaceRemind()),
										(int) tagetSpeedFast, (int) tagetSpeedSlow,
										new OnBleRequestCallback<Boolean>() {
											@Override
											public void onCallback(int code, Boolean data) {
												if (code == 0) {
													wakeupThread();
												} else {
													callbackFail();
												}
											}
										}, gpsListener);
						break;
					case 4:
						if (watchTypeHolder != null && watchTypeHolder.getType() == 1) {
							isNeedWait = true;
							UserExtend uExtend = loginEntity.getUserExtend();
							BluetoothLERequestProxy.userSetAutoKMCheckin(
									UserExtend.isOpen(uExtend.getHasAutoLap()), uExtend.getAutoLap(),
									new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code, Boolean data) {
											if (code == 0) {
												wakeupThread();
											} else {
												callbackFail();
											}
										}
									}, gpsListener);
						} else {
							isNeedWait = true;
							BluetoothLERequestProxy.userSet1KMRemind(
									ShareData.getKMPaceRemind(AppStudio.getInstance()),
									new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code, Boolean data) {
											if (code == 0) {
												wakeupThread();
											} else {
												callbackFail();
											}
										}
									}, gpsListener);
						}
						break;
					case 5:
						BluetoothDeviceSearchResult deviceInfo = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
						if (deviceInfo != null && !deviceInfo.getName().startsWith("E1")
								&& !deviceInfo.getName().startsWith("G1")
								&& needSynAltitues) {
							isNeedWait = true;
							BluetoothLERequestProxy.userSetAltitute(userExtend.getAltitude(),
									new OnBleRequestCallback<Boolean>() {
										@Override
										public void onCallback(int code, Boolean data) {
											if (code == 0) {
												wakeupThread();
											}else{
												callbackFail();
											}
										}
									}, gpsListener);
						}else{
							isNeedWait = false;
						}
						break;
					case 6:
						isNeedWait = true;
						BluetoothLERequestProxy
								.userSetSportType(
										Integer.parseInt(userExtend.getSportType()),
										new OnBleRequestCallback<Boolean>() {
											@Override
											public void onCallback(int code,
																	Boolean data) {
												if (code == 0) {
													wakeupThread();
												}else{
													callbackFail();
												}										
											}
										}, gpsListener);
						break;
					default:
						isSuccess = true;
						break;
					}
					if (!isSuccess) {
						if (isNeedWait) {
							waitThread();
						}
						action++;
					} else {
						isEnd = true;
					}
					LogPrinter.i("action :"+action);
					callbackProgress(action);
				}
				AppStudio.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (isGpsOpenFail && gpsOpenListener != null) {
							// gps被占用时通知调用方
							gpsOpenListener.onGpsOpen();
						} else if (listener != null) {
							listener.onEnd(isSuccess);
						}
					}
				});
			}
			
			private void callbackProgress(final float action) {
				AppStudio.getInstance().getHandler().post(new Runnable() {
					// 这里的区间设置为7是因为上面的步骤是7步
					@Override
					public void run() {
						if (listener != null) {
							int progress = action * 100 / 7 > 100 ? 100 : (int) (action * 100 / 7);
							listener.onProgress(progress);
						}
					}
				});
			}
			
			private void callbackFail(){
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
		});	
		return true;
	}
	
}

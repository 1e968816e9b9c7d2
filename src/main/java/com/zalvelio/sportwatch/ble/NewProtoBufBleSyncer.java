package com.zalvelio.sportwatch.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.IntervalTimerOuterClass;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.config.LatLngValitor;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.IRetryCallback;
import com.zalvelio.sportwatch.ble.util.RetryRunner;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.UserInfoEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.GpsCheckinDao;
import com.elbevik.android4g2.db.dao.GpsLocusDao;
import com.elbevik.android4g2.db.dao.IntervalTimerDao;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;
import com.elbevik.android4g2.map.gaode.GaodeMapUtils;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.TimeUtils;
import com.google.protobuf.ByteString;
import com.sweetzpot.stravazpot.common.api.StravaConfig;
import com.sweetzpot.stravazpot.common.api.exception.StravaAPIException;
import com.sweetzpot.stravazpot.upload.api.UploadAPI;
import com.sweetzpot.stravazpot.upload.model.DataType;
import com.sweetzpot.stravazpot.upload.model.UploadActivityType;
import com.sweetzpot.stravazpot.upload.model.UploadStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.alternativevision.gpx.GPXParser;
import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;
import org.alternativevision.gpx.extensions.HeartRateExtensionParser;

/**
 * 数据同步，新协议(full protobuf)
 */
public class NewProtoBufBleSyncer extends AbsBleSyncer implements IRetryCallback{
	
	private boolean syncAll = false;
	
	public NewProtoBufBleSyncer(BluetoothSynchronizer synchronizer, LoginEntity entity, WatchEntity watch) {
		super(synchronizer, entity, watch);
		Log.i("syncer", "NewProtoBufBleSyncer");
		stepCountDao = DBDaoFactory.getStepCountDao();
		bpmCountDao = DBDaoFactory.getBpmCountDao();
		gpsLocusDao = DBDaoFactory.getGpsLocusDao();
		gpsCheckinDao = DBDaoFactory.getGpsCheckinDao();
		intervalTimerDao = DBDaoFactory.getIntervalTimerDao();
	}
	
	@Override
	void performSync() {
		do {
			switch (flowIndex) {
			case 0:
				callbackSyncProgress(6,null);
				break;
			case 1:
				//设置个人信息
				setPersonField();
				break;
			case 2:
				break;
			case 3:
				//获取_File长度
				getFileInfo();
				break;
			case 4:
				//读步数数据
				readStepData();
				break;
			case 5:
				//读心率数据
				readBPMData();
				break;
			case 6:
				//读GPS数据
				readGPSData();
				break;
			case 7:
				//上传GPS数据到strava
				if (!InterfaceFactory.isOnline() && WatchUtils.isGseries(currDevice.getRealType())) {
					if (isAuthorized()) {
						readGpsFromDbAndUpLoadToStrava();
					}
				}
				break;
			case 8:
				if (WatchUtils.isSupportIntervalTimer(currDevice.getRealType())) {					
					syncIntervalTimer();
				}
				break;
			default:
				callbackSuccess();
				return;
			}
			
			flowIndex ++;
			LogPrinter.i("NewProtoBufBleSyncer flowIndex :" + flowIndex);
			if (isBreak()) {
				return;
			}
		} while(true);
	}
	
	private int fileGetIndex = 0;
	private void syncIntervalTimer() {
		int intervalTimerFileCount = fileCountPull.getIntervalFileCount();
		LogPrinter.i("syncIntervalTimer intervalTimerFileCount :" + intervalTimerFileCount );
		fileGetIndex = 0;
		intervalTimerListPullList.clear();
		int everyReadMaxLength = 5;
		if (intervalTimerFileCount <= everyReadMaxLength) {
			everyReadMaxLength = intervalTimerFileCount;
		}
		while(fileGetIndex < intervalTimerFileCount && !isBreak()) {
			final int readLength = Math.min(intervalTimerFileCount - fileGetIndex, everyReadMaxLength);
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					BluetoothLERequest.getIntervalTimeFileList(fileGetIndex, readLength, new OnBleRequestCallback<IntervalTimerOuterClass.IntervalTimerListPull>() {
						@Override
						public void onCallback(int code,	IntervalTimerOuterClass.IntervalTimerListPull obj) {
							if (code == 0) {
								intervalTimerListPullList.add(obj);
								fileGetIndex += readLength;
								
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			
			if (isBreak()) {
				return;
			}
			
		}
		
		callbackProgress(getSyncProgress() + 1);
		
		insertIntervalTimerInfo();
		
	}
	
	private void insertIntervalTimerInfo() {
		for (int i = 0; i < intervalTimerListPullList.size(); i++) {
			IntervalTimerOuterClass.IntervalTimerListPull intervalTimerListPull = intervalTimerListPullList.get(i);
			List<IntervalTimerOuterClass.IntervalTimer> intervalTimers = intervalTimerListPull.getListList();
			for (int j = 0; j < intervalTimers.size(); j++) {
				IntervalTimerOuterClass.IntervalTimer intervalTimer = intervalTimers.get(j);
				IntervalTimerInfo info = new IntervalTimerInfo();
				info.setWatchId(String.valueOf(watch.getId()));
				info.setDay(intervalTimer.getTime().substring(0, 6));
				info.setTime(intervalTimer.getTime());
				info.setTotalTime(intervalTimer.getTotalTime());
				info.setTimeZone(intervalTimer.getTimeZone());
				info.setSportType(intervalTimer.getSportTypeValue());
				info.setTotalLoop(intervalTimer.getTotalLoop());
				info.setMaxHeart(intervalTimer.getMaxHr());
				info.setAvgHeart(intervalTimer.getAvgHr());
				info.setTotalKcals(intervalTimer.getTotalKcals());
				info.setHrZoneTime(intervalTimer.getHrzoneTime());
				
				intervalTimerDao.createOrUpdate(info);
				
			}
		}
	}

	
	@Override
	void doBeforeSync() {
		//修改重试机制
		BLEManager.getInstance().setBluetoothOptions(new BluetoothOptions.Builder().setWriteDataRetry(0).setWriteDataTimeOut(3000).build());
		switchHighSpeedMode(true);
	}
	
	@Override
	void doAfterSync() {
		switchHighSpeedMode(false);
		LogPrinter.i("NewProtoBufBleSyncer performSync done");
		//恢复正常设置
		BLEManager.getInstance().setBluetoothOptions(new BluetoothOptions.Builder().setWriteDataRetry(3).setWriteDataTimeOut(3000).build());
	}
	
	private void readGpsFromDbAndUpLoadToStrava() {
		//读取gpsLocus表中需要上传到strava的数据
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
				List<GpsLocus> list = gpsLocusDao.queryAllData();
				for (GpsLocus gpsLocus : list) {
					Log.i("syncer4", "readGpsFromDbAndUpLoadToStrava locus = " + gpsLocus);
					Log.i("syncer4", "locusDetailSb :" + gpsLocus.getLocusDetail());
					Log.i("syncer4", "altitudeDetailSb :" + gpsLocus.getAltitudeDetail());
					List<BPMCount> bpmList = bpmCountDao.queryWithIdAndDay(watch.getId()+"", gpsLocus.getDay());
					Log.i("syncer4", " bpmList = " + bpmList);
					if (gpsLocus.getSyncTime() == 0) {
						//检索该条记录是否已经上传到strava，
						String[] bpms = null;
						if (bpmList != null && bpmList.size() > 0) {
							//创建一个与轨迹对应的bpm数组，每个点，插入两条记录
							BPMCount bpmCount = bpmList.get(0);
							String[] bpmAll = bpmCount.getBpmDetail().split(",");
							
							//通过获取时间在总bpm数组的起始索引，随后在bpmAll中取出相应出运动轨迹对应的心率
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(TimeUtils.string2Date(gpsLocus.getStartTime(), "yyMMddHHmm"));
							int startIndex = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 3;
							
							calendar.setTime(TimeUtils.string2Date(gpsLocus.getEndTime(), "yyMMddHHmm"));
							int endIndex = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 3;
							String[] bpmSouerce = Arrays.copyOfRange(bpmAll, startIndex, endIndex + 2);
							bpms = new String[bpmSouerce.length * 2];
							for (int bpmKey = 0, sourceKey = 0; sourceKey < bpmSouerce.length; sourceKey++, bpmKey += 2) {
								bpms[bpmKey] = bpmSouerce[sourceKey];
								bpms[bpmKey + 1] = bpmSouerce[sourceKey];
							}
							Log.i("syncer4", "  endIndex = " + endIndex + " , sportBpms = " + bpmSouerce);
						}
						Log.i("syncer4", " locus need to be upload ");
						GPX gpx = new GPX();
						gpx.setCreator("EZON http://sportwatch.example");
						gpx.setVersion("1.1");
						Track track = new Track();
						SimpleDateFormat formatter3 = new SimpleDateFormat("yyMMddHHmm");
						
						SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
						try {
							Date date3 = formatter3.parse(gpsLocus.getStartTime());
							track.setName("运动记录");
							track.setDescription(InterfaceFactory.getNewGhostLoginEntity().getUser().getNickName() + "在" + formatter2.format(date3) + "的运动记录");
						} catch (ParseException e) {
							e.printStackTrace();
						}
						track.setComment("From EZON GPS");
						track.setNumber(2);
						ArrayList<Waypoint> points = getLatLngList(bpms, gpsLocus, gpsLocus.getLocusDetail(), gpsLocus.getAltitudeDetail());
						track.setTrackPoints(points);
						HashSet<Track> tracks = new HashSet<>();
						tracks.add(track);
						if (points.size() > 0) {
							Waypoint firstWayPoint = points.get(0);
							Date date = TimeUtils.string2Date(gpsLocus.getStartTime(), "yyMMddHHmm");
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(date);
							firstWayPoint.setTime(calendar.getTime());
							firstWayPoint.setName("开始跑步");
							firstWayPoint.setComment("开始跑步");
							firstWayPoint.setDescription("开始跑步");
							gpx.addWaypoint(firstWayPoint);
							Waypoint endPoint = points.get(points.size() - 1);
							endPoint.setName("跑步结束");
							endPoint.setComment("跑步结束");
							endPoint.setDescription("跑步结束");
							gpx.addWaypoint(endPoint);
						}
						gpx.setTracks(tracks);
						String fileName = gpsLocus.getStartTime();
						String watchName = watch.getName();
						File file = null;
						try {
							file = new File(ConstantValue.DIR_GPX_CACHES, watchName + "_Ezon_Sport_" + gpsLocus.getStartTime() + ".gpx");
							boolean isExists = file.getParentFile().exists();
							System.out.println("file not exists = " + !isExists);
							if (isExists == false) {
								file.getParentFile().mkdirs();
							}
							FileOutputStream gpxOutputStream = new FileOutputStream(file);
							GPXParser gpxParser = new GPXParser();
							if (bpms != null) {
								gpxParser.addExtensionParser(new HeartRateExtensionParser());
							}
							gpxParser.writeGPX(gpx, gpxOutputStream);
							System.out.println("轨迹文件已经保存到：" + file.getAbsolutePath() + ", watchName = " + watchName);
						} catch (Exception error) {
							error.printStackTrace();
							System.out.println("encode gpx fail error = " + error.getMessage() + ", return ");
							break;
						}
						final String fileName2 = fileName;
						final File file2 = file;
						final String watchNameFinal = watchName;
						System.out.println("Encoded gpx file " + fileName2 + ", and start upload to strava");
						//上传strava
						SharedPreferences shareprereferces = AppStudio.getInstance().getSharedPreferences("strava_config", Context.MODE_PRIVATE);
						String token = shareprereferces.getString("token", "");
						if (TextUtils.isEmpty(token)) {
							System.out.println("get token fail .");
							emitter.onNext(AppStudio.getInstance().getString(R.string.upload_tip_error));
							continue;
						}
						System.out.println("get token success");
						UploadAPI api = new UploadAPI(StravaConfig.withToken(token)
								.debug()
								.build());
						try {
							UploadStatus uploadStatus = api.uploadFile(file2)
									.withDataType(DataType.GPX)
									.withActivityType(UploadActivityType.RUN)
									.withName(watchNameFinal + "_" + fileName2 + " sport record.")
									.withDescription(watchNameFinal + "_" + fileName2)
									.isPrivate(false)
									.hasTrainer(false)
									.isCommute(false)
									.withExternalID(watchNameFinal + "_" + fileName2)
									.execute();
							System.out.println("strava uploadStatus = " + uploadStatus);
							emitter.onNext(AppStudio.getInstance().getString(R.string.upload_tip_success));
							gpsLocus.setSyncTime(Calendar.getInstance().getTimeInMillis());
							gpsLocusDao.addOrUpdate(gpsLocus);
						} catch (StravaAPIException stravaE) {
							System.out.println("strava catch exception stravaE = " + stravaE.getMessage());
						}
					} else {
						Log.i("syncer4", "this item was uploaded , locus sync time = " + gpsLocus.getSyncTime());
					}
				}
			}
		}).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
			@Override
			public void accept(@NonNull String text) throws Exception {
			}
		});
	}
	
	public ArrayList<Waypoint> getLatLngList(String[] bpms, GpsLocus gpsLocus, String latLngStr, String altitudeStr) {
		String[] latLngs;
		String[] altitudes = new String[]{};
		ArrayList<Waypoint> points = new ArrayList<Waypoint>();
		if (TextUtils.isEmpty(latLngStr)) {
			return points;
		}
		latLngs = latLngStr.split(",");
		if (!TextUtils.isEmpty(altitudeStr)) {
			altitudes = altitudeStr.split(",");
		}
		long startTime = 0;
		SimpleDateFormat formatter0 = new SimpleDateFormat("yyMMddHHmm");
		try {
			Date date0 = formatter0.parse(gpsLocus.getStartTime());
			startTime = date0.getTime();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		
		double pace = gpsLocus.getAvgSpeed();
		LatLng lastLatLng = null;
		double lastSpeed = 0;
		String latLngValue;
		for (int i = 0; i < latLngs.length; i++) {
			latLngValue = latLngs[i];
			try {
				if (!latLngValue.equals("*")) {
					String[] latLngString = latLngValue.split(" ");
					LatLng latlng = new LatLng(Double.parseDouble(latLngString[0]),
							Double.parseDouble(latLngString[1]));
					boolean speedIsValidate = true;
					double speed = 0;
					if (i > 0) {
						if (lastLatLng == null)
							lastLatLng = latlng;
						double distance = GaodeMapUtils.GetDistance(latlng.longitude, latlng.latitude,
								lastLatLng.longitude, lastLatLng.latitude);
						speed = (distance * 3.6) / 10;
						if (i > 1) {
							boolean speedInValid = DataUtils.speedInValid(speed, lastSpeed, pace);
							if (speedInValid) {
								speedIsValidate = false;
							}
						}
					}
					lastLatLng = latlng;
					if (speedIsValidate || i == (latLngs.length - 1)) {
						Waypoint waypoint = new Waypoint();
						waypoint.setLatitude(latlng.latitude);
						waypoint.setLongitude(latlng.longitude);
						if (bpms != null) {
							String bpmStr = bpms[i];
							waypoint.addExtensionData("heartrate", bpmStr);
						}
						
						if (altitudes != null && i < altitudes.length) {
							int altitude = NumberUtils.getInt(altitudes[i], 0);
							waypoint.setElevation((double)altitude);
						} else {
							waypoint.setElevation((double)0);
						}
						
						Calendar calendar = Calendar.getInstance();
						long time = startTime + i * 10L * 1000L;
						calendar.setTimeInMillis(time);
						waypoint.setTime(calendar.getTime());
						waypoint.setSym("Waypoint");
						points.add(waypoint);
						lastSpeed = speed;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return points;
	}
	
	/* 同步相关*/
	private void setPersonField() {
		//setTime
		new RetryRunner(this){
			@Override
			protected void doInterface() {
				BluetoothLERequest.userSetTime(new OnBleRequestCallback<Boolean>() {

					@Override
					public void onCallback(int code, Boolean obj) {
						publish(code == 0);
					}
				});
			}

		}.startRun();
		
		if (isBreak()) {
			return;
		}
		
		new RetryRunner(this){
			@Override
			protected void doInterface() {
				UserExtend userExtend = mLoginEntity.getUserExtend();
				UserInfoEntity userInfoEntity = new UserInfoEntity(mLoginEntity.getUser(),userExtend);
				NewBluetoothLERequestExt.syncUserInfoSet(userInfoEntity, new OnBleRequestCallback<Boolean>() {

					@Override
					public void onCallback(int code, Boolean obj) {
						publish(code == 0);
					}
				});
			}
		}.startRun();
		
		if (isBreak()) {
			return;
		}
		
		callbackProgress(getSyncProgress() + 2);
		//sync_person_remind
		final float progressSart = getSyncProgress();
		NewBluetoothLERequestExt.syncPersonRemind(mLoginEntity, new OnBleProgressListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onProgress(int progress) {
				if (progress == 101) {
					callbackSyncRetry();
				} else if (progress == 102) {
					callbackSyncSendData();
				} else {
					callbackProgress(progressSart + (progress * 5f) / 100);
				}
			}

			@Override
			public void onEnd(boolean isSuccess) {
				LogPrinter.i("NewProtoBufBleSyncer syncPersonRemind isSuccess:" + isSuccess);
				if (!isSuccess) {
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		
		if (isBreak()) {
			return;
		}
		
		//sync_sport_plan
		final float progressSart2 = getSyncProgress();
		NewBluetoothLERequestExt.syncProtoBufProtocolSportPlan(mLoginEntity, new OnBleProgressListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onProgress(int progress) {
				if (progress == 101) {
					callbackSyncRetry();
				} else if (progress == 102) {
					callbackSyncSendData();
				} else {
					callbackProgress(progressSart2 + (progress * 5f) / 100);
				}
			}

			@Override
			public void onEnd(boolean isSuccess) {
				LogPrinter.i("NewProtoBufBleSyncer syncProtoBufProtocolSportPlan isSuccess:" + isSuccess);
				if (!isSuccess) {
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		
		if (isBreak()) {
			return;
		}
		LogPrinter.i("NewProtoBufBleSyncer setPersonField done");
	}
	
	//同步天气
	private void syncWeather() {
		new RetryRunner(this){

			@Override
			protected void doInterface() {
				BluetoothLERequest.setWeatherInfo(createTestWeather(), new OnBleRequestCallback<Boolean>() {

					@Override
					public void onCallback(int code, Boolean obj) {
						LogPrinter.e("同步天气 result ：" + (code == 0));
						publish(code == 0);
					}
				});
			}
			
		}.startRun();
		
		if (isBreak()) {
			return;
		}
	}
	
	private int createRandomTemp() {
		return (int) ((Math.random() * 60) - (60 * Math.random()));
	}
	
	private String city[] = {"福州", "重庆", "北京", "上海", "成都", "厦门", "深圳", "哈尔滨", "杭州", "呼和浩特", "霍林郭勒市", "额尔古纳市", "锡林浩特市", "二连浩特市", "乌兰浩特市"};
	private String aiq[] = {"好", "良", "污染", "中度污染", "重度污染", "优", "非常优"};
	private String wState[] = {"雷阵雨伴有冰雹", "暴风雪", "晴天", "阴", "风和日丽", "阵雨", "大风", "暴雨", "特大暴雨", "小雨", "狂风"};
	
	private WeatherEntity createTestWeather() {
		WeatherEntity w = new WeatherEntity();
		w.setCityName(city[(int) (Math.random() * city.length)]);
		w.setDayTemp(createRandomTemp());
		w.setDayMaxTemp(createRandomTemp());
		w.setDayMinTemp(createRandomTemp());
		w.setAirQuality(aiq[(int) (Math.random() * aiq.length)]);
		w.setWeatherState(wState[(int) (Math.random() * wState.length)]);
		w.setIcon(101);
		
		List<String> ts = new ArrayList<String>();
		List<Integer> ds = new ArrayList<Integer>();
		for (int i = 0; i < 24; i++) {
			ds.add(createRandomTemp());
			ts.add(wState[(int) (Math.random() * wState.length)]);
		}
		w.setHoursTemp(ds);
		w.setHoursWeatherState(ts);
		
		List<String> t5 = new ArrayList<String>();
		List<Integer> d5 = new ArrayList<Integer>();
		List<Integer> d6 = new ArrayList<Integer>();
		for (int i = 1; i < 6; i++) {
			t5.add(wState[(int) (Math.random() * wState.length)]);
			d5.add(createRandomTemp());
			d6.add(createRandomTemp());
		}
		
		w.setFuture5DayMaxTemp(d5);
		w.setFuture5DayMinTemp(d6);
		w.setFuture5DayWeatherState(t5);
		
		return w;
	}
	
	//开启或关闭高速模式
	private void switchHighSpeedMode(final boolean open) {
		new RetryRunner(this){

			@Override
			protected void doInterface() {
				BluetoothLERequest.setE2SyncMode(open, new OnBleRequestCallback<DeviceInfo.DeviceInfoPull>() {

					@Override
					public void onCallback(int code, DeviceInfo.DeviceInfoPull obj) {
						if (open) {
							deviceInfoPull = obj;
						}
						LogPrinter.e("开启高速模式 result ：" + (code == 0));
						publish(code == 0);
					}
				});
			}
			
		}.startRun();
		
		if (isBreak()) {
			return;
		}
	}
	
	private DeviceInfo.DeviceInfoPull deviceInfoPull;
	private FileCount.FileCountPull fileCountPull;
	
	//获取_File长度
	private void getFileInfo() {
		new RetryRunner(this) {

			@Override
			protected void doInterface() {
				BluetoothLERequest.getE2FileCount(new OnBleRequestCallback<FileCount.FileCountPull>() {

					@Override
					public void onCallback(int code, FileCount.FileCountPull obj) {
						if (code == 0) {
							fileCountPull = obj;
						}
						publish(code == 0);
					}
				});
			}
		}.startRun();
		
		if (isBreak()) {
			return ;
		}
		
	}
	
	private List<StepDay.StepDayListPull> stepDayListPullList = new ArrayList<>();
	private List<StepDay.StepDayInfo> needReadStepDayInfoList = new ArrayList<>();
	private List<StepDay.StepDayDetailPull> readStepDetailList = new ArrayList<>();
	private void readStepData() {
		int stepFileCount = fileCountPull.getStepFileCount();
		fileGetIndex = 0;
		stepDayListPullList.clear();
		int everyReadMaxLength = 5;
		if (stepFileCount <= everyReadMaxLength) {
			everyReadMaxLength = stepFileCount;
		}
		while(fileGetIndex < stepFileCount && !isBreak()) {
			final int readLength = Math.min(stepFileCount - fileGetIndex, everyReadMaxLength);
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					BluetoothLERequest.getE2StepFileSummary(fileGetIndex, readLength, new OnBleRequestCallback<StepDay.StepDayListPull>() {
						@Override
						public void onCallback(int code,	StepDay.StepDayListPull obj) {
							if (code == 0) {
								stepDayListPullList.add(obj);
								fileGetIndex += readLength;
								
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			
			if (isBreak()) {
				return;
			}
			
		}
		
		callbackProgress(getSyncProgress() + 1);
		
		checkNeedReadStepInfo();
		readStepDetail();
		
	}
	
	
	//判断是否需要读取步数详情信息
	private void checkNeedReadStepInfo() {
		String date = stepCountDao.getLastDay(watch.getId()+"");
		String nowDate = BleUtils.getFormatter("yyMMdd").format(new Date());
		if (date.compareTo(nowDate) > 0) {//判断是否超过当天
			date = nowDate;
		}
		for (int i = 0; i < stepDayListPullList.size(); i++) {
			StepDay.StepDayListPull stepDayListPull = stepDayListPullList.get(i);
			List<StepDay.StepDayInfo> stepDayInfoList = stepDayListPull.getListList();
			for (int j = 0; j < stepDayInfoList.size(); j++) {
				StepDay.StepDayInfo stepDayInfo =  stepDayInfoList.get(j);
				
				if (syncAll || ((stepDayInfo.getTotalKcals() > 0) && stepDayInfo.getDay().compareTo(date) >= 0) || 
						((stepDayInfo.getTotalKcals() > 0) && stepCountDao.queryWithIdAndDay(watch.getId() + "", stepDayInfo.getDay()).size() == 0)
						) {
					needReadStepDayInfoList.add(stepDayInfo);
				}
				
			}
			
		}
		
		stepDayListPullList.clear();
		
		StepDay.StepDayInfo[] stepDayInfos = new StepDay.StepDayInfo[needReadStepDayInfoList.size()];
		for (int i = 0; i < needReadStepDayInfoList.size(); i++) {
			stepDayInfos[i] = needReadStepDayInfoList.get(i);
		}
		if (stepDayInfos.length > 0) {
			Arrays.sort(stepDayInfos, new Comparator<StepDay.StepDayInfo>() {

				@Override
				public int compare(StepDay.StepDayInfo o1, StepDay.StepDayInfo o2) {
					return o1.getDay().compareTo(o2.getDay());
				}
			});
		}
		needReadStepDayInfoList.clear();
		for (int i = 0; i < stepDayInfos.length; i++) {
			needReadStepDayInfoList.add(stepDayInfos[i]);
			LogPrinter.i("readData stepDetail needRead :" + stepDayInfos[i]);
		}
	}
	
	//读取步数统计详情
	private void readStepDetail() {
		for (int i = 0; i < needReadStepDayInfoList.size(); i++) {
			StepDay.StepDayInfo stepDayInfo = needReadStepDayInfoList.get(i);
			readSingleStepDetail(stepDayInfo);
			LogPrinter.i("readStepDetail dayInfo :" + stepDayInfo);
			callbackProgress(getSyncProgress() + 2);
		}
	}
	
	//读取单天步数统计详情
	private void readSingleStepDetail(final StepDay.StepDayInfo dayInfo) {
		fileGetIndex = 0;
		readStepDetailList.clear();
		
		int onceReadMaxLength = 1440;
		int everyReadMaxLength = 180;
		while(fileGetIndex < onceReadMaxLength && !isBreak()) {
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					BluetoothLERequest.getE2StepFileDetail(dayInfo, fileGetIndex, everyReadMaxLength, new OnBleRequestCallback<StepDay.StepDayDetailPull>() {
						@Override
						public void onCallback(int code, StepDay.StepDayDetailPull obj) {
							if (code == 0) {
								readStepDetailList.add(obj);
								fileGetIndex += everyReadMaxLength;
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			
			if (isBreak()) {
				return;
			}
			
		}
		
		insertStepCountData(dayInfo);
		
	}
	
	//获取步数保存到数据库
	private void insertStepCountData(StepDay.StepDayInfo dayInfo) {
		if (dayInfo == null) {
			return;
		}
		//记录步数详情
		StepCount stepCount = new StepCount();
		stepCount.setWatchId(watch.getId() + "");
		stepCount.setDay(dayInfo.getDay());
		stepCount.setTimeZone(dayInfo.getTimeZone() + "");
		
		StringBuffer sb = new StringBuffer();
		
		int minute = dayInfo.getTotalKcals() / 10;
		
		int sum = 0;
		int activityCount = 0;
		int startIndex = -1;
		int endIndex = -1;
		int i = 0, index = 0;
		try {
			for (; i < readStepDetailList.size(); i++) {
				StepDay.StepDayDetailPull listPull = readStepDetailList.get(i);
				ByteString stepByteString = listPull.getList();
				for (int j = 0; j < stepByteString.size(); j++) {
					int st = BleUtils.byte2Int(stepByteString.byteAt(j));
					sum += st;
					
					sb.append(st + ",");
					if (st > 0) {
						activityCount ++;
						if (startIndex == -1) {
							startIndex = index + j;
						}
						endIndex = index + j;
					}
				}
				
				index += stepByteString.size();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		readStepDetailList.clear();
		stepCount.setTotalMetre(((int) (sum * stepSize)) + "");
		stepCount.setTotalStep(sum+"");
		stepCount.setTotalMinute(activityCount + "");
		stepCount.setStartTime(getTime(startIndex));
		stepCount.setEndTime(getTime(endIndex));
		int targetStep = ((int) (this.targetStep * stepSize));
		stepCount.setSportGoal(targetStep + "");
		stepCount.setTotalKCal((minute / 10) + "");
		if (sb.length() != 0) {
			stepCount.setStepDetail(sb.substring(0, sb.length() - 1));
		}
		
		LogPrinter.e("step :" + stepCount);
		
		stepCountDao.addOrUpdate(stepCount);
		
	}
	
	private String getTime(int index) {
		if (index <= 0) {
			return "0000";
		}
		StringBuffer sb = new StringBuffer();
		int hour = index / 60;
		int minute = index % 60;
		if (hour < 10)
			sb.append("0");
		sb.append(hour);

		if (minute < 10)
			sb.append("0");
		sb.append(minute);

		return sb.toString();
	}
	
	private List<HrDay.HRDayListPull> hrDayListPullList = new ArrayList<>();
	private List<HrDay.HRDayInfo> needReadHrDayInfoList = new ArrayList<>();
	private List<HrDay.HRDayDetailPull> readHrDetailList = new ArrayList<>();
	private void readBPMData() {
		int hrFileCount = fileCountPull.getHrFileCount();
		fileGetIndex = 0;
		hrDayListPullList.clear();
		int everyReadMaxLength = 5;
		if (hrFileCount <= everyReadMaxLength) {
			everyReadMaxLength = hrFileCount;
		}
		while(fileGetIndex < hrFileCount && !isBreak()) {
			final int readLength = Math.min(hrFileCount - fileGetIndex, everyReadMaxLength);
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					LogPrinter.e("getE2HRFileSummary .... fileGetIndex :" + fileGetIndex + ",readLength:" + readLength + ",hrFileCount :" + hrFileCount);
					BluetoothLERequest.getE2HRFileSummary(fileGetIndex, readLength, new OnBleRequestCallback<HrDay.HRDayListPull>() {
						@Override
						public void onCallback(int code, HrDay.HRDayListPull obj) {
							if (code == 0) {
								hrDayListPullList.add(obj);
								fileGetIndex += readLength;
								
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			
			if (isBreak()) {
				return;
			}
			
		}
		
		if (isBreak()) {
			return;
		}
		
		callbackProgress(getSyncProgress() + 1);
		
		checkNeedReadHrInfo();
		readHrDetail();
		
	}
	
	
	//获取hr详情
	private void checkNeedReadHrInfo() {
		String date = bpmCountDao.getLastDay(watch.getId()+"");
		String nowDate = BleUtils.getFormatter("yyMMdd").format(new Date());
		if (date.compareTo(nowDate) > 0) {//判断是否超过当天
			date = nowDate;
		}
		for (int i = 0; i < hrDayListPullList.size(); i++) {
			HrDay.HRDayListPull hrDayListPull = hrDayListPullList.get(i);
			List<HrDay.HRDayInfo> hrDayInfoList = hrDayListPull.getListList();
			for (int j = 0; j < hrDayInfoList.size(); j++) {
				HrDay.HRDayInfo hrDayInfo =  hrDayInfoList.get(j);
				
				if (syncAll || ((hrDayInfo.getDay().compareTo(date) >= 0) || (bpmCountDao.queryWithIdAndDay(watch.getId() + "", hrDayInfo.getDay()).size() == 0))) {
					needReadHrDayInfoList.add(hrDayInfo);
				}
				
			}
			
		}
		
		hrDayListPullList.clear();
		
		HrDay.HRDayInfo[] hrDayInfos = new HrDay.HRDayInfo[needReadHrDayInfoList.size()];
		for (int i = 0; i < needReadHrDayInfoList.size(); i++) {
			hrDayInfos[i] = needReadHrDayInfoList.get(i);
		}
		if (hrDayInfos.length > 0) {
			Arrays.sort(hrDayInfos, new Comparator<HrDay.HRDayInfo>() {

				@Override
				public int compare(HrDay.HRDayInfo o1, HrDay.HRDayInfo o2) {
					return o1.getDay().compareTo(o2.getDay());
				}
			});
		}
		needReadHrDayInfoList.clear();
		for (int i = 0; i < hrDayInfos.length; i++) {
			needReadHrDayInfoList.add(hrDayInfos[i]);
		}
		
	}
	
	//读取hr详情
	private void readHrDetail() {
		for (int i = 0; i < needReadHrDayInfoList.size(); i++) {
			HrDay.HRDayInfo hrDayInfo = needReadHrDayInfoList.get(i);
			readSingleHrDetail(hrDayInfo);
			callbackProgress(getSyncProgress() + 2);
		}
	}
	/**
	 * 读取一天的HR数据
	 */
	private void readSingleHrDetail(final HrDay.HRDayInfo dayInfo) {
		fileGetIndex = 0;
		readHrDetailList.clear();
		final int maxLen = 86400 / dayInfo.getInterval();
		while(fileGetIndex < maxLen && !isBreak()) {
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					LogPrinter.e("getE2HrFileDetail .... fileGetIndex :" + fileGetIndex + ",readLength:" + 120 + ",maxLen :" + maxLen + ",day :" + dayInfo.getDay());
					BluetoothLERequest.getE2HrFileDetail(dayInfo, fileGetIndex, 120, new OnBleRequestCallback<HrDay.HRDayDetailPull>() {
						@Override
						public void onCallback(int code, HrDay.HRDayDetailPull obj) {
							if (code == 0) {
								readHrDetailList.add(obj);
								fileGetIndex += 120;
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			if (isBreak()) {
				return;
			}
		}
		if (isBreak()) {
			return;
		}
		
		insertBpmCountData(dayInfo);
		
	}
	
	//保存到数据库
	private void insertBpmCountData(HrDay.HRDayInfo dayInfo) {
		if (dayInfo == null) {
			return;
		}
		BPMCount bpmCount = new BPMCount();
		bpmCount.setDay(dayInfo.getDay());
		bpmCount.setTimeZone(dayInfo.getTimeZone() + "");
		bpmCount.setWatchId(watch.getId() + "");
		
		StringBuffer sb = new StringBuffer();
		int i = 0;
		try {
			for (; i < readHrDetailList.size(); i++) {
				HrDay.HRDayDetailPull listPull = readHrDetailList.get(i);
				ByteString stepByteString = listPull.getList();
				for (int j = 0; j < stepByteString.size(); j++) {
					int hr = BleUtils.byte2Int(stepByteString.byteAt(j));
					sb.append(hr + ",");
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		readHrDetailList.clear();
		if (sb.length() != 0) {
			bpmCount.setBpmDetail(sb.substring(0, sb.length() - 1));
		}
		bpmCount.countBpm();
		bpmCountDao.addOrUpdate(bpmCount);
	}

	private List<GpsTime.GPSTimeListPull> gpsTimeListPullList = new ArrayList<>();
	private List<GpsTime.GPSTimeInfo> needReadGPSTimeInfoList = new ArrayList<>();
	private List<GpsTime.GPSTimeDetailPull> readGPSTimeDetailList = new ArrayList<>();
	private List<GpsTime.GPSTimeLapListPull> readGPSTimeLapList = new ArrayList<>();
	
	private StepCountDao stepCountDao;
	private BpmCountDao bpmCountDao;
	private GpsLocusDao gpsLocusDao;
	private GpsCheckinDao gpsCheckinDao;
	private IntervalTimerDao intervalTimerDao;
	private List<IntervalTimerOuterClass.IntervalTimerListPull> intervalTimerListPullList = new ArrayList<>();
	private List<IntervalTimerOuterClass.IntervalTimer> needReedIntervalTimerList = new ArrayList<>();
	
	//获取GPS列表数据
	private void readGPSData() {
		int gpsFileCount = fileCountPull.getGpsFileCount();
		LogPrinter.i("readGPSData gpsFileCount :" + gpsFileCount);
		fileGetIndex = 0;
		gpsTimeListPullList.clear();
		int everyReadMaxLength = 5;
		if (gpsFileCount <= everyReadMaxLength) {
			everyReadMaxLength = gpsFileCount;
		}
		while(fileGetIndex < gpsFileCount && !isBreak()) {
			final int readLength = Math.min(gpsFileCount - fileGetIndex, everyReadMaxLength);
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					BluetoothLERequest.getE2GPSFileSummary(fileGetIndex, readLength, new OnBleRequestCallback<GpsTime.GPSTimeListPull>() {
						@Override
						public void onCallback(int code,	GpsTime.GPSTimeListPull obj) {
							if (code == 0) {
								gpsTimeListPullList.add(obj);
								fileGetIndex += readLength;
								
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			
			if (isBreak()) {
				return;
			}
			
		}
		
		callbackProgress(getSyncProgress() + 1);
		
		checkNeedReadGPSInfo();
		readGPSTimeInfo();
		
	}
	
	private void checkNeedReadGPSInfo() {
		for (int i = 0; i < gpsTimeListPullList.size(); i++) {
			GpsTime.GPSTimeListPull gpsTimeListPull = gpsTimeListPullList.get(i);
			List<GpsTime.GPSTimeInfo> gpsTimeInfoList = gpsTimeListPull.getListList();
			for (int j = 0; j < gpsTimeInfoList.size(); j++) {
				GpsTime.GPSTimeInfo gpsTimeInfo =  gpsTimeInfoList.get(j);
				if (syncAll || !gpsLocusDao.existGpsLocus(watch.getId() + "", gpsTimeInfo.getTime().substring(0, 10))) {
					if (gpsTimeInfo.getTotalMetres() > 0) {
						needReadGPSTimeInfoList.add(gpsTimeInfo);
					}
					
				}
				
			}
			
		}
		
		gpsTimeListPullList.clear();
		
		GpsTime.GPSTimeInfo[] gpsTimeInfos = new GpsTime.GPSTimeInfo[needReadGPSTimeInfoList.size()];
		for (int i = 0; i < needReadGPSTimeInfoList.size(); i++) {
			gpsTimeInfos[i] = needReadGPSTimeInfoList.get(i);
		}
		if (gpsTimeInfos.length > 0) {
			Arrays.sort(gpsTimeInfos, new Comparator<GpsTime.GPSTimeInfo>() {

				@Override
				public int compare(GpsTime.GPSTimeInfo o1, GpsTime.GPSTimeInfo o2) {
					return o1.getTime().compareTo(o2.getTime());
				}
			});
		}
		needReadGPSTimeInfoList.clear();
		for (int i = 0; i < gpsTimeInfos.length; i++) {
			needReadGPSTimeInfoList.add(gpsTimeInfos[i]);
			LogPrinter.i("getE2GPSDetail readData readGPSTimeInfo :" + gpsTimeInfos[i]);
		}
	}
	private void readGPSTimeInfo() {
		for (int i = 0; i < needReadGPSTimeInfoList.size(); i++) {
			GpsTime.GPSTimeInfo gpsTimeInfo = needReadGPSTimeInfoList.get(i);
			LogPrinter.i("readData readGPSTimeInfo :" + gpsTimeInfo);
			readSingleGPSTimeInfo(gpsTimeInfo);
			callbackProgress(getSyncProgress() + 3);
		}
	}
	
	private void readSingleGPSTimeInfo(final GpsTime.GPSTimeInfo timeInfo) {
		fileGetIndex = 0;
		readGPSTimeDetailList.clear();
		
		final int everyReadMaxLength = timeInfo.getLocInterval() * 10;
		int onceReadMaxLength = timeInfo.getActualDuration();
		
		while(fileGetIndex < onceReadMaxLength && !isBreak()) {
			final int readLength = Math.min(onceReadMaxLength - fileGetIndex, everyReadMaxLength);
			RetryRunner retryRunner = new RetryRunner(this, true){

				@Override
				protected void doInterface() {
					LogPrinter.e("getE2GPSDetail..... timeInfo :" + timeInfo + "");
					BluetoothLERequest.getE2GPSDetail(timeInfo, fileGetIndex, readLength, new OnBleRequestCallback<GpsTime.GPSTimeDetailPull>() {
						@Override
						public void onCallback(int code, GpsTime.GPSTimeDetailPull obj) {
							LogPrinter.e("getE2GPSDetail >> result :" + (code == 0));
							if (code == 0) {
								readGPSTimeDetailList.add(obj);
								fileGetIndex += readLength;
							}
							publish(code == 0);
						}
					});
				}
			};
			retryRunner.startRun();
			
			if (retryRunner.isFailed()) {
				return;
			}
			
			if (isBreak()) {
				return;
			}
			
		}
		
		if (isBreak()) {
			return;
		}
		
		if (readGPSTimeDetailList.size() == 0) {
			return;
		}
		
		readGPSLapList(timeInfo);
		
		if (isBreak()) {
			return;
		}
		
		insertGpsCheckin(timeInfo);
		insertGpsLocus(timeInfo);
		
	}
	
	//读取LapList
	private void readGPSLapList(final GpsTime.GPSTimeInfo timeInfo) {
		fileGetIndex = 0;
		readGPSTimeLapList.clear();
		
		final int lapCount = timeInfo.getLapCount();
		LogPrinter.i("lapCount :" + lapCount);
		if (lapCount == 0) {
			return;
		}
		final int everyReadMaxLength = lapCount > 5 ? 5 : lapCount;
		while(fileGetIndex < lapCount) {
			if (isBreak()) {
				return;
			}
			final int readLength = Math.min(lapCount - fileGetIndex, everyReadMaxLength);
			new RetryRunner(this){

				@Override
				protected void doInterface() {
					LogPrinter.e("getE2GPSLap..... :" + "fileGetIndex" + fileGetIndex + ",readLength :" + readLength + ",lapCount:" + lapCount);
					BluetoothLERequest.getE2GPSLap(timeInfo, fileGetIndex, readLength, new OnBleRequestCallback<GpsTime.GPSTimeLapListPull>() {
						@Override
						public void onCallback(int code, GpsTime.GPSTimeLapListPull obj) {
							if (code == 0) {
								readGPSTimeLapList.add(obj);
								fileGetIndex += readLength;
							}
							publish(code == 0);
						}
					});
				}
			}.startRun();
			if (isBreak()) {
				return;
			}
		}
		
	}
	
	private void insertGpsLocus(GpsTime.GPSTimeInfo timeInfo) {
		GpsLocus gpsLocus = new GpsLocus();
		gpsLocus.setMaxBpm("0");
		gpsLocus.setAvgBpm(timeInfo.getAvgHr() + "");
		gpsLocus.setWatchId(watch.getId() + "");
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyMMddHHmm");
		SimpleDateFormat formatter3 = new SimpleDateFormat("yyMMdd");
		Date date = null;
		try {
			date = formatter.parse(timeInfo.getTime());
			gpsLocus.setDay(formatter3.format(date));
			gpsLocus.setStartTime(formatter2.format(date));
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(date.getTime() + timeInfo.getActualDuration() * 1000L);
			gpsLocus.setEndTime(formatter2.format(cal.getTime()));
		} catch (ParseException e1) {
			e1.printStackTrace();
			return;
		}
		
		int targetStep = ((int) (this.targetStep * stepSize));
		gpsLocus.setSportGoal(targetStep + "");
		gpsLocus.setTotalKcal(timeInfo.getTotalKcals() + "");
		gpsLocus.setTotalMetre(timeInfo.getTotalMetres() + "");
		gpsLocus.setTotalSecond(timeInfo.getActualDuration() + "");
		
		StringBuffer sb = new StringBuffer();
		StringBuffer sbAlt = new StringBuffer();
		for (int i = 0; i < readGPSTimeDetailList.size(); i++) {
			GpsTime.GPSTimeDetailPull gpsTimeDetailPull = readGPSTimeDetailList.get(i);
			List<GpsTime.GPSLocationInfo> gpsLocationInfoList = gpsTimeDetailPull.getListList();
			for (int j = 0; j < gpsLocationInfoList.size(); j++) {
				GpsTime.GPSLocationInfo gpsLocationInfo = gpsLocationInfoList.get(j);
				LatLngValitor valitor = new LatLngValitor(gpsLocationInfo.getLatDegree(), gpsLocationInfo.getLatMinute(), gpsLocationInfo.getLonDegree(), gpsLocationInfo.getLonMinute());
				
				sb.append(NumberUtils.format("%.8f", valitor.getLat()) + " " + NumberUtils.format("%.8f", valitor.getLng()));
				sbAlt.append(gpsLocationInfo.getAltitude());
				sb.append(",");
				sbAlt.append(",");
			}
		}
		readGPSTimeDetailList.clear();
		if (sbAlt.length() > 0) {
			gpsLocus.setAltitudeDetail(sbAlt.substring(0, sbAlt.length() - 1));
		}
		if (sb.length() > 0) {
			gpsLocus.setLocusDetail(sb.substring(0, sb.length() - 1));
		}
		LogPrinter.e("newProto gpsLocus :" + gpsLocus);
		
		LogPrinter.e("newProto gpsLocus Detail :" + gpsLocus.getLocusDetail());
		gpsLocusDao.addOrUpdate(gpsLocus);
	}
	
	private void insertGpsCheckin(GpsTime.GPSTimeInfo timeInfo) {
		GpsCheckin gpsCheckin = new GpsCheckin();
		gpsCheckin.setWatchId(watch.getId() + "");
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyMMddHHmm");
		SimpleDateFormat formatter3 = new SimpleDateFormat("yyMMdd");
		Date date = null;
		long baseTime = 0;
		try {
			date = formatter.parse(timeInfo.getTime());
			baseTime = date.getTime();
			gpsCheckin.setDay(formatter3.format(date));
			gpsCheckin.setTime(formatter2.format(date));
		} catch (ParseException e1) {
			e1.printStackTrace();
			return;
		}
		
		StringBuffer sbPTimes = new StringBuffer();
		StringBuffer sbPCheckins = new StringBuffer();
		StringBuffer sbPSeconds = new StringBuffer();
		StringBuffer sbPAltitudes = new StringBuffer();
		StringBuffer sbPMetres = new StringBuffer();
		
		int preCurActualDuration = 0;//以前所有的份额作为上一个份额
		int preActuralMetres = 0;
		for (int i = 0; i < readGPSTimeLapList.size(); i++) {
			GpsTime.GPSTimeLapListPull gpsTimeLapListPull = readGPSTimeLapList.get(i);
			List<GpsTime.GPSLapInfo> gpsLapInfos = gpsTimeLapListPull.getListList();
			for (int j = 0; j < gpsLapInfos.size(); j++) {
				GpsTime.GPSLapInfo gpsLapInfo = gpsLapInfos.get(j);
				
				Calendar cal = Calendar.getInstance();
				int curActualDuration = gpsLapInfo.getActualDuration();
				
				cal.setTimeInMillis(baseTime + curActualDuration * 1000);
				String ptime = formatter.format(cal.getTime());
				
				int pSeconds = curActualDuration - preCurActualDuration;
				
				LatLngValitor valitor = new LatLngValitor(gpsLapInfo.getLatDegree(), gpsLapInfo.getLatMinute(), gpsLapInfo.getLonDegree(), gpsLapInfo.getLonMinute());
				String pCheckIn = NumberUtils.format("%.8f", valitor.getLat()) + " " + NumberUtils.format("%.8f", valitor.getLng());
				
				String pAltitude = gpsLapInfo.getAltitude() + "";
				
				int curActuralMetres = gpsLapInfo.getMetres();
				int pMetres = curActuralMetres - preActuralMetres;
				
				
				sbPTimes.append(ptime + ",");
				sbPCheckins.append(pCheckIn + ",");
				sbPSeconds.append(pSeconds + ",");
				sbPAltitudes.append(pAltitude + ",");
				sbPMetres.append(pMetres + ",");
				
				preCurActualDuration = gpsLapInfo.getActualDuration();
				preActuralMetres = gpsLapInfo.getMetres();
			}
			
		}
		readGPSTimeLapList.clear();
		if (sbPTimes.length() > 0) {
			gpsCheckin.setpTimes(sbPTimes.substring(0, sbPTimes.length() - 1));
		}
		
		if (sbPCheckins.length() > 0) {
			gpsCheckin.setpCheckins(sbPCheckins.substring(0, sbPCheckins.length() - 1));
		}
		
		if (sbPSeconds.length() > 0) {
			gpsCheckin.setpSeconds(sbPSeconds.substring(0, sbPSeconds.length() - 1));
		}
		
		if (sbPAltitudes.length() > 0) {
			gpsCheckin.setpAltitudes(sbPAltitudes.substring(0, sbPAltitudes.length() - 1));
		}
		
		if (sbPMetres.length() > 0) {
			gpsCheckin.setpMetres(sbPMetres.substring(0, sbPMetres.length() - 1));
		}
		LogPrinter.e("gpsLocus gpsCheckin :" + gpsCheckin);
		
		gpsCheckinDao.addOrUpdate(gpsCheckin);
		
	}
	
	@Override
	public void threadWait() {
		waitThread();
	}

	@Override
	public void threadWakeup() {
		wakeUpThread();
	}

	@Override
	public void resultFail() {
		fail();
	}

	@Override
	public void retryInterface() {
		callbackSyncRetry();
	}

	@Override
	public boolean canRetry() {
		return !isBreak();
	}

	@Override
	public void callbackInterface() {
		callbackSyncSendData();
	}
}

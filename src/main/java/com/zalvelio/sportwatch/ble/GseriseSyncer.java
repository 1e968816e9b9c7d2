package com.zalvelio.sportwatch.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;
import com.zalvelio.sportwatch.ble.service.CommandReceiver;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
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
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.map.gaode.GaodeMapUtils;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.TimeUtils;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.alternativevision.gpx.GPXParser;
import org.alternativevision.gpx.beans.GPX;
import org.alternativevision.gpx.beans.Track;
import org.alternativevision.gpx.beans.Waypoint;

public class GseriseSyncer extends BaseBleSyncer {
	private List<FileGpsListNameHolder> mWatchGpsFileList = new ArrayList<FileGpsListNameHolder>();
	private boolean isNewWatch = false;
	private boolean haveGpsData = false;
	private Map<String, DayBPMinfo> hasBpmMap = new HashMap<String, DayBPMinfo>();
	private SimpleDateFormat gpsTimeFormat = BleUtils.getFormatter("yyMMddHHmm");
	private SimpleDateFormat format1 = BleUtils.getFormatter("yyMMdd");
	private SimpleDateFormat timeFormat1 = BleUtils.getFormatter("HHmmss");
	private List<DistanceHodler> distanceHodlerList = new ArrayList<DistanceHodler>();
	private BpmCountDao bpmCountDao;
	private StepCountDao stepCountDao;
	private GpsLocusDao gpsLocusDao;
	private GpsCheckinDao gpsCheckinDao;

	public GseriseSyncer(BluetoothSynchronizer syncer, LoginEntity loginEntity, WatchEntity watchEntity) {
		super(syncer, loginEntity, watchEntity);
		Log.i("SyncLog", "GseriseSyncer");
		bpmCountDao = DBDaoFactory.getBpmCountDao();
		stepCountDao = DBDaoFactory.getStepCountDao();
		gpsLocusDao = DBDaoFactory.getGpsLocusDao();
		gpsCheckinDao = DBDaoFactory.getGpsCheckinDao();
	}

	private void checkGpsStatus() {
		// 检查deviceTye
		BluetoothLERequest.getDeviceTypeCodeInSync(new OnBleRequestCallback<WatchTypeHolder>() {
			@Override
			public void onCallback(int rspCode, WatchTypeHolder entity) {
				if (rspCode == 0) {
					CommandReceiver.sendWatchTypeHolder(entity);
					if (entity.isGpsOpen()) {
						callbackFailGpsOpen();
					} else {
						isNewWatch = entity.getType() == 1;
					}
				} else {
					fail();
				}
				wakeUpThread();
			}

		});
		waitThread();
		if (isBreak()) {
			return;
		}
		callbackProgress(getSyncProgress() + 2);
	}

	/**
	 * 检测gps本地文件
	 */
	private void removeExistGpsFileAndSort() {
		List<FileGpsListNameHolder> removeList = new ArrayList<FileGpsListNameHolder>();
		for (int i = 0; i < mWatchGpsFileList.size(); i++) {
			FileGpsListNameHolder fileGpsHolder = mWatchGpsFileList.get(i);
			String dateString1 = format1.format(fileGpsHolder.getDate());
			hasBpmMap.put(dateString1, newDayBpmInfoInstance(0, 0));
			boolean existGpsLocus = gpsLocusDao.existGpsLocus("" + watch.getId(), fileGpsHolder.getFileDate());
			if (existGpsLocus) {
				removeList.add(fileGpsHolder);
			}
		}
		mWatchGpsFileList.removeAll(removeList);
		LogPrinter.i("need hasBpmMap=" + hasBpmMap);
		if (mWatchGpsFileList.size() > 0) {
			FileGpsListNameHolder[] arrayFileGpsHolder = new FileGpsListNameHolder[mWatchGpsFileList.size()];
			for (int i = 0; i < mWatchGpsFileList.size(); i++) {
				arrayFileGpsHolder[i] = mWatchGpsFileList.get(i);
			}
			Arrays.sort(arrayFileGpsHolder, new Comparator<FileGpsListNameHolder>() {
				public int compare(FileGpsListNameHolder o1, FileGpsListNameHolder o2) {
					if (o1.getDate().before(o2.getDate())) {
						return -1;
					} else if (o1.getDate().after(o2.getDate())) {
						return 1;
					} else {
						return 0;
					}
				}
			});
			mWatchGpsFileList.clear();
			for (int i = 0; i < arrayFileGpsHolder.length; i++) {
				mWatchGpsFileList.add(arrayFileGpsHolder[i]);
			}
		}
	}

	protected void readWatchGpsFileList() {
		BluetoothLERequest.getGpsFileList(new OnBleRequestCallback<List<FileGpsListNameHolder>>() {
			@Override
			public void onCallback(int rspCode, List<FileGpsListNameHolder> entityList) {
				if (rspCode == 0) {
					mWatchGpsFileList.clear();
					mWatchGpsFileList.addAll(entityList);
				} else {
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		callbackProgress(getSyncProgress() + 1.0F);
		if (isBreak()) {
			return;
		}

		hasBpmMap.clear();
		removeExistGpsFileAndSort();
		waitTimeThread(500);

		final float allFileCount = mWatchGpsFileList.size();
		haveGpsData = allFileCount > 0;
		LogPrinter.i("need watchBindDate :" + watchBindDate);
		LogPrinter.i("need read gps.size :" + allFileCount);
		float getFileProgress = 5f / allFileCount;// 读取文件数目进度
		float getXmlProgress = 30f / allFileCount;// 读取xml进度
		float getSingleCheckinProgress = 20F / allFileCount;

		final int limitDataSize = 2868;
		final long limitMilliSecond = 2 * 60 * 1000;
		List<GpsNameAndDataHolder> waitConvertGroup = null;
		for (int i = 0; i < allFileCount; i++) {
			final GpsNameAndDataHolder dataHolder = new GpsNameAndDataHolder();
			dataHolder.gpsNameHolder = mWatchGpsFileList.get(i).copy();
			LogPrinter.i("need read gps :" + dataHolder.gpsNameHolder.getFileDate());
			// 得到对应的dir gps
			BluetoothLERequest.getFileGpsCountData(dataHolder.gpsNameHolder, isNewWatch,
					new OnBleRequestCallback<FileGpsCountDataHolder>() {
						@Override
						public void onCallback(int rspCode, FileGpsCountDataHolder entity) {
							if (rspCode == 0) {
								dataHolder.countDataHolder = entity.copy();
							} else {
								fail();
							}
							wakeUpThread();
						}
					});
			waitThread();
			callbackProgress(getSyncProgress() + getFileProgress);
			if (isBreak()) {
				return;
			}

			if (dataHolder.countDataHolder.getDataLen() == 0) {
				continue;
			}
			// 适当延时 1 sec
			waitTimeThread(1000);
			// 读取gps信息
			// 是否当前文件进度，比如我读取了0~50%.我想知道读取某个文件时候，我是在哪个标点
			final float curFileProgress = getSyncProgress();
			BluetoothLERequest.getGpsLocusDataFilteInvalidData(dataHolder.gpsNameHolder, dataHolder.countDataHolder,
					new OnBleRequestCallback<FileGpsDataHolder>() {
						@Override
						public void onCallback(int rspCode, FileGpsDataHolder entity) {
							if (rspCode == 0) {
								dataHolder.dataHolders.add(entity);
							} else {
								fail();
							}
							wakeUpThread();
						}
					}, new OnBleProgressListener() {
						@Override
						public void onStart() {

						}

						@Override
						public void onEnd(boolean isFail) {

						}

						@Override
						public void onProgress(int progress) {
							float add = getXmlProgress * progress / 100.0f;
							callbackProgress(curFileProgress + add);
						}
					});
			waitThread();
			if (isBreak()) {
				return;
			}

			// 得到gpscheckin
			final float curCheckinXmlProgress = getSyncProgress();
			BluetoothLERequest.getGpsCheckinData(dataHolder.gpsNameHolder,
					new OnBleRequestCallback<List<FileGpsCheckinHolder>>() {

						@Override
						public void onCallback(int rspCode, List<FileGpsCheckinHolder> entity) {
							if (rspCode == 0) {
								dataHolder.checkinDataHolders.add(entity);
							} else {
								fail();
							}
							wakeUpThread();
						}

					}, new OnBleProgressListener() {
						@Override
						public void onStart() {

						}

						@Override
						public void onEnd(boolean isFail) {

						}

						@Override
						public void onProgress(int progress) {
							float add = getSingleCheckinProgress * progress / 100.0f;
							callbackProgress(curCheckinXmlProgress + add);
						}
					});
			waitThread();
			if (isBreak()) {
				return;
			}
			// 接下来，对于每次按下只存一个xml的，则直接插入数据库。否则的话，放到列表中，
			// 如果当下面的这个xml的时间，和某一段时间内的另外一个xml的时间不超过2分钟，则也放到那个列表中。
			// 如果按下按钮时间太长，也会存在多个xml的，这时候就直接存在一起
			LogPrinter.e("data len :" + dataHolder.countDataHolder.getDataLen());

			if (dataHolder.countDataHolder.getDataLen() >= limitDataSize && i < mWatchGpsFileList.size() - 1) {// 不是最后一个
				if (waitConvertGroup == null) {
					waitConvertGroup = new ArrayList<GpsNameAndDataHolder>();
					waitConvertGroup.add(dataHolder);
				} else {
					// 和上一个dataholder时间比较
					GpsNameAndDataHolder lastOne = waitConvertGroup.get(waitConvertGroup.size() - 1);
					long time = dataHolder.gpsNameHolder.getDate().getTime();
					long timeLast = lastOne.gpsNameHolder.getDate().getTime();
					if (Math.abs(time - timeLast - 28800000L) < limitMilliSecond) {
						waitConvertGroup.add(dataHolder);
					} else {// 不是属于这一组的，以前的那组保存，在存当前的那一组
						convertGroupToGpsLocus(waitConvertGroup);
						waitConvertGroup.clear();
						waitConvertGroup.add(dataHolder);
					}
				}
			} else {// 最后一个或者 小于一定size
				if (waitConvertGroup == null) {
					waitConvertGroup = new ArrayList<GpsNameAndDataHolder>();
					waitConvertGroup.add(dataHolder);
					convertGroupToGpsLocus(waitConvertGroup);
				} else {
					if (waitConvertGroup != null && waitConvertGroup.size() > 0) {
						GpsNameAndDataHolder lastOne = waitConvertGroup.get(waitConvertGroup.size() - 1);
						long time = dataHolder.gpsNameHolder.getDate().getTime();
						long timeLast = lastOne.gpsNameHolder.getDate().getTime();
						if (Math.abs(time - timeLast - 28800000L) < limitMilliSecond) {
							waitConvertGroup.add(dataHolder);
						} else {// 不是属于这一组的，以前的那组保存，在存当前的那一组
							convertGroupToGpsLocus(waitConvertGroup);
							waitConvertGroup.clear();
							waitConvertGroup.add(dataHolder);
						}
						convertGroupToGpsLocus(waitConvertGroup);
					}
				}
				waitConvertGroup.clear();
				waitConvertGroup = null;
			}
			waitTimeThread(1000);
		}
	}

	@Override
	protected void removeUnUseStepFile() {
		if (!haveGpsData) {
			buildBindDate(1);
		}
		super.removeUnUseStepFile();
	}

	private DayBPMinfo newDayBpmInfoInstance(int avgBpm, int maxBpm) {
		DayBPMinfo dbbi = new DayBPMinfo();
		dbbi.avgBpm = avgBpm;
		dbbi.maxBpm = maxBpm;
		return dbbi;
	}

	private class DayBPMinfo {
		int avgBpm = 0;
		int maxBpm = 0;

		@Override
		public String toString() {
			return "DayBPMinfo [avgBpm=" + avgBpm + ", maxBpm=" + maxBpm + "]";
		}
	}

	/**
	 * 一组记录转存
	 */
	private void convertGroupToGpsLocus(List<GpsNameAndDataHolder> waitConvertGroup) {
		if (waitConvertGroup == null || waitConvertGroup.size() == 0) {
			return;
		}
		int allBavg = 0;
		int allBmax = 0;

		List<FileGpsCountDataHolder> countDataHolders = new ArrayList<FileGpsCountDataHolder>();
		List<FileGpsDataHolder> reviceDataHolder = new ArrayList<FileGpsDataHolder>();
		List<List<FileGpsCheckinHolder>> checkinDataHolder = new ArrayList<List<FileGpsCheckinHolder>>();
		for (int i = 0; i < waitConvertGroup.size(); i++) {
			FileGpsCountDataHolder dataHolder = waitConvertGroup.get(i).countDataHolder;
			allBavg += dataHolder.getAvgBpm();
			allBmax += dataHolder.getMaxBpm();
			countDataHolders.add(dataHolder);
			reviceDataHolder.addAll(waitConvertGroup.get(i).dataHolders);
			checkinDataHolder.addAll(waitConvertGroup.get(i).checkinDataHolders);
		}
		String day = format1.format(reviceDataHolder.get(0).getFileNameHolder().getDate());
		int convertAvgBpm = allBavg / waitConvertGroup.size();
		int convertMaxBpm = allBmax / waitConvertGroup.size();
		insertGpsLocus(countDataHolders, reviceDataHolder, day, convertAvgBpm, convertMaxBpm);
		insertGpsCheckin(reviceDataHolder, checkinDataHolder, day);
	}

	private void insertGpsLocus(List<FileGpsCountDataHolder> countDataHolders, List<FileGpsDataHolder> dataHolders, String day,
			int avgBpm, int maxBpm) {
		GpsLocus gpsLocus = new GpsLocus();
		gpsLocus.setAvgBpm("" + avgBpm);
		gpsLocus.setMaxBpm("" + maxBpm);
		gpsLocus.setWatchId("" + watch.getId());
		gpsLocus.setDay(day);
		StringBuffer startTimeBuilder = new StringBuffer();
		for (FileGpsDataHolder fileGpsData : dataHolders) {
			startTimeBuilder.append(fileGpsData.getFileNameHolder().getFileDate());
			startTimeBuilder.append(",");
		}
		String startTime = startTimeBuilder.substring(0, startTimeBuilder.length() - 1);
		gpsLocus.setStartTime(startTime);
		FileGpsCountDataHolder fileGpsCountData = countDataHolders.get(countDataHolders.size() - 1);
		long endTimeL = dataHolders.get(0).getFileNameHolder().getDate().getTime() + fileGpsCountData.getTotalSec() * 1000;
		gpsLocus.setEndTime(gpsTimeFormat.format(new Date(endTimeL)));
		gpsLocus.setSportGoal("" + targetMetre);
		gpsLocus.setTotalKcal("" + fileGpsCountData.getKcal());
		gpsLocus.setTotalMetre("" + fileGpsCountData.getDistance());
		if (fileGpsCountData.getDistance() == 0) {
			return;
		}
		int totalSecond = 0;
		if (isNewWatch) {
			totalSecond = fileGpsCountData.getTotalSec();
		} else {
			for (FileGpsCountDataHolder dh : countDataHolders) {
				totalSecond += dh.getTotalSec();
			}
		}
		gpsLocus.setTotalSecond("" + totalSecond);
		StringBuffer locusBuilder = new StringBuffer();
		StringBuffer altitudeBuilder = new StringBuffer();
		for (FileGpsDataHolder fileGpsData : dataHolders) {
			List<String> reviceDataList = fileGpsData.getRevicePackage();
			HashMap<String, GpsDataEntity> reviceMap = fileGpsData.getReviceMap();
			for (int j = 0; j < reviceDataList.size(); j++) {
				GpsDataEntity hashEntity = reviceMap.get(j + "");
				if (hashEntity != null) {
					if (hashEntity.isNorData()) {
						locusBuilder.append(NumberUtils.format("%.8f", hashEntity.getLatitude()) + " " + NumberUtils.format("%.8f", hashEntity.getLongitude()));
						altitudeBuilder.append(hashEntity.getAltitude());
					} else {
						locusBuilder.append("*");
						altitudeBuilder.append("*");
					}
				} else {
					locusBuilder.append("*");
					altitudeBuilder.append("*");
				}
				locusBuilder.append(",");
				altitudeBuilder.append(",");
			}
		}
		if (!WatchUtils.isNoneAsl(currDevice)) {
			if (altitudeBuilder.length() > 0) {
				String altitudeDetailSb = altitudeBuilder.substring(0, altitudeBuilder.length() - 1);
				gpsLocus.setAltitudeDetail(altitudeDetailSb);
			}
		}
		if (locusBuilder.length() > 0) {
			String locusDetailSb = locusBuilder.substring(0, locusBuilder.length() - 1);
			gpsLocus.setLocusDetail(locusDetailSb);
		}

		LogPrinter.e("normalProto gpsLocus :" + gpsLocus);
		LogPrinter.e("normalProto gpsLocus Detail :" + gpsLocus.getLocusDetail());

		gpsLocusDao.addOrUpdate(gpsLocus);
	}

	private class DistanceHodler {
		int distance;
		int number;

		private DistanceHodler(int distance, int number) {
			super();
			this.distance = distance;
			this.number = number;
		}

	}

	/**
	 * 存入
	 * 
	 * @param dataHolders
	 * @param checkinDataHolder
	 * @param day
	 */
	private void insertGpsCheckin(List<FileGpsDataHolder> dataHolders, List<List<FileGpsCheckinHolder>> checkinDataHolder, String day) {
		GpsCheckin gpsCheckin = new GpsCheckin();

		gpsCheckin.setWatchId("" + watch.getId());
		gpsCheckin.setDay(day);
		gpsCheckin.setTime(dataHolders.get(0).getFileNameHolder().getFileDate());
		StringBuffer checkinTimeBuilder = new StringBuffer();
		StringBuffer checkinLocusBuilder = new StringBuffer();
		StringBuffer checkinSecondBuilder = new StringBuffer();
		StringBuffer checkinAltitudeBuilder = new StringBuffer();
		StringBuffer checkinMetreBuilder = new StringBuffer();

		long startTime = 0;
		try {
			startTime = gpsTimeFormat.parse(dataHolders.get(0).getFileNameHolder().getFileDate()).getTime();
		} catch (ParseException e) {
		}

		if (checkinDataHolder != null && checkinDataHolder.size() > 0) {
			int maxHodor = 0;
			distanceHodlerList.clear();
			int lastInstance = 0;
			for (List<FileGpsCheckinHolder> fileGpsCheckList : checkinDataHolder) {
				for (int i = 0; i < fileGpsCheckList.size(); i++) {
					FileGpsCheckinHolder checkin = fileGpsCheckList.get(i);
					int relDistance = checkin.getInstance() * 100 - lastInstance;
					lastInstance = checkin.getInstance() * 100;
					boolean foundIt = false;
					for (DistanceHodler hd : distanceHodlerList) {
						if (hd.distance == relDistance) {
							foundIt = true;
							hd.number++;
						}
					}
					if (!foundIt) {
						DistanceHodler distanceHodler = new DistanceHodler(relDistance, 1);
						distanceHodlerList.add(distanceHodler);
					}
				}
			}
			DistanceHodler maxHodler = null;
			for (DistanceHodler hd : distanceHodlerList) {
				if (maxHodler == null || maxHodler.number < hd.number) {
					maxHodler = hd;
				}
			}
			if (maxHodler != null) {
				maxHodor = maxHodler.distance;
			}
			List<FileGpsCheckinHolder> temList = new ArrayList<FileGpsCheckinHolder>();
			for (List<FileGpsCheckinHolder> fileGpsCheckList : checkinDataHolder) {
				temList.addAll(fileGpsCheckList);
			}
			// 接下来，需要合并short距离。
			lastInstance = 0;
			long totalSecondBefore = 0;
			for (int i = 0; i < temList.size(); i++) {
				FileGpsCheckinHolder checkin = temList.get(i);
				long oneSecond = getCheckinHolderSecond(checkin);
				totalSecondBefore += oneSecond;
				long totalSecond = totalSecondBefore;
				String currentFormat = timeFormat1.format(new Date(startTime + totalSecond * 1000));
				int relDistance = checkin.getInstance() * 100 - lastInstance;
				lastInstance = checkin.getInstance() * 100;

				String tChTime = (gpsCheckin.getDay() + currentFormat);
				String tChLocus = (NumberUtils.format("%.8f", checkin.getGpsEntity().getLatitude()) + " " + NumberUtils.format("%.8f", checkin.getGpsEntity().getLongitude()));
				String tChSecond = (oneSecond + "");
				String tChAltitude = (checkin.getGpsEntity().getAltitude() + "");
				String tChMetre = (relDistance + "");

				if (relDistance < maxHodor && i != temList.size() - 1) {
					FileGpsCheckinHolder checkinMetreTmp = temList.get(i + 1);
					int relDistanceTmp = checkinMetreTmp.getInstance() * 100 - lastInstance + relDistance;
					if (relDistanceTmp == maxHodor) {
						long tOneSecond = getCheckinHolderSecond(checkinMetreTmp);
						totalSecondBefore += tOneSecond;
						long tTtotalSecond = totalSecondBefore;

						lastInstance = checkinMetreTmp.getInstance() * 100;
						String tCurrentFormat = timeFormat1.format(new Date(startTime + tTtotalSecond * 1000));
						tChTime = (gpsCheckin.getDay() + tCurrentFormat);
						tChLocus = (NumberUtils.format("%.8f", checkinMetreTmp.getGpsEntity().getLatitude()) + " " + NumberUtils.format("%.8f", checkinMetreTmp
								.getGpsEntity().getLongitude()));
						tChSecond = ((oneSecond + tOneSecond) + "");
						tChAltitude = (checkinMetreTmp.getGpsEntity().getAltitude() + "");
						tChMetre = (relDistanceTmp + "");
						// 下一个打点已合并，跳过
						i++;
					}
				}
				checkinTimeBuilder.append(tChTime + ",");
				checkinLocusBuilder.append(tChLocus + ",");
				checkinSecondBuilder.append(tChSecond + ",");
				checkinAltitudeBuilder.append(tChAltitude + ",");
				checkinMetreBuilder.append(tChMetre + ",");
			}
		}
		if (checkinTimeBuilder.length() > 0) {
			gpsCheckin.setpTimes(checkinTimeBuilder.substring(0, checkinTimeBuilder.length() - 1));
		}
		if (checkinLocusBuilder.length() > 0) {
			gpsCheckin.setpCheckins(checkinLocusBuilder.substring(0, checkinLocusBuilder.length() - 1));
		}
		if (checkinSecondBuilder.length() > 0) {
			gpsCheckin.setpSeconds(checkinSecondBuilder.substring(0, checkinSecondBuilder.length() - 1));
		}
		if (checkinAltitudeBuilder.length() > 0) {
			gpsCheckin.setpAltitudes(checkinAltitudeBuilder.substring(0, checkinAltitudeBuilder.length() - 1));
		}
		if (checkinMetreBuilder.length() > 0) {
			gpsCheckin.setpMetres(checkinMetreBuilder.substring(0, checkinMetreBuilder.length() - 1));
		}

		gpsCheckinDao.addOrUpdate(gpsCheckin);
		LogPrinter.e("gpsLocus gpsCheckin :" + gpsCheckin);
	}

	private long getCheckinHolderSecond(FileGpsCheckinHolder checkin) {
		long oneSecond = checkin.getDuration() + checkin.getPauseDuration();
		return oneSecond;
	}

	@Override
	void performSync() {
		while (true) {
			switch (flowIndex) {
			case 0:
				callbackSyncProgress(6, null);
				setPersonField();
				break;
			case 1:
				callbackSyncProgress(6, null);
				checkGpsStatus();
				break;
			case 2:
				callbackSyncProgress(6, null);
				readWatchGpsFileList();
				break;
			case 3:
				callbackSyncProgress(6, null);
				compareNeedReadStepFile();
				break;
			case 4:
				callbackSyncProgress(6, null);
				this.readStepData();
				break;
			case 5:
				callbackSyncProgress(6, "");
				if (WatchUtils.isE1HR(currDevice.getRealType()) || (WatchUtils.haveHeartRate(currDevice) && hasBpmMap.size() > 0)) {
					readBpmFileList();
					readBpmData();
				}
				getDataEnd();
				break;
			case 6:
				if (!InterfaceFactory.isOnline()) {
					if (WatchUtils.isGseries(currDevice.getRealType())) {
						if (isAuthorized()) {
							readGpsFromDbAndUpLoadToStrava();
						}
					}
				}
				break;
			default:
				callbackSuccess();
				return;
			}
			flowIndex++;
			if (this.isBreak()) {
				break;
			}
		}
	}

	private void readGpsFromDbAndUpLoadToStrava() {
		Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
				List<GpsLocus> list = gpsLocusDao.queryAllData();
				for (GpsLocus locus : list) {
					Log.i("SyncLog3", "readGpsFromDbAndUpLoadToStrava locus = " + locus);
					Log.i("SyncLog3", "locusDetailSb :" + locus.getLocusDetail());
					Log.i("SyncLog3", "altitudeDetailSb :" + locus.getAltitudeDetail());
					List<BPMCount> bpmList = bpmCountDao.queryWithIdAndDay("" + watch.getId(), locus.getDay());
					Log.i("SyncLog3", " bpmList = " + bpmList);
					if (locus.getSyncTime() == 0L) {// 没有上传到strava，继续走上传流程
						String[] split2 = null;
						if (bpmList != null && bpmList.size() > 0) {
							BPMCount bPMCount = bpmList.get(0);
							String[] split = bPMCount.getBpmDetail().split(",");
							Calendar instance = Calendar.getInstance();
							instance.setTime(TimeUtils.string2Date(locus.getStartTime(), "yyMMddHHmm"));
							int startMinue = (instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE)) * 3;
							instance.setTime(TimeUtils.string2Date(locus.getEndTime(), "yyMMddHHmm"));
							int endMinue = (instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE)) * 3;
							int copyEndMinue = endMinue + 2; // 结束后多取一个处理数据
							String[] copyOfRange = Arrays.copyOfRange(split, startMinue, copyEndMinue);
							split2 = new String[copyOfRange.length * 2];
							for (int i = 0, index = 0; i < copyOfRange.length; i++, index += 2) {
								split2[index] = copyOfRange[i];
								split2[index + 1] = copyOfRange[i];
							}
							Log.i("SyncLog3", " endIndex = " + endMinue + " , sportBpms = " + copyOfRange);
						}
						Log.i("SyncLog3", " locus need to be upload .");
						GPX gpx = new GPX();
						gpx.setCreator("Acme http://acme.example");
						gpx.setVersion("1.1");

						Track tr1 = new Track();
						SimpleDateFormat parseSimpleDateFormat = new SimpleDateFormat("yyMMddHHmm");
						SimpleDateFormat displaySimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
						try {
							Date readRecordTime = parseSimpleDateFormat.parse(locus.getStartTime());
							tr1.setName("运动记录");
							LoginEntity user = InterfaceFactory.getNewGhostLoginEntity();
							tr1.setDescription(user.getUser().getNickName() + "在" + displaySimpleDateFormat.format(readRecordTime) + "的运动记录");
						} catch (ParseException e1) {
							e1.printStackTrace();
						}

						tr1.setComment("From Acme GPS");

						tr1.setNumber(2);
						ArrayList<Waypoint> latLngList = getLatLngList(split2, locus, locus.getLocusDetail(), locus.getAltitudeDetail());
						tr1.setTrackPoints(latLngList);

						HashSet<Track> tracks = new HashSet<Track>();
						tracks.add(tr1);
						if (latLngList.size() > 0) {
							Waypoint waypoint0 = latLngList.get(0);
							Date startDate = TimeUtils.string2Date(locus.getStartTime(), "yyMMddHHmm");
							Calendar instance = Calendar.getInstance();
							instance.setTime(startDate);
							waypoint0.setTime(instance.getTime());
							waypoint0.setName("开始跑步");
							waypoint0.setComment("开始跑步");
							waypoint0.setDescription("开始跑步");
							gpx.addWaypoint(waypoint0);
							Waypoint waypoint1 = latLngList.get(latLngList.size() - 1);
							waypoint1.setName("跑步结束");
							waypoint1.setComment("跑步结束");
							waypoint1.setDescription("跑步结束");
							gpx.addWaypoint(waypoint1);
						}

						gpx.setTracks(tracks);

						String startTime = locus.getStartTime();
						String watchName = watch.getName();
						File file = null;
						try {
							file = new File(ConstantValue.DIR_GPX_CACHES, watchName + "_Acme_Sport_" + locus.getStartTime() + ".gpx");
							boolean flag = !file.getParentFile().exists();
							System.out.println("file.getParentFile not exists = " + flag);
							if (flag) {
								file.getParentFile().mkdirs();
							}
							FileOutputStream os = new FileOutputStream(file);

							GPXParser p = new GPXParser();
							p.writeGPX(gpx, os);
							System.out.println("轨迹文件已经保存到：" + file.getAbsolutePath() + ", watchName = " + watchName);
						} catch (Exception exp) {
							exp.printStackTrace();
							System.out.println("encode gpx fail error = " + exp.getMessage() + ", return ");
							return;
						}
						System.out.println("Encoded gpx file " + startTime + ", and start upload to strava");

						SharedPreferences sharedPreferences = AppStudio.getInstance().getSharedPreferences("strava_config", Context.MODE_PRIVATE);
						String token = sharedPreferences.getString("token", "");
						if (TextUtils.isEmpty(token)) {
							System.out.println("get token fail .");
							e.onNext(AppStudio.getInstance().getString(R.string.upload_tip_error));
							continue;
						} else {
							System.out.println("get token success .");
						}
						final UploadAPI api = new UploadAPI(StravaConfig.withToken(token).debug().build());
						try {
							UploadStatus status = api.uploadFile(file).
									withDataType(DataType.GPX)
									.withActivityType(UploadActivityType.RUN)
									.withName(watchName + "_" + startTime + " sport record.")
									.withDescription(watchName + "_" + startTime)
									.isPrivate(false)
									.hasTrainer(false)
									.isCommute(false)
									.withExternalID(watchName + "_" + startTime)
									.execute();
							System.out.println("strava uploadStatus = " + status);
							e.onNext(AppStudio.getInstance().getString(R.string.upload_tip_success));
							locus.setSyncTime(Calendar.getInstance().getTimeInMillis());
							gpsLocusDao.addOrUpdate(locus);
						} catch (StravaAPIException stravaE) {
							System.out.println("strava catch exception stravaE = " + stravaE.getMessage());
						}
					} else {
						Log.i("SyncLog3", "this item was uploaded , locus sync time = " + locus.getSyncTime());
					}
				}
			}
		}).subscribeOn(Schedulers.io())// 被观察者在IO线程
				.observeOn(AndroidSchedulers.mainThread())// 观察者在主线程
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(@NonNull String s) throws Exception {
					}
				});
	}

	public ArrayList<Waypoint> getLatLngList(String[] sportBpms, GpsLocus gpsLocus, String locusString, String altitudeString) {
		ArrayList<Waypoint> points = new ArrayList<Waypoint>();
		if (TextUtils.isEmpty(locusString)) {
			return points;
		}
		String[] sportLocus = locusString.split(",");
		String[] sportAltitude = null;
		if (!TextUtils.isEmpty(altitudeString)) {
			sportAltitude = altitudeString.split(",");
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmm");
		long startTime = 0;
		try {
			startTime = simpleDateFormat.parse(gpsLocus.getStartTime()).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int calculateTime = 10;
		double avgSpeed = gpsLocus.getAvgSpeed();
		LatLng lastLatLng = null;
		double lastSpeed = 0;
		for (int i = 0; i < sportLocus.length; i++) {
			double currSpeed = 0;
			boolean isCurrentNodeValid = true;
			LatLng currentLatLng = null;
			try {
				if (sportLocus[i].equals("*")) {
					continue;
				}
				String[] lng_lat = sportLocus[i].split(" ");
				LatLng latLng = new LatLng(Double.parseDouble(lng_lat[0]), Double.parseDouble(lng_lat[1]));
				currentLatLng = latLng;
				// 计算当前点和上个点（两点）之间的速度
				if (i > 0) {
					if (lastLatLng == null) {
						lastLatLng = currentLatLng;
					}
					double s = GaodeMapUtils.GetDistance(currentLatLng.longitude, currentLatLng.latitude, lastLatLng.longitude, lastLatLng.latitude);
					currSpeed = s * 3.6 / calculateTime;
					// 大于1个节点，且速度不合法
					if (i > 1) {
						if (DataUtils.speedInValid(currSpeed, lastSpeed, avgSpeed)) {
							isCurrentNodeValid = false;
						}
					}
				}
				// 如果当前节点正常，或者为结束点，则更新
				if (isCurrentNodeValid || i == sportLocus.length - 1) {
					Waypoint wpt1 = new Waypoint();
					wpt1.setLatitude(currentLatLng.latitude);
					wpt1.setLongitude(currentLatLng.longitude);
					if (sportAltitude != null && i < sportAltitude.length) {
						int altitude = NumberUtils.getInt(sportAltitude[i], 0);
						wpt1.setElevation((double) altitude);
					} else {
						wpt1.setElevation(0.0);
					}
					Calendar instance = Calendar.getInstance();
					instance.setTimeInMillis(startTime + i * calculateTime * 1000L);
					wpt1.setTime(instance.getTime());
					wpt1.setSym("Waypoint");

					lastSpeed = currSpeed;
					points.add(wpt1);
				}
				lastLatLng = currentLatLng;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return points;
	}

	@Override
	protected boolean needRemove(FileBPMNameHolder holder) {
		if (WatchUtils.isE1HR(currDevice.getRealType())) {// E1HR 都保存
			return false;
		}
		
		DayBPMinfo dbi = hasBpmMap.get(holder.getFileDate());
		LogPrinter.i("need info =" + dbi);
		if (dbi == null) {
			LogPrinter.i("need remove removeFile : " + holder.getFileDate());
			return true;
		} else {
			return false;
		}
	}

	private class GpsNameAndDataHolder {
		FileGpsListNameHolder gpsNameHolder;
		FileGpsCountDataHolder countDataHolder;
		List<FileGpsDataHolder> dataHolders = new ArrayList<FileGpsDataHolder>();
		List<List<FileGpsCheckinHolder>> checkinDataHolders = new ArrayList<List<FileGpsCheckinHolder>>();
	}
}

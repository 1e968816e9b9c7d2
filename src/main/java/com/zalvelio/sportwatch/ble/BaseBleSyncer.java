package com.zalvelio.sportwatch.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.protocol.action.activity.entity.FileActivityItemHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCheckinHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.BpmTempEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.BpmHourCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.SleepHistoryItemDao;
import com.elbevik.android4g2.db.dao.StepCheckinDao;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.BPMHourCount;
import com.elbevik.android4g2.entities.sync.SleepData;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.SleepAlgorithmUtils;
import com.elbevik.android4g2.util.TimeUtils;
import com.garmin.fit.DateTime;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.RecordMesg;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙同步
 * 
 * 
 */
public abstract class BaseBleSyncer extends AbsBleSyncer
{

	public BaseBleSyncer(BluetoothSynchronizer bleSync, LoginEntity loginEntity, WatchEntity watchEntity)
	{
		super(bleSync, loginEntity, watchEntity);
	}

	protected void getActivityTimeListDataSize() {
		BluetoothLERequest.getActivityTimeList(true, new OnBleRequestCallback<List<FileActivityItemHolder>>() {
			@Override
			public void onCallback(int errCode, List<FileActivityItemHolder> result) {
				if (errCode == 0) {
					Log.i("zyhua", "getActivityTimeListDataSize success size = " + result.size());
				} else {
					Log.i("zyhua", "getActivityTimeListDataSize fail");
					fail();
				}
			}
		});
	}

	protected void getActivityTimeListData() {
		BluetoothLERequest.getActivityTimeList(false, new OnBleRequestCallback<List<FileActivityItemHolder>>() {
			@Override
			public void onCallback(int errCode, List<FileActivityItemHolder> result) {
				if (errCode == 0) {
					Log.i("zyhua", "getActivityTimeListData success size = " + result.size() + ",result = " + result);
					getStravaDataAndUpload(result);
				} else {
					Log.i("zyhua", "getActivityTimeListData fail");
					fail();
				}
			}
		});
	}

	private List<FileStepNameHolder> stepList = new ArrayList<FileStepNameHolder>();
	
	protected void compareNeedReadStepFile() {
		stepList.clear();
		callbackProgress(getSyncProgress()+1);
		if(isBreak())
			return;
		
		BluetoothLERequest.getStepSummaryList(isSseries,new OnBleRequestCallback<List<FileStepNameHolder>>()
		{
			@Override
			public void onCallback(int errCode, List<FileStepNameHolder> result)
			{
				if(errCode == 0)
				{
					stepList.clear();
					stepList.addAll(result);
				}else{
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		
		callbackProgress(getSyncProgress()+1);
		if(isBreak())
			return;
		waitTimeThread(500);
		removeUnUseStepFile();
		LogPrinter.i("after stepList size :"+stepList.size());
		if(stepList.size()>0){
			FileStepNameHolder[] needReadHolders = sortFileList();
			LogPrinter.i("needReadHolders.length : "+needReadHolders.length);
			List<FileStepNameHolder> temp = new ArrayList<>();
			for(int i = 0;i<needReadHolders.length;i++){
				temp.add(needReadHolders[i]);
				LogPrinter.i("date :"+needReadHolders[i].getFileDate());
			}
			stepList.clear();
			stepList.addAll(temp);
		}
	}
	
	protected void removeUnUseStepFile(){
		List<FileStepNameHolder> removeList = new ArrayList<FileStepNameHolder>();
		SimpleDateFormat format = BleUtils.getFormatter();
		String today = format.format(new Date());
		String latestFileDate = stepCountDao.getLastDay(""+watch.getId());
		Date bindDate = new Date(watchBindDate.getTime());
		
		if("0".equals(latestFileDate)){
			latestFileDate = BleUtils.getFormatter("yyMMdd").format(bindDate);
		}
		try {
			if(BleUtils.getFormatter("yyMMdd").parse(latestFileDate).after(BleUtils.getFormatter("yyMMdd").parse(today))){
				latestFileDate = today;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 剔除像是 16010101 已经读取的数据，等于16010101 是可以重复读取。
		for(int i = 0;i < stepList.size();i++){
			FileStepNameHolder holder = stepList.get(i);
			if(!latestFileDate.equals(holder.getFileDate())){
				try {
					if(holder.getDate().after(format.parse(today))){
						removeList.add(holder);
						continue;
					}
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				List<StepCount> mStepCount = stepCountDao.queryWithIdAndDay(""+watch.getId(),holder.getFileDate());
				if(mStepCount.size()!=0){
					removeList.add(holder);
				}
			}
		}
		stepList.removeAll(removeList);
	}
	
	private FileStepNameHolder[] sortFileList()
	{
		FileStepNameHolder[] fileNameHolder = new FileStepNameHolder[stepList.size()];
		for (int i = 0; i < stepList.size(); i++)
		{
			fileNameHolder[i] = stepList.get(i);
		}
		if (fileNameHolder.length > 0)
		{
			Arrays.sort(fileNameHolder, new Comparator<FileStepNameHolder>()
			{
				@Override
				public int compare(FileStepNameHolder lhs, FileStepNameHolder rhs)
				{
					if (lhs.getDate().before(rhs.getDate()))
					{
						return -1;
					}
					else if (lhs.getDate().after(rhs.getDate()))
					{
						return 1;
					}
					else
					{
						return 0;
					}
				}
			});
		}
		return fileNameHolder;
	}
	private FileStepDataHolder currFileStepDataHolder;
	private FileStepCountDataHolder currFileStepCountDataHolder;
	public void readStepData()
	{
		final float step = stepList.size();LogPrinter.i("stepList size :"+step);
		if(step == 0){
			return;
		}
		final float perFileTotalProgress = (85-getSyncProgress() - (step/2))/step;
		LogPrinter.i("need readStep :"+stepList.size());
		for (int i = 0; i < stepList.size(); i++)
		{
			final float startProgress = getSyncProgress();
			final FileStepNameHolder  holder = stepList.get(i);
			LogPrinter.i("need readDay :"+holder.getFileDate());
			
			BluetoothLERequest.getStepData(holder, isSseries, new OnBleRequestCallback<FileStepDataHolder>()
			{
				public void onCallback(int errCode, FileStepDataHolder result)
				{
					if(errCode == 0)
					{
						currFileStepDataHolder = result;
					}else{
						fail();
					}
					wakeUpThread();
				}
			},new OnBleProgressListener() {
				
				@Override
				public void onStart() {}
				
				@Override
				public void onProgress(int progress) {
					float currProgress = startProgress+progress*perFileTotalProgress/100;
					callbackProgress(currProgress);
				}
				
				@Override
				public void onEnd(boolean isSucess) {
					
				}
			});
			waitThread();
			if(isBreak()){
				break;
			}
			BluetoothLERequest.getStepFileDataCount(holder, !WatchUtils.is17Code(currDevice.getRealType())&&isSseries, new OnBleRequestCallback<FileStepCountDataHolder>()
			{
				
				@Override
				public void onCallback(int errCode, FileStepCountDataHolder result)
				{
					if(errCode == 0)
					{
						currFileStepCountDataHolder = result;
					}else{
						fail();
					}
					wakeUpThread();
				}
			});
			waitThread();
			callbackProgress(getSyncProgress() + 0.5f);
			if(isBreak()){
				break;
			}
			insertStepCountData(holder);
			waitTimeThread(500);
		}
	}
	
	private float[] kcalK = new float[]{0.0315f,0.0445f,0.0625f,0.0679f,0.0734f,0.104f,0.135f,0.146f,0.157f,0.168f,0.179f,0.182f,0.185f,0.188f};
	private float getKcalK(float tempKcal){
		if(tempKcal == 0){
			return 0;
		}else if((tempKcal > 0 && tempKcal < 3) || tempKcal > 20){
			return kcalK[0] ;
		}else if(tempKcal > 14 && tempKcal <= 20){
			return kcalK[kcalK.length-1];
		}else{
			int t = (int) tempKcal;
			return kcalK[t-2];
		}
	}
	
	private void insertStepCountData(FileStepNameHolder holder)
	{
		if (currFileStepDataHolder == null)
		{
			return;
		}
		if(!WatchUtils.isCseries(currDevice.getRealType())){
			if(currFileStepCountDataHolder == null){
				return;
			}
		}
		
		StepCount stepCount = new StepCount();
		stepCount.setWatchId("" + watch.getId());
		stepCount.setDay(holder.getFileDate());
		stepCount.setTimeZone("" + holder.getTimezone());
		
		HashMap<String, List<Integer>> reviceMap = currFileStepDataHolder.getReviceMap();
		
		StringBuffer buffer = new StringBuffer();
		int totalCounts = 0;
		int totalMinute = 0;
		int startTime = -1;
		int endTime = -1;
		int activeKcal = currFileStepCountDataHolder==null?0:currFileStepCountDataHolder.getKcal()/10;//活动卡路里
		int totalK = 0;//根据步数计算卡路里
		for (int i = 0; i < 80; i++)
		{
			try
			{
				List<Integer> countItems = reviceMap.get("" + i);
				if (countItems == null)
				{
					countItems = new ArrayList<Integer>();
					for (int k = 0; k < 18; k++)
					{
						countItems.add(0);
					}
				}
				for (int j = 0; j < countItems.size(); j++)
				{
					int count = countItems.get(j);
					if(activeKcal == 0){
						float k = countItems.get(j)*stepSize*60/1000;
						totalK += (int) (getKcalK(k)*userWeight);
					}
					
					buffer.append(count + ",");
					totalCounts += count;
					if (count > 0)
					{
						totalMinute++;
						if (startTime == -1)
							startTime = i * 18 + j;
						endTime = i * 18 + j;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				break;
			}
		}
		
		stepCount.setTotalMetre("" + (int) (totalCounts * stepSize));
		stepCount.setTotalStep("" + totalCounts);
		stepCount.setTotalMinute("" + totalMinute);
		stepCount.setStartTime(getTime(startTime));
		stepCount.setEndTime(getTime(endTime));
		stepCount.setSportGoal(((isSseries ?(int) (targetStep * stepSize ) : targetMetre) +""));
		
		if(activeKcal > 0){
			stepCount.setTotalKCal(""+activeKcal);
		}else if(totalCounts > 0){
			stepCount.setTotalKCal(""+totalK);
		}
		
		if (buffer.length() != 0)
		{
			String countString = buffer.substring(0, buffer.length() - 1);
			stepCount.setStepDetail(countString);
		}
		
		LogPrinter.e("step :"+stepCount);
		stepCountDao.addOrUpdate(stepCount);
	}
	
	private String getTime(int time)
	{
		if(time<=0){return "0000";}
		StringBuffer buffer = new StringBuffer();
		int hour = time / 60;
		int min = time % 60;
		if (hour < 10)
		{
			buffer.append("0");
		}
		buffer.append(hour);
		if (min < 10)
		{
			buffer.append("0");
		}
		buffer.append(min);
		return buffer.toString();
	}
	
	protected void readStepCheckin(){
		final float step = stepList.size();
		if(step == 0){
			return;
		}
		final float perFileTotalProgress = (98-getSyncProgress() - (step/2))/step;
		for (int i = 0; i < stepList.size(); i++)
		{
			final Map<String,FileStepCheckinHolder> checkinMap = new HashMap<String, FileStepCheckinHolder>();
			final float startProgress = getSyncProgress();
			final FileStepNameHolder  holder = stepList.get(i);
			BluetoothLERequest.getStepCheckinData(holder, new OnBleRequestCallback<Map<String,FileStepCheckinHolder>>()
			{
				public void onCallback(int errCode, Map<String, FileStepCheckinHolder> result)
				{
					if(errCode == 0)
					{
						checkinMap.putAll(result);
					}else{
						fail();
					}
					wakeUpThread();
				}
			},new OnBleProgressListener() {
				
				@Override
				public void onStart() {}
				
				@Override
				public void onProgress(int progress) {
					float currProgress = startProgress+progress*perFileTotalProgress/100;
					callbackProgress(currProgress);
				}
				
				@Override
				public void onEnd(boolean isSucess) {
					
				}
			});
			waitThread();
			if(isBreak()){
				break;
			}
			convertToStepCheckin(holder,checkinMap);
			waitTimeThread(500);
		}
	}
	
	private void convertToStepCheckin(FileStepNameHolder fileNameHolder,Map<String,FileStepCheckinHolder> checkinMap){
		int timezone = fileNameHolder.getTimezone();
		StepCheckin checkin = new StepCheckin();
		checkin.setTimeZone(timezone);
		checkin.setWatchId(watch.getId());
		checkin.setDay(fileNameHolder.getFileDate());
		StringBuffer metreSb = new StringBuffer();
		StringBuffer counts = new StringBuffer();
		StringBuffer times = new StringBuffer();
		List<FileStepCheckinHolder> list = new ArrayList<FileStepCheckinHolder>();
		for(String string : checkinMap.keySet()){
			FileStepCheckinHolder t = checkinMap.get(string);
			if(t.isHasData()){//剔除没有数据的数据
				list.add(t);
			}
		}
		if(list.size() > 0){
			FileStepCheckinHolder[] holders = new FileStepCheckinHolder[list.size()];
			for(int i =0;i < list.size();i++){
				holders[i] = list.get(i);
			}
			final SimpleDateFormat format = BleUtils.getFormatter("HHmmss");//获取日历
			Arrays.sort(holders, new Comparator<FileStepCheckinHolder>()//排序
			{
				@Override
				public int compare(FileStepCheckinHolder lhs, FileStepCheckinHolder rhs)
				{
					try
					{
						if (format.parse(lhs.getStartTime()).before(format.parse(rhs.getStartTime())))
						{
							return -1;
						}
						else if (format.parse(lhs.getStartTime()).after(format.parse(rhs.getStartTime())))
						{
							return 1;
						}
						else
						{
							return 0;
						}
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}
					return 0;
				}
			});
			for (int i = 0; i < holders.length; i++)
			{
				FileStepCheckinHolder t = holders[i];
				counts.append(t.getStep() + ",");
				String endTime = t.getEndTime();
				if("000000".equals(endTime)){endTime = "240000";}
				times.append(t.getStartTime()+" "+endTime+",");
				metreSb.append(NumberUtils.formatKeepTwoNumber(t.getStep()*stepSize)+",");
			}
		}
		checkin.setpSteps((counts.length()>0?counts.substring(0, counts.length()-1):"0"));
		checkin.setpTimes((times.length()>0?times.substring(0, times.length()-1):"0"));
		checkin.setpMetres((metreSb.length()>0)?metreSb.substring(0, metreSb.length()-1):"0");
		checkin.setSyncTime(0L);
		
		stepCheckinDao.addOrUpdate(checkin);
	}
	
	private List<FileBPMNameHolder> bpmList = new ArrayList<FileBPMNameHolder>();
	
	protected void readBpmFileList()
	{
		BluetoothLERequest.getBPMSummaryList(new OnBleRequestCallback<List<FileBPMNameHolder>>()
		{
			@Override
			public void onCallback(int errCode, List<FileBPMNameHolder> result)
			{
				if(errCode == 0)
				{
					bpmList.clear();
					bpmList.addAll(result);
				}else{
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		
		callbackProgress(getSyncProgress()+1);
		if(isBreak())
			return;
		removeUnUseBpmFile();
		LogPrinter.i("after bpmList size :"+bpmList.size());
		if(bpmList.size()>0){
			FileBPMNameHolder[] needReadHolders = sortFileBpmList();
			LogPrinter.i("needReadHolders.length : "+needReadHolders.length);
			List<FileBPMNameHolder> temp = new ArrayList<>();
			for(int i = 0;i<needReadHolders.length;i++){
				temp.add(needReadHolders[i]);
				LogPrinter.i("date :"+needReadHolders[i].getFileDate());
			}
			bpmList.clear();
			bpmList.addAll(temp);
		}
	}
	
	protected boolean needRemove(FileBPMNameHolder fileNameHolder){
		return false;
	}
	
	private void removeUnUseBpmFile(){
		List<FileBPMNameHolder> removeList = new ArrayList<FileBPMNameHolder>();
		SimpleDateFormat format = BleUtils.getFormatter();
		String today = format.format(new Date());
		Date bindDate = new Date(watchBindDate.getTime());
		String latestFileDate = bpmCountDao.getLastDay(""+watch.getId());
		
		if("0".equals(latestFileDate)){
			latestFileDate = BleUtils.getFormatter("yyMMdd").format(new Date(watchBindDate.getTime()));
		}
		try {
			if(BleUtils.getFormatter("yyMMdd").parse(latestFileDate).after(BleUtils.getFormatter("yyMMdd").parse(today))){
				latestFileDate = today;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 剔除像是 160101 已经读取的数据，等于160101是可以重复读取的。
		for(int i = 0;i < bpmList.size();i++){
			FileBPMNameHolder holder = bpmList.get(i);
			if(needRemove(holder)){
				removeList.add(holder);
				continue;
			}
			if(!latestFileDate.equals(holder.getFileDate())){
				try {
					if(holder.getDate().after(format.parse(today))){
						removeList.add(holder);
						continue;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				List<BPMCount> mBPMCount = bpmCountDao.queryWithIdAndDay(""+watch.getId(), holder.getFileDate());
				if(mBPMCount.size()!=0){
					removeList.add(holder);
				}
			}
		}
		bpmList.removeAll(removeList);
	}
	
	private FileBPMNameHolder[] sortFileBpmList()
	{
		FileBPMNameHolder[] fileNameHolder = new FileBPMNameHolder[bpmList.size()];
		for (int i = 0; i < bpmList.size(); i++)
		{
			fileNameHolder[i] = bpmList.get(i);
		}
		if (fileNameHolder.length > 0)
		{
			Arrays.sort(fileNameHolder, new Comparator<FileBPMNameHolder>()
			{
				@Override
				public int compare(FileBPMNameHolder lhs, FileBPMNameHolder rhs)
				{
					if (lhs.getDate().before(rhs.getDate()))
					{
						return -1;
					}
					else if (lhs.getDate().after(rhs.getDate()))
					{
						return 1;
					}
					else
					{
						return 0;
					}
				}
			});
		}
		return fileNameHolder;
	}
	private FileBPMDataHolder currBpmCount;
	
	private List<BpmTempEntity> bpmTempEntityList = new ArrayList<>();
	protected void read017BpmData(){
		waitTimeThread(500);
		LogPrinter.i("need readBpm :"+bpmList.size());
		bpmTempEntityList.clear();
		for (int i = 0; i < bpmList.size(); i++)
		{
			final FileBPMNameHolder  holder = bpmList.get(i);
			LogPrinter.i("need readBPMDay :"+holder.getFileDate());
			currBpmCount = null;
			BluetoothLERequest.get017BPMFileData(holder, new OnBleRequestCallback<FileBPMDataHolder>()
			{
				@Override
				public void onCallback(int errCode, FileBPMDataHolder result)
				{
					if(errCode == 0)
					{
						currBpmCount = result;
						bpmTempEntityList.add(new BpmTempEntity(currBpmCount, holder));
					}else{
						fail();
					}
					wakeUpThread();
				}
			});
			waitThread();
			if(isBreak()){
				break;
			}
			waitTimeThread(500);
		}
	}
	
	protected void read017HourData(){
		waitTimeThread(500);
		
		LogPrinter.i("read017HourData  "+bpmTempEntityList.size());
		for (int i = 0; i < bpmTempEntityList.size(); i++)
		{
			BpmTempEntity mBpmTempEntity = bpmTempEntityList.get(i);
			FileBPMDataHolder mFileBPMDataHolder = mBpmTempEntity.getFileBPMDataHolder();
			final FileBPMNameHolder holder = mBpmTempEntity.getFileBPMNameHolder();
			List<Integer> hourBpmList = mFileBPMDataHolder.getHourBpmList();
			
			final float size = bpmList.size();
			final float perFileTotalProgress = (99-getSyncProgress() - (size/2))/size;
			LogPrinter.i("need readBpm :"+bpmList.size() +", hourBpmList.size() = "+hourBpmList.size()+", size = "+size);
			if(hourBpmList.size() == 24){
				for(int j = 0 ;j<hourBpmList.size();j++){
					if(hourBpmList.get(j)>0){
						final float startProgress = getSyncProgress();
						currBpmCount = null;
						boolean isExist = bpmHourCountDao.existDayHour(""+watch.getId(), holder.getFileDate(), j);
						LogPrinter.i("read017HourData need readBPMDay :"+holder.getFileDate()+"hour = "+j+",isExist = "+isExist);
						if(!isExist){
							final int hour = j;
							BluetoothLERequest.get017BPMHourData(holder, hour,new OnBleRequestCallback<FileBPMDataHolder>()
							{
								@Override
								public void onCallback(int errCode, FileBPMDataHolder result)
								{
									if(errCode == 0)
									{
										currBpmCount = result;
									}else{
										fail();
									}
									wakeUpThread();
								}
							},new OnBleProgressListener() {
								
								@Override
								public void onStart() {}
								
								@Override
								public void onProgress(int progress) {
									float currProgress = startProgress+progress*perFileTotalProgress/100;
									callbackProgress(currProgress);
								}
								
								@Override
								public void onEnd(boolean isSucess) {
									
								}
							});
							waitThread();
							if(isBreak()){
								return;
							}
							insertBpmHourCountData(holder, j);
							waitTimeThread(500);
						}
					}
				}
			}
			
		}
	}
	
	protected void readBpmData(){
		waitTimeThread(500);
		final float size = bpmList.size();
		final float perFileTotalProgress = (99-getSyncProgress() - (size/2))/size;
		LogPrinter.i("need readBpm :"+bpmList.size());
		for (int i = 0; i < bpmList.size(); i++)
		{
			final float startProgress = getSyncProgress();
			final FileBPMNameHolder  holder = bpmList.get(i);
			LogPrinter.i("need readBPMDay :"+holder.getFileDate());
			currBpmCount = null;
			BluetoothLERequest.getBPMFileData(holder, new OnBleRequestCallback<FileBPMDataHolder>()
			{
				@Override
				public void onCallback(int errCode, FileBPMDataHolder result)
				{
					if(errCode == 0)
					{
						currBpmCount = result;
					}else{
						fail();
					}
					wakeUpThread();
				}
			},new OnBleProgressListener()
			{
				@Override
				public void onStart()
				{
					
				}
				@Override
				public void onProgress(int progress)
				{
					float currProgress = startProgress+progress*perFileTotalProgress/100;
					callbackProgress(currProgress);
				}
				@Override
				public void onEnd(boolean isSucess)
				{
					
				}
			});
			waitThread();
			if(isBreak()){
				break;
			}
			insertBpmCountData(holder);
			waitTimeThread(500);
			
		}
	}
	
	private void insertBpmCountData(FileBPMNameHolder holder)
	{
		if (currBpmCount == null)
		{
			return;
		}
		BPMCount bpmCount = new BPMCount();
		bpmCount.setDay(holder.getFileDate());
		bpmCount.setTimeZone(""+holder.getTimezone());
		bpmCount.setWatchId(""+watch.getId());
		HashMap<String, List<Integer>> reviceMap = currBpmCount.getReviceMap();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < 240; i++)
		{
			try
			{
				List<Integer> dayBpms = reviceMap.get("" + i);
				if (dayBpms != null)
				{
					for (int j = 0; j < dayBpms.size(); j++)
					{
						buffer.append(dayBpms.get(j).intValue() + ",");
					}
				}
				else
				{
					for (int j = 0; j < 18; j++)
					{
						buffer.append("0,");
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				break;
			}
		}
		if (buffer.length() != 0)
		{
			String bpmString = buffer.substring(0, buffer.length() - 1);
			bpmCount.setBpmDetail(bpmString);
		}
		bpmCount.countBpm();
		bpmCountDao.addOrUpdate(bpmCount);
		
		LogPrinter.e("bpmCount :"+bpmCount);
		if(!InterfaceFactory.isLidl()){
			InterfaceFactory.isReebok();
		}
		countSleepData(bpmCount);
		
	}
	
	private void insertBpmHourCountData(FileBPMNameHolder holder,int hour)
	{
		if (currBpmCount == null)
		{
			return;
		}
		BPMHourCount bpmCount = new BPMHourCount();
		bpmCount.setDay(holder.getFileDate());
		bpmCount.setTimeZone(""+holder.getTimezone());
		bpmCount.setWatchId(""+watch.getId());
		bpmCount.setHour(hour);
		BPMCount bpmCountFullDay = null;
		String fileDate = holder.getFileDate();
		List<BPMCount> dbList = bpmCountDao.queryWithIdAndDay(""+watch.getId(), fileDate);
		if(dbList != null && dbList.size()>0){
			bpmCountFullDay = dbList.get(0);
		}else{
			// 创建全时段手环心跳数据
			bpmCountFullDay = new BPMCount();
			bpmCountFullDay.setDay(holder.getFileDate());
			bpmCountFullDay.setTimeZone(""+holder.getTimezone());
			bpmCountFullDay.setWatchId(""+watch.getId());
			StringBuilder perHeartRate = new StringBuilder();
			for(int i = 0; i < 24 * 60 * 60; i++    ){
				perHeartRate.append(0);
				perHeartRate.append(",");
			}
			bpmCountFullDay.setBpmDetail(perHeartRate.substring(0, perHeartRate.length() - 1));
		}
		HashMap<String, List<Integer>> reviceMap = currBpmCount.getReviceMap();
		StringBuffer buffer = new StringBuffer();
		try
		{
			List<Integer> dayBpms =  reviceMap.get("" + 0);
			for (int j = 0; j < dayBpms.size(); j++)
			{
				if(j == 0){
					buffer.append(dayBpms.get(j));
				}else{
					buffer.append(",");
					buffer.append(dayBpms.get(j));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (buffer.length() != 0)
		{
			String bpmString = buffer.toString();
			bpmCount.setBpmDetail(bpmString);
		}
		bpmCount.countBpm();
		bpmHourCountDao.addOrUpdate(bpmCount);
		if(bpmCountFullDay != null){
			bpmCountFullDay.setBpmDetail(updateBpmDetail(bpmCount,bpmCountFullDay,hour));
			bpmCountFullDay.countBpm();
			bpmCountDao.addOrUpdate(bpmCountFullDay);
		}
		LogPrinter.e("BPMHourCount bpmCount :"+bpmCount);
		
	}
	
	private void countSleepData(BPMCount bpmCount) {
		long t1 = System.currentTimeMillis();
		Log.i("zyhua_sleep", "sleep data start");
		String today = bpmCount.getDay();
		List<StepCount> list = stepCountDao.queryWithIdAndDay(String.valueOf(watch.getId()), today);
		Log.i("zyhua_sleep", "todayStepCounts = " + list + ",today = " + today);
		StepCount todayStepCounts = null;
		if(list!=null&&list.size()>0){
			todayStepCounts = list.get(0);
		}
		if(todayStepCounts == null) {
			// 如果当天数据不存在，那么计算前一天数据   计算不了
			Log.i("zyhua_sleep", "今日无睡眠数据 finish");
			return;
		}else {
						String todaySdcs = todayStepCounts.getStepDetail();
						String[] todaySdcs_a = todaySdcs.split(",");
						Date dayday = TimeUtils.string2Date(today, "yyMMdd");
						Calendar yesterday_cal = Calendar.getInstance();
						yesterday_cal.setTime(dayday);
						yesterday_cal.add(Calendar.DAY_OF_MONTH, -1);
						String yesterday = TimeUtils.getTime(yesterday_cal.getTime(), "yyMMdd");
						String ytdySdcs = null;
						List<StepCount> listStep_yesterday = stepCountDao.queryWithIdAndDay(String.valueOf(watch.getId()), yesterday);
						Log.i("zyhua_sleep", "yesterdayStepCounts = " + listStep_yesterday + ",yesterday = " + yesterday);
						StepCount yesterdayStepCount = null;
						if(listStep_yesterday!=null&&listStep_yesterday.size()>0){
							yesterdayStepCount = listStep_yesterday.get(0);
						}
						if (yesterdayStepCount == null) {
							// 前一日步数数据不存在的话，那么造一条 0 - 0 的数据
							StringBuilder sb = new StringBuilder();
							for(int i = 0; i < todaySdcs_a.length; i ++) {
								if(i == 0) {
									sb.append(0);
								}else{
									sb.append(",0");
								}
							}
							ytdySdcs = sb.toString();
						} else {
							ytdySdcs = yesterdayStepCount.getStepDetail();
						}
						String todayBdcs = bpmCount.getBpmDetail();
						String[] todayBdcs_a = todayBdcs.split(",");
						String ytdayBdcs = null;
						List<BPMCount> listBpm_yesterday = bpmCountDao.queryWithIdAndDay(String.valueOf(watch.getId()), yesterday);
						Log.i("zyhua_sleep", "yesterdayBPMCounts = " + listBpm_yesterday + ",yesterday = " + yesterday);
						BPMCount yesterdayBpmCount = null;
						if(listBpm_yesterday!=null&&listBpm_yesterday.size()>0){
							yesterdayBpmCount = listBpm_yesterday.get(0);
						}
						if (yesterdayBpmCount == null) {
							// 前一日心率数据不存在的话，那么造一条 0 - 0 的数据
							StringBuilder sb = new StringBuilder();
							for(int i = 0; i < todayBdcs_a.length; i ++) {
								if(i == 0) {
									sb.append(0);
								}else{
									sb.append(",0");
								}
							}
							ytdayBdcs = sb.toString();
						} else {
							ytdayBdcs = yesterdayBpmCount.getBpmDetail();
						}
						
						UserEntity userEntity = AppStudio.getInstance().getLoginEntity().getUser();
						
						// 计算逻辑
						int age = Integer.parseInt(userEntity.getAge());
						SleepData sleepData = SleepAlgorithmUtils.getSleepDataNew(age,
								ytdySdcs, todaySdcs, ytdayBdcs, todayBdcs);
						long t2 = System.currentTimeMillis();
						Log.i("zyhua_sleep", "sleepData = " + sleepData + ", useTime = " + (t2 - t1) + " userEntity.age = " + age);
						if(sleepData == null) {
							return;
						}
						SleepHistoryItem sleepHistoryItem = new SleepHistoryItem();
						yesterday_cal.add(Calendar.DAY_OF_MONTH, 1);
						sleepHistoryItem.setWatchId(""+watch.getId());//手环ID
						sleepHistoryItem.setYear(yesterday_cal.get(Calendar.YEAR));// 年
						sleepHistoryItem.setMonth(yesterday_cal.get(Calendar.MONTH)+1);// 月
						sleepHistoryItem.setDay(yesterday_cal.get(Calendar.DAY_OF_MONTH));// 日
						sleepHistoryItem.setWeekDay(yesterday_cal.get(Calendar.WEEK_OF_YEAR));// 年内第几周
						sleepHistoryItem.setWeekDes(yesterday_cal.get(Calendar.DAY_OF_WEEK));// 周描述
						sleepHistoryItem.setTimezone(Integer.parseInt(bpmCount.getTimeZone()));//时区
						sleepHistoryItem.setSportdateString(today);// 运动时间
						sleepHistoryItem.setSleepTime(sleepData.getUserSleepTotalTime());// 睡眠时长
						sleepHistoryItem.setValueIndex((sleepData.getValueIndex()));// 睡眠质量
						sleepHistoryItem.setUserStartSleepTime(sleepData.getUserStartSleepTime());// 用户睡眠开始时间
						sleepHistoryItem.setUserWakeUpTime(sleepData.getUserWakeUpTime());// 用户醒来时间（起床时间）
						sleepHistoryItem.setLightSleepTime(sleepData.getLightSleepTime());// 浅睡时间
						sleepHistoryItem.setDeepSleepTime(sleepData.getDeepSleepTime());// 深睡
						sleepHistoryItem.setWakeUpTime(sleepData.getWakeUpTime());// 醒来时间
						sleepHistoryItem.setSleepStatus(sleepData.getSleepStatus());// 睡眠状态
						sleepHistoryItem.setSynchroOk(!today.equals(TimeUtils.getTime(new Date(), "yyMMdd")));
						sleepHistoryItemDao.createOrUpdate(sleepHistoryItem);
						Log.i("20180321", "add sleepHistoryItem to db success sleepHistoryItem = " + sleepHistoryItem);
		}
	}
	
	private String updateBpmDetail(BPMHourCount bpmCount,BPMCount bpmCountFullDay,int hour){
		String bpmDetail = bpmCount.getBpmDetail();
		final String[] oldHeartRate = bpmDetail.split(",");
		String allBpmDetail = bpmCountFullDay.getBpmDetail();
		final String[] newHeartRate = allBpmDetail.split(",");
		int hourSeconds = 60*60*hour;
		for (int i = hourSeconds, j = 0; i < newHeartRate.length && j< 60*60; i++,j++) {
			newHeartRate[i] = oldHeartRate[j];
		}
		
		StringBuilder perHeartRate = new StringBuilder();
		for(int i = 0; i < newHeartRate.length; i++    ){
			perHeartRate.append(newHeartRate[i]);
			perHeartRate.append(",");
		}
		
		return perHeartRate.substring(0, perHeartRate.length() - 1);
	}
	
	protected void setPersonField()
	{
		final float syncPersonRemind= getSyncProgress();
		BluetoothLERequestExt.syncPersonRemind(mLoginEntity, new OnBleProgressListener()
		{
			@Override
			public void onStart()
			{
				
			}
			@Override
			public void onProgress(int progress)
			{
				float currProgress = syncPersonRemind + progress*5f/100;
				callbackProgress(currProgress);
			}
			@Override
			public void onEnd(boolean isSucess)
			{
				LogPrinter.i("syncPersonRemind isSuccess:"+isSucess);
				if(!isSucess){
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		if(isBreak()){
			return;
		}
		
		final float syncSportPlan = getSyncProgress();
		if(isSseries){
			BluetoothLERequestExt.syncSseriesSportPlan(mLoginEntity, new OnBleProgressListener()
			{
				@Override
				public void onStart()
				{
					
				}
				@Override
				public void onProgress(int progress)
				{
					float currProgress = syncSportPlan + progress*5f/100;
					callbackProgress(currProgress);
				}
				@Override
				public void onEnd(boolean isSucess)
				{
					LogPrinter.i("syncSportPlan isSuccess:"+isSucess);
					if(!isSucess){
						fail();
					}
					wakeUpThread();					
				}
			}, new BluetoothLERequestExt.OnGpsOpenListener()
			{
				
				@Override
				public void onGpsOpen()
				{
					callbackFailGpsOpen();
					wakeUpThread();
				}
			});
		}else{
			BluetoothLERequestExt.syncGseriseSportPlan(mLoginEntity,false, new OnBleProgressListener()
			{
				@Override
				public void onStart()
				{
					
				}
				@Override
				public void onProgress(int progress)
				{
					float currProgress = syncSportPlan + progress*5f/100;
					callbackProgress(currProgress);
				}
				@Override
				public void onEnd(boolean isSucess)
				{
					LogPrinter.i("syncSportPlan isSuccess:"+isSucess);
					if(!isSucess){
						fail();
					}
					wakeUpThread();
				}
			}, new BluetoothLERequestExt.OnGpsOpenListener()
			{
				
				@Override
				public void onGpsOpen()
				{
					callbackFailGpsOpen();
					wakeUpThread();
				}
			});
		}
		waitThread();
		if(isBreak()){
			return;
		}
		
		UserEntity userEntity = mLoginEntity.getUser();
		int stepLen = 0;
		int height = 0,weight = 0,age = 0;
		try
		{
			stepLen = Integer.parseInt(userEntity.getUserStepSize());
			height = Integer.parseInt(userEntity.getUserHeight());
			weight = (int) Double.parseDouble(userEntity.getUserWeight());
			age = Integer.parseInt(userEntity.getAge());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		OnBleRequestCallback<Boolean> callback = new OnBleRequestCallback<Boolean>()
		{
			@Override
			public void onCallback(int errCode, Boolean result)
			{
				if(errCode != 0){
					fail();
				}
				wakeUpThread();
			}
		};
		
		BluetoothLERequest.userSetHeight(height, callback);
		callbackProgress(getSyncProgress()+0.5f);
		waitThread();
		
		BluetoothLERequest.userSetWeight(weight, callback);
		callbackProgress(getSyncProgress()+0.5f);
		waitThread();
		
		BluetoothLERequest.userSetSex(userEntity.isMale(), callback);
		callbackProgress(getSyncProgress()+0.5f);
		waitThread();
		
		if(WatchUtils.supportAge(currDevice.getRealType())){
			BluetoothLERequest.userSetAge(age, callback);
			callbackProgress(getSyncProgress()+0.5f);
			waitThread();
		}
		
		LogPrinter.i("stepLen :"+stepLen);
		BluetoothLERequest.userSetStepLen(stepLen, callback);
		callbackProgress(getSyncProgress()+0.5f);
		waitThread();
		
		if(isBreak())
			return;
		
	}
	
	@Override
	void doBeforeSync()
	{
		
	}
	@Override
	void doAfterSync()
	{
		
	}
	protected void callbackFailGpsOpen(){
		fail();
		callbackSyncFail(-2,null);
	}

	protected BpmCountDao bpmCountDao = DBDaoFactory.getBpmCountDao();
	protected StepCountDao stepCountDao = DBDaoFactory.getStepCountDao();
	protected StepCheckinDao stepCheckinDao = DBDaoFactory.getStepCheckinDao();
	private BpmHourCountDao bpmHourCountDao = DBDaoFactory.getBpmHourCountDao();
	protected SleepHistoryItemDao sleepHistoryItemDao = DBDaoFactory.getSleepHistoryItemDao();

	public void getStravaDataAndUpload(List<FileActivityItemHolder> result) {
		for(FileActivityItemHolder data : result) {
			String fileDate = data.getFileDate();
			String detailTime = data.getDetailDate2();
			int startHour = data.getStartHour();
			int startMinute = data.getStartMin();
			int endHour = data.getEndHour();
			int endMinute = data.getEndMin();
			int startTime = startHour * 60 + startMinute;
			int endTime = endHour * 60 + endMinute;
			String date = data.getDetailDate();
			Date date1 = data.getActivityDate();
			Observable.create(new ObservableOnSubscribe<String>() {
				@Override
				public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
					List<StepCount> stepCounts = stepCountDao.queryWithIdAndDay(watch.getId()+"", fileDate);//获取这一天的手环计步数据
					List<BPMCount> bpmCounts = bpmCountDao.queryWithIdAndDay(watch.getId()+"", fileDate);//获取这一天的心率数据
					Log.i("zyhua1", "list = " + stepCounts + ", bpmList = " + bpmCounts);
					if(stepCounts != null && stepCounts.size()> 0 && bpmCounts != null && bpmCounts.size()> 0) {
						StepCount stepCount = stepCounts.get(0);
						BPMCount bpmCount = bpmCounts.get(0);
						String stepDetail = stepCount.getStepDetail();
						String bpmDetail = bpmCount.getBpmDetail();
						String[] stepDetail_Array = stepDetail.split(",");
						String[] bpmDetail_Array = bpmDetail.split(",");
						int[] bpmDetail_Array_;
						{
							//当前功课的步数、心率数据 1440
							bpmDetail_Array_ = new int[stepDetail_Array.length];
							for(int i = 0,j = 0; i < bpmDetail_Array.length; i += bpmDetail_Array.length / stepDetail_Array.length){
								//每分钟有三个点力度的心率数据，那么取有数据的点 或 所有点均有数据的点，加起来直接取平均
								int count = 0;
								int heartRate0 = Integer.parseInt(bpmDetail_Array[i + 0]);
								int heartRate1 = Integer.parseInt(bpmDetail_Array[i + 1]);
								int heartRate2 = Integer.parseInt(bpmDetail_Array[i + 2]);
								if(heartRate0 > 0){
									count ++;
								}
								if(heartRate1 > 0){
									count ++;
								}
								if(heartRate2 > 0){
									count ++;
								}
								if(count > 0) {
									bpmDetail_Array_[j ++] = (heartRate0 + heartRate1 + heartRate2)/count;
								} else {
									bpmDetail_Array_[j ++] = 0;
								}
							}
						}

						// Create a new FIT encoder
						com.garmin.fit.File file = com.garmin.fit.File.ACTIVITY;
						FileEncoder encode;
						try {
							encode = new FileEncoder(new java.io.File(Environment.getExternalStorageDirectory(), date), Fit.ProtocolVersion.V2_0);
						} catch (FitRuntimeException ex) {
							System.err.println("Error opening file " + date + ", error = " + ex.getMessage() + ", return fit end !!!");
							return;
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date1);
						System.err.println("fileId activityDate = " + calendar.toString());
						FileIdMesg myIdMesg = new FileIdMesg();
						myIdMesg.setManufacturer(15);//厂商ID
						myIdMesg.setTimeCreated(new DateTime(calendar.getTime()));//创建的时间
						myIdMesg.setType(file);
						encode.write(myIdMesg);
						float distance = 0;
						for(int j = startTime; j <= endTime; j ++){
							int heartRate = bpmDetail_Array_[j];
							int step = Integer.parseInt(stepDetail_Array[j]);

							RecordMesg record = new RecordMesg();
							distance += (step * 0.75f);
							record.setDistance(distance);
							record.setHeartRate((short)heartRate);
							record.setTimestamp(new DateTime(calendar.getTime()));
							calendar.add(Calendar.MINUTE, 1);
							encode.write(record);
						}
						try {
							encode.close();
						} catch (FitRuntimeException ex) {
							System.err.println("Error closing encode. error = " + ex.getMessage() + " return !");
							return;
						}
						System.out.println("Encoded FIT file " + date + ", and start upload to strava");
						SharedPreferences sharedPreferences = AppStudio.getInstance().getSharedPreferences("strava_config", Context.MODE_PRIVATE);
						String token = sharedPreferences.getString("token", "");
						UploadStatus uploadStatus;
						if(TextUtils.isEmpty(token)){
							System.out.println("get token fail .");
							e.onNext(AppStudio.getInstance().getString(R.string.upload_tip_error));
						}else{
							System.out.println("get token success");
							UploadAPI uploadAPI = new UploadAPI(StravaConfig.withToken(token).debug().build());
							File uploadFile = new File(Environment.getExternalStorageDirectory(), date);
							try {
								uploadStatus = uploadAPI.uploadFile(uploadFile)
										.withDataType(DataType.FIT)
										.withActivityType(UploadActivityType.RUN)
										.withName(detailTime + " sport record.")
										.withDescription(detailTime)
										.isPrivate(false)
										.hasTrainer(false)
										.isCommute(false)
										.withExternalID(date)
										.execute();
								System.out.println("strava uploadStatus = " + uploadStatus);
								e.onNext(AppStudio.getInstance().getString(R.string.upload_tip_success));
							} catch (StravaAPIException stravaE) {
								System.out.println("strava catch exception stravaE = " + stravaE.getMessage());
							}
						}
					}
				}
			}).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
				@Override
				public void accept(@NonNull String s) throws Exception {
				}
			});
		}
	}

	protected void getDataStart() {
		BluetoothLERequest.getGpsFileStart(new OnBleRequestCallback<Boolean>() {
			@Override
			public void onCallback(int errCode, Boolean result) {
				if(errCode != 0){
					fail();
				}
				wakeUpThread();
			}
		});
		waitThread();
		callbackProgress(getSyncProgress()+1);
		if(isBreak())
			return;
	}

	protected void getDataEnd() {
		BluetoothLERequest.getGpsFileEnd(new OnBleRequestCallback<Boolean>() {
			@Override
			public void onCallback(int errCode, Boolean result) {
				wakeUpThread();
			}
		});
		waitThread();
	}
}

package com.zalvelio.sportwatch.http.online;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalvelio.sportwatch.com.DataUpdateNotify;
import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.StaticDataArea;
import com.zalvelio.sportwatch.http.online.action.entity.DataHolder;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.GpsCheckinDao;
import com.elbevik.android4g2.db.dao.GpsLocusDao;
import com.elbevik.android4g2.db.dao.StepCheckinDao;
import com.elbevik.android4g2.db.dao.StepCountDao;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.service.BLEManagerProxy;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AutoHttpSync implements Runnable {

	private static AutoHttpSync mInstance;
	protected static AutoHttpSync getInstance() {
		if (mInstance == null) {
			mInstance = new AutoHttpSync();
		}
		return mInstance;
	}
	
	private boolean isSetSync = false;
	public synchronized void autoSync() {
		if (isSetSync) {
			return ;
		}
		isSetSync = true;
		execute();
	}
	
	public void stopSync() {
		syncDone();
		isSetSync = false;
		mInstance = null;
		LogPrinter.i("stopSync");
	}

	private BpmCountDao bpmCountDao;
	private StepCheckinDao stepCheckinDao;
	private StepCountDao stepCountDao;
	private GpsLocusDao gpsLocusDao;
	private GpsCheckinDao gpsCheckinDao;
	private boolean isSyncing = false;
	
	private List<StepCount> unSynStepCountData;
	private List<StepCheckin> unSyncStepCheckin;
	private List<GpsCheckin> unSynGpsCheckinData;
	private List<GpsLocus> unSynGpsLocusData;
	private List<BPMCount> unSynBPMCountData;
	private boolean loop = true;

	private int stepCountIndex = 0;
	private int stepCheckinIndex = 0;
	private int gpsCheckinIndex = 0;
	private int gpsLocusIndex = 0;
	private int bpmCountIndex = 0;
	private boolean bpmCountHasMoreData = true;
	private boolean stepCountHasMoreData = true;
	private boolean stepCheckinHasMoreData = true;
	private boolean gpsCheckinHasMoreData = true;
	private boolean gpsLocusHasMoreData = true;
	private int wait = 0;
	private boolean hasNewData = false;
	private boolean needInsertSyncData = false;
	private Object syncObj = new Object();
	private boolean isRuning = false;

	private void getUnSynData() {
		needInsertSyncData = false;
		LoginEntity loginEntity = AppStudio.getInstance().getLoginEntity();
		uploadStepCount(loginEntity);
		uploadStepCheckin(loginEntity);
		uploadGpsCheckin(loginEntity);
		uploadGpsLocus(loginEntity);
		uploadBPMCount(loginEntity);
	}
	
	private void uploadGpsLocus(LoginEntity loginEntity) {
		unSynGpsLocusData = gpsLocusDao.queryUnSyncData(loginEntity.getWatch());
		if (unSynGpsLocusData != null && unSynGpsLocusData.size() > 0) {
			InterfaceFactory.uploadGpsLocusData(context, unSynGpsLocusData, new OnRequestListener<UploadResultHolder>() {
				@Override
				public void onResult(int code, String msg, UploadResultHolder t) {
					if (code == 0 && t != null && t.isSuccess()) {
						newSyncGpsLocusTime = t.getTime();
						needInsertSyncData = true;
					}
					wakeThread();
				}
			});
			waitThread();
		}
	}
	
	private void uploadGpsCheckin(LoginEntity loginEntity) {
		unSynGpsCheckinData = gpsCheckinDao.queryUnSyncData(loginEntity.getWatch());
		for ( int i = unSynGpsCheckinData.size()-1;i >=0 ;i--) {
			if (!unSynGpsCheckinData.get(i).isAvaid()) {
				unSynGpsCheckinData.remove(i);
			}
		}
		if (unSynGpsCheckinData != null && unSynGpsCheckinData.size() > 0) {
			InterfaceFactory.uploadGpsCheckinData(context, unSynGpsCheckinData, new OnRequestListener<UploadResultHolder>() {
				@Override
				public void onResult(int code, String msg, UploadResultHolder t) {
					if (code == 0 && t != null && t.isSuccess()) {
						newSyncGpsCheckinTime = t.getTime();
						needInsertSyncData = true;
					}
					wakeThread();
				}
			});
			waitThread();
		}
	}

	private void uploadStepCheckin(LoginEntity loginEntity) {
		unSyncStepCheckin = stepCheckinDao.queryUnSyncData(loginEntity.getWatch());
		if (unSyncStepCheckin != null && unSyncStepCheckin.size() > 0) {
			InterfaceFactory.uploadStepCheckData(context, unSyncStepCheckin, new OnRequestListener<UploadResultHolder>(){
				@Override
				public void onResult(int code, String msg, UploadResultHolder t) {
					if (code == 0 && t != null && t.isSuccess()) {
						newSyncStepCheckinTime = t.getTime();
						needInsertSyncData = true;
					}
					wakeThread();
				}
			});
			waitThread();
		}
	}

	private void uploadStepCount(LoginEntity loginEntity) {
		unSynStepCountData = stepCountDao.queryUnSyncData(loginEntity.getWatch());
		if (unSynStepCountData != null && unSynStepCountData.size() > 0) {
			InterfaceFactory.uploadStepCountData(context, unSynStepCountData, new OnRequestListener<UploadResultHolder>(){

				@Override
				public void onResult(int code, String msg, UploadResultHolder t) {
					if (code == 0 && t != null && t.isSuccess()) {
						newSyncStepCountTime = t.getTime();
						needInsertSyncData = true;
					}
					wakeThread();
				}
			});
			waitThread();
		}
	}

	private void uploadBPMCount(LoginEntity loginEntity) {
		unSynBPMCountData = bpmCountDao.queryUnSyncData(loginEntity.getWatch());
		if (unSynBPMCountData != null && unSynBPMCountData.size() > 0) {
			InterfaceFactory.uploadBPMCountData(context, unSynBPMCountData, new OnRequestListener<UploadResultHolder>(){

				@Override
				public void onResult(int code, String msg, UploadResultHolder t) {
					LogPrinter.i("uploadBPMCountData.........state :"+code+",msg :"+msg+", t:"+t);
					if (code == 0 && t != null && t.isSuccess()) {
						newSyncBPMCountTime = t.getTime();
						needInsertSyncData = true;
					}
					wakeThread();
				}
			});
			waitThread();
		}
	}

	private void updateGpsCheckinResult(long lastSyncTime) {
		if (unSynGpsCheckinData != null && unSynGpsCheckinData.size() > 0 && lastSyncTime != 0) {
			for (GpsCheckin gpsCheckin : unSynGpsCheckinData) {
				gpsCheckin.setSyncTime(lastSyncTime);
				gpsCheckinDao.addOrUpdate(gpsCheckin);
			}
		}
	}
	
	private void updateGpsLocusResult(long lastSyncTime) {
		if (unSynGpsLocusData != null && unSynGpsLocusData.size() > 0 && lastSyncTime != 0) {
			for (GpsLocus gpsLocus: unSynGpsLocusData) {
				gpsLocus.setSyncTime(lastSyncTime);
				gpsLocusDao.addOrUpdate(gpsLocus);
			}
		} 
	}
	
	private void updateStepCountResult(long lastSyncTime) {
		if (unSynStepCountData != null && unSynStepCountData.size() > 0 && lastSyncTime != 0) {
			for (StepCount stepCount: unSynStepCountData) {
				stepCount.setSyncTime(lastSyncTime);
				stepCountDao.addOrUpdate(stepCount);
			}
		}
	}
	
	private void downloadNewData() {
		hasNewData = false;
		bpmCountHasMoreData = true;
		bpmCountIndex = 0;
		LoginEntity loginEntity = AppStudio.getInstance().getLoginEntity();
		String lastBPMCountSyncTime = bpmCountDao.queryLastSyncTime(loginEntity.getWatch());
		String lastStepCountSyncTime = stepCountDao.queryLastSyncTime(loginEntity.getWatch());
		String lastCheckinSyncTime = stepCheckinDao.queryLastSyncTime(loginEntity.getWatch());
		String lastGpsCheckinSyncTime = gpsCheckinDao.queryLastSyncTime(loginEntity.getWatch());
		String lastGpsLoucsSyncTime = gpsLocusDao.queryLastSyncTime(loginEntity.getWatch());
		Log.d("AutoHttpSync","lastStepCountSyncTime :"+lastStepCountSyncTime+",lastStepCheckinSyncTime :"+lastCheckinSyncTime+",lastGpsCheckinSyncTime :"+lastGpsCheckinSyncTime+",lastGpsLoucsSyncTime:"+lastGpsLoucsSyncTime+",lastBPMCountSyncTime:"+lastBPMCountSyncTime);
		downloadStepCount(lastStepCountSyncTime);
		downloadStepCheckin(lastCheckinSyncTime);
		downloadGpsChekcin(lastGpsCheckinSyncTime);
		downloadGpsLocus(lastGpsLoucsSyncTime);
		downloadBPMCount(lastBPMCountSyncTime);
	}
	
	private void downloadBPMCount(final String lastBPMCountSyncTime) {
		loop = true;
		while (loop) {
			LogPrinter.i("lastBPMCountSyncTime " + lastBPMCountSyncTime + ",bpmCountIndex :" + bpmCountIndex);
			InterfaceFactory.downloadBPMCountData(context, lastBPMCountSyncTime ,bpmCountIndex, 500,new OnRequestListener<DataHolder<BPMCount>>(){

				@Override
				public void onResult(int code, String msg, final DataHolder<BPMCount> t) {
					if (code == 0) {
						new Thread() {
							public void run() {
								List<BPMCount> datas = t.getDatas();
								bpmCountHasMoreData = t.isHasMoreData();
								if (datas != null && datas.size() > 0) {
									hasNewData = true;
									bpmCountDao.batchAddOrUpdate(datas);
								}
								bpmCountIndex ++;
								wakeThread();
							};
						}.start();
					} else {
						loop = false;
						callbackFail();
					}
				}
			});
			waitThread();
            if (!bpmCountHasMoreData) {
                loop = false;
            }
		}
	}

	private void downloadGpsLocus(final String lastGpsLoucsSyncTime) {
		gpsLocusHasMoreData = true;
		gpsLocusIndex = 0;
		loop = true;
		while (loop) {
			LogPrinter.i("lastGpsLoucsSyncTime " + lastGpsLoucsSyncTime + ",gpsLocusIndex :" + gpsLocusIndex);
			InterfaceFactory.downloadGpsLocusData(context, lastGpsLoucsSyncTime ,gpsLocusIndex, 500,new OnRequestListener<DataHolder<GpsLocus>>(){

				@Override
				public void onResult(int code, String msg, final DataHolder<GpsLocus> t) {
					if (code == 0) {
						new Thread() {
							public void run() {
								List<GpsLocus> datas = t.getDatas();
								gpsLocusHasMoreData = t.isHasMoreData();
								if (datas != null && datas.size() > 0) {
									hasNewData = true;
									gpsLocusDao.batchAddOrUpdate(datas);
								}
								gpsLocusIndex ++;
								wakeThread();
							};
						}.start();
					} else {
						loop = false;
						callbackFail();
					}
				}
			});
			waitThread();
            if (!gpsLocusHasMoreData) {
                loop = false;
            }
		}
	}

	private void downloadGpsChekcin(final String lastGpsCheckinSyncTime) {
		gpsCheckinHasMoreData = true;
		gpsCheckinIndex = 0;
		loop = true;
		while (loop) {
			LogPrinter.i("lastCheckinSyncTime " + lastGpsCheckinSyncTime + ",gpsCheckinIndex :" + gpsCheckinIndex);
			InterfaceFactory.downloadGpsCheckinData(context, lastGpsCheckinSyncTime ,gpsCheckinIndex, 500,new OnRequestListener<DataHolder<GpsCheckin>>(){

				@Override
				public void onResult(int code, String msg, final DataHolder<GpsCheckin> t) {
					if (code == 0) {
						new Thread() {
							public void run() {
								List<GpsCheckin> datas = t.getDatas();
								gpsCheckinHasMoreData = t.isHasMoreData();
								if (datas != null && datas.size() > 0) {
									hasNewData = true;
									gpsCheckinDao.batchAddOrUpdate(datas);
								}
								gpsCheckinIndex ++;
								wakeThread();
							};
						}.start();
					} else {
						loop = false;
						callbackFail();
					}
				}
			});
			waitThread();
            if (!gpsCheckinHasMoreData) {
                loop = false;
            }
		}
	}

	private void downloadStepCheckin(final String lastCheckinSyncTime) {
		stepCheckinHasMoreData = true;
		stepCheckinIndex = 0;
		loop = true;
		while (loop) {
			LogPrinter.i("lastStepCheckinSyncTime " + lastCheckinSyncTime + ",stepCheckinIndex :" + stepCheckinIndex);
			InterfaceFactory.downloadStepCheckinData(context, lastCheckinSyncTime ,stepCheckinIndex, 500,new OnRequestListener<DataHolder<StepCheckin>>(){

				@Override
				public void onResult(int code, String msg, final DataHolder<StepCheckin> t) {
					if (code == 0) {
						new Thread() {
							public void run() {
								List<StepCheckin> datas = t.getDatas();
								stepCheckinHasMoreData = t.isHasMoreData();
								if (datas != null && datas.size() > 0) {
									hasNewData = true;
									stepCheckinDao.batchAddOrUpdate(datas);
								}
								stepCheckinIndex ++;
								wakeThread();
							};
						}.start();
					} else {
						loop = false;
						callbackFail();
					}
				}
			});
			waitThread();
            if (!stepCheckinHasMoreData) {
                loop = false;
            }
		}
	}

	private void downloadStepCount(final String lastStepCountSyncTime) {
		stepCountHasMoreData = true;
		stepCountIndex = 0;
		loop = true;
		while (loop) {
			LogPrinter.i("lastStepCountSyncTime " + lastStepCountSyncTime + ",stepIndex :" + stepCountIndex);
			InterfaceFactory.downloadStepCountData(context, lastStepCountSyncTime ,stepCountIndex, 500,new OnRequestListener<DataHolder<StepCount>>(){

				@Override
				public void onResult(int code, String msg, final DataHolder<StepCount> t) {
					if (code == 0){
						new Thread() {
							public void run() {
								List<StepCount> datas = t.getDatas();
								stepCountHasMoreData = t.isHasMoreData();
								if (datas != null && datas.size() > 0) {
									hasNewData = true;
									stepCountDao.batchAddOrUpdate(datas);
								}
								stepCountIndex ++;
								wakeThread();
							};
						}.start();
					} else {
						loop = false;
						callbackFail();
					}
				}
			});
			waitThread();
            if (!stepCountHasMoreData) {
                loop = false;
            }
		}
	}

	private void wakeThread() {
		wait --;
		if (wait < 0) {
			wait = 0;
		}
		if (wait == 0) {
			synchronized (syncObj) {
				syncObj.notify();
			}
		}
	}

	private void waitThread() {
		wait ++;
		if (wait > 0) {
			synchronized (syncObj) {
				try {
					syncObj.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void waitThread(int waitNum) {
		wait += waitNum;
		if (wait > 3) {
			wait = 3;
		}
		if (wait > 0) {
			synchronized (syncObj) {
				try {
					syncObj.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Context context = HttpEnvironment.getApplication();
	private long newSyncStepCountTime;
	private long newSyncStepCheckinTime;
	private long newSyncGpsCheckinTime;
	private long newSyncGpsLocusTime;
	private long newSyncBPMCountTime;

	private void startSyning() {
		LogPrinter.i("startSyning");
		isSyncing = true;
		newSyncStepCountTime = 0;
		newSyncStepCheckinTime = 0;
		newSyncGpsCheckinTime = 0;
		newSyncGpsLocusTime = 0;
		gpsLocusDao = DBDaoFactory.getGpsLocusDao();
		gpsCheckinDao = DBDaoFactory.getGpsCheckinDao();
		stepCountDao = DBDaoFactory.getStepCountDao();
		stepCheckinDao = DBDaoFactory.getStepCheckinDao();
		bpmCountDao = DBDaoFactory.getBpmCountDao();
	}

	private void syncDone() {
		isSyncing = false;
		isRuning = false;
		wait = 0;
		System.gc();
		if (hasPendingTask) {
			mHandler.sendEmptyMessage(0);
			hasPendingTask = false;
		}
	}
	
	private void insertData() {
		updateStepCountResult(newSyncStepCountTime);
		updateGpsCheckinResult(newSyncGpsCheckinTime);
		updateGpsLocusResult(newSyncGpsLocusTime);
	}

	@Override
	public void run() {
		if (BLEManagerProxy.getInstance().isBluetoothSyncing() || isSyncing) {
			return;
		}
		startSyning();
		boolean isSuccess = false;
		try {
			LogPrinter.i("sync run ");
			if (StaticDataArea.loginEntity == null) {
				InterfaceFactory.autoLogin(context, new OnRequestListener<LoginEntity>(){
					@Override
					public void onResult(int code, String msg, LoginEntity t) {
						wakeThread();
					}
				});
				waitThread();
			}
			
			if (StaticDataArea.loginEntity != null && StaticDataArea.loginEntity.getWatch() != null) {
				isRuning = true;
				if (StaticDataArea.loginEntity.getWatch() != null) {
					getUnSynData();
					if (isRuning) {
						downloadNewData();
						if (isRuning) {
							if (hasNewData) {
								DataUpdateNotify.sendSyncSuccessBroad();
							}
							isSuccess = true;
						}
					} else {
						DataUpdateNotify.sendSyncSuccessBroad();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		syncDone();
		LogPrinter.i("syncDone");
		callbackResult(isSuccess);
		LogPrinter.i("isSetSync :" + isSetSync);
	}

	private void callbackFail() {
		isRuning = false;
		wait = 0;
		synchronized (syncObj) {
			syncObj.notify();
		}
	}

	private OnHttpSyncListener mListener;
	private static final long CLOUD_SYNC_DELAY = 5 * 60 * 1000;
	private ScheduledFuture<?> task;
	private Handler mHandler = new Handler(context.getMainLooper()) {
		public void handleMessage(Message msg) {
			performNewTaskNow();
		}
	};
	private boolean hasPendingTask = false;

	private void callbackResult(final boolean isSuccess) {
		LogPrinter.i("sync callbackResult isSuccess " + isSuccess);
		Handler handler = new Handler(context.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mListener != null) {
					mListener.onSync(isSuccess);
				}
				mListener = null;
			}
		});
	}

	public void execute() {
		if (isSyncing) {
			return;
		}
		if (task != null) {
			task.cancel(true);
		}
		task = ThreadPools.getInstance().submit(this, 2 * 1000,
				CLOUD_SYNC_DELAY, TimeUnit.MILLISECONDS);
	}

	private void performNewTaskNow() {
		if (isSyncing) {
			hasPendingTask = true;
			return ;
		}
		LogPrinter.i("startNewTaskNow.....");
		hasPendingTask = false;
		if (task != null) {
			task.cancel(true);
		}
		task = ThreadPools.getInstance().submit(this, 2 * 1000,
				CLOUD_SYNC_DELAY, TimeUnit.MILLISECONDS);
	}
	
	public void startNewTaskNow() {
		mHandler.sendEmptyMessage(0);
	}

	public void setOnHttpSyncListener(OnHttpSyncListener syncListener) {
		mListener = syncListener;
	}

	public interface OnHttpSyncListener {
		void onSync(boolean isSuccess);
	}
}

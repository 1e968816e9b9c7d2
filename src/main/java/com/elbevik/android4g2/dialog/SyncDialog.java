package com.elbevik.android4g2.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.bitmap.view.NumberProgressBar;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestExtProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.service.CallbackService;
import com.elbevik.android4g2.service.OnWatchPerformSyncListener;
import com.elbevik.android4g2.widget.ToastUtil;

/**
 * 同步dialog
 * 
 */
public class SyncDialog extends BaseDialog {

    private static SyncDialog mSyncDialog;

    private Button btn_complete;
    private Button btn_cancel;
    private NumberProgressBar progressBar;
    private TextView tv_title;
    private TextView tv_syncmsg;
    private TextView tv_detail;

    private int currProgress;
    private int limitProgress = 100;
    private long delay = 1000L;
    private boolean isFail = false;
    private boolean cancelable = false;

    private static final int MSG_SYNC_GPS_OPEN = 0;
    private static final int MSG_SYNC_FAIL = 1;
    private static final int MSG_SYNC_CANCEL = 2;
    private static final int MSG_SYNC_PROGRESS = 3;
    private static final int MSG_SYNC_SUCCESS = 4;
    
    private PowerManager pm;
    private PowerManager.WakeLock mWakeLock;

    private Handler mProgressHandle;
    private Handler mHandler;
    
    @SuppressLint("InvalidWakeLockTag")
    private SyncDialog(Context context) {
        super(context);
        
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

        mProgressHandle = new Handler(context.getMainLooper());
        
        BLEManagerProxy.getInstance().registerGlobalListener(connectListener);
        
        mHandler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_SYNC_FAIL:
                    displayFail();
                    break;
                    
                case MSG_SYNC_CANCEL:
                    displayCancel();
                    break;
                    
                case MSG_SYNC_PROGRESS:
                    int curr = msg.arg1;
                    int limit = msg.arg1 + 3;
                    if(curr > 99) {
                        curr = 99;
                    }
                    if(limit > 99) {
                        limit = 99;
                    }
                    setProgress(curr, limit);
                    break;
                    
                case MSG_SYNC_SUCCESS:
                    setProgress(100, 100);
                    stopAutoProgress();
                    break;
                    
                case MSG_SYNC_GPS_OPEN:
                    gpsOpen();
                    break;
                    
                default:
                    break;
                }
            }
            
        };
        
        mWakeLock.acquire();
        
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mWakeLock != null)
                    mWakeLock.release();
            }
        });
    }
    
    public void reset() {
        reset(false);
    }
    
    /** 重置同步进度与界面状态 */
    public void reset(boolean cancelable) {
        this.cancelable = cancelable;
        isFail = false;
        currProgress = 0;
        limitProgress = 100;
        delay = 1000L;
        
        if (tv_detail != null) {
            tv_detail.setVisibility(View.VISIBLE);
        }
        
        if (btn_complete != null) {
            btn_complete.setVisibility(View.GONE);
        }
        
        if (cancelable) {
            if(btn_cancel != null) {
                btn_cancel.setVisibility(View.VISIBLE);
            }
        }
        
        if (tv_title != null) {
            tv_title.setText(R.string.sync_ing);    
        }
        
        if(tv_syncmsg != null) {
            tv_syncmsg.setVisibility(View.GONE);
        }
        
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        
        displayProgress();
    }
    
    @Override
    protected View onInflateView(LayoutInflater mInflater) {
        return mInflater.inflate(R.layout.dialog_syncing, null);
    }
    
    @Override
    protected void onInitView(View view) {
        progressBar = (NumberProgressBar) view.findViewById(R.id.progressBar);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_syncmsg = (TextView) view.findViewById(R.id.tv_syncmsg);
        tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        btn_complete = (Button) view.findViewById(R.id.btn_complete);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        
        setClickable(view, R.id.btn_complete);
        setClickable(view, R.id.btn_cancel);
        
        progressBar.setMax(100);
        
        reset(cancelable);
    }

    @Override
    public void onClick(View v) {
        if(v == btn_complete) {
            dismiss();
            BLEManagerProxy.getInstance().removeGlobalListener(connectListener);
            mSyncDialog = null;
        } else if(v == btn_cancel) {
            CallbackService.getInstance().stopSync();
        }
    }

    public void setProgress(int currProgress, int limitProgress) {
        this.currProgress = currProgress;
        this.limitProgress = limitProgress;
        displayProgress();
    }
    
    private boolean isExecAuto = false;
    
    private void execAutoProgress() {
        stopAutoProgress();
        if(isExecAuto) {
            return;
        }
        isExecAuto = true;
        autoProgress();
    }
    
    private void stopAutoProgress() {
        isExecAuto = false;
        mProgressHandle.removeMessages(0);
    }
    
    /**
     * 自动增加进度条
     */
    private void autoProgress() {
        if(!isExecAuto) {
            return;
        }

        mProgressHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                currProgress ++;
                if(currProgress > limitProgress) {
                    currProgress = limitProgress;
                } else if(currProgress > limitProgress - 5) {
                    delay = 1500L;
                } else {
                    delay = 1000L;
                }
                displayProgress();
                autoProgress();
            }
        }, delay);
    }
    
    private void displayProgress() {
        if (progressBar != null) {
            progressBar.setProgress(currProgress);
        }

        if(currProgress == 100) {
            if (tv_title != null) {
                tv_title.setText(R.string.sync_completed);
            }
            
            if (tv_detail != null) {
                tv_detail.setVisibility(View.GONE);
            }
            
            if (btn_complete != null) {
                btn_complete.setVisibility(View.VISIBLE);
            }
            
            if (btn_cancel != null) {
                btn_cancel.setVisibility(View.GONE);
            }
            
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }
    }
    
    private void displayFail() {
        isFail = true;
        stopAutoProgress();
        
        if (tv_title != null) {
            tv_title.setText(R.string.sync_fail);
        }
        
        if (tv_detail != null) {
            tv_detail.setVisibility(View.GONE);
        }
        
        if (btn_complete != null) {
            btn_complete.setVisibility(View.VISIBLE);
        }
        
        if (btn_cancel != null) {
            btn_cancel.setVisibility(View.GONE);
        }
        
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }
    
    private void displayCancel() {
        isFail = true;
        stopAutoProgress();
        
        if (tv_title != null) {
            tv_title.setText(R.string.sync_cancel);
        }
        
        if (tv_detail != null) {
            tv_detail.setVisibility(View.GONE);
        }
        
        if (btn_complete != null) {
            btn_complete.setVisibility(View.VISIBLE);
        }
        
        if (btn_cancel != null) {
            btn_cancel.setVisibility(View.GONE);
        }
        
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }
    
    /**
     * GPS开关没有开启
     */
    private void gpsOpen() {
        isFail = true;
        stopAutoProgress();
        
        if (tv_title != null) {
            tv_title.setText(R.string.sync_fail);
        }
        
        if (tv_detail != null) {
            tv_detail.setVisibility(View.GONE);
        }
        
        if (btn_complete != null) {
            btn_complete.setVisibility(View.VISIBLE);
        }
        
        if (btn_cancel != null) {
            btn_cancel.setVisibility(View.GONE);
        }
        
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        
        if(tv_syncmsg != null) {
            tv_syncmsg.setVisibility(View.VISIBLE);
            tv_syncmsg.setText(R.string.tips_gpsopen);
        }
        
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public static void showPersonRemindSyncDialog(Activity activity, LoginEntity loginEntity) {
        if (!BLEManagerProxy.getInstance().isChannelWriteEnable()) {
            ToastUtil.showToastRes(activity, R.string.tips_unconnected);
            return;
        }
        
        mSyncDialog = new SyncDialog(activity);
        mSyncDialog.reset();
        mSyncDialog.show();

        OnBleProgressListener progressListener = new OnBleProgressListener() {
            @Override
            public void onStart() {
                if(mSyncDialog == null) {
                    return;
                }
                mSyncDialog.show();
            }

            @Override
            public void onProgress(int progress) {
                if(mSyncDialog == null) {
                    return;
                }
                mSyncDialog.setProgress(progress, progress + 15 >= 100 ? 99 : progress + 15);
                mSyncDialog.execAutoProgress();
            }

            @Override
            public void onEnd(boolean result) {
                if(mSyncDialog == null) {
                    return;
                }
                if (result) {
                    mSyncDialog.setProgress(100, 100);
                    mSyncDialog.stopAutoProgress();
                } else {
                    mSyncDialog.displayFail();
                }
            }
        };

        if(BLEManagerProxy.getInstance().isProtoBufProtocol()) {
            BluetoothLERequestExtProxy.syncProtoBufPersonRemind(loginEntity, progressListener);
        } else {
            BluetoothLERequestExtProxy.syncPersonRemind(loginEntity, progressListener);
        }
    }
    
    public static void showSportPlanSyncDialog(Activity activity, WatchEntity watchEntity, LoginEntity loginEntity) {
        mSyncDialog = new SyncDialog(activity);
        mSyncDialog.reset();
        mSyncDialog.show();

        BluetoothDeviceSearchResult searchResult = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
        
        OnBleProgressListener progressListener = new OnBleProgressListener() {
            @Override
            public void onStart() {
                if(mSyncDialog == null) {
                    return;
                }
                mSyncDialog.show();
            }

            @Override
            public void onProgress(int progress) {
                if(mSyncDialog == null) {
                    return;
                }
                mSyncDialog.setProgress(progress, progress + 13 >= 100 ? 99 : progress + 13);
                mSyncDialog.execAutoProgress();
            }

            @Override
            public void onEnd(boolean result) {
                if(mSyncDialog == null) {
                    return;
                }
                if (result) {
                    mSyncDialog.setProgress(100, 100);
                    mSyncDialog.stopAutoProgress();
                } else {
                    mSyncDialog.displayFail();
                }
            }
        };

        if (WatchUtils.isProtoBufProtocol(searchResult.getRealType())) {
            BluetoothLERequestExtProxy.syncProtoBufProtocolSportPlan(loginEntity, progressListener);
        } else if (WatchUtils.isGseries(searchResult.getRealType())) {
            BluetoothLERequestExtProxy.syncGseriseSportPlan(loginEntity, true, progressListener, new BluetoothLERequestProxy.OnGpsStatusListener() {
                @Override
                public void onGpsOpen() {
                    if(mSyncDialog == null) {
                        return;
                    }
                    mSyncDialog.gpsOpen();
                }
            });
        } else {
            BluetoothLERequestExtProxy.syncSseriesSportPlan(loginEntity, progressListener, new BluetoothLERequestProxy.OnGpsStatusListener() {
                @Override
                public void onGpsOpen() {
                    if(mSyncDialog == null) {
                        return;
                    }
                    mSyncDialog.gpsOpen();
                }
            });
        }
    }
    
    public static void showSyncDialogFirst(final Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSyncDialog = new SyncDialog(activity);
        mSyncDialog.reset();
        mSyncDialog.show();

        final OnWatchPerformSyncListener listener = new OnWatchPerformSyncListener() {
            @Override
            public void onSyncFail(int status, String json) {
            	LogPrinter.i("onSyncFail :" + status);
                // -2: GPS 未开启, -4: 同步被取消
                if(status == -2) {
                    mSyncDialog.sendEmptyMessage(MSG_SYNC_GPS_OPEN);
				} else if (status == -4) {
					mSyncDialog.sendEmptyMessage(MSG_SYNC_CANCEL);
                } else {
                    mSyncDialog.sendEmptyMessage(MSG_SYNC_FAIL);
                }
				sendBroadcast(activity, false);
                CallbackService.getInstance().removeOnWatchSyncListener(this);
            }

            @Override
            public void onSync(int status, int progress, String json) {
                LogPrinter.i("onSync :" + status);
                 if(mSyncDialog == null || mSyncDialog.isFail) {
                    return;
                }
                // 8: 开始, 6: 进度, 0: 结束
                switch (status) {
                    case 8:
                        sendBroadcast(activity, true);
                        mSyncDialog.sendProgressMessage(0);
                        break;

                    case 6:
                        mSyncDialog.sendProgressMessage(progress);
                        break;

                    case 0:
                        sendBroadcast(activity, false);
                        mSyncDialog.sendEmptyMessage(MSG_SYNC_SUCCESS);
                        CallbackService.getInstance().removeOnWatchSyncListener(this);
                        break;

                    default:
                        break;
                }
            }
        };

        if(CallbackService.getInstance() == null) {
            ActivityStack.getInstance().exitMainAfterActivity();
            return;
        }
        CallbackService.getInstance().registerOnWatchSyncListener(listener);
        CallbackService.getInstance().startSync();
    }
    
    /**同步
     * @param activity
     */
    public static void showSyncDialog(final Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	mSyncDialog = new SyncDialog(activity);
        mSyncDialog.reset(true);
        mSyncDialog.show();

        final OnWatchPerformSyncListener listener = new OnWatchPerformSyncListener() {
            @Override
            public void onSyncFail(int status, String json) {
            	LogPrinter.i("onSyncFail :" + status);
                // -2: GPS 未开启, -4: 同步被取消
                if(status == -2) {
                    mSyncDialog.sendEmptyMessage(MSG_SYNC_GPS_OPEN);
				} else if (status == -4) {
					mSyncDialog.sendEmptyMessage(MSG_SYNC_CANCEL);
                } else {
                    mSyncDialog.sendEmptyMessage(MSG_SYNC_FAIL);
                }
				sendBroadcast(activity, false);
                CallbackService.getInstance().removeOnWatchSyncListener(this);
            }

            @Override
            public void onSync(int status, int progress, String json) {
                LogPrinter.i("onSync :" + status);
                 if(mSyncDialog == null || mSyncDialog.isFail) {
                    return;
                }
                // 8: 开始, 6: 进度, 0: 结束
                switch (status) {
                    case 8:
                        sendBroadcast(activity, true);
                        mSyncDialog.sendProgressMessage(0);
                        break;

                    case 6:
                        mSyncDialog.sendProgressMessage(progress);
                        break;

                    case 0:
                        sendBroadcast(activity, false);
                        mSyncDialog.sendEmptyMessage(MSG_SYNC_SUCCESS);
                        CallbackService.getInstance().removeOnWatchSyncListener(this);
                        break;

                    default:
                        break;
                }
            }
        };
        CallbackService.getInstance().registerOnWatchSyncListener(listener);
        CallbackService.getInstance().startSync();
    }
    
    
    private static void sendBroadcast(Context context, boolean isStart) {
    	Intent intent = new Intent(RequestConstant.ACTION_SYNC);
        intent.putExtra(RequestConstant.ACTION_EXTRA_ISSTART, isStart);
        context.sendBroadcast(intent);
	}

    private OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {

        @Override
        public void onConnect(int status, BluetoothDeviceSearchResult bluetoothDeviceSearchResult) {
        }
    };
    
    private void sendProgressMessage(int progress) {
        Message msg = mHandler.obtainMessage(MSG_SYNC_PROGRESS, progress, 0);
        mHandler.sendMessage(msg);
    }

    private void sendEmptyMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }
}

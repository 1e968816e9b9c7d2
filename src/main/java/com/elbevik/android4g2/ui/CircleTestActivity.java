package com.elbevik.android4g2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.NumberProgressBar;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.CallbackService;
import com.elbevik.android4g2.service.OnWatchPerformSyncListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CircleTestActivity
 * @Description:同步UI实现
 */
public class CircleTestActivity extends ActivityBase implements View.OnClickListener {

	private LinearLayout parent_sync;//同步控件容外器  用于控制同步中的控件的显示于隐藏
	private NumberProgressBar progressBar;//进度条
	private TextView tv_title;//进度条 上的大标题
	private TextView tv_syncmsg;//同步过程中的特殊消息说明
	private TextView tv_detail;//进度条下的稍小的说明
	private Button btn_sync;//同步的按钮
	private Button btn_cancel;//取消同步的按钮
	public static final String ACTION_SYNC = "com.elbevik.android4g2.SYNC";
	public static final String ACTION_EXTRA_ISSTART = "isstart";

	private PowerManager pm;
	private PowerManager.WakeLock wl;
	
	private static final int MSG_SYNC_GPS_OPEN = 0;
	private static final int MSG_SYNC_FAIL = 1;
	private static final int MSG_SYNC_CANCEL = 2;
	private static final int MSG_SYNC_PROGRESS = 3;
	private static final int MSG_SYNC_SUCCESS = 4;
	
	private static final int MSG_SYNC_RETRY_INCRESE = 5;
	private static final int MSG_SYNC_SEND_INCRESE = 6;

	private MyAdapter adapter;
	private ListView listview;

	private TextView tv_test_Number;
	private TextView tv_test_success;
	private TextView tv_test_fail;
	private TextView tv_test_retry;
	private TextView tv_test_send;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_cirtest);
		View contentView = findViewById(R.id.parent_content);
		initView(contentView);
		pm = (PowerManager) context.getSystemService(POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
		mProgressHandle = new Handler(context.getMainLooper());
		BLEManagerProxy.getInstance().registerGlobalListener(l);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SYNC_GPS_OPEN:
					gpsOpen();
					break;
				case MSG_SYNC_FAIL:
					updateTimeList();
					displayFail();
					break;
				case MSG_SYNC_CANCEL:
					updateTimeList();
					displayCancel();
					break;
				case MSG_SYNC_PROGRESS:
					int progress = msg.arg1;
					int secend = 0;
					if(progress > 99){
						secend = 99;
					}else{
						secend = progress + 3;
						if(secend > 99){
							secend = 99;
						}
					}
					setProgress(progress > 99 ? 99 : progress, secend);
					break;
				case MSG_SYNC_SUCCESS:
					updateTimeList();
					setProgress(100, 100);
					break;
				case MSG_SYNC_RETRY_INCRESE:
					 currRetry ++;
					 retryIndex ++;
					 showIndex();
					break;
				case MSG_SYNC_SEND_INCRESE:
					 sendIndex ++;
					 showIndex();
					break;
				default:
					break;
				}
			}
		};
		wl.acquire();//在onDestroy方法时执行release
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wl != null) {
			wl.release();
		}
	}
	/**
	 * 全局连接监听
	 */
	private OnDeviceConnectListener l = new OnDeviceConnectListener() {

		@Override
		public void onConnect(int type, BluetoothDeviceSearchResult result) {
		}

	};

	/**
	 * 消息接受类 处理同步消息的UI操作
	 */
	private Handler mHandler;
	private Handler mProgressHandle;
	private boolean isFail = false;

	/**
	 * 重置UI 初始化进度条的位置 和文字说明
	 */
	public void reset() {
		isFail = false;
		currProgress = 0;
		if (tv_detail != null) {
			tv_detail.setVisibility(View.VISIBLE);
			tv_detail.setText(R.string.tips_syncing);
		}
		if (tv_title != null) {
			tv_title.setText(R.string.sync_ing);
		}
		if (tv_syncmsg != null) {
			tv_syncmsg.setVisibility(View.GONE);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		btn_sync.setEnabled(false);

		displayProgress();
	}

	/**
	 * 初始化控件
	 * 
	 * @param parent
	 */
	private void initView(View parent) {
		parent_sync = (LinearLayout) parent.findViewById(R.id.parent_sync);

		progressBar = (NumberProgressBar) parent.findViewById(R.id.progressBar);
		tv_title = (TextView) parent.findViewById(R.id.tv_title);
		tv_syncmsg = (TextView) parent.findViewById(R.id.tv_syncmsg);
		tv_detail = (TextView) parent.findViewById(R.id.tv_detail);
		
		tv_test_Number = (TextView) parent.findViewById(R.id.tv_test_Number);
		tv_test_success = (TextView) parent.findViewById(R.id.tv_test_success);
		tv_test_fail = (TextView) parent.findViewById(R.id.tv_test_fail);
		tv_test_retry = (TextView) parent.findViewById(R.id.tv_test_retry);
		tv_test_send = (TextView) parent.findViewById(R.id.tv_test_send);
		
		
		
		listview = (ListView) parent.findViewById(R.id.listview);
		
		adapter = new MyAdapter();
		listview.setAdapter(adapter);

		btn_cancel = (Button) parent.findViewById(R.id.btn_cancel);
		btn_sync = (Button) parent.findViewById(R.id.btn_sync);

		btn_cancel.setOnClickListener(this);
		btn_sync.setOnClickListener(this);

		btn_cancel.setEnabled(false);
		progressBar.setMax(100);
		
		cancelResetIndex();
		showIndex();
	}
	
	private int testIndex = 0;
	private int successIndex = 0;
	private int failIndex = 0;
	private int retryIndex = 0;
	private int sendIndex = 0;
	
	private void cancelResetIndex(){
		testIndex = 0;
		successIndex = 0;
		failIndex = 0;
		retryIndex = 0;
		sendIndex = 0;
	}
	
	private void showIndex(){
		tv_test_Number.setText("测试次数：" + testIndex);
		tv_test_success.setText("成功次数：" + successIndex);
		tv_test_fail.setText("失败次数：" + failIndex);
		tv_test_send.setText("发送指令次数：" + sendIndex);
		tv_test_retry.setText("重试指令次数：" + retryIndex);
	}


	@Override
	public void onClick(View v) {
		if (v == btn_cancel) {
			CallbackService.getInstance().stopSync();
		} else if (v == btn_sync) {
			cancelResetIndex();
			showIndex();
			reStartTask();
		}
	}

	private void reStartTask(){
		btn_sync.setEnabled(false);
		btn_cancel.setEnabled(true);
		startSyncTask();
	}

	private int currProgress;

	/**
	 * 设置同步进度
	 * 
	 * @param progress
	 * @param secondaryProgress
	 */
	public void setProgress(int progress, int secondaryProgress) {
		this.currProgress = progress;
		displayProgress();
	}
	private void displayProgress() {
		if (progressBar != null) {
			progressBar.setProgress(currProgress);
		}
		if (currProgress == 100) {
			if (tv_title != null) {
				tv_title.setText(R.string.sync_completed);
			}
			if (tv_detail != null) {
				tv_detail.setVisibility(View.GONE);
			}
			btn_sync.setEnabled(true);
			btn_cancel.setEnabled(false);
			successIndex ++;
			showIndex();
			if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
				reStartTask();
			}
		}
	}

	/**
	 * 同步失败时的UI处理
	 */
	public void displayFail() {
		isFail = true;//防止在操作失败的时候 进度一直变化
		if (tv_title != null) {
			tv_title.setText(R.string.sync_fail);
		}
		if (tv_detail != null) {
			tv_detail.setVisibility(View.GONE);
		}
		btn_sync.setEnabled(true);
		btn_cancel.setEnabled(false);
		failIndex ++;
		showIndex();
		if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
			reStartTask();
		}
	}

	/**
	 * 手动取消是的UI操作
	 */
	public void displayCancel() {
		isFail = true;
		if (tv_title != null) {
			tv_title.setText(R.string.sync_cancel);
		}
		if (tv_detail != null) {
			tv_detail.setVisibility(View.GONE);
		}
		btn_sync.setEnabled(true);
		btn_cancel.setEnabled(false);
	}

	/**
	 * 需要同步的时候请求打开GPS.
	 */
	private void gpsOpen() {
		isFail = true;
		if (tv_title != null) {
			tv_title.setText(R.string.sync_fail);
		}
		if (tv_detail != null) {
			tv_detail.setVisibility(View.GONE);
		}
		if (btn_cancel != null) {
			btn_cancel.setVisibility(View.GONE);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		if (tv_syncmsg != null) {
			tv_syncmsg.setVisibility(View.VISIBLE);
			tv_syncmsg.setText(R.string.tips_gpsopen);
		}
		btn_sync.setVisibility(View.VISIBLE);
		parent_sync.setVisibility(View.GONE);
	}
	
	private int currRetry = 0;
	private long startTime;

	private SimpleDateFormat format = new SimpleDateFormat("[MM-dd HH:mm:ss]");
	
	private class ViewHolder{
		TextView textView;
		void initView(View itemView){
			textView = (TextView) itemView;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			textView.setTextColor(Color.WHITE);
		}
		void bindData(TestData testData){
			textView.setText(format.format(testData.doneTime) + " 耗时："+ (testData.time / 1000l) + "秒,重试次数：" + testData.retry);
		}
	}
	
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = new TextView(CircleTestActivity.this);
				convertView.setPadding(30, 15, 15, 15);
				vh.initView(convertView);
				convertView.setTag(vh);
			}else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.bindData(data.get(position));
			return convertView;
		}
	
	}
	private List<TestData> data = new ArrayList<>();
	private class TestData{
		public TestData(long time, int retry) {
			this.time = time;
			this.retry = retry;
		}
		long doneTime = System.currentTimeMillis();
		long time;
		int retry;
	}

	private void updateTimeList() {
		long ls = System.currentTimeMillis() - startTime;
		data.add(0, new TestData(ls, currRetry));
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 开始同步
	 */
	public void startSyncTask() {
		reset();
		testIndex ++;
		showIndex();
		OnWatchPerformSyncListener osl = new OnWatchPerformSyncListener() {

			@Override
			public void onSyncFail(int type, String errorMessage) {
				LogPrinter.i("onSyncFail :"+type);
				if (type == -2) {//需要打开GPS
					sendEmptyMessage(MSG_SYNC_GPS_OPEN);
				} else if(type == -4){//取消同步
					sendEmptyMessage(MSG_SYNC_CANCEL);
				}else{
					sendEmptyMessage(MSG_SYNC_FAIL);
				}
				sendBroadcast(false);
				CallbackService.getInstance().removeOnWatchSyncListener(this);
			}

			@Override
			public void onSync(int type, int maxtime, String syncTips) {
				LogPrinter.i("onSync :"+type);
				if (isFail) {
					return;//已经显示失败了 进度就不在变化了 防止在同步过程中取消同步UI的无条件变化
				}
				switch (type) {
				case 0://同步成功
					sendBroadcast(false);
					sendEmptyMessage(MSG_SYNC_SUCCESS);
					CallbackService.getInstance().removeOnWatchSyncListener(this);
					break;
				case 6://同步进度
					sendProgressMessage(maxtime);
					break;
				case 7://重试指令
					sendEmptyMessage(MSG_SYNC_RETRY_INCRESE);
					break;
				case 8://准备同步
					sendBroadcast(true);
					sendProgressMessage(0);
					break;
				case 9://发送指令
					sendEmptyMessage(MSG_SYNC_SEND_INCRESE);
					break;
				default:
					break;
				}
			}

		};
		currRetry = 0;
		startTime = System.currentTimeMillis();
		CallbackService.getInstance().registerOnWatchSyncListener(osl);
		CallbackService.getInstance().startSync();
	}
	private void sendBroadcast(boolean showWindow) {
		Intent intent = new Intent(ACTION_SYNC);
		intent.putExtra(ACTION_EXTRA_ISSTART, showWindow);
		sendBroadcast(intent);
	}
	
	private void sendEmptyMessage(int what){
		if (mHandler != null) {
			mHandler.sendEmptyMessage(what);
		}
	}
	
	private void sendProgressMessage(int progress){
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(MSG_SYNC_PROGRESS, progress, 0);
			mHandler.sendMessage(msg);
		}
	}
	
}

package com.elbevik.android4g2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalvelio.sportwatch.agpsaction.AGPSFileManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.extcmd.weather.WeatherManager;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.util.ChartUtil;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

@SuppressLint("ValidFragment")
public class HomeContentFragment extends Fragment implements OnDeviceConnectListener {
	
	private WatchEntity watch;
	private Activity activity;
	private View rootView;
	private LinearLayout layout_content;
	private View layout_kcal_consume;

	private TextView sportTimeTextView;
	private TextView kalTextView;
	private TextView kalInfoTextView;
	private SharePopProxy sharePopwindow;

	public void setWatchEntity(WatchEntity e){
		watch = e;
	}

	public WatchEntity getWatchEntity() {
		return watch;
	}
	public HomeContentFragment(){}
	public HomeContentFragment(WatchEntity watch){
		setWatchEntity(watch);
	}
	
    @Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
    	rootView = inflater.inflate(R.layout.fragment_home_content, container, false);
    	initFindView();
        return rootView;
    }
	private LinearLayout parent_agps_click, parent_weather_click;
	private LineChart line_chart;
	private TextView tv_bpm_value;
    private long lastTime = 0L;

	private void initFindView() {
		sportTimeTextView = (TextView) rootView.findViewById(R.id.fragment_home_content_title);
		parent_agps_click = rootView.findViewById(R.id.parent_agps_click);
		parent_agps_click.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AGPSFileManager.getInstance().setOnAGPSFileExistListener(new AGPSFileManager.OnAGPSFileExistListener() {
					@Override
					public void onFileExist(boolean exist) {
						BluetoothDeviceSearchResult searchResult = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
						//手表支持 AGPS且连接状态
						if(exist && BLEManagerProxy.getInstance().isChannelWriteEnable() && !BLEManagerProxy.getInstance().isBluetoothSyncing() && WatchUtils.supportAgps(searchResult)){
								BluetoothLERequestProxy.syncAgps(new OnBleRequestCallback<Integer>() {
									@Override
									public void onCallback(int code, Integer data) {
										if (code == 0) {
											ToastUtil.showToastRes(getActivity(), data == 0 ? R.string.tv_agps_send : R.string.tv_agps_file_lastest);
										}
									}
								});
						}
					}
				}).startCheck();
			}
		});

		parent_weather_click = (LinearLayout) rootView.findViewById(R.id.parent_weather_click);

		layout_content = (LinearLayout) rootView.findViewById(R.id.layout_content);

		LinearLayout ll_home_top = (LinearLayout) rootView.findViewById(R.id.ll_home_top);
		RelativeLayout ll_home_bottom = rootView.findViewById(R.id.ll_home_bottom);

		layout_kcal_consume = rootView.findViewById(R.id.layout_kcal_consume);
		layout_data_empty = rootView.findViewById(R.id.layout_data_empty);
		
		kalTextView = (TextView) rootView.findViewById(R.id.fragment_home_content_kcal);
		kalInfoTextView = (TextView) rootView.findViewById(R.id.kcal_info);

		rebuild(true);
		BLEManagerProxy.getInstance().registerGlobalListener(this);

		if(watch != null && WatchUtils.is017(watch.getType()) ){

			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.3f);
			ll_home_top.setLayoutParams(layoutParams1);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.1f);
			layout_content.setLayoutParams(layoutParams);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.9f);
			ll_home_bottom.setLayoutParams(layoutParams2);

			Log.i("zyhua", "HomeSseriesContent is017  registerReceiver ");

			ivBattery = (ImageView) rootView.findViewById(R.id.iv_battery_percent);
			ivBattery.setVisibility(View.VISIBLE);
			ivBattery.setImageResource(getBatteryResId(watch.getLastBattery()));

			LinearLayout ll_real_heart = rootView.findViewById(R.id.ll_real_heart);
			ll_real_heart.setVisibility(View.VISIBLE);

			line_chart = (LineChart) rootView.findViewById(R.id.line_chart);
			tv_bpm_value = (TextView) rootView.findViewById(R.id.tv_bpm_value);
			ChartUtil.initLineChart(line_chart);

			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("heart_value_change");
			intentFilter.addAction("battery_change");
			intentFilter.addAction("step_change");
			ContextCompat.registerReceiver(getActivity(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		}
	}

	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			int battery = intent.getIntExtra("battery_change", -1);

			Log.i("zyhua", "017 HomeSseriesContent action = "+action+", watch = "+watch+",battery = "+battery);

			if ("battery_change".equals(action)) {
				Log.i("zyhua", "HomeSseriesContent battery = "+battery);
				ivBattery.setImageResource(getBatteryResId(battery));
				watch.setLastBattery(battery);
				InterfaceFactory.modWatch(getActivity(), watch, new OnRequestListener<Void>() {
					@Override
					public void onResult(int status, String desc, Void result) {
						if(status == 0){
							Log.i("zyhua", "modWatch success ");
						}else{
							Log.i("zyhua", "modWatch fail  ");
						}
					}
				});
			}else if ("heart_value_change".equals(action)){
				List<Integer> bpmInfoList = intent.getIntegerArrayListExtra("heart_value");

				if (bpmInfoList == null || bpmInfoList.size() < 3 || bpmInfoList.get(2) == null){
					tv_bpm_value.setText("--");
				}else{
					//因为有三个bpm值，所以第三个才是实际值
					Integer aInt = bpmInfoList.get(2);
					tv_bpm_value.setText(String.valueOf(aInt));
				}

				if (bpmInfoList != null) {
					for (int i = 0; i < bpmInfoList.size(); i++) {
						Integer integer = bpmInfoList.get(i);
						if (integer != null) {
							addEntry(integer);
						}
					}
				}
				lastTime = System.currentTimeMillis();

			}else if ("step_change".equals(action)){
				long curStep = intent.getLongExtra("step_change", 0);
				Log.i("zyhua", "curStep = "+curStep);
				if(sFragment != null){
					sFragment.stepChange(curStep);
				}
			}
		}
	};

	public int getBatteryResId(int battery) {
		//填充电池电量图表
		if(battery <= 0){
			return R.mipmap.dianchi6;
		}if(battery <= 20){
			return R.mipmap.dianchi5;
		}if(battery <= 40){
			return R.mipmap.dianchi4;
		}if(battery <= 60){
			return R.mipmap.dianchi3;
		}if(battery <= 80){
			return R.mipmap.dianchi2;
		}if(battery <= 100){
			return R.mipmap.dianchi1;
		}
		return 0;
	}
	
	private HomeGSeriesContent gFragment;
	private HomeSseriesContent sFragment;
	private HomeUnkownContent unkownFragment;

	private ImageView ivBattery;
	private View layout_data_empty;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BLEManagerProxy.getInstance().removeGlobalListener(this);
		if(watch != null && WatchUtils.is017(watch.getType()) && receiver != null){
			try {
				getActivity().unregisterReceiver(receiver);
				Log.i("zyhua", "unregisterReceiver receiver ");
			} catch (Exception e) {
				Log.i("zyhua", "没有注册广播 ");
			}
		}
	}

	public void rebuild(boolean isReload) {
		if (rootView == null){
			return;
		}
		layout_content.removeAllViews();
		BaseHomeContent contentFragment;
		boolean needInit;

		if(watch != null){
			if(watch.isGseries()){
				needInit = gFragment == null;
				if (needInit) {
					gFragment = new HomeGSeriesContent(activity);
					gFragment.initFindView();
				}
				contentFragment = gFragment;
			}else if(watch.isSseries()){
				needInit = sFragment == null;
				if (needInit) {
					sFragment = new HomeSseriesContent(activity);
					sFragment.initFindView();
					if (WatchUtils.is017(watch.getType())){
						sFragment.initFor017();
					}

				}
				contentFragment = sFragment;
			}else{
				needInit = unkownFragment == null;
				if (needInit) {
					unkownFragment = new HomeUnkownContent(activity);
				}
				contentFragment = unkownFragment;
			}
		}else{
			needInit = unkownFragment == null;
			if (needInit) {
				unkownFragment = new HomeUnkownContent(activity);
			}
			contentFragment = unkownFragment;
		}
		if (needInit) {
			initHomeContentData(contentFragment);
		}else{
			if (contentFragment.getWatch() != null &&
					watch != null &&
					watch.getUUIDNameAndId().equals(contentFragment.getWatch().getUUIDNameAndId())) {
				reLoadHomeContentData(contentFragment, isReload);
			}else{
				initHomeContentData(contentFragment);
			}
		}
	}

	private void reLoadHomeContentData(BaseHomeContent homeContent, boolean isReload) {
		setupDataLoadListenerAndAttach(homeContent);
		if (isReload) {
			homeContent.loadData();
		}else{
			homeContent.displayTimeAndKcal();
		}
	}

	private void initHomeContentData(BaseHomeContent homeContent) {
		homeContent.setWatch(watch);
		setupDataLoadListenerAndAttach(homeContent);
		homeContent.loadData();
	}

	private void setupDataLoadListenerAndAttach(BaseHomeContent homeContent) {
		homeContent.setOnDataLoadCompleteListener(new BaseHomeContent.OnDataLoadCompleteListener() {
			@Override
			public void onComplete(String sportTime, int calory, boolean isEmpty) {
				sportTimeTextView.setText(sportTime);
				sportTimeTextView.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
				kalTextView.setText(String.valueOf(calory));
				kalInfoTextView.setText(ResourceUtil.getKcalInfo(activity, calory));

				if (isEmpty) {
					layout_kcal_consume.setVisibility(View.GONE);
					layout_data_empty.setVisibility(View.VISIBLE);
				} else {
					layout_kcal_consume.setVisibility(View.VISIBLE);
					layout_data_empty.setVisibility(View.GONE);
				}
			}
		});
		attachToView(homeContent);
	}
	
	private void attachToView(BaseHomeContent fragment) {
		View contentView = fragment.getRootView();
		ViewParent parent = contentView.getParent();
		if (parent != null) {
			((LinearLayout) parent).removeView(contentView);
		}
		layout_content.addView(fragment.getRootView());
	}
	
	public void share() {
		if (sharePopwindow == null) {
			sharePopwindow = new SharePopProxy(activity);
			sharePopwindow.initThirdPlatformItems();
		}
		sharePopwindow.showPop();
	}
	@Override
	public void onConnect(int connectStatus, BluetoothDeviceSearchResult result) {
		if(connectStatus != 0 || watch == null || result == null || !result.compare(watch.getType(), watch.getUuid())) {
			if(parent_agps_click != null){
				parent_agps_click.setVisibility(View.INVISIBLE);
			}
			if(parent_weather_click != null){
				parent_weather_click.setVisibility(View.INVISIBLE);
				parent_weather_click.setOnClickListener(null);
			}
			return;
		}

		// 设备连接
		if(WatchUtils.supportAgps(result)) {
			if(parent_agps_click != null){
				parent_agps_click.setVisibility(View.VISIBLE);
			}
		} else {
			if(parent_agps_click != null){
				parent_agps_click.setVisibility(View.INVISIBLE);
			}
		}
		// 天气: 设备支持
		if(WatchUtils.supportWeather(result)) {
			if(parent_weather_click != null) {
				parent_weather_click.setVisibility(View.VISIBLE);
				parent_weather_click.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!WatchUtils.isDaFit(result)){
							WeatherManager.getInstance().setIsService(false).setOnBleRequestCallback(new OnBleRequestCallback<Boolean>() {
								@Override
								public void onCallback(int code, Boolean data) {
									if(code == 0) {
										ToastUtil.showToastRes(getActivity(), R.string.tv_weather_send);
									} else {
										ToastUtil.showToastRes(getActivity(), R.string.tips_setting_fail);
									}
								}
							}).startSyncWeather();
						}else{
							final Handler handler = new Handler();
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
								}
							};
							//延时执行
							handler.postDelayed(runnable, 4000);
							ToastUtil.showToastRes(getActivity(), R.string.tv_weather_send);
						}

					}
				});
			}
		} else {
			if(parent_weather_click != null){
				parent_weather_click.setVisibility(View.INVISIBLE);
				parent_weather_click.setOnClickListener(null);
			}
		}
	}

	private void addEntry(float y) {
		LineData data = line_chart.getData();

		ILineDataSet set = data.getDataSetByIndex(0);
		if (set == null) {
			set = createSet();
			data.addDataSet(set);
		}
		int dis = (int) ((System.currentTimeMillis() - lastTime) / 1000);
		boolean isPass = false;
		if (lastTime != 0 && dis > 6){
			lastTime = System.currentTimeMillis();
			passPointSum += dis;
			isPass = true;
		}
		int setIndex = (int) (Math.random() * data.getDataSetCount());
		//加入是否经过静默期的判断
		int xVal = data.getDataSetByIndex(setIndex).getEntryCount() + passPointSum;
		Log.i("zyhua", "addEntry dis = " + dis + ", isPass = "+isPass + ", count = "+xVal);
		XAxis xAxis = line_chart.getXAxis();
		if (xVal >= 6){
			xAxis.setDrawLabels(true);
		}else{
			xAxis.setDrawLabels(false);
		}

		data.addEntry(new Entry(xVal, y), setIndex);
		data.notifyDataChanged();
		line_chart.notifyDataSetChanged();

		line_chart.setVisibleXRangeMinimum(60);
		line_chart.setVisibleXRangeMaximum(60);
		// this automatically refreshes the chart (calls invalidate())
		line_chart.moveViewTo(data.getEntryCount() + passPointSum - 61, 50f, YAxis.AxisDependency.LEFT);
	}

	private LineDataSet createSet() {
		LineDataSet set = new LineDataSet(null, "DataSet 1");
		set.setHighlightEnabled(false);
		set.setLineWidth(2.5f);
		set.setDrawCircles(false);
		set.setDrawValues(false);
		set.setCircleRadius(4.5f);
		set.setColor(Color.parseColor("#ff0002"));
		set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		set.setValueTextSize(10f);

		return set;
	}

	int passPointSum = 0;
}

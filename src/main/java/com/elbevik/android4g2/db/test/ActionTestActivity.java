package com.elbevik.android4g2.db.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zalvelio.www.encrypt.EncryptUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.TimeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.entity.WatchTypeHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsCountDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsListNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.step.entity.FileStepNameHolder;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.entity.WeatherInfo;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.extcmd.weather.CityCode;
import com.elbevik.android4g2.extcmd.weather.WeatherEntity;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy.OnGpsStatusListener;
import com.elbevik.android4g2.ui.ECGActivity;
import com.elbevik.android4g2.ui.ext.WatchS3PointerTimeSetActivity;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.UnsignedUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ActionTestActivity extends Activity implements
		OnClickListener {
	private LinearLayout root;
	private CheckBox cb;
	private ListView listView;
	private LinearLayout logParent;
	private List<BluetoothDeviceSearchResult> devicesList = new ArrayList<BluetoothDeviceSearchResult>();
	private DeviceAdapter adapter;
	private Button testEmail,testJni;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buildView();
		setContentView(root);
	}
	private Button testStepInterface,testGps;
	private EditText input;
	private LinearLayout left;
	private Button scanBtn, getDeviceTypeCode, matchCodeBtn, clearCodeBtn,readWatchTime,readWatchIdName,showTimeSetActivity;// 获取板子信息
	private Button getGpsOpenState, checkGpsNewData, getFileGpsStartBtn, getFileGpsEndBtn,getFileListBtn,getGpsFileCountBtn, getFileGpsDataBtn,getFileGpsCheckinPagBtn;// gps数据
	private Button getFileBPMListBtn, getFileBPMDataBtn;// 心率数据
	private Button checkStepNewData, getGpsStepFileList, getStepFileList, getStepFileDataBtn;// 运动数据
	private Button getGpsStepFileDataCount, getStepFileDataCount;//下载运动数量Gps阶段
	private Button  userSetClock,userSetBirthdayClock,userOpenGiveTime,userOpenCall,setSportTime,setSportTarget,setSeatNotify,userSet1KMRemind;
	//信息设置
	private Button newPhoneInfo,userSetWeight,userSetHeight,userSetStepLen,userSetSex,userSetTime;
	
	private Button queryAllStepCount,queryAllGPSCount,queryAllGPSCountUseIndex,queryAllGPSCheckin,queryAllBPM;//查询
	private Button querySRankList,queryGRankList;
	private void buildView(){
		root = new LinearLayout(getBaseContext());
		root.setBackgroundColor(Color.WHITE);
		root.setOrientation(LinearLayout.HORIZONTAL);
		ScrollView lilay = new ScrollView(getBaseContext());
		LinearLayout lilaParent = new LinearLayout(getBaseContext());
		left = new LinearLayout(getBaseContext());
		left.setOrientation(LinearLayout.VERTICAL);
		LinearLayout lir = new LinearLayout(getBaseContext());
		lir.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lpparmas = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		
		lilaParent.addView(lilay);
		lilay.addView(left);
		root.addView(lilaParent,lpparmas);
		root.addView(lir,lpparmas);
		
		testEmail = addBtn("testEmail");
		testJni = addBtn("testJni");
		testGps = addBtn("testGps");
		
		scanBtn = addBtn("scanBtn");
		matchCodeBtn = addBtn("matchCodeBtn");
		clearCodeBtn = addBtn("clearCodeBtn");
		getDeviceTypeCode = addBtn("getDeviceTypeCode");
		
		addText("gps---------");
		getGpsOpenState = addBtn("getGpsOpenState");
		checkGpsNewData = addBtn("checkGpsNewData");
		getFileGpsStartBtn = addBtn("getFileGpsStartBtn");
		getFileGpsEndBtn = addBtn("getFileGpsEndBtn");
		getFileListBtn = addBtn("getFileListBtn");
		getGpsFileCountBtn = addBtn("getGpsFileCountBtn");
		getFileGpsDataBtn = addBtn("getFileGpsDataBtn");
		getFileGpsCheckinPagBtn = addBtn("getFileGpsCheckinPagBtn");
		getFileBPMListBtn = addBtn("getFileBPMListBtn");
		getFileBPMDataBtn = addBtn("getFileBPMDataBtn");
		
		addText("step---------");
		checkStepNewData = addBtn("checkStepNewData");
		getGpsStepFileList = addBtn("getGpsStepFileList");
		getStepFileList = addBtn("getStepFileList");
		getStepFileDataBtn = addBtn("getStepFileDataBtn");
		getGpsStepFileDataCount = addBtn("getGpsStepFileDataCount");
		getStepFileDataCount = addBtn("getStepFileDataCount");
		
		addText("set---------");
		newPhoneInfo = addBtn("newPhoneInfo");
		userSetWeight = addBtn("userSetWeight");
		userSetHeight = addBtn("userSetHeight");
		userSetStepLen = addBtn("userSetStepLen");
		userSetSex = addBtn("userSetSex");
		userSetTime = addBtn("userSetTime");
		addText("input set---------");
		input = new EditText(this);
		testStepInterface = addBtn("testStepInterface");
		left.addView(input, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		cb = new CheckBox(this);
		cb.setText("isOpen");
		left.addView(cb,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		userSetClock = addBtn("userSetClock");
		userSetBirthdayClock = addBtn("userSetBirthdayClock");
		userOpenGiveTime = addBtn("userOpenGiveTime");
		userOpenCall = addBtn("userOpenCall");
		setSportTime = addBtn("setSportTime");
		setSportTarget = addBtn("setSportTarget");
		setSeatNotify = addBtn("setSeatNotify");
		userSet1KMRemind = addBtn("userSet1KMRemind");
		
		addText("read---------");
		readWatchTime = addBtn("readWatchTime"); 
		readWatchIdName = addBtn("readWatchIdName");
		showTimeSetActivity = addBtn("showTimeSetActivity");
		
		addText("dbtest---------");
		queryAllStepCount = addBtn("queryAllStepCount");
		queryAllGPSCount = addBtn("queryAllGPSCount");
		queryAllGPSCountUseIndex = addBtn("queryAllGPSCountUseIndex");
		queryAllGPSCheckin = addBtn("queryAllGPSCheckin");
		queryAllBPM = addBtn("queryAllBPM");
		
		adapter = new DeviceAdapter();
		listView = new ListView(getBaseContext());
		listView.setAdapter(adapter);
		lir.addView(listView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1));
		ScrollView scrollView = new ScrollView(getBaseContext());
		logParent = new LinearLayout(getBaseContext());
		logParent.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(logParent);
		lir.addView(scrollView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1));
		addItemClick(listView);
		
		
		addText("interfacetest---------");
		queryGRankList = addBtn("queryGRankList");
		querySRankList = addBtn("querySRankList");
	}
	
	
	private Button addBtn(String text){
		Button btn = new Button(getBaseContext());
		btn.setText(text);
		btn.setOnClickListener(this);
		left.addView(btn);
		return btn;
	}
	private void addText(String text){
		TextView  view = new TextView(getBaseContext());
		view.setText(text);
		view.setTextSize(18);
		left.addView(view);
	}
	private void addItemClick(ListView listView){
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
	}
	
	private void ping() {
		new Thread() {
			public void run(){
				try {
					Log.i("Light", "ip address" + "watch-vendor.example");
					Process p = Runtime.getRuntime().exec("ping -c 1 -w 5 " + "watch-vendor.example");
					int status = p.waitFor();
					Log.d("ActionTestActivity", "status :"+status);
				} catch (Exception e) {
					Log.e("ActionTestActivity", e.getLocalizedMessage());
				}					
			};
		}.start();

	}
	
	private WeatherEntity createWeatherEntity(CityCode cityCode, WeatherInfo weatherInfo) {
		try {
			WeatherEntity weatherEntity = new WeatherEntity();
			weatherEntity.setCityName(cityCode.getCityZh());
			weatherEntity.setDayTemp(Integer.parseInt(weatherInfo.getNow().getTmp()));
			WeatherInfo.DailyForecastBean currentTmp = weatherInfo.getDaily_forecast().get(0);
			weatherEntity.setDayMaxTemp(Integer.parseInt(currentTmp.getTmp().getMax()));
			weatherEntity.setDayMinTemp(Integer.parseInt(currentTmp.getTmp().getMin()));
			weatherEntity.setAirQuality(weatherInfo.getAqi().getCity().getQlty());
			weatherEntity.setWeatherState(weatherInfo.getNow().getCond().getTxt());
			// 24小时
			List<String> wwDays = new ArrayList<String>();
			List<Integer> tmpDays = new ArrayList<Integer>();
			List<WeatherInfo.HourlyForecastBean> hourListWeather = weatherInfo.getHourly_forecast();
			for (int i = 0; i < 24; i++) {
				WeatherInfo.HourlyForecastBean bean = hourListWeather.get(i);
				tmpDays.add(Integer.parseInt(bean.getTmp()));
				wwDays.add(bean.getCond().getTxt());
			}
			weatherEntity.setHoursTemp(tmpDays);
			weatherEntity.setHoursWeatherState(wwDays);
			// 未来五天
			wwDays = new ArrayList<String>();
			List<Integer> tmpDaysMax = new ArrayList<Integer>();
			List<Integer> tmpDaysMin = new ArrayList<Integer>();
			List<WeatherInfo.DailyForecastBean> listWeatherFuture = weatherInfo.getDaily_forecast();
			for (int i = 1; i < 6; i++) {
				WeatherInfo.DailyForecastBean bean = listWeatherFuture.get(i);
				wwDays.add(bean.getCond().getTxt_d());
				tmpDaysMax.add(Integer.parseInt(bean.getTmp().getMax()));
				tmpDaysMin.add(Integer.parseInt(bean.getTmp().getMin()));
			}
			weatherEntity.setFuture5DayMaxTemp(tmpDaysMax);
			weatherEntity.setFuture5DayMinTemp(tmpDaysMin);
			weatherEntity.setFuture5DayWeatherState(wwDays);
			return weatherEntity;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v == testEmail) {
			String token = UUID.randomUUID().toString();
			long timestamp = System.currentTimeMillis();
			Log.d("ActionTestActivity", "uuid :"+token+",timestamp :"+timestamp);
			String eStr = EncryptUtils.encryptString("00000000000", token, String.valueOf(timestamp));
			Log.d("ActionTestActivity", "eStr :"+eStr);
			System.out.println(eStr);
		}else if (v == testJni) {
			startActivity(new Intent(this,ECGActivity.class));
			byte[] bb = new byte[]{
						-90,57,85,0
					};
			long geL = ByteUtil.getLong(new byte[]{
					-90,57,85,0,0,0,0,0
			}, 0);
			int i = ByteUtil.getInt(bb,0);
			long il = ByteUtil.getIntLong(bb,0);
			long iii = UnsignedUtil.getUnsignedInt(i);
			int ir = ByteUtil.getIntReverse(bb,0);
			long iiir = ir & 0x7FFFFFFFl;
			long irl = ByteUtil.getIntReverseLong(bb, 0);
			Log.d("ActionTestActivity", "geL :"+geL+".getInt :"+i
					+",il:"+il
					+",iii :"+iii
					+",getIntReverse :"+ir
					+",iiir :"+iiir
					+", irl :"+irl);
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Log.d("ActionTestActivity", "geLformat :"+sdf.format(new Date(geL)));
			Log.d("ActionTestActivity", "iformat :"+sdf.format(new Date(i)));
			Log.d("ActionTestActivity", "ilformat :"+sdf.format(new Date(il)));
			Log.d("ActionTestActivity", "iiiformat :"+sdf.format(new Date(iii)));
			Log.d("ActionTestActivity", "irformat :"+sdf.format(new Date(ir)));
			Log.d("ActionTestActivity", "iiirformat :"+sdf.format(new Date(iiir*1000)));
			Log.d("ActionTestActivity", "irlformat :"+sdf.format(new Date(irl)));
			
			Log.d("ActionTestActivity", "-irformat :"+sdf.format(new Date(-ir)));
			Log.d("ActionTestActivity", "&irformat :"+sdf.format(new Date(ir & 0xFFFFFFFF)));
			
			byte b = BleUtils.int2Byte((byte) 0xcb);
			int fix = 0b10000001;
			Log.d("ActionTestActivity", "b :"+fix+",fix :"+ (b&fix));
			
		}else if (v == testGps) {
			WatchEntity[] watches = AppStudio.getInstance().getLoginEntity().getWatch();
			for (WatchEntity watch : watches) {
				DBDaoFactory.getGpsLocusDao().delData(watch.getId() + "", "151220");
				DBDaoFactory.getGpsLocusDao().delData(watch.getId() + "", "151221");
				
				DBDaoFactory.getBpmCountDao().delData(watch.getId() + "", "151220");
				DBDaoFactory.getBpmCountDao().delData(watch.getId() + "", "151221");
			}
		}else if (v == testStepInterface) {
			final String s = input.getText().toString();
			if(TextUtils.isEmpty(s)){
				return;
			}
			DBDaoFactory.getStepCountDao().queryAllData(new OnResultListener<List<StepCount>>() {
				@Override
				public void onResult(List<StepCount> t) {
					List<StepCount> lost = new ArrayList<StepCount>();
					StepCount count = t.get(0);
					WatchEntity[] watches = AppStudio.getInstance().getLoginEntity().getWatch();
					for (WatchEntity w : watches) {
						if(w.isSseries()){
							count.setWatchId(w.getId()+"");
							break;
						}
					}
					count.setTotalStep(s);
					count.setDay(DateUtils.getFormatter("yyMMdd").format(new Date()));
					lost.add(count);
					System.out.println("step :"+count);
					InterfaceFactory.uploadStepCountData(ActionTestActivity.this,lost, new OnRequestListener<UploadResultHolder>() {
						@Override
						public void onResult(int state, String message, UploadResultHolder uploadResultHolder) {
							System.out.println("'state :"+state+",uploadResultHolder:"+uploadResultHolder);
						}
					});
				}
			});
		}else if (v == queryGRankList) {
			InterfaceFactory.getRankList(this, 10, 0, true, new OnRequestListener<RankInfoList>() {
				@Override
				public void onResult(int state, String message, RankInfoList rankInfoList) {
					
				}
			});
		}else if (v == querySRankList) {
			InterfaceFactory.getRankList(this, 10, 0, false, new OnRequestListener<RankInfoList>() {
				@Override
				public void onResult(int state, String message, RankInfoList rankInfoList) {
					
				}
			});
		}else if (v == scanBtn) {

		}
		 else if (v == matchCodeBtn) {
			BluetoothLERequestProxy.sendMatchCode(new OnBleRequestCallback<String>() {
				@Override
				public void onCallback(int code, String msg) {
					if (code == 0) {
						toast("matchCode :"+msg);
					} else {
						toast("sendMatchCode fail");
					}
				}
			});
		} else if (v == clearCodeBtn) {
			BluetoothLERequestProxy.clearMatchCode(new OnBleRequestCallback<String>() {
				@Override
				public void onCallback(int code, String msg) {
					if (code == 0) {
						toast("clearMatchCode :"+msg);
					} else {
						toast("clearMatchCode fail");
					}
				}
			});
		} 
		else if (v == getDeviceTypeCode) {
			BluetoothLERequestProxy.getDeviceTypeCode(new OnBleRequestCallback<WatchTypeHolder>() {
				@Override
				public void onCallback(int code, WatchTypeHolder t) {
					if (code == 0) {
						toast("getDeviceTypeCode SUCCESS t :"+t);
					} else {
						toast("getDeviceTypeCode fail");
					}
				}
			});
		}
		else if (v == getGpsOpenState) {
			BluetoothLERequestProxy.getGpsOpenState(new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("getGpsOpenState isopen :"+t);
					} else {
						toast("getGpsOpenState fail");
					}
				}
			});
		} 
		else if (v == newPhoneInfo) {
			BluetoothLERequestProxy.newPhoneInfo(
					new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int code, Boolean t) {
							if (code == 0) {
								toast("newPhoneInfo SUCCESS "+t.booleanValue());
							} else {
								toast("newPhoneInfo fail");
							}
						}
					});
		} else if (v == userSetWeight) {
			BluetoothLERequestProxy.userSetWeight(
					80,
					new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int code, Boolean t) {
							if (code == 0) {
								toast("userSetWeight SUCCESS "+t.booleanValue());
							} else {
								toast("userSetWeight fail");
							}
						}
					});
		} else if (v == userSetHeight) {
			BluetoothLERequestProxy.userSetHeight(
					160,
					new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int code, Boolean t) {
							if (code == 0) {
								toast("userSetHeight SUCCESS "+t.booleanValue());
							} else {
								toast("userSetHeight fail");
							}
						}
					});
		} else if (v == userSetStepLen) {
			BluetoothLERequestProxy.userSetStepLen(
					100,
					new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int code, Boolean t) {
							if (code == 0) {
								toast("userSetStepLen SUCCESS "+t.booleanValue());
							} else {
								toast("userSetStepLen fail");
							}
						}
					});
		} else if (v == userSetSex) {
			BluetoothLERequestProxy.userSetSex(true,
					new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int code, Boolean t) {
							if (code == 0) {
								toast("userSetSex SUCCESS "+t.booleanValue());
							} else {
								toast("userSetSex fail");
							}
						}
					});
		} else if (v == userSetTime) {
			BluetoothLERequestProxy.userSetTime(
					new OnBleRequestCallback<Boolean>() {
						@Override
						public void onCallback(int code, Boolean t) {
							if (code == 0) {
								toast("userSetTime SUCCESS "+t.booleanValue());
							} else {
								toast("userSetTime fail");
							}
						}
					});
		} else if(v == userSetClock){
			final String s = input.getText().toString();
			if(TextUtils.isEmpty(s)){
				return;
			}
			BluetoothLERequestProxy.userSetClock(cb.isChecked(), s, new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("userSetClock SUCCESS "+t.booleanValue());
					} else {
						toast("userSetClock fail");
					}
				}
			});
		}else if(v == userSetBirthdayClock){
			final String s = input.getText().toString();
			if(TextUtils.isEmpty(s)){
				return;
			}
			BluetoothLERequestProxy.userSetBirthdayClock(cb.isChecked(), s, new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("userSetClock SUCCESS "+t.booleanValue());
					} else {
						toast("userSetClock fail");
					}
				}
			});
		}else if(v == userOpenGiveTime){
			BluetoothLERequestProxy.userOpenGiveTime(cb.isChecked(), new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("userOpenGiveTime SUCCESS "+t.booleanValue());
					} else {
						toast("userOpenGiveTime fail");
					}
				}
			});
		}else if(v == userOpenCall){
			BluetoothLERequestProxy.userOpenCall(cb.isChecked(), new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("userOpenCall SUCCESS "+t.booleanValue());
					} else {
						toast("userOpenCall fail");
					}
				}
			});
		}else if(v == setSportTime){
			final String s = input.getText().toString();
			if(TextUtils.isEmpty(s)){
				return;
			}
			BluetoothLERequestProxy.setSportTime(cb.isChecked(), s, new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("setSportTime SUCCESS "+t.booleanValue());
					} else {
						toast("setSportTime fail");
					}
				}
			},gpsStatuscallback);
		}else if(v == setSportTarget){
			final String s = input.getText().toString();
			if(TextUtils.isEmpty(s)){
				return;
			}
			BluetoothLERequestProxy.setSportTarget(cb.isChecked(), s, 0,new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("setSportTarget SUCCESS "+t.booleanValue());
					} else {
						toast("setSportTarget fail");
					}
				}
			},gpsStatuscallback);
		}else if(v == setSeatNotify){
			final String s = input.getText().toString();
			if(TextUtils.isEmpty(s)){
				return;
			}
			BluetoothLERequestProxy.setSeatNotify(cb.isChecked(), s.split(" ")[0],s.split(" ")[1], new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("setSeatNotify SUCCESS "+t.booleanValue());
					} else {
						toast("setSeatNotify fail");
					}
				}
			});
		}else if(v == userSet1KMRemind){
			BluetoothLERequestProxy.userSet1KMRemind(cb.isChecked(), new OnBleRequestCallback<Boolean>() {
				@Override
				public void onCallback(int code, Boolean t) {
					if (code == 0) {
						toast("userSet1KMRemind SUCCESS "+t.booleanValue());
					} else {
						toast("userSet1KMRemind fail");
					}
				}
			},gpsStatuscallback);
		}else if(v == readWatchTime){
			BluetoothLERequestProxy.readWatchTime(new OnBleRequestCallback<TimeHolder>() {
				@Override
				public void onCallback(int code, TimeHolder t) {
					if (code == 0) {
						toast("readWatchTime SUCCESS "+t.getTime()+",zone :"+t.getTimeZone());
					} else {
						toast("readWatchTime fail");
					}
				}
			});
		}else if(v == readWatchIdName){
			BluetoothLERequestProxy.readWatchIdName(new OnBleRequestCallback<String>() {
				@Override
				public void onCallback(int code, String t) {
					if (code == 0) {
						toast("readWatchIdName SUCCESS "+t);
					} else {
						toast("readWatchIdName fail");
					}
				}
			});
		}else if(v == showTimeSetActivity){
			startActivity(new Intent(this,WatchS3PointerTimeSetActivity.class));
		}else if(v == queryAllStepCount){
			
		}
		else if(v == queryAllGPSCount){
			List gps = DBDaoFactory.getGpsLocusDao().queryAllData();
			System.out.println("gpss :"+gps.size());
		}
		else if(v == queryAllGPSCountUseIndex){
			List gps = DBDaoFactory.getGpsLocusDao().queryAllDataUseIndex();
			System.out.println("gpss :"+gps.size());
		}
		else if(v == queryAllGPSCheckin){
			List gps = DBDaoFactory.getGpsCheckinDao().queryAllData();
			LogPrinter.i("checkins :"+gps.size());
		}
		else if(v == queryAllBPM){
			List gps = DBDaoFactory.getBpmCountDao().queryAllData();
			LogPrinter.i("bpmcounts :"+gps.size());
		}
	}
	private void toast(String s) {
		TextView info = new TextView(getBaseContext());
		info.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		info.setText(s);
		logParent.addView(info);
	}
	private List<FileBPMNameHolder> bpmList;
	private List<FileGpsListNameHolder> list;
	private List<FileGpsCountDataHolder> countHolderList = new ArrayList<FileGpsCountDataHolder>();
	private List<FileStepNameHolder> stepList;
	private OnGpsStatusListener gpsStatuscallback = new OnGpsStatusListener() {
		
		@Override
		public void onGpsOpen() {
			toast("gps已打开");
		}
	};
	
	
	
	private class DeviceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return devicesList.size();
		}

		@Override
		public Object getItem(int position) {
			return devicesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(getBaseContext());
			tv.setTextColor(Color.BLACK);
			tv.setTextSize(20);
			tv.setText(devicesList.get(position).getName());
			return tv;
		}
	}
	
	
	

}

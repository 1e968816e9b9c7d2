package com.elbevik.android4g2.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.entity.AlarmEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.SearchDialog;
import com.elbevik.android4g2.dialog.SyncDialog;
import com.elbevik.android4g2.entities.Song;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ScanMusicUtils;
import com.elbevik.android4g2.util.StringUtils;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.FindItemLayout;
import com.elbevik.android4g2.widget.SwitchLayout;
import com.elbevik.android4g2.widget.SwitchView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.TwoLineSwitchView;
import com.elbevik.android4g2.widget.proxy.MusicAdapter;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelDatePickerDialog;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelTimePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalRemindActivity extends ActivityBase {
	private static final int MSC_SEARCH_MUSIC = 0x00;
	private static final int MSC_SEARCH_MUSIC_FINISH = 0x01;
	private LoginEntity loginEntity;
	private UserExtend setting;
	private LongtimeSittingAlertSetting longtimeSittingAlertSetting;
	private View layout_unconnect_tips;
	private View refreshSign;
	private Settingable[] settings;
	private BluetoothDeviceSearchResult curDevice;
	private String deviceType;
  private RelativeLayout rl_longseat;

	private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int ret, String message, LoginEntity data) {
			loginEntity = data;
			if (ret == 0) {
				initData();
			}
		}
	};

	private OnBleRequestCallback<Boolean> bleCallback = new OnBleRequestCallback<Boolean>() {
		@Override
		public void onCallback(int code, Boolean data) {
			if (code == 0 && data != null && data == true) {
				tipWatchSetSuccess();
			} else {
				tipUnSyncToWatch();
			}
		}
	};

	private OnDeviceConnectListener connectLisenter = new OnDeviceConnectListener() {
		@Override
		public void onConnect(int code, BluetoothDeviceSearchResult device) {
			if (code == 0) {
				curDevice = device;
				deviceType = device.getRealType();
				if (loginEntity != null) {
					if (settings[6] != null) {
						settings[6].show(WatchUtils.isCseries(device.getRealType()) || WatchUtils.isS6(device.getRealType()));
					}
					if (settings[4] != null) {
						settings[4].show(!WatchUtils.isProtoBufProtocol(device.getRealType()));
					}
					if (settings[0] != null) {
						settings[0].show(false);
					}
					if (settings[3] != null)
						settings[3].show(!WatchUtils.isDaFit(device));

					if (settings[4] != null && WatchUtils.isDaFit(device)) {
						settings[4].show(false);
						btnRight.setVisibility(View.GONE);
					  rl_longseat.setVisibility(View.GONE);
					}

					if (settings[7] != null && WatchUtils.isDaFit(device)) {
						settings[7].show(true);
					}

				}
			} else {
				if (settings[6] != null)
					settings[6].show(false);
				if (settings[4] != null)
					settings[4].show(false);
				if (settings[0] != null)
					settings[0].show(false);
			}
			layout_unconnect_tips.setVisibility(code != 0 ? View.VISIBLE : View.GONE);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_remind);
		ViewUtils.initPullRefreshLayout(this, findViewById(R.id.fragment_personal_remind_scrollview), R.id.fragment_personal_remind_scrollview, R.id.refreshSign,
				0);

		deviceType = getIntent().getStringExtra("deviceType");
		layout_unconnect_tips = findViewById(R.id.layout_unconnect_tips);
		refreshSign = findViewById(R.id.refreshSign);
		layout_unconnect_tips.setVisibility(View.GONE);
		settings = new Settingable[8];
		settings[0] = new IncomingCallAlertSetting();
		settings[1] = new AlarmSetting();
		longtimeSittingAlertSetting = new LongtimeSittingAlertSetting();
		settings[2] = longtimeSittingAlertSetting;
		settings[3] = new BirthdayAlertSetting();
		settings[4] = new OClockAlertSetting();
		settings[5] = new TimeFormatSetter();
		settings[6] = new LostRemindSetting();
		settings[7] = new AutomaticallyMeasureHrSetting();
		InterfaceFactory.regLoginEntityListener(context, loginListener);

		BLEManagerProxy.getInstance().registerGlobalListener(connectLisenter);


		FindItemLayout layout_notifycation = (FindItemLayout) findViewById(R.id.layout_notifycation);
		layout_notifycation.init(0, R.string.text_notification_useable);
		layout_notifycation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoNotificationAccessSetting(PersonalRemindActivity.this);
			}
		});


		mSearchMusicHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
					case MSC_SEARCH_MUSIC:

						mMusicAdapter.notifyDataSetChanged();
						mSearchMusicHandler.removeMessages(MSC_SEARCH_MUSIC);
						mSearchDialog.showProgressBar(View.GONE);
						mSearchDialog.setProgressText(R.string.search_done);
						break;
					case MSC_SEARCH_MUSIC_FINISH:
						list.clear();
						mSearchMusicHandler.removeCallbacks(scanMusicTask);
						mSearchMusicHandler.removeMessages(MSC_SEARCH_MUSIC_FINISH);
						break;
				}

				super.handleMessage(msg);
			}
		};
	}

	private boolean gotoNotificationAccessSetting(Context context) {
		try {
			Intent intent = new Intent(
					"android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {//普通版本的系统找不到这个Activity
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
				intent.setComponent(cn);
				intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
				context.startActivity(intent);
				return true;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return false;
	}

	private SearchDialog mSearchDialog;
	Message messsage;
	private Handler mSearchMusicHandler;
	private MusicAdapter mMusicAdapter;
	private List<Song> list = new ArrayList<Song>();

	private void showSearchDialog() {
		mSearchDialog = new SearchDialog(this);
		mSearchDialog
				.setOnOperateListener(new SearchDialog.OnOperateListener() {
					@Override
					public void onCloseClick() {
						mSearchDialog.dismiss();
						mSearchMusicHandler
								.sendEmptyMessage(MSC_SEARCH_MUSIC_FINISH);
					}

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						ShareData.setLostRing(context, list.get(position)
								.getSong() + "," + list.get(position).getPath());
						mSearchDialog.dismiss();
						settings[6].reflash();
					}
				});
		mMusicAdapter = new MusicAdapter(this, list);
		mSearchDialog.setListViewAdapter(mMusicAdapter);
		mSearchDialog.show();
		mSearchDialog.setProgressText(R.string.searching_watch);
		list.clear();
		mMusicAdapter.notifyDataSetChanged();
	}
	Runnable scanMusicTask = new Runnable() {
		@Override
		public void run() {
			ScanMusicUtils musicUtils = new ScanMusicUtils(context);
			list.addAll(musicUtils.Scan());
			messsage = mSearchMusicHandler.obtainMessage();
			messsage.what = MSC_SEARCH_MUSIC;
			mSearchMusicHandler.sendMessage(messsage);
		}
	};

	private boolean isInitData = false;

	private void initData() {
		setting = AppStudio.getInstance().getLoginEntity().getUserExtend();

		for (Settingable setting : settings) {
			if (isInitData) {
				setting.reflash();
			} else {
				setting.onInitSetting();
			}
		}

		if (isInitData == false) {
			isInitData = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BLEManagerProxy.getInstance().removeGlobalListener(connectLisenter);
		InterfaceFactory.removeLoginEntityListener(loginListener);
	}

	private boolean userExtendOpen(String strVal) {

		return UserExtend.isOpen(strVal);
	}

	private void tipSetSuccess() {
		ToastUtil.showToastRes(context, R.string.tips_setting_success);
	}

	private void tipWatchSetSuccess() {
		ToastUtil.showToast(context, R.drawable.icon_set_success,
				R.string.tips_setted);
	}

	private void tipSetToWatchFail() {
		ToastUtil.showToast(context, R.drawable.icon_set_fail,
				R.string.tips_set_faild);
	}

	private void tipUnSyncToWatch() {
		ToastUtil.showToast(context, R.drawable.icon_set_fail,
				R.string.tips_set_sync_watch_faild);
	}

	@Override
	protected void btnRightClick() {
		super.btnRightClick();
		if (loginEntity != null) {
			SyncDialog.showPersonRemindSyncDialog(PersonalRemindActivity.this,
					loginEntity);
		}
	}

	public static abstract interface Settingable {
		public abstract void reflash();

		public abstract void onInitSetting();

		public abstract void show(boolean isShow);
	}

	private class IncomingCallAlertSetting implements Settingable {
		private SwitchLayout switchlayout_incomecall = (SwitchLayout) findViewById(R.id.switchlayout_incomecall);

		@Override
		public void show(boolean show) {
			switchlayout_incomecall.setVisibility(show ? View.VISIBLE : View.GONE);
		}

		public IncomingCallAlertSetting() {
			switchlayout_incomecall
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_incomecall.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"hasIncomingCall",
										userExtendOpen(setting
												.getHasIncomingCall()) ? "0"
												: "1",
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
													String message,
													Boolean isComplete) {
												switchlayout_incomecall
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													if (BLEManagerProxy
															.getInstance()
															.isChannelWriteEnable()) {
														BluetoothLERequestProxy.userOpenCall(userExtendOpen(setting
																.getHasIncomingCall()),
																bleCallback);
													} else {
														tipSetToWatchFail();
													}
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}
										});
							}

						}
					});
		}

		@Override
		public void reflash() {
			switchlayout_incomecall.setChecked(userExtendOpen(setting
					.getHasIncomingCall()));
		}

		@Override
		public void onInitSetting() {
			switchlayout_incomecall.initTitleAndToggle(
					getString(R.string.text_incall),
					userExtendOpen(setting.getHasIncomingCall()));
		}

	}

	/**
	 * 丢失提醒设置
	 */
	private class LostRemindSetting implements Settingable {
		private SwitchLayout switchlayout_c1_lost = (SwitchLayout) findViewById(R.id.switchlayout_c1_lost);

		public LostRemindSetting() {
			switchlayout_c1_lost
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_c1_lost.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"hasLostRemind",
										userExtendOpen(setting
												.getHasLostRemind()) ? "0"
												: "1",
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_c1_lost
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													if (BLEManagerProxy
															.getInstance()
															.isChannelWriteEnable()) {
														BluetoothLERequestProxy.userLostRemind(userExtendOpen(setting
																		.getHasLostRemind()),
																bleCallback);
													} else {
														tipSetToWatchFail();
													}
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}
					});
			switchlayout_c1_lost.setValueOnClickListener(chooseRingClick);
		}

		private View.OnClickListener chooseRingClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearchDialog();
				mSearchMusicHandler.postDelayed(scanMusicTask, 200);
			}
		};

		@Override
		public void reflash() {
			switchlayout_c1_lost.setChecked(userExtendOpen(setting
					.getHasLostRemind()));
			if (TextUtils.isEmpty(ShareData.getLostRing(context))) {
				switchlayout_c1_lost.setTextValue(getString(R.string.tv_select));
			} else {
				switchlayout_c1_lost.setTextValue(ShareData
						.getLostRing(context).split(",")[0]);
			}
		}

		@Override
		public void onInitSetting() {
			String lang = TextUtils.isEmpty(ShareData.getLostRing(context)) ? getResources().getString(
					R.string.tv_select) : ShareData.getLostRing(context)
					.split(",")[0];
			switchlayout_c1_lost.initTitleAndToggle(
					getString(R.string.text_lost_remind), lang,
					userExtendOpen(setting.getHasLostRemind()));
		}

		@Override
		public void show(boolean isShow) {
			switchlayout_c1_lost.setVisibility(isShow ? View.VISIBLE
					: View.GONE);
		}
	}

	private class TimeFormatSetter implements Settingable {
		private SwitchLayout switchlayout_timer_format = (SwitchLayout) findViewById(R.id.switchlayout_timer_format);

		private TimeFormatSetter() {
			switchlayout_timer_format
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							ShareData.setIs24TimeFormat(PersonalRemindActivity.this, isOn);
							setTime();
							reflash();
						}
					});
		}

		@Override
		public void onInitSetting() {
			switchlayout_timer_format.initTitleAndToggle(getString(R.string.set_is_24timeformat), ShareData.is24TimeFormat(PersonalRemindActivity.this));
		}

		@Override
		public void reflash() {
			switchlayout_timer_format.setChecked(ShareData.is24TimeFormat(PersonalRemindActivity.this));
		}

		@Override
		public void show(boolean isShow) {
			switchlayout_timer_format.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}

		private void setTime() {
			if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
				if (curDevice != null && WatchUtils.isDaFit(curDevice)) {
					DaFitData setData = new DaFitData();
					setData.setOperation("open_24_time_formate");
					setData.setIs24On(ShareData.is24TimeFormat(PersonalRemindActivity.this));
					BluetoothLERequestProxy.userSetDaFitAction(setData);
				} else {
					BluetoothLERequestProxy.userSetTime(bleCallback);
				}
			} else {
				tipSetToWatchFail();
			}
		}
	}

	private class OClockAlertSetting implements Settingable {

		private SwitchLayout switchlayout_oclock_alert = (SwitchLayout) findViewById(R.id.switchlayout_oclock_alert);

		private OClockAlertSetting() {
			switchlayout_oclock_alert
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_oclock_alert.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"hasHourRemind",
										userExtendOpen(setting
												.getHasHourRemind()) ? "0" : "1",
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_oclock_alert.process(false);
												if (code == 0) {
													tipSetSuccess();
													setOClock();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}
					});
		}

		private void setOClock() {
			if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
				BluetoothLERequestProxy.userOpenGiveTime(
						userExtendOpen(setting.getHasHourRemind()),
						bleCallback);
			} else {
				tipSetToWatchFail();
			}
		}

		@Override
		public void reflash() {
			switchlayout_oclock_alert.setChecked(userExtendOpen(setting
					.getHasHourRemind()));
		}

		@Override
		public void onInitSetting() {
			switchlayout_oclock_alert.initTitleAndToggle(
					getString(R.string.set_hour_remind),
					userExtendOpen(setting.getHasHourRemind()));
		}

		@Override
		public void show(boolean isShow) {
			switchlayout_oclock_alert.setVisibility(isShow ? View.VISIBLE
					: View.GONE);
		}
	}

	private class BirthdayAlertSetting implements Settingable {
		private SwitchLayout switchlayout_birthday_alarm = (SwitchLayout) findViewById(R.id.switchlayout_birthday_alarm);
		private TextView btnBirthdayAlertDay;
		private TextView btnBirthdayAlertTime;
		private WheelDatePickerDialog datePickerDialog;
		private WheelTimePickerDialog timePickerDialog;

		private BirthdayAlertSetting() {
			switchlayout_birthday_alarm
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_birthday_alarm.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"hasBirthdayClock",
										userExtendOpen(setting
												.getHasBirthdayClock()) ? "0"
												: "1",
										new OnRequestListener<Boolean>() {

											@Override
											public void onResult(int code,
													String message,
													Boolean isComplete) {
												switchlayout_birthday_alarm
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													setBirthday();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}
										});
							}

						}
					});
			btnBirthdayAlertDay = (TextView) findViewById(R.id.fragment_personal_remind_btn_birthday_alert_day);
			btnBirthdayAlertDay.setOnClickListener(btnBirthdayAlertDayClick);
			btnBirthdayAlertTime = (TextView) findViewById(R.id.fragment_personal_remind_btn_birthday_alert_time);
			btnBirthdayAlertTime.setOnClickListener(btnBirthdayAlertTimeClick);
			datePickerDialog = new WheelDatePickerDialog(context)
					.setListener(new WheelDatePickerDialog.WheelDatePickerDialogListener() {
						@Override
						public void OnSelected(int month, int day) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								String[] tempStr = setting
										.getTimeBirthdayClock().split(" ");
								switchlayout_birthday_alarm.process(true);
								String value = StringUtils.fillLeftZeroString(month) + "/" + StringUtils.fillLeftZeroString(day) + " " + tempStr[1];
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this, "timeBirthdayClock",
										value, new OnRequestListener<Boolean>() {

											@Override
											public void onResult(int code,
																 String message, Boolean isComplete) {
												switchlayout_birthday_alarm.process(false);
												if (code == 0) {
													tipSetSuccess();
													setBirthday();
												} else {
													ToastUtil.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}

						@Override
						public void OnCancel() {
						}
					});

			timePickerDialog = new WheelTimePickerDialog(context)
					.setListener(new WheelTimePickerDialog.WheelTimePickerDialogListener() {
						@Override
						public void OnSelected(int hour, int minute) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								String[] tempStr = setting
										.getTimeBirthdayClock().split(" ");
								switchlayout_birthday_alarm.process(true);
								String value = tempStr[0] + " " + DateUtils.minutesToHHMM((hour * 60) + minute);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this, "timeBirthdayClock",
										value, new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message, Boolean isComplete) {
												switchlayout_birthday_alarm.process(false);
												if (code == 0) {
													tipSetSuccess();
													setBirthday();
												} else {
													ToastUtil.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}
										});
							}

						}

						@Override
						public void OnCancel() {
						}
					});
		}


		private View.OnClickListener btnBirthdayAlertDayClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] tempStr = setting.getTimeBirthdayClock().split(" ");
				String month = tempStr[0].split("/")[0];
				String day = tempStr[0].split("/")[1];
				datePickerDialog.setValue(Integer.parseInt(month),
						Integer.parseInt(day)).show();
			}
		};

		private View.OnClickListener btnBirthdayAlertTimeClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] tempStr = setting.getTimeBirthdayClock().split(" ");
				int hour = Integer.parseInt(tempStr[1].split(":")[0]);
				int minute = Integer.parseInt(tempStr[1].split(":")[1]);
				timePickerDialog.setValue(hour, minute).show();

			}
		};

		@Override
		public void show(boolean isShow) {
			switchlayout_birthday_alarm.setVisibility(isShow ? View.VISIBLE
					: View.GONE);
		}

		@Override
		public void reflash() {
			boolean hasBirthdayClock = userExtendOpen(setting
					.getHasBirthdayClock());
			switchlayout_birthday_alarm.setChecked(hasBirthdayClock);
			String[] tempStr = setting.getTimeBirthdayClock().split(" ");
			String month = tempStr[0].split("/")[0];
			String day = tempStr[0].split("/")[1];
			btnBirthdayAlertDay.setText(month
					+ getString(R.string.month) + day
					+ getString(R.string.day));
			btnBirthdayAlertTime.setText(tempStr[1]);
		}

		private void setBirthday() {
			if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
				// DaFit devices get no birthday clock
				if (curDevice == null || !WatchUtils.isDaFit(curDevice)) {
					String birthdayClock = setting.getTimeBirthdayClock();
					birthdayClock = birthdayClock.replace("/", ":");
					birthdayClock = birthdayClock.replace(" ", ":");
					BluetoothLERequestProxy.userSetBirthdayClock(
							userExtendOpen(setting.getHasBirthdayClock()),
							birthdayClock, bleCallback);
				}

			} else {
				tipSetToWatchFail();
			}
		}

		@Override
		public void onInitSetting() {
			boolean hasBirthday = userExtendOpen(setting
					.getHasBirthdayClock());
			switchlayout_birthday_alarm.initTitleAndToggle(
					getString(R.string.set_birth),
					hasBirthday);
			String[] tempStr = setting.getTimeBirthdayClock().split(" ");
			String month = tempStr[0].split("/")[0];
			String day = tempStr[0].split("/")[1];
			btnBirthdayAlertDay.setText(month
					+ getString(R.string.month) + day
					+ getString(R.string.day));
			btnBirthdayAlertTime.setText(tempStr[1]);
		}
	}

	private class AlarmSetting implements Settingable {
		private SwitchLayout switchlayout_day_alarm = (SwitchLayout) findViewById(R.id.switchlayout_day_alarm);
		private WheelTimePickerDialog dialog;

		private AlarmSetting() {
			switchlayout_day_alarm
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_day_alarm.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"hasAlarmClock",
										userExtendOpen(setting
												.getHasAlarmClock()) ? "0" : "1",
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_day_alarm
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													setEveryDayClock();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}
					});
			switchlayout_day_alarm.setValueOnClickListener(btnAlarmTimeClick);
			dialog = new WheelTimePickerDialog(context)
					.setListener(new WheelTimePickerDialog.WheelTimePickerDialogListener() {
						@Override
						public void OnSelected(int time1, int time2) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_day_alarm.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"timeAlarmClock", DateUtils
												.minutesToHHMM((time1 * 60)
														+ time2),
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_day_alarm
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													setEveryDayClock();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}

						@Override
						public void OnCancel() {

						}

					});
		}

		private View.OnClickListener btnAlarmTimeClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int hour = Integer.parseInt(setting.getTimeAlarmClock()
						.split(":")[0]);
				int minute = Integer.parseInt(setting.getTimeAlarmClock()
						.split(":")[1]);
				dialog.setValue(hour, minute);
				dialog.show();
			}
		};

		@Override
		public void show(boolean isShow) {
			switchlayout_day_alarm
					.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}

		private void setEveryDayClock() {
			if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
				if (BLEManagerProxy.getInstance().isProtoBufProtocol()) {
					AlarmEntity alarmIm = new AlarmEntity();
					alarmIm.setType(1);
					alarmIm.setEnable(UserExtend.isOpen(setting
							.getHasSportPlan()));
					alarmIm.setTime(setting.getTimeSportPlan().replace(":", ""));
					AlarmEntity alarmEveryDay = new AlarmEntity();
					alarmEveryDay.setEnable(UserExtend.isOpen(setting
							.getHasAlarmClock()));
					alarmEveryDay.setTime(setting.getTimeAlarmClock().replace(
							":", ""));
					BluetoothLERequestProxy.userSetE2Clock(alarmIm,
							alarmEveryDay, bleCallback);
				} else if (curDevice != null
						&& WatchUtils.isDaFit(curDevice)) {
					DaFitData setData = new DaFitData();
					setData.setOperation("set_alarm_clock");
					setData.setDeviceType(deviceType);
					setData.setEnableAlarmClock(userExtendOpen(setting.getHasAlarmClock()));
					String[] hourmin = setting.getTimeAlarmClock().split(":");
					setData.setHour(Integer.parseInt(hourmin[0]));
					setData.setMinute(Integer.parseInt(hourmin[1]));
					BluetoothLERequestProxy.userSetDaFitAction(setData);
				} else {
					BluetoothLERequestProxy.userSetClock(
							userExtendOpen(setting.getHasAlarmClock()),
							setting.getTimeAlarmClock(), bleCallback);
				}
			} else {
				tipSetToWatchFail();
			}
		}

		@Override
		public void reflash() {
			boolean open = userExtendOpen(setting.getHasAlarmClock());
			switchlayout_day_alarm.setChecked(open);
			switchlayout_day_alarm.setTextValue(setting.getTimeAlarmClock());
		}

		@Override
		public void onInitSetting() {
			boolean open = userExtendOpen(setting.getHasAlarmClock());
			switchlayout_day_alarm.initTitleAndToggle(
					getString(R.string.set_alarm),
					setting.getTimeAlarmClock(), open);

		}
	}

	private class LongtimeSittingAlertSetting implements Settingable {
		private SwitchLayout switchlayout_longseat = (SwitchLayout) findViewById(R.id.switchlayout_longseat);
		private TextView btnLongtimeSittingAlertBegin;
		private TextView btnLongtimeSittingAlertEnd;
		private WheelTimePickerDialog beginTimePickerDialog;
		private WheelTimePickerDialog endTimePickerDialog;

		public LongtimeSittingAlertSetting() {
			switchlayout_longseat
					.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
						@Override
						public void onSwitch(SwitchView view, boolean isOn) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_longseat.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"hasSedentary",
										userExtendOpen(setting
												.getHasSedentary()) ? "0" : "1",
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_longseat
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													setLongSeat();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}
						}
					});
			rl_longseat = (RelativeLayout)findViewById(R.id.rl_longseat);
			btnLongtimeSittingAlertBegin = (TextView) findViewById(R.id.fragment_personal_remind_btn_longtime_sitting_begin);
			btnLongtimeSittingAlertBegin
					.setOnClickListener(btnLongtimeSittingAlertBeginClick);
			btnLongtimeSittingAlertEnd = (TextView) findViewById(R.id.fragment_personal_remind_btn_longtime_sitting_end);
			btnLongtimeSittingAlertEnd
					.setOnClickListener(btnLongtimeSittingAlertEndClick);

			beginTimePickerDialog = new WheelTimePickerDialog(context)
					.setListener(new WheelTimePickerDialog.WheelTimePickerDialogListener() {
						@Override
						public void OnSelected(int hour, int minute) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_longseat.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"timeSedentaryStart", DateUtils
												.minutesToHHMM((hour * 60)
														+ minute),
										new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_longseat
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													setLongSeat();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}

						@Override
						public void OnCancel() {

						}
					});

			endTimePickerDialog = new WheelTimePickerDialog(context)
					.setListener(new WheelTimePickerDialog.WheelTimePickerDialogListener() {
						@Override
						public void OnSelected(int hour, int minute) {
							if (ToastUtil.isNotHasNetWorkTips(context)) {
								reflash();
							} else {
								switchlayout_longseat.process(true);
								InterfaceFactory.modUserExtendField(
										PersonalRemindActivity.this,
										"timeSedentaryEnd", DateUtils
												.minutesToHHMM((hour * 60)
														+ minute),
										new OnRequestListener<Boolean>() {

											@Override
											public void onResult(int code,
																 String message,
																 Boolean isComplete) {
												switchlayout_longseat
														.process(false);
												if (code == 0) {
													tipSetSuccess();
													setLongSeat();
												} else {
													ToastUtil
															.showFailToast(PersonalRemindActivity.this);
												}
												reflash();
											}

										});
							}

						}

						@Override
						public void OnCancel() {

						}
					});
		}

		private View.OnClickListener btnLongtimeSittingAlertBeginClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int hour = Integer.parseInt(setting.getTimeSedentaryStart()
						.split(":")[0]);
				int minute = Integer.parseInt(setting.getTimeSedentaryStart()
						.split(":")[1]);
				beginTimePickerDialog.setValue(hour, minute).show();
			}
		};

		private View.OnClickListener btnLongtimeSittingAlertEndClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int hour = Integer.parseInt(setting.getTimeSedentaryEnd()
						.split(":")[0]);
				int minute = Integer.parseInt(setting.getTimeSedentaryEnd()
						.split(":")[1]);
				endTimePickerDialog.setValue(hour, minute).show();

			}
		};

		@Override
		public void show(boolean isShow) {
			switchlayout_longseat.setVisibility(isShow ? View.VISIBLE
					: View.GONE);
		}

		private void setLongSeat() {
			if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
				if (curDevice != null && WatchUtils.isDaFit(curDevice)) {
					DaFitData setData = new DaFitData();
					setData.setOperation("sedentary_reminder");
					setData.setSedentaryEnable(userExtendOpen(setting.getHasSedentary()));
					BluetoothLERequestProxy.userSetDaFitAction(setData);
				} else {
					String sedentaryStart = setting.getTimeSedentaryStart();
					String sedentaryEnd = setting.getTimeSedentaryEnd();
					BluetoothLERequestProxy.setSeatNotify(
							userExtendOpen(setting.getHasSedentary()), sedentaryStart, sedentaryEnd, bleCallback);
				}
			} else {
				tipSetToWatchFail();
			}
		}

		@Override
		public void reflash() {
			boolean open = userExtendOpen(setting.getHasSedentary());
			switchlayout_longseat.setChecked(open);
			btnLongtimeSittingAlertBegin.setText(setting
					.getTimeSedentaryStart());
			btnLongtimeSittingAlertEnd.setText(setting.getTimeSedentaryEnd());
		}

		@Override
		public void onInitSetting() {
			boolean open = userExtendOpen(setting.getHasSedentary());
			switchlayout_longseat.initTitleAndToggle(
					getString(R.string.set_seat), open);

			btnLongtimeSittingAlertBegin.setText(setting
					.getTimeSedentaryStart());
			btnLongtimeSittingAlertEnd.setText(setting.getTimeSedentaryEnd());
		}
	}

	private class AutomaticallyMeasureHrSetting implements Settingable {

			private TwoLineSwitchView switchlayout_hr_control = (TwoLineSwitchView)findViewById(R.id.switchlayout_hr_control);
			@Override
			public void show(boolean isShow) {
				switchlayout_hr_control.setVisibility((isShow ? View.VISIBLE : View.GONE));
			}

			private AutomaticallyMeasureHrSetting() {
				switchlayout_hr_control.setOnSwitchClickListener(new SwitchView.OnSwitchClickListener() {
					@Override
					public void onSwitch(SwitchView view, boolean isOn) {
						InterfaceFactory.modUserExtendField(PersonalRemindActivity.this, "hasMeasureHeart", userExtendOpen(setting.getHasMeasureHeart()) ? "0" : "1", new OnRequestListener<Boolean>() {
							@Override
							public void onResult(int code, String message, Boolean isComplete) {
								if (code == 0) {
										tipSetSuccess();
										setMeasureHeart();
								} else {
									ToastUtil.showFailToast(PersonalRemindActivity.this);
								}
								reflash();
							}
						});
					}
				});
			}

			private void setMeasureHeart() {
				if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
					if(WatchUtils.is917(deviceType) || (curDevice != null && WatchUtils.isCseries(curDevice.getRealType()))) {
						BluetoothLERequestProxy.userSetHeartMonitorAutoTimeAndStep(true, userExtendOpen(setting.getHasMeasureHeart()) ? 1 : 0, 15, bleCallback);
					} else if(curDevice != null && WatchUtils.isDaFit(curDevice)) {
						DaFitData setData = new DaFitData();
						setData.setOperation("auto_measure_heart");
						setData.setTime(userExtendOpen(setting.getHasMeasureHeart()) ? 1 : 0);
						setData.setDeviceType(deviceType);
						BluetoothLERequestProxy.userSetDaFitAction(setData);
					} else {
						BluetoothLERequestProxy.userSetHeartMonitorAutoTime(userExtendOpen(setting.getHasMeasureHeart()) ? 1 : 0, bleCallback);
					}
				} else {
					tipSetToWatchFail();
				}
			}

			@Override
			public void reflash() {
				switchlayout_hr_control.setChecked(userExtendOpen(setting.getHasMeasureHeart()));
			}

			@Override
			public void onInitSetting() {
				switchlayout_hr_control.initTitleAndToggle(getString(R.string.str_auto_hr), getString(R.string.str_auto_hr_tip), userExtendOpen(setting.getHasMeasureHeart()));
			}


	}

}

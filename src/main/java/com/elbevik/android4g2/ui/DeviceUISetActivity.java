package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.widget.ToastUtil;

public class DeviceUISetActivity extends ActivityBase {

    private View parent_light_seekbar;
    private ListView listview;
    private SeekBar light_seekbar;

    private ItemAdapter adapter;
    private String[] array;
    private String storeUISet;
    private LoginEntity mLoginEntity;
    private BluetoothDeviceSearchResult currDevice;
    private Handler mSendBleHandler;

    private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {

        @Override
        public void onResult(int flag, String msg, LoginEntity result) {
            if (flag == 0) {
                mLoginEntity = result;
            }
        }
    };

    private OnDeviceConnectListener deviceListener = new OnDeviceConnectListener() {

        @Override
        public void onConnect(int status, BluetoothDeviceSearchResult result) {
            currDevice = result;
            if (status == 0) {
                WatchEntity watch = getWatchEntity();
                array = watch.isCseriesForUISetting() ? 
                        getResources().getStringArray(R.array.c_array_device_ui) : getResources().getStringArray(R.array.s_array_device_ui);
                adapter = new ItemAdapter();
                listview.setAdapter(adapter);
                if (WatchUtils.supportWeather(currDevice.getRealType())) {
                    listview.setVisibility(View.VISIBLE);
                    parent_light_seekbar.setVisibility(View.GONE);
                } else if( WatchUtils.isE1HR(currDevice.getRealType())) {
                    listview.setVisibility(View.GONE);
                    parent_light_seekbar.setVisibility(View.VISIBLE);
                }
            } else {
                mSendBleHandler.removeMessages(0);
                mSendBleHandler.removeMessages(1);
                finish();
            }
        }
    };

    private WatchEntity getWatchEntity() {
        WatchEntity result = null;
        if (mLoginEntity != null && currDevice != null) {
            WatchEntity[] list = mLoginEntity.getWatch();
            if (list != null) {
                for (WatchEntity w : list) {
                    if (currDevice.compare(w.getType(), w.getUuid())) {
                        result = w;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ui);

        parent_light_seekbar = findViewById(R.id.parent_light_seekbar);
        listview = (ListView) findViewById(R.id.listview);
        light_seekbar = (SeekBar) findViewById(R.id.light_seekbar);
        light_seekbar.setMax(255);

        int lightSet = ShareData.getDeviceUILightSet(this);
        light_seekbar.setProgress(lightSet);

        storeUISet = ShareData.getDeviceUISet(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String oldUIStr = storeUISet;
                if (storeUISet.indexOf("" + position) != -1) {
                    storeUISet = storeUISet.replace("" + position, "");
                } else {
                    storeUISet += "" + position;
                }

                if (storeUISet.length() == 0) {// 至少有一个
                    storeUISet = oldUIStr;
                    ToastUtil.showToastRes(DeviceUISetActivity.this, R.string.tips_ui_set_last);
                    return;
                }

                mSendBleHandler.removeMessages(0);
                ShareData.setDeviceUISet(DeviceUISetActivity.this, storeUISet);
                adapter.notifyDataSetChanged();
                mSendBleHandler.sendEmptyMessageDelayed(0, 1500);
            }

        });
        light_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mSendBleHandler.removeMessages(1);
                    Message msg = mSendBleHandler.obtainMessage(1, progress, 0);
                    mSendBleHandler.sendMessageDelayed(msg, 1500);
                    ShareData.setDeviceUILightSet(DeviceUISetActivity.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSendBleHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 0){
                    // Each selected item index maps to its letter, unselected ones to a space
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < allDeviceText.length(); i++) {
                        if (storeUISet.indexOf("" + i) != -1) {
                            sb.append("" + allDeviceText.charAt(i));
                        } else {
                            sb.append(" ");
                        }
                    }
                    BluetoothLERequestProxy.userC1DeviceUISet(sb.toString(), new OnBleRequestCallback<Boolean>() {

                        @Override
                        public void onCallback(int code, Boolean result) {
                            if (code == 0 && result != null && result) {
                                tipWatchSetSuccess();
                            } else {
                                tipUnSyncToWatch();
                            }
                        }
                    });
                } else if(msg.what == 1) {
                    BluetoothLERequestProxy.userC1DeviceUILightSet(msg.arg1, new OnBleRequestCallback<Boolean>() {

                        @Override
                        public void onCallback(int code, Boolean result) {
                            if (code == 0 && result != null && result) {
                                tipWatchSetSuccess();
                            } else {
                                tipUnSyncToWatch();
                            }
                        }
                    });
                }
            }
            
        };

        InterfaceFactory.regLoginEntityListener(this, loginListener);
        BLEManagerProxy.getInstance().registerGlobalListener(deviceListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BLEManagerProxy.getInstance().removeGlobalListener(deviceListener);
    }

    private void tipWatchSetSuccess() {
        ToastUtil.showToast(context, R.drawable.icon_set_success, R.string.tips_setted);
    }

    private void tipUnSyncToWatch() {
        ToastUtil.showToast(context, R.drawable.icon_set_fail, R.string.tips_set_sync_watch_faild);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Object getItem(int position) {
            return array[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = LayoutInflater.from(DeviceUISetActivity.this).inflate(R.layout.layout_item_device_ui, null);
            TextView item_tv = (TextView) root.findViewById(R.id.item_tv);
            View select = root.findViewById(R.id.iv_select);

            item_tv.setText(array[position]);
            select.setVisibility(storeUISet.indexOf("" + position) != -1 ? View.VISIBLE : View.INVISIBLE);

            return root;
        }
    }

    private String allDeviceText = "ABCDEFGHIJ";
}

package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.entity.IntervalTimerEntity;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.widget.SwitchLayout;
import com.elbevik.android4g2.widget.SwitchView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LoopSettingActivity extends ActivityBase implements View.OnClickListener, SwitchView.OnSwitchClickListener, MultiItemTypeAdapter.OnItemClickListener, OnDeviceConnectListener {

    private static final String TAG = "LoopSettingActivity";
    private SwitchLayout sw_segment;
    private RelativeLayout rl_segment_times;
    private ImageView iv_add;
    private TextView tv_loop;
    private RecyclerView rv_segment;
    private CommonAdapter adapter;

    private List<IntervalTimerEntity> datas = new ArrayList<>();

    private WheelStringPickerDialog timeDialog = null;
    private List<String> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loop_setting);
        BLEManagerProxy.getInstance().registerGlobalListener(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BLEManagerProxy.getInstance().removeGlobalListener(this);
    }

    private void initView() {
        tvBtnRight.setText("Save");
        tvBtnRight.setBackground(null);
        sw_segment = findViewById(R.id.sw_segment);
        sw_segment.initTitleAndToggle("Segment", ShareData.hasOpenSegment(this));
        sw_segment.setOnSwitchClickListener(this);
        rl_segment_times = findViewById(R.id.rl_segment_times);
        rl_segment_times.setVisibility(sw_segment.isChecked() ? View.VISIBLE : View.GONE);
        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);

        tv_loop = findViewById(R.id.tv_loop);
        tv_loop.setOnClickListener(this);
        rv_segment = findViewById(R.id.rv_segment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_segment.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<IntervalTimerEntity>(this, R.layout.interval_timer_item, datas) {
            @Override
            protected void convert(ViewHolder holder, IntervalTimerEntity bean, int position) {
                String strPosition = position == 0 ? "st" : (position == 1 ? "nd" : position == 2 ? "rd" : "th");
                holder.setText(R.id.tv_position, String.valueOf(position + 1) + strPosition)
                        .setText(R.id.tv_loop_minus, String.valueOf(bean.getMinus()))
                        .setText(R.id.tv_loop_second, String.valueOf(bean.getSecond()));
                holder.setOnClickListener(R.id.tv_loop_minus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTimeListDialog((TextView) v, true, position, true);
                    }
                })
                        .setOnClickListener(R.id.tv_loop_second, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTimeListDialog((TextView) v, true, position, false);
                            }
                        });
            }
        };
        rv_segment.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    // Builds "loops,segmentCount,seconds1,seconds2,..." and sends it to the watch
    @Override
    protected void btnRightClick() {
        boolean isOpen = sw_segment.isChecked();
        StringBuilder sb = new StringBuilder();
        int perLongTime = 0;
        if(isOpen){
            if(datas.size() == 0){
                ToastUtil.showToast(this, "至少设置一段时间!");
                return;
            }
            sb.append(tv_loop.getText().toString());
            sb.append(",");
            sb.append(datas.size());
            sb.append(",");
            for (int i = 0; i < datas.size(); i++) {
                perLongTime = datas.get(i).getMinus() * 60 + datas.get(i).getSecond();
                if(perLongTime == 0){
                    ToastUtil.showToast(this, String.format(getString(R.string.str_time_format),""+(i+1)));
                    return;
                }
                if(i == 0){
                    sb.append(perLongTime);
                }else {
                    sb.append(",");
                    sb.append(perLongTime);
                }
            }
        }else {
            sb.append(tv_loop.getText().toString());
            sb.append(",");
            sb.append(1);
            sb.append(",");
            sb.append(1);
        }
        String dataSettings = sb.toString();
        Log.i(TAG, "dataSettings = " + dataSettings);
        BluetoothLERequestProxy.setIntervalTimer(callback, dataSettings);
    }


    private OnBleRequestCallback<Boolean> callback = new OnBleRequestCallback<Boolean>() {
        @Override
        public void onCallback(int code, Boolean result) {
            if(code == 0){
                tips();
            }else{
                tipSetToWatchFail();
            }
        }
    };

    private void tips(){
        ToastUtil.showToastRes(context, R.string.tips_setted);
    }

    private void tipSetToWatchFail() {
        ToastUtil.showToast(context, R.drawable.icon_set_fail, R.string.tips_set_faild);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                if(datas.size() == 20){
                    ToastUtil.showToast(this, "最多可以设置20段运动数据!");
                    return;
                }
                IntervalTimerEntity bean = new IntervalTimerEntity();
                bean.setMinus(1);bean.setSecond(0);
                datas.add(bean);
                adapter.notifyItemInserted(datas.size() - 1);
                break;
            case R.id.tv_loop:
                showTimeListDialog((TextView) v, false, -1, false);
                break;
        }
    }

    @Override
    public void onSwitch(SwitchView view, boolean isOpen) {
        rl_segment_times.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        showConfirmDialog(position);
        return true;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    private void showConfirmDialog(final int position) {
        ShowMsgDialog dialog = new ShowMsgDialog(this);
        dialog.setMsgText(getString(R.string.str_del_segment_tip));
        dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
            @Override
            public void onEnsure() {
                datas.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    private void showTimeListDialog(final TextView textView, final boolean isSegment, final int position, final boolean isMinus) {
        timeList.clear();
        int maxSize = isSegment ? 60 : 21;
        int startPos = isSegment ? 0 : 1;
        for (int i = startPos; i < maxSize; i++) {
            timeList.add(String.valueOf(i));
        }
        timeDialog = new WheelStringPickerDialog(this, timeList).setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {
            @Override
            public void OnSelected(String selValue) {
                textView.setText(selValue);
                if (position > -1) {
                    if (isMinus) {
                        datas.get(position).setMinus(Integer.parseInt(selValue));
                    } else {
                        datas.get(position).setSecond(Integer.parseInt(selValue));
                    }
                }
            }

            @Override
            public void OnCancel() {
            }
        });
        int defaultPos = timeList.indexOf(textView.getText().toString());
        timeDialog.setSelectedValue(timeList.get(defaultPos));
        timeDialog.show();
    }

    @Override
    public void onConnect(int i, BluetoothDeviceSearchResult bluetoothDeviceSearchResult) {

    }
}

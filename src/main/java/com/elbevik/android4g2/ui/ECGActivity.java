package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.protocol.action.entity.ECGData;
import com.zalvelio.sportwatch.ble.protocol.action.entity.ECGValueEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.widget.ECGView;

import java.util.List;

public class ECGActivity extends ActivityBase {
    private ECGView ecgview;
    private Button btn_add;
    private TextView tv_state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        ecgview = (ECGView) findViewById(R.id.ecgview);
        btn_add = (Button) findViewById(R.id.btn_add);
        tv_state = (TextView) findViewById(R.id.tv_state);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ecgview.addTime(System.currentTimeMillis());
            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ecgview.start();
                start();
            }
        });
        findViewById(R.id.btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ecgview.stop();
            }
        });
    }

    private void start(){
        if(isFinishing()){
            return;
        }
        BluetoothLERequestProxy.getECGData(new OnBleRequestCallback<ECGData>() {
            @Override
            public void onCallback(int ret, ECGData data) {
                if(ret==0){
                    tv_state.setText("心率： "+data.getHrValue()+",接触："+data.getSkinValue()+",心电个数："+data.getEcgMValue()+",强度："+data.getEcgQuality());
                    if(data.getEcgMValue()>0){
                        List<ECGValueEntity> ecgValueEntityList =  data.getEcgValueEntityList();
                        for(int j = 0 ; j < ecgValueEntityList.size(); j++){
                            ECGValueEntity entity = ecgValueEntityList.get(j);
                            if(j==0){
                                ecgview.addTime(System.currentTimeMillis());
                            }else{
                                ECGValueEntity preEntity = ecgValueEntityList.get(j-1);
                                ecgview.addTime(System.currentTimeMillis()+(entity.getTime()-preEntity.getTime()));
                            }
                        }
                    }
                }else{
                    // request failed, retry
                    start();
                }
            }
        });
    }
}

package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalvelio.sportwatch.ble.protocol.thirdPartDeviceAction.dafitData.DaFitData;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;

public class WatchViewSelectActivity extends ActivityBase implements CompoundButton.OnCheckedChangeListener {
	private CheckBox cbWatch1;
	private CheckBox cbWatch2;
	private CheckBox cbWatch3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_view_select);
        cbWatch1 = (CheckBox) findViewById(R.id.cb_watch1);
        cbWatch2 = (CheckBox) findViewById(R.id.cb_watch2);
        cbWatch3 = (CheckBox) findViewById(R.id.cb_watch3);
        cbWatch1.setOnCheckedChangeListener(this);
        cbWatch2.setOnCheckedChangeListener(this);
        cbWatch3.setOnCheckedChangeListener(this);
        int type = ShareData.getWatchViewTpye(this);
        if(type == 1) {
        	cbWatch1.setChecked(true);
        	cbWatch1.setEnabled(false);
        	cbWatch2.setChecked(false);
        	cbWatch2.setEnabled(true);
        	cbWatch3.setChecked(false);
        	cbWatch3.setEnabled(true);
        }else if(type == 2) {
        	cbWatch1.setChecked(false);
        	cbWatch1.setEnabled(true);
        	cbWatch2.setChecked(true);
        	cbWatch2.setEnabled(false);
        	cbWatch3.setChecked(false);
        	cbWatch3.setEnabled(true);
        }else {
        	cbWatch1.setChecked(false);
        	cbWatch1.setEnabled(true);
        	cbWatch2.setChecked(false);
        	cbWatch2.setEnabled(true);
        	cbWatch3.setChecked(true);
        	cbWatch3.setEnabled(false);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	switch (buttonView.getId()) {
		case R.id.cb_watch1:
			 if(isChecked) {
		        	cbWatch1.setChecked(true);
		        	cbWatch1.setEnabled(false);
		        	cbWatch2.setChecked(false);
		        	cbWatch2.setEnabled(true);
		        	cbWatch3.setChecked(false);
		        	cbWatch3.setEnabled(true);
					ShareData.setWatchViewType(this, 1);
					setWatchViewType(1);
			 }
			break;
		case R.id.cb_watch2:
			if(isChecked) {
	        	cbWatch1.setChecked(false);
	        	cbWatch1.setEnabled(true);
	        	cbWatch2.setChecked(true);
	        	cbWatch2.setEnabled(false);
	        	cbWatch3.setChecked(false);
	        	cbWatch3.setEnabled(true);
				ShareData.setWatchViewType(this, 2);
				setWatchViewType(2);
			 }
			break;
		case R.id.cb_watch3:
			if(isChecked) {
	        	cbWatch1.setChecked(false);
	        	cbWatch1.setEnabled(true);
	        	cbWatch2.setChecked(false);
	        	cbWatch2.setEnabled(true);
	        	cbWatch3.setChecked(true);
	        	cbWatch3.setEnabled(false);
	        	ShareData.setWatchViewType(this, 3);
				setWatchViewType(3);
			 }
			break;
		default:
			break;
		}
    }
    private void setWatchViewType(int type) {
    	DaFitData data = new DaFitData();
        data.setOperation("set_watch_view_type");
        BluetoothLERequestProxy.userSetDaFitAction(data);
	}
}

package com.elbevik.android4g2.ui.ext;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.widget.HorizontalPicker;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.Date;

public class WatchS3PointerTimeSetActivity extends Activity {
	private int mHour,mMin,mSecond;
	private HorizontalPicker picker_hour,picker_min,picker_second;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpointer_time);
        BLEManagerProxy.getInstance().registerGlobalListener(conn);
        LinearLayout select_layout = (LinearLayout) findViewById(R.id.select_layout);
    	picker_hour = (HorizontalPicker) findViewById(R.id.picker_hour);
    	picker_min = (HorizontalPicker) findViewById(R.id.picker_min);
    	picker_second = (HorizontalPicker) findViewById(R.id.picker_second);
    	try{
	    	String timeNow = BleUtils.getFormatter("hh-mm-ss").format(new Date());
	    	String timeScreen[] = timeNow.split("-");
	    	// "hh" yields 1..12, the hour picker covers 0..11
	    	mHour = Integer.parseInt(timeScreen[0]) % 12;
	    	mMin = Integer.parseInt(timeScreen[1]);
	    	mSecond = Integer.parseInt(timeScreen[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	LogPrinter.i("init mHour :"+mHour+" ,mMin :"+mMin+",mSecond :"+mSecond);
    	picker_hour.setValues(createList(0, 11));
    	picker_min.setValues(createList(0, 59));
    	picker_second.setValues(createList(0, 59));
    	picker_hour.setSelectedItem(mHour);
    	picker_min.setSelectedItem(mMin);
    	picker_second.setSelectedItem(mSecond);
    	picker_hour.setOnItemSelectedListener(new HorizontalPicker.OnItemSelected() {
			@Override
			public void onItemSelected(int index) {
				mHour = index;
			}
		});
    	picker_min.setOnItemSelectedListener(new HorizontalPicker.OnItemSelected() {
			@Override
			public void onItemSelected(int index) {
				mMin = index;
			}
		});
    	picker_second.setOnItemSelectedListener(new HorizontalPicker.OnItemSelected() {
			@Override
			public void onItemSelected(int index) {
				mSecond = index;
			}
		});
    	
        ((Button) findViewById(R.id.set)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTimes();
			}
		});
    }
    private void setTimes() {
    	LogPrinter.i("btn click mHour :"+mHour+" ,mMin :"+mMin+",mSecond :"+mSecond);
    	ToastUtil.showProgressDialog(WatchS3PointerTimeSetActivity.this);
    	BluetoothLERequestProxy.userSetTimeExt(mHour, mMin, mSecond, new OnBleRequestCallback<Boolean>() {
			@Override
			public void onCallback(int errorCode, Boolean data) {
				ToastUtil.hideProgressDialog(WatchS3PointerTimeSetActivity.this);
				if(errorCode == 0 && data) {
					callbackResult(-1);
				}else {
					callbackResult(0);
				}
			}
		});
	}
	private CharSequence[] createList(int start,int end) {
		CharSequence[] arr = new CharSequence[end-start+1];
		int j = 0;
		for(int i=start;i<=end;++i,++j) {
			arr[j] = ""+i;
		}
		return arr;
	}
	private void callbackResult(final int code) {
		this.setResult(code);
		this.finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(conn!=null){
			BLEManagerProxy.getInstance().removeGlobalListener(conn);
			conn = null;
		}
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode==KeyEvent.KEYCODE_BACK) {
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    private OnDeviceConnectListener conn = new OnDeviceConnectListener() {
		
		@Override
		public void onConnect(int state, BluetoothDeviceSearchResult device) {
			// -1: device disconnected
			if(state == -1) {
				callbackResult(0);
			}
		}
	};
}

package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.wheel.OnWheelScrollListener;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.NumericWheelAdapter;

import java.util.HashMap;
import java.util.Map;

public class WheelDatePickerDialog extends BaseWheelDialog {


	private WheelView monthWheelView;
	private WheelView dayWheelView;
	private WheelDatePickerDialogListener listener;
	private LinearLayout layout;
	private Map<Integer, NumericWheelAdapter> monthDaysMap;
	private NumericWheelAdapter adapter29;
	private NumericWheelAdapter adapter30;
	private NumericWheelAdapter adapter31;

	public WheelDatePickerDialog(final Context context) {
		super(context);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.layout_wheel_time, null);
		String day = ResourceUtil.getString(context,R.string.day);
		String month = ResourceUtil.getString(context,R.string.month);
		adapter29 = new NumericWheelAdapter(context, 1, 29, "%d"+day);
		adapter30 = new NumericWheelAdapter(context, 1, 30, "%d"+day);
		adapter31 = new NumericWheelAdapter(context, 1, 31, "%d"+day);
		monthDaysMap = new HashMap<Integer, NumericWheelAdapter>();
		monthDaysMap.put(1, adapter31);
		monthDaysMap.put(2, adapter29);
		monthDaysMap.put(3, adapter31);
		monthDaysMap.put(4, adapter30);
		monthDaysMap.put(5, adapter31);
		monthDaysMap.put(6, adapter30);
		monthDaysMap.put(7, adapter31);
		monthDaysMap.put(8, adapter31);
		monthDaysMap.put(9, adapter30);
		monthDaysMap.put(10, adapter31);
		monthDaysMap.put(11, adapter30);
		monthDaysMap.put(12, adapter31);
		monthWheelView = (WheelView) layout.findViewById(R.id.hour);
		NumericWheelAdapter adapter1 = new NumericWheelAdapter(context, 1, 12,"%d"+month);
		monthWheelView.setViewAdapter(adapter1);
		monthWheelView.setCyclic(true);
		monthWheelView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				int i = wheel.getCurrentItem() + 1;
				monthWheelViewChanged(i);
			}
		});
		dayWheelView = (WheelView) layout.findViewById(R.id.mins);
		dayWheelView.setViewAdapter(adapter31);
		dayWheelView.setCyclic(true);
		setEmptyWheel(layout, R.id.leftWheel);
		setEmptyWheel(layout, R.id.rightWheel);
		loadView(layout);
	}

	private void monthWheelViewChanged(int month) {
		if (monthDaysMap.containsKey(month))
			dayWheelView.setViewAdapter(monthDaysMap.get(month));

	}
	public WheelDatePickerDialog setListener(WheelDatePickerDialogListener listener) {
		this.listener = listener;
		return this;
	}
	public WheelDatePickerDialog setValue(int m, int d) {
		monthWheelView.setCurrentItem(m-1);
		monthWheelViewChanged(m);
		dayWheelView.setCurrentItem(d-1);
		return this;
	}
	@Override
	protected void cancelClick() {
		if(listener!=null){
			listener.OnCancel();
		}
	}

	@Override
	protected void submitClick() {
		if(listener!=null){
			int month = monthWheelView.getCurrentItem()+1;
			int dayOfmonth = dayWheelView.getCurrentItem()+1;
			if(month==2&&(dayOfmonth==30||dayOfmonth==31)){
				dayOfmonth=29;
			}
			if((month==4||month==6||month==9||month==11)&&(dayOfmonth==31)){
				dayOfmonth=30;
			}
			listener.OnSelected(month,dayOfmonth);
		}
	}

	public interface WheelDatePickerDialogListener{
		void OnCancel();
		void OnSelected(int m, int d);
	}
}

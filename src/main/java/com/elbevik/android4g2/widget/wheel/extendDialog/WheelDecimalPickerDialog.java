package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.NumericWheelAdapter;
import com.elbevik.android4g2.widget.wheel.adapters.SimpleWheelStringUnitAdapter;

public class WheelDecimalPickerDialog extends BaseWheelDialog {


	private WheelView intWheel;
	private WheelView unitWheel;
	private WheelView decimalWheel;
	private WheelDecimalPickerDialogListener listener;
	private LinearLayout layout;
	public WheelDecimalPickerDialog(final Context context, int intVaueLow, int intValueHigh, int decimalValueLow, int decimalValueHigh, String unit) {
		super(context);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) inflater.inflate(R.layout.layout_wheel_two_scroll_and_unit, null);
		intWheel = (WheelView) layout.findViewById(R.id.firstWheel);
		NumericWheelAdapter adapter1 = new NumericWheelAdapter(context, intVaueLow, intValueHigh);
		intWheel.setViewAdapter(adapter1);
		decimalWheel = (WheelView) layout.findViewById(R.id.secondWheel);
		NumericWheelAdapter adapterDecimal = new NumericWheelAdapter(context, decimalValueLow, decimalValueHigh,".%d");
		decimalWheel.setViewAdapter(adapterDecimal);
		unitWheel = (WheelView) layout.findViewById(R.id.unitWheel);
		SimpleWheelStringUnitAdapter adapter2 = new SimpleWheelStringUnitAdapter(context, unit);
		adapter2.setTextSize(24);
		unitWheel.setViewAdapter(adapter2);
		unitWheel.setEnabled(false);
		setEmptyWheel(layout, R.id.leftWheel);
		setEmptyWheel(layout, R.id.rightWheel);
		loadView(layout);
	}

	public WheelDecimalPickerDialog setListener(WheelDecimalPickerDialogListener listener) {
		this.listener = listener;
		return this;
	}
	public WheelDecimalPickerDialog setValue(double value) {
		unitWheel.setCurrentItem(2);
		intWheel.setCurrentItem((int)((value*10)/10));
		decimalWheel.setCurrentItem((int)((value*10)%10));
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
			listener.OnSelected(intWheel.getCurrentItem()*1.0+decimalWheel.getCurrentItem()/10.0);
		}
	}

	public interface WheelDecimalPickerDialogListener{
		void OnCancel();
		void OnSelected(double value);
	}
}

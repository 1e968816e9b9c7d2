package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.NumericWheelAdapter;

public class WheelTimePickerDialog extends BaseWheelDialog {

	private WheelTimePickerDialogListener listener;

	private LinearLayout layout;
	private WheelView hours;
	private WheelView mins;

	public WheelTimePickerDialog(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) mInflater.inflate(R.layout.layout_wheel_time,
				null);

		hours = (WheelView) layout.findViewById(R.id.hour);
		hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
		hours.setCyclic(true);
		mins = (WheelView) layout.findViewById(R.id.mins);
		mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		mins.setCyclic(true);

		setEmptyWheel(layout, R.id.leftWheel);
		setEmptyWheel(layout, R.id.rightWheel);

		loadView(layout);
	}

	public interface WheelTimePickerDialogListener {
		void OnSelected(int hour, int minute);

		void OnCancel();
	}

	public WheelTimePickerDialog setListener(
			WheelTimePickerDialogListener listener) {
		this.listener = listener;
		return this;
	}

	public WheelTimePickerDialog setValue(int currHour, int currMin) {
		hours.setCurrentItem(currHour);
		mins.setCurrentItem(currMin);
		return this;
	}

	@Override
	protected void cancelClick() {
		if (listener != null) {
			listener.OnCancel();
		}
	}

	@Override
	protected void submitClick() {
		if (listener != null) {
			listener.OnSelected(hours.getCurrentItem(), mins.getCurrentItem());
		}
	}
}

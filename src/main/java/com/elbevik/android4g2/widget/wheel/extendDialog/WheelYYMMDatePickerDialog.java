package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.wheel.OnWheelScrollListener;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.NumericWheelAdapter;

/**
 * 年月选择
 */
public class WheelYYMMDatePickerDialog extends BaseWheelDialog {

	private WheelDatePickerDialogListener listener ;
	private LinearLayout layout;
	private WheelView	yearWheelView;

	private WheelView	monthWheelView;
	private NumericWheelAdapter	adapterYear;
	private NumericWheelAdapter	adapterMonth;
	private int					firstYear	= 0;

	public WheelYYMMDatePickerDialog(Context context) {
		super(context);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (LinearLayout) mInflater.inflate(R.layout.layout_wheel_time,
				null);

		String year = ResourceUtil.getString(context, R.string.year);
		String month = ResourceUtil.getString(context, R.string.month);

		firstYear = DateUtils.getCurrYear() - 5;
		adapterYear = new NumericWheelAdapter(
				context, firstYear, DateUtils.getCurrYear(), "%d" +year);
		adapterMonth = new NumericWheelAdapter(
				context, 1, 12, "%d"+month);

		yearWheelView = (WheelView) layout.findViewById(R.id.hour);
		yearWheelView.setViewAdapter(adapterYear);
		yearWheelView.setCyclic(true);
		yearWheelView.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
			}
		});

		monthWheelView = (WheelView) layout.findViewById(R.id.mins);
		monthWheelView.setViewAdapter(adapterMonth);
		monthWheelView.setCyclic(true);

		setEmptyWheel(layout, R.id.leftWheel);
		setEmptyWheel(layout, R.id.rightWheel);

		loadView(layout);
	}

	public interface WheelDatePickerDialogListener {
		void OnSelected(int year, int month);

		void OnCancel();
	}

	public WheelYYMMDatePickerDialog setListener(
			WheelDatePickerDialogListener listener) {
		this.listener = listener;
		return this;
	}

	public WheelYYMMDatePickerDialog setValue(int year, int month) {
		yearWheelView.setCurrentItem(Math.abs(year - firstYear));
		monthWheelView.setCurrentItem(month - 1);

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
			int year = yearWheelView.getCurrentItem();
			int month = monthWheelView.getCurrentItem() + 1;
			listener.OnSelected(firstYear + year, month);
		}
	}
}

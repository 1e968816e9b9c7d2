package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;

import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.SimpleWheelFloatAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelFloatPickerDialog extends BaseWheelDialog {

	private WheelFloatPickerDialogListener listener;

	public WheelFloatPickerDialog(Context context) {
		super(context);

		dataSource.add(0.5f);
		dataSource.add(1.0f);
		dataSource.add(2.0f);
		dataSource.add(5.0f);

		wheelView = new WheelView(context);
		adapter = new SimpleWheelFloatAdapter(context, dataSource, "");

		wheelView.setMinimumHeight(200);
		wheelView.setVisibleItems(5);

		wheelView.setViewAdapter(adapter);
		loadView(wheelView);
	}

	public interface WheelFloatPickerDialogListener {
		void OnSelected(float value);

		void OnCancel();
	}

	public WheelFloatPickerDialog setListener(
			WheelFloatPickerDialogListener listener) {
		this.listener = listener;
		return this;
	}

	/** 指定选中项 */
	public WheelFloatPickerDialog setSelectedValue(float value) {
		int selectIndex = 0;

		for (int i = 0; i < dataSource.size(); i++) {
			if (value == dataSource.get(i)) {
				selectIndex = i;
				break;
			}
		}

		wheelView.setCurrentItem(selectIndex);

		return this;
	}

	private List<Float> dataSource = new ArrayList<Float>();
	private WheelView wheelView;
	private SimpleWheelFloatAdapter adapter;

	@Override
	protected void cancelClick() {
		if (listener != null) {
			listener.OnCancel();
		}
	}

	@Override
	protected void submitClick() {
		if (listener != null) {
			listener.OnSelected(dataSource.get(wheelView.getCurrentItem()));
		}
	}
}

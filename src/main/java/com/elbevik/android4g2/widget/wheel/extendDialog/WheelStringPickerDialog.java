package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;

import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.SimpleWheelStringAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelStringPickerDialog extends BaseWheelDialog {

	private WheelStringPickerDialogListener listener;

	public WheelStringPickerDialog(Context context, List<String> dataSource) {
		super(context);

		this.dataSource.addAll(dataSource);

		wheelView = new WheelView(context);
		adapter = new SimpleWheelStringAdapter(context, this.dataSource, "");

		wheelView.setMinimumHeight(200);
		wheelView.setVisibleItems(5);

		wheelView.setViewAdapter(adapter);
		loadView(wheelView);
	}

	public interface WheelStringPickerDialogListener {
		void OnSelected(String value);

		void OnCancel();
	}

	public WheelStringPickerDialog setListener(
			WheelStringPickerDialogListener listener) {
		this.listener = listener;
		return this;
	}

	/** 指定选中项 */
	public WheelStringPickerDialog setSelectedValue(String value) {
		int selectIndex = 0;

		for (int i = 0; i < dataSource.size(); i++) {
			if (value.equals(dataSource.get(i))) {
				selectIndex = i;
				break;
			}
		}

		wheelView.setCurrentItem(selectIndex);
		
		return this;
	}
	
	private List<String> dataSource = new ArrayList<String>();
	private WheelView wheelView;
	private SimpleWheelStringAdapter adapter;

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

package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;

import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.SimpleWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelNumberPickerDialog extends BaseWheelDialog {
	
	protected	WheelNumberPickerDialogListener		listener ;
	protected	WheelView	wheelView ;
	protected	List<Integer> dataSource ;
	private		SimpleWheelTextAdapter		adapter ;
	private		String	units;

	public WheelNumberPickerDialog(Context context,
			int startNum, int endNum, String units) {
		super(context);

		this.units = units;

		dataSource = new ArrayList<Integer>();
		int i = startNum;
		while (i < endNum) {
			dataSource.add(i++);
		}

		wheelView = new WheelView(context);
		adapter = new SimpleWheelTextAdapter(context, dataSource, " " + this.units);

		wheelView.setMinimumHeight(200);
		wheelView.setVisibleItems(5);

		wheelView.setViewAdapter(adapter);
		loadView(wheelView);
	}
	
	public static interface WheelNumberPickerDialogListener {
		public void OnSelected(int value) ;
		public void OnCancel() ;
	}
	
	/** 设置回调 */
	public WheelNumberPickerDialog setListener(WheelNumberPickerDialogListener listener) {
		this.listener = listener ;
		return this ;
	}
	
	/** 指定选中项 */
	public WheelNumberPickerDialog setSelectedIndex(int index) {
		wheelView.setCurrentItem(index);
		return this ;
	}
	
	/** 指定选中项 */
	public WheelNumberPickerDialog setSelectedValue(int value) {
		wheelView.setCurrentItem(dataSource.indexOf(value)) ;
		return this ;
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
			listener.OnSelected(dataSource.get(wheelView.getCurrentItem()));
		}
	}
}

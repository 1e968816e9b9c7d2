package com.elbevik.android4g2.widget.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevik.android4g2.R;

public class SimpleWheelStringUnitAdapter extends AbstractWheelTextAdapter {
	private String units;

	public SimpleWheelStringUnitAdapter(Context context, String units) {
		super(context, R.layout.temp_simple_text, 0);
		this.units = units;
	}
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		TextView tv = (TextView) view.findViewById(R.id.tempValue);
		configureTextView(tv);
		tv.setText(getItemText(index));
		return view;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return index == 2 ? units : "";
	}

	@Override
	public int getItemsCount() {
		return 5;
	}
}

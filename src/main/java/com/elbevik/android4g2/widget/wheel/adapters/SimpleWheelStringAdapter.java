package com.elbevik.android4g2.widget.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevik.android4g2.R;

import java.util.List;

public class SimpleWheelStringAdapter extends AbstractWheelTextAdapter {
	private List<String> list;
	private String units;

	public SimpleWheelStringAdapter(Context context, List<String> list, String units) {
		super(context, R.layout.temp_simple_text, 0);
		this.list = list;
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
	public int getItemsCount() {
		return list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return list.get(index) + units;
	}
}

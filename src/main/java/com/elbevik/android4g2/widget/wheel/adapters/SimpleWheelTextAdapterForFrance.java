package com.elbevik.android4g2.widget.wheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DataUtils;

import java.util.List;

public class SimpleWheelTextAdapterForFrance extends AbstractWheelTextAdapter {
	List<Integer> list;
	String units;

	public SimpleWheelTextAdapterForFrance(Context context, List<Integer> list, String units) {
		super(context, R.layout.temp_simple_text, 0);
		this.list = list;
		this.units = units;
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, cachedView, parent);
		TextView tv = (TextView) view.findViewById(R.id.tempValue);
		configureTextView(tv);
		String min = String.valueOf(3600/getItemInt(index) / 60)+"'";
		String sec = String.valueOf(3600/getItemInt(index) % 60)+"\"";
		tv.setText(min+sec);
		return view;
	}

	@Override
	public int getItemsCount() {
		return list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return DataUtils.secConvertMinString(list.get(index));
	}
	protected int getItemInt(int index) {
		return list.get(index);
	}
}

package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.listviews.entities.WatchDataHolder;
import com.elbevik.android4g2.widget.HorStepView;

import java.util.List;

public class DataCenterGSeriseStepListViewAdapter extends BaseAdapter {

	private Context context;
	private List<WatchDataHolder<StepCount>> items;
	private int maxStep;

	public DataCenterGSeriseStepListViewAdapter(Context context,
			List<WatchDataHolder<StepCount>> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public void clear() {
		items.clear();
	}

	public void setMaxStep(int maxStep) {
		this.maxStep = maxStep;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(
					R.layout.fragment_datacenter_g_step_listitem, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView
					.findViewById(R.id.fragment_datacenter_listitem_tv_date);
			holder.step = (TextView) convertView
					.findViewById(R.id.fragment_datacenter_listitem_tv_step);
			holder.progressView = (HorStepView) convertView
					.findViewById(R.id.fragment_datacenter_listitem_progress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WatchDataHolder<StepCount> stepHolder = items.get(position);
		StepCount step = stepHolder.getData();
		holder.date.setText(step.getDay().substring(4));
		int totalStep = 0;
		try {
			if (step != null) {
				totalStep = Integer.parseInt(step.getTotalStep());
			}
		} catch (Exception e) {
		}
		holder.step.setText("" + totalStep);
		holder.progressView.setMaxStep(maxStep, totalStep,
				stepHolder.hasAnim());

		return convertView;
	}

	private class ViewHolder {
		TextView date;
		TextView step;
		HorStepView progressView;
	}

}

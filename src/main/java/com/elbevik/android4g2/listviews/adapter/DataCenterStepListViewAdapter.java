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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataCenterStepListViewAdapter extends BaseAdapter {

	private Context context;
	private List<WatchDataHolder<StepCount>> items;
	private SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
	private String dayStr;
	private SimpleDateFormat mdformat;

	public DataCenterStepListViewAdapter(Context context,
			List<WatchDataHolder<StepCount>> items) {
		this.context = context;
		this.items = items;
		dayStr = context.getString(R.string.day_format);
		mdformat = new SimpleDateFormat("dd");
	}

	public int getCount() {
		return items.size();
	}

	public void clear() {
		items.clear();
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
					R.layout.fragment_datacenter_step_listitem, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView
					.findViewById(R.id.item_step_tv_date);
			holder.step = (TextView) convertView
					.findViewById(R.id.item_step_tv_steps);
			holder.usermin = (TextView) convertView
					.findViewById(R.id.item_step_tv_time);
			holder.progressView = (HorStepView) convertView
					.findViewById(R.id.item_step_progress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WatchDataHolder<StepCount> stepHolder = items.get(position);
		StepCount step = stepHolder.getData();
		String str = "";
		String date = step.getDay();

		try {
			Date day = format.parse(date);
			str = mdformat.format(day);
		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.usermin.setText(getUseTime(step.getTotalMinute()));

		holder.date.setText(String.format(dayStr, str));
		int totalStep = 0;
		int goal = 0;
		try {
			if (step != null) {
				totalStep = Integer.parseInt(step.getTotalStep());
				goal = Integer.parseInt(step.getSportGoal());
			}
		} catch (Exception e) {
		}
		holder.step.setText("" + totalStep);
		if (goal == 0) {
			holder.progressView.setMaxStep(100, 100, stepHolder.hasAnim());
		} else {
			holder.progressView.setMaxStep(goal, totalStep, stepHolder.hasAnim());
		}

		return convertView;
	}

	private String getUseTime(String recordTime) {
		StringBuffer sb = new StringBuffer();
		int sum = 0;
		try {
			sum = Integer.parseInt(recordTime);
			int minute = sum / 60;
			int second = sum % 60;
			sb.append(minute < 10 ? ("0" + minute) : minute).append(":")
					.append(second < 10 ? ("0" + second) : second)
					.append(":00");
		} catch (Exception e) {
			e.printStackTrace();
			return "00:00:00";
		}
		return sb.toString();
	}

	private class ViewHolder {
		TextView date;
		TextView step;
		TextView usermin;
		HorStepView progressView;
	}

}

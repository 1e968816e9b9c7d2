package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;

import java.util.List;

/** the month's interval-timer sessions: day and start time, average and highest heart rate */
public class DataCenterIntervalTimerListViewAdapter extends BaseAdapter {

	private Context context;
	private List<IntervalTimerInfo> items;

	public DataCenterIntervalTimerListViewAdapter(Context context, List<IntervalTimerInfo> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_hr_list, null);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_avg = (TextView) convertView.findViewById(R.id.tv_avg);
			holder.tv_max = (TextView) convertView.findViewById(R.id.tv_max);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IntervalTimerInfo item = items.get(position);
		holder.tv_date.setText(formatTime(item.getTime()));
		holder.tv_avg.setText("" + item.getAvgHeart());
		holder.tv_max.setText("" + item.getMaxHeart());
		return convertView;
	}

	/** "yyMMddHHmm" as "dd HH:mm" */
	private String formatTime(String time) {
		if (time == null || time.length() < 10) {
			return time == null ? "" : time;
		}
		return time.substring(4, 6) + " " + time.substring(6, 8) + ":" + time.substring(8, 10);
	}

	private class ViewHolder {
		TextView tv_date;
		TextView tv_avg;
		TextView tv_max;
	}
}

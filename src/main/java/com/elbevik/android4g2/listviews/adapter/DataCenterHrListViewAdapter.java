package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.sync.BPMCount;

import java.util.List;

public class DataCenterHrListViewAdapter extends BaseAdapter {

	private Context context;
	private List<BPMCount> items;

	public DataCenterHrListViewAdapter(Context context, List<BPMCount> items) {
		this.context = context;
		this.items = items;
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
					R.layout.layout_item_hr_list, null);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.tv_avg = (TextView) convertView
					.findViewById(R.id.tv_avg);
			holder.tv_max = (TextView) convertView
					.findViewById(R.id.tv_max);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BPMCount item = items.get(position);
		holder.tv_date.setText(item.getDay().substring(4));
		int avg = 0;
		int max = 0;
		if (item != null) {
			try {
				avg = Integer.parseInt(item.getAvgBpm());
			} catch (Exception e) {
			}
			try {
				max = Integer.parseInt(item.getMaxBpm());
			} catch (Exception e) {
			}
		}
		holder.tv_avg.setText("" + avg);
		holder.tv_max.setText("" + max);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_date;
		TextView tv_avg;
		TextView tv_max;
	}

}

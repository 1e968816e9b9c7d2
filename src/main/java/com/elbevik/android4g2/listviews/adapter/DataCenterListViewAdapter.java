package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.listviews.entities.WatchDataHolder;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.HorStepView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DataCenterListViewAdapter extends BaseAdapter {

	private SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm");
	private Context context;
	private List<WatchDataHolder<GpsLocus>> datas;
	private SimpleDateFormat mdformat;

	public DataCenterListViewAdapter(Context context, List<WatchDataHolder<GpsLocus>> datas) {
		this.context = context;
		this.datas = datas;
		mdformat = new SimpleDateFormat(ResourceUtil.getString(context,R.string.month_day));
	}

	public int getCount() {
		return datas.size();
	}

	public void clear() {
		datas.clear();
	}

	public Object getItem(int position) {
		return datas.get(position);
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
					R.layout.fragment_datacenter_listitem, null);
			holder = new ViewHolder();
			holder.date = (TextView) convertView
					.findViewById(R.id.fragment_datacenter_listitem_tv_date);
			holder.useTime = (TextView) convertView
					.findViewById(R.id.fragment_datacenter_listitem_tv_time);
			holder.distance = (TextView) convertView
					.findViewById(R.id.fragment_datacenter_listitem_tv_distance);
			holder.img_arrow = (ImageView) convertView
					.findViewById(R.id.img_arrow);
			holder.target_progress = (HorStepView) convertView
					.findViewById(R.id.target_progress);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WatchDataHolder<GpsLocus> dataHolder = datas.get(position);
		GpsLocus locus = dataHolder.getData();
		String date = "";
		try {
			Date startTime = format.parse(locus.getStartTime());
			date = mdformat.format(startTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.date.setText(date);
		String _totalSecond = locus.getTotalSecond();// 运动时间（转成时分秒）
		holder.useTime.setText(getUseTime(_totalSecond));
		int totalMetre = 0;
		int goal = 0;
		try {
			totalMetre = Integer.parseInt(locus.getTotalMetre());
			goal = Integer.parseInt(locus.getSportGoal());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int per = (goal==0)? 100:Math.min(totalMetre * 100 / goal, 100);

		holder.distance.setText(""
				+ NumberUtils.formatKeepTwoNumber(totalMetre / 1000f));
		holder.target_progress.setMaxStep(100, per, dataHolder.hasAnim());
		holder.img_arrow.getDrawable().setAlpha(255);
		return convertView;
	}

	private String getUseTime(String recordTime) {
		StringBuffer sb = new StringBuffer();
		int sum = 0;
		try {
			sum = Integer.parseInt(recordTime);
			int hour = sum / 3600;
			int minute = sum / 60 % 60;
			int second = sum % 60;
			sb.append(hour < 10 ? ("0" + hour) : hour).append(":")
					.append(minute < 10 ? ("0" + minute) : minute).append(":")
					.append(second < 10 ? ("0" + second) : second);
		} catch (Exception e) {
			e.printStackTrace();
			return "00:00:00";
		}
		return sb.toString();
	}

	private class ViewHolder {
		TextView date;
		TextView useTime;
		TextView distance;
		ImageView img_arrow;
		HorStepView target_progress;
	}

}

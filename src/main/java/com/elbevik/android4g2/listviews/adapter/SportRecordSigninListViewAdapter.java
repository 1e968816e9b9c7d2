package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.map.GpsCheckinData;

import java.util.List;

public class SportRecordSigninListViewAdapter extends BaseAdapter {

	private Context context;
	private List<GpsCheckinData> items;

	public SportRecordSigninListViewAdapter(Context context,List<GpsCheckinData> items) {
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
			LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.fragment_sport_detail_signin_listview_item, null);
			holder = new ViewHolder();
			holder.layout_sign_number = (LinearLayout) convertView.findViewById(R.id.layout_sign_number);
			holder.cylinderNumber = (TextView) convertView.findViewById(R.id.fragment_sport_detail_signin_listview_item_cylineder_number);
			holder.distance = (TextView) convertView.findViewById(R.id.fragment_sport_detail_signin_listview_item_distance);
			holder.signinTime = (TextView) convertView.findViewById(R.id.fragment_sport_detail_signin_listview_item_signin_time);
			holder.spendTime = (TextView) convertView.findViewById(R.id.fragment_sport_detail_signin_listview_item_spend_time);
			holder.paceSpeed = (TextView) convertView.findViewById(R.id.fragment_sport_detail_signin_listview_item_pace_speed);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GpsCheckinData data = items.get(position);
		holder.layout_sign_number.setGravity(Gravity.CENTER);
		
		if(position==0){
			holder.cylinderNumber.setText(data.index);
			holder.cylinderNumber.setTextColor(Color.WHITE);
			holder.layout_sign_number.setBackgroundResource(R.drawable.ic_start);
		}else if(position==(getCount()-1)){
			holder.cylinderNumber.setText(data.index);
			holder.cylinderNumber.setTextColor(Color.WHITE);
			holder.layout_sign_number.setBackgroundResource(R.drawable.ic_end);
			
		}else{
			holder.cylinderNumber.setText(data.index);
			holder.cylinderNumber.setTextColor(Color.rgb(56, 96, 135));
			holder.layout_sign_number.setBackgroundResource(R.drawable.icon_white);
			
		}
		
		holder.distance.setText(data.distance);
		holder.signinTime.setText(data.checkinTime);
		holder.spendTime.setText(data.seconds);
		holder.paceSpeed.setText(data.pace);

		return convertView;
	}

	private class ViewHolder {
		TextView cylinderNumber;
		TextView distance;
		TextView signinTime;
		TextView spendTime;
		TextView paceSpeed;
		LinearLayout layout_sign_number;
	}

}

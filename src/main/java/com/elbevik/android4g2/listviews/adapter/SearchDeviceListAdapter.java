package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.elbevik.android4g2.R;

import java.util.List;

public class SearchDeviceListAdapter extends BaseAdapter{
	
	private Context context;
	private List<BluetoothDeviceSearchResult> items;
	
	public SearchDeviceListAdapter(Context context, List<BluetoothDeviceSearchResult> items){
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}
	
	public void clear() {
		items.clear();
	}
	
	public void addDevice(BluetoothDeviceSearchResult device){
		if (!items.contains(device)) {
			items.add(device);
		}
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
			convertView = inflator.inflate(R.layout.dialog_search_device_item,null);
			holder = new ViewHolder();
			holder.deviceAddress = (TextView) convertView.findViewById(R.id.dialog_search_device_item_address);
	        holder.deviceName =  (TextView) convertView.findViewById(R.id.dialog_search_device_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BluetoothDeviceSearchResult device = items.get(position);
		String name = device.getName();
		if (name != null && name.length() > 0) {
			String userCode = "";
			String finalStr = "";
			try {
				name.substring(0, name.indexOf("_"));
				userCode = name.substring(name.indexOf("_"));
			} catch (Exception e) {
				e.printStackTrace();
				userCode = "_EZON";
			}
			boolean isFinal = name.contains("EZ918");
			if (isFinal) {
				finalStr = "FINAL";
				name = finalStr + userCode;
				holder.deviceName.setText(name);
			}else{
				holder.deviceName.setText(name);
			}
		} else {
			holder.deviceName.setText(R.string.unknown_device);
		}
		holder.deviceAddress.setText(device.getDevice().getAddress());
		return convertView;
	}

	private class ViewHolder{
		TextView deviceName;
		TextView deviceAddress;
	}

}

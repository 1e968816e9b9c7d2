package com.elbevik.android4g2.listviews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.InputDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.List;

public class MyDevicesListViewAdapter extends BaseAdapter {
	
	private Context context;
	private List<WatchEntity> items;
	private MyDevicesActivity fragment;
	
	public MyDevicesListViewAdapter(Context context,List<WatchEntity> items, MyDevicesActivity fragment){
		this.context = context;
		this.items = items;
		this.fragment = fragment;
	}
	
	public int getCount() {
		return items.size();
	}
	
	public void clear() {
		items.clear();
	}
	
	public void addDevice(WatchEntity watch){
		if (!items.contains(watch)) {
			items.add(watch);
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
			convertView = inflator.inflate(R.layout.activity_mydevices_item,null);
			holder = new ViewHolder();
			holder.deviceName = (TextView) convertView.findViewById(R.id.fragment_mydevices_item_tv_name);
			holder.deviceUuid = (TextView) convertView.findViewById(R.id.tv_device_uuid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		WatchEntity device = items.get(position);
		String name = device.getShowName();
		if (name != null && name.length() > 0) {
			holder.deviceName.setText(name);
		} else {
			holder.deviceName.setText(R.string.unknown_device);
		}
		
		holder.deviceName.setTextColor(Color.WHITE);
		
		String uuid = getConnectWatchUUid();
		if(!TextUtils.isEmpty(uuid) && uuid.equals(device.getUuid())){
			holder.deviceName.setTextColor(Color.GREEN);
		}
		
		holder.deviceUuid.setText("ID："+device.getUuid());
		addListener(this,convertView, device);
		return convertView;
	}
	
	private String getConnectWatchUUid() {
		BluetoothDeviceSearchResult result = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
        if(result!=null && BLEManagerProxy.getInstance().isChannelWriteEnable()){
            if(WatchUtils.isDaFit(result)){
               return result.getDevice().getAddress().replace(":", "").toUpperCase();
            }else{
               return result.getName().substring(result.getName().indexOf("_")+1);
            }
        }else{
			return null;
        }
	}

	public void addListener(MyDevicesListViewAdapter adapter,View view, final WatchEntity watch) {
		view.findViewById(R.id.fragment_mydevices_item_btn_edit).setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				showInputDialog(R.string.update_watch, R.string.hint_update_watch, watch.getDetail(), new InputDialog.OnInputCompleteListener() {
					
					public void onInputComplete(String input) {
						fragment.renameWatch(watch, input);
					}
				});
			}
		});

		view.findViewById(R.id.fragment_mydevices_item_btn_delete).setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				showDelDialog(watch.getDetail(), new ShowMsgDialog.OnEnsureListener() {
					
					public void onEnsure() {
						fragment.deleteWatch(watch);
						
					}
				});
			}
		});
	}
	
	/**
	 * 
	 * @param titleId 标题
	 * @param hintId 提示
	 * @param content 编辑内容
	 * @param listener
	 */
	private void showInputDialog(int titleId, int hintId, String content, InputDialog.OnInputCompleteListener listener) {
		InputDialog dialog = new InputDialog(context);
		dialog.setInputDialogTitle(ResourceUtil.getString(context, titleId));
		dialog.setInputHint(ResourceUtil.getString(context, hintId));
		dialog.setInputText(content);
		dialog.setInputLimit(4, 16);
		dialog.setOnInputCompleteListener(listener);
		dialog.show();
	}
	
	private void showDelDialog(String name, ShowMsgDialog.OnEnsureListener listener) {
		ShowMsgDialog dialog = new ShowMsgDialog(context);
		dialog.setMsgText(String.format(ResourceUtil.getString(context, R.string.msg_del_watch),name));
		dialog.setOnEnsureListener(listener);
		dialog.show();
	}

	private class ViewHolder{
		TextView deviceName;
		TextView deviceUuid;
	}

}

package com.elbevik.android4g2.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnCheckingNewVersionListener;
import com.zalvelio.sportwatch.http.OnNewVersionNotifyListener;
import com.zalvelio.sportwatch.util.AppUtils;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.Log.LogUtil;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.db.test.ActionTestActivity;
import com.elbevik.android4g2.dialog.InputDialog;
import com.elbevik.android4g2.util.DebugUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于-activity
 */
public class AboutActivity extends ActivityBase implements AdapterView.OnItemClickListener,View.OnClickListener {

	private ItemAdapter adapter;
	private ListView listView;
	private LinearLayout parent_ll;
	private DataHolder versionHolder;

	private OnNewVersionNotifyListener versionNotifyListener = new OnNewVersionNotifyListener() {

		@Override
		public void onNewVersion(boolean hasNewVersion) {
			if (versionHolder != null && adapter != null) {
				versionHolder.hasNewVersion = hasNewVersion;
				adapter.notifyDataSetChanged();
			}
		}
	};
	
	private List<DataHolder> datas = new ArrayList<AboutActivity.DataHolder>(4);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		listView = (ListView) findViewById(R.id.fragment_about_listview);
		listView.setSelector(R.color.tran);
		parent_ll=(LinearLayout)findViewById(R.id.parent_ll);
		parent_ll.setOnClickListener(this);
		String[] array = getResources().getStringArray(R.array.about_listview_items);
		String version = AppUtils.getVersion(getBaseContext());
		for (String item : array) {
			if (item.equals(getString(R.string.check_version))) {
				versionHolder = new DataHolder();
				versionHolder.title = InterfaceFactory.isOnline() ? item : getString(R.string.curr_version)+"*";
				versionHolder.tips = "V"+version;
				datas.add(versionHolder);
			}else {
				if (InterfaceFactory.isOnline()) {
					newDataHolder(item);
				}
			}
		}
		if (DebugUtils.isOpenInterfaceTestDebug()) {
			newDataHolder("ActionTestActivity");
			newDataHolder("TestActivity");
		}
		adapter = new ItemAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		InterfaceFactory.addOnNewVersionNotifyListener(versionNotifyListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		InterfaceFactory.removeOnNewVersionNotifyListener(versionNotifyListener);
	}
	
	private void newDataHolder(String title) {
		DataHolder dh = new DataHolder();
		dh.title = title;
		datas.add(dh);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!InterfaceFactory.isOnline()) {
			position++; // offline there is no website row
		}
		switch (position) {
		case 0: { // official website
			WebLoadActivity.show(this, "http://www.vendor.example");
			break;
		}
		case 1: { // check version

			if(!InterfaceFactory.isOnline()) {
				return;
			}
			InterfaceFactory.versionCheck(this,true, new OnCheckingNewVersionListener() {
				@Override
				public void onCheckStart() {
					ToastUtil.showProgressDialog(AboutActivity.this);
				}

				@Override
				public void onCheckEnd(boolean haveNewVersion) {
					ToastUtil.hideProgressDialog(AboutActivity.this);
				}
			});
			break;
		}
		case 2: {
			if (DebugUtils.isOpenInterfaceTestDebug()) {
				startActivity(new Intent(context, ActionTestActivity.class));
			}
			break;
		}
			
		case 3: {
			startInstall();
			break;
		}
		}
	}

	public void startInstall(){
		Uri apkUri;
		File file = new File(ConstantValue.DIR_APK_CACHES + File.separator + "EzonSport.apk");
		Intent install = new Intent(Intent.ACTION_VIEW);
		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.N){
			apkUri = FileProvider.getUriForFile(this,getPackageName()+".fileProvider", file);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else{
			apkUri = Uri.fromFile(file);
		}
		install.setDataAndType(apkUri, "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(install);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getBaseContext()).inflate(R.layout.activity_about_listview_item, null);
				holder.init(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			DataHolder item = datas.get(position);
			holder.title.setText(item.title);
			holder.versionTips.setVisibility(item.hasNewVersion ? View.VISIBLE : View.GONE);
			holder.versionName.setText(item.tips);
			return view;
		}
	}

	private class ViewHolder {

		TextView title;
		TextView versionTips;
		TextView versionName;

		private void init(View view) {
			title = (TextView) view.findViewById(R.id.fragment_about_listview_item_tv_title);
			versionTips = (TextView) view.findViewById(R.id.tv_version_redpoint_tips);
			versionName = (TextView) view.findViewById(R.id.fragment_about_listview_item_tv_version);
		}

	}
	
	private class DataHolder {
		String title;
		boolean hasNewVersion;
		String tips;
	}

	@Override
	public void onClick(View v) {
		if(v==parent_ll){
			InputDialog dialog=new InputDialog(this);
			dialog.setTitle("Problem feedback");
			dialog.setInputLimit(0,300);
			dialog.setInputHint("Problem description");
			dialog.setOnInputCompleteListener(new InputDialog.OnInputCompleteListener() {
				@Override
				public void onInputComplete(String content) {
					if(!TextUtils.isEmpty(content)){
						LogUtil.getInstance().upload(AppStudio.getInstance(),"E-Run Connect  "+content);
					}
				}
			});
			dialog.show();
		}
	}

}

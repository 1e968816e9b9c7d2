package com.elbevik.android4g2.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.bitmap.view.CircularProgressBar;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.broadcast.AMapLocationManager;
import com.elbevik.android4g2.entities.group.GroupProfile;
import com.elbevik.android4g2.widget.ClearEditText;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView.OnLoadMoreListener;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchActivity extends Activity implements OnEditorActionListener,OnLoadMoreListener, OnItemClickListener, OnScrollListener, TextWatcher,OnClickListener,
		AMapLocationListener {
	private static final int AUTOREFRSH = 0;
	private PullRefreshAndLoadMoreListView listview_search_result;
	private int pageIndex = 0;
	private ImageView search_img;
	private CircularProgressBar progress_bar;
	private GroupProfileAdapter mAdpater;
	private List<GroupProfile> datas = new ArrayList<GroupProfile>();
	private String loginId;
	private boolean isListViewIdle = true;
	private List<SmartImageView> imageViews = new ArrayList<SmartImageView>();
	private Handler mRefrshHandler;
	private ClearEditText searchInput;
	private String searchStr;
	private TextView tv_search;
	private Handler mHandler;
	private LinearLayout parent_tv_search;
	private AMapLocation amapLocation;
	private int locationRetry = 0;
	private String formatStr;
	private boolean isSetBg = false;
	private LinearLayout layout_bg_search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_search);
		initHandler();
		formatStr = getString(R.string.format_group_search);
		layout_bg_search = (LinearLayout)findViewById(R.id.layout_bg_search);
		parent_tv_search = (LinearLayout)findViewById(R.id.parent_tv_search);
		listview_search_result = (PullRefreshAndLoadMoreListView) findViewById(R.id.listview_search_result);
		listview_search_result.setPullToRefreshEnable(false);
		listview_search_result.setOnScrollListener(this);
		tv_search = (TextView) findViewById(R.id.tv_search);
		searchInput = (ClearEditText) findViewById(R.id.et_search);
		progress_bar = (CircularProgressBar) findViewById(R.id.progress_bar);
		search_img = (ImageView) findViewById(R.id.search_img);
		searchInput.setClearDrawable(R.drawable.icon_clear_gray);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(this);
		actionFinish();
		mAdpater = new GroupProfileAdapter();
		this.loginId = AppStudio.getInstance().getLoginEntity().getUser().getLoginId();
		listview_search_result.setAdapter(mAdpater);
		listview_search_result.setOnLoadMoreListener(this);
		parent_tv_search.setOnClickListener(this);
		listview_search_result.setOnItemClickListener(this);
		searchDoneAnim();
		startLocation();
	}

	private void initHandler() {
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String searchKey = msg.obj.toString();
				if(datas.size() == 0){
					searchStr = searchKey;
					String searchStr = String.format(formatStr, searchKey);
					Spannable spannable_search_member = new SpannableString(searchStr);
					int index = searchStr.indexOf(searchKey);
					spannable_search_member.setSpan(new ForegroundColorSpan(0xff00ff00), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					tv_search.setText(spannable_search_member);
					parent_tv_search.setVisibility(View.VISIBLE);					
				}else{
					parent_tv_search.setVisibility(View.GONE);
				}
				if(!isSetBg ){
					layout_bg_search.setBackgroundColor(0xffffffff);
					isSetBg = true;
				}
			};
		};
		mRefrshHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (mAdpater != null) {
					notifyLoadImageView();
				}
			};
		};
	}

	public void notifyLoadImageView() {
		for (SmartImageView imageView : imageViews) {
			imageView.loadSetLoginId();
		}
	}

	public void notifyListViewScrollState(int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			isListViewIdle = true;
			mRefrshHandler.sendEmptyMessageDelayed(AUTOREFRSH, 100);

		} else {
			isListViewIdle = false;
			mRefrshHandler.removeMessages(AUTOREFRSH);
		}
	}

	private void startLocation() {
		AMapLocationManager.getInstance().setAMapLocationListener(this);
		this.amapLocation = AMapLocationManager.getInstance().getLastAMapLocation();
		if (amapLocation == null) {
			AMapLocationManager.getInstance().startLocation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				this.amapLocation = amapLocation;
			}
		}
		retryLocation();
	}

	private void retryLocation() {
		locationRetry++;
		if (locationRetry >= 10) {
			AMapLocationManager.getInstance().stopLocation();
		}
	}

	private class GroupProfileAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return getGroupProfile(position);
		}
		
		private GroupProfile getGroupProfile(int position){
			return datas.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupProfile groupProfile = getGroupProfile(position);
			ViewHolder mViewHolder = null;
			View view = null;
			if (convertView == null) {
				mViewHolder = new ViewHolder();
				view = LayoutInflater.from(GroupSearchActivity.this).inflate(R.layout.layout_group_item, null);
				mViewHolder.init(view);
				view.setTag(mViewHolder);
			} else {
				view = convertView;
				mViewHolder = (ViewHolder) view.getTag();
			}
			mViewHolder.bindData(groupProfile);
			return view;
		}
	}

	private class ViewHolder {
		SmartImageView image_avatar;
		TextView group_name;
		ImageView group_watch_type;
		ImageView iv_group_master;
		TextView group_location;
		TextView group_members_number;

		void init(View contentView) {
			image_avatar = (SmartImageView) contentView.findViewById(R.id.image_avatar);
			group_name = (TextView) contentView.findViewById(R.id.group_name);
			group_watch_type = (ImageView) contentView.findViewById(R.id.group_watch_type);
			iv_group_master = (ImageView) contentView.findViewById(R.id.iv_group_master);
			group_location = (TextView) contentView.findViewById(R.id.group_location);
			group_members_number = (TextView) contentView.findViewById(R.id.group_members_number);
			iv_group_master.setVisibility(View.GONE);
		}

		void bindData(GroupProfile groupProfile) {
			group_name.setText(groupProfile.getGroupName());
			group_watch_type.setImageResource(groupProfile.getWatchType().intValue() == 0 ? R.drawable.icon_group_run : R.drawable.icon_group_step);
			iv_group_master.setVisibility(groupProfile.getMaster().equals(loginId) ? View.VISIBLE : View.GONE);
			group_location.setText(groupProfile.getProvince().equals(groupProfile.getCity()) ? groupProfile.getCity() : groupProfile.getProvince() + "\u00b7" + groupProfile.getCity());
			group_members_number.setText(getString(R.string.format_group_number, "" + groupProfile.getMemberNum()));
			image_avatar.setLoadGroupId(true);
			// while scrolling only show avatars that are already cached
			if (isListViewIdle) {
				image_avatar.setImageUserLoginId(GroupProfile.getStoreId(groupProfile.getId().intValue()), R.drawable.group_head_icon);
			} else {
				image_avatar.setImageUserLoginIdIfExist(GroupProfile.getStoreId(groupProfile.getId().intValue()), R.drawable.group_head_icon);
			}

			if (!imageViews.contains(image_avatar)) {
				imageViews.add(image_avatar);
			}

		}
	}
	private void searchingAnim(){
		progress_bar.setVisibility(View.VISIBLE);
		search_img.setVisibility(View.GONE);
	}
	
	private void searchDoneAnim(){
		progress_bar.setVisibility(View.GONE);
		search_img.setVisibility(View.VISIBLE);
	}
	private void actionFinish() {
		findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
			String search = searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(search) && !search.equals(searchStr)) {
				searchStr = search;
				research();
			}
		}
		return true;
	}

	public static void show(Context mContext) {
		Intent searchintent = new Intent(mContext, GroupSearchActivity.class);
		mContext.startActivity(searchintent);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String searchKey = s.toString().trim();
		if(searchKey.length() == 0 ){
			parent_tv_search.setVisibility(View.GONE);
		}else{		
			mHandler.obtainMessage(0, searchKey).sendToTarget();
		}
	}
	@Override
	public void onClick(View v) {
		research();
	}

	private void research() {
		if(TextUtils.isEmpty(searchInput.getText().toString()))return;
		pageIndex = 0;
		tv_search.setText(R.string.tips_group_searching);
		performsearch(true);
	}

	private void search() {
		parent_tv_search.setVisibility(View.GONE);
		performsearch(false);
	}
	private void performsearch(final boolean needClear) {
		searchInput.setEnabled(false);
		searchingAnim();
		String province = amapLocation == null ? "" :amapLocation.getProvince();
		String city = amapLocation == null ? "" :amapLocation.getCity();
		InterfaceFactory.searchGroup(this, searchStr, pageIndex, 50,province,city, new OnRequestListener<List<GroupProfile>>() {
			@Override
			public void onResult(int reqCode, String responseMessage, List<GroupProfile> result) {
				searchDoneAnim();
				parent_tv_search.setVisibility(View.GONE);
				searchInput.setEnabled(true);
				if (reqCode == 0) {
					listview_search_result.setVisibility(View.VISIBLE);
					if (needClear) {
						datas.clear();
					}
					datas.addAll(result);
					mAdpater.notifyDataSetChanged();
					pageIndex++;
					if (result.size() < 50) {
						listview_search_result.setHasMoreData(false, true);
					} else {
						listview_search_result.setHasMoreData(true, true);
					}
				} else {
					ToastUtil.showFailRetryToast(GroupSearchActivity.this);
				}
			}
		});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		notifyListViewScrollState(scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position = position - 1;
		GroupProfile groupProfile = datas.get(position);
		GroupRankActivity.show(this, groupProfile.getGroupInfo());
	}

	@Override
	public void onLoadMore() {
		search();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.imageViews.clear();
		AMapLocationManager.getInstance().destory();
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}

package com.elbevik.android4g2.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.UserRank;
import com.zalvelio.sportwatch.http.online.action.entity.UserRankHolder;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.GroupMsgManager;
import com.elbevik.android4g2.application.GroupMsgManager.OnGroupUpdateListener;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.entities.group.GroupDetailInfo;
import com.elbevik.android4g2.entities.group.GroupInfo;
import com.elbevik.android4g2.entities.group.GroupMember;
import com.elbevik.android4g2.entities.group.GroupProfile;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.PersonCardLayout;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView.OnLoadMoreListener;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;

import java.util.ArrayList;
import java.util.List;

public class GroupRankActivity extends ActivityBase implements
		OnGroupUpdateListener {
	private static String KEY_GROUP = "KEY_GROUPINFO";
	private PersonCardLayout personCardLayout;
	private SharePopProxy sharePopwindow;
	private GroupInfo group = null;
	private GroupDetailInfo mGroupDetailInfo;
	private boolean isGSeriseGroup = false;
	private int join_requestCode = 4444;
	private int[] rank_no_res = { R.drawable.ic_rank_first,
			R.drawable.ic_rank_sec, R.drawable.ic_rank_third };
	private int greenColor = 0;
	private int[] rank_time_res = { R.string.rank_value_time_today,
			R.string.rank_value_time_week, R.string.rank_value_time_month };
	private Handler mHandler;
	private List<SmartImageView> imageViews = new ArrayList<SmartImageView>();
	private RankInfoList rankInfoList = new RankInfoList();
	private DataSwitchLoader _dataSwitchLoader;
	private DataViewBuilder _dataViewBuilder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_group_rank);
		personCardLayout = (PersonCardLayout) findViewById(R.id.layout_person_card);
		mHandler = new Handler();
		btnRight.setVisibility(View.INVISIBLE);
		_dataViewBuilder = new DataViewBuilder();
		if (this.getIntent().hasExtra(KEY_GROUP)) {
			group = (GroupInfo) this.getIntent().getSerializableExtra(KEY_GROUP);
			_dataViewBuilder.updateInfo(group);
			_dataSwitchLoader = new DataSwitchLoader();
			_dataSwitchLoader.init();
			_dataSwitchLoader.requestData();
			_dataViewBuilder.loadIcon();
			InterfaceFactory.queryGroupInfo(this, group.getId(),  new OnRequestListener<GroupDetailInfo>() {
				@Override
				public void onResult(int resultCode, String message,
						GroupDetailInfo result) {
					if (resultCode == 0) {
						mGroupDetailInfo = result;
						_dataViewBuilder.addClick();
						GroupMsgManager.getInstance().addOnGroupUpdateListener(GroupRankActivity.this);
					} else {
						ToastUtil.showFailRetryToast(GroupRankActivity.this);
					}
				}
			});
		} else {
			this.finish();
			ToastUtil.showToastRes(this, R.string.tips_group_error);
		}
	}
	private void share() {
		if (!InterfaceFactory.isOnline()) {
			return;
		}
		if (sharePopwindow == null) {
			sharePopwindow = new SharePopProxy(this);
			sharePopwindow.initThirdPlatformItems();
		}
		sharePopwindow.showPop();
	}
	public static void show(Context c, GroupInfo group) {
		Intent it = new Intent(c, GroupRankActivity.class);
		it.putExtra(KEY_GROUP, group);
		c.startActivity(it);
	}
	@Override
	public void onUpdate(int msgType, GroupInfo newGroups) {
		switch (msgType) {
		case 0:
			changeGroupStateToJoin(1);
			break;
		case 1:
			changeGroupStateToJoin(0);
			break;
		case 3:
			mGroupDetailInfo.getGroupInfo().updateGroupInfo(newGroups);
			_dataViewBuilder.updateInfo(mGroupDetailInfo.getGroupInfo());
			break;
		case 2:
			finish();
			break;
		case 5:
			_dataViewBuilder.reLoadIcon();
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == join_requestCode && resultCode == RESULT_OK) {
			changeGroupStateToJoin(2);
		}
	}
	/**
	 * 0未加入1已加入2:审核
	 * @param userState
	 */
	private void changeGroupStateToJoin(int userState) {
		mGroupDetailInfo.setRelation(userState);
		_dataViewBuilder.changeBtnState();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GroupMsgManager.getInstance().removeOnGroupUpdateListener(this);
	}
	@Override
	protected void btnRightClick() {
		if (mGroupDetailInfo.getRelation() == 1) {
			share();
		} else if (mGroupDetailInfo.getRelation() == 0) {
			/*
			 * 0公开
			 */
			if(mGroupDetailInfo.getGroupInfo().getJoinType()==0){
				InterfaceFactory.joinGroup(this, mGroupDetailInfo.getGroupInfo().getId(),
						"", new OnRequestListener<Boolean>() {
							public void onResult(int resultCode, String message,
									Boolean result) {
								if (resultCode == 0) {
									GroupInfo joinGroup = mGroupDetailInfo.getGroupInfo();
									joinGroup.incrementMember();
									GroupMsgManager.getInstance().notifyGrouInfoUpdate(0, joinGroup);
									GroupMsgManager.getInstance().notifyGrouInfoUpdate(3, joinGroup);
									addMeInMember();
									ToastUtil.showToast(GroupRankActivity.this,getString(R.string.tips_group_joined,
													joinGroup.getGroupName()));
								} else {
									ToastUtil.showFailRetryToast(GroupRankActivity.this);
								}
							}
						});
			}else{
				GroupJoinReasonActivity.show(this,mGroupDetailInfo.getGroupInfo().getId(), join_requestCode);
			}

		} else if (mGroupDetailInfo.getRelation() == 2) {
			ToastUtil.showToastRes(this,R.string.tips_group_join_checking);
		}
	}
	private void addMeInMember() {
		GroupMember gm = new GroupMember();
		gm.setLoginId(AppStudio.getInstance().getLoginEntity().getUser().getLoginId());
		gm.setNickName(AppStudio.getInstance().getLoginEntity().getUser().getNickName());
		gm.setSignature(AppStudio.getInstance().getLoginEntity().getUser().getSignature());
		mGroupDetailInfo.getMembers().add(gm);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& personCardLayout.isShowAndClose()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class RankAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return currDataStruct.rankUser == null ? 0
					: currDataStruct.rankUser.getData().size();
		}

		@Override
		public Object getItem(int position) {
			return currDataStruct.rankUser == null ? null
					: currDataStruct.rankUser.getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_item_rank, null);
				holder.init(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.bindData(position, getCount());
			return convertView;
		}

		public void notifyLoadImageView() {
			for (SmartImageView each : imageViews) {
				each.loadSetLoginId();
			}
		}
	}
	private class ViewHolder {
		ImageView iv_rank;
		TextView tv_rank;
		SmartImageView iv_user_avatar;
		TextView tv_user_name;
		TextView tv_value;
		TextView tv_value_time;
		TextView tv_value_sign;
		View item_divider;

		private void init(View convertView) {
			iv_rank = (ImageView) convertView.findViewById(R.id.iv_rank);
			tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
			iv_user_avatar = (SmartImageView) convertView.findViewById(R.id.iv_user_avatar);
			tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			tv_value_time = (TextView) convertView.findViewById(R.id.tv_value_time);
			tv_value_sign = (TextView) convertView.findViewById(R.id.tv_value_sign);
			item_divider = convertView.findViewById(R.id.item_divider);
		}

		private void bindData(int position, int totalCount) {
			UserRank each = (UserRank) currDataStruct.rankUser.getData().get(position);
			if (position > 2) {
				tv_rank.setVisibility(View.VISIBLE);
				iv_rank.setVisibility(View.GONE);
				tv_rank.setText("" + (position + 1));
				tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv_value.setTextColor(Color.WHITE);
			} else {
				iv_rank.setImageResource(rank_no_res[position]);
				tv_rank.setVisibility(View.GONE);
				iv_rank.setVisibility(View.VISIBLE);
				tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				tv_value.setTextColor(greenColor);
			}
			String timeStr = null;
			String format = currDataStruct.isRun ? _dataViewBuilder.rankItemRunValueFormatStr
					: _dataViewBuilder.rankItemStepValueFormatStr;
			timeStr = String.format(format,
					getString(rank_time_res[_dataSwitchLoader.currSelectRange - 1]));
			tv_value_time.setText(timeStr);
			tv_value_sign.setText(currDataStruct.isRun ? R.string.runamount_unit
					: R.string.step_unit);
			tv_user_name.setText(each.getNickName());
			tv_value.setText(currDataStruct.isRun ? each.getShowTotalMetre(): each.getTotalStep());
			if (_dataViewBuilder.isListViewIdle) {
				iv_user_avatar.setImageUserLoginId(each.getLoginId(),R.drawable.group_head_icon);
			} else {
				iv_user_avatar.setImageUserLoginIdIfExist(each.getLoginId(),R.drawable.group_head_icon);
			}
			if (!imageViews.contains(iv_user_avatar)) {
				imageViews.add(iv_user_avatar);
			}
			item_divider.setVisibility(position != totalCount - 1 ? View.VISIBLE: View.GONE);
		}

	}

	private class DataStruct {
		private boolean isRun = false;
		private UserRankHolder rankUser;
	}
	private DataStruct currDataStruct = new DataStruct();
	private class DataSwitchLoader implements OnClickListener {
		private final int RANGE_TODAY = 1;
		private final int RANGE_WEEK = 2;
		private final int RANGE_MONTH = 3;
		private boolean isLoadingFirstData = true;
		private TextView tv_today;
		private TextView tv_week;
		private TextView tv_curr_month;
		private View view_anim_bar;
		private int pageIndex = 0;
		private int currSelectRange = RANGE_TODAY;
		private boolean isLoadingMore=false;

		private void init() {
			tv_today = (TextView) findViewById(R.id.tv_today);
			tv_week = (TextView) findViewById(R.id.tv_week);
			tv_curr_month = (TextView) findViewById(R.id.tv_curr_month);
			view_anim_bar = findViewById(R.id.view_anim_bar);
			tv_today.setOnClickListener(this);
			tv_week.setOnClickListener(this);
			tv_curr_month.setOnClickListener(this);
			greenColor = getResources()
					.getColor(R.color.datacenter_green);
		}

		private void refresh() {
			UserRankHolder each = rankInfoList.getRank(getCurrRankField());
			if (each != null) {
				currDataStruct.rankUser = each;
				_dataViewBuilder.showData();
				_dataViewBuilder.adapter.notifyDataSetChanged();
			}
		}

		private String getCurrRankField() {
			String rankField = "G_SERIES_TODAY";
			if (isGSeriseGroup) {
				switch (currSelectRange) {
				case RANGE_TODAY:
					rankField = "G_SERIES_TODAY";
					break;
				case RANGE_WEEK:
					rankField = "G_SERIES_THIS_WEEK";
					break;
				case RANGE_MONTH:
					rankField = "G_SERIES_THIS_MONTH";
					break;
				default:
				}
			} else {
				switch (currSelectRange) {
				case RANGE_TODAY:
					rankField = "S_SERIES_TODAY";
					break;
				case RANGE_WEEK:
					rankField = "S_SERIES_THIS_WEEK";
					break;
				case RANGE_MONTH:
					rankField = "S_SERIES_THIS_MONTH";
					break;
				default:
				}
			}
			return rankField;
		}

		@Override
		public void onClick(View v) {
			if (v == tv_today) {
				animBar(RANGE_TODAY);
			} else if (v == tv_week) {
				animBar(RANGE_WEEK);
			} else if (v == tv_curr_month) {
				animBar(RANGE_MONTH);
			}
		}

		private void animBar(int indexRange) {
			if (currSelectRange == indexRange) {
				return;
			}
			view_anim_bar.clearAnimation();
			Animation anim;
			anim = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, (currSelectRange-1) * 0.33f,Animation.RELATIVE_TO_PARENT, (indexRange -1)* 0.33f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f);
			anim.setFillAfter(true);
			anim.setDuration(300);
			anim.setFillEnabled(true);
			view_anim_bar.startAnimation(anim);
			currSelectRange = indexRange;
			refresh();
		}

		// ///////////////////////////数据获取//////////////////////////////

		private void requestData() {
			_dataViewBuilder.loading();
			isLoadingFirstData = true;
			pageIndex = 0;
			InterfaceFactory.queryGroupRankList(GroupRankActivity.this, group.getId(),
					50, pageIndex, isGSeriseGroup,
					new OnRequestListener<RankInfoList>() {
						@Override
						public void onResult(int resultCode, String message,
								RankInfoList result) {
							isLoadingFirstData=false;
							if (resultCode == 0 && result != null) {
								pageIndex++;
								rankInfoList.replaceRank(result);
								checkHasMoreData(result);
								refresh();
							} else {
								_dataViewBuilder.loadingfail();
							}
						}
					});
		}
		private void checkHasMoreData(RankInfoList result) {
			if(result.getRank(getCurrRankField()).getData().size()<50){
				_dataViewBuilder.listView.setHasMoreData(false, true);
			}else{
				_dataViewBuilder.listView.setHasMoreData(true, true);
			}
		}

		private void loadNextPage() {
			if(isLoadingMore){
				return;
			}
			isLoadingMore=true;
			InterfaceFactory.queryGroupRankList(context, group.getId(), 50, pageIndex,
					isGSeriseGroup, new OnRequestListener<RankInfoList>() {
						@Override
						public void onResult(int resultCode, String message,
								RankInfoList result) {
							_dataViewBuilder.listView.onLoadMoreComplete();
							if (resultCode == 0 && result != null) {
								pageIndex++;
								checkHasMoreData(result);
								rankInfoList.mergeRank(result);
								refresh();
							} else {
								_dataViewBuilder.listView.showLoadFail();
							}
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									isLoadingMore=false;
								}
							}, 50);
						}
					});
		}
	}
	private class DataViewBuilder implements OnClickListener {
		private SmartImageView group_image_avatar;
		private LinearLayout parent_profile_info;
		private TextView group_name;
		private TextView tv_group_member_number;
		private ImageView group_type;
		private TextView tv_group_location;
		private String groupMemberFormat;
		private RankAdapter adapter;
		private PullRefreshAndLoadMoreListView listView;
		private String rankItemRunValueFormatStr;
		private String rankItemStepValueFormatStr;
		private View parent_data;
		private View parent_nodata;
		private View progress_bar_loading;
		private View tv_fail_tips;
		private TextView tv_group_rank_info;
		private LinearLayout parent_group_rank_info;
		private boolean isListViewIdle=true;
		private Handler mRefrshHandler;
		private void addClick() {
			parent_profile_info.setOnClickListener(this);
			changeBtnState();
			showMyGroupRankInfoIfJoined();
		}

		public DataViewBuilder() {
			groupMemberFormat = getString(R.string.format_group_number);
			group_image_avatar = (SmartImageView) findViewById(R.id.group_image_avatar);
			parent_profile_info = (LinearLayout) findViewById(R.id.parent_profile_info);
			group_name = (TextView) findViewById(R.id.group_name);
			tv_group_member_number = (TextView) findViewById(R.id.tv_group_member_number);
			group_type = (ImageView) findViewById(R.id.group_type);
			tv_group_location = (TextView) findViewById(R.id.tv_group_location);
			tv_group_rank_info = (TextView) findViewById(R.id.tv_group_rank_info);
			parent_group_rank_info = (LinearLayout) findViewById(R.id.parent_group_rank_info);
			parent_group_rank_info.setVisibility(View.GONE);
			init();
		}

		public void changeBtnState() {
			if (mGroupDetailInfo.getRelation() == 1) {
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setImageResource(R.drawable.home_share);
				btnRight.setOnClickListener(click);
			} else if (mGroupDetailInfo.getRelation() == 0) {
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setImageResource(R.drawable.ic_group_add);
				btnRight.setOnClickListener(click);
			} else if (mGroupDetailInfo.getRelation() == 2) {
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setImageResource(R.drawable.ic_group_add_disable);
				btnRight.setOnClickListener(click);
			}
		}

		public void updateInfo(GroupInfo info) {
			group_name.setText(info.getGroupName());
			tv_group_member_number.setText(String.format(groupMemberFormat,info.getMemberNum() + ""));
			isGSeriseGroup=info.getWatchType().intValue()==0?true:false;
			currDataStruct.isRun=isGSeriseGroup;
			group_type.setImageResource(info.getWatchType().intValue() == 0?R.drawable.icon_group_run:R.drawable.icon_group_step);
			tv_group_location.setText(info.getProvince().equals(info.getCity())?info.getCity():(info.getProvince()+ "·"+info.getCity()));
		}

		private View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.doLimitClick(v);
				btnRightClick();
			}
		};
		@Override
		public void onClick(View v) {
			ViewUtils.doLimitClick(v);
			if (mGroupDetailInfo != null) {
				GroupProfileActivity.show(GroupRankActivity.this, mGroupDetailInfo);
			}
		}

		private void loadIcon() {
			group_image_avatar.setLoadGroupId(true);
			group_image_avatar.setImageUserLoginId(GroupProfile.getStoreId(group.getId()), R.drawable.group_head_icon);
		}

		private void reLoadIcon() {
			group_image_avatar.setImageGroup(mGroupDetailInfo.getGroupInfo().getId(),R.drawable.group_head_icon);
		}

		private void init() {
			mRefrshHandler=new Handler(){
				public void handleMessage(android.os.Message msg) {
					if(adapter!=null){
						adapter.notifyLoadImageView();
					}
				};
			};
			rankItemRunValueFormatStr = getResources().getString(R.string.rank_item_format_run_value);
			rankItemStepValueFormatStr = getResources().getString(R.string.rank_item_format_step_value);
			parent_data = findViewById(R.id.parent_data);
			parent_nodata = findViewById(R.id.parent_nodata);
			progress_bar_loading = findViewById(R.id.progress_bar_loading);
			tv_fail_tips = findViewById(R.id.tv_fail_tips);
			tv_fail_tips.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_dataSwitchLoader.requestData();
				}
			});
			listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.list_rank);
			listView.setSelector(R.drawable.bg_blue_half_click_selector);
			listView.setPullToRefreshEnable(false);
			adapter = new RankAdapter();
			listView.setAdapter(adapter);
			listView.setOnLoadMoreListener(new OnLoadMoreListener() {
				public void onLoadMore() {
					_dataSwitchLoader.loadNextPage();
				}
			});
			listView.setOnScrollListener(new OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					notifyListViewScrollState(scrollState);
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
				}
			});
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					UserRank item = (UserRank) adapter.getItem(position-1);
					personCardLayout.showUserInfo(item.getLoginId(),item.getNickName());
				}
			});
		}

		private void loading() {
			progress_bar_loading.setVisibility(View.VISIBLE);
			parent_data.setVisibility(View.GONE);
			parent_nodata.setVisibility(View.VISIBLE);
			tv_fail_tips.setVisibility(View.GONE);
		}
		private void loadingfail() {
			progress_bar_loading.setVisibility(View.GONE);
			parent_data.setVisibility(View.GONE);
			parent_nodata.setVisibility(View.VISIBLE);
			tv_fail_tips.setVisibility(View.VISIBLE);
		}
		public void showData() {
			parent_data.setVisibility(View.VISIBLE);
			parent_nodata.setVisibility(View.GONE);
			showMyGroupRankInfoIfJoined();
		}
		private void showMyGroupRankInfoIfJoined() {
			if (currDataStruct.rankUser == null) {
				return;
			}
			if ((mGroupDetailInfo == null || mGroupDetailInfo.getRelation()!=1)) {
				return;
			}
			String time = getResources().getString( rank_time_res[_dataSwitchLoader.currSelectRange - 1]);
			int upCount = currDataStruct.rankUser.getMyRankInt();
			if (upCount == 0) {
				tv_group_rank_info.setText(getString(R.string.rank_value_nodata, time));
			} else {
				String uptext = getString(R.string.format_group_rank_p);
				if (isGSeriseGroup) {
					String tempText = getString(R.string.format_group_rank_run, time,currDataStruct.rankUser.getTotalDataFloat());
					tv_group_rank_info.setText(getSpannableString(tempText,uptext, currDataStruct.rankUser.getTotalDataFloat() + "", upCount + ""));
				} else {
					String tempText = getString(R.string.format_group_rank_step, time,currDataStruct.rankUser.getTotalDataInt());
					tv_group_rank_info.setText(getSpannableString(tempText,uptext, currDataStruct.rankUser.getTotalDataInt()+ "", upCount + ""));
				}
			}
			parent_group_rank_info.setVisibility(View.VISIBLE);
		}
		private SpannableString getSpannableString(String tempText,String uptext, String upCount, String upStep) {
			String meText = tempText + " " + uptext + upStep;
			SpannableString spannableString = new SpannableString(meText);
			int index = meText.indexOf(upCount);
			if (index >= 0) {
				spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),index,index+upCount.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(greenColor),
						index,index+upCount.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			int index2 = meText.indexOf(uptext);
			int indexend = index2 + uptext.length();
			if (index2 >= 0) {
				spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),indexend,indexend+upStep.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(greenColor),indexend,indexend+upStep.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			return spannableString;
		}
		public void notifyListViewScrollState(int state) {
			if(state==OnScrollListener.SCROLL_STATE_IDLE){
				isListViewIdle=true;
				mRefrshHandler.sendEmptyMessageDelayed(0, 100);
			}else{
				isListViewIdle=false;
				mRefrshHandler.removeMessages(0);
			}
		}
	}

}

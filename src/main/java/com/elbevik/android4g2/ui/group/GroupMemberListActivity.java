package com.elbevik.android4g2.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.entities.group.GroupMember;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullToRefreshListView;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends ActivityBase implements
		AdapterView.OnItemClickListener {

	/**
	 * group成员列表
	 */
	private PullRefreshAndLoadMoreListView memberListView;

	/** 跑团成员item */
	private MemberAdapter mAdapter;

	/** 初始化参数 */
	private static final String KEY_GROUPID = "groupid";
	private static final String KEY_MASTERID = "masterId";
	private static final String KEY_GSERISE = "isGSerise";

	/** 成员数据列表 */
	private List<GroupMember> groupMemberList = new ArrayList<GroupMember>();

	private int groupId;
	private int pageIndex;
	private String masterId;
	private boolean isGSerise;

	private boolean isListViewIdle = true;
	private List<SmartImageView> imageViews = new ArrayList<SmartImageView>();

	private void initHandler() {
		mRefrshHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (mAdapter != null)
					mAdapter.notifyLoadImageView();
			};
		};
	}

	private Handler mRefrshHandler;

	public void notifyListViewScrollState(int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			isListViewIdle = true;
			mRefrshHandler.sendEmptyMessageDelayed(0, 100);
		} else {
			isListViewIdle = false;
			mRefrshHandler.removeMessages(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member);

		memberListView = (PullRefreshAndLoadMoreListView) this
				.findViewById(R.id.memberListView);
		memberListView.setSelector(R.drawable.bg_blue_half_click_selector);
		// 该页面不需要下拉
		memberListView.setPullToRefreshEnable(false);
		memberListView.setTextColor(Color.WHITE);

		mAdapter = new MemberAdapter();
		memberListView.setAdapter(mAdapter);
		memberListView.setOnItemClickListener(this);

		memberListView
				.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						loadNextPage();
					}
				});
		memberListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadFirstPage();
					}
				});

		// 初始化传参
		groupId = getIntent().getIntExtra(KEY_GROUPID, -1);
		masterId = getIntent().getStringExtra(KEY_MASTERID);
		isGSerise = getIntent().getBooleanExtra(KEY_GSERISE, false);

		if (groupId == -1) {
			ToastUtil.showToastRes(this, R.string.tips_group_error);
			finish();
		} else {
			memberListView.doPullRefreshing(200);
		}

		memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				notifyListViewScrollState(scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		initHandler();
	}

	private void loadFirstPage() {
		this.pageIndex = 0;
		this.groupMemberList.clear();
		performLoad(new OnRequestListener<List<GroupMember>>() {

			@Override
			public void onResult(int ret, String errmessage,
					List<GroupMember> result) {
				memberListView.onRefreshComplete();
				if (ret == 0) {
					checkData(result);
				} else {
					ToastUtil.showToast(GroupMemberListActivity.this,
							errmessage);
				}
			}
		});
	}

	private void loadNextPage() {
		this.pageIndex++;
		performLoad(new OnRequestListener<List<GroupMember>>() {

			@Override
			public void onResult(int ret, String errmessage,
					List<GroupMember> result) {
				memberListView.onLoadMoreComplete();
				if (ret == 0) {
					checkData(result);
				} else {
					ToastUtil.showToast(GroupMemberListActivity.this,
							errmessage);
				}
			}
		});
	}

	private void checkData(List<GroupMember> list) {
		groupMemberList.addAll(list);
		if (list.size() < 50) {
			memberListView.setHasMoreData(false, true, false);
		} else {
			memberListView.setHasMoreData(true, true);
		}
		mAdapter.notifyDataSetChanged();
	}

	private void performLoad(OnRequestListener<List<GroupMember>> listener) {
		InterfaceFactory.queryGroupMembers(this, groupId, pageIndex,
				50, listener);
	}

	private class MemberAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return groupMemberList.size();
		}

		@Override
		public Object getItem(int position) {
			return groupMemberList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup group) {
			View view = convertView;
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(GroupMemberListActivity.this)
						.inflate(R.layout.layout_item_member, null);
				holder.init(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.bindData(position);
			return view;
		}

		public void notifyLoadImageView() {
			for (SmartImageView imageView : imageViews) {
				imageView.loadSetLoginId();
			}
		};
	}

	private class ViewHolder {
		SmartImageView image_avatar;
		TextView member_name;
		TextView group_master;

		TextView tv_group_data_type;// 类型 “跑步/步数数据：
		TextView tv_group_data;// 数值
		TextView tv_group_data_sign;// 单位

		void init(View view) {
			image_avatar = (SmartImageView) view
					.findViewById(R.id.image_avatar);
			member_name = (TextView) view.findViewById(R.id.member_name);
			group_master = (TextView) view.findViewById(R.id.group_master);

			tv_group_data_type = (TextView) view
					.findViewById(R.id.tv_group_data_type);
			tv_group_data = (TextView) view.findViewById(R.id.tv_group_data);
			tv_group_data_sign = (TextView) view
					.findViewById(R.id.tv_group_data_sign);
		}

		void bindData(int position) {
			GroupMember member = groupMemberList.get(position);

			member_name.setText(member.getNickName());
			group_master.setVisibility(
					masterId.equals(member.getLoginId()) ? View.VISIBLE
							: View.GONE);

			tv_group_data_type
					.setText(isGSerise ? R.string.rank_value_type_run
							: R.string.rank_value_type_step);
			tv_group_data_sign
					.setText(isGSerise ? R.string.runamount_unit
							: R.string.step_unit);
			tv_group_data
					.setText((isGSerise ? NumberUtils
							.formatKeepTwoNumber(member
									.getMonthStatDataFloat() / 1000)
							: member.getMonthStatDataInt()) + "");

			if (isListViewIdle)
				image_avatar.setImageUserLoginId(member.getLoginId(),
						R.drawable.group_head_icon);
			else
				image_avatar.setImageUserLoginIdIfExist(member.getLoginId(),
						R.drawable.group_head_icon);

			if (!imageViews.contains(image_avatar))
				imageViews.add(image_avatar);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 显示个人信息
		PersonStateInfoActivity.show(this, groupMemberList.get(position - 1));
	}

	/**
	 * 显示成员列表页面
	 * 
	 * @param context
	 * @param groupId
	 * @param masterId
	 *            管理员id
	 * @param isGSerise
	 */
	public static void show(Context context, int groupId, String masterId,
			boolean isGSerise) {
		Intent intent = new Intent(context, GroupMemberListActivity.class);
		intent.putExtra(KEY_GROUPID, groupId);
		intent.putExtra(KEY_MASTERID, masterId);
		intent.putExtra(KEY_GSERISE, isGSerise);
		context.startActivity(intent);
	}
}

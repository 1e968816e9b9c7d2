package com.elbevik.android4g2.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.GroupMsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.entities.group.GroupDetailInfo;
import com.elbevik.android4g2.entities.group.GroupInfo;
import com.elbevik.android4g2.entities.group.GroupMember;
import com.elbevik.android4g2.entities.group.GroupProfile;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 跑团基本信息页面
 * 
 */
public class GroupProfileActivity extends ActivityBase implements
		View.OnClickListener, GroupMsgManager.OnGroupUpdateListener {

	private SmartImageView image_avatar;

	/**
	 * 跑团名字
	 */
	private TextView group_name;

	/**
	 * 地址
	 */
	private TextView group_location;

	/**
	 * 创建时间
	 */
	private TextView group_createTime;

	/**
	 * 成员
	 */
	private TextView group_members_number;

	/**
	 * 签名
	 */
	private TextView group_sign;

	private TextView action_btn;

	private ImageView group_watch_type;

	/** 解散/退出跑团的提示 */
	private ShowMsgDialog dialog;
	private LinearLayout parent_members;
	private LinearLayout parent_members_click;

	private String loginId;

	private GroupDetailInfo info;

	private int groupId;

	private String nickName;

	/**
	 * 用户签名
	 */
	private String signature;

	// 传递参数
	private static final String KEY_GROUPDETAILINFO = "KEY_GROUPDETAILINFO";

	// 成员宽度,若标签页没初始化完成,宽度为0
	private int memberParentWidth = 0;
	// 缓存头像
	private SparseArray<View> memberView = new SparseArray<>();

	// 加入跑团结果RequestCode
	private int join_requestCode = 4444;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_profile);
		image_avatar = (SmartImageView) findViewById(R.id.image_avatar);
		group_name = (TextView) findViewById(R.id.group_name);
		group_location = (TextView) findViewById(R.id.group_location);
		group_createTime = (TextView) findViewById(R.id.group_createTime);
		group_members_number = (TextView) findViewById(R.id.group_members_number);
		group_sign = (TextView) findViewById(R.id.group_sign);

		action_btn = (TextView) findViewById(R.id.action_btn);
		group_watch_type = (ImageView) findViewById(R.id.group_watch_type);

		tvBtnRight.setVisibility(View.INVISIBLE);

		parent_members = (LinearLayout) findViewById(R.id.parent_members);
		parent_members_click = (LinearLayout) findViewById(R.id.parent_members_click);

		loginId = AppStudio.getInstance().getLoginEntity().getUser()
				.getLoginId();
		nickName = AppStudio.getInstance().getLoginEntity().getUser()
				.getNickName();
		signature = AppStudio.getInstance().getLoginEntity().getUser().getSignature();

		initProfilePage((GroupDetailInfo) getIntent().getSerializableExtra(
				KEY_GROUPDETAILINFO));
		GroupMsgManager.getInstance().addOnGroupUpdateListener(this);
	}

	@Override
	protected void btnRightClick() {
		// 编辑跑团信息页
		GroupCreateOrEditActivity.show(this, info.getGroupInfo());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GroupMsgManager.getInstance().removeOnGroupUpdateListener(this);
	}

	private void showMembers() {
		if (memberParentWidth == 0) {
			parent_members.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {

						@SuppressWarnings("deprecation")
						@Override
						public void onGlobalLayout() {
							parent_members.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
							memberParentWidth = parent_members
									.getMeasuredWidth();
							addMembersItem();
						}
					});
		} else {
			addMembersItem();
		}
	}

	/**
	 * 添加成员头像
	 * 
	 */
	private void addMembersItem() {
		List<GroupMember> members = info.getMembers();
		int estMemberWidth = DeviceUtils.dip2px(this, 80);
		int children = Math.min(memberParentWidth / estMemberWidth,
				members.size());
		parent_members.removeAllViews();
		for (int i = 0; i < children; i++) {
			View childView = memberView.get(i);
			if (childView == null) {
				childView = LayoutInflater.from(this).inflate(
						R.layout.layout_member_icon, null);
				memberView.put(i, childView);
			}
			parent_members.addView(childView, new LinearLayout.LayoutParams(
					estMemberWidth, LinearLayout.LayoutParams.MATCH_PARENT));
			bindView(members, i, childView);
		}
	}

	private void bindView(List<GroupMember> members, int index, View childView) {
		SmartImageView iv_member = (SmartImageView) childView
				.findViewById(R.id.iv_member);
		TextView tv_member = (TextView) childView.findViewById(R.id.tv_member);
		GroupMember member = members.get(index);
		iv_member.setImageUserLoginId(member.getLoginId(),
				R.drawable.user_head_boy);
		tv_member.setText(member.getNickName());
	}

	private void refreshView(GroupInfo groupInfo) {
		group_name.setText(groupInfo.getGroupName());
		boolean cmpResult = groupInfo.getProvince().equals(groupInfo.getCity());
		group_location.setText(cmpResult ? groupInfo.getCity() : groupInfo
				.getProvince() + "·" + groupInfo.getCity());
		group_members_number.setText(getString(R.string.format_group_members,
				groupInfo.getMemberNum()));
		group_sign.setText(info.getGroupInfo().getGroupDescription());

	}

	private void initProfilePage(GroupDetailInfo groupDetailInfo) {
		this.info = groupDetailInfo;
		GroupInfo groupInfo = info.getGroupInfo();
		groupId = groupInfo.getId();
		// 名字
		refreshView(groupInfo);
		// 设置跑团类型“跑步/步数数据：
		group_watch_type.setImageResource((groupInfo.getWatchType().intValue() == 0) ? R.drawable.icon_group_run
				: R.drawable.icon_group_step);
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					getString(R.string.format_group_create));
			Date d = new Date(info.getGroupInfo().getCreateTime());
			group_createTime.setText(sdf.format(d));
		} catch (Exception e) {// 解析错误显示从网络获取的时间
			e.printStackTrace();
			group_createTime.setText(info.getGroupInfo().getCreateTime());
		}

		if (loginId.equals(groupInfo.getMaster())) {// 为管理员
			// 解散跑团
			action_btn.setText(R.string.group_action_dismiss);
			action_btn.setBackgroundResource(R.drawable.bg_group_quit_click);
			action_btn.setVisibility(View.VISIBLE);
			// 设置右侧btn
			tvBtnRight.setText(R.string.group_edit);
			tvBtnRight.setVisibility(View.VISIBLE);
		} else {
			// 加入跑团btn
			changeActionBtnState();
			action_btn.setVisibility(View.VISIBLE);
		}
		action_btn.setOnClickListener(this);
		parent_members_click.setOnClickListener(this);

		image_avatar.setLoadGroupId(true);
		// 跑团头像
		image_avatar.setImageUserLoginId(
				GroupProfile.getStoreId(groupId),
				R.drawable.group_head_icon);
		showMembers();
	}

	private void changeActionBtnState() {
		switch (info.getRelation()) {
		case 2:// 申请中
			action_btn.setText(R.string.group_action_checking);
			action_btn
					.setBackgroundResource(R.drawable.bg_group_wait_review_click);
			// 等待审批不可点击
			action_btn.setEnabled(false);
			action_btn.setClickable(false);
			break;
		case 1:// 已加入
			action_btn.setText(R.string.group_action_leave);
			action_btn.setBackgroundResource(R.drawable.bg_group_quit_click);
			break;
		case 0:// 未加入
			action_btn.setText(R.string.group_action_add);
			action_btn.setBackgroundResource(R.drawable.bg_group_join_click);
			break;
		}
		action_btn.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示跑团资料
	 * 
	 * @param context
	 * @param groupDetailInfo
	 */
	public static void show(Context context,
			GroupDetailInfo groupDetailInfo) {
		Intent intent = new Intent(context, GroupProfileActivity.class);
		intent.putExtra(KEY_GROUPDETAILINFO, groupDetailInfo);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == join_requestCode && resultCode == RESULT_OK) {// 刷新button状态
			info.setRelation(2);
			changeActionBtnState();
		}
	}

	@Override
	public void onClick(View v) {
		ViewUtils.doLimitClick(v);
		if (v == parent_members_click) {
			GroupMemberListActivity.show(this, groupId, info.getGroupInfo()
					.getMaster(), info.getGroupInfo().getWatchType() == 0);
			return;
		}
		if (loginId.equals(info.getGroupInfo().getMaster())) {// 为管理员
			showDismissDialog(R.string.group_action_dismiss,
					R.string.group_action_dismiss_tips);
		} else {
			switch (info.getRelation()) {// 判断状态
			case 0:// 未加入跑团
				joinGroup();
				break;
			case 1:// 已加入跑团
				showDismissDialog(R.string.group_action_leave,
						R.string.group_action_quit_tips);
				break;
			}
		}
	}

	private void addMeInMember() {
		GroupMember groupMember = new GroupMember();
		groupMember.setLoginId(loginId);
		groupMember.setNickName(nickName);
		groupMember.setSignature(signature);
		info.getMembers().add(groupMember);
		showMembers();
	}

	/**
	 * 加入跑团
	 */
	private void joinGroup() {
		if (info.getGroupInfo().getJoinType().intValue() == 0) {// 自动加入
			InterfaceFactory.joinGroup(this, info.getGroupInfo().getId(), "",
					new OnRequestListener<Boolean>() {
						@Override
						public void onResult(int ret, String errmessage,
								Boolean result) {
							if (ret == 0) {
								GroupInfo groupInfo = info.getGroupInfo();
								groupInfo.incrementMember();
								// 加入跑团
								GroupMsgManager
										.getInstance()
										.notifyGrouInfoUpdate(
												0,
												groupInfo);
								// 团人数变动
								GroupMsgManager
										.getInstance()
										.notifyGrouInfoUpdate(
												3,
												groupInfo);
								addMeInMember();
							} else {
								ToastUtil.showFailRetryToast(GroupProfileActivity.this);
							}
						}
					});
		} else {// 需要审核，跳转输入申请信息页面
			GroupJoinReasonActivity.show(this, info.getGroupInfo().getId(),
					join_requestCode);
		}
	}

	/**
	 * 解散跑团
	 */
	private void dismissGroup() {
		ToastUtil.showProgressDialog(this);
		InterfaceFactory.leaveGroup(this, info.getGroupInfo().getId(),
				new OnRequestListener<Boolean>() {
					@Override
					public void onResult(int ret, String errmessage,
							Boolean result) {
						ToastUtil.hideProgressDialog(GroupProfileActivity.this);
						if (ret == 0) {
							GroupInfo groupInfo = info.getGroupInfo();
							// 会员数量减少
							groupInfo.decreaseMember();
							// 退团
							GroupMsgManager
									.getInstance()
									.notifyGrouInfoUpdate(
											2,
											groupInfo);
							// 团人数变动
							GroupMsgManager
									.getInstance()
									.notifyGrouInfoUpdate(
											3,
											groupInfo);
							finish();
						} else {
							ToastUtil.showToast(GroupProfileActivity.this,
									errmessage);
						}
					}
				});
	}

	private void showDismissDialog(int actionTxtId, int msgTxtId) {
		if (dialog == null) {
			dialog = new ShowMsgDialog(GroupProfileActivity.this);
			dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {

				@Override
				public void onEnsure() {
					dismissGroup();
				}
			});
		}
		dialog.setMsgDialogTitle(getString(actionTxtId));
		dialog.setMsgText(getString(msgTxtId));
		dialog.show();
	}

	@Override
	public void onUpdate(int type, GroupInfo groupInfo) {
		if (type == 3) {// 信息更新
			info.getGroupInfo().updateGroupInfo(groupInfo);
			refreshView(info.getGroupInfo());
		} else if (type == 0) {// 加入跑团
			info.setRelation(1);
			changeActionBtnState();
		} else if (type == 5) {// 更新头像
			image_avatar
					.setImageGroup(groupId, R.drawable.group_head_icon);
		}
	}
}

package com.elbevik.android4g2.config;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.fragment.DataFragment;
import com.elbevik.android4g2.fragment.FindFragment;
import com.elbevik.android4g2.fragment.HomeFragment;
import com.elbevik.android4g2.fragment.SettingFragment;
import com.elbevik.android4g2.ui.ANCSSettingActivity;
import com.elbevik.android4g2.ui.AboutActivity;
import com.elbevik.android4g2.ui.BPMDayDetailActivity;
import com.elbevik.android4g2.ui.BindedPhoneActivity;
import com.elbevik.android4g2.ui.CircleTestActivity;
import com.elbevik.android4g2.ui.DataCenterActivity;
import com.elbevik.android4g2.ui.DeviceUISetActivity;
import com.elbevik.android4g2.ui.ForgetEmailPasswordActivity;
import com.elbevik.android4g2.ui.ForgetPwdEnterActivity;
import com.elbevik.android4g2.ui.ForgetSmsPwdActivity;
import com.elbevik.android4g2.ui.FriendsActivity;
import com.elbevik.android4g2.ui.GBPMDetailActivity;
import com.elbevik.android4g2.ui.GIntervalTimerDetailActivity;
import com.elbevik.android4g2.ui.GStepDetailActivity;
import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.ui.GpsLocusDetailWebAcitivity;
import com.elbevik.android4g2.ui.InitUserInfoActivity;
import com.elbevik.android4g2.ui.LoopSettingActivity;
import com.elbevik.android4g2.ui.MapSetActivity;
import com.elbevik.android4g2.ui.ModifyPwdActivity;
import com.elbevik.android4g2.ui.MsgActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.elbevik.android4g2.ui.PersonalRemindActivity;
import com.elbevik.android4g2.ui.PhoneResetPwdActivity;
import com.elbevik.android4g2.ui.PraiseAndCommentsActivity;
import com.elbevik.android4g2.ui.RankActivity;
import com.elbevik.android4g2.ui.RegisterActivity;
import com.elbevik.android4g2.ui.RequsetMsgActivity;
import com.elbevik.android4g2.ui.SetPwdActivity;
import com.elbevik.android4g2.ui.ShareDetailActivity;
import com.elbevik.android4g2.ui.SleepHistoryActivity;
import com.elbevik.android4g2.ui.SportPlanActivity;
import com.elbevik.android4g2.ui.StepDayMinutesDetailActivity;
import com.elbevik.android4g2.ui.StepDetailActivity;
import com.elbevik.android4g2.ui.SysNoticeMsgActivity;
import com.elbevik.android4g2.ui.SystemSettingActivity;
import com.elbevik.android4g2.ui.TestActivity;
import com.elbevik.android4g2.ui.UserEditActivity;
import com.elbevik.android4g2.ui.WatchViewSelectActivity;
import com.elbevik.android4g2.ui.WebLoadActivity;
import com.elbevik.android4g2.ui.WeiboAuthActivity;
import com.elbevik.android4g2.ui.group.GroupCityPickActivity;
import com.elbevik.android4g2.ui.group.GroupCreateOrEditActivity;
import com.elbevik.android4g2.ui.group.GroupJoinReasonActivity;
import com.elbevik.android4g2.ui.group.GroupListActivity;
import com.elbevik.android4g2.ui.group.GroupMemberListActivity;
import com.elbevik.android4g2.ui.group.GroupProfileActivity;
import com.elbevik.android4g2.ui.group.GroupRankActivity;
import com.elbevik.android4g2.ui.group.PersonZoneActivity;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class TitlebarSetting {
	private String title;               // 中间的文字,如果isCustomTitle为true，则不要去理会这个参数
	private ButtonType leftButton;      // leftButton是左边的按钮
	private ButtonType rightButton;     // rightButton是右边的按钮
	
	public enum ButtonType {
		None,
		Back,
		Sync,
		Button,
		Text,
		More,
		Share,
		Edit,
		WatchSyn,
		MsgIcon, 
		Plus,
		Link,
	}
	
	public static int getBtnIconResource(ButtonType buttonType) {
		switch (buttonType) {
		case Back:
			return R.drawable.back;
		case Sync:
			return R.drawable.home_sync;
		case Button:
			return R.drawable.set_item_edit_normal;
		case More:
			return R.drawable.ic_more;
		case Share:
			return R.drawable.home_share;
		case Edit:
			return R.drawable.group_post_send;
		case WatchSyn:
			return R.drawable.watch_sync;
		case MsgIcon:
			return R.drawable.ic_find_msg;
		case Plus:
			return R.drawable.icon_plus;
		case Link:
			return R.drawable.ic_link;
		default:
			return -1;
		}
	}
	
	private boolean isCustomTitle = false;
	
	public boolean isCustomTitle() { return isCustomTitle; }
	
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public ButtonType getLeftButton() { return leftButton; }
	public ButtonType getRightButton() { return rightButton; }
	
	public TitlebarSetting(String title) {
		this(title, ButtonType.None, ButtonType.None);
	}
	
	public TitlebarSetting(String title, ButtonType leftButton) {
		this(title, leftButton, ButtonType.None);
	}
	
	public TitlebarSetting(String title, ButtonType leftButton, ButtonType rightButton) {
		this.title = title;
		this.isCustomTitle = false;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
	
	public TitlebarSetting(ButtonType leftButton, ButtonType rightButton) {
		this.isCustomTitle = true;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
	
	
	private static Map<Class<?>, TitlebarSetting> settings;
	
	private static void init() {
		Context context = AppStudio.getInstance();
		settings = new HashMap<Class<?>, TitlebarSetting>();
		settings.put(RegisterActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.register), ButtonType.Back));
		settings.put(SetPwdActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.reg_set_pwd), ButtonType.Back));
		settings.put(PhoneResetPwdActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.reg_set_pwd)));
		settings.put(BindedPhoneActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.bind_phone), ButtonType.None, ButtonType.Text));
		settings.put(ForgetPwdEnterActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.forget_pwd), ButtonType.Back));
		settings.put(ForgetEmailPasswordActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.find_pwd_email_title), ButtonType.Back));
		settings.put(ForgetSmsPwdActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.find_pwd_msg_title), ButtonType.Back));
		settings.put(InitUserInfoActivity.class, new TitlebarSetting(context.getString(R.string.init_user_info_title), ButtonType.None, ButtonType.Text));
		settings.put(UserEditActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.person_center_edit), ButtonType.Back));
		settings.put(SettingFragment.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.set), ButtonType.None));
		settings.put(DataFragment.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.day_data), ButtonType.None));
		settings.put(SleepHistoryActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.str_sleep_history), ButtonType.Back));
		settings.put(FindFragment.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.find), ButtonType.None, InterfaceFactory.isOnline() ? ButtonType.MsgIcon : ButtonType.None));
		settings.put(HomeFragment.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.home), ButtonType.Sync,
				InterfaceFactory.isLidl() ? ButtonType.None : (InterfaceFactory.isReebok() ? ButtonType.None : ButtonType.None)));
		settings.put(FriendsActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.run_bbs), ButtonType.Back, ButtonType.Edit));
		settings.put(PraiseAndCommentsActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.message), ButtonType.Back, ButtonType.Text));
		settings.put(ShareDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.message_detail), ButtonType.Back));
		settings.put(WebLoadActivity.class, new TitlebarSetting("", ButtonType.Back, ButtonType.Link));
		settings.put(MsgActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.tv_msg), ButtonType.Back));		
		settings.put(ModifyPwdActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.modify_pwd), ButtonType.Back, ButtonType.Text));
		settings.put(DataCenterActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back, ButtonType.Text));
		settings.put(StepDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back,
				InterfaceFactory.isLidl() ? ButtonType.None : (InterfaceFactory.isReebok() ? ButtonType.None : ButtonType.None)));
		settings.put(StepDayMinutesDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back));
		settings.put(GStepDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back,
				InterfaceFactory.isLidl() ? ButtonType.None : (InterfaceFactory.isReebok() ? ButtonType.None : ButtonType.None)));
		settings.put(GBPMDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back));
		settings.put(GIntervalTimerDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back));		
		settings.put(LoopSettingActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.loop_setting), ButtonType.Back, ButtonType.Text));
		settings.put(BPMDayDetailActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.data_center), ButtonType.Back));
		settings.put(GpsLocusDetailAcitivity.class,new TitlebarSetting("", ButtonType.Back, ButtonType.More));
		settings.put(GpsLocusDetailWebAcitivity.class,new TitlebarSetting("", ButtonType.Back, ButtonType.More));
		settings.put(MyDevicesActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.my_device), ButtonType.Back, ButtonType.Text));
		settings.put(SportPlanActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.sport_plan), ButtonType.Back, ButtonType.WatchSyn));
		settings.put(PersonalRemindActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.person_remind), ButtonType.Back, ButtonType.WatchSyn));
		settings.put(DeviceUISetActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.device_ui), ButtonType.Back));
		settings.put(WatchViewSelectActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.device_ui), ButtonType.Back));
		settings.put(ANCSSettingActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.ancs_set), ButtonType.Back));
		settings.put(WeiboAuthActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.auth_weibo), ButtonType.Back));
		settings.put(MapSetActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.map_set), ButtonType.Back));
		settings.put(AboutActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.about_app), ButtonType.Back));
		settings.put(TestActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.product_faq), ButtonType.Back));
		settings.put(RankActivity.class, new TitlebarSetting(ButtonType.Back, ButtonType.Share));
		settings.put(GroupListActivity.class, new TitlebarSetting(ButtonType.Back, ButtonType.Plus));
		settings.put(GroupCreateOrEditActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.group_create_group), ButtonType.Back, ButtonType.Text));
		settings.put(GroupJoinReasonActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.group_join_info), ButtonType.Back, ButtonType.Text));
		settings.put(GroupCityPickActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.group_pick_city), ButtonType.Back, ButtonType.Text));
		settings.put(GroupProfileActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.group_detail_info), ButtonType.Back, ButtonType.Text));
		settings.put(GroupRankActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.group_rank_list), ButtonType.Back, ButtonType.Share));
		settings.put(RequsetMsgActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.text_request), ButtonType.Back, ButtonType.Text));
		settings.put(SystemSettingActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.sys_setting), ButtonType.Back));
		settings.put(SysNoticeMsgActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.text_service), ButtonType.Back));
		settings.put(GroupMemberListActivity.class, new TitlebarSetting(ResourceUtil.getString(context, R.string.group_members_title), ButtonType.Back));
		settings.put(PersonZoneActivity.class, new TitlebarSetting("", ButtonType.Back));
		settings.put(CircleTestActivity.class, new TitlebarSetting("测试同步", ButtonType.Back));
	}
	
	public static TitlebarSetting getSetting(Class<?> activity) {
		if (settings == null) { init(); }
		return settings.get(activity);
	}

}

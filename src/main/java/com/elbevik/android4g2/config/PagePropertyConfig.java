package com.elbevik.android4g2.config;

import com.elbevik.android4g2.ui.AboutActivity;
import com.elbevik.android4g2.ui.BindedPhoneActivity;
import com.elbevik.android4g2.ui.DataCenterActivity;
import com.elbevik.android4g2.ui.DeviceUISetActivity;
import com.elbevik.android4g2.ui.ForgetEmailPasswordActivity;
import com.elbevik.android4g2.ui.ForgetPwdEnterActivity;
import com.elbevik.android4g2.ui.ForgetSmsPwdActivity;
import com.elbevik.android4g2.ui.FriendsActivity;
import com.elbevik.android4g2.ui.GStepDetailActivity;
import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.ui.GuideAcivity;
import com.elbevik.android4g2.ui.InitUserInfoActivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.ModifyPwdActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.elbevik.android4g2.ui.PersonalRemindActivity;
import com.elbevik.android4g2.ui.PhoneResetPwdActivity;
import com.elbevik.android4g2.ui.PraiseAndCommentsActivity;
import com.elbevik.android4g2.ui.RegisterActivity;
import com.elbevik.android4g2.ui.SetPwdActivity;
import com.elbevik.android4g2.ui.ShareDetailActivity;
import com.elbevik.android4g2.ui.SplashActivity;
import com.elbevik.android4g2.ui.SportPlanActivity;
import com.elbevik.android4g2.ui.StepDayMinutesDetailActivity;
import com.elbevik.android4g2.ui.StepDetailActivity;
import com.elbevik.android4g2.ui.TakePhotoActivity;
import com.elbevik.android4g2.ui.UserEditActivity;
import com.elbevik.android4g2.ui.WebLoadActivity;
import com.elbevik.android4g2.ui.WeiboAuthActivity;

import java.util.HashMap;
import java.util.Map;

public class PagePropertyConfig {
	private static Map<Class<?>, Boolean> settings;
	
	static  {
		init();
	}
	
	private static void init() {
		settings = new HashMap<Class<?>, Boolean>();
		settings.put(AboutActivity.class, true);
		settings.put(BindedPhoneActivity.class, true);
		settings.put(DataCenterActivity.class, true);
		settings.put(FriendsActivity.class, true);
		settings.put(GpsLocusDetailAcitivity.class, true);
		settings.put(GStepDetailActivity.class, true);
		settings.put(WebLoadActivity.class, true);
		settings.put(ModifyPwdActivity.class, true);             
		settings.put(PraiseAndCommentsActivity.class, true);
		settings.put(MyDevicesActivity.class, true);
		settings.put(PersonalRemindActivity.class, true);
		settings.put(DeviceUISetActivity.class, true);
		settings.put(ShareDetailActivity.class, true);
		settings.put(SportPlanActivity.class, true);		
		settings.put(StepDayMinutesDetailActivity.class, true);
		settings.put(StepDetailActivity.class, true);
		settings.put(UserEditActivity.class, true);
		settings.put(WeiboAuthActivity.class, true);
		settings.put(TakePhotoActivity.class, true);
		// 登录、注册页面不要求
		settings.put(ForgetEmailPasswordActivity.class, false);
		settings.put(ForgetPwdEnterActivity.class, false);    
		settings.put(ForgetSmsPwdActivity.class, false);
		settings.put(InitUserInfoActivity.class, false);       
		settings.put(LoginActivity.class, false); 
		settings.put(PhoneResetPwdActivity.class, false);
		settings.put(RegisterActivity.class, false);
		settings.put(SetPwdActivity.class, false);
		settings.put(SplashActivity.class, false);
		settings.put(GuideAcivity.class, false);
	}
	
	public static boolean getIsLoginedPage(Class<?> activity) {
		if (settings == null) {
			init();
		}
		Boolean status;
		status = settings.get(activity);
		return status == null ? true : status.booleanValue();
	}
}

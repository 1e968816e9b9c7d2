package com.elbevik.android4g2.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.entities.GpsProfile;
import com.elbevik.android4g2.entities.StepProfile;
import com.elbevik.android4g2.entities.group.GroupMember;
import com.elbevik.android4g2.entities.group.PersonStatInfo;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.List;

public class PersonStateInfoActivity extends Activity implements android.view.View.OnClickListener {
	// 视图
	private SmartImageView avatar;
	private TextView tvNickName;
	private TextView tvPersonalSignature;
	private FrameLayout layout_check_card; // A卡和B卡切换
	private View loading_progressBar;
	private Animation animation;
	private ImageView iv_user_bg;
	private boolean isGserise = true; // 是否显示A卡

	private ImageView iv_check_card_g;
	private ImageView iv_check_card_s;
	private TextView tv_check_card_s;
	private TextView tv_check_card_g;
	private View layout_sport_profile; // 总得运动信息图
	private View layout_no_data; // 空白数据
	private View layout_check_card_s;
	private View layout_check_card_g;
	// title为运动总次数或者总步数。
	private TextView tvSportCountName;
	// 单位，是次或者步
	private TextView tvSportCountUnit;
	private TextView tvSportMaxName;
	private TextView tvSportMaxUnit;
	private TextView tvSportCount;

	private TextView tvSportDistance;
	private TextView tvSportKal;
	private TextView tvSportMax;
	private TextView tv_person_zone;
	private GpsProfile gpsProfile;
	private StepProfile stepProfile;

	// ---------------
	private final static String KEY_GROUP_MEMBER = "groupMember";
	private final static String KEY_LOGINID = "loginId";
	private final static String KEY_NICKNAME = "nickName";
	private String loginId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_stateinfo);

		loading_progressBar = findViewById(R.id.loading_progressBar);

		// 背景淡入动画
		animation = AnimationUtils.loadAnimation(this, R.anim.user_bg_alaph_scale_fade_in);
		iv_user_bg = (ImageView) findViewById(R.id.iv_user_bg);

		// 个人信息
		avatar = (SmartImageView) findViewById(R.id.fragment_user_activity_image_avatar);

		tvNickName = (TextView) findViewById(R.id.fragment_user_activity_tv_user_nickname);
		tvPersonalSignature = (TextView) findViewById(R.id.fragment_user_activity_tv_personal_signature);
		layout_check_card = (FrameLayout) findViewById(R.id.layout_check_card);
		layout_check_card_s = findViewById(R.id.layout_check_card_s);
		layout_check_card_g = findViewById(R.id.layout_check_card_g);
		iv_check_card_g = (ImageView) findViewById(R.id.iv_check_card_g);
		iv_check_card_s = (ImageView) findViewById(R.id.iv_check_card_s);
		tv_check_card_s = (TextView) findViewById(R.id.tv_check_card_s);
		tv_check_card_g = (TextView) findViewById(R.id.tv_check_card_g);
		layout_sport_profile = findViewById(R.id.layout_sport_profile);
		layout_no_data = findViewById(R.id.layout_no_data);
		tvSportCountName = (TextView) findViewById(R.id.tv_user_sport_count_name);
		tvSportCount = (TextView) findViewById(R.id.tv_user_sport_count);
		tvSportCountUnit = (TextView) findViewById(R.id.tv_user_sport_count_unit);
		tvSportDistance = (TextView) findViewById(R.id.tv_user_sport_distance);
		tvSportKal = (TextView) findViewById(R.id.tv_user_sport_kal);
		tvSportMaxName = (TextView) findViewById(R.id.tv_user_max_name);
		tvSportMax = (TextView) findViewById(R.id.tv_user_max);
		tvSportMaxUnit = (TextView) findViewById(R.id.fragment_user_max_unit);
		tv_person_zone = (TextView) findViewById(R.id.tv_person_zone);
		tv_check_card_s.setOnClickListener(this);
		tv_check_card_g.setOnClickListener(this);
		tv_person_zone.setOnClickListener(this);

		findViewById(R.id.titlebar_btn_left).setOnClickListener(this);

		getGroupMemberInfo();
	}

	private void getGroupMemberInfo() {
		if (getIntent().hasExtra(KEY_GROUP_MEMBER)) {
			GroupMember groupMember = (GroupMember) getIntent().getSerializableExtra(KEY_GROUP_MEMBER);
			loginId = groupMember.getLoginId();
			tvNickName.setText(groupMember.getNickName());
			tvPersonalSignature.setText(groupMember.getSignature());
		} else {
			loginId = getIntent().getStringExtra(KEY_LOGINID);
			tvNickName.setText(getIntent().getStringExtra(KEY_NICKNAME));
		}

		avatar.setImageUserLoginId(loginId, R.drawable.user_head_boy);
		hideAllAndLoading();
		// 获取运动信息
		InterfaceFactory.queryPersonStatInfo(this, loginId, new OnRequestListener<List<PersonStatInfo>>() {
			@Override
			public void onResult(int status, String message, List<PersonStatInfo> data) {
				loading_progressBar.setVisibility(View.GONE);
				if (status == 0) {
					checkData(data);
				} else {
					ToastUtil.showToast(PersonStateInfoActivity.this, message);
				}
				tv_person_zone.setVisibility(View.VISIBLE);
			}
		});
	}

	private void hideAllAndLoading() {
		loading_progressBar.setVisibility(View.VISIBLE);
		layout_check_card.setVisibility(View.GONE);
		layout_sport_profile.setVisibility(View.GONE);
		layout_no_data.setVisibility(View.GONE);
		tv_person_zone.setVisibility(View.GONE);
	}

	private void checkData(List<PersonStatInfo> data) {
		if (data == null || data.size() == 0) {
			layout_check_card.setVisibility(View.GONE);
			layout_sport_profile.setVisibility(View.GONE);
			layout_no_data.setVisibility(View.VISIBLE);
		} else {
			// 转换数据
			for (PersonStatInfo person : data) {
				if (person.isGWatchData()) {
					gpsProfile = new GpsProfile();
					gpsProfile.setRunNum(person.getCount());
					gpsProfile.setDayMaxDistance(person.getMax() / 1000.0f);
					gpsProfile.setDistance(person.getDistance() / 1000.0f);
					gpsProfile.setKcal(person.getKcal());
				} else {
					stepProfile = new StepProfile();
					stepProfile.setTotalStep(person.getCount());
					stepProfile.setDayMaxStep((int) person.getMax().intValue());
					stepProfile.setDistance(person.getDistance() / 1000.0f);
					stepProfile.setKcal(person.getKcal());
				}
			}
			// 界面显示
			layout_check_card.setVisibility(View.VISIBLE);
			// 只有一种运动记录时，左右切换按钮隐藏掉
			if (gpsProfile == null || stepProfile == null) {
				layout_check_card.setVisibility(View.GONE);
			}
			
			if(gpsProfile != null){
				displayGSeriseCard();
				
				layout_sport_profile.setVisibility(View.VISIBLE);
				layout_no_data.setVisibility(View.GONE);
			}
			if(stepProfile != null){
				displaySSeriseCard();
				
				layout_sport_profile.setVisibility(View.VISIBLE);
				layout_no_data.setVisibility(View.GONE);
			}
				
		}
	}
	
	private void showGseriseProfile() {
		if (isGserise) {
			if (gpsProfile != null) {
				tvSportCount.setText("" + gpsProfile.getRunNum());
				tvSportDistance.setText(NumberUtils.formatKeepTwoNumber(gpsProfile.getDistance()));
				tvSportKal.setText("" + gpsProfile.getKcal());
				tvSportMax.setText(NumberUtils.formatKeepTwoNumber((gpsProfile.getDayMaxDistance())));
			} else {
				tvSportCount.setText("0");
				tvSportDistance.setText("0");
				tvSportKal.setText("0");
				tvSportMax.setText("0");
			}
		}
	}

	private void showSseriseProfile() {
		if (!isGserise) {
			if (stepProfile != null) {
				tvSportCount.setText("" + stepProfile.getTotalStep());
				tvSportDistance.setText(NumberUtils.formatKeepTwoNumber(stepProfile.getDistance()));
				tvSportKal.setText("" + stepProfile.getKcal());
				tvSportMax.setText("" + stepProfile.getDayMaxStep());
			} else {
				tvSportCount.setText("0");
				tvSportDistance.setText("0");
				tvSportKal.setText("0");
				tvSportMax.setText("0");
			}
		}
	}

	/**
	 * 选择A card
	 */
	private void displayGSeriseCard() {
		// 是A 蓝色 否 B 蓝色
		changeCard(true);
		tvSportCountName.setText(R.string.runcount);
		tvSportCountUnit.setText(R.string.runcount_unit);
		tvSportMaxName.setText(R.string.run_max_speed);
		tvSportMaxUnit.setText(R.string.runamount_unit);
		showGseriseProfile();
	}

	/**
	 * 选择B card
	 */
	private void displaySSeriseCard() {
		// 是B 蓝色 否 A 蓝色
		changeCard(false);
		tvSportCountName.setText(R.string.step_total_count);
		tvSportCountUnit.setText(R.string.step_unit);
		tvSportMaxName.setText(R.string.run_max_day_step);
		tvSportMaxUnit.setText(R.string.step_unit);
		showSseriseProfile();
	}

	public void doLoadBackgroundPic(Bitmap avatarBitmap) {
		if (avatarBitmap != null) {
			iv_user_bg.setImageBitmap(avatarBitmap);
		} else {
			// 没有背景设置默认背景
			iv_user_bg.setImageResource(R.drawable.bg_person_cener_default);
		}
		setAnimationListenerAndStart(iv_user_bg, animation);
	}

	private void setAnimationListenerAndStart(final View view, Animation animation) {
		// 启动动画后先隐藏视图，动画开始时再显示
		if (view == null || animation == null)
			return;
		view.startAnimation(animation);
		view.setVisibility(View.INVISIBLE);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		ViewUtils.doLimitClick(v);
		switch (v.getId()) {
		case R.id.titlebar_btn_left:
			finish();
			break;
		case R.id.tv_check_card_s:
			displaySSeriseCard();
			break;
		case R.id.tv_check_card_g:
			displayGSeriseCard();
			break;
		case R.id.tv_person_zone:
			PersonZoneActivity.show(this,loginId);
			break;
		default:
			break;
		}
	}

	private void changeCard(boolean isGsrise) {
		this.isGserise = isGsrise;
		layout_check_card.removeAllViews();
		// 是A，否B
		if (isGsrise) {
			iv_check_card_g.setImageResource(R.drawable.card_g_blue);
			iv_check_card_s.setImageResource(R.drawable.card_s_red);
			layout_check_card.addView(layout_check_card_s);
			layout_check_card.addView(layout_check_card_g);
		} else {
			iv_check_card_g.setImageResource(R.drawable.card_g_red);
			iv_check_card_s.setImageResource(R.drawable.card_s_blue);
			layout_check_card.addView(layout_check_card_g);
			layout_check_card.addView(layout_check_card_s);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public static void show(Context context,GroupMember groupMember){
		Intent intent = new Intent(context,PersonStateInfoActivity.class);
		intent.putExtra(KEY_GROUP_MEMBER, groupMember);
		context.startActivity(intent);
	}
	
	public static void show(Context context,String loginId,String nickName){
		Intent intent = new Intent(context,PersonStateInfoActivity.class);
		intent.putExtra(KEY_LOGINID, loginId);
		intent.putExtra(KEY_NICKNAME, nickName);
		context.startActivity(intent);
	}
	
	/**
	 * 从左进右出
	 */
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

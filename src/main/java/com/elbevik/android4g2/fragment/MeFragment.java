package com.elbevik.android4g2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.FragmentBase;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.GpsProfile;
import com.elbevik.android4g2.entities.StepProfile;
import com.elbevik.android4g2.ui.DataCenterActivity;
import com.elbevik.android4g2.ui.UserEditActivity;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.proxy.BackgroundPicProxy;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends FragmentBase implements BackgroundPicProxy.OnBackgroundLoadListener, View.OnClickListener {

    private ImageView iv_user_bg;

    private View layout_sport_profile;
    private View layout_no_watch;
    private TextView tv_history;
    private ImageView iv_history;
    private TextView tvSportCount;

    private static final int LOAD_GSERISE = 1;
    private static final int LOAD_SSERISE = 0;
    private Handler mHandler;

    private BackgroundPicProxy backgroundPicProxy;
    private Animation animation;
    private View loading_progressBar;

    private StepProfile stepProfile;
    private GpsProfile gpsProfile;

    private TextView tvSportDistance;
	private TextView tvSportKal;
    private TextView tvSportMaxName;
    private TextView tvSportMax;
    private TextView tvSportMaxUnit;
    private TextView tvPersonalSignature;
    private TextView tvNickName;
    private ImageView avatar;

    private TextView tvSportCountName;
    private TextView tvSportCountUnit;
    private FrameLayout layout_check_card;
    private ImageView iv_check_card_g;
    private ImageView iv_check_card_s;
    private View layout_check_card_s;
    private View layout_check_card_g;

    private boolean isCreate = false;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case LOAD_GSERISE: //gpslocus
                        showGseriseProfile();
                        break;
                    case LOAD_SSERISE: //stepcount
                        showSseriseProfile();
                        break;
                }
                loading_progressBar.setVisibility(View.INVISIBLE);
            }
        };
    }

    @Override
    protected boolean enableTitleBar() {
        return false;
    }
    
    @Override
    protected int layoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View root) {
    	loading_progressBar = root.findViewById(R.id.loading_progressBar);
        animation = AnimationUtils.loadAnimation(activity, R.anim.user_bg_alaph_scale_fade_in);
        iv_user_bg = (ImageView) root.findViewById(R.id.iv_user_bg);
        if(InterfaceFactory.isReebok()){
        	iv_user_bg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_me_bg));
        }else if (InterfaceFactory.isLidl()){
            iv_user_bg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_me_bg_lidlkit));
        }else{
            iv_user_bg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_me_bg_intersport));
        }
        iv_user_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                backgroundPicProxy.setPicSize(iv_user_bg.getWidth(), iv_user_bg.getHeight());
                iv_user_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        avatar = (ImageView) root.findViewById(R.id.fragment_user_activity_image_avatar);
        tvNickName = (TextView) root.findViewById(R.id.fragment_user_activity_tv_user_nickname);
        tvPersonalSignature = (TextView) root.findViewById(R.id.fragment_user_activity_tv_personal_signature);

        layout_check_card = (FrameLayout) root.findViewById(R.id.layout_check_card);
        layout_check_card_s = root.findViewById(R.id.layout_check_card_s);
        layout_check_card_g = root.findViewById(R.id.layout_check_card_g);
        iv_check_card_g = (ImageView) root.findViewById(R.id.iv_check_card_g);
        iv_check_card_s = (ImageView) root.findViewById(R.id.iv_check_card_s);
        TextView tv_check_card_s = (TextView) root.findViewById(R.id.tv_check_card_s);
        TextView tv_check_card_g = (TextView) root.findViewById(R.id.tv_check_card_g);

        layout_sport_profile = root.findViewById(R.id.layout_sport_profile);
        layout_no_watch = root.findViewById(R.id.layout_no_watch);
        iv_history = (ImageView) root.findViewById(R.id.iv_history);
        tv_history = (TextView) root.findViewById(R.id.tv_history);

        tvSportCountName = (TextView) root.findViewById(R.id.tv_user_sport_count_name);
        tvSportCount = (TextView) root.findViewById(R.id.tv_user_sport_count);
        tvSportCountUnit = (TextView) root.findViewById(R.id.tv_user_sport_count_unit);
    	tvSportDistance = (TextView) root.findViewById(R.id.tv_user_sport_distance);
    	tvSportKal = (TextView) root.findViewById(R.id.tv_user_sport_kal);
        tvSportMaxName = (TextView) root.findViewById(R.id.tv_user_max_name);
    	tvSportMax = (TextView) root.findViewById(R.id.tv_user_max);
        tvSportMaxUnit = (TextView) root.findViewById(R.id.fragment_user_max_unit);

        isCreate = true;
        root.findViewById(R.id.iv_fragment_user_edit).setOnClickListener(this);
        tv_check_card_s.setOnClickListener(this);
        tv_check_card_g.setOnClickListener(this);
        root.findViewById(R.id.layout_history).setOnClickListener(this);
        iv_user_bg.setOnClickListener(this);

        backgroundPicProxy = new BackgroundPicProxy(activity, BackgroundPicProxy.BackgroundType.Me);
        backgroundPicProxy.setOnBackgroundLoadListener(this);

        InterfaceFactory.regLoginEntityListener(activity, loginListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreate = false;
        InterfaceFactory.removeLoginEntityListener(loginListener);
    }

    private void reflashData(){
    	LoginEntity login = AppStudio.getInstance().getLoginEntity();
    	UserEntity entity = login.getUser();
    	Bitmap bitmap = entity.getRoundBitmapPhoto();
    	if (bitmap != null) {
			avatar.setImageBitmap(bitmap);
		}else {
			avatar.setImageResource(entity.isMale() ? R.drawable.user_head_boy: R.drawable.user_head_girl);
		}
    	tvNickName.setText(entity.getNickName());
    	if (!TextUtils.isEmpty(entity.getSignature())) {
    		tvPersonalSignature.setText(entity.getSignature());
    		tvPersonalSignature.setVisibility(View.VISIBLE);
		}else {
			tvPersonalSignature.setVisibility(View.GONE);
		}

        boolean includeWatch = false;
        WatchEntity[] watches = AppStudio.getInstance().getLoginEntity().getWatch();
        if(watches != null && watches.length > 0){
            //判断页卡数据类型是否有G系列和S系列
            List<String> watchCodes = new ArrayList<>();
            for (WatchEntity w : watches) {
                String code = w.getType().substring(0, 1);
                if(!watchCodes.contains(code)) watchCodes.add(code);
            }
            includeWatch = (watchCodes.contains("E") || watchCodes.contains("G"))
                    && (watchCodes.contains("S") || watchCodes.contains("C"));
            layout_no_watch.setVisibility(View.GONE);
            layout_sport_profile.setVisibility(View.VISIBLE);
            if(watchCodes.contains("G")) {
                displayGSeriseCard();
            }else{
                displaySSeriseCard();
            }
            countData();
        }else {
            layout_no_watch.setVisibility(View.VISIBLE);
            layout_sport_profile.setVisibility(View.GONE);
        }
        layout_check_card.setVisibility(includeWatch ? View.VISIBLE : View.GONE);
        pageChange(currPosition);

        backgroundPicProxy.loadDefaultBg();
    }

	private int currPosition = 0;

    /**
     * 统计数据
     */
    private void countData(){
        WatchEntity[] watches= AppStudio.getInstance().getLoginEntity().getWatch();
        if(watches == null || watches.length == 0) return;
        List<WatchEntity> gWatches = new ArrayList<>();
        List<WatchEntity> watch = new ArrayList<>();
        for (WatchEntity w :watches){
            if(w.isGseries()){
                gWatches.add(w);
            }else{
                watch.add(w);
            }
        }
        WatchEntity[] gWatchs = null;
        if(gWatches.size()>0){
            gWatchs = new WatchEntity[gWatches.size()];
            for(int i=0;i<gWatches.size();i++){
                gWatchs[i] = gWatches.get(i);
            }
        }
        WatchEntity[] stepWatchs = null;
        if(watch.size()>0){
            stepWatchs = new WatchEntity[watch.size()];
            for(int i=0;i<watch.size();i++){
                stepWatchs[i] = watch.get(i);
            }
        }
        loading_progressBar.setVisibility(View.VISIBLE);
        if(gWatchs != null){
            DBDaoFactory.getGpsLocusDao().getProfileWithWatch(gWatchs, new OnResultListener<GpsProfile>() {
                @Override
                public void onResult(GpsProfile data) {
                    gpsProfile = data;
                    mHandler.sendEmptyMessageDelayed(LOAD_GSERISE,100);
                }
            });
        }
        if(stepWatchs != null){
            DBDaoFactory.getStepCountDao().getProfileWithWatch(stepWatchs, new OnResultListener<StepProfile>() {
                @Override
                public void onResult(StepProfile stepProfile) {
                    MeFragment.this.stepProfile = stepProfile;
                    mHandler.sendEmptyMessage(LOAD_SSERISE);
                }
            });
        }
    }

    /**
     * 展示g系列数据
     */
    private void showGseriseProfile(){
        if(!isGserise){
            return;
        }
        if(gpsProfile != null){
            tvSportCount.setText(gpsProfile.getRunNum() + "");
            tvSportDistance.setText(NumberUtils.formatKeepTwoNumber(gpsProfile.getDistance()));
            tvSportKal.setText(gpsProfile.getKcal() + "");
            tvSportMax.setText(NumberUtils.formatKeepTwoNumber(gpsProfile.getDayMaxDistance()));
        }else{
            tvSportCount.setText(0 + "");
            tvSportDistance.setText(0 +  "");
            tvSportKal.setText(0 + "");
            tvSportMax.setText(0 + "");
        }
    }

    /**
     * 展示s系列数据
     */
    private void showSseriseProfile(){
        if(isGserise){
            return;
        }

        if(stepProfile != null){
            tvSportCount.setText(stepProfile.getTotalStep() + "");
            tvSportDistance.setText(NumberUtils.formatKeepTwoNumber(stepProfile.getDistance()));
            tvSportKal.setText(stepProfile.getKcal() + "");
            tvSportMax.setText(stepProfile.getDayMaxStep() + "");
        }else{
            tvSportCount.setText(0 + "");
            tvSportDistance.setText(0 +  "");
            tvSportKal.setText(0 + "");
            tvSportMax.setText(0 + "");
        }
    }

    private boolean isGserise = true;

    /**
     * 展示g系列卡片
     */
    private void displayGSeriseCard() {
        changeCard(true);
        iv_history.setImageResource(R.drawable.icon_run);
        tv_history.setText(R.string.run_history);
        tvSportCountName.setText(R.string.runcount);
        tvSportCountUnit.setText(R.string.runcount_unit);
        tvSportMaxName.setText(R.string.run_max_speed);
        tvSportMaxUnit.setText(R.string.runamount_unit);
        showGseriseProfile();
    }

    /**
     * 展示s系列卡片
     */
    private void displaySSeriseCard() {
        changeCard(false);
        iv_history.setImageResource(R.drawable.icon_step);
        tv_history.setText(R.string.step_history);
        tvSportCountName.setText(R.string.step_total_count);
        tvSportCountUnit.setText(R.string.step_unit);
        tvSportMaxName.setText(R.string.run_max_day_step);
        tvSportMaxUnit.setText(R.string.step_unit);
        showSseriseProfile();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        backgroundPicProxy.OnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackgroundPic(Bitmap bitmap) {
        if (bitmap != null) {
            iv_user_bg.setImageBitmap(bitmap);
        }else {
            iv_user_bg.setImageResource(R.drawable.bg_person_cener_default);
        }
        setAnimationListenerAndStart(iv_user_bg, animation);
    }

    private void setAnimationListenerAndStart(final View v, Animation a) {
        if (v != null && a != null) {
            v.startAnimation(a);
            v.setVisibility(View.INVISIBLE);
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.iv_fragment_user_edit:
            Intent intent = new Intent(activity, UserEditActivity.class);
            activity.startActivity(intent);
			break;
            case R.id.layout_history:
                    DataCenterActivity.show(activity, isGserise,currPosition);
                break;
		case R.id.tv_check_card_g:
            displayGSeriseCard();
            break;
		case R.id.tv_check_card_s:
            displaySSeriseCard();
            break;
		case R.id.iv_user_bg:
            backgroundPicProxy.startSelect();
            break;
		}
	}

    private void changeCard(boolean isGserise){
        this.isGserise = isGserise;
        layout_check_card.removeAllViews();
        if(isGserise){
            iv_check_card_g.setImageResource(R.drawable.card_g_blue);
            iv_check_card_s.setImageResource(R.drawable.card_s_red);
            layout_check_card.addView(layout_check_card_s);
            layout_check_card.addView(layout_check_card_g);
        }else{
            iv_check_card_g.setImageResource(R.drawable.card_g_red);
            iv_check_card_s.setImageResource(R.drawable.card_s_blue);
            layout_check_card.addView(layout_check_card_g);
            layout_check_card.addView(layout_check_card_s);
        }
    }

    private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {
        @Override
        public void onResult(int rc, String msg, LoginEntity data) {
            if(rc == 0){
                reflashData();
            }
        }
    };

    public void refresh(){
        reflashData();
    }

    public void pageChange(int position) {
        currPosition = position;
        WatchEntity[] watches= AppStudio.getInstance().getLoginEntity().getWatch();
        if(!isCreate || watches == null || watches.length <= position)  return;
        if(watches[position].isGseries()){
            displayGSeriseCard();
        }else{
            displaySSeriseCard();
        }
    }
}

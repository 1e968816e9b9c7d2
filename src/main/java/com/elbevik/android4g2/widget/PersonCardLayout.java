package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.ui.group.PersonStateInfoActivity;

public class PersonCardLayout extends LinearLayout {
	private Context mContext;
	private SmartImageView iv_bg_head_pic_overlay;
	private View iv_close;
	private View layout_head_pic;
	private View layout_head_bg;
	private SmartImageView iv_bg_head_pic;
	private TextView iv_user_name;
	private SmartImageView iv_head_pic;
	private TextView iv_person_zone_tips;
	private boolean hasShowTips = false;

	private AnimationSet openAnim;
	private AnimationSet closeAnim;

	public PersonCardLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PersonCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PersonCardLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
		LayoutInflater.from(this.mContext).inflate(R.layout.layout_person_card, this);

		iv_bg_head_pic_overlay = (SmartImageView) findViewById(R.id.iv_bg_head_pic_overlay);
		iv_close = findViewById(R.id.iv_close);
		layout_head_pic = findViewById(R.id.layout_head_pic);
		layout_head_bg = findViewById(R.id.layout_head_bg);
		iv_bg_head_pic = (SmartImageView) findViewById(R.id.iv_bg_head_pic);
		iv_user_name = (TextView) findViewById(R.id.iv_user_name);
		iv_person_zone_tips = (TextView) findViewById(R.id.iv_person_zone_tips);
		iv_head_pic = (SmartImageView) findViewById(R.id.iv_head_pic);

		iv_bg_head_pic_overlay
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								Bitmap bitmap = Bitmap.createBitmap(iv_bg_head_pic_overlay.getMeasuredWidth(), iv_bg_head_pic_overlay.getMeasuredHeight(),
										Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(bitmap);
								canvas.drawARGB(128, 255, 255, 255);
								iv_bg_head_pic_overlay.setBackground(new BitmapDrawable(BitmapUtils.blurBitmapRadius(mContext, bitmap, 20f)));
								iv_bg_head_pic_overlay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							}
						});
		buildAnim();
		initClick();
	}

	private void closeAvatar() {
		if (hasShowTips) {
			ShareData.setPersonZoneTipsIndexInCrease(getContext());
		}
		layout_head_pic.clearAnimation();
		closeAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (mOnCloseAnimationLisentenr != null) {
					mOnCloseAnimationLisentenr.onClosed();
				}
				layout_head_bg.setVisibility(View.GONE);
			}
		});
		layout_head_pic.startAnimation(closeAnim);
	}

	private void initClick() {
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAvatar();
			}
		});
		layout_head_bg.setVisibility(View.VISIBLE);
		layout_head_bg.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						layout_head_bg.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								closeAvatar();
							}
						});
						layout_head_bg.setVisibility(View.GONE);
						layout_head_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
	}
	
	public void showUserInfo(final String loginId, final String name) {
		Rect iconBounds = new Rect();
		layout_head_bg.setVisibility(View.VISIBLE);
		iv_head_pic.getGlobalVisibleRect(iconBounds);
		iv_head_pic.setImageUserLoginId(loginId, R.drawable.group_head_icon);
		iv_bg_head_pic.setImageGaussBlurUserLoginId(loginId, R.drawable.group_head_icon_bg);
		layout_head_pic.startAnimation(openAnim);
		iv_user_name.setText(name);
		iv_user_name.setVisibility(View.VISIBLE);
		iv_user_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonStateInfoActivity.show(getContext(), loginId, name);
			}
		});
		hasShowTips = ShareData.showPersonZoneTips(getContext());
		iv_person_zone_tips.setVisibility(hasShowTips ? VISIBLE : View.INVISIBLE);
	}

	private void buildAnim() {
		openAnim = new AnimationSet(false);
		ScaleAnimation scaleAnim = new ScaleAnimation(0, 1 , 0, 1, Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
		openAnim.addAnimation(scaleAnim);
		openAnim.setDuration(300);

		closeAnim = new AnimationSet(false);
		ScaleAnimation closeScaleAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		closeAnim.addAnimation(closeScaleAnim);
		closeAnim.setDuration(300);
		
		
	}

	public boolean isShowAndClose() {
		if (layout_head_pic == null) {
			return false;
		}
		if (layout_head_bg.getVisibility() == View.VISIBLE) {
			iv_close.performClick();
			return true;
		}
		return false;
	}

	private OnCloseAnimationLisentenr mOnCloseAnimationLisentenr;

	public void setOnCloseAnimationLisentenr(OnCloseAnimationLisentenr closeAnimationLisentenr) {
		this.mOnCloseAnimationLisentenr = closeAnimationLisentenr;
	}

	public interface OnCloseAnimationLisentenr {
		public void onClosed();
	}
}

package com.elbevik.android4g2.widget.wheel.extendDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.BaseDialog;
import com.elbevik.android4g2.widget.wheel.WheelView;
import com.elbevik.android4g2.widget.wheel.adapters.SimpleWheelStringUnitAdapter;

public abstract class BaseWheelDialog extends BaseDialog{

	private LinearLayout layout_bottom;
	
	private Animation outAnim;
	private Animation inAnim;

	private String info;

	private View wheelView;
	
	private TextView tv_curr_info;
	
	private PopupWindow mPop;
	
	public BaseWheelDialog(Context context) {
		super(context);
		
		inAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
		outAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				BaseWheelDialog.super.dismiss();
			}
		});
	}

	protected abstract void submitClick();

	protected abstract void cancelClick();

	protected void setEmptyWheel(View layout, int id) {
		WheelView view = (WheelView) layout.findViewById(id);
		SimpleWheelStringUnitAdapter adapter1 = new SimpleWheelStringUnitAdapter(context, "");
		adapter1.setTextSize(24);
		view.setViewAdapter(adapter1);
		view.setEnabled(false);
	}
	protected void loadView(View wheel) {
		wheelView = wheel;
	}
	
	@Override
	protected View onInflateView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.layout_pop_set, null);
		return view;
	}

	@Override
	protected void onInitView(View view) {
		tv_curr_info = (TextView) view.findViewById(R.id.tv_curr_info);
		layout_bottom =  (LinearLayout) view.findViewById(R.id.layout_bottom);
		layout_bottom.addView(wheelView);
		setClickable(view,R.id.btn_cancel);
		setClickable(view,R.id.btn_submit);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		layout_bottom.startAnimation(inAnim);
		setInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			cancelClick();
			break;
		case R.id.btn_submit:
			submitClick();
			break;

		default:
			break;
		}
		dismiss();
	}
	@Override
	public void show() {
		super.show();
		setFullContent();
		if(layout_bottom!=null){
			layout_bottom.startAnimation(inAnim);
		}
	}
	public void setCurrInfo(String info) {
		this.info = info;
		setInfo();
	}
	
	private void setInfo(){
		if(tv_curr_info!=null){
			if(!TextUtils.isEmpty(info)){
				tv_curr_info.setText(info);
				tv_curr_info.setVisibility(View.VISIBLE);
			}else{
				tv_curr_info.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void dismiss() {
		hideAnim();
	}
	private void hideAnim() {
		layout_bottom.startAnimation(outAnim);
	}
}

package com.elbevik.android4g2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.adapter.GudieAdapter;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.util.ActivityWindowUtils;
import com.elbevik.android4g2.util.CircularAnim;

import java.util.ArrayList;
import java.util.List;

public class GuideAcivity extends ActivityBase {
	private  List<View> list = new ArrayList<>();
	private View skip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ActivityWindowUtils.transparentStatusAndNavBar(this);
		setContentView(R.layout.activity_gudie);
		skip = findViewById(R.id.skip);
		ViewPager pager = (ViewPager) findViewById(R.id.gudie_viewpager);
		int[] ids = new int[]{R.drawable.guide1,R.drawable.guide2,R.drawable.guide3};
		ImageView imageView;
		for (int i = 0; i < ids.length; i++) {
			imageView = (ImageView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide,null);
			imageView.setBackgroundResource(ids[i]);
			list.add(imageView);
			if (i==ids.length-1){
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LoginMain();
					}
				});
			}
		}
		pager.setAdapter(new GudieAdapter(list));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				skip.setVisibility(position==ids.length-1?View.INVISIBLE:View.VISIBLE);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginMain();
			}
		});
	}

	private void LoginMain() {
		  CircularAnim.OnAnimationEndListener listener = new CircularAnim.OnAnimationEndListener() {
			  @Override
			  public void onAnimationEnd() {
				  Intent intent = new Intent(context, LoginActivity.class);
				  startActivity(intent);
				  finish();
			  }
		  };
			invoke(skip,R.drawable.bg_login_reg,listener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			LoginMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}


}

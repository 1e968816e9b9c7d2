package com.elbevik.android4g2.util;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshLayout;
import com.elbevik.android4g2.widget.ToastUtil;

public class ViewUtils {

    public static final int REQUEST_TYPE_USER_EXTEND = 0;
    public static final int REQUEST_TYPE_USER = 1;
    public static final int REQUEST_TYPE_WATCH = 2;
    public static final int REQUEST_TYPE_LOGIN = 3;
	
	/**
	 * 初始化下拉刷新
	 */
	public static void initPullRefreshLayout(final Activity context,View v,int resId,int headerResId,final int requestType){
		final PullRefreshLayout layout = (PullRefreshLayout)v.findViewById(resId);
		layout.setArrowEnable(false);
    	layout.setHeaderResId(R.layout.header,headerResId);
    	layout.setHeaderViewResId(R.id.header_arrow, R.id.header_text, R.id.header_lastupdate_text);
    	layout.setProgressViewResId(R.id.progressBar1);
    	layout.setHeaderShowTextResId(R.string.pulltoRefresh, R.string.releaseToRefresh, R.string.refreshingResid,R.string.lastTimeFormatText);
    	layout.build();
    	layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onPerformRefresh() {
				if(!NetworkUtils.ifNetworkEnable(context)){
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							layout.doRefreshComplete();
							ToastUtil.showToastRes(context,R.string.connectServError);
						}
					}, 500);
					return;
				}
				switch(requestType){
				case REQUEST_TYPE_USER_EXTEND:
					InterfaceFactory.getUserExtend(context, new OnRequestListener<UserExtend>() {
						@Override
						public void onResult(int errno,String msg,UserExtend obj) {
							layout.doRefreshComplete();
							if (errno == 0) {
								ToastUtil.showToastRes(context,R.string.updating_success);
							} else{
								ToastUtil.showToastRes(context,R.string.updating_fail);
							}
						}
					});
					break;
				case REQUEST_TYPE_USER:
					InterfaceFactory.getUser(context, new OnRequestListener<UserEntity>() {
						@Override
						public void onResult(int errno,String msg,UserEntity obj) {
							layout.doRefreshComplete();
							if (errno == 0) {
								ToastUtil.showToastRes(context,R.string.updating_success);
							} else{
								ToastUtil.showToastRes(context,R.string.updating_fail);
							}
						}
					});
					break;
				case REQUEST_TYPE_WATCH:
					InterfaceFactory.queryUserWatchs(context, new OnRequestListener<WatchEntity[]>() {
						@Override
						public void onResult(int errno,String msg,WatchEntity[] watchEntity) {
							layout.doRefreshComplete();
							if (errno == 0) {
								ToastUtil.showToastRes(context,R.string.updating_success);
							} else{
								ToastUtil.showToastRes(context,R.string.updating_fail);
							}
						}
					});
					break;
				case REQUEST_TYPE_LOGIN:
					InterfaceFactory.autoLogin(context, new OnRequestListener<LoginEntity>() {
						@Override
						public void onResult(int errno,String msg,LoginEntity loginEntity) {
							layout.doRefreshComplete();
							if (errno == 0) {
								ToastUtil.showToastRes(context,R.string.updating_success);
							} else{
								ToastUtil.showToastRes(context,R.string.updating_fail);
							}
						}
					});
					break;
				default:
					layout.doRefreshComplete();
					break;
				}
			}
		});
	}
	
	/**
     * 设置点击效果(适合非listitem)
     * 
     * @param clickView
     */
    public static void setViewClickBg(final View clickView) {
        clickView.setOnTouchListener(new View.OnTouchListener() {
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                 switch (event.getAction()) {
                     case MotionEvent.ACTION_DOWN:
                    	 clickView.setBackgroundResource(R.drawable.title_click_half_tran);
                         break;
                     case MotionEvent.ACTION_UP:
                     case MotionEvent.ACTION_CANCEL:
                    	 clickView.setBackground(null);
                         break;
                 }
                 return false;
             }
        });
    }
    
    /**
	 * 防止快速点击
	 */
	public static void doLimitClick(final View v){
		v.setEnabled(false);
		Handler handler = new Handler(v.getContext().getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setEnabled(true);
			}
		}, 200);
	}
}

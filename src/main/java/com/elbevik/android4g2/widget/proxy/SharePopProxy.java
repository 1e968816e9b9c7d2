package com.elbevik.android4g2.widget.proxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.ShareDialog;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.CircularAnim;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.ScreenShotUtil;
import com.elbevik.android4g2.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SharePopProxy implements ShareDialog.OnShareListener,
		ScreenShotUtil.OnScreenShotCompleteListener {

	public static final String ITEM_WEIXIN = "ITEM_WEIXIN";
	public static final String ITEM_SINA_WEIBO = "ITEM_SINA_WEIBO";
	public static final String ITEM_WEIXIN_FRIEND = "ITEM_WEIXIN_FRIEND";
	public static final String ITEM_EZON_RUN = "ITEM_EZON_RUN";
	public static final String ITEM_FACEBOOK = "ITEM_FACEBOOK";
	public static final String ITEM_TWITTER = "ITEM_TWITTER";

	private Activity mActivity;
	private View view;
	private PopupWindow mPop;
	private List<String> infos = new ArrayList<String>();
	private ShareItemAdapter mAdapter;
	private Button btn_cancel;
	private GridView itemGridView;
	private ShareDialog mShareDialog;
	private String mCurrAction;
	private GpsLocus gpsLocus;
	private StepCount stepCount;
	private StepCheckin stepCheckin;
	private String watchType;
	private File filePath;
	private Bitmap bitmap;

	private boolean isShareDismiss = false;
	private onCancelListener mOnCancelListener;
	private PlatformActionListener mCurrListener;
	private boolean useCurrListener = false;

	public SharePopProxy(Activity activity) {
		mActivity = activity;
		init();
	}

	private void init() {

		mCurrListener = new PlatformActionListener() {
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				if(mOnCancelListener!=null){
					mOnCancelListener.onCancel();
					mOnCancelListener.onCallback(true);
				}
			}
			
			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> result) {
				if(mOnCancelListener!=null){
					mOnCancelListener.onCancel();
					mOnCancelListener.onCallback(false);
				}
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				if(mOnCancelListener!=null){
					mOnCancelListener.onCancel();
				}
			}
		};
		
		view = LayoutInflater.from(mActivity).inflate(R.layout.pop_share, null);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		itemGridView = (GridView) view.findViewById(R.id.share_gridview);
		itemGridView.setSelector(R.drawable.share_item_bg);

		mAdapter = new ShareItemAdapter();
		itemGridView.setAdapter(mAdapter);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				CircularAnim.hide(view).go(new CircularAnim.OnAnimationEndListener(){
					@Override
					public void onAnimationEnd() {
						if (mPop != null) {
							mPop.dismiss();
							if (mOnCancelListener != null) {
								mOnCancelListener.onCancel();
							}
						}
					}
				});
			}
		});

		itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				String action = infos.get(position);
				showShareDialog(action);
			}
		});
	}

	public void initThirdPlatformItems() {
		List<String> items = new ArrayList<String>();
		if (InterfaceFactory.isOnline()) {
			items.add(ITEM_SINA_WEIBO);
			items.add(ITEM_WEIXIN);
			items.add(ITEM_WEIXIN_FRIEND);
		} else {
			items.add(ITEM_FACEBOOK);
			items.add(ITEM_TWITTER);
		}
		setData(items);
	}

	public void initDetailShareItems() {
		List<String> items = new ArrayList<String>();
		if (InterfaceFactory.isOnline()) {
			items.add(ITEM_EZON_RUN);
			items.add(ITEM_SINA_WEIBO);
			items.add(ITEM_WEIXIN);
			items.add(ITEM_WEIXIN_FRIEND);
		} else {
			items.add(ITEM_FACEBOOK);
			items.add(ITEM_TWITTER);
		}

		setData(items);
	}

	public void setData(List<String> items) {
		infos.clear();
		infos.addAll(items);
		mAdapter.notifyDataSetChanged();
	}
	
	public void setShareToEzonRunData(GpsLocus locus) {
		gpsLocus = locus;
	}
	
	public void setShareToEzonRunData(StepCount sc, StepCheckin st, String type) {
		stepCount = sc;
		stepCheckin = st;
		watchType = type;
	}

	public void showPop() {
		isShareDismiss = false;
		if (mPop == null) {
			mPop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			mPop.setBackgroundDrawable(new BitmapDrawable());
			mPop.setOutsideTouchable(false);
			mPop.setFocusable(true);
			mPop.setOnDismissListener(new PopupWindow.OnDismissListener(){
				@Override
				public void onDismiss() {
					if(!isShareDismiss&&useCurrListener){
						mOnCancelListener.onCancel();
					}
				}
			});
		}

		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						view.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						CircularAnim.show(view).go();
					}

				});
		mPop.showAtLocation(view, Gravity.BOTTOM, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}

	private void bindData(ViewHolder holder, int position) {
		String action = infos.get(position);
		
		int imgId = 0;
		int strId = 0;
		if (ITEM_SINA_WEIBO.equals(action)) {
			imgId = R.drawable.logo_sinaweibo;
			strId = R.string.sina_weibo;
		} else if (ITEM_WEIXIN.equals(action)) {
			imgId = R.drawable.logo_wechat;
			strId = R.string.weixin;
		} else if (ITEM_WEIXIN_FRIEND.equals(action)) {
			imgId = R.drawable.logo_wechatmoments;
			strId = R.string.weixin_friend;
		} else if(ITEM_EZON_RUN.equals(action)){
			imgId = R.drawable.ezon_run;
			strId = R.string.ezon_run;
		} else if(ITEM_FACEBOOK.equals(action)){
			imgId = R.drawable.ssdk_oks_logo_facebook;
			strId = R.string.share_facebook;
		} else if(ITEM_TWITTER.equals(action)){
			imgId = R.drawable.ssdk_oks_logo_twitter;
			strId = R.string.share_twitter;
		}
		
		holder.img.setImageResource(imgId);
		holder.tv.setText(strId);
	}

	private void showShareDialog(String action) {
		
		if(ITEM_FACEBOOK.equals(action)){
			Platform platform = ShareSDK.getPlatform(Facebook.NAME);
			boolean clientValid = platform.isClientValid();
			if(!clientValid){
				ToastUtil.showToastRes(mActivity,R.string.str_not_support_facebook);
				return;
			}
		}
		
		mCurrAction = action;
		isShareDismiss = true;
		mPop.dismiss();
		
		if (mShareDialog == null) {
			mShareDialog = new ShareDialog(mActivity);
		}
		clearDir();
		filePath = new File(ConstantValue.DIR_BITMAP_CACHES,System.currentTimeMillis()+".jpeg");
		ScreenShotUtil.shoot(mActivity, filePath, this);
	}

	private String getTitle() {
		int titleId = ITEM_SINA_WEIBO.equals(mCurrAction) ? R.string.sina_weibo
				: ITEM_WEIXIN.equals(mCurrAction) ? R.string.weixin
						: ITEM_WEIXIN_FRIEND.equals(mCurrAction) ? R.string.weixin_friend
								: ITEM_EZON_RUN.equals(mCurrAction) ? R.string.ezon_run
										: ITEM_FACEBOOK.equals(mCurrAction) ? R.string.share_facebook
												:ITEM_TWITTER.equals(mCurrAction) ? R.string.share_twitter: 0;
		return String.format(
				ResourceUtil.getString(mActivity, R.string.share_to_plat),
				ResourceUtil.getString(mActivity, titleId));
	}

	@Override
	public void onShotComplete(boolean success, Bitmap bitmap) {
		if (success) {
			this.bitmap = bitmap;
			if (ITEM_WEIXIN_FRIEND.equals(mCurrAction) || ITEM_WEIXIN.equals(mCurrAction)) {
				showOnekeyshare(mCurrAction, "", filePath.getAbsolutePath(),
						bitmap);
			} else {
				mShareDialog.setShareDialogTitle(getTitle());
				mShareDialog.setShareBitmap(bitmap);
				mShareDialog.setShareHint(ResourceUtil.getString(mActivity,
						R.string.share_hint));
				mShareDialog.setOnShareListener(this);
				mShareDialog.show();
			}
		} else {
			ToastUtil.showToastRes(mActivity, R.string.screenshot_fail);
		}
	}

	@Override
	public void onSubmit(String msg) {
		showOnekeyshare(mCurrAction, msg, filePath.getAbsolutePath(), bitmap);
	}
	
	@Override
	public void onCancel() {
		if(mOnCancelListener!=null){
			mOnCancelListener.onCancel();
		}
	}

	private class ShareItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View v = null;
			ViewHolder holder = null;
			if (view == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(mActivity).inflate(R.layout.item_share,
						null);
				holder.img = (ImageView) v.findViewById(R.id.item_img);
				holder.tv = (TextView) v.findViewById(R.id.item_tv);
				v.setTag(holder);
			} else {
				v = view;
				holder = (ViewHolder) v.getTag();
			}
			bindData(holder, position);
			return v;
		}

	}

	private class ViewHolder {
		ImageView img;
		TextView tv;
	}

	private void clearDir() {
		File dir = new File(ConstantValue.DIR_BITMAP_CACHES);
		File[] files = dir.listFiles();
		if(files != null && files.length > 0) {
			try {
				for (File file : files) {
					file.delete();
				}
			} catch (Exception e) {
			}
		}
	}
	
	public void setUserCurrListener(boolean use){
		this.useCurrListener = use;
	}

	public void showOnekeyshare(String platform, String content,
			String imgpath, Bitmap bitmap) {

		if(ITEM_EZON_RUN.equals(platform)){
			OnRequestListener<Boolean> listener = new OnRequestListener<Boolean>() {
				@Override
				public void onResult(int code, String msg, Boolean result) {
					ToastUtil.hideProgressDialog(mActivity);
					if (code == 0&&result) {
						ToastUtil.showToastRes(
								mActivity.getApplicationContext(),
								R.string.share_success);
						if(mShareDialog != null){
							mShareDialog.setShareText("");
						}
					} else {
						ToastUtil.showToastRes(
								mActivity.getApplicationContext(),
								R.string.share_fail);
					}
				}
			};
			if (gpsLocus != null) {
				ToastUtil.showProgressDialog(mActivity, R.string.share_ing);
				InterfaceFactory.share(mActivity, gpsLocus, content, listener);
			} else if (stepCount != null) {
				InterfaceFactory.shareStep(mActivity, stepCount, stepCheckin, 
						watchType, content, listener);
			}
		} else {
			PlatformActionListener listener = new PlatformActionListener() {
			
				@Override
				public void onError(Platform sharePlatform, int action, Throwable throwable) {
					String error = "";
					if("WechatClientNotExistException".equals(throwable.getClass().getSimpleName())){
						error = ResourceUtil.getString(mActivity, R.string.ssdk_wechat_client_inavailable);
					} else if("WechatTimelineNotSupportedException".equals(throwable.getClass().getSimpleName())){
						error = ResourceUtil.getString(mActivity, R.string.ssdk_wechat_client_inavailable);
					} else {
						// the platform message nests the readable error inside a second JSON object
						try {
							JSONObject jsonObject = new JSONObject(throwable.getMessage());
							String msg = jsonObject.optString("error");
							jsonObject = new JSONObject(msg);
							error = jsonObject.optString("error");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						if(TextUtils.isEmpty(error)){
							error = ResourceUtil.getString(mActivity, R.string.share_failed);
						}
					}
					ToastUtil.showToast(mActivity.getApplicationContext(),error);
				}
			
				@Override
				public void onComplete(Platform sharePlatform, int action,
						HashMap<String, Object> result) {
					ToastUtil.showToastRes(mActivity.getApplicationContext(),
							R.string.share_success);
					if(mShareDialog != null){
						mShareDialog.setShareText("");
					}
				}
			
				@Override
				public void onCancel(Platform sharePlatform, int action) {
					
				}
			};
			
			Platform.ShareParams sha = null;
			Platform p = null;
			if (ITEM_SINA_WEIBO.equals(platform)) {
				sha = new Platform.ShareParams();
				p = ShareSDK.getPlatform(SinaWeibo.NAME);
				if(TextUtils.isEmpty(content)){
					sha.setText(ResourceUtil.getString(mActivity, R.string.share_pic));
				} else {
					sha.setText(content);
				}
			} else if (ITEM_WEIXIN.equals(platform)) {
			 	sha = new Platform.ShareParams();
			 	sha.setShareType(Platform.SHARE_IMAGE);
				p = ShareSDK.getPlatform(Wechat.NAME);
			} else if (ITEM_WEIXIN_FRIEND.equals(platform)) {
				sha = new Platform.ShareParams();
				sha.setShareType(Platform.SHARE_IMAGE);
				p = ShareSDK.getPlatform(WechatMoments.NAME);
			} else if(ITEM_FACEBOOK.equals(platform)){
				sha = new Facebook.ShareParams();
				sha.setShareType(Platform.SHARE_IMAGE);
				p = ShareSDK.getPlatform(Facebook.NAME);
			} else if(ITEM_TWITTER.equals(platform)){
				sha = new Twitter.ShareParams();
				sha.setShareType(Platform.SHARE_IMAGE);
				p = ShareSDK.getPlatform(Twitter.NAME);
			}
		
			sha.setImageData(bitmap);
			sha.setText(content);
			sha.setImagePath(imgpath);
			if(!useCurrListener){
				p.setPlatformActionListener(listener);
			} else {
				p.setPlatformActionListener(mCurrListener);
			}
			p.share(sha);
		}
		if(mOnCancelListener!=null){
			mOnCancelListener.onCancel();
		}
	}
	
	public void setonCancelListener(onCancelListener listener){
		mOnCancelListener = listener;
	}
	
	public interface onCancelListener{
		void onCancel();
		void onCallback(boolean aborted);
	}
}

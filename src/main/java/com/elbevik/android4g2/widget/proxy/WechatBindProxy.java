package com.elbevik.android4g2.widget.proxy;

import android.app.Activity;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.widget.ToastUtil;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatBindProxy {
	private static WechatBindProxy mInstance;
	
	public static synchronized WechatBindProxy getInstance(){
		if(mInstance == null) {
			mInstance = new WechatBindProxy();
		}
		return mInstance;
	}
	
	private String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;
	private Activity context;
	private OnRedirectSuccessListener mOnRedirectSuccessListener;
	
	private WechatBindProxy(){}
	
	public void register(Activity activity){
		context = activity;
		api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
		api.registerApp(APP_ID);
	}
	
	public void detach() {
		if (api != null) {
			api.detach();
		}
	}
	
	public void redirectToWeixinRank(){
		if(context == null) {
			return;
		}
		ToastUtil.showProgressDialog(context);
		InterfaceFactory.getQrcode(context,new OnRequestListener<String>() {
				@Override
				public void onResult(int code, String msg, String result) {
					ToastUtil.hideProgressDialog(context);
					if(code == 0){
						performRedirect(result);
					}else{
						ToastUtil.showFailRetryToast(context);
					}
				}
			});
	}

	private void performRedirect(String ticket) {
		JumpToBizProfile.Req jumpToBizProfile = new JumpToBizProfile.Req();
		jumpToBizProfile.toUserName = "gh_000000000000";
		jumpToBizProfile.profileType = 1;
		jumpToBizProfile.extMsg = ticket;
		api.sendReq(jumpToBizProfile);
		if(mOnRedirectSuccessListener!=null){
			mOnRedirectSuccessListener.onRedirect();
		}
	}
	
	public void seOnRedirectSuccessListener(
			OnRedirectSuccessListener mOnRedirectSuccessListener) {
		this.mOnRedirectSuccessListener = mOnRedirectSuccessListener;
	}

	public interface OnRedirectSuccessListener{
		void onRedirect();
	}
}

package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

/**
 * 赞
 */
public class SharePraiseCoder extends BaseBusinessCoder<Boolean>{
	private String loginId, nickName, shareId;
	private boolean isPraise;
	
	private SharePraiseCoder(Context context) {
		super(context);
		setService("user.sharePraise");
	}
	
	public static SharePraiseCoder newInstance(Context context, String loginId, String nickName, String shareId){
		SharePraiseCoder mRequest = new SharePraiseCoder(context);
		mRequest.loginId = loginId;
		mRequest.nickName = nickName;
		mRequest.shareId = shareId;
		mRequest.isPraise = true;
		return mRequest;
	}
	
	public static SharePraiseCoder newInstance(Context context, String loginId, String shareId){
		SharePraiseCoder mRequest = new SharePraiseCoder(context);
		mRequest.loginId = loginId;
		mRequest.shareId = shareId;
		mRequest.isPraise = false;
		return mRequest;
	}
	
	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("loginId", loginId);
		dataJson.put("action", ""+(isPraise ? 1:0));//1为赞，0为删除赞
		dataJson.put("shareId", shareId);
		if(isPraise){
			dataJson.put("nickName", nickName);
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		callbackSuccess(true);
	}

}

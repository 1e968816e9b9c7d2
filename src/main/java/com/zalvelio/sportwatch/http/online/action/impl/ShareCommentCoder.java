package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.ShareResult;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

/**
 * 评论或回复
 */
public class ShareCommentCoder extends BaseBusinessCoder<ShareResult> {
	private String id;
	private String loginId, nickName, shareId, content, retLoginId, retNickName;
	private boolean isShareComment;
	
	private ShareCommentCoder(Context context) {
		super(context);
		setService("user.shareComment");
	}
	
	public static ShareCommentCoder newInstance(Context context, String loginId, String nickName, String shareId, String retLoginId, String retNickName, String content){
		ShareCommentCoder mRequest = newInstance(context, loginId, nickName, shareId, content);
		mRequest.retLoginId = retLoginId;
		mRequest.retNickName = retNickName;
		return mRequest;
	}
	
	public static ShareCommentCoder newInstance(Context context, String loginId, String nickName, String shareId ,String content){
		ShareCommentCoder mRequest = new ShareCommentCoder(context);
		mRequest.loginId = loginId;
		mRequest.shareId = shareId;
		mRequest.nickName = nickName;
		mRequest.content = content;
		mRequest.isShareComment = true;
		return mRequest;
	}
	
	public static ShareCommentCoder newInstance(Context context, String id, String shareId){
		ShareCommentCoder mRequest = new ShareCommentCoder(context);
		mRequest.isShareComment = false;
		mRequest.id = id;
		mRequest.shareId = shareId;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("action", ""+(isShareComment ? 1:0));
		if(!TextUtils.isEmpty(id)){
			dataJson.put("id", id);
		}
		dataJson.put("shareId", shareId);
		if(isShareComment){
			dataJson.put("loginId", loginId);
			dataJson.put("nickName", nickName);
			dataJson.put("content", content);
			if(!TextUtils.isEmpty(retLoginId)){
				dataJson.put("retLoginId", retLoginId);
			}
			if(!TextUtils.isEmpty(retNickName)){
				dataJson.put("retNickName", retNickName);
			}
		}
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		String dataString = JsonUtils.stringTypeValue(data, "data");
		ShareResult result = new ShareResult();
		result.setResult(dataString);
		result.setSuccess(true);
		callbackSuccess(result);
	}
}

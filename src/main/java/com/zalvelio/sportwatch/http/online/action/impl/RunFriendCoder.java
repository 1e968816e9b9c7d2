package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.run.Shares;

import org.json.JSONObject;

/**
 * 跑步朋友圈信息
 */
public class RunFriendCoder extends BaseBusinessCoder<CommentInfo>{
	private int page, pageSize, shareId;
	
	private RunFriendCoder(Context context) {
		super(context);
		setService("user.queryNewShareInfo");
	}
	
	public static RunFriendCoder newInstance(Context context, int page, int pageSize, int shareId){
		RunFriendCoder mRequest = new RunFriendCoder(context);
		mRequest.page = page;
		mRequest.pageSize = pageSize;
		mRequest.shareId = shareId;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("page", page+"");
		dataJson.put("pageSize", pageSize+"");
		if(shareId>=0)
		dataJson.put("id", shareId);
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		String dataString = JsonUtils.stringTypeValue(data, "data");
		if(!TextUtils.isEmpty(dataString)){
			CommentInfo commentInfo = JsonUtils.toObject(dataString, CommentInfo.class);
			if(commentInfo != null){
				for(Shares shares : commentInfo.getShares()){
					if(shares.isGPlatform()){
						shares.setupDataContentGpsLocus();
					}else{
						shares.setupDataContentStepCount();
					}
				}
				callbackSuccess(commentInfo);
			}
		}
		else{
			callbackFail(-2,"data is null");
		}
	}
}

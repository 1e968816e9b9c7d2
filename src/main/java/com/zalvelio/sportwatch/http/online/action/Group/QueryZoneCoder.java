package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.run.Shares;

import org.json.JSONObject;

public class QueryZoneCoder extends BaseBusinessCoder<CommentInfo> {
	private int page;
	private int pageSize;
	private String loginId;

	private QueryZoneCoder(Context context) {
		super(context);
		setService("user.queryZone");
	}

	public static QueryZoneCoder newInstance(Context context, String loginId, int page, int pageSize){
		QueryZoneCoder coder = new QueryZoneCoder(context);
		coder.loginId = loginId;
		coder.page = page;
		coder.pageSize = pageSize;
		return coder;
	}
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("page", page);
		data.put("pageSize", pageSize);
		data.put("loginId", loginId);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		if(!TextUtils.isEmpty(resultStr)){
			CommentInfo commentInfo = JsonUtils.toObject(resultStr, CommentInfo.class);
			if (commentInfo != null) {
				for (Shares share : commentInfo.getShares()) {
					if (share.isGPlatform()) {
						share.setupDataContentGpsLocus();
					} else {
						share.setupDataContentStepCount();
					}
				}
				callbackSuccess(commentInfo);
			}
		}else{
			callbackFail(-2, "data is null");
		}
	}

}

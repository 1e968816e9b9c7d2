package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.run.Shares;

import org.json.JSONObject;

public class QueryMyShareCoder extends BaseBusinessCoder<CommentInfo> {

	private int page;
	private int pageSize;

	private QueryMyShareCoder(Context context) {
		super(context);
		setService("user.queryNewMyShare");
	}

	public static QueryMyShareCoder newInstance(Context context, int page, int pageSize) {
		QueryMyShareCoder coder = new QueryMyShareCoder(context);
		coder.page = page;
		coder.pageSize = pageSize;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("page", this.page);
		data.put("pageSize", this.pageSize);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String data = JsonUtils.stringTypeValue(result, "data");
		if (!TextUtils.isEmpty(data)) {
			CommentInfo commentInfo = JsonUtils.toObject(data, CommentInfo.class);
			if (commentInfo != null) {
				for (Shares shares : commentInfo.getShares()) {
					if (shares.isGPlatform()) {
						shares.setupDataContentGpsLocus();
					} else {
						shares.setupDataContentStepCount();
					}
				}
				callbackSuccess(commentInfo);
			}
		} else {
			callbackFail(-2, "data is null");
		}
	}
}

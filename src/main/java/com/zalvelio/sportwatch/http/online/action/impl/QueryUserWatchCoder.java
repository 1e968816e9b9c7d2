package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUserWatchCoder extends BaseBusinessCoder<WatchEntity[]> {

	private QueryUserWatchCoder(Context context) {
		super(context);
		setService("user.qryUserWatch");
	}

	public static QueryUserWatchCoder newInstance(Context context) {
		QueryUserWatchCoder coder = new QueryUserWatchCoder(context);
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {

	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		try {
			JSONArray data = result.getJSONArray("data");
			WatchEntity[] watchEntitys = new WatchEntity[data.length()];
			for (int i = 0; i < data.length(); i++) {
				WatchEntity watchEntity = JsonUtils.toObject(data.get(i).toString(), WatchEntity.class);
				watchEntitys[i] = watchEntity;
			}
			callbackSuccess(watchEntitys);
		} catch (JSONException e) {
			e.printStackTrace();
			onParseFailResponse(e, result.optString("data"));
		}
	}

}

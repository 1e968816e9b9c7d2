package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.UserPhotoHolder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryUserPhotoCoder extends BaseBusinessCoder<List<UserPhotoHolder>> {

	private List<String> loginIds;
	private List<UserPhotoHolder> result = new ArrayList<UserPhotoHolder>();

	private QueryUserPhotoCoder(Context context) {
		super(context);
		setService("user.queryUserPhoto");
	}

	public static QueryUserPhotoCoder newInstance(Context context, List<String> loginIds) {
		QueryUserPhotoCoder coder = new QueryUserPhotoCoder(context);
		coder.loginIds = loginIds;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		JSONArray array = new JSONArray();
		for (String loginId : loginIds) {
			array.put(loginId);
		}
		data.put("loginIds", array);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		JSONArray array = result.optJSONArray("data");
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UserPhotoHolder userPhotoHolder = JsonUtils.toObject(obj.toString(), UserPhotoHolder.class);
				this.result.add(userPhotoHolder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		callbackSuccess(this.result);
	}
}

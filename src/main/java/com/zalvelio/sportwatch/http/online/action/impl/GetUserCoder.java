package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

public class GetUserCoder extends BaseBusinessCoder<UserEntity> {
	
	
	private GetUserCoder(Context context) {
		super(context);
		setService("user.getUser");
	}

	public static GetUserCoder newInstance(Context context) {
		GetUserCoder coder = new GetUserCoder(context);
		return coder;
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String data = JsonUtils.stringTypeValue(result, "data");
		UserEntity userEntity = JsonUtils.toObject(data, UserEntity.class);
		callbackSuccess(userEntity);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {

	}

}

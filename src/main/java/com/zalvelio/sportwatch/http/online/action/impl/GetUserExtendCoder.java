package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

public class GetUserExtendCoder extends BaseBusinessCoder<UserExtend> {

	private GetUserExtendCoder(Context context) {
		super(context);
		setService("user.getUserExtend");
	}

	public static GetUserExtendCoder newInstance(Context context) {
		GetUserExtendCoder coder = new GetUserExtendCoder(context);
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {

	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String data = JsonUtils.stringTypeValue(result, "data");
		UserExtend userExtend = JsonUtils.toObject(data, UserExtend.class);
		callbackSuccess(userExtend);
	}

}

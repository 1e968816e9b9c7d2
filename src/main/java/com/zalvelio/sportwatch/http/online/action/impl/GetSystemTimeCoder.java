package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

public class GetSystemTimeCoder extends BaseBusinessCoder<String> {

	private GetSystemTimeCoder(Context context) {
		super(context);
		setService("user.getSysTime");
	}

	public static GetSystemTimeCoder newInstance(Context context) {
		GetSystemTimeCoder coder = new GetSystemTimeCoder(context);
		return coder;
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String data = JsonUtils.stringTypeValue(result, "data");
		callbackSuccess(data);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {

	}

}

package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

public class DelMyShareCoder extends BaseBusinessCoder<Boolean> {

	private String id;

	private DelMyShareCoder(Context context) {
		super(context);
		setService("user.delMyShare");
	}

	public static DelMyShareCoder newInstance(Context context, String id) {
		DelMyShareCoder coder = new DelMyShareCoder(context);
		coder.id = id;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("id", id);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		callbackSuccess(true);
	}

}

package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

public class VerifyGroupCoder extends BaseBusinessCoder<Boolean> {

	private int id;
	private int result;
	
	private VerifyGroupCoder(Context context) {
		super(context);
		setService("user.verifyJoin");
	}

	public static VerifyGroupCoder newInstance(Context context, int id, int result){
		VerifyGroupCoder coder = new VerifyGroupCoder(context);
		coder.id = id;
		coder.result = result;
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("id", id);
		data.put("result", result);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		callbackSuccess(true);
	}

}

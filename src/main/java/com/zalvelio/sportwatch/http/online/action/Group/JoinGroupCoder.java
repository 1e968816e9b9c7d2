package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

public class JoinGroupCoder extends BaseBusinessCoder<Boolean> {

	private int groupId;
	private String applicationReason;
	
	private JoinGroupCoder(Context context) {
		super(context);
		setService("user.joinGroup");
	}
	
	public static JoinGroupCoder newInstance(Context context, int groupId, String applicationReason){
		JoinGroupCoder coder = new JoinGroupCoder(context);
		coder.groupId = groupId;
		coder.applicationReason = applicationReason;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("groupId", groupId);
		data.put("applicationReason", applicationReason);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		callbackSuccess(true);
	}

}

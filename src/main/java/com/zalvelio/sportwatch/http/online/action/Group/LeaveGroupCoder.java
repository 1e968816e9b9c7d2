package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

public class LeaveGroupCoder extends BaseBusinessCoder<Boolean> {

	private int groupId;
	
	private LeaveGroupCoder(Context context) {
		super(context);
		setService("user.leaveGroup");
	}
	
	public static LeaveGroupCoder newInstance(Context context, int groupId){
		LeaveGroupCoder coder = new LeaveGroupCoder(context);
		coder.groupId = groupId;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("groupId", groupId);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		callbackSuccess(true);
	}

}

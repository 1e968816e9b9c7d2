package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.elbevik.android4g2.entities.group.GroupInfo;

import org.json.JSONObject;

public class UpdateGroupCoder extends BaseBusinessCoder<Boolean> {

	private GroupInfo groupInfo;
	
	private UpdateGroupCoder(Context context) {
		super(context);
		setService("user.updateGroupInfo");
	}

	public static UpdateGroupCoder newInstance(Context context, GroupInfo groupInfo){
		UpdateGroupCoder coder = new UpdateGroupCoder(context);
		coder.groupInfo = groupInfo;
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		JSONObject groupInfoJSon  = new JSONObject();
		groupInfoJSon.put("id", groupInfo.getId());
		groupInfoJSon.put("province", groupInfo.getProvince());
		groupInfoJSon.put("city", groupInfo.getCity());
		groupInfoJSon.put("groupName", groupInfo.getGroupName());
		groupInfoJSon.put("watchType", groupInfo.getWatchType());
		groupInfoJSon.put("joinType", groupInfo.getJoinType());
		groupInfoJSon.put("groupDescription", groupInfo.getGroupDescription());
		data.put("groupInfo", groupInfoJSon);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		callbackSuccess(true);
	}

}

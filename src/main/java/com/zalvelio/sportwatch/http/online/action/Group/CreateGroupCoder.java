package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.group.GroupInfo;

import org.json.JSONObject;

public class CreateGroupCoder extends BaseBusinessCoder<GroupInfo> {

	private GroupInfo groupInfo;
	
	private CreateGroupCoder(Context context) {
		super(context);
		setService("user.createGroup");
	}

	public static CreateGroupCoder newInstance(Context context, GroupInfo groupInfo){
		CreateGroupCoder coder = new CreateGroupCoder(context);
		coder.groupInfo = groupInfo;
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		JSONObject groupInfoJSon  = new JSONObject();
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
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		if(!TextUtils.isEmpty(resultStr)){
			GroupInfo groupInfo = JsonUtils.toObject(resultStr, GroupInfo.class);
			callbackSuccess(groupInfo);
		}else{
			callbackFail(-2, "data is null");
		}
	}

}

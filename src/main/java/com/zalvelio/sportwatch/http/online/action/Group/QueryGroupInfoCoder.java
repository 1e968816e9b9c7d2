package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.group.GroupDetailInfo;

import org.json.JSONObject;

public class QueryGroupInfoCoder extends BaseBusinessCoder<GroupDetailInfo> {
	private int groupId;
	
	private QueryGroupInfoCoder(Context context) {
		super(context);
		setService("user.queryGroupInfo");
	}
	
	public static QueryGroupInfoCoder newInstance(Context context, int groupId){
		QueryGroupInfoCoder coder = new QueryGroupInfoCoder(context);
		coder.groupId = groupId;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("groupId", groupId);
		data.put("showMemberNum", 5);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		if(!TextUtils.isEmpty(resultStr)){
			GroupDetailInfo groupDetailInfo = JsonUtils.toObject(resultStr, GroupDetailInfo.class);
			callbackSuccess(groupDetailInfo);
		}else{
			callbackFail(-2, "data is null");
		}
	}

}

package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.group.GroupMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryGroupMembersCoder extends BaseBusinessCoder<List<GroupMember>> {
	private int page;
	private int pageSize;
	private int groupId;

	private QueryGroupMembersCoder(Context context) {
		super(context);
		setService("user.queryGroupMembers");
	}

	public static QueryGroupMembersCoder newInstance(Context context, int groupId, int page, int pageSize){
		QueryGroupMembersCoder coder = new QueryGroupMembersCoder(context);
		coder.groupId = groupId;
		coder.page = page;
		coder.pageSize = pageSize;
		return coder;
	}
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("page", page);
		data.put("pageSize", pageSize);
		data.put("groupId", groupId);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		if(!TextUtils.isEmpty(resultStr)){
			JSONArray jArray =  result.optJSONArray("data");
			if(null != jArray){
				List<GroupMember> list=new ArrayList<GroupMember>();
				for(int i=0;i<jArray.length();i++){
					try {
						GroupMember groupMember = JsonUtils.toObject(jArray.getJSONObject(i).toString(), GroupMember.class);
						list.add(groupMember);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				callbackSuccess(list);
			}
		}else{
			callbackFail(-2, "data is null");
		}
	}

}

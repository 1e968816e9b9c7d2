package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.impl.get.QueryRankList;

import org.json.JSONObject;

public class QueryGroupRankList extends QueryRankList {
	
	private int groupId;

	private QueryGroupRankList(Context context) {
		super(context);
		setService("user.queryGroupRankingList");
	}
	
	public static QueryGroupRankList newInstance(Context context, int groupId, int page, int pageSize, boolean isAdd){
		QueryGroupRankList coder = new QueryGroupRankList(context);
		coder.setupPageInfos(page, pageSize, isAdd);
		coder.groupId = groupId;
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("groupId", groupId);
		super.onPrepareData(data);
	}
	
}

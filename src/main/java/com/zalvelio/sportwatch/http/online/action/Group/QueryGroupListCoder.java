package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.group.GroupProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryGroupListCoder extends BaseBusinessCoder<List<GroupProfile>> {
	private int page;
	private int pageSize;
	private int queryType = QueryGroupListCoder.QUERY_MY_GROUP;
	private String likeText;
	private String province;
	private String city;
	
	public static final int QUERY_MY_GROUP = 1;
	public static final int QUERY_ALL_GROUP= 2;
	public static final int QUERY_SEARCH_GROUP = 3;

	private QueryGroupListCoder(Context context) {
		super(context);
		setService("user.queryGroupList");
	}

	public static QueryGroupListCoder newInstance(Context context, int queryType, String likeText, int page, int pageSize){
		QueryGroupListCoder coder = new QueryGroupListCoder(context);
		coder.likeText = likeText;
		coder.queryType = queryType;
		coder.page = page;
		coder.pageSize = pageSize;
		return coder;
	}

	public static QueryGroupListCoder newInstance(Context context, int queryType, String likeText, int page, int pageSize, String province, String city){
		QueryGroupListCoder coder = new QueryGroupListCoder(context);
		coder.likeText = likeText;
		coder.queryType = queryType;
		coder.page = page;
		coder.pageSize = pageSize;
		coder.province = province;
		coder.city = city;
		return coder;
	}
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("page", page);
		data.put("pageSize", pageSize);
		data.put("queryType", queryType);
		if(queryType == QUERY_SEARCH_GROUP){
			data.put("likeText", likeText);
		}else{
			data.put("province", province);
			data.put("city", city);
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		if(!TextUtils.isEmpty(resultStr)){
			List<GroupProfile> groupProfiles = new ArrayList<GroupProfile>();
			try {
				JSONArray jsonArray = new JSONArray(resultStr);
				for(int i = 0; i < jsonArray.length(); i++){
					groupProfiles.add(JsonUtils.toObject(jsonArray.getJSONObject(i).toString(), GroupProfile.class));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			callbackSuccess(groupProfiles);
		}else{
			callbackFail(-2, "data is null");
		}
	}
}

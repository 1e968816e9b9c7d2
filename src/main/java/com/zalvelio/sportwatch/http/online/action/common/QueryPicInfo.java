package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.entity.ServerPicInfo;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryPicInfo extends BaseBusinessCoder<ServerPicInfo>{

	private QueryPicInfo(Context context) {
		super(context);
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
		setService("user.queryPicInfo");
		setNoneEncryptHasSid(true);
	}
	
	public static QueryPicInfo newInstance(Context context,String type){
		QueryPicInfo coder = new QueryPicInfo(context);
		coder.type = type;
		return coder;
	}
	
	public static QueryPicInfo newInstance(Context context,String type,String id){
		QueryPicInfo coder = new QueryPicInfo(context);
		coder.type = type;
		coder.id = id;
		return coder;
	}
	
	private String type;
	private String id;
	
	
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(type);
		data.put("picType", jsonArray);
		if ("group".equals(type) ) {
			data.put("groupId", id);
		}else if(!TextUtils.isEmpty(id)){
			data.put("loginId", id);
		}
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject response) {
		String object = JsonUtils.stringTypeValue(response, "data");
		LogPrinter.i("QueryPicInfo response :"+response);
		if (!TextUtils.isEmpty(object)) {
			try {
				JSONArray jsonArray = new JSONArray(object);
				ServerPicInfo serverPicInfo = JsonUtils.toObject(jsonArray.optJSONObject(0).toString(), ServerPicInfo.class);
				callbackSuccess(serverPicInfo);
			} catch (Exception e) {
				callbackFail(-2, "data is null");
				e.printStackTrace();
			}
		}else{
			callbackFail(-2, "data is null");
		}
	}
}

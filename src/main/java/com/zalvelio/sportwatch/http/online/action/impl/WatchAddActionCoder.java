package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

/**
 * 添加手表
 */

public class WatchAddActionCoder extends BaseBusinessCoder<WatchEntity> {

	private String uuid, type, name, detail;
	
	private WatchAddActionCoder(Context context) {
		super(context);
		setService("user.userWatch");
	}
	
	public static WatchAddActionCoder newInstance(Context context, String uuid, String type, String name, String detail) {
		WatchAddActionCoder mRequest = new WatchAddActionCoder(context);
		mRequest.uuid = uuid;
		mRequest.type = type;
		mRequest.name = name;
		mRequest.detail = detail;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("uuid", uuid);
		dataJson.put("type", type);
		dataJson.put("name", name);
		dataJson.put("action", "add");
		dataJson.put("detail", detail);
		
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		JSONObject itemJson = data.optJSONObject("data");
		WatchEntity item = new WatchEntity();
		if(itemJson != null){
			item.setId(itemJson.optInt("id"));
			item.setUuid(itemJson.optString("uuid"));
			item.setType(itemJson.optString("type"));
			item.setName(itemJson.optString("name"));
			item.setUpdateTime(itemJson.optString("updateTime"));
			item.setDetail(itemJson.optString("detail"));
		}
		callbackSuccess(item);
	}
}

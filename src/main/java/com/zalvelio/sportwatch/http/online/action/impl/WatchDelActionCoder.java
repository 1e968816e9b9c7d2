package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

/**
 * 删除手表
 */
public class WatchDelActionCoder extends BaseBusinessCoder<Void> {
	private int id;
	private String name, type, uuid;
	
	private WatchDelActionCoder(Context context) {
		super(context);
		setService("user.userWatch");
	}
	
	public static WatchDelActionCoder newInstance(Context context, int id, String uuid, String type, String name) {
		WatchDelActionCoder mRequest = new WatchDelActionCoder(context);
		mRequest.id = id;
		mRequest.uuid = uuid;
		mRequest.type = type;
		mRequest.name = name;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("id", id+"");
		dataJson.put("uuid", uuid);
		dataJson.put("type", type);
		dataJson.put("name", name);
		dataJson.put("action", "del");
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		callbackSuccess(null);
	}
	
}

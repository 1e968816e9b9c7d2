package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

/**
 * 修改手表信息
 */

public class WatchModActionCoder extends BaseBusinessCoder<Void> {

	private int id;
	private String uuid, type, name, detail;
	
	private WatchModActionCoder(Context context) {
		super(context);
		setService("user.userWatch");
	}
	
	public static WatchModActionCoder newInstance(Context context, int id, String uuid, String type, String name, String detail) {
		WatchModActionCoder mRequest = new WatchModActionCoder(context);
		mRequest.id = id;
		mRequest.uuid = uuid;
		mRequest.type = type;
		mRequest.name = name;
		mRequest.detail = detail;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("id", id+"");
		dataJson.put("uuid", uuid);
		dataJson.put("type", type);
		dataJson.put("name", name);
		dataJson.put("detail", detail);
		dataJson.put("action", "mod");
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		callbackSuccess(null);
	}
}

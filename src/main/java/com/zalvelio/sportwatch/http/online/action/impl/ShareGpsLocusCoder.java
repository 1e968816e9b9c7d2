package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.elbevik.android4g2.entities.sync.GpsLocus;

import org.json.JSONObject;

/**
 * Gps分享
 */

public class ShareGpsLocusCoder extends BaseBusinessCoder<Boolean> {
	private GpsLocus gpsLocus;
	private String remark, userId;
	
	private ShareGpsLocusCoder(Context context) {
		super(context);
		setService("user.shareByClient");
	}
	
	public static ShareGpsLocusCoder newInstance(Context context, GpsLocus stepCount, String remark, String userId){
		ShareGpsLocusCoder mRequest = new ShareGpsLocusCoder(context);
		mRequest.gpsLocus = stepCount;
		mRequest.remark = remark;
		mRequest.userId = userId;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("userid", userId);
		dataJson.put("platform", "G");
		dataJson.put("remark", remark);
		if(gpsLocus != null){
			dataJson.put("totalMetre", 0);
			dataJson.put("tableName", "gps_locus");
			dataJson.put("content", gpsLocus.getContent());
		}
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		callbackSuccess(true);
	}
}

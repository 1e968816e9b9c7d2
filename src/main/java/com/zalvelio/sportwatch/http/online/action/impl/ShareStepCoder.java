package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.HttpUtils;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;

import org.json.JSONObject;

/**
 * 运动分享
 */

public class ShareStepCoder extends BaseBusinessCoder<Boolean> {
	private StepCount stepCount;
	private StepCheckin checkin;
	private String remark, watchType, userId;
	
	private ShareStepCoder(Context context) {
		super(context);
		setService("user.shareByClient");
	}
	
	public static ShareStepCoder newInstance(Context context, StepCount stepCount, StepCheckin checkin, String watchType, String remark, String userId){
		ShareStepCoder mRequest = new ShareStepCoder(context);
		mRequest.stepCount = stepCount;
		mRequest.checkin = checkin;
		mRequest.remark = remark;
		mRequest.watchType = watchType;
		mRequest.userId = userId;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("userid", userId);
		dataJson.put("platform", "S");
		dataJson.put("remark", remark);
		if(stepCount != null){
			dataJson.put("totalMetre", 0);
			dataJson.put("tableName", "step_count");
			
			JSONObject contentObj = new JSONObject(HttpUtils.toJson(stepCount));
			if(checkin != null){
				JSONObject checkinObj = new JSONObject();
				checkinObj.put("psteps", checkin.getpSteps());
				checkinObj.put("pmetres", checkin.getpMetres());
				checkinObj.put("ptimes", checkin.getpTimes());
				contentObj.put("checkin", checkinObj);
			}
			contentObj.put("watchType", watchType);
			
			dataJson.put("content", contentObj.toString());
		}
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		callbackSuccess(true);
	}
}

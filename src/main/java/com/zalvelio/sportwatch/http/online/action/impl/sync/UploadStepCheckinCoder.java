package com.zalvelio.sportwatch.http.online.action.impl.sync;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.elbevik.android4g2.entities.sync.StepCheckin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadStepCheckinCoder extends BaseBusinessCoder<UploadResultHolder> {
	
	private List<StepCheckin> checkInData = new ArrayList<StepCheckin>();

	private UploadStepCheckinCoder(Context context) {
		super(context);
		setService("sync.syncTable");
	}
	
	public static UploadStepCheckinCoder newInstance(Context context, List<StepCheckin> datas){
		UploadStepCheckinCoder coder = new UploadStepCheckinCoder(context);
		coder.checkInData.addAll(datas);
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject json) throws Exception {
		String[] stepCheckinFiedls = StepCheckin.getUploadFiedls();
		JSONArray field = new JSONArray();
		for(int i = 0; i < stepCheckinFiedls.length; i++){
			field.put(stepCheckinFiedls[i]);
		}
		JSONArray items=new JSONArray();
		for(int i = 0; i < checkInData.size(); i++){
			JSONArray itemArr = new JSONArray();
			itemArr.put(checkInData.get(i).getWatchId());
			itemArr.put(checkInData.get(i).getTimeZone());
			itemArr.put(checkInData.get(i).getDay());
			itemArr.put(checkInData.get(i).getpTimes());
			itemArr.put(checkInData.get(i).getpSteps());
			itemArr.put(checkInData.get(i).getpMetres());
			items.put(itemArr);
		}
		
		try {
			json.put("tableName", "step_checkin");
			json.put("fields", field);
			json.put("items", items);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject json) {
		long time = json.optLong("data", 0);
		UploadResultHolder holder = new UploadResultHolder();
		holder.setTime(time);
		holder.setSuccess(true);
		callbackSuccess(holder);
	}

}

package com.zalvelio.sportwatch.http.online.action.impl.sync;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.entities.sync.SynDataGetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadStepCountEntityCoder extends BaseBusinessCoder<UploadResultHolder> {
	
	private List<StepCount> datas = new ArrayList<StepCount>();

	private UploadStepCountEntityCoder(Context context) {
		super(context);
		setService("sync.syncTable");
	}
	
	public static UploadStepCountEntityCoder newInstance(Context context, List<StepCount> datas){
		UploadStepCountEntityCoder coder = new UploadStepCountEntityCoder(context);
		coder.datas.addAll(datas);
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject json) throws Exception {
		List<String> fields = SynDataGetUtils.getFields(StepCount.class, StepCount.getIgnoreFiedls());
		JSONArray field = new JSONArray();
		for(int i = 0; i < fields.size(); i++){
			field.put(fields.get(i));
		}
		List<List<Object>> datas2 = SynDataGetUtils.getFieldValues(datas, StepCount.getIgnoreFiedls());
		JSONArray items=new JSONArray();
		for(int i = 0; i < datas2.size(); i++){
			JSONArray itemArr = new JSONArray();
			List<Object> list = datas2.get(i);
			for(int j = 0; j < list.size(); j++){
				itemArr.put(list.get(j));
			}
			items.put(itemArr);
		}
		
		try {
			json.put("tableName", "step_count");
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

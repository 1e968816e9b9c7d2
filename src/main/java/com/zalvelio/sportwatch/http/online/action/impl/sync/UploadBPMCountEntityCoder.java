package com.zalvelio.sportwatch.http.online.action.impl.sync;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.SynDataGetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadBPMCountEntityCoder extends BaseBusinessCoder<UploadResultHolder> {
	private UploadBPMCountEntityCoder(Context context) {
		super(context);
		setService("sync.syncTable");
	}

	private List<BPMCount> datas = new ArrayList<BPMCount>();

	public static UploadBPMCountEntityCoder newInstance(Context context, List<BPMCount> datas) {
		UploadBPMCountEntityCoder task = new UploadBPMCountEntityCoder(context);
		task.datas.addAll(datas);
		return task;
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {

		List<String> fieldsList = SynDataGetUtils.getFields(BPMCount.class, BPMCount.getIgnoreFiedls());
		JSONArray fieldArray = new JSONArray();
		for (int i = 0; i < fieldsList.size(); i++) {
			fieldArray.put(fieldsList.get(i));
		}
		List<?> fieldsValueList = SynDataGetUtils.getFieldValues(datas, BPMCount.getIgnoreFiedls());
		JSONArray array = new JSONArray();
		for (int i = 0; i < fieldsValueList.size(); i++) {
			JSONArray itemArray = new JSONArray();
			List<?> fieldsValues = (List<?>) fieldsValueList.get(i);
			for (int j = 0; j < fieldsValues.size(); j++) {
				itemArray.put(fieldsValues.get(j));
			}
			array.put(itemArray);
		}
		try {
			requestData.put("tableName", "bpm_count");
			requestData.put("fields", fieldArray);
			requestData.put("items", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {
		UploadResultHolder uploadHolder = new UploadResultHolder();
		uploadHolder.setTime(responseJson.optLong("data", 0));
		uploadHolder.setSuccess(true);
		callbackSuccess(uploadHolder);
	}
}

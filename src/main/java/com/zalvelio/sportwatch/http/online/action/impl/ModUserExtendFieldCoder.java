package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModUserExtendFieldCoder extends BaseBusinessCoder<Boolean> {

	private String[] fieldName;
	private String[] fieldValue;

	private ModUserExtendFieldCoder(Context context) {
		super(context);
		setService("user.modUserExtendField");
	}

	public static ModUserExtendFieldCoder newInstance(Context context, String fieldName, String fieldValue) {
		ModUserExtendFieldCoder coder = new ModUserExtendFieldCoder(context);
		coder.fieldName = new String[1];
		coder.fieldName[0] = fieldName;
		coder.fieldValue = new String[1];
		coder.fieldValue[0] = fieldValue;
		return coder;
	}

	public static ModUserExtendFieldCoder newInstance(Context context, String[] fieldName, String[] fieldValue) {
		ModUserExtendFieldCoder coder = new ModUserExtendFieldCoder(context);
		coder.fieldName = fieldName;
		coder.fieldValue = fieldValue;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		JSONArray field = new JSONArray();
		for (int i = 0; i < fieldName.length; i++) {
			if (fieldValue[i] == null)
				continue;
			JSONObject f = new JSONObject();
			f.put("fieldName", fieldName[i]);
			f.put("fieldValue", fieldValue[i]);
			field.put(f);
		}
		data.put("field", field);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		callbackSuccess(true);
	}

}

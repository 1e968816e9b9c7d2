package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.group.PersonStatInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonStatInfoCoder extends BaseBusinessCoder<List<PersonStatInfo>> {
	private String loginId;
	
	private PersonStatInfoCoder(Context context) {
		super(context);
		setService("user.queryPersonStatInfo");
	}

	public static PersonStatInfoCoder newInstance(Context context, String loginId){
		PersonStatInfoCoder coder = new PersonStatInfoCoder(context);
		coder.loginId = loginId;
		return coder;
	}
	
	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("loginId", loginId);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		if(!TextUtils.isEmpty(resultStr)) {
			List<PersonStatInfo> list=new ArrayList<PersonStatInfo>();
			try {
				JSONArray jArray = result.getJSONArray("data");
				for (int i=0;i<jArray.length();i++) {
					PersonStatInfo bean = JsonUtils.toObject(jArray.getJSONObject(i).toString(), PersonStatInfo.class);
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			callbackSuccess(list);
		}else{
			callbackFail(-2, "data is null");
		}
	}
}

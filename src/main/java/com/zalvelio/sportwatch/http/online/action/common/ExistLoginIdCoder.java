package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

public class ExistLoginIdCoder extends ProtocolCoder<Boolean> {

	/**
	 * 邮箱或者手机号码
	 */
	private String id;

	private ExistLoginIdCoder(Context context) {
		super(context);
		setService("common.checkLoginId");
		setUrl(ServiceConstant.URL);
		setEncryptType(0);
	}

	public static ExistLoginIdCoder newInstance(Context context, String id){
		ExistLoginIdCoder coder = new ExistLoginIdCoder(context);
		coder.id = id;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("loginId", this.id);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject response) {
		String type = JsonUtils.stringTypeValue(response, "type");
		if ("200".equals(type)) {
			String resultCode = JsonUtils.stringTypeValue(response, "data");
			// 0(此用户可用),1(此用户已存在)
			boolean result = "1".equals(resultCode);
			callbackSuccess(result);
		} else if ("500".equals(type)) {
			String errorMsg = JsonUtils.stringTypeValue(response, "msg");
			callbackFail(500, errorMsg);
		}
	}
}

package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

/**
 * 找回密码
 */
public class FindpwdCoder extends ProtocolCoder<Boolean> {

	private String loginId;
	
	public static FindpwdCoder newInstance(Context context, String loginId){
		FindpwdCoder coder = new FindpwdCoder(context);
		coder.loginId = loginId;
		return coder;
	}
	
	private FindpwdCoder(Context context) {
		super(context);
		setService("common.getPassword");
		setUrl(ServiceConstant.URL);
		setEncryptType(0);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("loginId", this.loginId);
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject response) {
		String type = JsonUtils.stringTypeValue(response, "type");
		if ("200".equals(type)) {
			callbackSuccess(true);
		} else if ("500".equals(type)) {
			String errorMsg = JsonUtils.stringTypeValue(response, "msg");
			callbackFail(500, errorMsg);
		} else {
			callbackFail(-2, null);
		}
	}
	
}

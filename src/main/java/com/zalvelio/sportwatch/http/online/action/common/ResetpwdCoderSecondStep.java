package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

/**
 * 重置密码第二步：验证验证码
 *
 */
public class ResetpwdCoderSecondStep extends ProtocolCoder<Boolean> {

	private String vcode;
	private String vid;
	
	public static ResetpwdCoderSecondStep newInstance(Context context, String vid, String vcode) {
		ResetpwdCoderSecondStep coder = new ResetpwdCoderSecondStep(context);
		coder.vcode = vcode;
		coder.vid = vid;
		return coder;
	}
	
	private ResetpwdCoderSecondStep(Context context) {
		super(context);
		setService("common.resetPassword");
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("vid", vid);
		data.put("vcode", vcode);
		data.put("step", 1002);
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

package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

/**
 * 重置密码第三步：重置密码
 *
 */
public class ResetpwdCoderThirdStep extends ProtocolCoder<Boolean> {

	private String vcode;
	private String vid;
	private String pwd;
	private String phoneNum;
	
	public static ResetpwdCoderThirdStep newInstance(Context context, String phoneNum, String pwd, String vid, String vcode) {
		ResetpwdCoderThirdStep coder = new ResetpwdCoderThirdStep(context);
		coder.vcode = vcode;
		coder.vid = vid;
		coder.pwd = pwd;
		coder.phoneNum = phoneNum;
		return coder;
	}
	
	private ResetpwdCoderThirdStep(Context context) {
		super(context);
		setService("common.resetPassword");
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("vid", vid);
		data.put("mobileNum", phoneNum);
		data.put("newPassword", pwd);
		data.put("vcode", vcode);
		data.put("step", 1003);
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

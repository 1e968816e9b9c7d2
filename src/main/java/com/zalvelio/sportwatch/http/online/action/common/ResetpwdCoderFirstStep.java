package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import cn.zalvelio.www.encrypt.EncryptUtils;

import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 重置密码第一步：发送验证码
 *
 */
public class ResetpwdCoderFirstStep extends ProtocolCoder<String> {

	private String mobileNum;

	public static ResetpwdCoderFirstStep newInstance(Context context, String mobileNum){
		ResetpwdCoderFirstStep coder = new ResetpwdCoderFirstStep(context);
		coder.mobileNum =  mobileNum;
		return coder;
	}
	
	private ResetpwdCoderFirstStep(Context context) {
		super(context);
		setService("common.resetPassword");
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("mobileNum", mobileNum);
		data.put("step", 1001);
		// onceId sign timestamp
		String onceId = UUID.randomUUID().toString();
		long timestamp = System.currentTimeMillis();
		data.put("onceId", onceId);
		data.put("timestamp", timestamp);
		data.put("sign", EncryptUtils.encryptString(mobileNum, onceId, String.valueOf(timestamp)));
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject response) {
		String type = JsonUtils.stringTypeValue(response, "type");
		if ("200".equals(type)) {
			String vid = JsonUtils.stringTypeValue(response, "data");
			callbackSuccess(vid);
		} else if ("500".equals(type)) {
			String errorMsg = JsonUtils.stringTypeValue(response, "msg");
			callbackFail(500, errorMsg);
		} else {
			callbackFail(-2, null);
		}
	}
	
}

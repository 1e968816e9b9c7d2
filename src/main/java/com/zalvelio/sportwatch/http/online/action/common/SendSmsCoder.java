package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import cn.zalvelio.www.encrypt.EncryptUtils;

import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 发送短信请求
 *
 */
public class SendSmsCoder extends ProtocolCoder<String> {

	/**
	 * 电话号码
	 */
	private String phone;
	
	public static SendSmsCoder newInstance(Context context, String phone){
		SendSmsCoder coder = new SendSmsCoder(context);
		coder.phone = phone;
		return coder;
	}
	
	private SendSmsCoder(Context context) {
		super(context);
		setService("common.sendSMS");
		setUrl(ServiceConstant.URL);
		setEncryptType(0);
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("phone", this.phone);
		// onceId sign timestamp
		String onceId = UUID.randomUUID().toString();
		long timestamp = System.currentTimeMillis();
		data.put("onceId", onceId);
		data.put("timestamp", timestamp);
		data.put("sign", EncryptUtils.encryptString(this.phone, onceId, String.valueOf(timestamp)));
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
		}
	}
}

package com.zalvelio.sportwatch.http.online.action;

import android.content.Context;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.StaticDataArea;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBusinessCoder<T> extends ProtocolCoder<T> {

	private boolean isRetry = false;
	
	public BaseBusinessCoder(Context context) {
		super(context);
		setUrl(ServiceConstant.URL_SYNC);
		setEncryptType(ENCRYPT_TYPE_GZIP);
		isRetry = false;
	}

	@Override
	protected void newParams(JSONObject json) throws JSONException {
		json.put("sid", StaticDataArea.sessionId);
	}
	
	@Override
	protected void parseResponseJSONObject(JSONObject json) {
		String type = JsonUtils.stringTypeValue(json, "type");
		String msg = JsonUtils.stringTypeValue(json, "msg");
		if ("200".equals(type)) {
			onParseSuccessResponse(json);
		} else if ("403".equals(type)) {// 未登录
			LogPrinter.i("BaseBusinessCoder 403.....");
			if(isRetry){
				StaticDataArea.sessionId = null;
				StaticDataArea.loginEntity = null;
				callbackFail(403, msg);
			}else{
				isRetry = true;
				StaticDataArea.sessionId = null;
				StaticDataArea.loginEntity = null;
				execute();// 重新发送握手指令
			}
		}else if ("500".equals(type)) {
			callbackFail(500, msg);
		} 
	}
	
	@Override
	public void execute() {
		HandShakeCoder.newInstance(context, this).execute();
	}
	
}

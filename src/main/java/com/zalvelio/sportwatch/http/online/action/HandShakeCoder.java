package com.zalvelio.sportwatch.http.online.action;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.StaticDataArea;
import com.zalvelio.sportwatch.http.online.util.HttpUtils;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.zalvelio.sportwatch.store.ShareData;

import org.json.JSONObject;

public class HandShakeCoder extends ProtocolCoder<String> {
	
	private ProtocolCoder<?> coder;
	
	private HandShakeCoder(Context context) {
		this(context, null);
	}
	
	private HandShakeCoder(Context context, ProtocolCoder<?> coder) {
		super(context);
		setService("common.getSid");
		setUrl(ServiceConstant.URL);
		setEncryptType(ENCRYPT_TYPE_NONE);
		if(coder != null) { this.coder = coder;}
	}
	
	public static HandShakeCoder newInstance(Context context, ProtocolCoder<?> coder) {
		return new HandShakeCoder(context, coder);
	}
	
	public static HandShakeCoder newInstance(Context context) {
		return new HandShakeCoder(context);
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject json) {
		String type = JsonUtils.stringTypeValue(json, "type");
		String msg = JsonUtils.stringTypeValue(json, "msg");
		if("200".equals(type)){
			String data = JsonUtils.stringTypeValue(json, "data");
			try {
				StaticDataArea.sessionId = HttpUtils.decodeDES(data);
				LogPrinter.i("sid decoded");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if(!TextUtils.isEmpty(StaticDataArea.sessionId)){
				ShareData.setSessionId(context, StaticDataArea.sessionId);
				if(coder != null){
					LogPrinter.i("execute coder ");
					execute(coder);
				}else{
					callbackSuccess(StaticDataArea.sessionId);
				}
			}else{
				callbackFail(-2, "session get null");
			}
		}else if("403".equals(type)){//未登录
			StaticDataArea.sessionId = null;
			StaticDataArea.loginEntity = null;
			callbackFail(403, msg);
		}else if("500".equals(type)){
			callbackFail(500, msg);
		}else{
			callbackFail(Integer.parseInt(type), msg);
		}
	}
	
	@Override
	protected void onPrepareData(JSONObject json) throws Exception {
		
	}
	
	@Override
	protected void callbackFail(int state, String msg) {
		if(coder == null){
    		super.callbackFail(state, msg);
    	}else{
    		coder.callbackFail(state, msg);
    	}
	}
	
	@Override
	public void execute() {
		if(!TextUtils.isEmpty(StaticDataArea.sessionId)){
			if(coder == null){
				callbackSuccess(StaticDataArea.sessionId);
			}else{
				execute(coder);
			}
		}else{
			super.execute();
		}
	}

}

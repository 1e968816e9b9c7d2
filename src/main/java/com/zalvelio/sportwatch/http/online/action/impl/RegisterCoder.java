package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.encypt.Md5;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterCoder extends BaseBusinessCoder<LoginEntity>{

	private String id, password, nickname;
	private boolean isEncryptPwd;
	
	private RegisterCoder(Context context) {
		super(context);
		setService("user.regisUser");
	}
	
	public static RegisterCoder newInstance(Context context, String id, String nickname, String password, boolean isEncryptPwd) {
		RegisterCoder mRequest = new RegisterCoder(context);
		mRequest.id = id;
		mRequest.password = password;
		mRequest.nickname = nickname;
		mRequest.isEncryptPwd = isEncryptPwd;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		dataJson.put("loginId", id);
		dataJson.put("nickName", nickname);
		if(isEncryptPwd){
			dataJson.put("password", Md5.getMD5CodeHex(password.getBytes()));//MD5加密
		}else{
			dataJson.put("password", password);
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		String dataString = JsonUtils.stringTypeValue(data, "data");
		if(!TextUtils.isEmpty(dataString)){
			callbackSuccess(JsonUtils.toObject(dataString, LoginEntity.class));
		}
		else{
			callbackFail(-2,"data is null");
		}
	}
	
}

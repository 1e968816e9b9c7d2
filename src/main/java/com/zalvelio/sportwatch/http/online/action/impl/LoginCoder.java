package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.encypt.Md5;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONObject;

public class LoginCoder extends BaseBusinessCoder<LoginEntity> {

	private String id;
	private String password;

	private LoginCoder(Context context) {
		super(context);
		setService("user.login");

	}

	public static LoginCoder newInstance(Context context, String id, String password) {
		LoginCoder coder = new LoginCoder(context);
		coder.id = id;
		coder.password = password;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		if (TextUtils.isEmpty(id)) {
			callbackFail(998, "ID is null");
			return;
		}
		data.put("loginId", id);
		if (" ".equals(password) || TextUtils.isEmpty(password)) {
			data.put("password", password);
		} else {
			data.put("password", Md5.getMD5CodeHex(password.getBytes()));
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String data = JsonUtils.stringTypeValue(result, "data");
		if (!TextUtils.isEmpty(data)) {
			LoginEntity loginEntity = JsonUtils.toObject(data, LoginEntity.class);
			callbackSuccess(loginEntity);

			JSONObject userExtend = result.optJSONObject("data").optJSONObject("userExtend");

			JSONObject user = result.optJSONObject("data").optJSONObject("user");
			JSONObject watch = result.optJSONObject("data").optJSONObject("watch");
			LogPrinter.i("dataObj :" + userExtend);
			LogPrinter.i("userObj :" + user);
			LogPrinter.i("watch :" + watch);
		} else {
			callbackFail(-2, "data is null");
		}
	}

}

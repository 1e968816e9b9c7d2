package com.zalvelio.sportwatch.http.online.action.impl.get;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;

import org.json.JSONObject;

/**
 * @类描述： 检查账号是否已经绑定
 */
public class CheckBindWechat extends BaseBusinessCoder<Boolean> {
	private String loginId;
	private final String BINDED = "1";

	private CheckBindWechat(Context context) {
		super(context);
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
		setService("common.checkBind");
	}

	public static CheckBindWechat newInstance(Context context, String loginId) {
		CheckBindWechat task = new CheckBindWechat(context);
		task.loginId = loginId;
		return task;
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {

		requestData.put("loginId", loginId);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {
		String dataStr = responseJson.optString("data");
		if (TextUtils.isEmpty(dataStr)) {
			callbackFail(-2, "data is null");
			return;
		}
		callbackSuccess(BINDED.equals(dataStr));
	}
	@Override
	protected void parseResponseJSONObject(JSONObject responseJson) {
		super.parseResponseJSONObject(responseJson);
		LogPrinter.i("response >> " + responseJson);
	}


}

package com.zalvelio.sportwatch.http.online.action.impl.get;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;

import org.json.JSONObject;

public class GetQrcode extends BaseBusinessCoder<String> {
	private GetQrcode(Context context) {
		super(context);
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
		setService("user.queryWeixinQrcode");
		setNoneEncryptHasSid(true);
	}

	public static GetQrcode newInstance(Context context) {
		GetQrcode task = new GetQrcode(context);
		return task;
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {

	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {
		JSONObject dataObject = responseJson.optJSONObject("data");

		if (dataObject == null) {
			callbackFail(-2, "data is null");

		} else {
			String qrcode = dataObject.optString("qrcode");
			if (!TextUtils.isEmpty(qrcode)) {
				callbackSuccess(qrcode);
			} else {
				callbackFail(-2, "qrcode is null");
			}
		}
	}
}

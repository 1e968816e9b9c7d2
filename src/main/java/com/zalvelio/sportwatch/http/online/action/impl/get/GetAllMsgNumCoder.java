package com.zalvelio.sportwatch.http.online.action.impl.get;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.msg.AllMsgNum;

import org.json.JSONObject;

/**
 * @类描述：获取所有消息数量
 * 
 */
public class GetAllMsgNumCoder extends BaseBusinessCoder<AllMsgNum> {
	private GetAllMsgNumCoder(Context context) {
		super(context);
		setUrl(ServiceConstant.URL_SYNC);
		setService("user.queryAllMsgNum");
	}

	public static GetAllMsgNumCoder newInstance(Context context) {
		GetAllMsgNumCoder task = new GetAllMsgNumCoder(context);
		return task;
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {

	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {
		String dataStr = JsonUtils.stringTypeValue(responseJson, "data");
		if (!TextUtils.isEmpty(dataStr)) {
			callbackSuccess(JsonUtils.toObject(dataStr, AllMsgNum.class));
		} else {
			callbackFail(-2, "data is null");
		}
	}
}

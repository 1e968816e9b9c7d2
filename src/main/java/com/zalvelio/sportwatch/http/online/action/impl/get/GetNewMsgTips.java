package com.zalvelio.sportwatch.http.online.action.impl.get;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.sync.CommentMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：获取新消息提示
 * 
 */
public class GetNewMsgTips extends BaseBusinessCoder<List<CommentMsg>> {
	private GetNewMsgTips(Context context) {
		super(context);
		setUrl(ServiceConstant.URL);
		setEncryptType(2);
		setService("user.queryNewMsgTip");
		setNoneEncryptHasSid(true);
	}

	public static GetNewMsgTips newInstance(Context context) {
		GetNewMsgTips task = new GetNewMsgTips(context);
		return task;
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {

	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {
		String dataStr = JsonUtils.stringTypeValue(responseJson, "data");
		if (!TextUtils.isEmpty(dataStr)) {
			try {
				JSONObject jsonObject = new JSONObject(dataStr);
				JSONArray jsonArray = jsonObject.optJSONArray("comments");
				JSONArray praiseArray = jsonObject.optJSONArray("praise");
				List<CommentMsg> commentMsgs = new ArrayList<CommentMsg>();

				for (int i = 0; i < jsonArray.length(); i++) {
					CommentMsg commentMsg = JsonUtils.toObject(jsonArray.getString(i), CommentMsg.class);
					commentMsg.setIsPraise(1);
					commentMsgs.add(commentMsg);
				}
				for (int i = 0; i < praiseArray.length(); i++) {
					CommentMsg praiseMsg = JsonUtils.toObject(praiseArray.getString(i), CommentMsg.class);
					praiseMsg.setIsPraise(0);
					commentMsgs.add(praiseMsg);
				}

				callbackSuccess(commentMsgs);
			} catch (JSONException e) {
				e.printStackTrace();
				callbackFail(-2, "data is null");
			}

		} else {
			callbackFail(-2, "data is null");
		}
	}
}

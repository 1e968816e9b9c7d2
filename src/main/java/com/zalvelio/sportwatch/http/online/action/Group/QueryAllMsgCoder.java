package com.zalvelio.sportwatch.http.online.action.Group;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.msg.AllMsgEntity;
import com.elbevik.android4g2.entities.msg.JoinGroupMsg;
import com.elbevik.android4g2.entities.sync.CommentMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryAllMsgCoder extends BaseBusinessCoder<AllMsgEntity> {
	private List<String> msgTypeList = new ArrayList<String>();
	
	private QueryAllMsgCoder(Context context) {
		super(context);
		setService("user.queryAllMsg");
	}
	
	public static QueryAllMsgCoder newInstance(Context context, String ...msgTypes){
		QueryAllMsgCoder coder = new QueryAllMsgCoder(context);
		for(String type : msgTypes){
			coder.msgTypeList.add(type);
		}
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		JSONArray jArray = new JSONArray();
		for(int i = 0;i < msgTypeList.size();i++){
			jArray.put(msgTypeList.get(i));
		}
		data.put("msgType", jArray);
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		String resultStr = JsonUtils.stringTypeValue(result, "data");
		
		if(!TextUtils.isEmpty(resultStr)){
			
			AllMsgEntity entity = new AllMsgEntity();
			//Json 解析
			try {
				JSONObject jObject = new JSONObject(resultStr);
				
				JSONArray commentArray = jObject.optJSONArray("comments");
				JSONArray praiseArray = jObject.optJSONArray("praise");
				List<CommentMsg> commentList = new ArrayList<CommentMsg>();
				if (null != commentArray) {
					for (int i = 0; i < commentArray.length(); i++) {
						String object = commentArray.getString(i);
						CommentMsg toObject = JsonUtils.toObject(object, CommentMsg.class);
						toObject.setIsPraise(1);
						commentList.add(toObject);
					}
				}
				if (null != praiseArray) {
					for (int i = 0; i < praiseArray.length(); i++) {
						String object = praiseArray.getString(i);
						CommentMsg toObject = JsonUtils.toObject(object, CommentMsg.class);
						toObject.setIsPraise(0);
						commentList.add(toObject);
					}
				}
				entity.setPraiseAndCommentList(commentList);
				JSONArray joinMsgArray = jObject.optJSONArray("joinMsg");
				if (null != joinMsgArray) {
					List<JoinGroupMsg> joinMsgList = new ArrayList<JoinGroupMsg>();
					for (int i = 0; i < joinMsgArray.length(); i++) {
						String object = joinMsgArray.getString(i);
						JoinGroupMsg toObject = JsonUtils.toObject(object, JoinGroupMsg.class);
						joinMsgList.add(toObject);
					}
					entity.setJoinGroupMsgList(joinMsgList);
				}
				
				callbackSuccess(entity);
			} catch (JSONException e) {
				e.printStackTrace();
				callbackFail(-2, "data is null");
			}
		}else{
			callbackFail(-2, "data is null");
		}
	}
}

package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import java.io.File;

import org.json.JSONObject;

public class UploadImageCoder extends BaseBusinessCoder<String> {

	private String filePath;
	
	private String type;
	private int groupId;
	
	public static final String PIC_UPLOAD_TYPE_PERSON = "pcIcon";
	public static final String PIC_UPLOAD_TYPE_USER = "userIcon";
	public static final String PIC_UPLOAD_TYPE_GROUP = "group";
	public static final String PIC_UPLOAD_TYPE_FRIEND = "friends";
	
	private UploadImageCoder(Context context) {
		super(context);
		setUrl(ServiceConstant.URL);
		setService("user.uploadPic");
		setEncryptType(3);
	}

	public static UploadImageCoder newInstance(Context context, String filePath,String type) {
		UploadImageCoder coder = new UploadImageCoder(context);
		coder.filePath = filePath;
		coder.type=type;
		return coder;
	}
	
	public static UploadImageCoder newInstance(Context context, String filePath,int groupId) {
		UploadImageCoder coder = new UploadImageCoder(context);
		coder.filePath = filePath;
		coder.type=PIC_UPLOAD_TYPE_GROUP;
		coder.groupId=groupId;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("picType", type);
		if (PIC_UPLOAD_TYPE_GROUP.equals(type)) {
			data.put("groupId",groupId);
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject response) {
		String data = JsonUtils.stringTypeValue(response, "data");
        callbackSuccess(data);
	}

	@Override
	protected void parseResponseJSONObject(JSONObject response) {
		super.parseResponseJSONObject(response);
	}

	@Override
	protected File getUploadFile() {
		return new File(filePath);
	}

}

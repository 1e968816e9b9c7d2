package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.encypt.Base64;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;

import org.json.JSONObject;

/**
 * 服务器修改头像
 * 
 */
public class SetPhotoCoder extends BaseBusinessCoder<Boolean> {
	private byte[] bmpData;
	private String photo;
	
	private SetPhotoCoder(Context context) {
		super(context);
		setService("user.setPhoto");
	}
	
	public static SetPhotoCoder newInstance(Context context, byte[] data){
		SetPhotoCoder mRequest = new SetPhotoCoder(context);
		mRequest.bmpData = data;
		return mRequest;
	}
	
	public static SetPhotoCoder newInstance(Context context, String imgfile){
		SetPhotoCoder mRequest = new SetPhotoCoder(context);
		mRequest.photo = imgfile;
		return mRequest;
	}

	@Override
	protected void onPrepareData(JSONObject dataJson) throws Exception {
		if(bmpData != null){
			dataJson.put("photo", Base64.encodeToString(bmpData));
		}else if(photo != null){
			dataJson.put("photo", photo);
		}
	}
	
	@Override
	protected void onParseSuccessResponse(JSONObject data) {
		callbackSuccess(true);
	}
}

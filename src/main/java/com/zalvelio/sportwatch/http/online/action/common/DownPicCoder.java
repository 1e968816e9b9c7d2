package com.zalvelio.sportwatch.http.online.action.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvelio.sportwatch.http.online.action.BaseDownFileCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.elbevik.android4g2.entities.PicProfile;
import com.elbevik.android4g2.entities.group.GroupProfile;

public class DownPicCoder extends BaseDownFileCoder<PicProfile> {

	private String loginId;
	private String type;
	
	private DownPicCoder(Context context,String type,String loginId) {
		super(context);
		this.type=type;
		this.loginId=loginId;
		setUrl(ServiceConstant.getDebugUrl(ServiceConstant.URL_FILE) + "pic/" + type + "/" + loginId+".jpg");
	}

	public static DownPicCoder newInstance(Context context,String type,String loginId){
		return new DownPicCoder(context,type,loginId);
	}
	@Override
	protected void onParseSuccessResponse(byte[] result, int type,
			String tag) {
		try {
			PicProfile picProfile = new PicProfile();
			Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0,
					result.length);
			if ("group".equals(this.type)) {
				picProfile.setFileId(GroupProfile.getStoreId(loginId));
			} else {
				picProfile.setFileId(loginId);
			}
			picProfile.setBitmap(bitmap);
			callbackSuccess(picProfile);
		} catch (Exception e) {
			e.printStackTrace();
			callbackFail(-2, e.getMessage());
		}
	}

}

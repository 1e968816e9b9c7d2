package com.zalvelio.sportwatch.ota.entity;

import android.text.TextUtils;

import com.zalvelio.sportwatch.entity.WatchUtils;

import java.io.Serializable;

public class OTAVerisonBean implements Serializable {
	
	private String type;
	private String FileName;
	private String OTAVer;
	private String UploadTime;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getFileName() {
		return FileName;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	public String getOTAVer() {
		return OTAVer;
	}
	public void setOTAVer(String oTAVer) {
		OTAVer = oTAVer;
	}
	public String getUploadTime() {
		return UploadTime;
	}
	public void setUploadTime(String uploadTime) {
		UploadTime = uploadTime;
	}
	
	public boolean valid() {
		if (TextUtils.isEmpty(FileName) || TextUtils.isEmpty(OTAVer) || TextUtils.isEmpty(UploadTime)) {
			return false;
		}
		if (WatchUtils.isDaFitDevice(type)) {
			return true;
		}
		if (!FileName.endsWith(".zip")) {
			return false;
		}
		if (WatchUtils.isProtoBufProtocol(type)) {
			return !TextUtils.isEmpty(OTAVer);
		} else {
			return getVersion() > 0;
		}
	}
	
	public int getVersion() {
		int version = -1;
		try {
			version = Integer.parseInt(OTAVer.replace("V", "").replace("v", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	@Override
	public String toString() {
		return "OTAVerisonBean{" +
				"FileName='" + FileName + '\'' +
				", OTAVer='" + OTAVer + '\'' +
				", UploadTime='" + UploadTime + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}

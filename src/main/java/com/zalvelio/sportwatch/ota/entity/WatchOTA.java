package com.zalvelio.sportwatch.ota.entity;

import java.io.Serializable;

public class WatchOTA implements Serializable {
	private String watchType;
	private OTAVerisonBean otaVerisonBean;
	public String getWatchType() {
		return watchType;
	}
	public void setWatchType(String watchType) {
		this.watchType = watchType;
	}
	public OTAVerisonBean getOtaVerisonBean() {
		return otaVerisonBean;
	}
	public void setOtaVerisonBean(OTAVerisonBean otaVerisonBean) {
		this.otaVerisonBean = otaVerisonBean;
	}
	
	@Override
	public String toString() {
		return "WatchOTA{" +
				"watchType='" + watchType + '\'' +
				", otaVerisonBean=" + otaVerisonBean +
				'}';
	}
}

package com.zalvelio.sportwatch.http.online.action.entity;

public class UploadResultHolder {
	private long time;
	private boolean success;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}

package com.zalvelio.sportwatch.http.online.action.entity;

public class ShareResult {
	private String result;
	private boolean success;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}

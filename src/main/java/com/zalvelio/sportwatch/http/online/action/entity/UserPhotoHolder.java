package com.zalvelio.sportwatch.http.online.action.entity;

public class UserPhotoHolder {
	private String loginId;
	private String photo;

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}

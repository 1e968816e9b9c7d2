package com.elbevik.android4g2.entities.group;

import java.io.Serializable;

public class GroupMember implements Serializable {
	private static final long serialVersionUID = 1L;
	private String loginId;
	private String nickName;
	private String signature;
	private String monthStatData;

	public float getMonthStatDataFloat() {
		try {
			return Float.parseFloat(monthStatData);
		} catch (Exception e) {
			return 0;
		}
	}

	public int getMonthStatDataInt() {
		return (int) getMonthStatDataFloat();
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getMonthStatData() {
		return monthStatData;
	}

	public void setMonthStatData(String monthStatData) {
		this.monthStatData = monthStatData;
	}
}

package com.zalvelio.sportwatch.entity;

/**
 * 本地保存的帐号和密码
 */
public class AccountEntity {

	private String account;
	private String pwd;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}

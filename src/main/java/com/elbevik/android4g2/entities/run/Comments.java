package com.elbevik.android4g2.entities.run;

import java.io.Serializable;

public class Comments implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private int shareId;
	private String loginId;
	private String nickName;
	private String retNickName;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getShareId() {
		return shareId;
	}

	public void setShareId(int shareId) {
		this.shareId = shareId;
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

	public String getRetNickName() {
		return retNickName;
	}

	public void setRetNickName(String retNickName) {
		this.retNickName = retNickName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
